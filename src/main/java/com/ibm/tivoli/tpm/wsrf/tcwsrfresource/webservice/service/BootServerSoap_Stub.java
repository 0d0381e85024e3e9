/*
 * Client stub that calls a SOAP service through the javax.microedition.xml.rpc Operation API, and
 * also passes resource-property and lifetime calls straight to two WSRF client proxies. Every
 * generated SOAP method follows the same path. It looks up or builds the request and response
 * Element descriptions in typeMap, creates an Operation, and calls setProperties, which stamps the
 * SOAP action and copies the properties table onto the operation. It then invokes the operation
 * and casts, unboxes or deserializes the returned object. The properties table and typeMap are
 * per-instance state shared by all these calls, while propertyNames is static and shared by every
 * stub; the proxy-backed methods use neither table.
 */
package com.ibm.tivoli.tpm.wsrf.tcwsrfresource.webservice.service;

import com.ibm.wsaddressing.wsspi.EndpointReference;
import com.ibm.wsrf.client.proxy.wsrlt.ResourceLifeTimeClientProxy;
import com.ibm.wsrf.client.proxy.wsrlt.SetTerminationTimeResponse;
import com.ibm.wsrf.client.proxy.wsrlt.stub.SetTerminationTime;
import com.ibm.wsrf.client.proxy.wsrp.InsertProperty;
import com.ibm.wsrf.client.proxy.wsrp.ResourcePropertiesClientProxy;
import com.ibm.wsrf.client.proxy.wsrp.ResourceProperty;
import com.ibm.wsrf.client.proxy.wsrp.ResourcePropertyResponse;
import com.ibm.wsrf.client.proxy.wsrp.UpdateProperty;
import com.ibm.wsrf.client.proxy.wsrp.stub.QueryResourcePropertiesResponse;
import com.ibm.wsrf.common.exception.DeserializationException;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.xml.rpc.Operation;
import javax.microedition.xml.rpc.Type;
import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.Stub;

import org.w3c.dom.Element;

/**
 * This is the stub class for BootServerSoap.
 */
