package com.ibm.tivoli.orchestrator.de.compiler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.ibm.tivoli.orchestrator.de.ast.WorkflowNode;
import com.ibm.tivoli.orchestrator.de.dto.DTOFactory;
import com.ibm.tivoli.orchestrator.de.dto.FormalParameter;
import com.ibm.tivoli.orchestrator.de.dto.Workflow;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.quasavio.kanaha.datacentermodel.DatabaseTestCase;
import com.quasavio.kanaha.util.exception.KanahaIllegalArgumentException;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

/**
 * Loading workflows from a driver folder, and ordering a folder of workflows by their calls.
 * The sample driver holds A (calls B), B (calls C), C, and Broken, which does not parse.
 */
public class WorkflowLoadingTest extends DatabaseTestCase
{
    private static String sampleDriver() throws Exception
    {
        // Goes through a URI so that escapes in the resource URL, such as %20 for a space, become
        // a usable file path.
        return new File(WorkflowLoadingTest.class.getResource("/drivers/sample").toURI()).getPath();
    }

    @Test
    public void driverFolderLoadsItsWorkflowsByNameAndOthersFromTheDatabase() throws Exception
    {
        DTOFactory dtos = new DTOFactoryImpl();
        // Remote exists only as database rows, a workflow with one parameter at position 0, so
        // loading it cannot come from the folder.
        long remoteId = dtos.getWorkflowDto().insert(conn, new Workflow("Remote", null, null, false));
        FormalParameter param = new FormalParameter("target", true, false);
        param.setWorkflowId(remoteId);
        param.setPosition(0);
        dtos.getFormalParameterDto().insert(conn, param);

        DirectoryWkfResolver resolver = new DirectoryWkfResolver(sampleDriver(), conn);

        // Broken does not parse: it is skipped and the other files still load.
        assertEquals(new HashSet(Arrays.asList(new String[] {"A", "B", "C"})),
            resolver.getResolvedWorkflows().keySet());
        assertEquals("B", resolver.loadWorkflow("B").getWorkflow().getName());
        // Not in the folder: built from the database rows, or null when there are none.
        WorkflowNode remote = resolver.loadWorkflow("Remote").getWorkflow();
        assertEquals("Remote", remote.getName());
        assertEquals("in", remote.getParameters()[0].getKind());
        assertNull(resolver.loadWorkflow("Missing"));

        try {
            // The workflow subfolder has no TC-INF/tc-driver.xml, so the constructor must refuse
            // it with the manifest error code.
            new DirectoryWkfResolver(sampleDriver() + File.separator + "workflow", conn);
            fail("a folder without TC-INF/tc-driver.xml is not a driver");
        } catch (KanahaIllegalArgumentException e) {
            assertSame(DEErrorCode.COPDEX184EwlcTcdriverMissingManifest, e.getErrorCode());
        }
    }

    @Test
    public void workflowsSortAfterTheWorkflowsTheyCall() throws Exception
    {
        DependencyMap deps = DependencyVisitor.getDependencyMap(sampleDriver());
        List names = Arrays.asList(new String[] {"A", "C", "B"});
        // A calls B and B calls C, so C must sort before A even though A does not call C directly.
        // The comparator has to follow calls through B.
        Collections.sort(names, new WorkflowComparator(deps));
        assertEquals(Arrays.asList(new String[] {"C", "B", "A"}), names);
        // The map also records each workflow's file: <driver>/workflow/<name>.wkf.
        assertEquals(sampleDriver() + File.separator + "workflow" + File.separator + "C.wkf",
            deps.getWkfFileLocation("C"));
    }
}
