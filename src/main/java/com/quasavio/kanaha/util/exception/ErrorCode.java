/*
 * Holds the product's error codes as public static fields that start null and are filled when the
 * class is initialised. The static block passes the class to MessageCode.init, which gives each
 * null field a new ErrorCode named after the field. Reading any of the fields triggers that
 * initialisation, so code outside the class sees them filled. A code's message is its name
 * followed by its parameters, so renaming a field changes the text of every message that uses it.
 */
package com.quasavio.kanaha.util.exception;

/**
 * Error codes shared by the whole product; each field is named after its code and filled by
 * MessageCode.init.
 */
public class ErrorCode extends MessageCode {

	/**
	 * This constructor must stay public with a single String parameter, because init finds it by
	 * reflection with getConstructor.
	 */
	public ErrorCode(String name) {
		super(name);
	}

	public static ErrorCode COPCOM140EunexpectedKanahaException;
	public static ErrorCode COPCOM166EdcmSqlException;
	public static ErrorCode COPCOM168EdcmUpdateNotSupported;
	public static ErrorCode COPCOM429EdcmScriptTypeNotSupported;
	public static ErrorCode COPCOM430EshellCommandFailed;
	public static ErrorCode COPJEE013EcannotInitDeploymentRequest;
	public static ErrorCode COPJEE017EccNotenoughdataCl_lusterPoolIdnull;
	public static ErrorCode COPJEE018EccNotenoughdataCl_ullandPoolIdnull;
	public static ErrorCode COPJEE025EccUnexpecteddeplo_idlockmanagerid_;
	public static ErrorCode COPJEE031EdcmObjectNotFound;
	public static ErrorCode COPJEE034EdeCannotFindPasswordCredentials;
	public static ErrorCode COPJEE035EdeCannotFindRSACredentials;
	public static ErrorCode COPJEE036EdeCannotFindSNMPCredentials;
	public static ErrorCode COPJEE038EdeCannotFindUserCredentials;
	public static ErrorCode COPJEE042EdeRealIPExistsAlready;
	public static ErrorCode COPJEE043EejbCannotAddServer;
	public static ErrorCode COPJEE046EejbCannotResolveCredentials;
	public static ErrorCode COPJEE048EejbInvalidAttribute;
	public static ErrorCode COPJEE049EejbInvalidOperatingMode;
	public static ErrorCode COPJEE050EejbInvalidPoolId;
	public static ErrorCode COPJEE051EejbNoDefaultCredentials;
	public static ErrorCode COPJEE052EejbNoMoreServersAvailable;
	public static ErrorCode COPJEE056EejbObjectIsLocked;
	public static ErrorCode COPJEE057EejbObjectIsNotLocked;
	public static ErrorCode COPJEE060EejbServerInPool;
	public static ErrorCode COPJEE062EejbServerNotInCluster;
	public static ErrorCode COPJEE063EejbServerNotInPool;
	public static ErrorCode COPJEE065EincorrectModeForDeploy;
	public static ErrorCode COPJEE068EmissingRequestParameter;
	public static ErrorCode COPJEE070EobsoleteRecommendation;
	public static ErrorCode COPJEE110ENoWorkflows;
	public static ErrorCode COPJEE235EejbNoMoreServersAvailableInCluster;
	public static ErrorCode COPJEE289ENoSuchDeploymentRequestId;
	public static ErrorCode COPJEE332ECannotCancelFinishedDeploymentRequest;
	public static ErrorCode COPTDM039EccCannotfindthelo_perationnotfound;
	public static ErrorCode COPTDM094EdeCannotLocateLocalServer;

	static {
		// For example, COPCOM430EshellCommandFailed with the parameters ls, 2 and err gives the
		// message "COPCOM430EshellCommandFailed: ls, 2, err".
		MessageCode.init(ErrorCode.class);
	}
}
