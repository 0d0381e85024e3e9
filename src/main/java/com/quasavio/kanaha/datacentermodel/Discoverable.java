package com.quasavio.kanaha.datacentermodel;

/**
 * A data center model object that discovery can mark as newly found.
 */
public interface Discoverable {

	/**
	 * True marks the object as newly found; false clears the mark.
	 */
	void setNewDiscovered(boolean newDiscovered);
}
