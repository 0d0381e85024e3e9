/*
 * Describes one file belonging to a driver: its source, destination, type and owning driver id. It
 * is a plain mutable holder with no validation or persistence logic.
 */
package com.ibm.tivoli.orchestrator.de.dto;

public class TcDriverFile {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" + "5724-F75\n" + "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" + "All Rights Reserved\n" + "US Government Users Restricted Rights -"
            + "Use, duplication or \n" + "disclosure restricted by GSA ADP Schedule"
            + " Contract with IBM Corp.";
    
    /**
     * -1 until an id is assigned.
     */
    private long id = -1;

    private String source;

    private String destination;
    
    private String type;
    
    
    
    /**
     * Owning driver id, a primitive long that defaults to 0 until set, unlike the nullable Integer
     * used in JavaPluginInfo.
     */
    private long TcDriverId;
    public String getDestination() {
        return destination;
    }
    public long getId() {
        return id;
    }
    public String getSource() {
        return source;
    }
    public long getTcDriverId() {
        return TcDriverId;
    }
    public String getType() {
        return type;
    }
    public void setDestination(String value) {
        destination = value;
    }
    public void setId(long value) {
        id = value;
    }
    public void setSource(String value) {
        source = value;
    }

    public void setTcDriverId(long value) {
        TcDriverId = value;
    }
    
    public void setType(String value) {
        type = value;
    }
    
}
