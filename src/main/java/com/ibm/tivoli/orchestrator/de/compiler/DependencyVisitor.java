/*
 * Builds a reverse call graph of workflow files. Each .wkf file is parsed, and traversing its AST
 * records which workflow invokes each operation or implements each logical operation. The graph
 * lives in a static DependencyMap shared by every instance. A static name-to-Node table keeps each
 * workflow's node and its outgoing items, so re-reading a workflow first removes its old entries.
 * getDependencyMap starts a new map, while refreshDependencyMap reloads into the current one.
 */
package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.de.ast.ASTNode;
import com.ibm.tivoli.orchestrator.de.ast.DefaultASTVisitor;
import com.ibm.tivoli.orchestrator.de.ast.InvokeWorkflowNode;
import com.ibm.tivoli.orchestrator.de.ast.WorkflowNode;
import com.ibm.tivoli.orchestrator.de.ast.dependency.Node;
import com.ibm.tivoli.orchestrator.de.parser.ParseException;
import com.ibm.tivoli.orchestrator.de.parser.TokenMgrError;
import com.ibm.tivoli.orchestrator.de.parser.WorkflowTXTParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Hashtable;
import java.util.Map;

public class DependencyVisitor extends DefaultASTVisitor {
    public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of IBM\n"
        + "5724-F75\n"
        + "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n"
        + "All Rights Reserved\n"
        + "US Government Users Restricted Rights -"
        + "Use, duplication or \n"
        + "disclosure restricted by GSA ADP Schedule "
        + "Contract with IBM Corp.";

    /**
     * Node of the workflow being visited. visit(InvokeWorkflowNode) reads it, so the workflow node
     * must be visited before its invocations.
     */
    private Node root;
    /**
     * Static, so it outlives each map built by getDependencyMap.
     */
    private static Map workflows = new Hashtable(); //key name value Node obj
    protected static DependencyMap dependencies;
    private String location;

    protected DependencyVisitor(String location) {
        super();

        this.location = location;
    }

    /**
     * Registers the workflow as the current root and records the logical
     * operation it implements, if any.
     */
    public boolean visit(WorkflowNode workflow) {
        // Removes the edges recorded by an earlier parse of the same workflow name before its node
        // is replaced.
        clean((Node)workflows.get(workflow.getName()));

        root = new Node("_dependency_root_", workflow.getName());
        root.setLocation(location);
        workflows.put(workflow.getName(), root);
        if (workflow.getImplementsLogicalOperation() != null) {
            Map deps =
                (Map)dependencies.get(workflow.getImplementsLogicalOperation());
            if (deps == null) {
                deps = new Hashtable();
                dependencies.put(
                    workflow.getImplementsLogicalOperation(),
                    deps);
            }
            // Implementing a logical operation is stored as a dependency on it of type implement.
            // It is also added to the root's invoked items so that clean can remove it later.
            Node implementNode = new Node("implement", root.getName());
            implementNode.setLocation(location);
            deps.put(root.getName(), implementNode);
            root.addInvokedItem(implementNode);
        }
        return true;
    }

    /**
     * Removes the dependencies previously recorded for the given workflow.
     */
    private void clean(Node workflow) {
        if (workflow == null)
            return;
        Node[] invokedItems = workflow.getInvokedItem();
        for (int i = 0; i < invokedItems.length; i++) {
            Map deps = (Map)dependencies.get(invokedItems[i].getName());
            if (deps != null) {
                deps.remove(workflow.getName());
            }
        }
    }

    /**
     * Records that the current root workflow invokes the given operation.
     */
    public boolean visit(InvokeWorkflowNode node) {
        Node invocation = null;
        Map deps = (Map)dependencies.get(node.getOperation());
        if (deps == null) {
            deps = new Hashtable();
            dependencies.put(node.getOperation(), deps);
        }
        // The dependent-side node names the root workflow and this file, while the invoked item
        // names the operation. Both carry the AST node's class name as their type. Keying by root
        // name records one entry per workflow and operation, however many calls there are.
        invocation = new Node(node.getClass().getName(), root.getName());
        invocation.setLocation(location);
        deps.put(root.getName(), invocation);
        root.addInvokedItem(
            new Node(node.getClass().getName(), node.getOperation()));
        return false;
    }

    public Map getDependent() {
        return dependencies;
    }

    /**
     * dependencies must be assigned before loading, because the visitors write into that static
     * field.
     */
    public static DependencyMap getDependencyMap(String location) {
        dependencies = new DependencyMap();
        loadDependencies(location);
        dependencies.setWkfName2WkfNodeMap(workflows);
        return dependencies;
    }

    /**
     * Uses the map from the last getDependencyMap, which must have run first.
     */
    public static DependencyMap refreshDependencyMap(String location) {
        loadDependencies(location);
        return dependencies;
    }

    /**
     * Parses the workflow file at the given location, or recursively all
     * .wkf files below it if it is a directory. Unparsable files are skipped.
     */
    private static void loadDependencies(String location) {
        File file = new File(location);
        if (file.isDirectory()) {
            // Keeps subdirectories and .wkf files and skips names starting with a dot. In a folder
            // holding .svn, a.wkf, sub and notes.txt, only a.wkf and sub are loaded.
            String[] wkfs = file.list(new FilenameFilter() {
                public boolean accept(File dir, String name) {
                    return (!name.startsWith("."))
                        && ((name.endsWith(".wkf"))
                            || (new File(dir, name).isDirectory()));
                }
            });
            // File.list returns null when the directory cannot be read.
            if (wkfs == null) {
                return;
            }
            for (int i = 0; i < wkfs.length; i++) {
                loadDependencies(
                    location + File.separator + wkfs[i]);
            }
        } else {
            FileInputStream in = null;
            Reader reader = null;
            try {
                in = new FileInputStream(location);
                // Files are decoded as UTF-8 whatever the platform default is.
                reader = new InputStreamReader(in, "UTF-8");
                WorkflowTXTParser parser = new WorkflowTXTParser(reader);
                ASTNode ast = parser.workflowFile();
                // A new visitor per file, so each recorded node carries that file's location.
                DependencyVisitor visitor = new DependencyVisitor(location);
                ast.traverse(visitor);
            } catch (ParseException wce) {
            } catch (TokenMgrError tme) {
            } catch (IOException e) {
            } finally {
                // Both are closed separately, and errors on close are ignored.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ex) {
                    }
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ex) {
                    }
                }
            }
        }
    }
}
