/*
 * Vertex of a dependency graph. Each node has a type and a name, an optional location set after
 * construction, and an ordered list of the nodes it invokes, added one at a time.
 */
package com.ibm.tivoli.orchestrator.de.ast.dependency;

import java.util.ArrayList;
import java.util.List;

public class Node {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Corp\n5724-F75\n(C) Copyright Example Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public static final String ROOT = "_dependency_root_";
    
    private String type;
    private String location;
    private String name;
    
    private List invokedItem = new ArrayList();
    
    public Node(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }
    
    public void setLocation(String location) {
        this.location = location;
    }
    
    public String getLocation() {
        return location;
    }
    
    public String getName() {
        return name;
    }
    
    public void addInvokedItem(Node node) {
        invokedItem.add(node);
    }
    
    /**
     * Returns a new array in the order the items were added. Changing the array does not change
     * the node, though the nodes inside it are shared.
     */
    public Node[] getInvokedItem() {
        return (Node[])invokedItem.toArray(new Node[invokedItem.size()]);
    }
    
    /**
     * Joins type and name with a colon, e.g. type "A" and name "B" give "A:B"; a null part prints
     * as "null".
     */
    public String toString() {
        return new StringBuffer().append(type).append(":").append(name).toString();
    }
    
}
