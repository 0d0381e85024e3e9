/*
 * Maps rows of the tcdriver_file table to TcDriverFile objects and back, for lookups, inserts,
 * updates and deletes on a caller-supplied JDBC connection. Each query is an anonymous
 * SqlSelectStatementTemplate or SqlUpdateStatementTemplate that supplies its SQL and parameter
 * binding, and newTcDriverFile turns each result row into an object. Inserts, updates and deletes
 * also write a row to tcdriver_file_AUD when AuditScope reports the table as auditable. Deletes
 * read the current row first, so the audit row holds the values being removed.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.orchestrator.datacentermodel.audit.AuditManager;
import com.ibm.tivoli.orchestrator.de.dto.TcDriverFile;
import com.ibm.tivoli.tpm.metadata.sql.SqlStatement;
import com.quasavio.kanaha.datacentermodel.AuditOperationType;
import com.quasavio.kanaha.datacentermodel.AuditScope;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlSelectStatementTemplate;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlUpdateStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;

/**
 * The interface has the same simple name as this class, so it is named in full here.
 */
public class TcDriverFileDAO implements com.ibm.tivoli.orchestrator.de.dto.dao.TcDriverFileDAO {
	
	/**
	 * Reads columns by position, not by name, so every SELECT list here must keep the order id,
	 * source, destination, tcdriver_id, type. Adding a column means changing all the select lists
	 * and this method together.
	 */
	public static TcDriverFile newTcDriverFile(ResultSet rset) throws SQLException  {
		TcDriverFile newObject = new TcDriverFile();
		newObject.setId(rset.getLong(1));
		newObject.setSource(rset.getString(2));
		newObject.setDestination(rset.getString(3));
		newObject.setTcDriverId(rset.getLong(4));
		newObject.setType(rset.getString(5));
		return newObject;
	}
	
