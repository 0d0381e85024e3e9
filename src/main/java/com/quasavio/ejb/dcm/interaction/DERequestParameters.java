/*
 * A Properties subclass that normalises values before storing them. Primitives and most objects
 * become their string form, strings go in unchanged, and put keeps String arrays as arrays. Null
 * values are never stored: those calls return null and leave any earlier value for the key in
 * place.
 */
package com.quasavio.ejb.dcm.interaction;

import java.util.Properties;

public class DERequestParameters extends Properties
{
  public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Acme Software\n5724-F75\n(C) Copyright Acme Software  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  public synchronized Object put(Object key, boolean value)
  {
    // Appending to an empty buffer forces text conversion, so true is stored as "true".
    return super.put(key, new StringBuffer().append("").append(value).toString());
  }

  public synchronized Object put(Object key, double value) {
    // 2.5 is stored as "2.5", and 3.0 as "3.0".
    return super.put(key, new StringBuffer().append("").append(value).toString());
  }

  public synchronized Object put(Object key, int value) {
    return super.put(key, new StringBuffer().append("").append(value).toString());
  }

  public synchronized Object put(Object key, String value) {
    if (value == null) {
      return null;
    }

    return super.put(key, value);
  }

  public synchronized Object put(Object key, Object value) {
    if (value == null) {
      return null;
    }

    // String arrays keep their array type, so a multi-valued argument is not flattened into a
    // single text value.
    if ((value instanceof String[])) {
      return super.put(key, value);
    }
    // Any other object, including a boxed Integer, is stored as its toString text.
    return super.put(key, new StringBuffer().append("").append(value).toString());
  }

  public synchronized Object setProperty(String key, double value)
  {
    return super.setProperty(key, new StringBuffer().append("").append(value).toString());
  }

  public synchronized Object setProperty(String key, boolean value) {
    return super.setProperty(key, new StringBuffer().append("").append(value).toString());
  }

  public synchronized Object setProperty(String key, int value) {
    return super.setProperty(key, new StringBuffer().append("").append(value).toString());
  }

  public synchronized Object setProperty(String key, String value) {
    if (value == null) {
      // As with put, a null value is ignored rather than stored.
      return null;
    }

    return super.setProperty(key, value);
  }

  public synchronized Object setProperty(String key, Object value) {
    if (value == null) {
      return null;
    }

    // Unlike put(Object, Object), this method has no String[] branch, so an array passed here is
    // stored as its toString text.
    return super.setProperty(key, new StringBuffer().append("").append(value).toString());
  }
}
