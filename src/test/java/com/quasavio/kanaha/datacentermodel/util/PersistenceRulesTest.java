package com.quasavio.kanaha.datacentermodel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Date;

import org.junit.Test;

import com.ibm.tivoli.orchestrator.de.dto.DTOFactory;
import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequest;
import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequestParameter;
import com.ibm.tivoli.orchestrator.de.dto.FormalParameter;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowSource;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.ibm.tivoli.orchestrator.de.dto.oracle.WorkflowSourceDAO;
import com.quasavio.kanaha.datacentermodel.DatabaseTestCase;
import com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager;

public class PersistenceRulesTest extends DatabaseTestCase {

	private final DTOFactory dtos = new DTOFactoryImpl();

	private String column(String sql) throws Exception {
		ResultSet rs = conn.createStatement().executeQuery(sql);
		rs.next();
		return rs.getString(1);
	}

	@Test
	public void flagsAreStoredAsYAndN() throws Exception {
		FormalParameter param = new FormalParameter("p", true, false);
		param.setWorkflowId(1);
		dtos.getFormalParameterDto().insert(conn, param);
		assertEquals("Y", column("SELECT is_input FROM FORMAL_PARAMETER"));
		assertEquals("N", column("SELECT is_output FROM FORMAL_PARAMETER"));
	}

	@Test
	public void longSourceTextIsKeptInAClob() throws Exception {
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < 2000; i++) {
			text.append("log \"line ").append(i).append("\"\n");
		}
		WorkflowSource source = new WorkflowSource();
		source.setName("Long");
		source.setSourceCode(text.toString());
		new WorkflowSourceDAO().insert(conn, source);
		assertEquals(text.toString(), new WorkflowSourceDAO().findByName(conn, "Long").getSourceCode());
	}

	@Test
	public void limitedSelectStopsAtItsLimitAndSaysSo() throws Exception {
		long previousId = 0;
		for (int i = 0; i < 3; i++) {
			DeploymentRequest request = new DeploymentRequest();
			request.setCreateDatetime(new Date());
			long id = dtos.getDeploymentRequestDto().insert(conn, request);
			assertTrue("ids come from the sequence", id > previousId);
			previousId = id;
		}
		Date from = new Date(System.currentTimeMillis() - 60000);
		Date to = new Date(System.currentTimeMillis() + 60000);
		TruncatedCollection two = dtos.getDeploymentRequestDto().findByPeriod(conn, 2, from, to);
		assertEquals(2, two.size());
		assertTrue(two.isTruncated());
		TruncatedCollection all = dtos.getDeploymentRequestDto().findByPeriod(conn, 3, from, to);
		assertEquals(3, all.size());
		assertFalse(all.isTruncated());
	}

	@Test
	public void closingAConnectionRollsBackWhatWasNotCommitted() throws Exception {
		Connection other = ConnectionManager.getConnection();
		DeploymentRequest request = new DeploymentRequest();
		long id = dtos.getDeploymentRequestDto().insert(other, request);
		ConnectionManager.closeConnection(other);
		assertNull(dtos.getDeploymentRequestDto().findByPrimaryKey(conn, id));
		ConnectionManager.closeConnection(null);
	}

	@Test
	public void encryptedValueIsStoredUnreadableAndReadBack() throws Exception {
		DeploymentRequestParameter param = DeploymentRequestParameter.createInputParameter("password", "s3cret", true);
		param.encrypt();
		dtos.getDeploymentRequestParameterDto().insert(conn, param);
		String stored = column("SELECT value FROM REQUEST_CONTEXT_VARIABLE");
		assertFalse(stored.indexOf("s3cret") >= 0);
		DeploymentRequestParameter read = dtos.getDeploymentRequestParameterDto().findByPrimaryKey(conn, param.getId());
		read.decrypt();
		assertEquals("s3cret", read.getInputValue());
	}
}
