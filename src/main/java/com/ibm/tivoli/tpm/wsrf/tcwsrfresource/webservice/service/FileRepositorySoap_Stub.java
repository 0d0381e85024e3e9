/*
 * Calls a remote SOAP service's operations (file transfer, share mounting, publishing, lookups,
 * locking and resource deletion) through the javax.microedition.xml.rpc Operation API, and passes
 * WS-Resource lifetime and property calls to two proxy objects built in the constructor. Each
 * service method takes the same path: fetch or build the request and response Element
 * descriptions, which are cached in typeMap under "__ELEM_<name>" keys, create an Operation, call
 * setProperties to copy the property table onto it with a per-call SOAPAction, then invoke it and
 * convert the reply. The property table starts with the endpoint address and a WSDL_STYLE value.
 * _setProperty can change only names listed in the static propertyNames vector. The table and
 * typeMap are instance fields shared by every call made on one stub.
 */
package com.ibm.tivoli.tpm.wsrf.tcwsrfresource.webservice.service;

import com.ibm.wsaddressing.wsspi.EndpointReference;
import com.ibm.wsrf.client.proxy.wsrlt.ResourceLifeTimeClientProxy;
import com.ibm.wsrf.client.proxy.wsrlt.SetTerminationTimeResponse;
import com.ibm.wsrf.client.proxy.wsrp.InsertProperty;
import com.ibm.wsrf.client.proxy.wsrp.ResourcePropertiesClientProxy;
import com.ibm.wsrf.client.proxy.wsrp.ResourceProperty;
import com.ibm.wsrf.client.proxy.wsrp.ResourcePropertyResponse;
import com.ibm.wsrf.client.proxy.wsrp.UpdateProperty;
import com.ibm.wsrf.client.proxy.wsrp.stub.QueryResourcePropertiesResponse;
import com.ibm.wsrf.common.exception.DeserializationException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.xml.rpc.Element;
import javax.microedition.xml.rpc.Operation;
import javax.microedition.xml.rpc.Type;
import javax.xml.namespace.QName;

/**
 * One instance talks to one endpoint. setProperties writes the SOAPAction into the shared table
 * before each call, and nothing here synchronizes that. Callers that use one stub from several
 * threads must order the calls themselves, or one call may send another's SOAPAction.
 */
public class FileRepositorySoap_Stub implements javax.xml.rpc.Stub, FileRepositoryWebserviceService{


    /**
     * Serves the four resource-property calls (get, get multiple, set, query). It is created once
     * in the constructor and reused by every such call.
     */
    private ResourcePropertiesClientProxy resourcePropertiesClientProxy = null;
    /**
     * Serves create, set-termination-time and destroy. Like the properties proxy, it is created in
     * the constructor and never replaced.
     */
    private ResourceLifeTimeClientProxy   resourceLifeTimeClientProxy   = null;
    private boolean enableSecurity                                    = false;

    /**
     * Registers the accepted property names, seeds the table with the given endpoint and the
     * document style, and builds both WS-Resource proxies. endpointURI must not be null, because
     * Hashtable rejects null values and the put below would throw NullPointerException. The
     * endpoint later becomes the prefix of every SOAPAction value.
     */
    public FileRepositorySoap_Stub(String endpointURI) {
        

        // propertyNames is static, so these names go into one vector shared by every stub. Each
        // new instance appends the six names again, and the contains-based checks give the same
        // answer with the repeats.
        propertyNames.addElement("javax.xml.rpc.service.endpoint.address");
        propertyNames.addElement("javax.xml.rpc.security.auth.username");
        propertyNames.addElement("javax.xml.rpc.security.auth.password");
        // session.maintain is the only accepted name whose value is converted from a Boolean when
        // it is copied onto an Operation.
        propertyNames.addElement("javax.xml.rpc.session.maintain");
        // This added to allow for the WSDL_STYLE property to be set
        propertyNames.addElement("WSDL_STYLE"); 
        // Listed so that _getProperty can read back the SOAPAction built for the latest call.
        // setProperties overwrites this entry before each invocation, so a value stored here
        // through _setProperty never reaches an Operation.
        propertyNames.addElement("javax.xml.rpc.soap.http.soapaction.uri");
        
        // Until _setProperty adds more, only the endpoint and WSDL_STYLE are present. Username,
        // password and session entries reach an Operation only after they are set.
        properties = new Hashtable();
        
        properties.put("javax.xml.rpc.service.endpoint.address", endpointURI);
        // Sent to every Operation along with the other entries. _setProperty can replace it
        // because WSDL_STYLE is in the accepted name list.
        properties.put("WSDL_STYLE","DOCUMENT_NON_WRAP_STYLE");
        
        
        // Initialize Proxies for WS-Resource related operations
        resourcePropertiesClientProxy = new ResourcePropertiesClientProxy();
        resourceLifeTimeClientProxy   = new ResourceLifeTimeClientProxy();
    }

    public Operation operation = null;
    /**
     * Cache of Element descriptions keyed "__ELEM_<operation>" and "__ELEM_<operation>Response".
     * Each pair is filled on the first call of its operation and reused afterwards. The same table
     * is also handed to the populateTypeMap calls of the request and response classes.
     */
    public Hashtable typeMap = new Hashtable();
    /**
     * Values are copied onto each Operation. Every value must be a String except session.maintain,
     * which must be a Boolean; otherwise the casts in setPropertiesOnOperation throw
     * ClassCastException at the next call.
     */
    public Hashtable properties = new Hashtable();
    /**
     * Names accepted by _setProperty and _getProperty. It is filled only by the constructor, so
     * before any stub has been built, both methods reject every name.
     */
    static public Vector propertyNames = new Vector();

