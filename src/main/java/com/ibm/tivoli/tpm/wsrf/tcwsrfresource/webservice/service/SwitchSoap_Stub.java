/*
 * Client stub that sends each switch, VLAN, DCM-property, lock and resource operation to one SOAP
 * endpoint through the Java ME web services API (javax.microedition.xml.rpc), and passes the
 * resource-property and lifetime calls on to two WSRF client proxies. The constructor stores the
 * endpoint address and the style in the properties table, and callers may change supported entries
 * with _setProperty before they invoke anything. Each remote method looks up or builds its request
 * and response Element descriptors in typeMap, creates a fresh Operation, and has setProperties
 * derive the SOAPAction and copy every property onto it. It then invokes the Operation and
 * converts the returned Object into the declared Java type. The WSRF methods use neither
 * properties nor typeMap; they hand their endpoint references straight to the proxies.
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

import java.util.Date;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

public class SwitchSoap_Stub implements javax.xml.rpc.Stub, SwitchWebserviceService {
	/**
	 * Receives the get, multiple-get, query and set resource-property calls. It is constructed
	 * without arguments, and the delegating methods pass the from and to EndpointReferences on
	 * every call, so nothing in the properties table reaches it.
	 */
	private ResourcePropertiesClientProxy resourcePropertiesClientProxy;
	/**
	 * Receives setTerminationTime, destroy and createWSResource. Like the properties proxy, it is
	 * given endpoint references per call rather than this stub's properties.
	 */
	private ResourceLifeTimeClientProxy resourceLifeTimeClientProxy;
	private boolean enableSecurity =false;

	/**
	* Constructor.
	 * @param uri the endpoint address
	*/
	public SwitchSoap_Stub(String uri) {
		super();
		// propertyNames is static, so these names go into one list shared by every stub instance.
		// _setProperty and _getProperty accept only names found in it. The last name added is the
		// key that setProperties overwrites with a fresh SOAPAction before each call.
		propertyNames.addElement(javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY);
		propertyNames.addElement(javax.xml.rpc.Stub.USERNAME_PROPERTY);
		propertyNames.addElement(javax.xml.rpc.Stub.PASSWORD_PROPERTY);
		propertyNames.addElement(javax.xml.rpc.Stub.SESSION_MAINTAIN_PROPERTY);
		propertyNames.addElement("WSDL_STYLE");
		propertyNames.addElement("javax.xml.rpc.soap.http.soapaction.uri");
		// Replaces the still-empty table that the field initializer created. Hashtable rejects
		// null values, so a null uri makes the put below throw NullPointerException and no stub is
		// built.
		properties = new java.util.Hashtable();
		properties.put(javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY, uri);
		//implemented style is for the operations. 
		properties.put("WSDL_STYLE", "DOCUMENT_NON_WRAP_STYLE");
		// Each proxy is created once per stub and reused for every delegated call on that stub.
		resourcePropertiesClientProxy = new  ResourcePropertiesClientProxy();
		resourceLifeTimeClientProxy = new ResourceLifeTimeClientProxy();
	}


	/**
	* The operation
	* referred to by this stub.
	*/
	public javax.microedition.xml.rpc.Operation operation = null;

	/**
	* The type map to be used for
	* serializing arguments to
	* operations and for deserializing
	* the response value from the invocation
	*/
	public java.util.Hashtable typeMap = new java.util.Hashtable();

	/**
	* Properties for the stub.
	*/
	public java.util.Hashtable properties = new java.util.Hashtable();

	/**                                                                  
	* The set of property names understood by this Stub.                
	*/
	public static java.util.Vector propertyNames = new java.util.Vector();


	/**
	* Set a property the the specified Stub.                                       
	* @param name The Property name.
	* @param value Object, the Property value.
	*/
	public void _setProperty(String name, Object value) throws javax.xml.rpc.JAXRPCException {
		// Unknown names fail here instead of being stored and later copied onto every Operation by
		// setPropertiesOnOperation.
		if (!propertyNames.contains(name)) {
			throw new javax.xml.rpc.JAXRPCException("property not supported: "+name);
		}
		// A stored value must match the cast that setPropertiesOnOperation applies: a Boolean for
		// SESSION_MAINTAIN_PROPERTY and a String for any other name. Anything else makes the next
		// remote call fail with ClassCastException, and a null value throws NullPointerException
		// from Hashtable right here.
		properties.put(name, value);
	}

	/**
	* Initialise the properties of the operation.
	*/
	private void setProperties(javax.microedition.xml.rpc.Operation operation, String operationName) throws javax.xml.rpc.JAXRPCException {
		//the SOAPAction is the endpoint address followed by the operation name
		String soapactionURIProperty = properties.get(javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY) + "/" + operationName;
		// The value goes into the shared table rather than onto the Operation alone. After a call,
		// _getProperty on this key therefore returns the action of the last operation invoked, and
		// any value a caller set through _setProperty is replaced. Example: endpoint address E and
		// operation movePort give E + "/movePort".
		properties.put("javax.xml.rpc.soap.http.soapaction.uri", soapactionURIProperty); 

		// Must run after the put above, so that the freshly built SOAPAction is one of the entries
		// copied onto the Operation.
		setPropertiesOnOperation(operation);
	}

	/**
	* Get the value of a property on the specified Stub.                                       
	* @param name Property name
	* @return Object The Property value.
	*/
	public Object _getProperty(String name) throws javax.xml.rpc.JAXRPCException {
		// Applies the same check as _setProperty, so an unsupported name throws instead of quietly
		// returning null.
		if (!propertyNames.contains(name)) {
			throw new javax.xml.rpc.JAXRPCException("property not supported: "+name);
		}
		// Returns null for a supported name that has never been set, such as the user name or
		// password on a new stub.
		return properties.get(name);
	}



	/**
	 * Copies every entry of properties onto the given Operation, one setProperty call per key.
	 * Operation properties take String values, so the Boolean session flag is turned into its
	 * string form first.
	 */
	private void setPropertiesOnOperation(javax.microedition.xml.rpc.Operation operation) throws javax.xml.rpc.JAXRPCException{
		// Hashtable enumeration order is unspecified, but each key appears only once, so no entry
		// overwrites another on the Operation whatever the order.
		java.util.Enumeration iterator = properties.keys();
		while(iterator.hasMoreElements()) {
			String s = (String)iterator.nextElement();
			//need to convert to a string
			if (s.equals(javax.xml.rpc.Stub.SESSION_MAINTAIN_PROPERTY)) {
				// Throws ClassCastException if the session entry was stored as anything other than
				// a Boolean, for example the String "true".
				Boolean b = (Boolean)properties.get(s);
				operation.setProperty(s, b.toString());
			} else {
				// Every other value must already be a String. The endpoint address and the style
				// that the constructor stores meet this rule.
				operation.setProperty(s,(String)properties.get(s));
			}
		}
	}

	/**
	 * Delegates straight to the lifetime proxy. No Operation is built, and no entry of the
	 * properties table is consulted, including any user name or password set on this stub.
	 */
	public SetTerminationTimeResponse setTerminationTime(SetTerminationTime setTerminationTimeRequest, EndpointReference fromEPR, EndpointReference toEPR) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {
		// The proxy's response object, or any exception it throws, reaches the caller unchanged.
		return resourceLifeTimeClientProxy.setTerminationTime(setTerminationTimeRequest, fromEPR, toEPR);
	}

	/**
	 * Follows the same delegation pattern as setTerminationTime, with no return value.
	 */
	public void destroy(EndpointReference fromEPR, EndpointReference toEPR) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {
		resourceLifeTimeClientProxy.destroy(fromEPR, toEPR);
	}

	/**
	 * Forwards a single resource-property read. DeserializationException comes from the proxy and
	 * passes through to the caller.
	 */
	public ResourcePropertyResponse getResourceProperty(ResourceProperty resourceProperty,EndpointReference fromEPR, EndpointReference toEPR  ) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException, DeserializationException {
		return resourcePropertiesClientProxy.getResourceProperty(resourceProperty, fromEPR, toEPR );
	}

	/**
	 * The array form of getResourceProperty. The whole request array goes to the proxy in one
	 * call, and its response array is returned as the proxy built it.
	 */
	public ResourcePropertyResponse[] getMultipleResourceProperties(ResourceProperty resourcePropertyRequest[], EndpointReference fromEPR, EndpointReference toEPR ) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException, DeserializationException {
		return resourcePropertiesClientProxy.getMultipleResourceProperties(resourcePropertyRequest,fromEPR, toEPR);
	}

	/**
	 * The insert and update arrays and the property QName go to the proxy together; this stub
	 * checks neither their lengths nor nulls.
	 */
	public void setResourceProperties(InsertProperty insertPropertyRequest[], UpdateProperty[] updatePropertyRequest, QName resourcePropertyQName, EndpointReference fromEPR, EndpointReference toEPR) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {
		resourcePropertiesClientProxy.setResourceProperties(insertPropertyRequest, updatePropertyRequest, resourcePropertyQName, fromEPR, toEPR);
	}



	/**
	 * The query expression and its dialect string are passed through untouched.
	 */
	public QueryResourcePropertiesResponse queryResourceProperties(String expression, String queryExpressionDialect, EndpointReference fromEPR, EndpointReference toEPR) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {
		return resourcePropertiesClientProxy.queryResourceProperties(expression, queryExpressionDialect, fromEPR, toEPR);
	}


	/**
	 * Returns the EndpointReference that the lifetime proxy produces for the new resource.
	 * configInfo and initTermTime are not inspected here.
	 */
	public EndpointReference createWSResource(Element configInfo, Date initTermTime, EndpointReference fromEPR, EndpointReference toEPR) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {
		return resourceLifeTimeClientProxy.createWSResource(configInfo, initTermTime, fromEPR, toEPR);
	}


	/**
	 * Sends one string request to the carryVlanthroughSwitchEndpoint operation and returns the
	 * string reply. The other string-in, string-out operations below repeat these steps with their
	 * own names.
	 */
	public String carryVlanthroughSwitchEndpoint(String _carryVlanthroughSwitchEndpointRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {
 
		String _carryVlanthroughSwitchEndpointResponse;

		javax.microedition.xml.rpc.Element __ELEM_carryVlanthroughSwitchEndpoint = null;
		javax.microedition.xml.rpc.Element __ELEM_carryVlanthroughSwitchEndpointResponse = null;

		// Both descriptors are stored together, so when the request key is present the response
		// key is too. The first call on a stub builds them, and later calls reuse the cached
		// objects.
		if (typeMap.containsKey("__ELEM_carryVlanthroughSwitchEndpoint")) {
			__ELEM_carryVlanthroughSwitchEndpoint = (javax.microedition.xml.rpc.Element) typeMap.get("__ELEM_carryVlanthroughSwitchEndpoint");
			__ELEM_carryVlanthroughSwitchEndpointResponse = (javax.microedition.xml.rpc.Element) typeMap.get("__ELEM_carryVlanthroughSwitchEndpointResponse");
		}
		else {
			// Element names are qualified by the service namespace. The operation QName built
			// further down uses an empty namespace instead.
			javax.xml.namespace.QName __QNAME_carryVlanthroughSwitchEndpoint = new javax.xml.namespace.QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "carryVlanthroughSwitchEndpoint");
			// The Element arguments are name, type, minOccurs, maxOccurs and nillable. Here they
			// describe an optional, single, nillable string, so a null request is allowed.
			__ELEM_carryVlanthroughSwitchEndpoint = new javax.microedition.xml.rpc.Element(__QNAME_carryVlanthroughSwitchEndpoint, javax.microedition.xml.rpc.Type.STRING, 0, 1, true);
			javax.microedition.xml.rpc.Element inputTypes = __ELEM_carryVlanthroughSwitchEndpoint;
			javax.xml.namespace.QName __QNAME_carryVlanthroughSwitchEndpointResponse = new javax.xml.namespace.QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "carryVlanthroughSwitchEndpointResponse");
			// The reply is also an optional, single, nillable string, so the final cast can yield
			// null.
			__ELEM_carryVlanthroughSwitchEndpointResponse = new javax.microedition.xml.rpc.Element(__QNAME_carryVlanthroughSwitchEndpointResponse, javax.microedition.xml.rpc.Type.STRING, 0, 1, true);
			javax.microedition.xml.rpc.Element outTypes = __ELEM_carryVlanthroughSwitchEndpointResponse;


			// These puts are the only place the cache is filled. Until they run, every call takes
			// this branch again.
			typeMap.put("__ELEM_carryVlanthroughSwitchEndpoint", __ELEM_carryVlanthroughSwitchEndpoint);
			typeMap.put("__ELEM_carryVlanthroughSwitchEndpointResponse", __ELEM_carryVlanthroughSwitchEndpointResponse);
		}
 
		// The operation is named with an empty namespace, separate from the qualified element
		// names that describe the message body.
		QName __QNAME_carryVlanthroughSwitchEndpoint = new QName("", "carryVlanthroughSwitchEndpoint");
		
		Object _returnObject = null;

		// A String matches the STRING element directly, so unlike the complex-typed requests it
		// needs no serialize step.
		Object __inputObjects = _carryVlanthroughSwitchEndpointRequest;

		// A new Operation is made on every call; only the Element descriptors are cached.
		javax.microedition.xml.rpc.Operation operation = javax.microedition.xml.rpc.Operation.newInstance(__QNAME_carryVlanthroughSwitchEndpoint, __ELEM_carryVlanthroughSwitchEndpoint, __ELEM_carryVlanthroughSwitchEndpointResponse);

		//need to know the operation name for SOAPACTION if the style is DOCUMENT 
		setProperties(operation, "carryVlanthroughSwitchEndpoint");			

		// Make the call
		_returnObject = operation.invoke(__inputObjects);

		//now get something back - and return it to the caller
		_carryVlanthroughSwitchEndpointResponse = (String) _returnObject;
 
		// Returns the string the service sent, or null for an absent or nil reply.
		return _carryVlanthroughSwitchEndpointResponse;
	}

	/**
	 * Follows the same flow as carryVlanthroughSwitchEndpoint, using its own cache keys, element
	 * names and SOAPAction suffix.
	 */
	public String changeSwitchEndpointAttributes(String _changeSwitchEndpointAttributesRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {
 
		String _changeSwitchEndpointAttributesResponse;

		javax.microedition.xml.rpc.Element __ELEM_changeSwitchEndpointAttributes = null;
		javax.microedition.xml.rpc.Element __ELEM_changeSwitchEndpointAttributesResponse = null;

		// This key must match the one used in the puts below. If the two differed, the descriptors
		// would be rebuilt on every call without any error.
		if (typeMap.containsKey("__ELEM_changeSwitchEndpointAttributes")) {
			__ELEM_changeSwitchEndpointAttributes = (javax.microedition.xml.rpc.Element) typeMap.get("__ELEM_changeSwitchEndpointAttributes");
			__ELEM_changeSwitchEndpointAttributesResponse = (javax.microedition.xml.rpc.Element) typeMap.get("__ELEM_changeSwitchEndpointAttributesResponse");
		}
		else {
			javax.xml.namespace.QName __QNAME_changeSwitchEndpointAttributes = new javax.xml.namespace.QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "changeSwitchEndpointAttributes");
			// Optional, single, nillable string request, matching the String parameter.
			__ELEM_changeSwitchEndpointAttributes = new javax.microedition.xml.rpc.Element(__QNAME_changeSwitchEndpointAttributes, javax.microedition.xml.rpc.Type.STRING, 0, 1, true);
			javax.microedition.xml.rpc.Element inputTypes = __ELEM_changeSwitchEndpointAttributes;
			javax.xml.namespace.QName __QNAME_changeSwitchEndpointAttributesResponse = new javax.xml.namespace.QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "changeSwitchEndpointAttributesResponse");
			__ELEM_changeSwitchEndpointAttributesResponse = new javax.microedition.xml.rpc.Element(__QNAME_changeSwitchEndpointAttributesResponse, javax.microedition.xml.rpc.Type.STRING, 0, 1, true);
			javax.microedition.xml.rpc.Element outTypes = __ELEM_changeSwitchEndpointAttributesResponse;


			typeMap.put("__ELEM_changeSwitchEndpointAttributes", __ELEM_changeSwitchEndpointAttributes);
			typeMap.put("__ELEM_changeSwitchEndpointAttributesResponse", __ELEM_changeSwitchEndpointAttributesResponse);
		}
 
		QName __QNAME_changeSwitchEndpointAttributes = new QName("", "changeSwitchEndpointAttributes");
		
		Object _returnObject = null;

		Object __inputObjects = _changeSwitchEndpointAttributesRequest;

		// Pairs the empty-namespace operation name with the cached or freshly built request and
		// response elements.
		javax.microedition.xml.rpc.Operation operation = javax.microedition.xml.rpc.Operation.newInstance(__QNAME_changeSwitchEndpointAttributes, __ELEM_changeSwitchEndpointAttributes, __ELEM_changeSwitchEndpointAttributesResponse);

		//need to know the operation name for SOAPACTION if the style is DOCUMENT 
		setProperties(operation, "changeSwitchEndpointAttributes");			

		// Make the call
		_returnObject = operation.invoke(__inputObjects);

		//now get something back - and return it to the caller
		_changeSwitchEndpointAttributesResponse = (String) _returnObject;
 
		// A nil or missing reply is returned as null rather than as an empty string.
		return _changeSwitchEndpointAttributesResponse;
	}

	/**
	 * A string-in, string-out operation. Its only differences from the methods above are the
	 * element names, cache keys and SOAPAction suffix.
	 */
	public String clearVlanfromSwitchEndpoint(String _clearVlanfromSwitchEndpointRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {
 
		String _clearVlanfromSwitchEndpointResponse;

		javax.microedition.xml.rpc.Element __ELEM_clearVlanfromSwitchEndpoint = null;
		javax.microedition.xml.rpc.Element __ELEM_clearVlanfromSwitchEndpointResponse = null;

		// The first call on each stub builds both descriptors; every later call reads them back
		// from typeMap.
		if (typeMap.containsKey("__ELEM_clearVlanfromSwitchEndpoint")) {
			__ELEM_clearVlanfromSwitchEndpoint = (javax.microedition.xml.rpc.Element) typeMap.get("__ELEM_clearVlanfromSwitchEndpoint");
			__ELEM_clearVlanfromSwitchEndpointResponse = (javax.microedition.xml.rpc.Element) typeMap.get("__ELEM_clearVlanfromSwitchEndpointResponse");
		}
		else {
			javax.xml.namespace.QName __QNAME_clearVlanfromSwitchEndpoint = new javax.xml.namespace.QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "clearVlanfromSwitchEndpoint");
			// Optional and nillable, so passing null sends a nil or absent element rather than
			// failing locally.
			__ELEM_clearVlanfromSwitchEndpoint = new javax.microedition.xml.rpc.Element(__QNAME_clearVlanfromSwitchEndpoint, javax.microedition.xml.rpc.Type.STRING, 0, 1, true);
			javax.microedition.xml.rpc.Element inputTypes = __ELEM_clearVlanfromSwitchEndpoint;
			javax.xml.namespace.QName __QNAME_clearVlanfromSwitchEndpointResponse = new javax.xml.namespace.QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "clearVlanfromSwitchEndpointResponse");
			__ELEM_clearVlanfromSwitchEndpointResponse = new javax.microedition.xml.rpc.Element(__QNAME_clearVlanfromSwitchEndpointResponse, javax.microedition.xml.rpc.Type.STRING, 0, 1, true);
			javax.microedition.xml.rpc.Element outTypes = __ELEM_clearVlanfromSwitchEndpointResponse;


			typeMap.put("__ELEM_clearVlanfromSwitchEndpoint", __ELEM_clearVlanfromSwitchEndpoint);
			typeMap.put("__ELEM_clearVlanfromSwitchEndpointResponse", __ELEM_clearVlanfromSwitchEndpointResponse);
		}
 
		QName __QNAME_clearVlanfromSwitchEndpoint = new QName("", "clearVlanfromSwitchEndpoint");
		
		Object _returnObject = null;

		Object __inputObjects = _clearVlanfromSwitchEndpointRequest;

		// Built after the descriptors are settled, so both branches above reach this point with
		// non-null elements.
		javax.microedition.xml.rpc.Operation operation = javax.microedition.xml.rpc.Operation.newInstance(__QNAME_clearVlanfromSwitchEndpoint, __ELEM_clearVlanfromSwitchEndpoint, __ELEM_clearVlanfromSwitchEndpointResponse);

		//need to know the operation name for SOAPACTION if the style is DOCUMENT 
		setProperties(operation, "clearVlanfromSwitchEndpoint");			

		// Make the call
		_returnObject = operation.invoke(__inputObjects);

		//now get something back - and return it to the caller
		_clearVlanfromSwitchEndpointResponse = (String) _returnObject;
 
		// The cast to String follows the STRING type declared for the response element.
		return _clearVlanfromSwitchEndpointResponse;
	}

	/**
	 * Sends the createVlan string request and returns the string reply, following the common
	 * pattern.
	 */
	public String createVlan(String _createVlanRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {
 
		String _createVlanResponse;

		javax.microedition.xml.rpc.Element __ELEM_createVlan = null;
		javax.microedition.xml.rpc.Element __ELEM_createVlanResponse = null;

		// Keys are per operation, so the createVlan cache entries sit in the same typeMap as every
		// other operation's without colliding.
		if (typeMap.containsKey("__ELEM_createVlan")) {
			__ELEM_createVlan = (javax.microedition.xml.rpc.Element) typeMap.get("__ELEM_createVlan");
			__ELEM_createVlanResponse = (javax.microedition.xml.rpc.Element) typeMap.get("__ELEM_createVlanResponse");
		}
		else {
			javax.xml.namespace.QName __QNAME_createVlan = new javax.xml.namespace.QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "createVlan");
			// Optional, single, nillable string request element.
			__ELEM_createVlan = new javax.microedition.xml.rpc.Element(__QNAME_createVlan, javax.microedition.xml.rpc.Type.STRING, 0, 1, true);
			javax.microedition.xml.rpc.Element inputTypes = __ELEM_createVlan;
			javax.xml.namespace.QName __QNAME_createVlanResponse = new javax.xml.namespace.QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "createVlanResponse");
			__ELEM_createVlanResponse = new javax.microedition.xml.rpc.Element(__QNAME_createVlanResponse, javax.microedition.xml.rpc.Type.STRING, 0, 1, true);
			javax.microedition.xml.rpc.Element outTypes = __ELEM_createVlanResponse;


			typeMap.put("__ELEM_createVlan", __ELEM_createVlan);
			typeMap.put("__ELEM_createVlanResponse", __ELEM_createVlanResponse);
		}
 
		QName __QNAME_createVlan = new QName("", "createVlan");
		
		Object _returnObject = null;

		Object __inputObjects = _createVlanRequest;

		// The operation name here and the one passed to setProperties below must agree with the
		// WSDL operation name, because the second one becomes the SOAPAction suffix.
		javax.microedition.xml.rpc.Operation operation = javax.microedition.xml.rpc.Operation.newInstance(__QNAME_createVlan, __ELEM_createVlan, __ELEM_createVlanResponse);

		//need to know the operation name for SOAPACTION if the style is DOCUMENT 
		setProperties(operation, "createVlan");			

		// Make the call
		_returnObject = operation.invoke(__inputObjects);

		//now get something back - and return it to the caller
		_createVlanResponse = (String) _returnObject;
 
		// Returns the cast reply; a non-String reply would already have failed with
		// ClassCastException on the cast above.
		return _createVlanResponse;
	}

	/**
	 * A string-in, string-out operation whose SOAPAction is the endpoint address followed by
	 * "/movePort".
	 */
	public String movePort(String _movePortRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {
 
		String _movePortResponse;

		javax.microedition.xml.rpc.Element __ELEM_movePort = null;
		javax.microedition.xml.rpc.Element __ELEM_movePortResponse = null;

		// A cache hit skips all QName and Element construction for this operation.
		if (typeMap.containsKey("__ELEM_movePort")) {
			__ELEM_movePort = (javax.microedition.xml.rpc.Element) typeMap.get("__ELEM_movePort");
			__ELEM_movePortResponse = (javax.microedition.xml.rpc.Element) typeMap.get("__ELEM_movePortResponse");
		}
		else {
			javax.xml.namespace.QName __QNAME_movePort = new javax.xml.namespace.QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "movePort");
			// Optional, single, nillable string request element.
			__ELEM_movePort = new javax.microedition.xml.rpc.Element(__QNAME_movePort, javax.microedition.xml.rpc.Type.STRING, 0, 1, true);
			javax.microedition.xml.rpc.Element inputTypes = __ELEM_movePort;
			javax.xml.namespace.QName __QNAME_movePortResponse = new javax.xml.namespace.QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "movePortResponse");
			__ELEM_movePortResponse = new javax.microedition.xml.rpc.Element(__QNAME_movePortResponse, javax.microedition.xml.rpc.Type.STRING, 0, 1, true);
			javax.microedition.xml.rpc.Element outTypes = __ELEM_movePortResponse;


			typeMap.put("__ELEM_movePort", __ELEM_movePort);
			typeMap.put("__ELEM_movePortResponse", __ELEM_movePortResponse);
		}
 
		QName __QNAME_movePort = new QName("", "movePort");
		
		Object _returnObject = null;

		Object __inputObjects = _movePortRequest;

		// A fresh Operation per call means properties set through _setProperty between two calls
		// take effect on the second one.
		javax.microedition.xml.rpc.Operation operation = javax.microedition.xml.rpc.Operation.newInstance(__QNAME_movePort, __ELEM_movePort, __ELEM_movePortResponse);

		//need to know the operation name for SOAPACTION if the style is DOCUMENT 
		setProperties(operation, "movePort");			

		// Make the call
		_returnObject = operation.invoke(__inputObjects);

		//now get something back - and return it to the caller
		_movePortResponse = (String) _returnObject;
 
		// Returns the service's string, or null.
		return _movePortResponse;
	}

	/**
	 * The same string-in, string-out flow as movePort, under its own operation name.
	 */
	public String movePortToVlan(String _movePortToVlanRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {
 
		String _movePortToVlanResponse;

		javax.microedition.xml.rpc.Element __ELEM_movePortToVlan = null;
		javax.microedition.xml.rpc.Element __ELEM_movePortToVlanResponse = null;

		// Looks up the cached descriptors under the movePortToVlan keys.
		if (typeMap.containsKey("__ELEM_movePortToVlan")) {
			__ELEM_movePortToVlan = (javax.microedition.xml.rpc.Element) typeMap.get("__ELEM_movePortToVlan");
			__ELEM_movePortToVlanResponse = (javax.microedition.xml.rpc.Element) typeMap.get("__ELEM_movePortToVlanResponse");
		}
		else {
			javax.xml.namespace.QName __QNAME_movePortToVlan = new javax.xml.namespace.QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "movePortToVlan");
			// Request element: an optional, single, nillable string.
			__ELEM_movePortToVlan = new javax.microedition.xml.rpc.Element(__QNAME_movePortToVlan, javax.microedition.xml.rpc.Type.STRING, 0, 1, true);
			javax.microedition.xml.rpc.Element inputTypes = __ELEM_movePortToVlan;
			javax.xml.namespace.QName __QNAME_movePortToVlanResponse = new javax.xml.namespace.QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "movePortToVlanResponse");
			__ELEM_movePortToVlanResponse = new javax.microedition.xml.rpc.Element(__QNAME_movePortToVlanResponse, javax.microedition.xml.rpc.Type.STRING, 0, 1, true);
			javax.microedition.xml.rpc.Element outTypes = __ELEM_movePortToVlanResponse;


			typeMap.put("__ELEM_movePortToVlan", __ELEM_movePortToVlan);
			typeMap.put("__ELEM_movePortToVlanResponse", __ELEM_movePortToVlanResponse);
		}
 
		QName __QNAME_movePortToVlan = new QName("", "movePortToVlan");
		
		Object _returnObject = null;

		Object __inputObjects = _movePortToVlanRequest;

		// The Operation gets the SOAPAction and other properties only in the setProperties call
		// that follows.
		javax.microedition.xml.rpc.Operation operation = javax.microedition.xml.rpc.Operation.newInstance(__QNAME_movePortToVlan, __ELEM_movePortToVlan, __ELEM_movePortToVlanResponse);

		//need to know the operation name for SOAPACTION if the style is DOCUMENT 
		setProperties(operation, "movePortToVlan");			

		// Make the call
		_returnObject = operation.invoke(__inputObjects);

		//now get something back - and return it to the caller
		_movePortToVlanResponse = (String) _returnObject;
 
		// A null reply passes straight through to the caller.
		return _movePortToVlanResponse;
	}

	/**
	 * Sends the removeVlan string request and returns the string reply.
	 */
	public String removeVlan(String _removeVlanRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {
 
		String _removeVlanResponse;

		javax.microedition.xml.rpc.Element __ELEM_removeVlan = null;
		javax.microedition.xml.rpc.Element __ELEM_removeVlanResponse = null;

		// Both descriptors are cached together and reused on later calls.
		if (typeMap.containsKey("__ELEM_removeVlan")) {
			__ELEM_removeVlan = (javax.microedition.xml.rpc.Element) typeMap.get("__ELEM_removeVlan");
			__ELEM_removeVlanResponse = (javax.microedition.xml.rpc.Element) typeMap.get("__ELEM_removeVlanResponse");
		}
		else {
			javax.xml.namespace.QName __QNAME_removeVlan = new javax.xml.namespace.QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "removeVlan");
			// Optional, single, nillable string request.
			__ELEM_removeVlan = new javax.microedition.xml.rpc.Element(__QNAME_removeVlan, javax.microedition.xml.rpc.Type.STRING, 0, 1, true);
			javax.microedition.xml.rpc.Element inputTypes = __ELEM_removeVlan;
			javax.xml.namespace.QName __QNAME_removeVlanResponse = new javax.xml.namespace.QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "removeVlanResponse");
			__ELEM_removeVlanResponse = new javax.microedition.xml.rpc.Element(__QNAME_removeVlanResponse, javax.microedition.xml.rpc.Type.STRING, 0, 1, true);
			javax.microedition.xml.rpc.Element outTypes = __ELEM_removeVlanResponse;


			typeMap.put("__ELEM_removeVlan", __ELEM_removeVlan);
			typeMap.put("__ELEM_removeVlanResponse", __ELEM_removeVlanResponse);
		}
 
		QName __QNAME_removeVlan = new QName("", "removeVlan");
		
		Object _returnObject = null;

		Object __inputObjects = _removeVlanRequest;

		// Built per call from the cached element descriptors.
		javax.microedition.xml.rpc.Operation operation = javax.microedition.xml.rpc.Operation.newInstance(__QNAME_removeVlan, __ELEM_removeVlan, __ELEM_removeVlanResponse);

		//need to know the operation name for SOAPACTION if the style is DOCUMENT 
		setProperties(operation, "removeVlan");			

		// Make the call
		_returnObject = operation.invoke(__inputObjects);

		//now get something back - and return it to the caller
		_removeVlanResponse = (String) _returnObject;
 
		// Returns the reply string or null.
		return _removeVlanResponse;
	}

	/**
	 * Sends the turnPortOff string request, using the shared build-or-reuse descriptor step.
	 */
	public String turnPortOff(String _turnPortOffRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {
 
		String _turnPortOffResponse;

		javax.microedition.xml.rpc.Element __ELEM_turnPortOff = null;
		javax.microedition.xml.rpc.Element __ELEM_turnPortOffResponse = null;

		// The cache check makes only the first turnPortOff call on a stub pay for building
		// descriptors.
		if (typeMap.containsKey("__ELEM_turnPortOff")) {
			__ELEM_turnPortOff = (javax.microedition.xml.rpc.Element) typeMap.get("__ELEM_turnPortOff");
			__ELEM_turnPortOffResponse = (javax.microedition.xml.rpc.Element) typeMap.get("__ELEM_turnPortOffResponse");
		}
		else {
			javax.xml.namespace.QName __QNAME_turnPortOff = new javax.xml.namespace.QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "turnPortOff");
			// Optional, single, nillable string request element.
			__ELEM_turnPortOff = new javax.microedition.xml.rpc.Element(__QNAME_turnPortOff, javax.microedition.xml.rpc.Type.STRING, 0, 1, true);
			javax.microedition.xml.rpc.Element inputTypes = __ELEM_turnPortOff;
			javax.xml.namespace.QName __QNAME_turnPortOffResponse = new javax.xml.namespace.QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "turnPortOffResponse");
			__ELEM_turnPortOffResponse = new javax.microedition.xml.rpc.Element(__QNAME_turnPortOffResponse, javax.microedition.xml.rpc.Type.STRING, 0, 1, true);
			javax.microedition.xml.rpc.Element outTypes = __ELEM_turnPortOffResponse;


			typeMap.put("__ELEM_turnPortOff", __ELEM_turnPortOff);
			typeMap.put("__ELEM_turnPortOffResponse", __ELEM_turnPortOffResponse);
		}
 
		QName __QNAME_turnPortOff = new QName("", "turnPortOff");
		
		Object _returnObject = null;

		Object __inputObjects = _turnPortOffRequest;

		// A new Operation is created and configured before each invocation.
		javax.microedition.xml.rpc.Operation operation = javax.microedition.xml.rpc.Operation.newInstance(__QNAME_turnPortOff, __ELEM_turnPortOff, __ELEM_turnPortOffResponse);

		//need to know the operation name for SOAPACTION if the style is DOCUMENT 
		setProperties(operation, "turnPortOff");			

		// Make the call
		_returnObject = operation.invoke(__inputObjects);

		//now get something back - and return it to the caller
		_turnPortOffResponse = (String) _returnObject;
 
		// Returns the service's string, or null for a nil reply.
		return _turnPortOffResponse;
	}

	/**
	 * The counterpart of turnPortOff, with identical structure and its own names.
	 */
	public String turnPortOn(String _turnPortOnRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {
 
		String _turnPortOnResponse;

		javax.microedition.xml.rpc.Element __ELEM_turnPortOn = null;
		javax.microedition.xml.rpc.Element __ELEM_turnPortOnResponse = null;

		// Reuses the cached turnPortOn descriptors when they are present.
		if (typeMap.containsKey("__ELEM_turnPortOn")) {
			__ELEM_turnPortOn = (javax.microedition.xml.rpc.Element) typeMap.get("__ELEM_turnPortOn");
			__ELEM_turnPortOnResponse = (javax.microedition.xml.rpc.Element) typeMap.get("__ELEM_turnPortOnResponse");
		}
		else {
			javax.xml.namespace.QName __QNAME_turnPortOn = new javax.xml.namespace.QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "turnPortOn");
			// Optional, single, nillable string request element.
			__ELEM_turnPortOn = new javax.microedition.xml.rpc.Element(__QNAME_turnPortOn, javax.microedition.xml.rpc.Type.STRING, 0, 1, true);
			javax.microedition.xml.rpc.Element inputTypes = __ELEM_turnPortOn;
			javax.xml.namespace.QName __QNAME_turnPortOnResponse = new javax.xml.namespace.QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "turnPortOnResponse");
			__ELEM_turnPortOnResponse = new javax.microedition.xml.rpc.Element(__QNAME_turnPortOnResponse, javax.microedition.xml.rpc.Type.STRING, 0, 1, true);
			javax.microedition.xml.rpc.Element outTypes = __ELEM_turnPortOnResponse;


			typeMap.put("__ELEM_turnPortOn", __ELEM_turnPortOn);
			typeMap.put("__ELEM_turnPortOnResponse", __ELEM_turnPortOnResponse);
		}
 
		QName __QNAME_turnPortOn = new QName("", "turnPortOn");
		
		Object _returnObject = null;

		Object __inputObjects = _turnPortOnRequest;

		// The Operation is configured by setProperties on the next step, so the invocation carries
		// the current endpoint and session settings.
		javax.microedition.xml.rpc.Operation operation = javax.microedition.xml.rpc.Operation.newInstance(__QNAME_turnPortOn, __ELEM_turnPortOn, __ELEM_turnPortOnResponse);

		//need to know the operation name for SOAPACTION if the style is DOCUMENT 
		setProperties(operation, "turnPortOn");			

		// Make the call
		_returnObject = operation.invoke(__inputObjects);

		//now get something back - and return it to the caller
		_turnPortOnResponse = (String) _returnObject;
 
		// Returns the reply string or null.
		return _turnPortOnResponse;
	}

	/**
	 * A string-in, string-out call to the create operation. Its SOAPAction suffix is "/create".
	 */
	public String create(String _createRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {
 
		String _createResponse;

		javax.microedition.xml.rpc.Element __ELEM_create = null;
		javax.microedition.xml.rpc.Element __ELEM_createResponse = null;

		// The first call builds and stores the create descriptors; later calls read them here.
		if (typeMap.containsKey("__ELEM_create")) {
			__ELEM_create = (javax.microedition.xml.rpc.Element) typeMap.get("__ELEM_create");
			__ELEM_createResponse = (javax.microedition.xml.rpc.Element) typeMap.get("__ELEM_createResponse");
		}
		else {
			javax.xml.namespace.QName __QNAME_create = new javax.xml.namespace.QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "create");
			// Optional, single, nillable string request element.
			__ELEM_create = new javax.microedition.xml.rpc.Element(__QNAME_create, javax.microedition.xml.rpc.Type.STRING, 0, 1, true);
			javax.microedition.xml.rpc.Element inputTypes = __ELEM_create;
			javax.xml.namespace.QName __QNAME_createResponse = new javax.xml.namespace.QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "createResponse");
			__ELEM_createResponse = new javax.microedition.xml.rpc.Element(__QNAME_createResponse, javax.microedition.xml.rpc.Type.STRING, 0, 1, true);
			javax.microedition.xml.rpc.Element outTypes = __ELEM_createResponse;


			typeMap.put("__ELEM_create", __ELEM_create);
			typeMap.put("__ELEM_createResponse", __ELEM_createResponse);
		}
 
		QName __QNAME_create = new QName("", "create");
		
		Object _returnObject = null;

		Object __inputObjects = _createRequest;

		// Built per call; nothing from a previous create invocation is carried over except the
		// cached descriptors.
		javax.microedition.xml.rpc.Operation operation = javax.microedition.xml.rpc.Operation.newInstance(__QNAME_create, __ELEM_create, __ELEM_createResponse);

		//need to know the operation name for SOAPACTION if the style is DOCUMENT 
		setProperties(operation, "create");			

		// Make the call
		_returnObject = operation.invoke(__inputObjects);

		//now get something back - and return it to the caller
		_createResponse = (String) _returnObject;
 
		// Returns the service's string, or null.
		return _createResponse;
	}

	/**
	 * Sends one property-lookup string and returns the string reply, following the common pattern.
	 */
	public String findReferenceByProperty(String _findReferenceByPropertyRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {
 
		String _findReferenceByPropertyResponse;

		javax.microedition.xml.rpc.Element __ELEM_findReferenceByProperty = null;
		javax.microedition.xml.rpc.Element __ELEM_findReferenceByPropertyResponse = null;

		// Cache hit path for the findReferenceByProperty descriptors.
		if (typeMap.containsKey("__ELEM_findReferenceByProperty")) {
			__ELEM_findReferenceByProperty = (javax.microedition.xml.rpc.Element) typeMap.get("__ELEM_findReferenceByProperty");
			__ELEM_findReferenceByPropertyResponse = (javax.microedition.xml.rpc.Element) typeMap.get("__ELEM_findReferenceByPropertyResponse");
		}
		else {
			javax.xml.namespace.QName __QNAME_findReferenceByProperty = new javax.xml.namespace.QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "findReferenceByProperty");
			// Optional, single, nillable string request element.
			__ELEM_findReferenceByProperty = new javax.microedition.xml.rpc.Element(__QNAME_findReferenceByProperty, javax.microedition.xml.rpc.Type.STRING, 0, 1, true);
			javax.microedition.xml.rpc.Element inputTypes = __ELEM_findReferenceByProperty;
			javax.xml.namespace.QName __QNAME_findReferenceByPropertyResponse = new javax.xml.namespace.QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "findReferenceByPropertyResponse");
			__ELEM_findReferenceByPropertyResponse = new javax.microedition.xml.rpc.Element(__QNAME_findReferenceByPropertyResponse, javax.microedition.xml.rpc.Type.STRING, 0, 1, true);
			javax.microedition.xml.rpc.Element outTypes = __ELEM_findReferenceByPropertyResponse;


			typeMap.put("__ELEM_findReferenceByProperty", __ELEM_findReferenceByProperty);
			typeMap.put("__ELEM_findReferenceByPropertyResponse", __ELEM_findReferenceByPropertyResponse);
		}
 
		QName __QNAME_findReferenceByProperty = new QName("", "findReferenceByProperty");
		
		Object _returnObject = null;

		Object __inputObjects = _findReferenceByPropertyRequest;

		// A fresh Operation is made for this call.
		javax.microedition.xml.rpc.Operation operation = javax.microedition.xml.rpc.Operation.newInstance(__QNAME_findReferenceByProperty, __ELEM_findReferenceByProperty, __ELEM_findReferenceByPropertyResponse);

		//need to know the operation name for SOAPACTION if the style is DOCUMENT 
		setProperties(operation, "findReferenceByProperty");			

		// Make the call
		_returnObject = operation.invoke(__inputObjects);

		//now get something back - and return it to the caller
		_findReferenceByPropertyResponse = (String) _returnObject;
 
		// A nil or absent reply becomes null.
		return _findReferenceByPropertyResponse;
	}

	/**
	 * Takes the complex request type _findAll and returns an array of strings. It is the first
	 * method here whose input must be serialized before the call.
	 */
	public String[] findAll(_findAll _findAllRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {
 
		String[] _findAllResponse;

		javax.microedition.xml.rpc.Element __ELEM_findAll = null;
		javax.microedition.xml.rpc.Element __ELEM_findAllResponse = null;

		// A hit returns the wrapping request element as well, so populateTypeMap runs only on the
		// first findAll call of a stub.
		if (typeMap.containsKey("__ELEM_findAll")) {
			__ELEM_findAll = (javax.microedition.xml.rpc.Element) typeMap.get("__ELEM_findAll");
			__ELEM_findAllResponse = (javax.microedition.xml.rpc.Element) typeMap.get("__ELEM_findAllResponse");
		}
		else {
			// The complex input type is built first because the request Element wraps it.
			// populateTypeMap receives the shared typeMap, so whatever it registers lives
			// alongside the cached element descriptors.
			javax.microedition.xml.rpc.Type __TYPE_findAll = _findAll.populateTypeMap(null, typeMap);
			javax.microedition.xml.rpc.Type inputTypes = __TYPE_findAll;
			javax.xml.namespace.QName __QNAME_findAllResponse = new javax.xml.namespace.QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "findAllResponse");
			// A maxOccurs of -1 marks the reply as unbounded, which is why the result is cast to
			// String[] rather than String.
			__ELEM_findAllResponse = new javax.microedition.xml.rpc.Element(__QNAME_findAllResponse, javax.microedition.xml.rpc.Type.STRING, 0, -1, true);
			javax.microedition.xml.rpc.Element outTypes = __ELEM_findAllResponse;

			javax.xml.namespace.QName __QNAME_findAll = new javax.xml.namespace.QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "findAll");
			// This request element is required exactly once and not nillable, unlike the
			// string-typed requests.
			__ELEM_findAll = new javax.microedition.xml.rpc.Element(__QNAME_findAll, inputTypes, 1, 1, false);

			typeMap.put("__ELEM_findAll", __ELEM_findAll);
			typeMap.put("__ELEM_findAllResponse", __ELEM_findAllResponse);
		}
 
		QName __QNAME_findAll = new QName("", "findAll");
		
		Object _returnObject = null;

		Object __inputObjects = null;

		// A null request is passed on as a null input object without being serialized. A non-null
		// one is converted by its own serialize method before the call.
		if (_findAllRequest != null) {
			__inputObjects = _findAllRequest.serialize();
		}

		javax.microedition.xml.rpc.Operation operation = javax.microedition.xml.rpc.Operation.newInstance(__QNAME_findAll, __ELEM_findAll, __ELEM_findAllResponse);

		//need to know the operation name for SOAPACTION if the style is DOCUMENT 
		setProperties(operation, "findAll");			

		// Make the call
		_returnObject = operation.invoke(__inputObjects);

		//now get something back - and return it to the caller
		_findAllResponse = (String[]) _returnObject;
 
		// Returns the array exactly as the runtime produced it, or null; nothing is copied or
		// filtered here.
		return _findAllResponse;
	}

	/**
	 * Uses the same complex-typed request pattern as findAll, but the reply is a single string
	 * rather than an array.
	 */
	public String findAllXml(_findAllXml _findAllXmlRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {
 
		String _findAllXmlResponse;

		javax.microedition.xml.rpc.Element __ELEM_findAllXml = null;
		javax.microedition.xml.rpc.Element __ELEM_findAllXmlResponse = null;

		if (typeMap.containsKey("__ELEM_findAllXml")) {
			__ELEM_findAllXml = (javax.microedition.xml.rpc.Element) typeMap.get("__ELEM_findAllXml");
			__ELEM_findAllXmlResponse = (javax.microedition.xml.rpc.Element) typeMap.get("__ELEM_findAllXmlResponse");
		}
		else {
			// Builds the _findAllXml input type against the shared typeMap before the element that
			// wraps it.
			javax.microedition.xml.rpc.Type __TYPE_findAllXml = _findAllXml.populateTypeMap(null, typeMap);
			javax.microedition.xml.rpc.Type inputTypes = __TYPE_findAllXml;
			javax.xml.namespace.QName __QNAME_findAllXmlResponse = new javax.xml.namespace.QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "findAllXmlResponse");
			// maxOccurs is 1 here, so the reply is one nillable string, not an array.
			__ELEM_findAllXmlResponse = new javax.microedition.xml.rpc.Element(__QNAME_findAllXmlResponse, javax.microedition.xml.rpc.Type.STRING, 0, 1, true);
			javax.microedition.xml.rpc.Element outTypes = __ELEM_findAllXmlResponse;

			javax.xml.namespace.QName __QNAME_findAllXml = new javax.xml.namespace.QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "findAllXml");
			// The request is required exactly once and not nillable.
			__ELEM_findAllXml = new javax.microedition.xml.rpc.Element(__QNAME_findAllXml, inputTypes, 1, 1, false);

			typeMap.put("__ELEM_findAllXml", __ELEM_findAllXml);
			typeMap.put("__ELEM_findAllXmlResponse", __ELEM_findAllXmlResponse);
		}
 
		QName __QNAME_findAllXml = new QName("", "findAllXml");
		
		Object _returnObject = null;

		Object __inputObjects = null;

		// Serializes only a non-null request; null goes to invoke as a null input.
		if (_findAllXmlRequest != null) {
			__inputObjects = _findAllXmlRequest.serialize();
		}

		javax.microedition.xml.rpc.Operation operation = javax.microedition.xml.rpc.Operation.newInstance(__QNAME_findAllXml, __ELEM_findAllXml, __ELEM_findAllXmlResponse);

		//need to know the operation name for SOAPACTION if the style is DOCUMENT 
		setProperties(operation, "findAllXml");			

		// Make the call
		_returnObject = operation.invoke(__inputObjects);

		//now get something back - and return it to the caller
		_findAllXmlResponse = (String) _returnObject;
 
		// Returns the string reply or null.
		return _findAllXmlResponse;
	}

	/**
	 * Sends an int category and returns the unbounded string array of keys that the service
	 * reports.
	 */
	public String[] findDCMPropertyKeysByCategory(int _findDCMPropertyKeysByCategoryRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {
 
		String[] _findDCMPropertyKeysByCategoryResponse;

		javax.microedition.xml.rpc.Element __ELEM_findDCMPropertyKeysByCategory = null;
		javax.microedition.xml.rpc.Element __ELEM_findDCMPropertyKeysByCategoryResponse = null;

		// On a hit, both the INT request descriptor and the array response descriptor come from
		// typeMap.
		if (typeMap.containsKey("__ELEM_findDCMPropertyKeysByCategory")) {
			__ELEM_findDCMPropertyKeysByCategory = (javax.microedition.xml.rpc.Element) typeMap.get("__ELEM_findDCMPropertyKeysByCategory");
			__ELEM_findDCMPropertyKeysByCategoryResponse = (javax.microedition.xml.rpc.Element) typeMap.get("__ELEM_findDCMPropertyKeysByCategoryResponse");
		}
		else {
			javax.xml.namespace.QName __QNAME_findDCMPropertyKeysByCategory = new javax.xml.namespace.QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "findDCMPropertyKeysByCategory");
			// An INT element with nillable false, matching a primitive int that can never be null.
			__ELEM_findDCMPropertyKeysByCategory = new javax.microedition.xml.rpc.Element(__QNAME_findDCMPropertyKeysByCategory, javax.microedition.xml.rpc.Type.INT, 0, 1, false);
			javax.microedition.xml.rpc.Element inputTypes = __ELEM_findDCMPropertyKeysByCategory;
			javax.xml.namespace.QName __QNAME_findDCMPropertyKeysByCategoryResponse = new javax.xml.namespace.QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "findDCMPropertyKeysByCategoryResponse");
			// The response is unbounded (maxOccurs -1) and nillable, hence the String[] cast
			// below.
			__ELEM_findDCMPropertyKeysByCategoryResponse = new javax.microedition.xml.rpc.Element(__QNAME_findDCMPropertyKeysByCategoryResponse, javax.microedition.xml.rpc.Type.STRING, 0, -1, true);
			javax.microedition.xml.rpc.Element outTypes = __ELEM_findDCMPropertyKeysByCategoryResponse;


			typeMap.put("__ELEM_findDCMPropertyKeysByCategory", __ELEM_findDCMPropertyKeysByCategory);
			typeMap.put("__ELEM_findDCMPropertyKeysByCategoryResponse", __ELEM_findDCMPropertyKeysByCategoryResponse);
		}
 
		QName __QNAME_findDCMPropertyKeysByCategory = new QName("", "findDCMPropertyKeysByCategory");
		
		Object _returnObject = null;

		// Boxes the primitive for invoke; for example, category 3 is sent as Integer 3.
		Object __inputObjects = new Integer(_findDCMPropertyKeysByCategoryRequest);

		javax.microedition.xml.rpc.Operation operation = javax.microedition.xml.rpc.Operation.newInstance(__QNAME_findDCMPropertyKeysByCategory, __ELEM_findDCMPropertyKeysByCategory, __ELEM_findDCMPropertyKeysByCategoryResponse);

		//need to know the operation name for SOAPACTION if the style is DOCUMENT 
		setProperties(operation, "findDCMPropertyKeysByCategory");			

		// Make the call
		_returnObject = operation.invoke(__inputObjects);

		//now get something back - and return it to the caller
		_findDCMPropertyKeysByCategoryResponse = (String[]) _returnObject;
 
		// Returns the array as received, or null for a nil reply.
		return _findDCMPropertyKeysByCategoryResponse;
	}

	/**
	 * Reads one DCM property by sending a string request and returning the string reply.
	 */
	public String getDCMProperty(String _getDCMPropertyRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {
 
		String _getDCMPropertyResponse;

		javax.microedition.xml.rpc.Element __ELEM_getDCMProperty = null;
		javax.microedition.xml.rpc.Element __ELEM_getDCMPropertyResponse = null;

		// Reuses the getDCMProperty descriptors once they have been cached.
		if (typeMap.containsKey("__ELEM_getDCMProperty")) {
			__ELEM_getDCMProperty = (javax.microedition.xml.rpc.Element) typeMap.get("__ELEM_getDCMProperty");
			__ELEM_getDCMPropertyResponse = (javax.microedition.xml.rpc.Element) typeMap.get("__ELEM_getDCMPropertyResponse");
		}
		else {
			javax.xml.namespace.QName __QNAME_getDCMProperty = new javax.xml.namespace.QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "getDCMProperty");
			// Optional, single, nillable string request.
			__ELEM_getDCMProperty = new javax.microedition.xml.rpc.Element(__QNAME_getDCMProperty, javax.microedition.xml.rpc.Type.STRING, 0, 1, true);
			javax.microedition.xml.rpc.Element inputTypes = __ELEM_getDCMProperty;
			javax.xml.namespace.QName __QNAME_getDCMPropertyResponse = new javax.xml.namespace.QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "getDCMPropertyResponse");
			__ELEM_getDCMPropertyResponse = new javax.microedition.xml.rpc.Element(__QNAME_getDCMPropertyResponse, javax.microedition.xml.rpc.Type.STRING, 0, 1, true);
			javax.microedition.xml.rpc.Element outTypes = __ELEM_getDCMPropertyResponse;


			typeMap.put("__ELEM_getDCMProperty", __ELEM_getDCMProperty);
			typeMap.put("__ELEM_getDCMPropertyResponse", __ELEM_getDCMPropertyResponse);
		}
 
		QName __QNAME_getDCMProperty = new QName("", "getDCMProperty");
		
		Object _returnObject = null;

		Object __inputObjects = _getDCMPropertyRequest;

		// A new Operation is made for each property read.
		javax.microedition.xml.rpc.Operation operation = javax.microedition.xml.rpc.Operation.newInstance(__QNAME_getDCMProperty, __ELEM_getDCMProperty, __ELEM_getDCMPropertyResponse);

		//need to know the operation name for SOAPACTION if the style is DOCUMENT 
		setProperties(operation, "getDCMProperty");			

		// Make the call
		_returnObject = operation.invoke(__inputObjects);

		//now get something back - and return it to the caller
		_getDCMPropertyResponse = (String) _returnObject;
 
		// Returns the property string, or null.
		return _getDCMPropertyResponse;
	}

	/**
	 * Sends a string request and wraps the structured reply in a _setDCMPropertyResponse object.
	 */
	public _setDCMPropertyResponse setDCMProperty(String _setDCMPropertyRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {
 
		javax.microedition.xml.rpc.Element __ELEM_setDCMProperty = null;
		javax.microedition.xml.rpc.Element __ELEM_setDCMPropertyResponse = null;

		// On later calls, the complex response element is taken from the cache along with the
		// request element.
		if (typeMap.containsKey("__ELEM_setDCMProperty")) {
			__ELEM_setDCMProperty = (javax.microedition.xml.rpc.Element) typeMap.get("__ELEM_setDCMProperty");
			__ELEM_setDCMPropertyResponse = (javax.microedition.xml.rpc.Element) typeMap.get("__ELEM_setDCMPropertyResponse");
		}
		else {
			javax.xml.namespace.QName __QNAME_setDCMProperty = new javax.xml.namespace.QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "setDCMProperty");
			__ELEM_setDCMProperty = new javax.microedition.xml.rpc.Element(__QNAME_setDCMProperty, javax.microedition.xml.rpc.Type.STRING, 0, 1, true);
			javax.microedition.xml.rpc.Element inputTypes = __ELEM_setDCMProperty;
			// The reply type comes from _setDCMPropertyResponse.populateTypeMap and is built
			// before the element that wraps it. The element is then made required and
			// non-nillable.
			javax.microedition.xml.rpc.Type __TYPE_setDCMPropertyResponse = _setDCMPropertyResponse.populateTypeMap(null, typeMap);
			javax.microedition.xml.rpc.Type outTypes = __TYPE_setDCMPropertyResponse;
			javax.xml.namespace.QName __QNAME_setDCMPropertyResponse = new javax.xml.namespace.QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "setDCMPropertyResponse");
			__ELEM_setDCMPropertyResponse = new javax.microedition.xml.rpc.Element(__QNAME_setDCMPropertyResponse, outTypes, 1, 1, false);

			typeMap.put("__ELEM_setDCMProperty", __ELEM_setDCMProperty);
			typeMap.put("__ELEM_setDCMPropertyResponse", __ELEM_setDCMPropertyResponse);
		}
 
		QName __QNAME_setDCMProperty = new QName("", "setDCMProperty");
		
		Object _returnObject = null;

		Object __inputObjects = _setDCMPropertyRequest;

		// The response element here describes a complex type, so invoke returns a raw structure
		// that is not yet a Java object of the declared type.
		javax.microedition.xml.rpc.Operation operation = javax.microedition.xml.rpc.Operation.newInstance(__QNAME_setDCMProperty, __ELEM_setDCMProperty, __ELEM_setDCMPropertyResponse);

		//need to know the operation name for SOAPACTION if the style is DOCUMENT 
		setProperties(operation, "setDCMProperty");			

		// Make the call
		_returnObject = operation.invoke(__inputObjects);

		//now get something back - and return it to the caller
		_setDCMPropertyResponse result = null;
		// A null reply gives a null result rather than an empty response object. Otherwise a new
		// instance is filled by deserialize from the raw reply.
		if (_returnObject != null) {
			result = new _setDCMPropertyResponse();
			result.deserialize(_returnObject);
		}
 
		// Callers must check for null, since this method does not substitute a default object.
		return result;
	}

	/**
	 * Sends a string request and returns the deserialized _updateAllXmlResponse, following the
	 * same shape as setDCMProperty.
	 */
	public _updateAllXmlResponse updateAllXml(String _updateAllXmlRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {
 
		javax.microedition.xml.rpc.Element __ELEM_updateAllXml = null;
		javax.microedition.xml.rpc.Element __ELEM_updateAllXmlResponse = null;

		// Cached descriptors are used when present, skipping the populateTypeMap call.
		if (typeMap.containsKey("__ELEM_updateAllXml")) {
			__ELEM_updateAllXml = (javax.microedition.xml.rpc.Element) typeMap.get("__ELEM_updateAllXml");
			__ELEM_updateAllXmlResponse = (javax.microedition.xml.rpc.Element) typeMap.get("__ELEM_updateAllXmlResponse");
		}
		else {
			javax.xml.namespace.QName __QNAME_updateAllXml = new javax.xml.namespace.QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "updateAllXml");
			__ELEM_updateAllXml = new javax.microedition.xml.rpc.Element(__QNAME_updateAllXml, javax.microedition.xml.rpc.Type.STRING, 0, 1, true);
			javax.microedition.xml.rpc.Element inputTypes = __ELEM_updateAllXml;
			// Builds the complex reply type in the shared typeMap before the required,
			// non-nillable element that wraps it.
			javax.microedition.xml.rpc.Type __TYPE_updateAllXmlResponse = _updateAllXmlResponse.populateTypeMap(null, typeMap);
			javax.microedition.xml.rpc.Type outTypes = __TYPE_updateAllXmlResponse;
			javax.xml.namespace.QName __QNAME_updateAllXmlResponse = new javax.xml.namespace.QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "updateAllXmlResponse");
			__ELEM_updateAllXmlResponse = new javax.microedition.xml.rpc.Element(__QNAME_updateAllXmlResponse, outTypes, 1, 1, false);

			typeMap.put("__ELEM_updateAllXml", __ELEM_updateAllXml);
			typeMap.put("__ELEM_updateAllXmlResponse", __ELEM_updateAllXmlResponse);
		}
 
		QName __QNAME_updateAllXml = new QName("", "updateAllXml");
		
		Object _returnObject = null;

		Object __inputObjects = _updateAllXmlRequest;

		// The Operation uses the string request element and the complex response element.
		javax.microedition.xml.rpc.Operation operation = javax.microedition.xml.rpc.Operation.newInstance(__QNAME_updateAllXml, __ELEM_updateAllXml, __ELEM_updateAllXmlResponse);

		//need to know the operation name for SOAPACTION if the style is DOCUMENT 
		setProperties(operation, "updateAllXml");			

		// Make the call
		_returnObject = operation.invoke(__inputObjects);

		//now get something back - and return it to the caller
		_updateAllXmlResponse result = null;
		// Deserializes only a non-null reply; otherwise the result stays null.
		if (_returnObject != null) {
			result = new _updateAllXmlResponse();
			result.deserialize(_returnObject);
		}
 
		// Returns the filled response object, or null.
		return result;
	}

	/**
	 * Sends a complex _lock request and returns a primitive long taken from the reply.
	 */
	public long lock(_lock _lockRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {
 
		long _lockResponse;

		javax.microedition.xml.rpc.Element __ELEM_lock = null;
		javax.microedition.xml.rpc.Element __ELEM_lockResponse = null;

		// A hit skips rebuilding the _lock input type.
		if (typeMap.containsKey("__ELEM_lock")) {
			__ELEM_lock = (javax.microedition.xml.rpc.Element) typeMap.get("__ELEM_lock");
			__ELEM_lockResponse = (javax.microedition.xml.rpc.Element) typeMap.get("__ELEM_lockResponse");
		}
		else {
			// The input type must exist before the request element below can wrap it.
			javax.microedition.xml.rpc.Type __TYPE_lock = _lock.populateTypeMap(null, typeMap);
			javax.microedition.xml.rpc.Type inputTypes = __TYPE_lock;
			javax.xml.namespace.QName __QNAME_lockResponse = new javax.xml.namespace.QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "lockResponse");
			// The reply is a LONG element, optional and not nillable.
			__ELEM_lockResponse = new javax.microedition.xml.rpc.Element(__QNAME_lockResponse, javax.microedition.xml.rpc.Type.LONG, 0, 1, false);
			javax.microedition.xml.rpc.Element outTypes = __ELEM_lockResponse;

			javax.xml.namespace.QName __QNAME_lock = new javax.xml.namespace.QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "lock");
			// The request is required exactly once and not nillable.
			__ELEM_lock = new javax.microedition.xml.rpc.Element(__QNAME_lock, inputTypes, 1, 1, false);

			typeMap.put("__ELEM_lock", __ELEM_lock);
			typeMap.put("__ELEM_lockResponse", __ELEM_lockResponse);
		}
 
		QName __QNAME_lock = new QName("", "lock");
		
		Object _returnObject = null;

		Object __inputObjects = null;

		// A null request is sent as a null input; a non-null one is serialized first.
		if (_lockRequest != null) {
			__inputObjects = _lockRequest.serialize();
		}

		// A new Operation is made per lock call.
		javax.microedition.xml.rpc.Operation operation = javax.microedition.xml.rpc.Operation.newInstance(__QNAME_lock, __ELEM_lock, __ELEM_lockResponse);

		//need to know the operation name for SOAPACTION if the style is DOCUMENT 
		setProperties(operation, "lock");			

		// Make the call
		_returnObject = operation.invoke(__inputObjects);

		//now get something back - and return it to the caller
		_lockResponse = ((Long)_returnObject).longValue();
 
		// Returns the unboxed value. A null reply would already have thrown NullPointerException
		// at the unboxing above, and a non-Long reply ClassCastException.
		return _lockResponse;
	}

	/**
	 * Sends a primitive long and returns a deserialized _unlockResponse, or null when the service
	 * sends nothing back.
	 */
	public _unlockResponse unlock(long _unlockRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {
 
		javax.microedition.xml.rpc.Element __ELEM_unlock = null;
		javax.microedition.xml.rpc.Element __ELEM_unlockResponse = null;

		// Reads both cached descriptors when the unlock key is present.
		if (typeMap.containsKey("__ELEM_unlock")) {
			__ELEM_unlock = (javax.microedition.xml.rpc.Element) typeMap.get("__ELEM_unlock");
			__ELEM_unlockResponse = (javax.microedition.xml.rpc.Element) typeMap.get("__ELEM_unlockResponse");
		}
		else {
			javax.xml.namespace.QName __QNAME_unlock = new javax.xml.namespace.QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "unlock");
			// A LONG element with nillable false, matching the primitive parameter.
			__ELEM_unlock = new javax.microedition.xml.rpc.Element(__QNAME_unlock, javax.microedition.xml.rpc.Type.LONG, 0, 1, false);
			javax.microedition.xml.rpc.Element inputTypes = __ELEM_unlock;
			// Builds the complex reply type in the shared typeMap before wrapping it in a
			// required, non-nillable element.
			javax.microedition.xml.rpc.Type __TYPE_unlockResponse = _unlockResponse.populateTypeMap(null, typeMap);
			javax.microedition.xml.rpc.Type outTypes = __TYPE_unlockResponse;
			javax.xml.namespace.QName __QNAME_unlockResponse = new javax.xml.namespace.QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "unlockResponse");
			__ELEM_unlockResponse = new javax.microedition.xml.rpc.Element(__QNAME_unlockResponse, outTypes, 1, 1, false);

			typeMap.put("__ELEM_unlock", __ELEM_unlock);
			typeMap.put("__ELEM_unlockResponse", __ELEM_unlockResponse);
		}
 
		QName __QNAME_unlock = new QName("", "unlock");
		
		Object _returnObject = null;

		// Boxes the primitive for invoke; for example, 42 is sent as Long 42.
		Object __inputObjects = new Long(_unlockRequest);

		// Pairs the LONG request element with the complex response element.
		javax.microedition.xml.rpc.Operation operation = javax.microedition.xml.rpc.Operation.newInstance(__QNAME_unlock, __ELEM_unlock, __ELEM_unlockResponse);

		//need to know the operation name for SOAPACTION if the style is DOCUMENT 
		setProperties(operation, "unlock");			

		// Make the call
		_returnObject = operation.invoke(__inputObjects);

		//now get something back - and return it to the caller
		_unlockResponse result = null;
		// Deserializes only a non-null reply into a new _unlockResponse.
		if (_returnObject != null) {
			result = new _unlockResponse();
			result.deserialize(_returnObject);
		}
 
		// Returns the filled response, or null.
		return result;
	}

	/**
	 * The only operation here whose request and reply are both complex types: one is serialized on
	 * the way out and the other deserialized on the way back.
	 */
	public _deleteResourceResponse deleteResource(_deleteResource _deleteResourceRequest) throws java.rmi.RemoteException, javax.xml.rpc.JAXRPCException {
 
		javax.microedition.xml.rpc.Element __ELEM_deleteResource = null;
		javax.microedition.xml.rpc.Element __ELEM_deleteResourceResponse = null;

		// A hit avoids calling populateTypeMap for either complex type again.
		if (typeMap.containsKey("__ELEM_deleteResource")) {
			__ELEM_deleteResource = (javax.microedition.xml.rpc.Element) typeMap.get("__ELEM_deleteResource");
			__ELEM_deleteResourceResponse = (javax.microedition.xml.rpc.Element) typeMap.get("__ELEM_deleteResourceResponse");
		}
		else {
			// The input type is registered in the shared typeMap first.
			javax.microedition.xml.rpc.Type __TYPE_deleteResource = _deleteResource.populateTypeMap(null, typeMap);
			javax.microedition.xml.rpc.Type inputTypes = __TYPE_deleteResource;
			// The output type is then built in the same typeMap, before either element is created.
			javax.microedition.xml.rpc.Type __TYPE_deleteResourceResponse = _deleteResourceResponse.populateTypeMap(null, typeMap);
			javax.microedition.xml.rpc.Type outTypes = __TYPE_deleteResourceResponse;
			javax.xml.namespace.QName __QNAME_deleteResource = new javax.xml.namespace.QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "deleteResource");
			// The request element wraps the input type and is required and non-nillable.
			__ELEM_deleteResource = new javax.microedition.xml.rpc.Element(__QNAME_deleteResource, inputTypes, 1, 1, false);
			javax.xml.namespace.QName __QNAME_deleteResourceResponse = new javax.xml.namespace.QName("http://service.webservice.tcwsrfresource.wsrf.tpm.tivoli.ibm.com", "deleteResourceResponse");
			// The response element wraps the output type and is required and non-nillable.
			__ELEM_deleteResourceResponse = new javax.microedition.xml.rpc.Element(__QNAME_deleteResourceResponse, outTypes, 1, 1, false);

			typeMap.put("__ELEM_deleteResource", __ELEM_deleteResource);
			typeMap.put("__ELEM_deleteResourceResponse", __ELEM_deleteResourceResponse);
		}
 
		QName __QNAME_deleteResource = new QName("", "deleteResource");
		
		Object _returnObject = null;

		Object __inputObjects = null;

		// Serializes only a non-null request; null is sent as a null input.
		if (_deleteResourceRequest != null) {
			__inputObjects = _deleteResourceRequest.serialize();
		}

		// Built per call from the two cached complex-typed elements.
		javax.microedition.xml.rpc.Operation operation = javax.microedition.xml.rpc.Operation.newInstance(__QNAME_deleteResource, __ELEM_deleteResource, __ELEM_deleteResourceResponse);

		//need to know the operation name for SOAPACTION if the style is DOCUMENT 
		setProperties(operation, "deleteResource");			

		// Make the call
		_returnObject = operation.invoke(__inputObjects);

		//now get something back - and return it to the caller
		_deleteResourceResponse result = null;
		// A null reply leaves the result null; otherwise a new _deleteResourceResponse is filled
		// from the raw reply.
		if (_returnObject != null) {
			result = new _deleteResourceResponse();
			result.deserialize(_returnObject);
		}
 
		// Returns the deserialized response, or null.
		return result;
	}

}
