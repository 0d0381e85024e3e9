package com.ibm.tivoli.tpm.wsrf.tcwsrfresource.webservice.service;

/**
 * The interface of the SwitchWebserviceService.
 */
public interface SwitchWebserviceService extends java.rmi.Remote {
    /**
     * Each switch operation from here to turnPortOn takes a single String and returns a String,
     * with no dedicated response type.
     */
    public String carryVlanthroughSwitchEndpoint(String resourceName) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException;
    /**
     * Takes XML text, unlike the operations here that take a resource name.
     */
    public String changeSwitchEndpointAttributes(String portPolicyXML) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException;
    public String clearVlanfromSwitchEndpoint(String resourceName) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException;
    /**
     * Takes a subnetwork's resource name rather than a switch or port name. removeVlan takes the
     * same kind of argument.
     */
    public String createVlan(String subnetworkResourceName) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException;
    /**
     * Shares the portPolicyXML input form with changeSwitchEndpointAttributes and movePortToVlan.
     */
    public String movePort(String portPolicyXML) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException;
    public String movePortToVlan(String portPolicyXML) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException;
    public String removeVlan(String subnetworkResourceName) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException;
    /**
     * turnPortOff and turnPortOn take only a resource name, not XML.
     */
    public String turnPortOff(String resourceName) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException;
    public String turnPortOn(String resourceName) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException;
    /**
     * Because the interface extends java.rmi.Remote, every method must keep RemoteException in its
     * throws clause.
     */
    public String create(String resourceXml) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException;
    /**
     * Searches for and returns the first resource of the appropriate type with the given property value.  If no 
     * matching resource is found, returns the empty string.
     * 
     * @param propertyValuePattern -- e.g. resourceName=SwitchXYZ
     */
    public String findReferenceByProperty(String propertyValuePattern) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException;
    /**
     * Returns an array of XML documents, one for each matching entry.
     * @param pagedResultRequest The filtering criteria for the query.
     * @return The list of XML descriptors that meet the filtering criteria.
     */
    public String[] findAll(_findAll pagedResultRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException;
    /**
     * Returns an XML document listing all of the matching entries.  The set of attributes returned is limited to the
     * set of properties that are cacheInRepos and the set of specificfied attributes.
     */
    public String findAllXml(_findAllXml pagedResultRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException;
    /**
     * <p>
     * Fetches the list of property keys where the category is the same as the specified category.
     * </p>
     * 
     * @param categoryID The category that an attribute must have to be included in the output.
     * 
     * @return an array containing the keys of attributes in the specified category that have a value.
     */
    public String[] findDCMPropertyKeysByCategory(int categoryID) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException;
    /**
     * Returns the value of the named property or, if there is no value assigned, the empty string is returned.
     * 
     * @param propertyKey The name of the property whose value is returned.
     * @return The String value of the property or the empty string if it doesn't have a value.
     */
    public String getDCMProperty(String propertyKey) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException;
    /**
     * Takes an XML string where getDCMProperty takes a key, and returns a response type, not a
     * String.
     */
    public _setDCMPropertyResponse setDCMProperty(String resourceXml) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException;
    /**
     * Takes one XML string, as create and setDCMProperty do.
     */
    public _updateAllXmlResponse updateAllXml(String resourceXml) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException;
    /**
     * The parameter shares its type's name. Java keeps type and variable names apart, so this
     * compiles.
     */
    public long lock(_lock _lock) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException;
    /**
     * A primitive long, so the id is never null.
     */
    public _unlockResponse unlock(long processId) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException;
    /**
     * JAXRPCException is unchecked; declaring it forces no catch on callers.
     */
    public _deleteResourceResponse deleteResource(_deleteResource _deleteResource) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException;
}
