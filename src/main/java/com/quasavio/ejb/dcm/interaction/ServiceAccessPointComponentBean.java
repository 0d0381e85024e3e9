/*
 * Turns each service access point operation into a deployment request: running a command, reading
 * or writing an attribute, pinging an address, copying a file, and creating, replacing or removing
 * RSA, password or SNMP credentials. Every public method follows the same path. It fills a fresh
 * DERequestParameters with its arguments under fixed key names, then hands an id, a dotted
 * workflow name and those parameters to the inherited createDeploymentRequest, returning that
 * call's Integer unchanged. Apart from the shared static logger, this class keeps no state between
 * calls. A RuntimeException is logged and rethrown, while DcmInteractionException passes through
 * without logging.
 */
package com.quasavio.ejb.dcm.interaction;

import com.quasavio.kanaha.util.logging.TIOLogger;

/**
 * No argument is checked in this class. Ids, null or empty strings and negative timeouts are put
 * into the map as given, and createDeploymentRequest decides what happens to them.
 */
public class ServiceAccessPointComponentBean extends BaseComponent {

    /**
     * These constants are the keys under which arguments are stored in the request parameters.
     * Changing a string value changes the key name in every request that uses it, while renaming a
     * constant alone leaves the requests as they are.
     */
    private static final String SAP_ID_PARAM_NAME = "ServiceAccessPointID";
    private static final String EXECUTE_COMMAND_PARAM_NAME = "ExecuteCommand";
    private static final String WORKING_DIRECTORY_PARAM_NAME = "WorkingDirectory";
    private static final String CREDENTIALS_KEY_PARAM_NAME = "CredentialsKey";
    private static final String ATTRIBUTE_NAME_PARAM_NAME = "AttributeName";
    private static final String ATTRIBUTE_VALUE_PARAM_NAME = "AttributeValue";
    private static final String ATTRIBUTE_TYPE_PARAM_NAME = "AttributeType";
    private static final String IPADDRESS_PARAM_NAME = "IPAddress";
    /**
     * There are two distinct timeout keys. pingIPAddress stores its timeout under Timeout, while
     * executeCommand and copyFile use TimeoutInSeconds, so swapping these constants between
     * methods changes the key the value arrives under.
     */
    private static final String TIMEOUT_PARAM_NAME = "Timeout";
    private static final String TIMEOUT_IN_SECONDS_PARAM_NAME = "TimeoutInSeconds";
    private static final String TREAT_TIMEOUT_AS = "TreatTimeoutAs";
    /**
     * A copy carries two host and credentials pairs, one for the copy host and one for the execute
     * host. Each goes under its own key rather than the single ServiceAccessPointID and
     * CredentialsKey used by the other methods.
     */
    private static final String EXECUTE_CREDENTIALS_KEY = "ExecuteCredentialsKey";
    private static final String COPY_CREDENTIALS_KEY = "CopyCredentialsKey";
    private static final String EXECUTE_HOST_SAP_ID = "ExecuteHostSAPID";
    private static final String COPY_HOST_SAP_ID = "CopyHostSAPID";
    private static final String SOURCE_PATH_PARAM_NAME = "SourcePath";
    private static final String SOURCE_NAME_PARAM_NAME = "SourceName";
    private static final String DEST_PATH_PARAM_NAME = "DestinationPath";
    private static final String DEST_NAME_PARAM_NAME = "DestinationName";
    private static final String CLIENT_IS_SOURCE_PARAM_NAME = "ClientIsSource";
    private static final String USER_NAME_PARAM_NAME = "UserName";
    private static final String SEARCH_KEY_PARAM_NAME = "SearchKey";
    private static final String PASS_PHRASE_PARAM_NAME = "PassPhrase";
    private static final String PUBLIC_KEY_PARAM_NAME = "PublicKey";
    private static final String PRIVATE_KEY_PARAM_NAME = "PrivateKey";
    private static final String CREDENTIALS_ID_PARAM_NAME = "CredentialsID";
    private static final String ARE_DEFAULT_CREDENTIALS_PARAM_NAME = "AreDefaultCredentials";
    private static final String PASSWORD_PARAM_NAME = "Password";
    private static final String ENABLE_PASSWORD_PARAM_NAME = "EnablePassword";
    private static final String KEY_FINGERPRINT_NAME = "KeyFingerPrint";
    private static final String COMMUNITY_PARAM_NAME = "Community";
    