	/**
	 * The forUpdate flag is passed to selectOne. The public overload below always passes false.
	 */
	private TcDriverFile findByPrimaryKey(Connection conn, boolean forUpdate, final long id) throws SQLException {
		return (TcDriverFile) new SqlSelectStatementTemplate(conn) {
			protected SqlStatement getSql() {
				return new SqlStatement( 
						"a1.tcdriver_file_id, a1.source, a1.destination, a1.tcdriver_id, a1.type", 
						"tcdriver_file a1", 
						"a1.tcdriver_file_id = ?", null);
			}
			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setLong(1, id);
			}
			protected Object getValueObject(ResultSet rset) throws SQLException {
				return TcDriverFileDAO.newTcDriverFile(rset);
			}
		}.selectOne(forUpdate);
	}
	
	/**
	 * Always a plain read: forUpdate is false.
	 */
	public TcDriverFile findByPrimaryKey(Connection conn, long id) throws SQLException {
		return findByPrimaryKey(conn, false, id);
	}
	
	/**
	 * Uses selectOne, so it returns one object, not a collection, even though source is matched
	 * with a plain equality.
	 */
	private TcDriverFile findBySource(Connection conn, boolean forUpdate, final String source) throws SQLException {
		return (TcDriverFile) new SqlSelectStatementTemplate(conn) {
			protected SqlStatement getSql() {
				return new SqlStatement( 
						"a1.tcdriver_file_id, a1.source, a1.destination, a1.tcdriver_id, a1.type", 
						"tcdriver_file a1", 
						"a1.source = ?", null);
			}
			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setString(1, source);
			}
			protected Object getValueObject(ResultSet rset) throws SQLException {
				return TcDriverFileDAO.newTcDriverFile(rset);
			}
		}.selectOne(forUpdate);
	}
	
	public TcDriverFile findBySource(Connection conn, String source) throws SQLException {
		return findBySource(conn, false, source);
	}
	
	/**
	 * Uses select instead of selectOne, so the result is a collection with one TcDriverFile per
	 * row that has this driver id.
	 */
	private Collection findByTCDriverId(Connection conn, boolean forUpdate, final long tcDriverId) throws SQLException {
		return new SqlSelectStatementTemplate(conn) {
			protected SqlStatement getSql() {
				return new SqlStatement( 
						"a1.tcdriver_file_id, a1.source, a1.destination, a1.tcdriver_id, a1.type", 
						"tcdriver_file a1", 
						"a1.tcdriver_id = ?", null);
			}
			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setLong(1, tcDriverId);
			}
			protected Object getValueObject(ResultSet rset) throws SQLException {
				return TcDriverFileDAO.newTcDriverFile(rset);
			}
		}.select(forUpdate);
	}
	
	public Collection findByTCDriverId(Connection conn, long tcDriverId) throws SQLException {
		return findByTCDriverId(conn, false, tcDriverId);
	}
	
	/**
	 * Same pattern as findBySource, matching on the destination column instead.
	 */
	private TcDriverFile findByDestination(Connection conn, boolean forUpdate, final String destination) throws SQLException {
		return (TcDriverFile) new SqlSelectStatementTemplate(conn) {
			protected SqlStatement getSql() {
				return new SqlStatement( 
						"a1.tcdriver_file_id, a1.source, a1.destination, a1.tcdriver_id, a1.type", 
						"tcdriver_file a1", 
						"a1.destination = ?", null);
			}
			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setString(1, destination);
			}
			protected Object getValueObject(ResultSet rset) throws SQLException {
				return TcDriverFileDAO.newTcDriverFile(rset);
			}
		}.selectOne(forUpdate);
	}
	
	public TcDriverFile findByDestination(Connection conn, String destination) throws SQLException {
		return findByDestination(conn, false, destination);
	}
	
	/**
	 * The WHERE text is empty and bindParams is not overridden, because this query has no
	 * placeholders.
	 */
	private Collection findAll(Connection conn, boolean forUpdate) throws SQLException {
		return new SqlSelectStatementTemplate(conn) {
			protected SqlStatement getSql() {
				return new SqlStatement( 
						"a1.tcdriver_file_id, a1.source, a1.destination, a1.tcdriver_id, a1.type", 
						"tcdriver_file a1", 
						"", null);
			}
			protected Object getValueObject(ResultSet rset) throws SQLException {
				return TcDriverFileDAO.newTcDriverFile(rset);
			}
		}.select(forUpdate);
	}
	
	public Collection findAll(Connection conn) throws SQLException {
		return findAll(conn, false);
	}
	
	
	/**
	 * Binds source, destination, tcdriver_id and type, then the id last. Both the INSERT column
	 * list and the UPDATE statement (four SET values, then WHERE tcdriver_file_id) expect this
	 * order, so one binder serves both. It returns the count of bound parameters, which is 5.
	 */
	protected static int bindEntity(final PreparedStatement stmt, final long id, final TcDriverFile value) throws SQLException {
		int col = 0;
		
		stmt.setString(++col, value.getSource());
		stmt.setString(++col, value.getDestination());
		stmt.setLong(++col, value.getTcDriverId());
		stmt.setString(++col, value.getType());
		stmt.setLong(++col, id);
		
		return col;
	}
	
	/**
	 * Binds the ten audit columns in the same order as the tcdriver_file_AUD INSERT lists them.
	 * The audit time is the moment of binding, the user name comes from AuditManager, and the
	 * business context is always the fixed text shown.
	 */
	protected static void bindEntityAudit(final PreparedStatement stmt, final int auditOperationTypeId, final int auditOperationId, final TcDriverFile value) throws SQLException {
		int col = 0;
		
		stmt.setInt(++col, auditOperationId);
		SqlStatementHelper.setDate(stmt, ++col, new Date());
		stmt.setString(++col, AuditManager.getAuditUserName());
		stmt.setString(++col, "No business context");
		stmt.setInt(++col, auditOperationTypeId);
		stmt.setLong(++col, value.getId());
		stmt.setString(++col, value.getSource());
		stmt.setString(++col, value.getDestination());
		stmt.setLong(++col, value.getTcDriverId());
		stmt.setString(++col, value.getType());
	}
			
		
	/**
	 * Stores value.getId() exactly as given and draws nothing from a sequence. Callers that need a
	 * generated id go through insert instead.
	 */
	public static void insertEntity(Connection conn, final TcDriverFile value) throws SQLException {
		new SqlUpdateStatementTemplate(conn) {
			protected String getSql() {
				return "INSERT INTO tcdriver_file (source, destination, tcdriver_id, type, tcdriver_file_id) VALUES (?, ?, ?, ?, ?)";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				bindEntity(stmt, value.getId(), value);
			}
		}.update();
		
		// The audit row is written after the main insert, from the same value, using an audit id
		// drawn from the sq_audit_id sequence for this operation only.
		if (AuditScope.isTableAuditable(conn, "tcdriver_file", 1)) {
			final int auditOperationId = DatabaseHelper.getNextId(conn, "sq_audit_id");
			
			new SqlUpdateStatementTemplate(conn) {
				protected String getSql() {
					return "INSERT INTO tcdriver_file_AUD (audit_id, audit_time, audit_username, audit_business_context, audit_operation_type_id, tcdriver_file_id, source, destination, tcdriver_id, type) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
				}

				protected void bindParams(PreparedStatement stmt) throws SQLException {
					bindEntityAudit(stmt,  AuditOperationType.INSERT.getId(), auditOperationId, value);
				}
			}.update();
		}
	}
	
	
	/**
	 * An id of zero or more is kept. A negative id is replaced with the next value of
	 * sq_tcdriver_file_id. For example, with id -1 and a sequence value of 42, the object is
	 * changed to id 42, the row is stored with 42, and 42 is returned. An id of 0 is kept as 0,
	 * because the test is >= 0.
	 */
	public long insert(Connection conn, TcDriverFile value) throws SQLException {
		long id = 0;
		id = (value.getId() >= 0) ? value.getId() : DatabaseHelper.getNextId(conn, "sq_tcdriver_file_id");
		value.setId(id);
		
		insertEntity(conn, value);
		
		return id;
	}
	
	/**
	 * The id taken from value selects the row to change, because bindEntity binds it last into the
	 * WHERE clause.
	 */
	public static void updateEntity(Connection conn, final TcDriverFile value) throws SQLException {
		new SqlUpdateStatementTemplate(conn) {
			protected String getSql() {
				return "UPDATE tcdriver_file SET source = ?, destination = ?, tcdriver_id = ?, type = ? WHERE tcdriver_file_id = ?";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				bindEntity(stmt, value.getId(), value);
			}
		}.update();
		
		// Audit rows for updates carry the UPDATE operation type and the values passed in, not
		// values read back from the table.
		if (AuditScope.isTableAuditable(conn, "tcdriver_file", 1)) {
			final int auditOperationId = DatabaseHelper.getNextId(conn, "sq_audit_id");
			
			new SqlUpdateStatementTemplate(conn) {
				protected String getSql() {
					return "INSERT INTO tcdriver_file_AUD (audit_id, audit_time, audit_username, audit_business_context, audit_operation_type_id, tcdriver_file_id, source, destination, tcdriver_id, type) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
				}

				protected void bindParams(PreparedStatement stmt) throws SQLException {
					bindEntityAudit(stmt,  AuditOperationType.UPDATE.getId(), auditOperationId, value);
				}
			}.update();
		}
	}
	
	/**
	 * When auditing is on, the row is read before it is deleted, because after the DELETE there
	 * would be nothing left to copy into tcdriver_file_AUD. The DELETE runs in every case.
	 */
	public static void deleteEntity(Connection conn, final long id) throws SQLException {
		if (AuditScope.isTableAuditable(conn, "tcdriver_file", 1)) {
			final TcDriverFile value = (TcDriverFile) new SqlSelectStatementTemplate(conn) {
				protected SqlStatement getSql() {
					return new SqlStatement( 
							"a1.tcdriver_file_id, a1.source, a1.destination, a1.tcdriver_id, a1.type", 
							"tcdriver_file a1", 
							"a1.tcdriver_file_id = ?", null);
				}
				protected void bindParams(PreparedStatement stmt) throws SQLException {
					stmt.setLong(1, id);
				}
				protected Object getValueObject(ResultSet rset) throws SQLException {
					return TcDriverFileDAO.newTcDriverFile(rset);
				}
			}.selectOne(false);
			
			// If no row is read, no audit row is written and no audit id is drawn. The DELETE
			// below still runs.
			if (value != null) {
				final int auditOperationId = DatabaseHelper.getNextId(conn, "sq_audit_id");
				
				new SqlUpdateStatementTemplate(conn) {
					protected String getSql() {
						return "INSERT INTO tcdriver_file_AUD (audit_id, audit_time, audit_username, audit_business_context, audit_operation_type_id, tcdriver_file_id, source, destination, tcdriver_id, type) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
					}

					protected void bindParams(PreparedStatement stmt) throws SQLException {
						bindEntityAudit(stmt,  AuditOperationType.DELETE.getId(), auditOperationId, value);
					}
				}.update();
			}
		}
		
		// This step must come after the audit read above.
		new SqlUpdateStatementTemplate(conn) {
			protected String getSql() {
				return "DELETE FROM tcdriver_file WHERE tcdriver_file_id = ?";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setLong(1, id);
			}
		}.update();
	}
	
	/**
	 * Delegates to the static deleteEntity, which other code can call without an instance.
	 */
	public void delete(Connection conn, long id) throws SQLException {
		deleteEntity(conn, id);
	}
	
	
}
