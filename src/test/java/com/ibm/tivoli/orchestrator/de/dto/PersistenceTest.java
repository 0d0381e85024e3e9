package com.ibm.tivoli.orchestrator.de.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import org.junit.Test;

import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.quasavio.kanaha.datacentermodel.DatabaseTestCase;

public class PersistenceTest extends DatabaseTestCase {

	private final DTOFactory dtos = new DTOFactoryImpl();

	@Test
	public void workflowWithParametersInstructionsAndOperandsIsSavedAndReadBack() throws Exception {
		Workflow wkf = new Workflow("Deploy", "Device.Deploy", null, false);
		long wkfId = dtos.getWorkflowDto().insert(conn, wkf);

		FormalParameter in = new FormalParameter("target", true, false);
		in.setWorkflowId(wkfId);
		in.setPosition(0);
		FormalParameter out = new FormalParameter("result", false, true, true, true);
		out.setWorkflowId(wkfId);
		out.setPosition(1);
		dtos.getFormalParameterDto().insert(conn, in);
		dtos.getFormalParameterDto().insert(conn, out);

		Instruction instr = new Instruction(new Long(wkfId), 0, "assign", false, 3, 5);
		long instrId = dtos.getInstructionDto().insert(conn, instr);
		StringOperand operand = new StringOperand("hello", 3, 9);
		operand.setName("expression");
		operand.setInstructionId(instrId);
		operand.setWorkflowId(wkfId);
		operand.insert(conn);
		conn.commit();

		Workflow read = dtos.getWorkflowDto().findByName(conn, "Deploy");
		assertEquals(wkfId, read.getId());
		assertEquals("Device.Deploy", read.getImplementsLogicalOperation());
		Iterator params = dtos.getFormalParameterDto().findByWorkflowId(conn, wkfId).iterator();
		FormalParameter first = (FormalParameter) params.next();
		FormalParameter second = (FormalParameter) params.next();
		assertEquals("target", first.getName());
		assertTrue(first.isInput());
		assertFalse(first.isOutput());
		assertEquals("result", second.getName());
		assertTrue(second.isOutput() && second.isEncrypted() && second.isArray());

		Instruction readInstr = dtos.getInstructionDto().findByWorkflowIdAndInstructionIndex(conn, new Long(wkfId), 0);
		assertEquals("assign", readInstr.getOpcode());
		assertEquals(3, readInstr.getSourceLine());
		StringOperand readOperand = dtos.getStringOperandDto().findByInstructionIdAndName(conn, instrId, "expression");
		assertEquals("hello", readOperand.getStringValue());
		assertEquals(9, readOperand.getSourceColumn());
	}

	@Test
	public void deploymentRequestLifeCycleWithParametersAndAudit() throws Exception {
		conn.createStatement().execute("INSERT INTO AUDIT_SCOPE VALUES ('DEPLOYMENT_REQUEST', 1)");
		DeploymentRequest request = new DeploymentRequest();
		request.setWorkflowName("Deploy");
		request.setCreateDatetime(new Date());
		long id = dtos.getDeploymentRequestDto().insert(conn, request);
		DeploymentRequestParameter param = DeploymentRequestParameter.createInputParameter("target", "web01", false);
		param.setDeploymentRequestId(id);
		dtos.getDeploymentRequestParameterDto().insert(conn, param);
		conn.commit();

		Collection created = dtos.getDeploymentRequestDto().findByCreated(conn, false);
		assertEquals(1, created.size());
		assertEquals(id, ((DeploymentRequest) created.iterator().next()).getId());
		DeploymentRequestParameter readParam = (DeploymentRequestParameter) dtos.getDeploymentRequestParameterDto()
				.findByDeploymentRequestId(conn, id).iterator().next();
		assertEquals("web01", readParam.getInputValue());

		request.setInProgress(true);
		request.setAttempts(1);
		dtos.getDeploymentRequestDto().update(conn, request);
		assertTrue(dtos.getDeploymentRequestDto().findByCreated(conn, false).isEmpty());
		assertTrue(dtos.getDeploymentRequestDto().findByPrimaryKey(conn, id).isInProgress());

		dtos.getDeploymentRequestDto().delete(conn, id);
		assertNull(dtos.getDeploymentRequestDto().findByPrimaryKey(conn, id));
		ResultSet audit = conn.createStatement().executeQuery(
				"SELECT audit_operation_type_id FROM DEPLOYMENT_REQUEST_AUD ORDER BY audit_id");
		for (int type = 1; type <= 3; type++) {
			assertTrue(audit.next());
			assertEquals(type, audit.getInt(1));
		}
		assertFalse(audit.next());
	}
}
