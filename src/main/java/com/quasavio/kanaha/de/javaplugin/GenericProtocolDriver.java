package com.quasavio.kanaha.de.javaplugin;

/**
 * This class defines the attribute names which may be referenced in the
 * generic protocol workflows.
 *
 */
public abstract class GenericProtocolDriver extends CommandDriver {

	/**
	 * Parameter names looked up in the workflow's runtime variables; their values must match the
	 * names used in those workflows exactly.
	 */
	public static final String HOST_NAME = "HostName";

    /** directory or folder from where to run or use. */
	public static final String START_DIRECTORY = "StartDirectory";

    /** time to wait for a response. */
	public static final String TIME_OUT = "Timeout";

    /** time in seconds to wait for a response. */
	public static final String TIME_OUT_IN_SECONDS = "TimeoutInSeconds";

	public static final String COMMAND_STRING = "CommandString";
	public static final String USER_NAME = "UserName";
	public static final String DESTINATION_IP_ADDRESS = "DestinationIPAddress";
	public static final String OID = "OID";
	public static final String RETURN_CODE = "ReturnCode";
	public static final String RETURN_RESULT = "ReturnResult";
	public static final String RETURN_ERROR_STRING = "ReturnErrorString";
	
	// return from the driver
	protected int exitCode = 0;
	protected String returnString;
	protected String errorString;
}
