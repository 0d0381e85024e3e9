package com.quasavio.kanaha.datacentermodel;

/**
 * A data center model object that can be marked as failed.
 */
public interface Failable {

	boolean isFailed();

	/**
	 * True marks the object as failed, false clears the mark.
	 */
	void setFailed(boolean failed);
}