    /**
     * Stores a value only for a listed name and throws JAXRPCException for any other name. A null
     * value throws NullPointerException from Hashtable. The new value takes effect at the next
     * service call, because setProperties copies the whole table onto each new Operation.
     */
    public void _setProperty(String name, Object value) throws javax.xml.rpc.JAXRPCException {
        if(propertyNames.contains(name))
            properties.put(name,value);
        else
            throw new javax.xml.rpc.JAXRPCException("property not supported: " + name);
    }

    /**
     * Builds the SOAPAction, stores it in the shared table, then copies the whole table onto the
     * Operation. Each service method calls this after Operation.newInstance and before invoke, so
     * the Operation carries the endpoint, style and credentials when it is sent.
     */
    private void setProperties(Operation operation, String operationName) throws javax.xml.rpc.JAXRPCException {

        // The address is read fresh on every call. An endpoint value ending in ".../svc" with
        // operationName "putFile" gives ".../svc/putFile". Changing the endpoint through
        // _setProperty therefore changes both the target and the SOAPAction of later calls.
        String soapactionURIProperty = properties.get("javax.xml.rpc.service.endpoint.address") + "/" + operationName;
        // Kept in the shared table rather than set only on the Operation. A later _getProperty of
        // the soapaction name returns the value for the most recent operation.
        properties.put("javax.xml.rpc.soap.http.soapaction.uri",soapactionURIProperty);
        setPropertiesOnOperation(operation);
    }
    /**
     * Returns the stored value for a listed name. It returns null when the name is listed but
     * never set, such as the username before any _setProperty. Unlisted names throw
     * JAXRPCException.
     */
    public Object _getProperty(String name) throws javax.xml.rpc.JAXRPCException {
        if(propertyNames.contains(name))
            return properties.get(name);
        else
            throw new javax.xml.rpc.JAXRPCException("property not supported: " + name);
    }

    
    //
    // Helper method to iterate through the properties and set them on the operation.
    // The property javax.xml.rpc.session.maintain is held as a Boolean and is passed
    // on in its string form.
    //
    private void setPropertiesOnOperation(Operation operation) throws javax.xml.rpc.JAXRPCException {
        // Copies every entry, including the computed SOAPAction and the WSDL_STYLE seed. The
        // Hashtable enumeration order is unspecified, and each key is set once per call, so order
        // does not change the result.
        Enumeration iterator = properties.keys();

        while (iterator.hasMoreElements()) {
            String s = (String) iterator.nextElement();
            // Operation.setProperty takes String values, so the Boolean session flag is passed as
            // "true" or "false".
            if (s.equals("javax.xml.rpc.session.maintain")){
                operation.setProperty(s, ((Boolean)properties.get(s)).toString());
            }else{
                // Any other value is cast directly to String. A non-String stored through
                // _setProperty fails here with ClassCastException.
                operation.setProperty(s, (String) properties.get(s));
            }
        }
    }

    /**
     * The lifetime and resource-property calls pass the caller's from and to endpoint references
     * straight to a proxy. They use none of this stub's property table, typeMap or SOAPAction, so
     * _setProperty has no effect on them.
     */
    public SetTerminationTimeResponse setTerminationTime(com.ibm.wsrf.client.proxy.wsrlt.stub.SetTerminationTime setTerminationTimeRequest,
                                                         EndpointReference fromEPR, 
                                                         EndpointReference toEPR) throws java.rmi.RemoteException, 
                                                                                         javax.xml.rpc.JAXRPCException {
        return resourceLifeTimeClientProxy.setTerminationTime(setTerminationTimeRequest, fromEPR, toEPR);
    }

    /**
     * Goes through the lifetime proxy with the same two references and returns nothing. Any
     * exception the proxy throws reaches the caller unchanged.
     */
    public void destroy(EndpointReference fromEPR, 
                        EndpointReference toEPR) throws java.rmi.RemoteException, 
                                                        javax.xml.rpc.JAXRPCException {
        resourceLifeTimeClientProxy.destroy(fromEPR, toEPR);
    }

    /**
     * Fetches one resource property through the properties proxy. DeserializationException in the
     * throws clause is passed on from that proxy call, with no handling here.
     */
    public ResourcePropertyResponse getResourceProperty(ResourceProperty resourceProperty,
                                                        EndpointReference fromEPR, 
                                                        EndpointReference toEPR) throws java.rmi.RemoteException, 
                                                                                        javax.xml.rpc.JAXRPCException, 
                                                                                        DeserializationException {
        return resourcePropertiesClientProxy.getResourceProperty(resourceProperty, fromEPR, toEPR);
    }

    /**
     * Returns the proxy's response array as it is, with no copying, filtering or reordering here.
     */
    public ResourcePropertyResponse[] getMultipleResourceProperties(ResourceProperty[] resourceProperties, 
                                                                    EndpointReference fromEPR, 
                                                                    EndpointReference toEPR) throws java.rmi.RemoteException, 
                                                                                                    javax.xml.rpc.JAXRPCException, 
                                                                                                    DeserializationException {
        return resourcePropertiesClientProxy.getMultipleResourceProperties(resourceProperties, 
                                                                           fromEPR, toEPR);
    }

    /**
     * Sends the inserts, the updates and the QName to delete together in a single proxy call, in
     * that argument order.
     */
    public void setResourceProperties(InsertProperty[] insertProperties, 
                                      UpdateProperty[] updateProperties, 
                                      QName deleteQName, EndpointReference fromEPR, 
                                      EndpointReference toEPR) throws java.rmi.RemoteException, 
                                                                      javax.xml.rpc.JAXRPCException {
        resourcePropertiesClientProxy.setResourceProperties(insertProperties, 
                                                            updateProperties, 
                                                            deleteQName, fromEPR, 
                                                            toEPR);
    }

