package com.ibm.tivoli.orchestrator.de.javaplugin;

/**
 * Describes one plugin parameter. A parameter can be input, output, both or neither.
 */
public class ParameterInfo {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Acme Software\n5724-F75\n(C) Copyright Acme Software Ltd.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd.";
    public ParameterInfo(String name, String description, boolean isInput, boolean isOutput){
            this.name=name;
            this.description=description;
            this.input = isInput;
            this.output = isOutput;;
    }
    /**
     * The description stays null with this constructor.
     */
    public ParameterInfo(String name, boolean isInput, boolean isOutput){
        this.name=name;
        this.input = isInput;
        this.output = isOutput;;
}
    private String name = null;
    private boolean input = false;
    private boolean output = false;
    private String description = null;
    /**
     * @return Returns the description.
     */
    public String getDescription() {
        return description;
    }
    /**
     * @return Returns the input.
     */
    public boolean isInput() {
        return input;
    }
    /**
     * @return Returns the name.
     */
    public String getName() {
        return name;
    }
    /**
     * @return Returns the output.
     */
    public boolean isOutput() {
        return output;
    }
    /**
     * @param description The description to set.
     */
    public void setDescription(String description) {
        this.description = description;
    }
    /**
     * @param input The input to set.
     */
    public void setInput(boolean input) {
        this.input = input;
    }
    /**
     * @param name The name to set.
     */
    public void setName(String name) {
        this.name = name;
    }
    /**
     * @param output The output to set.
     */
    public void setOutput(boolean output) {
        this.output = output;
    }
}
