/*
 * Exposes the service access point operations through IServiceAccessPointComponentProxy by
 * forwarding every call to one ServiceAccessPointComponentBean held in a field. Each method passes
 * its arguments through in the same order and returns the bean's Integer as is. Nothing is
 * checked, logged or caught here, so DcmInteractionException and runtime exceptions from the bean
 * reach the caller unchanged.
 */
package com.quasavio.ejb.dcm.interaction;

public class ServiceAccessPointComponentProxy
    implements IServiceAccessPointComponentProxy {
    
    /**
     * The bean is created once, when the proxy is constructed, and every call on the same proxy
     * goes through it. Its own class adds only a static logger as state.
     */
    private ServiceAccessPointComponentBean bean = new ServiceAccessPointComponentBean();
    
    public ServiceAccessPointComponentProxy() {
    }


    /**
     * Forwards to the bean's executeCommand, which has already logged and rethrown any runtime
     * failure before it propagates through here.
     */
    public Integer executeCommand(
        int sapId,
        String executeCommand,
        String workingDir,
        String credentialsKey,
        int timeoutInSeconds,
        String treatTimeoutAs)
        throws DcmInteractionException {

        return (
            bean.executeCommand(
                sapId,
                executeCommand,
                workingDir,
                credentialsKey,
                timeoutInSeconds,
                treatTimeoutAs));
    }

    public Integer getAttribute(
        int sapId,
        String attributeName,
        String credentialsKey)
        throws DcmInteractionException {
        return (bean.getAttribute(sapId, attributeName, credentialsKey));
    }

    public Integer setAttribute(
        int sapId,
        String attributeName,
        String attributeValue,
        String attributeType,
        String credentialsKey)
        throws DcmInteractionException {
        // The argument order must match the bean's signature, with attributeValue before
        // attributeType. Both are strings, so a swap would still compile and would store each
        // value under the other's key.
        return (bean.setAttribute(sapId, attributeName, attributeValue, attributeType , credentialsKey));
    }

    public Integer pingIPAddress(
        int sapId,
        String ipAddress,
        int timeout,
        String credentialsKey)
        throws DcmInteractionException {
        // timeout is forwarded unchanged and is stored by the bean under the Timeout key, not
        // TimeoutInSeconds.
        return (bean.pingIPAddress(sapId, ipAddress, timeout, credentialsKey));
    }

    /**
     * The two int ids and the many string arguments of a copy are easy to transpose because
     * several share a type. The call below keeps the bean's exact parameter order.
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

        // copyHostSapId goes first, and it is the id the bean passes to createDeploymentRequest.
        return (bean.copyFile(
            copyHostSapId,
            copyCredentialsKey,
            executeHostSapId,
            executeCredentialsKey,
            sourcePath,
            sourceName,
            destinationPath,
            destinationName,
            clientIsSource,
            timeoutInSeconds));
    }

    public Integer createRSACredentials(
        int sapId,
        String userName,
        String searchKey,
        String passPhrase,
        String publicKey,
        String privateKey,
        boolean areDefaultCredentials)
        throws DcmInteractionException {
        return (
            bean.createRSACredentials(
                sapId,
                userName,
                searchKey,
                passPhrase,
                publicKey,
                privateKey,
                areDefaultCredentials));
    }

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
        return (
            bean.replaceRSACredentials(
                sapId,
                credentialsId,
                userName,
                searchKey,
                passPhrase,
                publicKey,
                privateKey,
                areDefaultCredentials));
    }

    /**
     * Each remove method takes only the access point id and the credentials id and forwards them
     * in that order.
     */
    public Integer removeRSACredentials(int sapId, int credentialsId)
        throws DcmInteractionException {
        return (bean.removeRSACredentials(sapId, credentialsId));
    }

    public Integer createPasswordCredentials(
        int sapId,
        String userName,
        String searchKey,
        String password,
        String enablePassword,
        String keyFingerPrint,
        boolean areDefaultCredentials)
        throws DcmInteractionException {
        return (
            bean.createPasswordCredentials(
                sapId,
                userName,
                searchKey,
                password,
                enablePassword,
                keyFingerPrint,
                areDefaultCredentials));
    }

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
        return (
            bean.replacePasswordCredentials(
                sapId,
                credentialsId,
                userName,
                searchKey,
                password,
                enablePassword,
                keyFingerPrint,
                areDefaultCredentials));
    }

    public Integer removePasswordCredentials(int sapId, int credentialsId)
        throws DcmInteractionException {
        return (bean.removePasswordCredentials(sapId, credentialsId));
    }

    public Integer createSNMPCredentials(
        int sapId,
        String community,
        String searchKey,
        boolean areDefaultCredentials)
        throws DcmInteractionException {
        return (
            bean.createSNMPCredentials(
                sapId,
                community,
                searchKey,
                areDefaultCredentials));
    }

    public Integer replaceSNMPCredentials(
        int sapId,
        int credentialsId,
        String community,
        String searchKey,
        boolean areDefaultCredentials)
        throws DcmInteractionException {
        return (
            bean.replaceSNMPCredentials(
                sapId,
                credentialsId,
                community,
                searchKey,
                areDefaultCredentials));
    }

    /**
     * Like the other methods, this final delegation adds no handling of its own around the bean
     * call.
     */
    public Integer removeSNMPCredentials(int sapId, int credentialsId)
        throws DcmInteractionException {
        return (bean.removeSNMPCredentials(sapId, credentialsId));
    }


}
