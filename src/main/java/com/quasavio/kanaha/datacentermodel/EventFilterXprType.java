package com.quasavio.kanaha.datacentermodel;

/**
 * The kind of filter expression of an event subscription.
 */
public class EventFilterXprType {

	/** The subscription filters the events of one reporter, named by its parameter value. */
	public static final EventFilterXprType REPORTER = new EventFilterXprType(1);

	private final int id;

	/**
	 * Private, so REPORTER is the only instance; compare by identity or id.
	 */
	private EventFilterXprType(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
