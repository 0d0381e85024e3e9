/*
 * Maps each invoked operation name to a map of the workflow nodes that depend on it, keyed by
 * dependent workflow name. It computes a workflow's weight, the count of its direct and transitive
 * dependents, and memoises it in weightMap. A stack of the names being visited breaks cycles. A
 * separate caller-supplied map resolves workflow names to file locations.
 */
package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.de.ast.dependency.Node;
import com.quasavio.kanaha.util.logging.TIOLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

public class DependencyMap extends Hashtable {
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
     * Cached weights. They stay until resetWeightMap, so that must be called after dependencies
     * change or stale weights are returned.
     */
    private Map weightMap = new HashMap();
    private Stack stack = new Stack();
    private Map wkfName2wkfNode = null;
    private static TIOLogger log =
        TIOLogger.getLogger(DependencyMap.class.getName());

    public void setWkfName2WkfNodeMap(Map map) {
        wkfName2wkfNode = map;
    }

    /**
     * Needs the map set through setWkfName2WkfNodeMap first. A name with no node yields an empty
     * string.
     */
    public String getWkfFileLocation(String workflowName) {
        Node node = (Node)wkfName2wkfNode.get(workflowName);
        return ((node == null) ? "" : node.getLocation());
    }

    void resetWeightMap() {
        weightMap.clear();
    }

    /**
     * Returns the number of direct and transitive dependents of a workflow.
     * Workflows currently being visited are kept on a stack so that cycles
     * are detected instead of looping forever.
     */
    public synchronized int getWeight(String workflow) {
        // A name already on the stack counts as 1. Take A used by B and B used by A. getWeight(A)
        // counts B as 1 and calls getWeight(B), which counts A as 1 plus 1 for the cycle, so B is
        // 2 and is cached. A is then 1 + 2 = 3.
        if (stack.contains(workflow)) {
            log.warn("Circle detected: " + format(workflow, stack));
            return 1;
        }
        stack.push(workflow);
        int weight = 0;

        try {
            Integer weightInteger = (Integer)weightMap.get(workflow);
            if (weightInteger != null) {
                weight = weightInteger.intValue();
            } else {
                Map deps = (Map)get(workflow);
                Collection dependents =
                    (deps == null) ? new ArrayList() : deps.values();
                weight = dependents.size();
                for (Iterator depIter = dependents.iterator();
                    depIter.hasNext();
                    ) {
                    Node dependent = (Node)depIter.next();
                    weight += getWeight(dependent.getName());
                }
                weightMap.put(workflow, new Integer(weight));
            }
        } finally {
            // Popping in finally keeps the stack balanced even when a cast or lookup throws.
            stack.pop();
        }

        return weight;
    }

    /**
     * For workflow A with stack [A, B], this gives A<--B<--A, listing the stack from the top down.
     */
    private String format(String workflow, Stack stack) {
        String result = workflow;
        for (int i = stack.size(); i > 0; i--)
            result += ("<--" + stack.elementAt(i - 1));
        return result;
    }
}
