package com.quasavio.kanaha.datacentermodel;

/**
 * A component of the product; properties of data center model objects are kept per component.
 */
public class KanahaComponent {

	public static final KanahaComponent DEPLOYMENT_ENGINE = new KanahaComponent(2);

	private final int id;

	private KanahaComponent(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
