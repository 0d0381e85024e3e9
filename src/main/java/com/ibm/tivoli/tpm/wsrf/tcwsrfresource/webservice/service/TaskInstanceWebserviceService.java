package com.ibm.tivoli.tpm.wsrf.tcwsrfresource.webservice.service;

/**
 * The interface of the TaskInstanceWebserviceService.
 */
public interface TaskInstanceWebserviceService extends java.rmi.Remote {
    /**
     * Takes only a resource name, not an XML document. Because the interface extends
     * java.rmi.Remote, every method must keep RemoteException in its throws clause.
     */
    public String cancelInProgress(String resourceName) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException;
    /**
     * The parameter is spelled resourceXML here and resourceXml elsewhere. The spelling makes no
     * difference to Java callers.
     */
    public String execute(String resourceXML) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException;
    /**
     * Takes the new resource as one XML string and returns a String.
     */
    public String create(String resourceXml1) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException;
    /**
     * Searches for and returns the first resource of the appropriate type with the given property value.  If no 
     * matching resource is found, returns the empty string.
     * 
     * @param propertyValuePattern -- e.g. resourceName=PoolXYZ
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
     * <pre>
     *         StopTime<br>
     *         ExecutionStatus
     * </pre>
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
     * Unlike getDCMProperty, which takes a property key, this takes an XML string and returns its
     * own response type, not a String.
     */
    public _setDCMPropertyResponse setDCMProperty(String resourceXml) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException;
    /**
     * Takes one XML string, like create and setDCMProperty.
     */
    public _updateAllXmlResponse updateAllXml(String resourceXml) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException;
    /**
     * The parameter shares its type's name. Java keeps type and variable names apart, so this
     * compiles.
     */
    public long lock(_lock _lock) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException;
    /**
     * The id is a primitive long, so it can never be null.
     */
    public _unlockResponse unlock(long processId) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException;
    /**
     * JAXRPCException is unchecked, so callers are not forced to catch it although it is declared.
     */
    public _deleteResourceResponse deleteResource(_deleteResource _deleteResource) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException;
}
