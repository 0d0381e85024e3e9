package com.ibm.tivoli.orchestrator.de.dto;

import com.quasavio.kanaha.util.logging.TIOLogger;

import java.io.Serializable;
import java.util.Date;

/**
 * This is the information being logged as a result of running a <code>Workflow</code>.
 * During the running of a <code>Workflow</code>, records are written to the <code>WorkflowExecutionLog</code> table.<br>
 * We use the <code>WorkflowExecutionLogDetail</code> class to associate details with these records.
 */

public class WorkflowExecutionLog implements Serializable {

    private static TIOLogger log =
            TIOLogger.getTIOLogger(
                    WorkflowExecutionLog.class);

    /**
     * The constant <code>IBM_COPYRIGHT</code> contains the copyright for this class.
     */
    public static final String IBM_COPYRIGHT =
            "Licensed Materials - Property of IBM\n5724-F75\n" +
            "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
            "All Rights Reserved\n" +
            "US Government Users Restricted Rights -Use, duplication or \n" +
            "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

// start structural attributes

    /**
     * The constant for new objects, which do not yet have an id.
     */
    public static final long NEW_OBJECT_ID = -1;


	/**
	 * The first position of a log record is 0.
	 */
	public static final int FIRST_POSITION = 0;

	/**
	 * Indicates when a log record is normal flowing or starting.
	 */
	public static final String WORKFLOW_START_RECORD_TYPE = "Workflow Start";

	/**
	 * Indicates when a log record is normal flowing or stoping.
	 */
	public static final String WORKFLOW_STOP_RECORD_TYPE = "Workflow Stop";

	/**
	 * Indicates when a log record is when executing the spawn statement of a workflow. 
	 */
	public static final String WORKFLOW_SPAWN_RECORD_TYPE = "Workflow Spawn";

    /**
     * Indicates when a log entry is for a Logical Data Object start.
     */
	public static final String LDO_START_RECORD_TYPE = "LDO Start";

    /**
     * Indicates when a log entry is for a Logical Data Object stop.
     */
	public static final String LDO_STOP_RECORD_TYPE = "LDO Stop";
    
	/**
	 * Indicates when a log entry is for Java Plugin Start execution.
     */
	public static final String JAVAPLUGIN_START_RECORD_TYPE = "Java Plugin Start";

	/**
	 * Indicates when a log entry is for Java Plugin Stop execution.
	 */
	public static final String JAVAPLUGIN_STOP_RECORD_TYPE = "Java Plugin Stop";
    
	/**
	 * Indicates when a log entry has no record type.
	 */
	public static final String NULL_RECORD_TYPE = null;


    /**
	 * Index indicating a simple variable.
	 */
	public static final int SIMPLE_VARIABLE_INDEX = -1;

	/**
	 * Indicator for array variable index.
	 */
	public static final int ARRAY_VARIABLE_INDICATOR = Integer.MAX_VALUE;

    /**
     * The <code>logLevel</code> severity <code>INFO</code>.
     */
    public static final String INFO_LOG_LEVEL = "info";

    /**
     * The <code>logLevel</code> severity <code>WARNING</code>.
     */
    public static final String WARNING_LOG_LEVEL = "warning";

    /**
     * The <code>logLevel</code> severity <code>ERROR</code>.
     */
    public static final String ERROR_LOG_LEVEL = "error";

    /**
     * The <code>logLevel</code> severity <code>DEBUG</code>.
     */
    public static final String DEBUG_LOG_LEVEL = "debug";

    /**
     * Default constructor.
     */
    public WorkflowExecutionLog() {
    }


    /**
     * In a database, the ID is unique for each row.
     * We distinguish objects that have not yet been saved to the database by an id of -1.
     */
    private long id = NEW_OBJECT_ID;


    /**
     * The unique number for the execution of one workflow (deploymentRequestID).
     */
    private long deploymentRequestId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getDeploymentRequestId() {
        return deploymentRequestId;
    }

