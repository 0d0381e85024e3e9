/*
 * Holds a single String as a workflow variable value with an encrypted flag. The copy method
 * overwrites the text and flag from another StringValue, and clone makes a new object with the
 * same text and flag.
 */
package com.ibm.tivoli.orchestrator.de.engine;

public class StringValue extends VariableValue {
    public static final String IBM_COPYRIGHT =
"Licensed Materials - Property of IBM\n" +
"5724-F75\n" +
"(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
"All Rights Reserved\n" +
"US Government Users Restricted Rights -Use, duplication or \n" +
"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
	 * Value for String type variables.
	 */
	private String value;

	/**
	 * Constructor for the StringValue class.
	 * @param value
	 */
	public StringValue(String value, boolean encrypted) {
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

	public void setValue( String string ) {
		this.value = string;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Returns the raw field, so toString gives null when no text is set.
		return value;
	}

	public void copy( VariableValue value ) {
		if( value instanceof StringValue ) {
			this.value = ((StringValue)value).value;
			setEncrypted(value.isEncrypted());
		} else {
			// Unlike StringArrayValue.copy, a mismatched type is rejected rather than skipped, so
			// copying a StringArrayValue into a StringValue throws.
			throw new IllegalArgumentException("Value must be of type 'StringValue'");
		}
	}

	/**
	 * @see java.lang.Object#clone()
	 */
	public Object clone() {
	    // Strings are immutable, so sharing the reference is enough for an independent copy.
	    return new StringValue(value, isEncrypted());
	}

	
}
