/*
 * Describes one parameter of a Java plugin: its name, default value, owning plugin id and the
 * flags required by the Parameter interface. It is a plain serializable data holder with no
 * validation. getPosition returns -1 whatever the state.
 */
package com.ibm.tivoli.orchestrator.de.dto;

import java.io.Serializable;

public class JavaPluginParameterInfo implements Serializable, Parameter {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" + "5724-F75\n" + "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" + "All Rights Reserved\n" + "US Government Users Restricted Rights -"
            + "Use, duplication or \n" + "disclosure restricted by GSA ADP Schedule"
            + " Contract with IBM Corp.";

    /**
     * -1 until an id is assigned.
     */
    private long id = -1;
    private String name = null;
    private String defaultValue = null;
    /**
     * Holds the owning JavaPluginInfo's id, which is a String there as well.
     */
    private String javaPluginInfoId = null;
    /**
     * Input and output are independent flags, so a parameter can be both, either or neither; both
     * start false.
     */
    private boolean input = false;
    private boolean output = false;

    public long getId() {
        return id;
    }
    public String getName() {
        return name;
    }
    public void setId(long value) {
        id = value;
    }
    public void setName(String value) {
        name = value;
    }
    
    public String getDefaultValue() {
        return defaultValue;
    }
    public boolean isInput() {
        return input;
    }
    public String getJavaPluginInfoId() {
        return javaPluginInfoId;
    }
    public boolean isOutput() {
        return output;
    }
    public void setDefaultValue(String value) {
        defaultValue = value;
    }
    public void setInput(boolean value) {
        input = value;
    }
    public void setJavaPluginInfoId(String value) {
        javaPluginInfoId = value;
    }
    public void setOutput(boolean value) {
        output = value;
    }
    /**
     * When true, the parameter is sensitive per the Parameter contract and should not be tracked
     * or logged.
     */
    private boolean encrypted = false;

    public boolean isEncrypted() {
        return encrypted;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    private boolean array = false;
    public boolean isArray() {
        return array;
    }
    public void setArray(boolean value) {
        array = value;
    }
    /**
     * Fixed at -1 for every instance, since this class keeps no position field.
     */
    public int getPosition() {
        return -1;
    }
}