    /**
     * One logger is shared by all instances. It is only used to record a RuntimeException before
     * the exception is rethrown.
     */
    private static TIOLogger log = TIOLogger.getTIOLogger(ServiceAccessPointComponentBean.class);
    
    public ServiceAccessPointComponentBean() {
    }
    
    /**
     * Queues a ServiceAccessPoint.ExecuteCommand request for sapId and returns the Integer from
     * createDeploymentRequest. treatTimeoutAs is passed on as text without being interpreted here.
     * For example, sapId 12 with timeoutInSeconds 30 yields a map holding ServiceAccessPointID=12
     * and TimeoutInSeconds=30, alongside the command, directory, credentials key and timeout
     * treatment.
     */
    public Integer executeCommand(
        int sapId,
        String executeCommand,
        String workingDir,
        String credentialsKey,
        int timeoutInSeconds,
        String treatTimeoutAs)
        throws DcmInteractionException {
        // Only RuntimeException is caught, so the declared checked DcmInteractionException reaches
        // the caller without being logged here.
        try {
            // A new parameter map is built on every call, so no entries carry over from an earlier
            // request.
            DERequestParameters parms = new DERequestParameters();
            // The id is used twice: as a map entry under ServiceAccessPointID, and as the first
            // argument to createDeploymentRequest.
            parms.put(SAP_ID_PARAM_NAME, sapId);
            parms.put(EXECUTE_COMMAND_PARAM_NAME, executeCommand);
            parms.put(WORKING_DIRECTORY_PARAM_NAME, workingDir);
            parms.put(CREDENTIALS_KEY_PARAM_NAME, credentialsKey);
            parms.put(TIMEOUT_IN_SECONDS_PARAM_NAME, timeoutInSeconds);
            parms.put(TREAT_TIMEOUT_AS, treatTimeoutAs);
                    
            // The workflow name is a literal at each call site rather than a constant, so editing
            // it here affects only this operation.
            return createDeploymentRequest(
                sapId,
                "ServiceAccessPoint.ExecuteCommand",
                parms);

        } catch (RuntimeException ex) {
            // The same exception object is rethrown after logging, so the caller sees the original
            // type and stack trace.
            log.errorMessage(ex);
            throw ex;
        }

    }

    /**
     * Requests a read of attributeName on sapId through ServiceAccessPoint.GetAttribute. The
     * attribute value is not what this method returns; it returns only the Integer from
     * createDeploymentRequest.
     */
    public Integer getAttribute(
        int sapId,
        String attributeName,
        String credentialsKey)
        throws DcmInteractionException {
        try {
            DERequestParameters parms = new DERequestParameters();
            parms.put(SAP_ID_PARAM_NAME, sapId);
            parms.put(ATTRIBUTE_NAME_PARAM_NAME, attributeName);
            parms.put(CREDENTIALS_KEY_PARAM_NAME, credentialsKey);
            
            return createDeploymentRequest(
                sapId,
                "ServiceAccessPoint.GetAttribute",
                parms);

        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }

    }

    /**
     * Works like getAttribute but also stores the value and its type, both as strings. This method
     * does no conversion between attributeType and attributeValue.
     */
    public Integer setAttribute(
        int sapId,
        String attributeName,
        String attributeValue,
        String attributeType,
        String credentialsKey)
        throws DcmInteractionException {
        try {
            DERequestParameters parms = new DERequestParameters();
            parms.put(SAP_ID_PARAM_NAME, sapId);
            parms.put(ATTRIBUTE_NAME_PARAM_NAME, attributeName);
            parms.put(ATTRIBUTE_VALUE_PARAM_NAME, attributeValue);
            parms.put(ATTRIBUTE_TYPE_PARAM_NAME, attributeType);
            parms.put(CREDENTIALS_KEY_PARAM_NAME, credentialsKey);
                    
            return createDeploymentRequest(
                sapId,
                "ServiceAccessPoint.SetAttribute",
                parms);

        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }

    }

