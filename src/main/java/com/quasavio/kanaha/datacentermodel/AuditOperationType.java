/*
 * A closed set of three operation kinds with ids 1, 2 and 3. The private constructor allows no
 * other instances, so they can be compared with ==.
 */
package com.quasavio.kanaha.datacentermodel;

/**
 * The kind of change an audit row records.
 */
public final class AuditOperationType {

	public static final AuditOperationType INSERT = new AuditOperationType(1);
	public static final AuditOperationType UPDATE = new AuditOperationType(2);
	public static final AuditOperationType DELETE = new AuditOperationType(3);

	private final int id;

	private AuditOperationType(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
