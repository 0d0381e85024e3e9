package com.ibm.tivoli.orchestrator.de.util;

import java.lang.reflect.Method;

/**
 * Provides helper routines for getting and invoking methods via reflection. 
 *  
 */
public class ReflectionHelper extends com.ibm.tivoli.tpm.common.reflect.ReflectionHelper {

    /**
     * Calls the public no-argument method whose name getJavaName builds from "add", the name and
     * "node".
     */
    public static Object addNode(Object object, String name) throws NoSuchMethodException {
        String methodName = getJavaName("add", name, "node");
        Method[] methods = object.getClass().getMethods();
        Method method;
        for (int i = 0; i < methods.length; i++) {
          method = methods[i];
          if (method.getName().equals(methodName)) {
            if (method.getParameterTypes().length == 0) {
              try {
                return method.invoke(object);
              }
              catch (Exception ex) {
                // An invoke failure ends the search and is reported as NoSuchMethodException, with
                // the cause discarded.
                break;
              }
            }
          }
        } 
        throw new NoSuchMethodException();
    }
    
    /**
     * Method creates a new instance of a class for the given node name.
     * 
     * @param parent The parent class. The classname of the node class is 
     * extracted using the package of the parent class.
     * @param localName Name of new node class without any suffix.
     * @throws ClassNotFoundException
     * @throws InstantiationException
     * @throws IllegalAccessException
     */
    public static Object createNode(Class parent, String localName) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        // The node class must sit in the parent's package and be visible to the parent's class
        // loader.
        String prefix = parent.getPackage().getName() + '.';
        String classname = getJavaName(prefix, localName, "node");
        
        Class clazz = parent.getClassLoader().loadClass(classname);
        // Needs a public no-argument constructor.
        return clazz.newInstance();
    }
}
