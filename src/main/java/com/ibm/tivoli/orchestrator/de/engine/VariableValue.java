/*
 * Base type for workflow variable values: subclasses supply the value, copying and cloning, while
 * this class keeps the encryption flag.
 */
package com.ibm.tivoli.orchestrator.de.engine;

public abstract class VariableValue {
    
    public final static String IBM_COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5724-F75\n(C) Copyright Example Vendor  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor";
    
    private boolean encrypted;

    public boolean isEncrypted() {
        return encrypted;
    }

    /**
     * The flag is OR-ed in, so once it is true this setter can never clear it; setEncrypted(false)
     * leaves the current state unchanged.
     */
    public void setEncrypted(boolean encrypted) {
        this.encrypted |= encrypted;
    }
    
    public abstract Object getValue();
    public abstract void copy(VariableValue otherVariableValue);
    public abstract Object clone();
    
}
