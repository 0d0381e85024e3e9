/*
 * Declares general device requests: pinging an address, setting and getting named attributes,
 * managing SNMP, password and RSA credentials, running a command and copying a file between two
 * devices. Every method returns an Integer and throws DcmInteractionException on failure.
 * Credentials come in create, remove and replace methods, and remove and replace find the existing
 * credentials by credentialsId.
 */
package com.quasavio.ejb.dcm.interaction;

/**
 * This interface gives Java programmers access to deployment requests on the ServiceAccessPoint
 * component.
 */
public interface IServiceAccessPointComponentProxy {
	public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of Examplesoft\n" + //$NON-NLS-1$
        "5724-F75\n" + //$NON-NLS-1$
        "(C) Copyright Examplesoft Ltd.  2003, 2004, 2005, 2006\n" + //$NON-NLS-1$ 
        "All Rights Reserved\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights -Use, duplication or \n" + //$NON-NLS-1$
        "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$    	
	
	public Integer pingIPAddress(int deviceId, String ipAddress, int numPings, String userAlias) throws DcmInteractionException;
	public Integer setAttribute(int deviceId, String pathName, String attributeName, String attributeValue, String userAlias) throws DcmInteractionException;
	/**
	 * Like the other methods, it returns an Integer, not the attribute's value as a String.
	 */
	public Integer getAttribute(int deviceId, String pathName, String attributeName) throws DcmInteractionException;
	/**
	 * The SNMP credential methods use nodeId where the other methods use deviceId.
	 */
	public Integer createSNMPCredentials(int nodeId, String snmpHostName, String credentialsName, boolean removeExisting) throws DcmInteractionException;
	public Integer removeSNMPCredentials(int nodeId, int credentialsId) throws DcmInteractionException;
	public Integer replaceSNMPCredentials(int nodeId, int credentialsId, String snmpHostName, String credentialsName, boolean removeExisting) throws DcmInteractionException;
	public Integer createPasswordCredentials(int deviceId, String credentialsName, String credentialsUser, String credentialsPassword, String domain, String hostName, boolean createForRDP) throws DcmInteractionException;
	public Integer removePasswordCredentials(int deviceId, int credentialsId) throws DcmInteractionException;
	/**
	 * Takes the same arguments as createPasswordCredentials, with credentialsId inserted second to
	 * pick the credentials being replaced.
	 */
	public Integer replacePasswordCredentials(int deviceId, int credentialsId, String credentialsName, String credentialsUser, String credentialsPassword, String domain, String hostName, boolean createForRDP) throws DcmInteractionException;
	public Integer createRSACredentials(int deviceId, String credentialsName, String credentialsUser, String credentialsRSAKey, String credentialsPassphrase, String hostName, boolean createForRDP) throws DcmInteractionException;
	public Integer removeRSACredentials(int deviceId, int credentialsId) throws DcmInteractionException;
	/**
	 * Unlike createRSACredentials, this takes credentialsPassword before credentialsRSAKey and has
	 * no passphrase argument, so callers must order the arguments to this signature.
	 */
	public Integer replaceRSACredentials(int deviceId, int credentialsId, String credentialsName, String credentialsUser, String credentialsPassword, String credentialsRSAKey, String hostName, boolean createForRDP) throws DcmInteractionException;
	public Integer executeCommand(int deviceId, String command, String userAlias, String displayName, int timeout, String expertOptions) throws DcmInteractionException;	
	/**
	 * The source and target each get their own device id, path, user alias and display name;
	 * createPath and timeout are single values for the whole copy.
	 */
	public Integer copyFile(int sourceDeviceId, String sourcePath, int targetDeviceId, String targetPath, String sourceUserAlias, String sourceDisplayName, String targetUserAlias, String targetDisplayName, boolean createPath, int timeout) throws DcmInteractionException;
}
