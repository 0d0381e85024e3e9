package com.quasavio.kanaha.datacentermodel;

/**
 * A managed system: an object that can be given an operating mode of its own.
 */
public class ManagedSystem extends DcmObject {

	/**
	 * Id 4 is the type id of managed systems.
	 */
	public static final DcmObjectType TYPE = new DcmObjectType(4, "ManagedSystem");
}