    /**
     * Passes the query expression and its dialect string through unchanged and returns the proxy's
     * response object.
     */
    public QueryResourcePropertiesResponse queryResourceProperties(String expression, 
                                                                   String dialect, 
                                                                   EndpointReference fromEPR, 
                                                                   EndpointReference toEPR) throws java.rmi.RemoteException, 
                                                                                                   javax.xml.rpc.JAXRPCException {
        return resourcePropertiesClientProxy.queryResourceProperties(expression, 
                                                                     dialect, 
                                                                     fromEPR, 
                                                                     toEPR);
    }

    /**
     * Creates a resource from the DOM configuration element and the initial termination time. It
     * returns the EndpointReference the lifetime proxy produces.
     */
    public EndpointReference createWSResource(org.w3c.dom.Element configInfo, 
                                              java.util.Date initTermTime, 
                                              EndpointReference fromEPR, 
                                              EndpointReference toEPR) throws java.rmi.RemoteException, 
                                                                              javax.xml.rpc.JAXRPCException {
        return resourceLifeTimeClientProxy.createWSResource(configInfo, initTermTime, fromEPR, toEPR);
    }

    /**
     * Sends one string and returns one string. The first call builds optional, nillable string
     * Elements for the request and response and caches them; later calls reuse them. The reply
     * Object is cast to String, so a null reply object gives null.
     */
    public String getFile(String _getFileRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {

        Element __ELEM_getFile = null, __ELEM_getFileResponse = null;
        // Only the request key is checked. The else branch always stores both keys together, so
        // the response Element is present whenever the request Element is.
        if(typeMap.containsKey("__ELEM_getFile")) {
            __ELEM_getFile = (Element)typeMap.get("__ELEM_getFile");
            __ELEM_getFileResponse = (Element)typeMap.get("__ELEM_getFileResponse");
        }
        else {
            QName __QNAME_getFile = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "getFile");
            // The arguments are QName, type, minOccurs 0, maxOccurs 1 and nillable true, so the
            // string may be absent or nil; a null argument is still accepted.
            __ELEM_getFile = new Element(__QNAME_getFile, Type.STRING, 0, 1, true);
            QName __QNAME_getFileResponse = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "getFileResponse");
            __ELEM_getFileResponse = new Element(__QNAME_getFileResponse, Type.STRING, 0, 1, true);
            typeMap.put("__ELEM_getFile", __ELEM_getFile);
            typeMap.put("__ELEM_getFileResponse", __ELEM_getFileResponse);
        }
        // The Operation is named in the empty namespace, while its body elements carry the service
        // namespace.
        QName __QNAME_getFile = new QName("", "getFile");
        Object inputObjects = _getFileRequest;
        Operation operation = Operation.newInstance(__QNAME_getFile, 
                                                    __ELEM_getFile, 
                                                    __ELEM_getFileResponse);
        // Must follow newInstance and precede invoke. Here the SOAPAction becomes the endpoint
        // followed by "/getFile".
        setProperties(operation,"getFile");
        // invoke takes the single request value and returns the reply content as a plain Object,
        // which the next line narrows.
        Object returnObject = operation.invoke(inputObjects);

