/*
 * Resolves workflows for a driver being compiled. init parses the driver manifest: it reads the
 * driver name, parses each item marked as a workflow through a reader the subclass supplies and
 * keeps it by workflow name, then records each declared dependency driver found in the database.
 * loadWorkflow answers from those parsed workflows first. Otherwise it rebuilds a header-only
 * workflow from database rows and logs a warning when that workflow's driver is not among the
 * recorded dependencies. init must run before loadWorkflow, and without a connection the database
 * steps are skipped.
 */
package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.de.ast.DeprecatedNode;
import com.ibm.tivoli.orchestrator.de.ast.ParameterNode;
import com.ibm.tivoli.orchestrator.de.ast.WorkflowFileNode;
import com.ibm.tivoli.orchestrator.de.ast.WorkflowNode;
import com.ibm.tivoli.orchestrator.de.dao.PersistentStateException;
import com.ibm.tivoli.orchestrator.de.dto.DTOFactory;
import com.ibm.tivoli.orchestrator.de.dto.FormalParameter;
import com.ibm.tivoli.orchestrator.de.dto.Workflow;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.ibm.tivoli.orchestrator.de.parser.WorkflowTXTParserException;
import com.ibm.tivoli.tpm.de.parser.WorkflowParser;
import com.quasavio.kanaha.datacentermodel.TCDriver;
import com.quasavio.kanaha.util.SAXEntityResolver;
import com.quasavio.kanaha.util.logging.TIOLogger;

