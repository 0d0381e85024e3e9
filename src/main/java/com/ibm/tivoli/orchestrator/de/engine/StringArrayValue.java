/*
 * Holds a String array as a workflow variable value, together with the encrypted flag kept by
 * VariableValue. The copy method takes over another array value's contents, and clone gives a copy
 * whose slots can change independently.
 */
package com.ibm.tivoli.orchestrator.de.engine;

public class StringArrayValue extends VariableValue {

    public static final String IBM_COPYRIGHT =
"Licensed Materials - Property of IBM\n" +
"5724-F75\n" +
"(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
"All Rights Reserved\n" +
"US Government Users Restricted Rights -Use, duplication or \n" +
"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
	 * Value for String array type variables.
	 */
	private String[] value;

	/**
	 * Constructor for the StringArrayValue class.
	 * @param value
	 */
	public StringArrayValue(String[] value, boolean encrypted) {
		super();
		this.value = value;
		setEncrypted( encrypted );
	}

	/**
	 * @see com.ibm.tivoli.orchestrator.de.engine.VariableValue#getValue()
	 */
	public Object getValue() {
		return this.value;
	}

	public void setValue( String[] strings ) {
		this.value = strings;
	}

	public int size() {
		// A null array counts as size 0, so callers need no null check.
		return (value == null)? 0 : value.length;
	}

	public void copy( VariableValue value ) {
		if( value instanceof StringArrayValue ) {
			// Shares the other object's array reference rather than copying it, so later element
			// writes show in both; a value of any other type is skipped silently.
			this.value = ((StringArrayValue)value).value;
			setEncrypted(value.isEncrypted());
		}
	}

	/**
	 * @see java.lang.Object#clone()
	 */
	public Object clone() {
	    // Cloning the array copies its slots, so element writes on the clone don't reach this
	    // object; a null array stays null.
	    return new StringArrayValue(value!=null ? value.clone() : null, isEncrypted());
	}
}
