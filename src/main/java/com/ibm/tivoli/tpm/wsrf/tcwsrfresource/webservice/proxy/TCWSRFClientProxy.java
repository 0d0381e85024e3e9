/*
 * Acts as a client for a web-service-backed resource and reaches a generated SOAP stub class only
 * through reflection. The constructors work out a stub name from the URI, and one of them also
 * puts credentials into the shared ClientContext. createWSResource then loads and instantiates the
 * stub, calls its createWSResource operation and keeps the endpoint reference that comes back.
 * Each later operation looks up a stub method by name and parameter types and invokes it; some
 * pass the stored endpoint reference, and the rest first rebuild the resource context from it and
 * the static handler list. So createWSResource must run before any other operation, and destroy
 * ends the lifecycle.
 */
package com.ibm.tivoli.tpm.wsrf.tcwsrfresource.webservice.proxy;

import com.ibm.tivoli.tpm.wsrf.security.tools.ClientContext;
import com.ibm.tivoli.tpm.wsrf.tcwsrfresource.webservice.service._deleteResource;
import com.ibm.tivoli.tpm.wsrf.tcwsrfresource.webservice.service._findAll;
import com.ibm.tivoli.tpm.wsrf.tcwsrfresource.webservice.service._findAllXml;
import com.ibm.tivoli.tpm.wsrf.tcwsrfresource.webservice.service._lock;
import com.ibm.tivoli.wsrf.util.ResourcePropertyUtil;
import com.ibm.tivoli.wsrf.util.TCWSRFResource;
import com.ibm.wsaddressing.provider.WSAddressingServiceImpl;
import com.ibm.wsaddressing.service.WSAddressingService;
import com.ibm.wsaddressing.wsspi.EndpointReference;
import com.ibm.wsrf.client.proxy.wsrlt.SetTerminationTimeResponse;
import com.ibm.wsrf.client.proxy.wsrlt.stub.SetTerminationTime;
import com.ibm.wsrf.client.proxy.wsrp.InsertProperty;
import com.ibm.wsrf.client.proxy.wsrp.ResourceProperty;
import com.ibm.wsrf.client.proxy.wsrp.ResourcePropertyResponse;
import com.ibm.wsrf.client.proxy.wsrp.UpdateProperty;
import com.ibm.wsrf.client.utils.ResourceContextGenerator;
import com.ibm.wsrf.rpd.Application_ResourcePropertyDocument;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.JAXRPCException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TCWSRFClientProxy {

    /**
     * Ends with a dot so that a stub's simple class name can be appended directly to form the
     * fully qualified name that Class.forName loads.
     */
    public final static String TC_WSRF_STUB_PACKAGE = "com.ibm.tivoli.tpm.wsrf.tcwsrfresource.webservice.service.";
    public final static String TC_WSRF_RPD_PACKAGE = "com.ibm.wsrf.rpd.";
    /**
     * Fully qualified class name of a client handler, held as a string and placed in the static
     * handler list when the class is initialised.
     */
    public final static String TC_WSRF_CLIENT_HANDLER = "com.ibm.tivoli.tpm.wsrf.security.handler.TpmWSClientHandler";
    /**
     * Static handler list shared by every proxy instance. It is filled once by the static
     * initializer and passed to ResourceContextGenerator.createContext before each call that
     * rebuilds the resource context.
     */
    protected static ArrayList al = null;
    /**
     * Instance of the generated stub class, created in createWSResource and cleared by
     * destroyWSResource; reflective calls are invoked on it.
     */
    private Object stub = null;
    /**
     * Stub class loaded in createWSResource; every operation looks up its methods here, so
     * operations called before createWSResource fail with a NullPointerException.
     */
    private Class wsrfStub = null;
    /**
     * Starts as an endpoint reference built from resourceURI, is then replaced by the reference
     * returned from the stub's createWSResource, and is reset to null on destroy so the next
     * create rebuilds it.
     */
    private EndpointReference endpointReference = null;
    /**
     * Last path segment of the URI, without the query; it is the prefix of the stub class name.
     */
    private String resource = "";
    private String resourceURI = "";
    /**
     * True only when the three-argument constructor stored credentials, so destroy removes from
     * the shared context only what this proxy added.
     */
    private boolean contextSetByProxy = false;

    /**
     * WSRFClientProxy constructor.
     * 
     * @param resourceURI The WS-Resource URI.
     */
    public TCWSRFClientProxy(String resourceURI) {
        this.resourceURI = resourceURI;
        // Takes the text between the last '/' and the first '?': a URI ending in
        // "/Application?wsdl" gives "Application", so the stub "ApplicationSoap_Stub" is loaded
        // later. The URI must contain a '?' after its last '/', or substring throws
        // StringIndexOutOfBoundsException.
        resource = resourceURI.substring(resourceURI.lastIndexOf('/') + 1, resourceURI
                .indexOf('?'));
    }

    /**
     * WSRFClientProxy constructor.
     * 
     * @param resourceURI The WS-Resource URI.
     * @param username The username for authenticating the invocation.
     * @param password The user's password.
     */
    public TCWSRFClientProxy(String resourceURI, String username, String password) {
        this.resourceURI = resourceURI;
        resource = resourceURI.substring(resourceURI.lastIndexOf('/') + 1, resourceURI
                .indexOf('?'));
        // ClientContext.getContext returns a shared context rather than one owned by this proxy,
        // so these credentials stay visible to other code until destroy removes them.
        ClientContext clientContext = ClientContext.getContext();
        clientContext.setProperty("tpm.username", username);
        clientContext.setProperty("tpm.password", password);
        contextSetByProxy = true;
    }

    /**
     * WS-Resource creation
     * 
     * @throws Exception
     */
    public void createWSResource() throws Exception {

        // The endpoint reference is built from the URI only while none is held; after
        // destroyWSResource resets it to null, the next call builds it afresh from the original
        // URI.
        if (endpointReference == null) {
            // Create a EPR from a resource URI:
            WSAddressingService addressingService = new WSAddressingServiceImpl();
            endpointReference = addressingService.createEndpointReference(resourceURI);
        }

        // Combined with the package prefix, this forms the stub class name that is loaded next.
        String stubName = resource + "Soap_Stub";

        // Use the stub's service end point address constructor.
        wsrfStub = Class.forName(TC_WSRF_STUB_PACKAGE + stubName);
        // The stub must declare a public constructor taking one String, the service address; the
        // Class object is cached in a static field after its first lookup.
        Class[] cParm = { (stringClass == null) ? (stringClass = classForName("java.lang.String"))
                : stringClass };
        Constructor wsrfStubCons = wsrfStub.getConstructor(cParm);
        // The address string handed to the stub constructor is taken from the endpoint reference
        // built above.
        Object[] cParmValue = { endpointReference.getAddress().getURI().getUri() };
        stub = wsrfStubCons.newInstance(cParmValue);

        // typical WSRF lifecycle: call createWSResource first to create
        // a resource
        Element requestElem = createConfigInfo();
        // The initial termination time passed to the stub is the current time plus 3,600,000 ms;
        // at a current time of 1,000,000 ms it would be 3,600,000 + 1,000,000 = 4,600,000 ms.
        long currentTime = System.currentTimeMillis();
        long initTermTime = currentTime + 3600000; // 60 minutes
        Date date = new Date(initTermTime);

        try {
            // Parameter types must match the stub's declared createWSResource exactly (Element,
            // Date, EndpointReference, EndpointReference), since getDeclaredMethod finds only
            // methods declared by the stub class itself.
            Class[] paramTypes = {
                    (elementClass == null) ? (elementClass = classForName("org.w3c.dom.Element"))
                            : elementClass,
                    (dateClass == null) ? (dateClass = classForName("java.util.Date")) : dateClass,
                    (endpointReferenceClass == null) ? (endpointReferenceClass = classForName("com.ibm.wsaddressing.wsspi.EndpointReference"))
                            : endpointReferenceClass,
                    (endpointReferenceClass == null) ? (endpointReferenceClass = classForName("com.ibm.wsaddressing.wsspi.EndpointReference"))
                            : endpointReferenceClass};
            // The third argument is passed as null and the fourth is the reference built from the
            // URI; the call's result replaces endpointReference, so every later operation
            // addresses the newly created resource.
            Object[] params = {requestElem, date, null, endpointReference};
            endpointReference = (EndpointReference) wsrfStub.getDeclaredMethod("createWSResource",
                    paramTypes).invoke(stub, params);

            // Create the client context for the new endpoint reference
            ResourceContextGenerator.createContext(endpointReference, al);

        } catch (JAXRPCException e1) {
            // Only JAXRPCException is rewrapped, into a checked Exception that keeps its message
            // and cause; reflection and class-loading exceptions propagate unchanged.
            throw new Exception(e1.getMessage(), e1);
        }

    }

    /**
     * If need be, create the configInfo element
     * 
     * @return Element
     * @throws Exception
     */
    protected Element createConfigInfo() throws Exception {
        // Builds a new DOM document on every call, so the returned element never shares a document
        // with an earlier request.
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        DocumentBuilder db;
        try {
            db = dbf.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            // Only the message of the ParserConfigurationException is carried into the new
            // Exception.
            throw new Exception(e.getMessage());
        }
        Document reqDoc = db.newDocument();

        // The request is a createWSResource element holding one empty configInfo child, and that
        // root element is what the method returns.
        Element root = reqDoc.createElement("createWSResource");
        Element el = reqDoc.createElement("configInfo");
        root.appendChild(el);

        return root;
    }

    /**
     * WS-Resource destroy
     * 
     * @throws Exception
     */
    public void destroyWSResource() throws Exception {
        // Without a stub there is no remote resource to destroy, but the fields below are still
        // cleared so that a later createWSResource starts from the URI again.
        if (stub != null) {
            Class[] paramTypes = {
                    (endpointReferenceClass == null) ? (endpointReferenceClass = classForName("com.ibm.wsaddressing.wsspi.EndpointReference"))
                            : endpointReferenceClass,
                    (endpointReferenceClass == null) ? (endpointReferenceClass = classForName("com.ibm.wsaddressing.wsspi.EndpointReference"))
                            : endpointReferenceClass};
            // Mirrors the other WSRF calls: a null first argument, then the current endpoint
            // reference.
            Object[] params = {null, endpointReference};
            wsrfStub.getDeclaredMethod("destroy", paramTypes).invoke(stub, params);
        }
        stub = null;
        endpointReference = null;
    }

    /**
     * Best-effort teardown: any exception from destroying the remote resource is swallowed, so the
     * credential cleanup below always runs.
     */
    public void destroy() {
        try {
            destroyWSResource();
        } catch (Exception e) {
            // failures while destroying the resource are ignored
        }
        // Removes only the two keys that the credentialed constructor set, and only when this
        // instance set them.
        if (contextSetByProxy) {
            ClientContext clientContext = ClientContext.getContext();
            clientContext.deleteProperty("tpm.username");
            clientContext.deleteProperty("tpm.password");
        }
    }

    /**
     * 
     * @param resourceProperty ResourceProperty object
     * @return ResourcePropertyResponse object
     * @throws Exception
     */
    public ResourcePropertyResponse getResourceProperty(ResourceProperty resourceProperty)
            throws Exception {

        // Three parameter types: the requested property, then two endpoint references; the stub
        // must declare this exact signature.
        Class[] paramTypes = {
                (resourcePropertyClass == null) ? (resourcePropertyClass = classForName("com.ibm.wsrf.client.proxy.wsrp.ResourceProperty"))
                        : resourcePropertyClass,
                (endpointReferenceClass == null) ? (endpointReferenceClass = classForName("com.ibm.wsaddressing.wsspi.EndpointReference"))
                        : endpointReferenceClass,
                (endpointReferenceClass == null) ? (endpointReferenceClass = classForName("com.ibm.wsaddressing.wsspi.EndpointReference"))
                        : endpointReferenceClass};
        // As in the other WSRF calls, the first reference argument is null and the second is the
        // reference of the created resource.
        Object[] params = {resourceProperty, null, endpointReference};

        return (ResourcePropertyResponse) wsrfStub.getDeclaredMethod("getResourceProperty",
                paramTypes).invoke(stub, params);
    }

    /**
     * 
     * @param resourceProperties ResourceProperty objects
     * @return ResourcePropertyResponse objects
     * @throws Exception
     */
    public ResourcePropertyResponse[] getMultipleResourceProperties(
            ResourceProperty[] resourceProperties) throws Exception {

        // Array class names use the JVM descriptor form "[L...;", which Class.forName needs to
        // load ResourceProperty[].
        Class[] paramTypes = {
                (resourcePropertyArrayClass == null) ? (resourcePropertyArrayClass = classForName("[Lcom.ibm.wsrf.client.proxy.wsrp.ResourceProperty;"))
                        : resourcePropertyArrayClass,
                (endpointReferenceClass == null) ? (endpointReferenceClass = classForName("com.ibm.wsaddressing.wsspi.EndpointReference"))
                        : endpointReferenceClass,
                (endpointReferenceClass == null) ? (endpointReferenceClass = classForName("com.ibm.wsaddressing.wsspi.EndpointReference"))
                        : endpointReferenceClass};
        Object[] params = {resourceProperties, null, endpointReference};

        // invoke returns Object, so the result is cast to the response array type the stub
        // declares.
        return (ResourcePropertyResponse[]) wsrfStub.getDeclaredMethod("getMultipleResourceProperties",
                paramTypes).invoke(stub, params);
    }

    /**
     * 
     * @param insertProperties InsertProperty objects
     * @param updateProperties UpdateProperty objects
     * @param deleteQName QName of the property to delete
     * @throws Exception
     */
    public void setResourceProperties(InsertProperty[] insertProperties,
            UpdateProperty[] updateProperties, QName deleteQName) throws Exception {

        // Five parameter types in stub order: insert array, update array, QName of the property to
        // delete, then two endpoint references.
        Class[] paramTypes = {
                (insertPropertyArrayClass == null) ? (insertPropertyArrayClass = classForName("[Lcom.ibm.wsrf.client.proxy.wsrp.InsertProperty;"))
                        : insertPropertyArrayClass,
                (updatePropertyArrayClass == null) ? (updatePropertyArrayClass = classForName("[Lcom.ibm.wsrf.client.proxy.wsrp.UpdateProperty;"))
                        : updatePropertyArrayClass,
                (qNameClass == null) ? (qNameClass = classForName("javax.xml.namespace.QName"))
                        : qNameClass,
                (endpointReferenceClass == null) ? (endpointReferenceClass = classForName("com.ibm.wsaddressing.wsspi.EndpointReference"))
                        : endpointReferenceClass,
                (endpointReferenceClass == null) ? (endpointReferenceClass = classForName("com.ibm.wsaddressing.wsspi.EndpointReference"))
                        : endpointReferenceClass};
        // Any of the first three arguments may be passed as null, as the sample does for inserts
        // and deletion; how the stub treats null is up to the stub.
        Object[] params = {insertProperties, updateProperties, deleteQName, null, endpointReference};

        wsrfStub.getDeclaredMethod("setResourceProperties", paramTypes).invoke(stub, params);
    }

    /**
     * 
     * @param _in0 SetTerminationTime object
     * @return SetTerminationTimeResponse object
     * @throws Exception
     */
    public SetTerminationTimeResponse setTerminationTime(SetTerminationTime _in0) throws Exception {

        // Same pattern as getResourceProperty, with a SetTerminationTime request as the first
        // parameter.
        Class[] paramTypes = {
                (setTerminationTimeClass == null) ? (setTerminationTimeClass = classForName("com.ibm.wsrf.client.proxy.wsrlt.stub.SetTerminationTime"))
                        : setTerminationTimeClass,
                (endpointReferenceClass == null) ? (endpointReferenceClass = classForName("com.ibm.wsaddressing.wsspi.EndpointReference"))
                        : endpointReferenceClass,
                (endpointReferenceClass == null) ? (endpointReferenceClass = classForName("com.ibm.wsaddressing.wsspi.EndpointReference"))
                        : endpointReferenceClass};
        Object[] params = {_in0, null, endpointReference};
        // The response type is whatever the stub's setTerminationTime returns, cast here to
        // SetTerminationTimeResponse.
        return (SetTerminationTimeResponse) wsrfStub.getDeclaredMethod("setTerminationTime",
                paramTypes).invoke(stub, params);
    }

    /**
     * Unlike the WSRF calls above, this and the following operations pass no endpoint reference;
     * instead they rebuild the client context from it and the handler list before each invocation.
     */
    public String create(String xmlDoc) throws Exception {
        ResourceContextGenerator.createContext(endpointReference, al);
        Class[] paramTypes = { (stringClass == null) ? (stringClass = classForName("java.lang.String"))
                : stringClass };
        Object[] params = {xmlDoc};

        // The stub's create takes and returns a String; the sample passes a properties XML
        // document and receives a resource id back.
        return (String) wsrfStub.getDeclaredMethod("create", paramTypes).invoke(stub, params);
    }

    /**
     * Takes an XML property document and returns the stub's String result, which the sample prints
     * as the resource id.
     */
    public String findReferenceByProperty(String xmlDoc) throws Exception {
        ResourceContextGenerator.createContext(endpointReference, al);
        Class[] paramTypes = { (stringClass == null) ? (stringClass = classForName("java.lang.String"))
                : stringClass };
        Object[] params = {xmlDoc};

        return (String) wsrfStub.getDeclaredMethod("findReferenceByProperty", paramTypes).invoke(
                stub, params);
    }

    /**
     * The stub operation takes a request object of its own type, so a fresh empty _findAll is
     * built for each call.
     */
    public String[] findAll() throws Exception {
        ResourceContextGenerator.createContext(endpointReference, al);
        Class[] paramTypes = { (findAllClass == null) ? (findAllClass = classForName("com.ibm.tivoli.tpm.wsrf.tcwsrfresource.webservice.service._findAll"))
                : findAllClass };
        Object[] params = {new _findAll()};

        return (String[]) wsrfStub.getDeclaredMethod("findAll", paramTypes)
                .invoke(stub, params);
    }

    /**
     * Same pattern as findAll, but the stub returns its result as one String rather than an array.
     */
    public String findAllXml() throws Exception {
        ResourceContextGenerator.createContext(endpointReference, al);
        Class[] paramTypes = { (findAllXmlClass == null) ? (findAllXmlClass = classForName("com.ibm.tivoli.tpm.wsrf.tcwsrfresource.webservice.service._findAllXml"))
                : findAllXmlClass };
        Object[] params = {new _findAllXml()};

        return (String) wsrfStub.getDeclaredMethod("findAllXml", paramTypes).invoke(stub, params);
    }

    /**
     * The sample builds the argument with ResourcePropertyUtil.convertTCWSRFResourcesToXml from
     * several TCWSRFResource objects.
     */
    public void updateAllXml(String xmlDoc) throws Exception {
        ResourceContextGenerator.createContext(endpointReference, al);
        Class[] paramTypes = { (stringClass == null) ? (stringClass = classForName("java.lang.String"))
                : stringClass };
        Object[] params = {xmlDoc};

        wsrfStub.getDeclaredMethod("updateAllXml", paramTypes).invoke(stub, params);
    }

    public String[] findDCMPropertyKeysByCategory(int propCategoryId) throws Exception {
        ResourceContextGenerator.createContext(endpointReference, al);
        // int.class is needed so that getDeclaredMethod matches a primitive int parameter; invoke
        // unboxes the Integer argument.
        Class[] paramTypes = { int.class };
        Object[] params = {new Integer(propCategoryId)};

        return (String[]) wsrfStub.getDeclaredMethod("findDCMPropertyKeysByCategory", paramTypes)
                .invoke(stub, params);
    }

    /**
     * Takes the full property key as a plain String, not as XML, as the sample shows.
     */
    public String getDCMProperty(String propertyName) throws Exception {
        ResourceContextGenerator.createContext(endpointReference, al);
        Class[] paramTypes = { (stringClass == null) ? (stringClass = classForName("java.lang.String"))
                : stringClass };
        Object[] params = {propertyName};

        return (String) wsrfStub.getDeclaredMethod("getDCMProperty", paramTypes).invoke(stub,
                params);
    }

    /**
     * Takes an XML document of name/value pairs; the sample's note says custom keys use the
     * "DCM.PROPERTIES." prefix.
     */
    public void setDCMProperty(String xmlDoc) throws Exception {
        ResourceContextGenerator.createContext(endpointReference, al);
        Class[] paramTypes = { (stringClass == null) ? (stringClass = classForName("java.lang.String"))
                : stringClass };
        Object[] params = {xmlDoc};

        wsrfStub.getDeclaredMethod("setDCMProperty", paramTypes).invoke(stub,
                params);
    }

    /**
     * The stub's long return value comes back from invoke boxed as a Long; unboxing it throws a
     * NullPointerException if the stub returns null.
     */
    public long lock() throws Exception {
        ResourceContextGenerator.createContext(endpointReference, al);
        Class[] paramTypes = { (lockClass == null) ? (lockClass = classForName("com.ibm.tivoli.tpm.wsrf.tcwsrfresource.webservice.service._lock"))
                : lockClass };
        Object[] params = {new _lock()};

        Long result = (Long) wsrfStub.getDeclaredMethod("lock", paramTypes).invoke(stub, params);

        return result.longValue();
    }

    /**
     * long.class matches a primitive long parameter; the key is presumably the value returned by
     * lock, passed back boxed as a Long.
     */
    public void unlock(long lockKey) throws Exception {
        ResourceContextGenerator.createContext(endpointReference, al);
        Class[] paramTypes = {long.class};
        Object[] params = {new Long(lockKey)};

        wsrfStub.getDeclaredMethod("unlock", paramTypes).invoke(stub, params);
    }
    
    /**
     * Like findAll, this passes a freshly built empty request object of the stub's own type.
     */
    public void deleteResource() throws Exception {
        ResourceContextGenerator.createContext(endpointReference, al);
        Class[] paramTypes = { (deleteResourceClass == null) ? (deleteResourceClass = classForName("com.ibm.tivoli.tpm.wsrf.tcwsrfresource.webservice.service._deleteResource"))
                : deleteResourceClass };
        Object[] params = {new _deleteResource()};

        wsrfStub.getDeclaredMethod("deleteResource", paramTypes).invoke(stub, params);
    }
    
    /**
     * Calls any stub method named methodName that takes a single String; if the stub declares no
     * such method, getDeclaredMethod throws NoSuchMethodException.
     */
    public String executeLDO(String methodName, String ldoDefXML) 
            throws Exception {
        
        ResourceContextGenerator.createContext(endpointReference, al);
        Class[] paramTypes = { (stringClass == null) ? (stringClass = classForName("java.lang.String"))
                : stringClass };
        Object[] params = {ldoDefXML};
        
        // The result is cast to String, so the named stub method must return a String or null.
        return (String)wsrfStub.getDeclaredMethod(methodName, paramTypes).invoke(stub, params);
    }


    /*
     * Sample code that shows a possible way to invoke the WSRF web service
     * operations through this proxy.
     */

    public void sampleUsingProxy() {
        // Credentials given here go into the shared ClientContext through the three-argument
        // constructor.
        String username = "tioappadmin";
        String password = "<password>";
        try {
            // The URI's last segment before '?' decides which stub class createWSResource loads.
            TCWSRFClientProxy proxy = new TCWSRFClientProxy(
                    "http://localhost:8777/ws/pid/Application?wsdl", username, password);
            // createWSResource must come first, because every later call depends on the stub and
            // endpoint reference it sets.
            proxy.createWSResource();

            // -- 1. Find a resource by property
            Properties resourceProp = new Properties();
            // Property keys are the local parts of the resource document's QNames, turned into XML
            // before lookup.
            resourceProp
                    .setProperty(Application_ResourcePropertyDocument.qName_name.getLocalPart(),
                            "CRM");

            // Convert resource property to xml string
            String resourcePropertyDoc = ResourcePropertyUtil.convertToXML(resourceProp);
            String resourceId = proxy.findReferenceByProperty(resourcePropertyDoc);
            System.out.println("ResourceId = " + resourceId);

            // -- 2. Get a single property
            ResourcePropertyResponse rpr = proxy
                    .getResourceProperty(Application_ResourcePropertyDocument
                            .getResourceProperty(Application_ResourcePropertyDocument.qName_id));

            // The response holds an array of values; only the first is printed, and only when the
            // array is not empty.
            Object[] resp = rpr.getResponseObject();
            if (resp.length >= 1) {
                System.out.println("value = " + resp[0]);
            }

            // -- 3. Get multiple properties
            ResourceProperty[] resProps = {
                    Application_ResourcePropertyDocument
                            .getResourceProperty(Application_ResourcePropertyDocument.qName_id),
                    Application_ResourcePropertyDocument
                            .getResourceProperty(Application_ResourcePropertyDocument.qName_name)};

            // One request can fetch several properties; the responses are read back through each
            // one's requested QName.
            ResourcePropertyResponse[] rprArray = proxy.getMultipleResourceProperties(resProps);

            for (int i = 0; i < rprArray.length; i++) {
                Object[] resp2 = rprArray[i].getResponseObject();
                System.out.println(rprArray[i].getRequestedQName().getLocalPart() + " = "
                        + resp2[0]);
            }

            // -- 4. Update resource property
            UpdateProperty[] uProps = new UpdateProperty[2];
            // Each update pairs a property descriptor with a new value, and the values may have
            // different types, here a String and an Integer.
            UpdateProperty newProp1 = new UpdateProperty(Application_ResourcePropertyDocument
                    .getResourceProperty(Application_ResourcePropertyDocument.qName_name),
                    "newName");
            UpdateProperty newProp2 = new UpdateProperty(Application_ResourcePropertyDocument
                    .getResourceProperty(Application_ResourcePropertyDocument.qName_customerId),
                    Integer.valueOf("1005"));

            uProps[0] = newProp1;
            uProps[1] = newProp2;

            // Only updates are sent; the insert array and the delete QName are null.
            proxy.setResourceProperties(null, uProps, null);

            // -- 5. Update ALL resource properties
            TCWSRFResource[] tcwsrfresources = new TCWSRFResource[2];
            // Two records, each with an id and a new name, are turned into a single XML document
            // for updateAllXml.
            TCWSRFResource tcwsrfresource1 = new TCWSRFResource("application");
            tcwsrfresource1.setProperty(Application_ResourcePropertyDocument.qName_id
                    .getLocalPart(), "2200");
            tcwsrfresource1.setProperty(Application_ResourcePropertyDocument.qName_name
                    .getLocalPart(), "newNameForApp2200");

            TCWSRFResource tcwsrfresource2 = new TCWSRFResource("application");
            tcwsrfresource2.setProperty(Application_ResourcePropertyDocument.qName_id
                    .getLocalPart(), "3200");
            tcwsrfresource2.setProperty(Application_ResourcePropertyDocument.qName_name
                    .getLocalPart(), "newNameForApp3200");

            tcwsrfresources[0] = tcwsrfresource1;
            tcwsrfresources[1] = tcwsrfresource2;

            // Convert to xml string
            String xmlDoc = ResourcePropertyUtil.convertTCWSRFResourcesToXml(tcwsrfresources);

            proxy.updateAllXml(xmlDoc);

            // -- 6. Set a value to custom DCM properties
            // Create the new name= value pair. Make sure the prefix
            // is "DCM.PROPERTIES."
            Properties dcmResourceProp = new Properties();
            // The key follows the prefix named in the comment above.
            dcmResourceProp.setProperty(
                    "DCM.PROPERTIES.KANAHA.myNewCustomeProperty",
                    "newPropertyValue");

            // Convert resource property to xml string
            String dcmResourcePropertyDoc = ResourcePropertyUtil.convertToXML(dcmResourceProp);
            proxy.setDCMProperty(dcmResourcePropertyDoc);

            // -- 7. Get value from custom DCM properties
            String dcmResPropValue = proxy
                    .getDCMProperty("DCM.PROPERTIES.KANAHA.myNewCustomeProperty");
            System.out.println("Resource property value = " + dcmResPropValue);

            // -- 8. Create new resource
            // Create a resource property
            Properties newResourceProperties = new Properties();
            // The same local-part keys are used here to describe a new resource, with every value
            // given as a String.
            newResourceProperties.setProperty(Application_ResourcePropertyDocument.qName_name
                    .getLocalPart(), "newName");
            newResourceProperties.setProperty(Application_ResourcePropertyDocument.qName_customerId
                    .getLocalPart(), "1005");

            // Convert resource property to xml string
            String newResourcePropertyDoc = ResourcePropertyUtil.convertToXML(newResourceProperties);
            String newResourceId = proxy.create(newResourcePropertyDoc);
            System.out.println("New ResourceId = " + newResourceId);

            // Destroys the remote resource created at the start; destroy would also remove the
            // credentials from the shared context.
            proxy.destroyWSResource();

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the
     * reflective lookups need not declare it.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static {
        // Runs once when the class is loaded, so the handler list exists before any createContext
        // call.
        al = new ArrayList();
        al.add(TC_WSRF_CLIENT_HANDLER);
    }

    /**
     * Static Class caches from here on are each filled on first use by a conditional expression
     * and shared by all instances.
     */
    static Class stringClass;

    static Class elementClass;

    static Class dateClass;

    /**
     * Shared by every WSRF call, which lists this type twice for its two endpoint-reference
     * parameters.
     */
    static Class endpointReferenceClass;

    static Class resourcePropertyClass;

    /**
     * Holds ResourceProperty[], loaded with the array descriptor form.
     */
    static Class resourcePropertyArrayClass;

    static Class insertPropertyArrayClass;

    static Class updatePropertyArrayClass;

    static Class qNameClass;

    static Class setTerminationTimeClass;

    /**
     * This cache and the three after it hold the stub's request wrapper types, each used by a
     * single operation.
     */
    static Class findAllClass;

    static Class findAllXmlClass;

    static Class lockClass;

    static Class deleteResourceClass;
}
