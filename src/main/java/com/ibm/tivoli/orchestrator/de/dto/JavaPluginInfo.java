/*
 * Holds the identity and descriptive attributes of a Java plugin as a serializable data object.
 * Equality and hashing look only at id, javaClassName and name, compared in a null-safe way. Two
 * instances that differ only in tcDriverId, description or deprecation are therefore equal. A
 * plugin counts as deprecated whenever its deprecated string is non-null.
 */
package com.ibm.tivoli.orchestrator.de.dto;

import java.io.Serializable;

public class JavaPluginInfo implements Serializable {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" + "5724-F75\n" + "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" + "All Rights Reserved\n" + "US Government Users Restricted Rights -"
            + "Use, duplication or \n" + "disclosure restricted by GSA ADP Schedule"
            + " Contract with IBM Corp.";

    /**
     * Key field that hashCode dereferences directly, so it must be set before the object is
     * hashed, for example before it is put in a HashMap or HashSet.
     */
    private String id = null;
    private String name = null;
    private String javaClassName = null;
    /**
     * Held as an Integer so that "no driver" can be null; neither equals nor hashCode uses it.
     */
    private Integer tcDriverId;
    private String description;
    
    public String getId() {
        return id;
    }
    public String getJavaClassName() {
        return javaClassName;
    }
    public String getName() {
        return name;
    }
    public void setId(String value) {
        id = value;
    }
    public void setJavaClassName(String value) {
        javaClassName = value;
    }
    public void setName(String value) {
        name = value;
    }
    /**
     * @return the tcDriverId
     */
    public Integer getTcDriverId() {
        return tcDriverId;
    }
    /**
     * @param tcDriverId the tcDriverId to set
     */
    public void setTcDriverId(Integer tcDriverId) {
        this.tcDriverId = tcDriverId;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String value) {
        description = value;
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a JavaPluginInfo
     * even with the same fields. This keeps equals symmetric.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if ((o == null) || (o.getClass() != this.getClass())) {
            return false;
        }

        // object must be JavaPluginInfo at this point
        JavaPluginInfo plugin = (JavaPluginInfo) o;

        // tcDriverId, description and deprecated are left out on purpose to match hashCode, which
        // mixes in the same three fields. If equals gains a field, hashCode must gain it too.
        boolean isEquals = (strEquals(plugin.id, this.id)
                && strEquals(plugin.javaClassName, this.javaClassName) 
                && strEquals(plugin.name, this.name));
        return isEquals;
    }
    /**
     * Two nulls are equal, and a null is never equal to a non-null value. For example,
     * strEquals(null, "a") is false and strEquals(null, null) is true.
     */
    private boolean strEquals(String str1, String str2) {
        if ((str1 == null) && (str2 == null)) {
            return true;
        } else if ((str1 != null) && (str2 != null)) {
            return str1.equals(str2);
        }
        return false;
    }
    
    /**
     * Uses the usual 31-multiplier scheme with a seed of 7, and nulls in javaClassName or name
     * count as 0. It hashes the same three fields equals compares, so equal objects always give
     * equal hashes.
     */
    public int hashCode() {
        // We require the ID as a non-null field. 
        // Set the hash code to be based on the object id
        int hash = 7; 
        hash = 31*hash + id.hashCode();
        
        // To further distribute the objects with the class name and name
        hash = 31*hash + (null==this.javaClassName? 0:this.javaClassName.hashCode());
        hash = 31*hash + (null==this.name? 0:this.name.hashCode());
        
        return hash;
    }

    private String deprecated;
    /**
     * Any non-null value, even an empty string, marks the plugin deprecated. Only null means not
     * deprecated.
     */
    public boolean isDeprecated() {
        return deprecated != null;
    }
    public void setDeprecated(String deprecated) {
        this.deprecated = deprecated;
    }
    public String getDeprecated() {
        return deprecated;
    }

}
