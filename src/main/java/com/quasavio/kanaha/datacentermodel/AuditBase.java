/*
 * Holds the five columns that every audit row begins with: id, time, user name, business context
 * and operation type id. It is a plain bean with a getter and a setter for each column. Being
 * abstract, it is used only through subclasses.
 */
package com.quasavio.kanaha.datacentermodel;

import java.util.Date;

/**
 * The columns every audit row starts with.
 */
public abstract class AuditBase {

	private int auditId;
	private Date auditTime;
	private String auditUsername;
	private String auditBusinessContext;
	private int auditOperationTypeId;

	/**
	 * Leaves both ids at 0 and the other fields null until the setters fill them.
	 */
	public AuditBase() {
	}

	/**
	 * The Date is kept as given, not copied, so later changes to it show here; getAuditTime hands
	 * out that same object.
	 */
	public AuditBase(int auditId, Date auditTime, String auditUsername, String auditBusinessContext,
			int auditOperationTypeId) {
		this.auditId = auditId;
		this.auditTime = auditTime;
		this.auditUsername = auditUsername;
		this.auditBusinessContext = auditBusinessContext;
		this.auditOperationTypeId = auditOperationTypeId;
	}

	public int getAuditId() {
		return auditId;
	}

	public void setAuditId(int auditId) {
		this.auditId = auditId;
	}

	public Date getAuditTime() {
		return auditTime;
	}

	public void setAuditTime(Date auditTime) {
		this.auditTime = auditTime;
	}

	public String getAuditUsername() {
		return auditUsername;
	}

	public void setAuditUsername(String auditUsername) {
		this.auditUsername = auditUsername;
	}

	public String getAuditBusinessContext() {
		return auditBusinessContext;
	}

	public void setAuditBusinessContext(String auditBusinessContext) {
		this.auditBusinessContext = auditBusinessContext;
	}

	public int getAuditOperationTypeId() {
		return auditOperationTypeId;
	}

	public void setAuditOperationTypeId(int auditOperationTypeId) {
		this.auditOperationTypeId = auditOperationTypeId;
	}
}
