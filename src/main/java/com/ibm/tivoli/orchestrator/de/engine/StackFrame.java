package com.ibm.tivoli.orchestrator.de.engine;

import com.ibm.tivoli.orchestrator.de.dto.Workflow;
import com.quasavio.kanaha.datacentermodel.TCDriver;
import com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager;
import com.quasavio.kanaha.de.DeploymentException;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

/**
 * One frame of workflow variables. Lookups fall back first to the parent frames and then to
 * internal variables.
 */
public class StackFrame {

    public static final String IBM_COPYRIGHT =
"Licensed Materials - Property of IBM\n" +
"5724-F75\n" +
"(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
"All Rights Reserved\n" +
"US Government Users Restricted Rights -Use, duplication or \n" +
"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Workflow variable values of this stack frame.
     */
	private Map content = new HashMap();

	/**
	 * Reference to the workflow executed by this stack frame.
	 */
	private Workflow workflow;
	
	/**
	 * Constructor
	 */
	public StackFrame(Workflow workflow) {
		super();
		this.workflow = workflow;
	}
	
	/**
	 * Returns the value of a variable. If this stack frame does not contain 
	 * this variable, the stack frame looks for variable in the parent stack frame.
	 * null will be returned if the parent does not have this variable.  
	 * @param variableName name of a variable to get
	 * @return variable value if it exists in this stack frame or in the parent stack
	 * 		frame, or null
	 */
	public VariableValue getValue( String variableName ) {
		// look into current stack frame first
		VariableValue result = (VariableValue) content.get( variableName );
		
		// if not found, look in parent stack frame if it exists
		if( result==null && parent != null ) {
			// Visible user variables of every ancestor frame take precedence over internal
			// variables.
			result = parent.getValue( variableName );
		}

		// if nor found, look in internal variables of current stack frame
		if( result == null ) {
			result = getInternalValue(variableName);
		}
		return result;
	}
	
	/**
	 * Returns the value of a hidden internal variable. If this stack frame does not contain 
	 * this variable, the stack frame looks for variable in the parent stack frame.
	 * null will be returned if the parent does not have this variable.  
	 * @param variableName name of a variable to get
	 * @return variable value if it exists in this stack frame or in the parent stack
	 * 		frame, or null
	 */
	public VariableValue getInternalValue( String variableName ) {
		// look into current stack frame first
		VariableValue result = (VariableValue) internal.get( variableName );
		
		// if not found, look in parent stack frame if it exists
		if( result == null && parent != null ) {
			// Internal lookup also searches the parents, but never the visible content maps.
			return parent.getInternalValue( variableName );
		}
		return result;
	}
	
	/**
	 * @return a Map containing all variables of all the frames
	 */
	public Map getVariableMap() {
        // Parent entries go in first so this frame's values override names it shares with its
        // ancestors.
        Map result = new HashMap();
        if( parent != null ) {
            result.putAll( parent.getVariableMap() );
        }
        result.putAll( content );
		return result;
	}
	
	/**
	 * Index equal to the array length appends one element, a lower index overwrites, and a higher
	 * index throws. For example, length 3 with index 3 gives length 4.
	 */
	public void setArrayElementValue(String variableName, VariableValue value, VariableValue index) {
		if (value == null || index == null)
			return;
		
		int idx = Integer.parseInt(index.getValue().toString());
		// Integer.MAX_VALUE is ignored silently; a non-numeric index fails in parseInt with
		// NumberFormatException.
		if (idx == Integer.MAX_VALUE) {
			return;
		}
		
		StringArrayValue array;
		array = (StringArrayValue) getValue(variableName);
		String[] oldValue = new String[0];
		if(array == null || array.getValue() == null) {
			array = new StringArrayValue(oldValue, false);
		} else {
			oldValue = (String[]) array.getValue();
			// Overwriting in place changes the same String[] the old value object holds, since no
			// copy is made.
			array = new StringArrayValue(oldValue, false);
		}

		boolean toExtend = (oldValue.length == idx);
		boolean noExtend = (oldValue.length > idx);
		String[] newValue = oldValue;
		if (toExtend) {
			newValue = new String[oldValue.length+1];
			System.arraycopy(oldValue, 0, newValue, 0, oldValue.length);
			newValue[idx] = value.getValue() == null? null : value.getValue().toString();
		} else if (noExtend) {
			newValue[idx] = value.getValue() == null? null : value.getValue().toString();
		} else {
			throw new IndexOutOfBoundException(variableName, idx);
		}
		array.setValue(newValue);
		// setValue copies into the existing variable if one is found, possibly in a parent frame,
		// instead of adding a new entry here.
		setValue(variableName, array);
	}


