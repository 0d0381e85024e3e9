/*
 * Callback contract for a change in an object's effective mode, giving the object id, the new
 * mode's id and name, and the object's type name.
 */
package com.quasavio.ejb.operatingmode;

public interface EffectiveModeChangeListener {
	public static final String IBM_COPYRIGHT =
		"Licensed Materials - Property of Example Vendor"
			+ "\n5724-F75"
			+ "\n(C) Copyright Example Vendor  2003, 2004, 2005, 2006"
			+ "\nAll Rights Reserved"
			+ "\nUS Government Users Restricted Rights -Use, duplication or "
			+ "\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor."; 	

	public void effectiveModeChanged(int objectId, int modeId, String modeName, String dcmObjectTypeName); 
}
