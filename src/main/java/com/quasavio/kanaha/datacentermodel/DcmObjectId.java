package com.quasavio.kanaha.datacentermodel;

/**
 * Ids of the data center model objects that the product itself owns.
 */
public class DcmObjectId {

	/** The object that stands for the whole system; system-wide properties hang on it. */
	public static final DcmObjectId KANAHA = new DcmObjectId(0);

	private final int id;

	private DcmObjectId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