	/**
	 * Hidden internal stack variable values.
	 */
	Map internal = new HashMap();

	/**
	 * Reference to the parent stack frame.
	 */
	private StackFrame parent;

	private Long exceptionTableId;

	private Long nextInstructionId;

	private Long currentInstructionId;
	
	private DeploymentException exception;
	
	private TCDriver tcdriver;

	/**
	 * Sets an internal variable with the given name and value.
	 * @param variableName name of a variable to set
	 * @param value value to set
	 */
	public VariableValue setInternalValue( String variableName, VariableValue value ) {
		return setValue(variableName, value, internal);
	}
	
	/**
	 * Sets the variable value of the stack frame 
	 * @param variableName name of a variable to set
	 * @param value value to set
	 */
	public VariableValue setValue( String variableName, VariableValue value ) {
		return setValue(variableName, value, content);
	}

	/**
	 * When the name resolves anywhere up the chain, including a parent frame or internal
	 * variables, the existing object is updated in place and the holder map is left alone. Only
	 * new names are added to the given holder.
	 */
	private VariableValue setValue( String variableName, VariableValue value, Map holder ) {
		if( value == null ) {
			throw new IllegalArgumentException( "Variable value can not be null" );
		}
		VariableValue old = getValue(variableName);
		if (old == null) {
			holder.put(variableName, value);
		} else {
			old.copy(value);
			value = old;
		}
		
		return value;
	}

	/**
	 * Removes this variable from current stack frame.
	 * @param variableName
	 */
	public void remove( String variableName ) {
		if( variableName != null ) {
			// Only this frame's visible variables are removed; parents and internal values are
			// kept.
			content.remove( variableName );
		}
	}

	/**
	 * Sets the parent stack frame.
	 * @param parent
	 */
	void setParent( StackFrame parent ) {
		this.parent = parent;
	}
	
	/**
	 * Sets the initial value of the argument
	 * @param variableName
	 * @param value
	 */
	public VariableValue initValue( String variableName, VariableValue value ) {
		return setValue( variableName, value );
	}

	public Long getExceptionTableId() {
		return exceptionTableId;
	}

	public void setExceptionTableId(Long exceptionTableId) {
		this.exceptionTableId = exceptionTableId;
	}

	public void setReturnInstructionId(Long nextInstructionId) {
		this.nextInstructionId = nextInstructionId;		
	}

	public Long getReturnInstructionId() {
		return nextInstructionId;
	}
	
	public Long getCurrentInstructionId() {
		return currentInstructionId;
	}
	
	public void setCurrentInstructionId(Long currentInstructionId) {
		this.currentInstructionId = currentInstructionId;
	}
	
	public void setException(DeploymentException ex) {
		this.exception = ex;
	}
	
	public DeploymentException getException() {
		// The nearest frame that has an exception wins.
		if (this.exception == null && parent != null) {
			return parent.getException();
		} else {
			return exception;
		}
	}
	
	/**
	 * The driver is loaded lazily and cached; while none is found, every call queries the database
	 * again.
	 */
	public String getTcdriver() {
		if(tcdriver != null) 
			return tcdriver.getName();

		Integer tcdId = workflow.getTcDriverId();
		if(tcdId != null) {
			Connection conn = ConnectionManager.getConnection();
			try {
				tcdriver = TCDriver.findById(conn, false, tcdId);
			} finally {
				ConnectionManager.closeConnection(conn);
			}
		}

		return tcdriver == null? null : tcdriver.getName();
	}
	
	public Workflow getWorkflow() {
		return this.workflow;
	}
	
	public boolean hasParent(){
		return parent!=null;
	}
}
