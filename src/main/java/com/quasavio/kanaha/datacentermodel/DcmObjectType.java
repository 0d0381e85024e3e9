package com.quasavio.kanaha.datacentermodel;

/**
 * The kind of a data center model object (table dcm_object_type); kinds are equal when their ids
 * are.
 */
public class DcmObjectType {

	private final int id;
	private final String name;

	public DcmObjectType(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * Only the id counts: types of the same id and different names are equal.
	 */
	public boolean equals(Object o) {
		return (o instanceof DcmObjectType) && ((DcmObjectType) o).id == id;
	}

	/**
	 * Matches equals, which compares ids only.
	 */
	public int hashCode() {
		return id;
	}
}
