package com.quasavio.kanaha.datacentermodel;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * How an application is deployed (table application_deployment, keyed by the application's id):
 * its logical application structure and its application deployment template.
 */
public class ApplicationDeployment extends Application {

	/**
	 * Boxed so that an id not set or read stays null.
	 */
	private Integer lasId;
	private Integer adtId;

	/** Null when there is no application of this id. */
	public static ApplicationDeployment findById(Connection conn, int id) {
		// Matches objects of type Application, since the type is Application's TYPE.
		return (ApplicationDeployment) find(conn, false, id, TYPE, new ApplicationDeployment());
	}

	protected void read(Connection conn, boolean forUpdate) {
		DcmSql.selectOne(conn, "SELECT las_id, adt_id FROM application_deployment WHERE id = ?"
				+ (forUpdate ? " FOR UPDATE" : ""), new Object[] {getObjectId()}, new DcmSql.RowReader() {
			public Object read(ResultSet rs) throws SQLException {
				lasId = DcmSql.getInteger(rs, 1);
				adtId = DcmSql.getInteger(rs, 2);
				return ApplicationDeployment.this;
			}
		});
	}

	/** Stores both ids; the row is made on the first update. */
	public void update(Connection conn) {
		// The flags in dcm_object are stored first.
		super.update(conn);
		Object[] params = new Object[] {lasId, adtId, getObjectId()};
		// params list id last so one array fits both statements. When the update changes no row,
		// the row is inserted.
		if (DcmSql.execute(conn, "UPDATE application_deployment SET las_id = ?, adt_id = ? WHERE id = ?", params) == 0) {
			DcmSql.execute(conn, "INSERT INTO application_deployment (las_id, adt_id, id) VALUES (?, ?, ?)", params);
		}
	}

	public void setLasId(int lasId) {
		this.lasId = new Integer(lasId);
	}

	public void setAdtId(int adtId) {
		this.adtId = new Integer(adtId);
	}
}
