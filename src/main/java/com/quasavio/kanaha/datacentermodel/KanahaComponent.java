package com.quasavio.kanaha.datacentermodel;

/**
 * A component of the product, under whose id the component's properties of an object are kept
 * (DcmObjectProperty).
 */
public class KanahaComponent {

	/** The deployment engine: settings such as log.level. */
	public static final KanahaComponent DEPLOYMENT_ENGINE = new KanahaComponent(1);

	/** The resource broker: operating modes of servers, clusters and applications. */
	public static final KanahaComponent RESOURCE_BROKER = new KanahaComponent(2);

	private final int id;

	private KanahaComponent(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