public class BootServerSoap_Stub implements Stub, 
                                     com.ibm.tivoli.tpm.wsrf.tcwsrfresource.webservice.service.BootServerWebserviceService
 {
  /**
   * Handles the resource-property get, multiple get, set and query calls; it is created once in
   * the constructor and reused for each of those calls.
   */
  private ResourcePropertiesClientProxy resourcePropertiesClientProxy = null;
  /**
   * Handles setTerminationTime, destroy and createWSResource; it is created once in the
   * constructor and reused.
   */
  private ResourceLifeTimeClientProxy resourceLifeTimeClientProxy = null;
  private boolean enableSecurity = false;

  

  
  /**
   * Registers the supported property names, seeds the endpoint address and the document style, and
   * builds both proxies. The uri becomes the base of every SOAP action URI that setProperties
   * builds.
   */
  public BootServerSoap_Stub(String uri) 
  {
    // propertyNames is static, so each new stub appends these six names again; the contains checks
    // in _setProperty and _getProperty still give the same answer with the repeats.
    propertyNames.addElement(ENDPOINT_ADDRESS_PROPERTY);
    propertyNames.addElement(USERNAME_PROPERTY);
    propertyNames.addElement(PASSWORD_PROPERTY);
    propertyNames.addElement(SESSION_MAINTAIN_PROPERTY);
    // These two names go beyond the Stub constants, so callers may also read or set them through
    // _setProperty. The SOAP action entry is rewritten on every SOAP call regardless.
    propertyNames.addElement("WSDL_STYLE");
    propertyNames.addElement("javax.xml.rpc.soap.http.soapaction.uri");
    
    // Starts from an empty table so only the two entries below exist. Username, password and the
    // session flag stay absent until _setProperty adds them, and absent keys are never copied onto
    // an operation.
    properties = new Hashtable();
    properties.put(ENDPOINT_ADDRESS_PROPERTY, uri);
    // Stored as a String, like every value except the session flag. This matters because
    // setPropertiesOnOperation casts each of the other values to String.
    properties.put("WSDL_STYLE" , "DOCUMENT_NON_WRAP_STYLE");  

    // Both proxies are built with no arguments and never receive uri or the properties table.
    resourcePropertiesClientProxy = new ResourcePropertiesClientProxy();
    resourceLifeTimeClientProxy = new ResourceLifeTimeClientProxy();  
  } 

  
  
  public Operation operation = null;
  /**
   * Caches the Element descriptions built on the first use of each operation. Keys are "__ELEM_"
   * plus the operation name, and the same plus "Response". The same table is handed to every
   * populateTypeMap call made for complex request and response types.
   */
  public Hashtable typeMap = new Hashtable();    

  /**
   * Properties holds the properties to be used in making the call, that 
   * is passed through to the operation. 
   */
  public Hashtable properties = new Hashtable();

  /**
   * Names of the supported properties.
   */
  public static Vector propertyNames = new Vector();

  /**
   * Sets the value associated with the property.
   */
  public void _setProperty(String name, Object value) throws JAXRPCException {
    // Only registered names are accepted, and values are not type-checked here. The next SOAP call
    // casts them: the session flag must be a Boolean and every other value a String, otherwise
    // setPropertiesOnOperation throws ClassCastException.
    if (!propertyNames.contains(name))
      throw new JAXRPCException("property not supported: "+name);
    // Replaces any earlier value for the name; a null value makes Hashtable.put throw
    // NullPointerException.
    properties.put(name, value);
  }

  /**
   * Gets the value associated with the property.
   */
  public Object _getProperty(String name) throws JAXRPCException {
    if (!propertyNames.contains(name))
      throw new JAXRPCException("property not supported: "+name);
    // Returns null for a supported name that was never set, for example USERNAME_PROPERTY right
    // after construction.
    return properties.get(name);    
  }

  /**
   * Sets all the stub properties on the operation.
   */
  private void setPropertiesOnOperation(Operation operation) 
    throws JAXRPCException
  {
    // Hashtable key order is unspecified, so properties reach the operation in no fixed order.
    // Every key present at this moment is copied.
    Enumeration iterator = properties.keys();
    while (iterator.hasMoreElements())
      {
        String s = (String) iterator.nextElement();        
        // Only the session flag is converted to text; Boolean.TRUE is sent as the string true.
        if (s.equals(SESSION_MAINTAIN_PROPERTY))
          {
            // property type is an boolean object
            operation.setProperty(s, ((Boolean) properties.get(s)).toString());
          }
        else
          {
            // property type is a String object
            operation.setProperty(s, (String) properties.get(s));
          }
      }
  }

  /**
   * Sets the SOAP action URI for the named operation and then all the
   * stub properties on the operation.
   */
  private void setProperties(Operation operation, String operationName) 
    throws JAXRPCException
  {
    // the SOAP action URI is the endpoint address followed by the operation name
    String soapactionURIProperty =
      properties.get(ENDPOINT_ADDRESS_PROPERTY)
      + "/"
      + operationName;
  
    // Written into the shared table, not just onto the operation. It therefore overwrites any
    // value a caller set with _setProperty, and _getProperty for this name afterwards returns the
    // URI of the most recent call.
    properties.put("javax.xml.rpc.soap.http.soapaction.uri", soapactionURIProperty);

    // Runs after the put so the fresh action URI is among the copied properties; running it first
    // would send the previous call's URI.
    setPropertiesOnOperation(operation);
  }






  /**
   * The stub's endpoint address, properties and typeMap are not passed to the proxy; only the
   * request and the two endpoint references are.
   */
  public SetTerminationTimeResponse setTerminationTime(SetTerminationTime setTerminationTimeRequest, EndpointReference fromEPR, EndpointReference toEPR) throws RemoteException, JAXRPCException
  {
    return resourceLifeTimeClientProxy.setTerminationTime(setTerminationTimeRequest, fromEPR, toEPR);
  }

  /**
   * Forwards both endpoint references unchanged; the stub adds no addressing of its own.
   */
  public void destroy(EndpointReference fromEPR, EndpointReference toEPR) throws RemoteException, JAXRPCException
  {
    resourceLifeTimeClientProxy.destroy(fromEPR, toEPR);
  }

  /**
   * The property getters also declare DeserializationException, which passes through from the
   * proxy to the caller unchanged.
   */
  public ResourcePropertyResponse getResourceProperty(ResourceProperty resourceProperty, EndpointReference fromEPR, EndpointReference toEPR) throws RemoteException, JAXRPCException, DeserializationException
  {
    return resourcePropertiesClientProxy.getResourceProperty(resourceProperty, fromEPR, toEPR);
  }

  /**
   * The array is forwarded as given; the stub makes no length or null checks.
   */
  public ResourcePropertyResponse[] getMultipleResourceProperties(ResourceProperty[] resourceProperties, EndpointReference fromEPR, EndpointReference toEPR) throws RemoteException, JAXRPCException, DeserializationException
  {
    return resourcePropertiesClientProxy.getMultipleResourceProperties(resourceProperties, fromEPR, toEPR);
  }

  /**
   * Insert, update and delete arguments go to the proxy together in one call, with no null or
   * empty checks here.
   */
  public void setResourceProperties(InsertProperty[] insertProperty, UpdateProperty[] updateProperty, QName deleteProperty, EndpointReference fromEPR, EndpointReference toEPR) throws RemoteException, JAXRPCException
  {
    resourcePropertiesClientProxy.setResourceProperties(insertProperty, updateProperty, deleteProperty, fromEPR, toEPR);
  }

  /**
   * The query text and dialect string are passed through without inspection.
   */
  public QueryResourcePropertiesResponse queryResourceProperties(String queryExpression, String dialect, EndpointReference fromEPR, EndpointReference toEPR) throws RemoteException, JAXRPCException
  {
    return resourcePropertiesClientProxy.queryResourceProperties(queryExpression, dialect, fromEPR, toEPR);
  }

  /**
   * terminationTime is forwarded without conversion, and the returned reference comes straight
   * from the lifetime proxy.
   */
  public EndpointReference createWSResource(Element any, Date terminationTime, EndpointReference fromEPR, EndpointReference toEPR) throws RemoteException, JAXRPCException
  {
    return resourceLifeTimeClientProxy.createWSResource(any, terminationTime, fromEPR, toEPR);
  }

  /**
   * Sends one optional string and returns one string. captureImage, deleteImage, the install,
   * replicate and restore methods, create, findReferenceByProperty and getDCMProperty share this
   * exact pattern.
   */
  public String captureBackupImage(String _captureBackupImageRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {

    javax.microedition.xml.rpc.Element __ELEM_captureBackupImage = null;
    javax.microedition.xml.rpc.Element __ELEM_captureBackupImageResponse = null;

    // Only the request key is tested, because the response key is always stored in the same branch
    // and so is present whenever the request key is.
    if ( typeMap.containsKey("__ELEM_captureBackupImage") ) {
      __ELEM_captureBackupImage = (javax.microedition.xml.rpc.Element)typeMap.get("__ELEM_captureBackupImage");
      __ELEM_captureBackupImageResponse = (javax.microedition.xml.rpc.Element)typeMap.get("__ELEM_captureBackupImageResponse");
    }
    else {
      // Element names use the service namespace, while the operation name built below uses an
      // empty namespace.
      QName __QNAME_captureBackupImage = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "captureBackupImage");
      // The arguments are name, type, minOccurs 0, maxOccurs 1 and nillable true, so a null
      // request still forms a valid message.
      __ELEM_captureBackupImage = new javax.microedition.xml.rpc.Element(__QNAME_captureBackupImage, javax.microedition.xml.rpc.Type.STRING, 0,1, true);
      
      // For a simple type the Element itself serves as the input type, so the cached entry and the
      // Element are the same object.
      Type inputTypes = __ELEM_captureBackupImage;
      
      
      QName __QNAME_captureBackupImageResponse = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "captureBackupImageResponse");
      __ELEM_captureBackupImageResponse = new javax.microedition.xml.rpc.Element(__QNAME_captureBackupImageResponse, javax.microedition.xml.rpc.Type.STRING, 0,1, true);
      Type outTypes = __ELEM_captureBackupImageResponse;
      

      // After this first call, later calls on the same stub reuse these objects and build no
      // QNames for the message parts.
      typeMap.put("__ELEM_captureBackupImage", inputTypes);
      typeMap.put("__ELEM_captureBackupImageResponse", outTypes);
    }


    // The operation name is in the empty namespace; only the message elements carry the service
    // namespace.
    QName __QNAME_captureBackupImage = new QName("","captureBackupImage");

    Object inputObjects = _captureBackupImageRequest;

    // A new Operation is created for each call, so no operation settings carry over from one call
    // to the next.
    Operation operation = Operation.newInstance(__QNAME_captureBackupImage, __ELEM_captureBackupImage,__ELEM_captureBackupImageResponse);
    // Must run before invoke so the endpoint address and SOAP action are set. With an endpoint
    // value E, the action becomes E/captureBackupImage.
    setProperties(operation, "captureBackupImage");

    // invoke sends the request and returns the decoded response object, or throws JAXRPCException
    // when the call fails.
    Object returnObject = operation.invoke(inputObjects);

    // A missing or nil response casts to null, which is returned as is.
    return ((String)returnObject);
  }



  /**
   * Same flow as captureBackupImage, using the captureImage names. A second call on this stub
   * finds __ELEM_captureImage in typeMap and skips the build branch entirely.
   */
  public String captureImage(String _captureImageRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {

    javax.microedition.xml.rpc.Element __ELEM_captureImage = null;
    javax.microedition.xml.rpc.Element __ELEM_captureImageResponse = null;

    if ( typeMap.containsKey("__ELEM_captureImage") ) {
      __ELEM_captureImage = (javax.microedition.xml.rpc.Element)typeMap.get("__ELEM_captureImage");
      __ELEM_captureImageResponse = (javax.microedition.xml.rpc.Element)typeMap.get("__ELEM_captureImageResponse");
    }
    else {
      QName __QNAME_captureImage = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "captureImage");
      // The request is an optional, nillable string with minOccurs 0 and maxOccurs 1.
      __ELEM_captureImage = new javax.microedition.xml.rpc.Element(__QNAME_captureImage, javax.microedition.xml.rpc.Type.STRING, 0,1, true);
      
      Type inputTypes = __ELEM_captureImage;
      
      
      QName __QNAME_captureImageResponse = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "captureImageResponse");
      __ELEM_captureImageResponse = new javax.microedition.xml.rpc.Element(__QNAME_captureImageResponse, javax.microedition.xml.rpc.Type.STRING, 0,1, true);
      Type outTypes = __ELEM_captureImageResponse;
      

      typeMap.put("__ELEM_captureImage", inputTypes);
      typeMap.put("__ELEM_captureImageResponse", outTypes);
    }


    QName __QNAME_captureImage = new QName("","captureImage");

    Object inputObjects = _captureImageRequest;

    Operation operation = Operation.newInstance(__QNAME_captureImage, __ELEM_captureImage,__ELEM_captureImageResponse);
    // Rewrites the shared SOAP action entry to E/captureImage for endpoint E, replacing whatever
    // the previous method left there.
    setProperties(operation, "captureImage");

    Object returnObject = operation.invoke(inputObjects);

    return ((String)returnObject);
  }



  /**
   * Takes a string and returns a string; after the first call it is cached under
   * __ELEM_deleteImage and __ELEM_deleteImageResponse.
   */
  public String deleteImage(String _deleteImageRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {

    javax.microedition.xml.rpc.Element __ELEM_deleteImage = null;
    javax.microedition.xml.rpc.Element __ELEM_deleteImageResponse = null;

    if ( typeMap.containsKey("__ELEM_deleteImage") ) {
      __ELEM_deleteImage = (javax.microedition.xml.rpc.Element)typeMap.get("__ELEM_deleteImage");
      __ELEM_deleteImageResponse = (javax.microedition.xml.rpc.Element)typeMap.get("__ELEM_deleteImageResponse");
    }
    else {
      QName __QNAME_deleteImage = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "deleteImage");
      __ELEM_deleteImage = new javax.microedition.xml.rpc.Element(__QNAME_deleteImage, javax.microedition.xml.rpc.Type.STRING, 0,1, true);
      
      Type inputTypes = __ELEM_deleteImage;
      
      
      QName __QNAME_deleteImageResponse = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "deleteImageResponse");
      __ELEM_deleteImageResponse = new javax.microedition.xml.rpc.Element(__QNAME_deleteImageResponse, javax.microedition.xml.rpc.Type.STRING, 0,1, true);
      Type outTypes = __ELEM_deleteImageResponse;
      

      typeMap.put("__ELEM_deleteImage", inputTypes);
      typeMap.put("__ELEM_deleteImageResponse", outTypes);
    }


    QName __QNAME_deleteImage = new QName("","deleteImage");

    // The String goes to invoke without conversion; null is accepted because the request element
    // is nillable.
    Object inputObjects = _deleteImageRequest;

    Operation operation = Operation.newInstance(__QNAME_deleteImage, __ELEM_deleteImage,__ELEM_deleteImageResponse);
    setProperties(operation, "deleteImage");

    Object returnObject = operation.invoke(inputObjects);

    // Returns null when the service sends no response value.
    return ((String)returnObject);
  }



  /**
   * Another single-string exchange. The operation name is used three ways: as the element QName,
   * as the operation QName and as the suffix of the SOAP action.
   */
  public String installGoldenMasterImage(String _installGoldenMasterImageRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {

    javax.microedition.xml.rpc.Element __ELEM_installGoldenMasterImage = null;
    javax.microedition.xml.rpc.Element __ELEM_installGoldenMasterImageResponse = null;

    if ( typeMap.containsKey("__ELEM_installGoldenMasterImage") ) {
      __ELEM_installGoldenMasterImage = (javax.microedition.xml.rpc.Element)typeMap.get("__ELEM_installGoldenMasterImage");
      __ELEM_installGoldenMasterImageResponse = (javax.microedition.xml.rpc.Element)typeMap.get("__ELEM_installGoldenMasterImageResponse");
    }
    else {
      QName __QNAME_installGoldenMasterImage = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "installGoldenMasterImage");
      __ELEM_installGoldenMasterImage = new javax.microedition.xml.rpc.Element(__QNAME_installGoldenMasterImage, javax.microedition.xml.rpc.Type.STRING, 0,1, true);
      
      Type inputTypes = __ELEM_installGoldenMasterImage;
      
      
      QName __QNAME_installGoldenMasterImageResponse = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "installGoldenMasterImageResponse");
      __ELEM_installGoldenMasterImageResponse = new javax.microedition.xml.rpc.Element(__QNAME_installGoldenMasterImageResponse, javax.microedition.xml.rpc.Type.STRING, 0,1, true);
      Type outTypes = __ELEM_installGoldenMasterImageResponse;
      

      typeMap.put("__ELEM_installGoldenMasterImage", inputTypes);
      typeMap.put("__ELEM_installGoldenMasterImageResponse", outTypes);
    }


    QName __QNAME_installGoldenMasterImage = new QName("","installGoldenMasterImage");

    Object inputObjects = _installGoldenMasterImageRequest;

    Operation operation = Operation.newInstance(__QNAME_installGoldenMasterImage, __ELEM_installGoldenMasterImage,__ELEM_installGoldenMasterImageResponse);
    // With endpoint E, the action becomes E/installGoldenMasterImage.
    setProperties(operation, "installGoldenMasterImage");

    Object returnObject = operation.invoke(inputObjects);

    return ((String)returnObject);
  }



  /**
   * Single-string request and response, built and cached the same way as captureBackupImage.
   */
  public String installImage(String _installImageRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {

    javax.microedition.xml.rpc.Element __ELEM_installImage = null;
    javax.microedition.xml.rpc.Element __ELEM_installImageResponse = null;

    // typeMap lives as long as the stub, so both entries are built at most once per stub instance.
    if ( typeMap.containsKey("__ELEM_installImage") ) {
      __ELEM_installImage = (javax.microedition.xml.rpc.Element)typeMap.get("__ELEM_installImage");
      __ELEM_installImageResponse = (javax.microedition.xml.rpc.Element)typeMap.get("__ELEM_installImageResponse");
    }
    else {
      QName __QNAME_installImage = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "installImage");
      __ELEM_installImage = new javax.microedition.xml.rpc.Element(__QNAME_installImage, javax.microedition.xml.rpc.Type.STRING, 0,1, true);
      
      Type inputTypes = __ELEM_installImage;
      
      
      QName __QNAME_installImageResponse = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "installImageResponse");
      __ELEM_installImageResponse = new javax.microedition.xml.rpc.Element(__QNAME_installImageResponse, javax.microedition.xml.rpc.Type.STRING, 0,1, true);
      Type outTypes = __ELEM_installImageResponse;
      

      typeMap.put("__ELEM_installImage", inputTypes);
      typeMap.put("__ELEM_installImageResponse", outTypes);
    }


    QName __QNAME_installImage = new QName("","installImage");

    Object inputObjects = _installImageRequest;

    // The request and response elements both come from the same source, either the cache or the
    // branch above, never a mix.
    Operation operation = Operation.newInstance(__QNAME_installImage, __ELEM_installImage,__ELEM_installImageResponse);
    setProperties(operation, "installImage");

    Object returnObject = operation.invoke(inputObjects);

    return ((String)returnObject);
  }



  /**
   * Sends one string and returns one string; the response element allows a nil value, so the
   * result may be null.
   */
  public String installScriptedImage(String _installScriptedImageRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {

    javax.microedition.xml.rpc.Element __ELEM_installScriptedImage = null;
    javax.microedition.xml.rpc.Element __ELEM_installScriptedImageResponse = null;

    if ( typeMap.containsKey("__ELEM_installScriptedImage") ) {
      __ELEM_installScriptedImage = (javax.microedition.xml.rpc.Element)typeMap.get("__ELEM_installScriptedImage");
      __ELEM_installScriptedImageResponse = (javax.microedition.xml.rpc.Element)typeMap.get("__ELEM_installScriptedImageResponse");
    }
    else {
      QName __QNAME_installScriptedImage = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "installScriptedImage");
      __ELEM_installScriptedImage = new javax.microedition.xml.rpc.Element(__QNAME_installScriptedImage, javax.microedition.xml.rpc.Type.STRING, 0,1, true);
      
      Type inputTypes = __ELEM_installScriptedImage;
      
      
      QName __QNAME_installScriptedImageResponse = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "installScriptedImageResponse");
      __ELEM_installScriptedImageResponse = new javax.microedition.xml.rpc.Element(__QNAME_installScriptedImageResponse, javax.microedition.xml.rpc.Type.STRING, 0,1, true);
      Type outTypes = __ELEM_installScriptedImageResponse;
      

      typeMap.put("__ELEM_installScriptedImage", inputTypes);
      typeMap.put("__ELEM_installScriptedImageResponse", outTypes);
    }


    QName __QNAME_installScriptedImage = new QName("","installScriptedImage");

    Object inputObjects = _installScriptedImageRequest;

    Operation operation = Operation.newInstance(__QNAME_installScriptedImage, __ELEM_installScriptedImage,__ELEM_installScriptedImageResponse);
    // The SOAP action for this call is the endpoint address plus /installScriptedImage.
    setProperties(operation, "installScriptedImage");

    Object returnObject = operation.invoke(inputObjects);

    return ((String)returnObject);
  }



  /**
   * Single-string exchange that follows the same cache-then-invoke sequence as the other string
   * methods.
   */
  public String replicateImage(String _replicateImageRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {

    javax.microedition.xml.rpc.Element __ELEM_replicateImage = null;
    javax.microedition.xml.rpc.Element __ELEM_replicateImageResponse = null;

    // On the first call this check fails and the branch below fills both cache keys; every later
    // call takes this path.
    if ( typeMap.containsKey("__ELEM_replicateImage") ) {
      __ELEM_replicateImage = (javax.microedition.xml.rpc.Element)typeMap.get("__ELEM_replicateImage");
      __ELEM_replicateImageResponse = (javax.microedition.xml.rpc.Element)typeMap.get("__ELEM_replicateImageResponse");
    }
    else {
      QName __QNAME_replicateImage = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "replicateImage");
      __ELEM_replicateImage = new javax.microedition.xml.rpc.Element(__QNAME_replicateImage, javax.microedition.xml.rpc.Type.STRING, 0,1, true);
      
      Type inputTypes = __ELEM_replicateImage;
      
      
      QName __QNAME_replicateImageResponse = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "replicateImageResponse");
      __ELEM_replicateImageResponse = new javax.microedition.xml.rpc.Element(__QNAME_replicateImageResponse, javax.microedition.xml.rpc.Type.STRING, 0,1, true);
      Type outTypes = __ELEM_replicateImageResponse;
      

      typeMap.put("__ELEM_replicateImage", inputTypes);
      typeMap.put("__ELEM_replicateImageResponse", outTypes);
    }


    QName __QNAME_replicateImage = new QName("","replicateImage");

    Object inputObjects = _replicateImageRequest;

    Operation operation = Operation.newInstance(__QNAME_replicateImage, __ELEM_replicateImage,__ELEM_replicateImageResponse);
    setProperties(operation, "replicateImage");

    Object returnObject = operation.invoke(inputObjects);

    return ((String)returnObject);
  }



  /**
   * Single-string exchange for the restoreBackupImage operation.
   */
  public String restoreBackupImage(String _restoreBackupImageRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {

    javax.microedition.xml.rpc.Element __ELEM_restoreBackupImage = null;
    javax.microedition.xml.rpc.Element __ELEM_restoreBackupImageResponse = null;

    if ( typeMap.containsKey("__ELEM_restoreBackupImage") ) {
      __ELEM_restoreBackupImage = (javax.microedition.xml.rpc.Element)typeMap.get("__ELEM_restoreBackupImage");
      __ELEM_restoreBackupImageResponse = (javax.microedition.xml.rpc.Element)typeMap.get("__ELEM_restoreBackupImageResponse");
    }
    else {
      QName __QNAME_restoreBackupImage = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "restoreBackupImage");
      __ELEM_restoreBackupImage = new javax.microedition.xml.rpc.Element(__QNAME_restoreBackupImage, javax.microedition.xml.rpc.Type.STRING, 0,1, true);
      
      Type inputTypes = __ELEM_restoreBackupImage;
      
      
      QName __QNAME_restoreBackupImageResponse = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "restoreBackupImageResponse");
      __ELEM_restoreBackupImageResponse = new javax.microedition.xml.rpc.Element(__QNAME_restoreBackupImageResponse, javax.microedition.xml.rpc.Type.STRING, 0,1, true);
      Type outTypes = __ELEM_restoreBackupImageResponse;
      

      typeMap.put("__ELEM_restoreBackupImage", inputTypes);
      typeMap.put("__ELEM_restoreBackupImageResponse", outTypes);
    }


    QName __QNAME_restoreBackupImage = new QName("","restoreBackupImage");

    Object inputObjects = _restoreBackupImageRequest;

    Operation operation = Operation.newInstance(__QNAME_restoreBackupImage, __ELEM_restoreBackupImage,__ELEM_restoreBackupImageResponse);
    // Overwrites the SOAP action left by any earlier call before copying all properties onto this
    // operation.
    setProperties(operation, "restoreBackupImage");

    Object returnObject = operation.invoke(inputObjects);

    return ((String)returnObject);
  }



  /**
   * Single-string exchange named create; it is unrelated to createWSResource, which goes through
   * the lifetime proxy instead.
   */
  public String create(String _createRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {

    javax.microedition.xml.rpc.Element __ELEM_create = null;
    javax.microedition.xml.rpc.Element __ELEM_createResponse = null;

    if ( typeMap.containsKey("__ELEM_create") ) {
      __ELEM_create = (javax.microedition.xml.rpc.Element)typeMap.get("__ELEM_create");
      __ELEM_createResponse = (javax.microedition.xml.rpc.Element)typeMap.get("__ELEM_createResponse");
    }
    else {
      QName __QNAME_create = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "create");
      __ELEM_create = new javax.microedition.xml.rpc.Element(__QNAME_create, javax.microedition.xml.rpc.Type.STRING, 0,1, true);
      
      Type inputTypes = __ELEM_create;
      
      
      QName __QNAME_createResponse = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "createResponse");
      __ELEM_createResponse = new javax.microedition.xml.rpc.Element(__QNAME_createResponse, javax.microedition.xml.rpc.Type.STRING, 0,1, true);
      Type outTypes = __ELEM_createResponse;
      

      typeMap.put("__ELEM_create", inputTypes);
      typeMap.put("__ELEM_createResponse", outTypes);
    }


    QName __QNAME_create = new QName("","create");

    Object inputObjects = _createRequest;

    Operation operation = Operation.newInstance(__QNAME_create, __ELEM_create,__ELEM_createResponse);
    // With endpoint E, the action becomes E/create.
    setProperties(operation, "create");

    Object returnObject = operation.invoke(inputObjects);

    return ((String)returnObject);
  }



  /**
   * Sends a string and returns a string, cached and invoked like captureBackupImage.
   */
  public String findReferenceByProperty(String _findReferenceByPropertyRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {

    javax.microedition.xml.rpc.Element __ELEM_findReferenceByProperty = null;
    javax.microedition.xml.rpc.Element __ELEM_findReferenceByPropertyResponse = null;

    if ( typeMap.containsKey("__ELEM_findReferenceByProperty") ) {
      __ELEM_findReferenceByProperty = (javax.microedition.xml.rpc.Element)typeMap.get("__ELEM_findReferenceByProperty");
      __ELEM_findReferenceByPropertyResponse = (javax.microedition.xml.rpc.Element)typeMap.get("__ELEM_findReferenceByPropertyResponse");
    }
    else {
      QName __QNAME_findReferenceByProperty = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "findReferenceByProperty");
      __ELEM_findReferenceByProperty = new javax.microedition.xml.rpc.Element(__QNAME_findReferenceByProperty, javax.microedition.xml.rpc.Type.STRING, 0,1, true);
      
      Type inputTypes = __ELEM_findReferenceByProperty;
      
      
      QName __QNAME_findReferenceByPropertyResponse = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "findReferenceByPropertyResponse");
      __ELEM_findReferenceByPropertyResponse = new javax.microedition.xml.rpc.Element(__QNAME_findReferenceByPropertyResponse, javax.microedition.xml.rpc.Type.STRING, 0,1, true);
      Type outTypes = __ELEM_findReferenceByPropertyResponse;
      

      typeMap.put("__ELEM_findReferenceByProperty", inputTypes);
      typeMap.put("__ELEM_findReferenceByPropertyResponse", outTypes);
    }


    QName __QNAME_findReferenceByProperty = new QName("","findReferenceByProperty");

    Object inputObjects = _findReferenceByPropertyRequest;

    Operation operation = Operation.newInstance(__QNAME_findReferenceByProperty, __ELEM_findReferenceByProperty,__ELEM_findReferenceByPropertyResponse);
    setProperties(operation, "findReferenceByProperty");

    // The response is cast to String; a null result passes through unchanged.
    Object returnObject = operation.invoke(inputObjects);

    return ((String)returnObject);
  }



  /**
   * Takes a complex request object and returns an array. The request type comes from
   * _findAll.populateTypeMap, and the response element repeats without limit.
   */
  public String[] findAll(_findAll _findAllRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {

    javax.microedition.xml.rpc.Element __ELEM_findAll = null;
    javax.microedition.xml.rpc.Element __ELEM_findAllResponse = null;

    if ( typeMap.containsKey("__ELEM_findAll") ) {
      __ELEM_findAll = (javax.microedition.xml.rpc.Element)typeMap.get("__ELEM_findAll");
      __ELEM_findAllResponse = (javax.microedition.xml.rpc.Element)typeMap.get("__ELEM_findAllResponse");
    }
    else {
      // populateTypeMap receives null and the shared typeMap; the Type it returns becomes the
      // content of the findAll element built below.
      Type __TYPE_findAll = _findAll.populateTypeMap(null, typeMap);
      Type inputTypes = __TYPE_findAll;
      
      
      QName __QNAME_findAllResponse = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "findAllResponse");
      // maxOccurs -1 means unbounded, which is why the result is cast to String[] rather than
      // String.
      __ELEM_findAllResponse = new javax.microedition.xml.rpc.Element(__QNAME_findAllResponse, javax.microedition.xml.rpc.Type.STRING, 0,-1, true);
      Type outTypes = __ELEM_findAllResponse;
      
      QName __QNAME_findAll = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "findAll");
      // Wraps the complex type in an element with minOccurs 1, maxOccurs 1 and not nillable, so
      // the element is required.
      __ELEM_findAll = new javax.microedition.xml.rpc.Element(__QNAME_findAll, inputTypes, 1,1, false);

      // Here the cache holds the wrapping Element rather than the raw type, so the cached branch
      // gets a ready-made Element.
      typeMap.put("__ELEM_findAll", __ELEM_findAll);
      typeMap.put("__ELEM_findAllResponse", outTypes);
    }


    QName __QNAME_findAll = new QName("","findAll");

    // The request object is converted to its wire form with serialize. A null request is passed on
    // as null even though the element is declared required.
    Object inputObjects = _findAllRequest != null ? _findAllRequest.serialize() : null;

    Operation operation = Operation.newInstance(__QNAME_findAll, __ELEM_findAll,__ELEM_findAllResponse);
    setProperties(operation, "findAll");

    Object returnObject = operation.invoke(inputObjects);

    // The array response is returned as is; a null response returns null.
    return ((String[])returnObject);
  }



  /**
   * Handles the complex request the same way as findAll, but the response is a single optional
   * string.
   */
  public String findAllXml(_findAllXml _findAllXmlRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {

    javax.microedition.xml.rpc.Element __ELEM_findAllXml = null;
    javax.microedition.xml.rpc.Element __ELEM_findAllXmlResponse = null;

    if ( typeMap.containsKey("__ELEM_findAllXml") ) {
      __ELEM_findAllXml = (javax.microedition.xml.rpc.Element)typeMap.get("__ELEM_findAllXml");
      __ELEM_findAllXmlResponse = (javax.microedition.xml.rpc.Element)typeMap.get("__ELEM_findAllXmlResponse");
    }
    else {
      // The request Type comes from _findAllXml.populateTypeMap, which also receives the shared
      // typeMap.
      Type __TYPE_findAllXml = _findAllXml.populateTypeMap(null, typeMap);
      Type inputTypes = __TYPE_findAllXml;
      
      
      QName __QNAME_findAllXmlResponse = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "findAllXmlResponse");
      // maxOccurs is 1 here, unlike findAllResponse, so the result is a single String.
      __ELEM_findAllXmlResponse = new javax.microedition.xml.rpc.Element(__QNAME_findAllXmlResponse, javax.microedition.xml.rpc.Type.STRING, 0,1, true);
      Type outTypes = __ELEM_findAllXmlResponse;
      
      QName __QNAME_findAllXml = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "findAllXml");
      __ELEM_findAllXml = new javax.microedition.xml.rpc.Element(__QNAME_findAllXml, inputTypes, 1,1, false);

      typeMap.put("__ELEM_findAllXml", __ELEM_findAllXml);
      typeMap.put("__ELEM_findAllXmlResponse", outTypes);
    }


    QName __QNAME_findAllXml = new QName("","findAllXml");

    // Serialized form of the request, or null when no request object is given.
    Object inputObjects = _findAllXmlRequest != null ? _findAllXmlRequest.serialize() : null;

    Operation operation = Operation.newInstance(__QNAME_findAllXml, __ELEM_findAllXml,__ELEM_findAllXmlResponse);
    setProperties(operation, "findAllXml");

    Object returnObject = operation.invoke(inputObjects);

    return ((String)returnObject);
  }



  /**
   * Sends an int and receives a string array.
   */
  public String[] findDCMPropertyKeysByCategory(int _findDCMPropertyKeysByCategoryRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {

    javax.microedition.xml.rpc.Element __ELEM_findDCMPropertyKeysByCategory = null;
    javax.microedition.xml.rpc.Element __ELEM_findDCMPropertyKeysByCategoryResponse = null;

    if ( typeMap.containsKey("__ELEM_findDCMPropertyKeysByCategory") ) {
      __ELEM_findDCMPropertyKeysByCategory = (javax.microedition.xml.rpc.Element)typeMap.get("__ELEM_findDCMPropertyKeysByCategory");
      __ELEM_findDCMPropertyKeysByCategoryResponse = (javax.microedition.xml.rpc.Element)typeMap.get("__ELEM_findDCMPropertyKeysByCategoryResponse");
    }
    else {
      QName __QNAME_findDCMPropertyKeysByCategory = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "findDCMPropertyKeysByCategory");
      // Uses Type.INT with nillable false, since a primitive int can never be nil.
      __ELEM_findDCMPropertyKeysByCategory = new javax.microedition.xml.rpc.Element(__QNAME_findDCMPropertyKeysByCategory, javax.microedition.xml.rpc.Type.INT, 0,1, false);
      
      Type inputTypes = __ELEM_findDCMPropertyKeysByCategory;
      
      
      QName __QNAME_findDCMPropertyKeysByCategoryResponse = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "findDCMPropertyKeysByCategoryResponse");
      // The unbounded string response is returned as String[].
      __ELEM_findDCMPropertyKeysByCategoryResponse = new javax.microedition.xml.rpc.Element(__QNAME_findDCMPropertyKeysByCategoryResponse, javax.microedition.xml.rpc.Type.STRING, 0,-1, true);
      Type outTypes = __ELEM_findDCMPropertyKeysByCategoryResponse;
      

      typeMap.put("__ELEM_findDCMPropertyKeysByCategory", inputTypes);
      typeMap.put("__ELEM_findDCMPropertyKeysByCategoryResponse", outTypes);
    }


    QName __QNAME_findDCMPropertyKeysByCategory = new QName("","findDCMPropertyKeysByCategory");

    // Boxed because invoke takes an Object; for example, 3 is sent as Integer 3.
    Object inputObjects = new Integer(_findDCMPropertyKeysByCategoryRequest);

    Operation operation = Operation.newInstance(__QNAME_findDCMPropertyKeysByCategory, __ELEM_findDCMPropertyKeysByCategory,__ELEM_findDCMPropertyKeysByCategoryResponse);
    setProperties(operation, "findDCMPropertyKeysByCategory");

    Object returnObject = operation.invoke(inputObjects);

    return ((String[])returnObject);
  }



  /**
   * Single-string exchange, with the same cache and SOAP action handling as captureBackupImage.
   */
  public String getDCMProperty(String _getDCMPropertyRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {

    javax.microedition.xml.rpc.Element __ELEM_getDCMProperty = null;
    javax.microedition.xml.rpc.Element __ELEM_getDCMPropertyResponse = null;

    if ( typeMap.containsKey("__ELEM_getDCMProperty") ) {
      __ELEM_getDCMProperty = (javax.microedition.xml.rpc.Element)typeMap.get("__ELEM_getDCMProperty");
      __ELEM_getDCMPropertyResponse = (javax.microedition.xml.rpc.Element)typeMap.get("__ELEM_getDCMPropertyResponse");
    }
    else {
      QName __QNAME_getDCMProperty = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "getDCMProperty");
      __ELEM_getDCMProperty = new javax.microedition.xml.rpc.Element(__QNAME_getDCMProperty, javax.microedition.xml.rpc.Type.STRING, 0,1, true);
      
      Type inputTypes = __ELEM_getDCMProperty;
      
      
      QName __QNAME_getDCMPropertyResponse = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "getDCMPropertyResponse");
      __ELEM_getDCMPropertyResponse = new javax.microedition.xml.rpc.Element(__QNAME_getDCMPropertyResponse, javax.microedition.xml.rpc.Type.STRING, 0,1, true);
      Type outTypes = __ELEM_getDCMPropertyResponse;
      

      typeMap.put("__ELEM_getDCMProperty", inputTypes);
      typeMap.put("__ELEM_getDCMPropertyResponse", outTypes);
    }


    QName __QNAME_getDCMProperty = new QName("","getDCMProperty");

    Object inputObjects = _getDCMPropertyRequest;

    Operation operation = Operation.newInstance(__QNAME_getDCMProperty, __ELEM_getDCMProperty,__ELEM_getDCMPropertyResponse);
    // With endpoint E, the action becomes E/getDCMProperty.
    setProperties(operation, "getDCMProperty");

    Object returnObject = operation.invoke(inputObjects);

    return ((String)returnObject);
  }



  /**
   * Sends a string request and returns a complex response wrapped in a _setDCMPropertyResponse
   * object.
   */
  public _setDCMPropertyResponse setDCMProperty(String _setDCMPropertyRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {

    javax.microedition.xml.rpc.Element __ELEM_setDCMProperty = null;
    javax.microedition.xml.rpc.Element __ELEM_setDCMPropertyResponse = null;

    if ( typeMap.containsKey("__ELEM_setDCMProperty") ) {
      __ELEM_setDCMProperty = (javax.microedition.xml.rpc.Element)typeMap.get("__ELEM_setDCMProperty");
      __ELEM_setDCMPropertyResponse = (javax.microedition.xml.rpc.Element)typeMap.get("__ELEM_setDCMPropertyResponse");
    }
    else {
      QName __QNAME_setDCMProperty = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "setDCMProperty");
      __ELEM_setDCMProperty = new javax.microedition.xml.rpc.Element(__QNAME_setDCMProperty, javax.microedition.xml.rpc.Type.STRING, 0,1, true);
      
      Type inputTypes = __ELEM_setDCMProperty;
      
      
      // The response type comes from _setDCMPropertyResponse.populateTypeMap with the shared
      // typeMap, and is then wrapped in a required element below.
      Type __TYPE__setDCMPropertyResponse = _setDCMPropertyResponse.populateTypeMap(null, typeMap);
      Type outTypes = __TYPE__setDCMPropertyResponse;
      
      QName __QNAME_setDCMPropertyResponse = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "setDCMPropertyResponse");
      __ELEM_setDCMPropertyResponse = new javax.microedition.xml.rpc.Element(__QNAME_setDCMPropertyResponse, outTypes, 1,1, false);
      

      typeMap.put("__ELEM_setDCMProperty", inputTypes);
      // The request is cached as its own Element, and the response as the wrapping Element.
      typeMap.put("__ELEM_setDCMPropertyResponse", __ELEM_setDCMPropertyResponse);
    }


    QName __QNAME_setDCMProperty = new QName("","setDCMProperty");

    Object inputObjects = _setDCMPropertyRequest;

    Operation operation = Operation.newInstance(__QNAME_setDCMProperty, __ELEM_setDCMProperty,__ELEM_setDCMPropertyResponse);
    setProperties(operation, "setDCMProperty");

    Object returnObject = operation.invoke(inputObjects);

    _setDCMPropertyResponse result = null;
    // A null response yields null. Otherwise a fresh response object fills itself from the
    // returned data through deserialize.
    if(returnObject != null) {
      result = new _setDCMPropertyResponse();
      result.deserialize(returnObject);
    }
    return result;
    
  }



  /**
   * Same shape as setDCMProperty, with the updateAllXml names and an _updateAllXmlResponse result.
   */
  public _updateAllXmlResponse updateAllXml(String _updateAllXmlRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {

    javax.microedition.xml.rpc.Element __ELEM_updateAllXml = null;
    javax.microedition.xml.rpc.Element __ELEM_updateAllXmlResponse = null;

    if ( typeMap.containsKey("__ELEM_updateAllXml") ) {
      __ELEM_updateAllXml = (javax.microedition.xml.rpc.Element)typeMap.get("__ELEM_updateAllXml");
      __ELEM_updateAllXmlResponse = (javax.microedition.xml.rpc.Element)typeMap.get("__ELEM_updateAllXmlResponse");
    }
    else {
      QName __QNAME_updateAllXml = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "updateAllXml");
      __ELEM_updateAllXml = new javax.microedition.xml.rpc.Element(__QNAME_updateAllXml, javax.microedition.xml.rpc.Type.STRING, 0,1, true);
      
      Type inputTypes = __ELEM_updateAllXml;
      
      
      Type __TYPE__updateAllXmlResponse = _updateAllXmlResponse.populateTypeMap(null, typeMap);
      Type outTypes = __TYPE__updateAllXmlResponse;
      
      QName __QNAME_updateAllXmlResponse = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "updateAllXmlResponse");
      // The wrapper has minOccurs 1, maxOccurs 1 and is not nillable, around the type returned by
      // populateTypeMap.
      __ELEM_updateAllXmlResponse = new javax.microedition.xml.rpc.Element(__QNAME_updateAllXmlResponse, outTypes, 1,1, false);
      

      typeMap.put("__ELEM_updateAllXml", inputTypes);
      typeMap.put("__ELEM_updateAllXmlResponse", __ELEM_updateAllXmlResponse);
    }


    QName __QNAME_updateAllXml = new QName("","updateAllXml");

    Object inputObjects = _updateAllXmlRequest;

    Operation operation = Operation.newInstance(__QNAME_updateAllXml, __ELEM_updateAllXml,__ELEM_updateAllXmlResponse);
    setProperties(operation, "updateAllXml");

    Object returnObject = operation.invoke(inputObjects);

    // Stays null when invoke returns null; otherwise it is filled by deserialize.
    _updateAllXmlResponse result = null;
    if(returnObject != null) {
      result = new _updateAllXmlResponse();
      result.deserialize(returnObject);
    }
    return result;
    
  }



  /**
   * Sends a complex request and returns a primitive long.
   */
  public long lock(_lock _lockRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {

    javax.microedition.xml.rpc.Element __ELEM_lock = null;
    javax.microedition.xml.rpc.Element __ELEM_lockResponse = null;

    if ( typeMap.containsKey("__ELEM_lock") ) {
      __ELEM_lock = (javax.microedition.xml.rpc.Element)typeMap.get("__ELEM_lock");
      __ELEM_lockResponse = (javax.microedition.xml.rpc.Element)typeMap.get("__ELEM_lockResponse");
    }
    else {
      // The request Type comes from _lock.populateTypeMap and is then wrapped in the required lock
      // element.
      Type __TYPE_lock = _lock.populateTypeMap(null, typeMap);
      Type inputTypes = __TYPE_lock;
      
      
      QName __QNAME_lockResponse = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "lockResponse");
      // Uses Type.LONG with minOccurs 0 and not nillable.
      __ELEM_lockResponse = new javax.microedition.xml.rpc.Element(__QNAME_lockResponse, javax.microedition.xml.rpc.Type.LONG, 0,1, false);
      Type outTypes = __ELEM_lockResponse;
      
      QName __QNAME_lock = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "lock");
      __ELEM_lock = new javax.microedition.xml.rpc.Element(__QNAME_lock, inputTypes, 1,1, false);

      typeMap.put("__ELEM_lock", __ELEM_lock);
      typeMap.put("__ELEM_lockResponse", outTypes);
    }


    QName __QNAME_lock = new QName("","lock");

    // Serialized request, or null when no request object is given.
    Object inputObjects = _lockRequest != null ? _lockRequest.serialize() : null;

    Operation operation = Operation.newInstance(__QNAME_lock, __ELEM_lock,__ELEM_lockResponse);
    setProperties(operation, "lock");

    Object returnObject = operation.invoke(inputObjects);

    // Unboxes the Long. A null response makes this throw NullPointerException instead of returning
    // a value.
    return ((Long)returnObject).longValue();
  }



  /**
   * Takes a primitive long and returns a complex _unlockResponse.
   */
  public _unlockResponse unlock(long _unlockRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {

    javax.microedition.xml.rpc.Element __ELEM_unlock = null;
    javax.microedition.xml.rpc.Element __ELEM_unlockResponse = null;

    if ( typeMap.containsKey("__ELEM_unlock") ) {
      __ELEM_unlock = (javax.microedition.xml.rpc.Element)typeMap.get("__ELEM_unlock");
      __ELEM_unlockResponse = (javax.microedition.xml.rpc.Element)typeMap.get("__ELEM_unlockResponse");
    }
    else {
      QName __QNAME_unlock = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "unlock");
      // Uses Type.LONG, optional and not nillable.
      __ELEM_unlock = new javax.microedition.xml.rpc.Element(__QNAME_unlock, javax.microedition.xml.rpc.Type.LONG, 0,1, false);
      
      Type inputTypes = __ELEM_unlock;
      
      
      Type __TYPE__unlockResponse = _unlockResponse.populateTypeMap(null, typeMap);
      Type outTypes = __TYPE__unlockResponse;
      
      QName __QNAME_unlockResponse = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "unlockResponse");
      __ELEM_unlockResponse = new javax.microedition.xml.rpc.Element(__QNAME_unlockResponse, outTypes, 1,1, false);
      

      typeMap.put("__ELEM_unlock", inputTypes);
      typeMap.put("__ELEM_unlockResponse", __ELEM_unlockResponse);
    }


    QName __QNAME_unlock = new QName("","unlock");

    // Boxed to Long for invoke; for example, 42 is sent as Long 42.
    Object inputObjects = new Long(_unlockRequest);

    Operation operation = Operation.newInstance(__QNAME_unlock, __ELEM_unlock,__ELEM_unlockResponse);
    setProperties(operation, "unlock");

    Object returnObject = operation.invoke(inputObjects);

    // A null response yields null; otherwise a new _unlockResponse fills itself with deserialize.
    _unlockResponse result = null;
    if(returnObject != null) {
      result = new _unlockResponse();
      result.deserialize(returnObject);
    }
    return result;
    
  }



  /**
   * Both sides are complex. The request type comes from _deleteResource.populateTypeMap and the
   * response type from _deleteResourceResponse.populateTypeMap, and each is wrapped in a required
   * element.
   */
  public _deleteResourceResponse deleteResource(_deleteResource _deleteResourceRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {

    javax.microedition.xml.rpc.Element __ELEM_deleteResource = null;
    javax.microedition.xml.rpc.Element __ELEM_deleteResourceResponse = null;

    if ( typeMap.containsKey("__ELEM_deleteResource") ) {
      __ELEM_deleteResource = (javax.microedition.xml.rpc.Element)typeMap.get("__ELEM_deleteResource");
      __ELEM_deleteResourceResponse = (javax.microedition.xml.rpc.Element)typeMap.get("__ELEM_deleteResourceResponse");
    }
    else {
      // The request type is built first and then the response type, both against the same typeMap.
      Type __TYPE_deleteResource = _deleteResource.populateTypeMap(null, typeMap);
      Type inputTypes = __TYPE_deleteResource;
      
      
      Type __TYPE__deleteResourceResponse = _deleteResourceResponse.populateTypeMap(null, typeMap);
      Type outTypes = __TYPE__deleteResourceResponse;
      
      QName __QNAME_deleteResource = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "deleteResource");
      __ELEM_deleteResource = new javax.microedition.xml.rpc.Element(__QNAME_deleteResource, inputTypes, 1,1, false);
      QName __QNAME_deleteResourceResponse = new QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "deleteResourceResponse");
      __ELEM_deleteResourceResponse = new javax.microedition.xml.rpc.Element(__QNAME_deleteResourceResponse, outTypes, 1,1, false);
      

      // Both cache entries hold wrapping Elements, so the cached branch needs no rebuilding.
      typeMap.put("__ELEM_deleteResource", __ELEM_deleteResource);
      typeMap.put("__ELEM_deleteResourceResponse", __ELEM_deleteResourceResponse);
    }


    QName __QNAME_deleteResource = new QName("","deleteResource");

    // Serialized request, or null when none is given.
    Object inputObjects = _deleteResourceRequest != null ? _deleteResourceRequest.serialize() : null;

    Operation operation = Operation.newInstance(__QNAME_deleteResource, __ELEM_deleteResource,__ELEM_deleteResourceResponse);
    setProperties(operation, "deleteResource");

    Object returnObject = operation.invoke(inputObjects);

    // Stays null on an empty response; otherwise it is filled through deserialize.
    _deleteResourceResponse result = null;
    if(returnObject != null) {
      result = new _deleteResourceResponse();
      result.deserialize(returnObject);
    }
    return result;
    
  }



}
