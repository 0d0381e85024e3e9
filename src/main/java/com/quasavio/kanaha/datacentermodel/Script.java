package com.quasavio.kanaha.datacentermodel;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A script kept in the data center model (table script): its type (bash, sh or perl) and its
 * text; its name is the object's name.
 */
public class Script extends DcmObject {

	public static final DcmObjectType TYPE = new DcmObjectType(18, "Script");

	private String type;
	private String content;

	/** Null when there is no script of this id. */
	public static Script findById(Connection conn, long id, boolean forUpdate) {
		// The long id is cast to int for the lookup, since objects are found by int id.
		return (Script) find(conn, forUpdate, (int) id, TYPE, new Script());
	}

	/**
	 * Loads type and content from table script; the name comes from the object.
	 */
	protected void read(Connection conn, boolean forUpdate) {
		DcmSql.selectOne(conn, "SELECT type, content FROM script WHERE id = ?", new Object[] {getObjectId()},
				new DcmSql.RowReader() {
					public Object read(ResultSet rs) throws SQLException {
						type = rs.getString(1);
						content = rs.getString(2);
						// The returned object is not used; the reader works by setting the fields.
						return Script.this;
					}
				});
	}

	public String getType() {
		return type;
	}

	public String getContent() {
		return content;
	}
}