    public void setDeploymentRequestId(long deploymentRequestId) {
        this.deploymentRequestId = deploymentRequestId;
    }


    // start descriptive attributes

    /**
     * When this log record was created.
     */
    private java.util.Date datetime = new java.util.Date();
    /**
     * The level of nested workflow runs when this log record was created.
     */
    private int callStackLevel;
	/**
	 * The maximum string value supported by the text variable.
	 */
	public static final int MAX_TEXT_LENGTH = 4000;
    /**
     * The text of the log entry.
     */
    private String text;
    /**
     * The sequential position of the log entry at the same callStackLevel.
     */
    private int position;
    /**
     * The name of the workflow executing.
     */
    private String workflowName;
    /**
     * The severity of the log entry.
     */
    private String logLevel;

	/**
	 * Indicates the record type. It allows NULL values.
	 */
	private String recordType;


    public java.util.Date getDatetime() {
        return datetime;
    }

    public void setDatetime(java.util.Date datetime) {
        this.datetime = datetime;
    }

    public int getCallStackLevel() {
        return callStackLevel;
    }

    public void setCallStackLevel(int callStackLevel) {
        this.callStackLevel = callStackLevel;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
		// Texts longer than 4000 characters are cut to the first 4000, e.g. a 4500-character text
		// keeps characters 0 to 3999; the full text is first written to the warning log so it is
		// not lost entirely. null is stored as null.
		if (text != null && text.length() > MAX_TEXT_LENGTH) {
            log.warn("WorkflowExecutionLog.text truncated to "+MAX_TEXT_LENGTH+" characters.\n"+
                    "Untruncated text:\n"+text);
			this.text = text.substring(0, MAX_TEXT_LENGTH);
		} else {
            this.text = text;
        }
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getWorkflowName() {
        return workflowName;
    }

    public void setWorkflowName(String workflowName) {
        this.workflowName = workflowName;
    }

    public String getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(String logLevel) {
        this.logLevel = logLevel;
    }

	public String getRecordType() {
		return recordType;
	}

	public void setRecordType(String recordType) {
		this.recordType = recordType;
	}   

    /**
     * Convenience constructor.
     */
    public WorkflowExecutionLog(long deploymentRequestId, int position, int callStackLevel, String text, String workflowName, String logLevel, String recordType) {
        this.deploymentRequestId = deploymentRequestId;
        this.position = position;
        this.callStackLevel = callStackLevel;
        // Goes through setText rather than assigning the field, so the 4000-character limit also
        // applies to constructor input.
        this.setText(text);
        // The timestamp is the moment the object is built, not when it is saved.
        this.datetime = new java.util.Date();
        this.workflowName = workflowName;
        this.logLevel = logLevel;
		this.recordType = recordType;
    }


    /**
	 * Returns the given level if it is WARNING, ERROR or DEBUG,
     * otherwise returns INFO as default.
     */
    public static String getLogLevel(String level) {
		// Any unknown level, null, or a different case such as "Warning" falls back to "info",
		// since matching uses case-sensitive equals.
		String logLevel = INFO_LOG_LEVEL;
		if (WARNING_LOG_LEVEL.equals(level)
			|| ERROR_LOG_LEVEL.equals(level)
			|| DEBUG_LOG_LEVEL.equals(level)) {
			logLevel = level;
		}
		return logLevel;
	}

    
    /**
     * Equality depends on id alone, so two unsaved logs (both id -1) are equal. hashCode is not
     * overridden, so these objects behave inconsistently in hash-based collections.
     */
    public boolean equals(Object obj) {
        if (obj instanceof WorkflowExecutionLog) {
            return ((WorkflowExecutionLog)obj).getId() == this.getId();
        }
        return false;
    }

	public String toString() {
		// Fields that are null, such as recordType, print as "null".
		return recordType+" "+workflowName+" "+logLevel+" "+callStackLevel;
	}
}