        return (String)returnObject;

    }

    /**
     * Follows the same string-in, string-out flow as getFile. Only the element names, the cache
     * keys and the "/mountShare" SOAPAction suffix differ.
     */
    public String mountShare(String _mountShareRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {

        Element __ELEM_mountShare = null, __ELEM_mountShareResponse = null;
        // Reuses the "__ELEM_mountShare" pair after the first call, so these descriptions are
        // built once per stub.
        if(typeMap.containsKey("__ELEM_mountShare")) {
            __ELEM_mountShare = (Element)typeMap.get("__ELEM_mountShare");
            __ELEM_mountShareResponse = (Element)typeMap.get("__ELEM_mountShareResponse");
        }
        else {
            QName __QNAME_mountShare = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "mountShare");
            __ELEM_mountShare = new Element(__QNAME_mountShare, Type.STRING, 0, 1, true);
            QName __QNAME_mountShareResponse = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "mountShareResponse");
            __ELEM_mountShareResponse = new Element(__QNAME_mountShareResponse, Type.STRING, 0, 1, true);
            typeMap.put("__ELEM_mountShare", __ELEM_mountShare);
            typeMap.put("__ELEM_mountShareResponse", __ELEM_mountShareResponse);
        }
        QName __QNAME_mountShare = new QName("", "mountShare");
        Object inputObjects = _mountShareRequest;
        Operation operation = Operation.newInstance(__QNAME_mountShare, 
                                                    __ELEM_mountShare, 
                                                    __ELEM_mountShareResponse);
        // SOAPAction becomes the endpoint plus "/mountShare"; the table entry keeps that value
        // until the next call.
        setProperties(operation,"mountShare");
        Object returnObject = operation.invoke(inputObjects);

        return (String)returnObject;

    }

    /**
     * Follows the string-to-string flow with "publish" elements. A null argument travels as the
     * nillable request.
     */
    public String publish(String _publishRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {

        Element __ELEM_publish = null, __ELEM_publishResponse = null;
        if(typeMap.containsKey("__ELEM_publish")) {
            __ELEM_publish = (Element)typeMap.get("__ELEM_publish");
            __ELEM_publishResponse = (Element)typeMap.get("__ELEM_publishResponse");
        }
        else {
            QName __QNAME_publish = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "publish");
            __ELEM_publish = new Element(__QNAME_publish, Type.STRING, 0, 1, true);
            QName __QNAME_publishResponse = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "publishResponse");
            __ELEM_publishResponse = new Element(__QNAME_publishResponse, Type.STRING, 0, 1, true);
            typeMap.put("__ELEM_publish", __ELEM_publish);
            typeMap.put("__ELEM_publishResponse", __ELEM_publishResponse);
        }
        QName __QNAME_publish = new QName("", "publish");
        Object inputObjects = _publishRequest;
        Operation operation = Operation.newInstance(__QNAME_publish, 
                                                    __ELEM_publish, 
                                                    __ELEM_publishResponse);
        // Sets the SOAPAction suffix "/publish" and copies all stub properties before sending.
        setProperties(operation,"publish");
        Object returnObject = operation.invoke(inputObjects);

        return (String)returnObject;

    }

    /**
     * Follows the string-to-string flow with "putFile" elements. The reply string is returned
     * without conversion.
     */
    public String putFile(String _putFileRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {

        Element __ELEM_putFile = null, __ELEM_putFileResponse = null;
        if(typeMap.containsKey("__ELEM_putFile")) {
            __ELEM_putFile = (Element)typeMap.get("__ELEM_putFile");
            __ELEM_putFileResponse = (Element)typeMap.get("__ELEM_putFileResponse");
        }
        else {
            QName __QNAME_putFile = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "putFile");
            __ELEM_putFile = new Element(__QNAME_putFile, Type.STRING, 0, 1, true);
            QName __QNAME_putFileResponse = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "putFileResponse");
            __ELEM_putFileResponse = new Element(__QNAME_putFileResponse, Type.STRING, 0, 1, true);
            typeMap.put("__ELEM_putFile", __ELEM_putFile);
            typeMap.put("__ELEM_putFileResponse", __ELEM_putFileResponse);
        }
        QName __QNAME_putFile = new QName("", "putFile");
        Object inputObjects = _putFileRequest;
        Operation operation = Operation.newInstance(__QNAME_putFile, 
                                                    __ELEM_putFile, 
                                                    __ELEM_putFileResponse);
        // SOAPAction becomes the endpoint plus "/putFile".
        setProperties(operation,"putFile");
        Object returnObject = operation.invoke(inputObjects);

        return (String)returnObject;

    }

    /**
     * Follows the string-to-string flow with "removeFile" request and response elements, cached on
     * first use.
     */
    public String removeFile(String _removeFileRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {

        Element __ELEM_removeFile = null, __ELEM_removeFileResponse = null;
        if(typeMap.containsKey("__ELEM_removeFile")) {
            __ELEM_removeFile = (Element)typeMap.get("__ELEM_removeFile");
            __ELEM_removeFileResponse = (Element)typeMap.get("__ELEM_removeFileResponse");
        }
        else {
            QName __QNAME_removeFile = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "removeFile");
            __ELEM_removeFile = new Element(__QNAME_removeFile, Type.STRING, 0, 1, true);
            QName __QNAME_removeFileResponse = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "removeFileResponse");
            __ELEM_removeFileResponse = new Element(__QNAME_removeFileResponse, Type.STRING, 0, 1, true);
            typeMap.put("__ELEM_removeFile", __ELEM_removeFile);
            typeMap.put("__ELEM_removeFileResponse", __ELEM_removeFileResponse);
        }
        QName __QNAME_removeFile = new QName("", "removeFile");
        Object inputObjects = _removeFileRequest;
        Operation operation = Operation.newInstance(__QNAME_removeFile, 
                                                    __ELEM_removeFile, 
                                                    __ELEM_removeFileResponse);
        // SOAPAction becomes the endpoint plus "/removeFile".
        setProperties(operation,"removeFile");
        Object returnObject = operation.invoke(inputObjects);

        return (String)returnObject;

    }

    /**
     * Follows the string-to-string flow with "unPublish" elements. Note the capital P in both the
     * element names and the SOAPAction suffix.
     */
    public String unPublish(String _unPublishRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {

        Element __ELEM_unPublish = null, __ELEM_unPublishResponse = null;
        if(typeMap.containsKey("__ELEM_unPublish")) {
            __ELEM_unPublish = (Element)typeMap.get("__ELEM_unPublish");
            __ELEM_unPublishResponse = (Element)typeMap.get("__ELEM_unPublishResponse");
        }
        else {
            QName __QNAME_unPublish = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "unPublish");
            __ELEM_unPublish = new Element(__QNAME_unPublish, Type.STRING, 0, 1, true);
            QName __QNAME_unPublishResponse = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "unPublishResponse");
            __ELEM_unPublishResponse = new Element(__QNAME_unPublishResponse, Type.STRING, 0, 1, true);
            typeMap.put("__ELEM_unPublish", __ELEM_unPublish);
            typeMap.put("__ELEM_unPublishResponse", __ELEM_unPublishResponse);
        }
        QName __QNAME_unPublish = new QName("", "unPublish");
        Object inputObjects = _unPublishRequest;
        Operation operation = Operation.newInstance(__QNAME_unPublish, 
                                                    __ELEM_unPublish, 
                                                    __ELEM_unPublishResponse);
        // SOAPAction becomes the endpoint plus "/unPublish", which matches the operation name
        // exactly.
        setProperties(operation,"unPublish");
        Object returnObject = operation.invoke(inputObjects);

        return (String)returnObject;

    }

    /**
     * Follows the string-to-string flow with "unmountShare" elements, which are separate from the
     * mountShare cache entries.
     */
    public String unmountShare(String _unmountShareRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {

        Element __ELEM_unmountShare = null, __ELEM_unmountShareResponse = null;
        if(typeMap.containsKey("__ELEM_unmountShare")) {
            __ELEM_unmountShare = (Element)typeMap.get("__ELEM_unmountShare");
            __ELEM_unmountShareResponse = (Element)typeMap.get("__ELEM_unmountShareResponse");
        }
        else {
            QName __QNAME_unmountShare = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "unmountShare");
            __ELEM_unmountShare = new Element(__QNAME_unmountShare, Type.STRING, 0, 1, true);
            QName __QNAME_unmountShareResponse = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "unmountShareResponse");
            __ELEM_unmountShareResponse = new Element(__QNAME_unmountShareResponse, Type.STRING, 0, 1, true);
            typeMap.put("__ELEM_unmountShare", __ELEM_unmountShare);
            typeMap.put("__ELEM_unmountShareResponse", __ELEM_unmountShareResponse);
        }
        QName __QNAME_unmountShare = new QName("", "unmountShare");
        Object inputObjects = _unmountShareRequest;
        Operation operation = Operation.newInstance(__QNAME_unmountShare, 
                                                    __ELEM_unmountShare, 
                                                    __ELEM_unmountShareResponse);
        // SOAPAction becomes the endpoint plus "/unmountShare".
        setProperties(operation,"unmountShare");
        Object returnObject = operation.invoke(inputObjects);

        return (String)returnObject;

    }

    /**
     * Follows the string-to-string flow with "create" elements. It does not touch the lifetime
     * proxy used by createWSResource.
     */
    public String create(String _createRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {

        Element __ELEM_create = null, __ELEM_createResponse = null;
        if(typeMap.containsKey("__ELEM_create")) {
            __ELEM_create = (Element)typeMap.get("__ELEM_create");
            __ELEM_createResponse = (Element)typeMap.get("__ELEM_createResponse");
        }
        else {
            QName __QNAME_create = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "create");
            __ELEM_create = new Element(__QNAME_create, Type.STRING, 0, 1, true);
            QName __QNAME_createResponse = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "createResponse");
            __ELEM_createResponse = new Element(__QNAME_createResponse, Type.STRING, 0, 1, true);
            typeMap.put("__ELEM_create", __ELEM_create);
            typeMap.put("__ELEM_createResponse", __ELEM_createResponse);
        }
        QName __QNAME_create = new QName("", "create");
        Object inputObjects = _createRequest;
        Operation operation = Operation.newInstance(__QNAME_create, 
                                                    __ELEM_create, 
                                                    __ELEM_createResponse);
        // SOAPAction becomes the endpoint plus "/create".
        setProperties(operation,"create");
        Object returnObject = operation.invoke(inputObjects);

        return (String)returnObject;

    }

    /**
     * Follows the string-to-string flow with "findReferenceByProperty" elements and returns the
     * reply string as it is.
     */
    public String findReferenceByProperty(String _findReferenceByPropertyRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {

        Element __ELEM_findReferenceByProperty = null, __ELEM_findReferenceByPropertyResponse = null;
        if(typeMap.containsKey("__ELEM_findReferenceByProperty")) {
            __ELEM_findReferenceByProperty = (Element)typeMap.get("__ELEM_findReferenceByProperty");
            __ELEM_findReferenceByPropertyResponse = (Element)typeMap.get("__ELEM_findReferenceByPropertyResponse");
        }
        else {
            QName __QNAME_findReferenceByProperty = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "findReferenceByProperty");
            __ELEM_findReferenceByProperty = new Element(__QNAME_findReferenceByProperty, Type.STRING, 0, 1, true);
            QName __QNAME_findReferenceByPropertyResponse = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "findReferenceByPropertyResponse");
            __ELEM_findReferenceByPropertyResponse = new Element(__QNAME_findReferenceByPropertyResponse, Type.STRING, 0, 1, true);
            typeMap.put("__ELEM_findReferenceByProperty", __ELEM_findReferenceByProperty);
            typeMap.put("__ELEM_findReferenceByPropertyResponse", __ELEM_findReferenceByPropertyResponse);
        }
        QName __QNAME_findReferenceByProperty = new QName("", "findReferenceByProperty");
        Object inputObjects = _findReferenceByPropertyRequest;
        Operation operation = Operation.newInstance(__QNAME_findReferenceByProperty, 
                                                    __ELEM_findReferenceByProperty, 
                                                    __ELEM_findReferenceByPropertyResponse);
        // SOAPAction becomes the endpoint plus "/findReferenceByProperty".
        setProperties(operation,"findReferenceByProperty");
        Object returnObject = operation.invoke(inputObjects);

        return (String)returnObject;

    }

    /**
     * Takes a structured request and returns a string array. On the first call,
     * _findAll.populateTypeMap supplies the request Type and is given the shared typeMap. The
     * response string Element has maxOccurs -1, the library's unbounded marker, so the reply is a
     * repeated string that is cast to String[].
     */
    public String[] findAll(_findAll _findAllRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {

        Element __ELEM_findAll = null, __ELEM_findAllResponse = null;
        if(typeMap.containsKey("__ELEM_findAll")) {
            __ELEM_findAll = (Element)typeMap.get("__ELEM_findAll");
            __ELEM_findAllResponse = (Element)typeMap.get("__ELEM_findAllResponse");
        }
        else {
            Type inputTypes = _findAll.populateTypeMap(null, typeMap);
            Type __TYPE_findAll = inputTypes;
            QName __QNAME_findAllResponse = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "findAllResponse");
            __ELEM_findAllResponse = new Element(__QNAME_findAllResponse, Type.STRING, 0, -1, true);
            QName __QNAME_findAll = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "findAll");
            // The request element must occur exactly once (1..1) and is not nillable, unlike the
            // 0..1 nillable string requests.
            __ELEM_findAll = new Element(__QNAME_findAll, __TYPE_findAll, 1, 1, false);
            typeMap.put("__ELEM_findAll", __ELEM_findAll);
            typeMap.put("__ELEM_findAllResponse", __ELEM_findAllResponse);
        }
        QName __QNAME_findAll = new QName("", "findAll");
        // A non-null request is converted by serialize() into the value handed to invoke. A null
        // request is passed as null without serializing.
        Object inputObjects = _findAllRequest != null ? _findAllRequest.serialize() : null;
        Operation operation = Operation.newInstance(__QNAME_findAll, 
                                                    __ELEM_findAll, 
                                                    __ELEM_findAllResponse);
        setProperties(operation,"findAll");
        Object returnObject = operation.invoke(inputObjects);

        // Cast directly, with no per-element conversion here.
        return (String[])returnObject;

    }

    /**
     * Builds the request side as findAll does, through _findAllXml.populateTypeMap on first use.
     * The reply is a single optional nillable string rather than an array.
     */
    public String findAllXml(_findAllXml _findAllXmlRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {

        Element __ELEM_findAllXml = null, __ELEM_findAllXmlResponse = null;
        if(typeMap.containsKey("__ELEM_findAllXml")) {
            __ELEM_findAllXml = (Element)typeMap.get("__ELEM_findAllXml");
            __ELEM_findAllXmlResponse = (Element)typeMap.get("__ELEM_findAllXmlResponse");
        }
        else {
            Type inputTypes = _findAllXml.populateTypeMap(null, typeMap);
            Type __TYPE_findAllXml = inputTypes;
            QName __QNAME_findAllXmlResponse = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "findAllXmlResponse");
            __ELEM_findAllXmlResponse = new Element(__QNAME_findAllXmlResponse, Type.STRING, 0, 1, true);
            QName __QNAME_findAllXml = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "findAllXml");
            __ELEM_findAllXml = new Element(__QNAME_findAllXml, __TYPE_findAllXml, 1, 1, false);
            typeMap.put("__ELEM_findAllXml", __ELEM_findAllXml);
            typeMap.put("__ELEM_findAllXmlResponse", __ELEM_findAllXmlResponse);
        }
        QName __QNAME_findAllXml = new QName("", "findAllXml");
        // Same null rule as findAll: a null request is passed to invoke as null, and anything else
        // is passed as its serialized form.
        Object inputObjects = _findAllXmlRequest != null ? _findAllXmlRequest.serialize() : null;
        Operation operation = Operation.newInstance(__QNAME_findAllXml, 
                                                    __ELEM_findAllXml, 
                                                    __ELEM_findAllXmlResponse);
        setProperties(operation,"findAllXml");
        Object returnObject = operation.invoke(inputObjects);

        return (String)returnObject;

    }

    /**
     * Sends an int and returns a string array. The int request element is 0..1 and not nillable,
     * and the response again uses maxOccurs -1 for a repeated string.
     */
    public String[] findDCMPropertyKeysByCategory(int _findDCMPropertyKeysByCategoryRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {

        Element __ELEM_findDCMPropertyKeysByCategory = null, __ELEM_findDCMPropertyKeysByCategoryResponse = null;
        if(typeMap.containsKey("__ELEM_findDCMPropertyKeysByCategory")) {
            __ELEM_findDCMPropertyKeysByCategory = (Element)typeMap.get("__ELEM_findDCMPropertyKeysByCategory");
            __ELEM_findDCMPropertyKeysByCategoryResponse = (Element)typeMap.get("__ELEM_findDCMPropertyKeysByCategoryResponse");
        }
        else {
            QName __QNAME_findDCMPropertyKeysByCategory = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "findDCMPropertyKeysByCategory");
            __ELEM_findDCMPropertyKeysByCategory = new Element(__QNAME_findDCMPropertyKeysByCategory, Type.INT, 0, 1, false);
            QName __QNAME_findDCMPropertyKeysByCategoryResponse = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "findDCMPropertyKeysByCategoryResponse");
            __ELEM_findDCMPropertyKeysByCategoryResponse = new Element(__QNAME_findDCMPropertyKeysByCategoryResponse, Type.STRING, 0, -1, true);
            typeMap.put("__ELEM_findDCMPropertyKeysByCategory", __ELEM_findDCMPropertyKeysByCategory);
            typeMap.put("__ELEM_findDCMPropertyKeysByCategoryResponse", __ELEM_findDCMPropertyKeysByCategoryResponse);
        }
        QName __QNAME_findDCMPropertyKeysByCategory = new QName("", "findDCMPropertyKeysByCategory");
        // invoke takes an Object, so the primitive is boxed; a category of 3 goes out as Integer
        // 3.
        Object inputObjects = new Integer(_findDCMPropertyKeysByCategoryRequest);
        Operation operation = Operation.newInstance(__QNAME_findDCMPropertyKeysByCategory, 
                                                    __ELEM_findDCMPropertyKeysByCategory, 
                                                    __ELEM_findDCMPropertyKeysByCategoryResponse);
        setProperties(operation,"findDCMPropertyKeysByCategory");
        Object returnObject = operation.invoke(inputObjects);

        // The repeated-string reply is cast to String[], the same as in findAll.
        return (String[])returnObject;

    }

    /**
     * Follows the string-to-string flow with "getDCMProperty" elements, cached under
     * "__ELEM_getDCMProperty".
     */
    public String getDCMProperty(String _getDCMPropertyRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {

        Element __ELEM_getDCMProperty = null, __ELEM_getDCMPropertyResponse = null;
        if(typeMap.containsKey("__ELEM_getDCMProperty")) {
            __ELEM_getDCMProperty = (Element)typeMap.get("__ELEM_getDCMProperty");
            __ELEM_getDCMPropertyResponse = (Element)typeMap.get("__ELEM_getDCMPropertyResponse");
        }
        else {
            QName __QNAME_getDCMProperty = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "getDCMProperty");
            __ELEM_getDCMProperty = new Element(__QNAME_getDCMProperty, Type.STRING, 0, 1, true);
            QName __QNAME_getDCMPropertyResponse = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "getDCMPropertyResponse");
            __ELEM_getDCMPropertyResponse = new Element(__QNAME_getDCMPropertyResponse, Type.STRING, 0, 1, true);
            typeMap.put("__ELEM_getDCMProperty", __ELEM_getDCMProperty);
            typeMap.put("__ELEM_getDCMPropertyResponse", __ELEM_getDCMPropertyResponse);
        }
        QName __QNAME_getDCMProperty = new QName("", "getDCMProperty");
        Object inputObjects = _getDCMPropertyRequest;
        Operation operation = Operation.newInstance(__QNAME_getDCMProperty, 
                                                    __ELEM_getDCMProperty, 
                                                    __ELEM_getDCMPropertyResponse);
        // SOAPAction becomes the endpoint plus "/getDCMProperty".
        setProperties(operation,"getDCMProperty");
        Object returnObject = operation.invoke(inputObjects);

        return (String)returnObject;

    }

    /**
     * Sends a string but receives a structured reply. On first use, the response Type comes from
     * _setDCMPropertyResponse.populateTypeMap, which is given the shared typeMap. The raw reply is
     * then read into a new response object.
     */
    public _setDCMPropertyResponse setDCMProperty(String _setDCMPropertyRequest) throws java.rmi.RemoteException, 
                                                                                        javax.xml.rpc.JAXRPCException {

        Element __ELEM_setDCMProperty = null, __ELEM_setDCMPropertyResponse = null;
        if(typeMap.containsKey("__ELEM_setDCMProperty")) {
            __ELEM_setDCMProperty = (Element)typeMap.get("__ELEM_setDCMProperty");
            __ELEM_setDCMPropertyResponse = (Element)typeMap.get("__ELEM_setDCMPropertyResponse");
        }
        else {
            QName __QNAME_setDCMProperty = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "setDCMProperty");
            __ELEM_setDCMProperty = new Element(__QNAME_setDCMProperty, Type.STRING, 0, 1, true);
            Type outTypes = _setDCMPropertyResponse.populateTypeMap(null, typeMap);
            Type __TYPE_setDCMPropertyResponse = outTypes;
            QName __QNAME_setDCMPropertyResponse = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "setDCMPropertyResponse");
            // The response element must occur once and is not nillable, while the request string
            // stays optional and nillable.
            __ELEM_setDCMPropertyResponse = new Element(__QNAME_setDCMPropertyResponse, __TYPE_setDCMPropertyResponse, 1, 1, false);
            typeMap.put("__ELEM_setDCMProperty", __ELEM_setDCMProperty);
            typeMap.put("__ELEM_setDCMPropertyResponse", __ELEM_setDCMPropertyResponse);
        }
        QName __QNAME_setDCMProperty = new QName("", "setDCMProperty");
        Object inputObjects = _setDCMPropertyRequest;
        Operation operation = Operation.newInstance(__QNAME_setDCMProperty, 
                                                    __ELEM_setDCMProperty, 
                                                    __ELEM_setDCMPropertyResponse);
        setProperties(operation,"setDCMProperty");
        Object returnObject = operation.invoke(inputObjects);

          _setDCMPropertyResponse result = null;
          // A null reply gives a null result rather than an empty object. Otherwise a fresh
          // _setDCMPropertyResponse is filled by deserialize from the raw reply.
          if(returnObject != null) {
              result = new _setDCMPropertyResponse();
              result.deserialize(returnObject);
          }
          return result;

    }

    /**
     * Has the same shape as setDCMProperty: a nillable string goes out and a reply built from
     * _updateAllXmlResponse comes back.
     */
    public _updateAllXmlResponse updateAllXml(String _updateAllXmlRequest) throws java.rmi.RemoteException, 
                                                                                    javax.xml.rpc.JAXRPCException {

        Element __ELEM_updateAllXml = null, __ELEM_updateAllXmlResponse = null;
        if(typeMap.containsKey("__ELEM_updateAllXml")) {
            __ELEM_updateAllXml = (Element)typeMap.get("__ELEM_updateAllXml");
            __ELEM_updateAllXmlResponse = (Element)typeMap.get("__ELEM_updateAllXmlResponse");
        }
        else {
            QName __QNAME_updateAllXml = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "updateAllXml");
            __ELEM_updateAllXml = new Element(__QNAME_updateAllXml, Type.STRING, 0, 1, true);
            Type outTypes = _updateAllXmlResponse.populateTypeMap(null, typeMap);
            Type __TYPE_updateAllXmlResponse = outTypes;
            QName __QNAME_updateAllXmlResponse = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "updateAllXmlResponse");
            __ELEM_updateAllXmlResponse = new Element(__QNAME_updateAllXmlResponse, __TYPE_updateAllXmlResponse, 1, 1, false);
            typeMap.put("__ELEM_updateAllXml", __ELEM_updateAllXml);
            typeMap.put("__ELEM_updateAllXmlResponse", __ELEM_updateAllXmlResponse);
        }
        QName __QNAME_updateAllXml = new QName("", "updateAllXml");
        Object inputObjects = _updateAllXmlRequest;
        Operation operation = Operation.newInstance(__QNAME_updateAllXml, 
                                                    __ELEM_updateAllXml, 
                                                    __ELEM_updateAllXmlResponse);
        setProperties(operation,"updateAllXml");
        Object returnObject = operation.invoke(inputObjects);

          _updateAllXmlResponse result = null;
          // A null reply returns null, and any other reply is deserialized into a new
          // _updateAllXmlResponse.
          if(returnObject != null) {
              result = new _updateAllXmlResponse();
              result.deserialize(returnObject);
          }
          return result;

    }

    /**
     * Sends a structured _lock request, serialized when it is not null, and returns a long. On
     * first use, the request Type comes from _lock.populateTypeMap; the response is a 0..1,
     * non-nillable long element.
     */
    public long lock(_lock _lockRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {

        Element __ELEM_lock = null, __ELEM_lockResponse = null;
        if(typeMap.containsKey("__ELEM_lock")) {
            __ELEM_lock = (Element)typeMap.get("__ELEM_lock");
            __ELEM_lockResponse = (Element)typeMap.get("__ELEM_lockResponse");
        }
        else {
            Type inputTypes = _lock.populateTypeMap(null, typeMap);
            Type __TYPE_lock = inputTypes;
            QName __QNAME_lockResponse = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "lockResponse");
            __ELEM_lockResponse = new Element(__QNAME_lockResponse, Type.LONG, 0, 1, false);
            QName __QNAME_lock = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "lock");
            __ELEM_lock = new Element(__QNAME_lock, __TYPE_lock, 1, 1, false);
            typeMap.put("__ELEM_lock", __ELEM_lock);
            typeMap.put("__ELEM_lockResponse", __ELEM_lockResponse);
        }
        QName __QNAME_lock = new QName("", "lock");
        Object inputObjects = _lockRequest != null ? _lockRequest.serialize() : null;
        Operation operation = Operation.newInstance(__QNAME_lock, 
                                                    __ELEM_lock, 
                                                    __ELEM_lockResponse);
        setProperties(operation,"lock");
        Object returnObject = operation.invoke(inputObjects);

        // The reply is cast to Long and unboxed, so the caller gets a primitive long.
        return ((Long)returnObject).longValue();

    }

    /**
     * Sends a long and returns a structured reply. The long request element is 0..1 and not
     * nillable, and the response Type comes from _unlockResponse.populateTypeMap on first use.
     */
    public _unlockResponse unlock(long _unlockRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {

        Element __ELEM_unlock = null, __ELEM_unlockResponse = null;
        if(typeMap.containsKey("__ELEM_unlock")) {
            __ELEM_unlock = (Element)typeMap.get("__ELEM_unlock");
            __ELEM_unlockResponse = (Element)typeMap.get("__ELEM_unlockResponse");
        }
        else {
            QName __QNAME_unlock = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "unlock");
            __ELEM_unlock = new Element(__QNAME_unlock, Type.LONG, 0, 1, false);
            Type outTypes = _unlockResponse.populateTypeMap(null, typeMap);
            Type __TYPE_unlockResponse = outTypes;
            QName __QNAME_unlockResponse = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "unlockResponse");
            __ELEM_unlockResponse = new Element(__QNAME_unlockResponse, __TYPE_unlockResponse, 1, 1, false);
            typeMap.put("__ELEM_unlock", __ELEM_unlock);
            typeMap.put("__ELEM_unlockResponse", __ELEM_unlockResponse);
        }
        QName __QNAME_unlock = new QName("", "unlock");
        // Boxed for invoke; an argument of 42 goes out as Long 42.
        Object inputObjects = new Long(_unlockRequest);
        Operation operation = Operation.newInstance(__QNAME_unlock, 
                                                    __ELEM_unlock, 
                                                    __ELEM_unlockResponse);
        setProperties(operation,"unlock");
        Object returnObject = operation.invoke(inputObjects);

          _unlockResponse result = null;
          // A null reply gives a null result; otherwise a new _unlockResponse is filled through
          // deserialize.
          if(returnObject != null) {
              result = new _unlockResponse();
              result.deserialize(returnObject);
          }
          return result;

    }

    /**
     * The only operation here whose request and response both use generated types. On first use,
     * both populateTypeMap calls run, request first, and both write into the shared typeMap before
     * the Elements are built.
     */
    public _deleteResourceResponse deleteResource(_deleteResource _deleteResourceRequest) throws java.rmi.RemoteException, 
                                                                                                 javax.xml.rpc.JAXRPCException {

        Element __ELEM_deleteResource = null, __ELEM_deleteResourceResponse = null;
        if(typeMap.containsKey("__ELEM_deleteResource")) {
            __ELEM_deleteResource = (Element)typeMap.get("__ELEM_deleteResource");
            __ELEM_deleteResourceResponse = (Element)typeMap.get("__ELEM_deleteResourceResponse");
        }
        else {
            Type inputTypes = _deleteResource.populateTypeMap(null, typeMap);
            Type __TYPE_deleteResource = inputTypes;
            Type outTypes = _deleteResourceResponse.populateTypeMap(null, typeMap);
            Type __TYPE_deleteResourceResponse = outTypes;
            QName __QNAME_deleteResource = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "deleteResource");
            __ELEM_deleteResource = new Element(__QNAME_deleteResource, __TYPE_deleteResource, 1, 1, false);
            QName __QNAME_deleteResourceResponse = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "deleteResourceResponse");
            __ELEM_deleteResourceResponse = new Element(__QNAME_deleteResourceResponse, __TYPE_deleteResourceResponse, 1, 1, false);
            typeMap.put("__ELEM_deleteResource", __ELEM_deleteResource);
            typeMap.put("__ELEM_deleteResourceResponse", __ELEM_deleteResourceResponse);
        }
        QName __QNAME_deleteResource = new QName("", "deleteResource");
        // A null request is sent as null; otherwise the serialized form of the request is sent.
        Object inputObjects = _deleteResourceRequest != null ? _deleteResourceRequest.serialize() : null;
        Operation operation = Operation.newInstance(__QNAME_deleteResource, 
                                                    __ELEM_deleteResource, 
                                                    __ELEM_deleteResourceResponse);
        setProperties(operation,"deleteResource");
        Object returnObject = operation.invoke(inputObjects);

          _deleteResourceResponse result = null;
          // A reply object is turned into a new _deleteResourceResponse by deserialize, and a null
          // reply returns null.
          if(returnObject != null) {
              result = new _deleteResourceResponse();
              result.deserialize(returnObject);
          }
          return result;

    }

}
