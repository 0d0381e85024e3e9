package com.ibm.tivoli.orchestrator.de.dto;

/**
 * Abstract definition of a parameter
 */
public interface Parameter {

    /**
     * Implemented by JavaPluginParameterInfo, whose getPosition is always -1; callers should not
     * rely on position being set.
     */
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" + "5724-F75\n" + "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" + "All Rights Reserved\n" + "US Government Users Restricted Rights -"
            + "Use, duplication or \n" + "disclosure restricted by GSA ADP Schedule"
            + " Contract with IBM Corp.";

    public boolean isInput();
    public boolean isOutput();
    
    /**
     * Is this sensitive information (not data that should be tracked or written to the log)
     * @return True if this is sensitive data; false otherwise
     */
    public boolean isEncrypted();

    /**
     * Is this parameter an array parameter
     * @return boolean
     */
    public boolean isArray();
    
    /**
     * position of the parameter
     * 
     * @return position of the parameter
     */
    public int getPosition();
    
    /**
     * Name of the parameter
     * 
     * @return name of the parameter
     */
    public String getName();

    
    
}