import java.io.IOException;
import java.io.Reader;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public abstract class AbstractWorkflowLoader implements WorkflowLoader {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Corp\n5724-F75\n(C) Copyright Example Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private static final TIOLogger log = TIOLogger.getTIOLogger(AbstractWorkflowLoader.class);
    
    /**
     * Maps a workflow name to its parsed file; a later workflow with the same name replaces an
     * earlier one.
     */
    private Map resolvedWkfs = new HashMap();
    /**
     * Maps a dependency driver's id to its TCDriver; only drivers found in the database are
     * stored.
     */
    private Map dependentTcdrivers = new HashMap();

    private String driverName;
    
    private Connection conn;

    protected AbstractWorkflowLoader() {
        
    }
    
    /**
     * The connection is stored before the manifest is read because addDependency and
     * loadDependentWorkflow need it. A null connection is accepted and disables both database
     * paths.
     */
    protected void init(Reader driverManifestReader, Connection conn) throws JDOMException, IOException {
        this.conn = conn;
        // Without a driver manifest there is no driver to resolve
        if (driverManifestReader == null)
            return;
        
        SAXBuilder builder = new SAXBuilder();
        builder.setEntityResolver(new SAXEntityResolver());
        Element element = builder.build(driverManifestReader).getRootElement();
        
        extractDriverName(element);
        extractDeclaredWorkflows(element);
        extractDependency(element);
    }
    
    private void extractDriverName(Element element) {
        driverName = element.getChildText("driver-name");
    }
    
    /**
     * Returns null when no connection is set or no workflow row has the name. A database hit is
     * rebuilt on every call and is never added to resolvedWkfs.
     */
    public WorkflowFileNode loadWorkflow(String workflowName) {
        WorkflowFileNode wkf = (WorkflowFileNode)resolvedWkfs.get(workflowName);
        
        // If the workflow isn't declared in this driver, load it from the DB
        if (wkf == null)
            wkf = loadDependentWorkflow(workflowName);
        
        return wkf;
    }
    
    private String[] extractDeclaredWorkflows(Element element) {
        List result = new ArrayList();
        
        // Requires an items child. Each child whose action attribute is "workflow" gives its
        // location in the name attribute.
        List items = element.getChild("items").getChildren();
        Iterator iter = items.iterator();
        while (iter.hasNext()) {
            Element item = (Element)iter.next();
            if ("workflow".equals(item.getAttributeValue("action"))) {
                String location = item.getAttributeValue("name");
                try {
                    // A workflow that fails to parse or read stays out of resolvedWkfs, so
                    // loadWorkflow later looks it up in the database instead.
                    parseWorkflow(getWorkflowReader(location));
                } catch (WorkflowTXTParserException e) {
                    // We just log the exception so that we have a chance to resolve the other workflows
                    log.warn(new StringBuffer().append("Error parsing workflow: ").append(location).toString(), e);
                } catch (IOException e) {
                    log.error("Error reading workflow", e);
                }
            }
        }
        
        return (String[])result.toArray(new String[result.size()]);
    }   
    
    /**
     * The parsed file is registered under its workflow name before it is returned, so later
     * loadWorkflow calls find it without a database lookup.
     */
    protected WorkflowFileNode parseWorkflow (Reader reader) {
        WorkflowFileNode workflow = WorkflowParser.parse(reader);
        addWorkflow(workflow);
        
        return workflow;
    }
    
    protected void addWorkflow(WorkflowFileNode workflow) {
        resolvedWkfs.put(workflow.getWorkflow().getName(), workflow);
    }
    
    /**
     * Returns the live map, so changes made through it affect later loadWorkflow lookups.
     */
    public Map getResolvedWorkflows() {
        return resolvedWkfs;
    }
     
    private void extractDependency(Element element) {
        // The dependencies element is optional. Without it the driver map stays empty, and every
        // workflow loaded from the database triggers the warning in checkDependency.
        Element dependencies = element.getChild("dependencies");
        if (dependencies == null)
            return;
        
        List items = dependencies.getChildren();
        Iterator iter = items.iterator();
        while (iter.hasNext()) {
            Element item = (Element)iter.next();
            String driver = item.getAttributeValue("name");
            addDependency(driver);
        }
    }
    
    private void addDependency(String driver) {
        if (conn == null)
            return;
        
        // A driver name that is not found leaves the map unchanged, so workflows belonging to it
        // later count as undeclared.
        TCDriver tcdriver = TCDriver.findByName(conn, false, driver);
        if (tcdriver != null)
            dependentTcdrivers.put(tcdriver.getIntegerId(), tcdriver);
    }
    
    private WorkflowFileNode loadDependentWorkflow(String workflowName) {
        DTOFactory dtos = new DTOFactoryImpl();
        
        try {
            if (conn == null)
                return null;
            
            Workflow workflow = dtos.getWorkflowDto().findByName(conn, workflowName);
            if (workflow == null)
                return null;
            
            WorkflowFileNode wkf = new WorkflowFileNode();
            DeprecatedNode deprecatedNode = wkf.addDeprecatedNode();
            deprecatedNode.setText(workflow.getDeprecated());
            
            WorkflowNode workflowNode = wkf.addWorkflowNode();
            workflowNode.setName(workflow.getName());
            workflowNode.setLogicalOperation(workflow.isLogicalOperation());
            workflowNode.setLocaleSensitive(workflow.isLocaleSensitive());
            
            // Only the deprecation text, the workflow flags and the parameters are copied into the
            // rebuilt node.
            Collection parameters = dtos.getFormalParameterDto().findByWorkflowId(conn, false, workflow.getId());
            Iterator iter = parameters.iterator();
            while (iter.hasNext()) {
                FormalParameter parameter = (FormalParameter)iter.next();
                ParameterNode paramNode = workflowNode.addParameterNode();
                // Kind is built from both flags: input and output give "inout", input alone "in",
                // output alone "out", and neither gives an empty string.
                paramNode.setKind(new StringBuffer().append(parameter.isInput() ? "in" : "")
                        .append(parameter.isOutput() ? "out" : "").toString());
                paramNode.setName(parameter.getName());
                paramNode.setArray(parameter.isArray());
                paramNode.setEncrypted(parameter.isEncrypted());
            }

            // Warn if the workflow is not declared in one of the dependent tcdrivers
            checkDependency(workflow);
            
            return wkf;
            
        } catch (SQLException e) {
            throw new PersistentStateException(e);
        }
    }
    
    /**
     * Checks that the workflow is declared in one of the dependent tcdrivers,
     * that is, that the workflow can be called in the driver.
     * If not declared, a warning is logged.
     * 
     * @param workflow the workflow to check
     * @return true if the workflow is declared in a dependent tcdriver
     */
    protected boolean checkDependency(Workflow workflow) {
        // A miss only logs a warning and never stops loading, since loadDependentWorkflow ignores
        // the result.
        boolean allowed = (dependentTcdrivers.get(workflow.getTcDriverId()) != null);
        if (!allowed)
            log.warn(new StringBuffer().append(workflow.getName()).append(" is not declared in any of the dependent tcdrivers of tcdriver: ")
                    .append(driverName).toString());
        
        return allowed;
    }
    
    /**
     * Maps a manifest location to the workflow's source text. An IOException thrown here is logged
     * by extractDeclaredWorkflows, and that workflow is skipped.
     */
    protected abstract Reader getWorkflowReader(String location) throws IOException;
}