    /**
     * Asks access point sapId to ping ipAddress through ServiceAccessPoint.PingIP. ipAddress is
     * not parsed or validated here and is handed to put exactly as received.
     */
    public Integer pingIPAddress(
        int sapId,
        String ipAddress,
        int timeout,
        String credentialsKey)
        throws DcmInteractionException {
        try {
            DERequestParameters parms = new DERequestParameters();
            parms.put(SAP_ID_PARAM_NAME, sapId);
            parms.put(IPADDRESS_PARAM_NAME, ipAddress);
            // The timeout goes under Timeout, not TimeoutInSeconds, and this code does not fix its
            // unit.
            parms.put(TIMEOUT_PARAM_NAME, timeout);
            parms.put(CREDENTIALS_KEY_PARAM_NAME, credentialsKey);
                    
            return createDeploymentRequest(
                sapId,
                "ServiceAccessPoint.PingIP",
                parms);

        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }

    }

    /**
     * Builds a ServiceAccessPoint.CopyFile request that involves two access points, the copy host
     * and the execute host, each with its own credentials key. clientIsSource is stored as a flag
     * and is not used here to choose a direction. For example, copyHostSapId 5 and
     * executeHostSapId 9 put CopyHostSAPID=5 and ExecuteHostSAPID=9 in the map, and 5 becomes the
     * id passed to createDeploymentRequest.
     */
    public Integer copyFile(
        int copyHostSapId,
        String copyCredentialsKey,
        int executeHostSapId,
        String executeCredentialsKey,
        String sourcePath,
        String sourceName,
        String destinationPath,
        String destinationName,
        boolean clientIsSource,
        int timeoutInSeconds)
        throws DcmInteractionException {

        try {
            DERequestParameters parms = new DERequestParameters();
            // Unlike the other methods, this one writes no ServiceAccessPointID entry. The host
            // ids travel only under the copy and execute keys.
            parms.put(COPY_CREDENTIALS_KEY, copyCredentialsKey);
            parms.put(COPY_HOST_SAP_ID, copyHostSapId);
            parms.put(EXECUTE_CREDENTIALS_KEY, executeCredentialsKey);
            parms.put(EXECUTE_HOST_SAP_ID , executeHostSapId);
            parms.put(SOURCE_PATH_PARAM_NAME, sourcePath);
            parms.put(SOURCE_NAME_PARAM_NAME, sourceName);
            parms.put(DEST_PATH_PARAM_NAME, destinationPath);
            parms.put(DEST_NAME_PARAM_NAME, destinationName);
            parms.put(CLIENT_IS_SOURCE_PARAM_NAME, clientIsSource);
            parms.put(TIMEOUT_IN_SECONDS_PARAM_NAME, timeoutInSeconds);
                    
            // The copy host id, not the execute host id, is given to createDeploymentRequest.
            // Swapping the two arguments therefore changes that id as well as the map entries.
            return createDeploymentRequest(
                copyHostSapId,
                "ServiceAccessPoint.CopyFile",
                parms);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }

    /**
     * Sends a ServiceAccessPoint.CreateRSACredential request. The pass phrase and both keys go
     * into the parameter map as the given strings, and areDefaultCredentials is stored as a
     * boolean flag.
     */
    public Integer createRSACredentials(
        int sapId,
        String userName,
        String searchKey,
        String passPhrase,
        String publicKey,
        String privateKey,
        boolean areDefaultCredentials)
        throws DcmInteractionException {

        try {
            DERequestParameters parms = new DERequestParameters();
            parms.put(SAP_ID_PARAM_NAME, sapId);
            parms.put(USER_NAME_PARAM_NAME, userName);
            parms.put(SEARCH_KEY_PARAM_NAME, searchKey);
            parms.put(PASS_PHRASE_PARAM_NAME, passPhrase);
            parms.put(PUBLIC_KEY_PARAM_NAME, publicKey);
            parms.put(PRIVATE_KEY_PARAM_NAME, privateKey);
            parms.put(ARE_DEFAULT_CREDENTIALS_PARAM_NAME, areDefaultCredentials);
                    
            return createDeploymentRequest(
                sapId,
                "ServiceAccessPoint.CreateRSACredential",
                parms);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }
    
    
    /**
     * Takes the same fields as createRSACredentials plus a CredentialsID entry, and sends them as
     * ServiceAccessPoint.ReplaceRSACredential.
     */
    public Integer replaceRSACredentials(
        int sapId,
        int credentialsId,
        String userName,
        String searchKey,
        String passPhrase,
        String publicKey,
        String privateKey,
        boolean areDefaultCredentials)
        throws DcmInteractionException {

        try {
            DERequestParameters parms = new DERequestParameters();
            parms.put(SAP_ID_PARAM_NAME, sapId);
            parms.put(CREDENTIALS_ID_PARAM_NAME, credentialsId);
            parms.put(USER_NAME_PARAM_NAME, userName);
            parms.put(SEARCH_KEY_PARAM_NAME, searchKey);
            parms.put(PASS_PHRASE_PARAM_NAME, passPhrase);
            parms.put(PUBLIC_KEY_PARAM_NAME, publicKey);
            parms.put(PRIVATE_KEY_PARAM_NAME, privateKey);
            parms.put(ARE_DEFAULT_CREDENTIALS_PARAM_NAME, areDefaultCredentials);
                    
            return createDeploymentRequest(
                sapId,
                "ServiceAccessPoint.ReplaceRSACredential",
                parms);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }
    
    /**
     * Needs only the access point id and the credentials id, and sends them as
     * ServiceAccessPoint.RemoveRSACredential.
     */
    public Integer removeRSACredentials(
        int sapId,
        int credentialsId)
        throws DcmInteractionException {

        try {
            DERequestParameters parms = new DERequestParameters();
            parms.put(SAP_ID_PARAM_NAME, sapId);
            parms.put(CREDENTIALS_ID_PARAM_NAME, credentialsId);
                    
            return createDeploymentRequest(
                sapId,
                "ServiceAccessPoint.RemoveRSACredential",
                parms);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }
    
    
    
     /**
      * Password variant of credential creation. Instead of RSA key material, it stores password,
      * enablePassword and keyFingerPrint under their own keys, then calls
      * ServiceAccessPoint.CreatePwdCredential.
      */
     public Integer createPasswordCredentials(
        int sapId,
        String userName,
        String searchKey,
        String password,
        String enablePassword,
        String keyFingerPrint,
        boolean areDefaultCredentials)
        throws DcmInteractionException{
         try {
            DERequestParameters parms = new DERequestParameters();
            parms.put(SAP_ID_PARAM_NAME, sapId);
            parms.put(USER_NAME_PARAM_NAME, userName);
            parms.put(SEARCH_KEY_PARAM_NAME, searchKey);
            parms.put(PASSWORD_PARAM_NAME, password);
            parms.put(ENABLE_PASSWORD_PARAM_NAME, enablePassword);
            parms.put(KEY_FINGERPRINT_NAME, keyFingerPrint);
            parms.put(ARE_DEFAULT_CREDENTIALS_PARAM_NAME, areDefaultCredentials);
                    
            return createDeploymentRequest(
                sapId,
                "ServiceAccessPoint.CreatePwdCredential",
                parms);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
     } 
    
    /**
     * Mirrors createPasswordCredentials with an added CredentialsID entry, sent as
     * ServiceAccessPoint.ReplacePwdCredential.
     */
    public Integer replacePasswordCredentials(
        int sapId,
        int credentialsId,
        String userName,
        String searchKey,
        String password,
        String enablePassword,
        String keyFingerPrint,
        boolean areDefaultCredentials)
        throws DcmInteractionException {

        try {
            DERequestParameters parms = new DERequestParameters();
            parms.put(SAP_ID_PARAM_NAME, sapId);
            parms.put(CREDENTIALS_ID_PARAM_NAME, credentialsId);
            parms.put(USER_NAME_PARAM_NAME, userName);
            parms.put(SEARCH_KEY_PARAM_NAME, searchKey);
            parms.put(PASSWORD_PARAM_NAME, password);
            parms.put(ENABLE_PASSWORD_PARAM_NAME, enablePassword);
            parms.put(KEY_FINGERPRINT_NAME, keyFingerPrint);
            parms.put(ARE_DEFAULT_CREDENTIALS_PARAM_NAME, areDefaultCredentials);
                    
            return createDeploymentRequest(
                sapId,
                "ServiceAccessPoint.ReplacePwdCredential",
                parms);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }
    
    /**
     * Builds the same two-entry map as removeRSACredentials and differs only in the workflow name,
     * ServiceAccessPoint.RemovePwdCredential. Because the signatures are identical, mixing up the
     * remove methods is not caught by the compiler.
     */
    public Integer removePasswordCredentials(
        int sapId,
        int credentialsId)
        throws DcmInteractionException {

        try {
            DERequestParameters parms = new DERequestParameters();
            parms.put(SAP_ID_PARAM_NAME, sapId);
            parms.put(CREDENTIALS_ID_PARAM_NAME, credentialsId);
                    
            return createDeploymentRequest(
                sapId,
                "ServiceAccessPoint.RemovePwdCredential",
                parms);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }
    
    
    
    
    /**
     * SNMP credentials carry a community string and a search key in place of a user name and
     * secrets. The request name is ServiceAccessPoint.CreateSNMPCredential.
     */
    public Integer createSNMPCredentials(
        int sapId,
        String community,
        String searchKey,
        boolean areDefaultCredentials)
        throws DcmInteractionException{
        try {
            DERequestParameters parms = new DERequestParameters();
            parms.put(SAP_ID_PARAM_NAME, sapId);
            parms.put(COMMUNITY_PARAM_NAME, community);
            parms.put(SEARCH_KEY_PARAM_NAME, searchKey);
            parms.put(ARE_DEFAULT_CREDENTIALS_PARAM_NAME, areDefaultCredentials);
                    
            return createDeploymentRequest(
                sapId,
                "ServiceAccessPoint.CreateSNMPCredential",
                parms);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    } 
    
    /**
     * Entries are put with the search key before the community, the reverse of
     * createSNMPCredentials. The key names are the same, so only the insertion order differs.
     */
    public Integer replaceSNMPCredentials(
        int sapId,
        int credentialsId,
        String community,
        String searchKey,
        boolean areDefaultCredentials)
        throws DcmInteractionException {

        try {
            DERequestParameters parms = new DERequestParameters();
            parms.put(SAP_ID_PARAM_NAME, sapId);
            parms.put(CREDENTIALS_ID_PARAM_NAME, credentialsId);
            parms.put(SEARCH_KEY_PARAM_NAME, searchKey);
            parms.put(COMMUNITY_PARAM_NAME, community);
            parms.put(ARE_DEFAULT_CREDENTIALS_PARAM_NAME, areDefaultCredentials);
                    
            return createDeploymentRequest(
                sapId,
                "ServiceAccessPoint.ReplaceSNMPCredential",
                parms);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }
    
    /**
     * Last of the three remove operations. It shares their two-entry map and differs only in
     * naming ServiceAccessPoint.RemoveSNMPCredential.
     */
    public Integer removeSNMPCredentials(
        int sapId,
        int credentialsId)
        throws DcmInteractionException {

        try {
            DERequestParameters parms = new DERequestParameters();
            parms.put(SAP_ID_PARAM_NAME, sapId);
            parms.put(CREDENTIALS_ID_PARAM_NAME, credentialsId);
                    
            return createDeploymentRequest(
                sapId,
                "ServiceAccessPoint.RemoveSNMPCredential",
                parms);
        } catch (RuntimeException ex) {
            log.errorMessage(ex);
            throw ex;
        }
    }


}
