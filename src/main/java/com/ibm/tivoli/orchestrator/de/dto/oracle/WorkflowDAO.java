/*
 * Maps rows of the WORKFLOW4 table to Workflow objects and back, over a JDBC Connection that the
 * caller supplies to every method. Each query is an anonymous SqlSelectStatementTemplate that
 * gives its SQL pieces, binds its parameters and turns each row into a Workflow through
 * newWorkflow, so each query must list the nine columns in the order newWorkflow reads them.
 * Writes go through SqlUpdateStatementTemplate: bindEntity fills the nine WORKFLOW4 parameters and
 * bindEntityAudit fills the fourteen WORKFLOW4_AUD parameters. When AuditScope reports the table
 * auditable, each insert, update and delete also writes an audit row with the entity's values and
 * an operation type. The class declares no fields, so one instance can serve any number of
 * connections.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.orchestrator.datacentermodel.audit.AuditManager;
import com.ibm.tivoli.orchestrator.de.dto.Workflow;
import com.ibm.tivoli.tpm.metadata.sql.SqlStatement;
import com.quasavio.kanaha.datacentermodel.AuditOperationType;
import com.quasavio.kanaha.datacentermodel.AuditScope;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlSelectStatementTemplate;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlUpdateStatementTemplate;
import com.quasavio.kanaha.datacentermodel.util.TruncatedCollection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;

/**
 * Each public finder delegates to a private overload that takes a forUpdate flag, and each public
 * write delegates to a static method. Every public finder passes false for that flag, so the
 * private overloads are the only place it could be set. The static insertEntity, updateEntity and
 * deleteEntity can be called without an instance.
 */
public class WorkflowDAO implements com.ibm.tivoli.orchestrator.de.dto.dao.WorkflowDAO {

   /**
    * Factory method for creating new instances based on query data
    */
   public static Workflow newWorkflow(ResultSet rset) throws SQLException {
      // Reads columns by position, not by name. Position 1 is workflow_id, 2 workflow_name, 3
      // implements_ldo, 4 legacy_workflow_id, 5 tcdriver_id, 6 locale_sensitive, 7 is_editable, 8
      // is_logical_operation and 9 deprecated. That is the select-list order of every query in
      // this class, including the wf-aliased ones and the one in deleteEntity. Changing or
      // reordering a column in one query without changing all of them and this method would put
      // values into the wrong fields.
      Workflow newObject = new Workflow();
      newObject.setId(rset.getLong(1));
      newObject.setName(rset.getString(2));
      newObject.setImplementsLogicalOperation(rset.getString(3));
      newObject.setLegacyWorkflowId(rset.getString(4));
      // The driver id is read through SqlStatementHelper.getInteger into an Integer rather than
      // with rset.getInt, which turns a SQL NULL into 0. Rows whose tcdriver_id is NULL are the
      // ones findDanglingWorkflows selects.
      newObject.setTcDriverId(SqlStatementHelper.getInteger(rset, 5));
      // The three flag columns are read through SqlStatementHelper.getBoolean, matching the
      // setBoolean calls bindEntity uses to write them. The finders that filter on
      // is_logical_operation compare that column with the literal 'Y'.
      newObject.setLocaleSensitive(SqlStatementHelper.getBoolean(rset, 6));
      newObject.setEditable(SqlStatementHelper.getBoolean(rset, 7));
      newObject.setLogicalOperation(SqlStatementHelper.getBoolean(rset, 8));
      newObject.setDeprecated(rset.getString(9));
      return newObject;
   }

   /**
    * com.ibm.tivoli.orchestrator.de.dto.Workflow.findByPrimaryKey
    * select a1.workflow_id, a1.workflow_name, a1.implements_ldo,
    * a1.legacy_workflow_id, a1.tcdriver_id, a1.locale_sensitive,
    * a1.is_editable, a1.is_logical_operation, a1.deprecated
    * from WORKFLOW4 a1
    * where a1.workflow_id = ?
    */
   private Workflow findByPrimaryKey(Connection conn, boolean forUpdate, final long id) throws SQLException {
       // The first three SqlStatement arguments are the select list, the FROM clause and the WHERE
       // condition. The fourth is the ordering column, which only findAllSortedByName sets and the
       // other queries leave null.
       SqlSelectStatementTemplate stmt = new SqlSelectStatementTemplate(conn) {
         protected SqlStatement getSql() {
            return new SqlStatement("a1.workflow_id, a1.workflow_name, a1.implements_ldo, a1.legacy_workflow_id, a1.tcdriver_id, a1.locale_sensitive, a1.is_editable, a1.is_logical_operation, a1.deprecated",
               "WORKFLOW4 a1",
               "a1.workflow_id = ?", null);
         }
         protected void bindParams(PreparedStatement stmt) throws SQLException {
            // Binds the key as a long to the single placeholder in the condition.
            stmt.setLong(1, id);
         }
         protected Object getValueObject(ResultSet rset) throws SQLException {
            return newWorkflow(rset);
         }
      };
      // The result of selectOne is cast to Workflow. deleteEntity runs this same query and treats
      // a null result as meaning no row has that id, so callers here should handle null as well.
      return (Workflow)stmt.selectOne(forUpdate);
   }

   /**
    * com.ibm.tivoli.orchestrator.de.dto.Workflow.findByPrimaryKey
    * select a1.workflow_id, a1.workflow_name, a1.implements_ldo,
    * a1.legacy_workflow_id, a1.tcdriver_id, a1.locale_sensitive,
    * a1.is_editable, a1.is_logical_operation, a1.deprecated
    * from WORKFLOW4 a1
    * where a1.workflow_id = ?
    */
   public Workflow findByPrimaryKey(Connection conn, long id) throws SQLException {
      // Passes false as forUpdate, so this public entry point reads the row as a plain query.
      return findByPrimaryKey(conn, false, id);
   }

   /**
    * com.ibm.tivoli.orchestrator.de.dto.Workflow.findByName
    * select a1.workflow_id, a1.workflow_name, a1.implements_ldo,
    * a1.legacy_workflow_id, a1.tcdriver_id, a1.locale_sensitive,
    * a1.is_editable, a1.is_logical_operation, a1.deprecated
    * from WORKFLOW4 a1
    * where a1.workflow_name = ?
    */
   private Workflow findByName(Connection conn, boolean forUpdate, final String name) throws SQLException {
       // Same select as findByPrimaryKey, but keyed on workflow_name. The test is an exact =
       // rather than LIKE, so any % or _ in the name is matched literally, and case is not folded.
       SqlSelectStatementTemplate stmt = new SqlSelectStatementTemplate(conn) {
         protected SqlStatement getSql() {
            return new SqlStatement("a1.workflow_id, a1.workflow_name, a1.implements_ldo, a1.legacy_workflow_id, a1.tcdriver_id, a1.locale_sensitive, a1.is_editable, a1.is_logical_operation, a1.deprecated",
               "WORKFLOW4 a1",
               "a1.workflow_name = ?", null);
         }
         protected void bindParams(PreparedStatement stmt) throws SQLException {
            stmt.setString(1, name);
         }
         protected Object getValueObject(ResultSet rset) throws SQLException {
            return newWorkflow(rset);
         }
      };
      return (Workflow)stmt.selectOne(forUpdate);
   }

   /**
    * com.ibm.tivoli.orchestrator.de.dto.Workflow.findByName
    * select a1.workflow_id, a1.workflow_name, a1.implements_ldo,
    * a1.legacy_workflow_id, a1.tcdriver_id, a1.locale_sensitive,
    * a1.is_editable, a1.is_logical_operation, a1.deprecated
    * from WORKFLOW4 a1
    * where a1.workflow_name = ?
    */
   public Workflow findByName(Connection conn, String name) throws SQLException {
      return findByName(conn, false, name);
   }

   /**
    * com.ibm.tivoli.orchestrator.de.dto.Workflow.findLogicalOperationByName
    * select a1.workflow_id, a1.workflow_name, a1.implements_ldo,
    * a1.legacy_workflow_id, a1.tcdriver_id, a1.locale_sensitive,
    * a1.is_editable, a1.is_logical_operation, a1.deprecated
    * from WORKFLOW4 a1
    * where (a1.workflow_name = ? AND a1.is_logical_operation = 'Y')
    */
   private Workflow findLogicalOperationByName(Connection conn, boolean forUpdate, final String name) throws SQLException {
       // Adds an is_logical_operation = 'Y' test to the exact name match. A workflow with that
       // name whose flag holds any other value, or NULL, is not returned.
       SqlSelectStatementTemplate stmt = new SqlSelectStatementTemplate(conn) {
         protected SqlStatement getSql() {
            return new SqlStatement("a1.workflow_id, a1.workflow_name, a1.implements_ldo, a1.legacy_workflow_id, a1.tcdriver_id, a1.locale_sensitive, a1.is_editable, a1.is_logical_operation, a1.deprecated",
               "WORKFLOW4 a1",
               "(a1.workflow_name = ? AND a1.is_logical_operation = 'Y')", null);
         }
         protected void bindParams(PreparedStatement stmt) throws SQLException {
            // The name is bound unchanged, without lowercasing or wildcards.
            stmt.setString(1, name);
         }
         protected Object getValueObject(ResultSet rset) throws SQLException {
            return newWorkflow(rset);
         }
      };
      return (Workflow)stmt.selectOne(forUpdate);
   }

   /**
    * com.ibm.tivoli.orchestrator.de.dto.Workflow.findLogicalOperationByName
    * select a1.workflow_id, a1.workflow_name, a1.implements_ldo,
    * a1.legacy_workflow_id, a1.tcdriver_id, a1.locale_sensitive,
    * a1.is_editable, a1.is_logical_operation, a1.deprecated
    * from WORKFLOW4 a1
    * where (a1.workflow_name = ? AND a1.is_logical_operation = 'Y')
    */
   public Workflow findLogicalOperationByName(Connection conn, String name) throws SQLException {
      return findLogicalOperationByName(conn, false, name);
   }

   /**
    * com.ibm.tivoli.orchestrator.de.dto.Workflow.findByTCDriverId
    * select a1.workflow_id, a1.workflow_name, a1.implements_ldo,
    * a1.legacy_workflow_id, a1.tcdriver_id, a1.locale_sensitive,
    * a1.is_editable, a1.is_logical_operation, a1.deprecated
    * from WORKFLOW4 a1
    * where a1.tcdriver_id = ?
    */
   private Collection findByTCDriverId(Connection conn, boolean forUpdate, final Integer tcDriverId) throws SQLException {
       // Exact equality on tcdriver_id. A row whose tcdriver_id is NULL never satisfies an SQL
       // equality, whatever is bound, so rows without a driver are found by findDanglingWorkflows
       // instead.
       SqlSelectStatementTemplate stmt = new SqlSelectStatementTemplate(conn) {
         protected SqlStatement getSql() {
            return new SqlStatement("a1.workflow_id, a1.workflow_name, a1.implements_ldo, a1.legacy_workflow_id, a1.tcdriver_id, a1.locale_sensitive, a1.is_editable, a1.is_logical_operation, a1.deprecated",
               "WORKFLOW4 a1",
               "a1.tcdriver_id = ?", null);
         }
         protected void bindParams(PreparedStatement stmt) throws SQLException {
            // Uses SqlStatementHelper.setInteger because the driver id arrives as an Integer
            // object rather than a primitive.
            SqlStatementHelper.setInteger(stmt, 1, tcDriverId);
         }
         protected Object getValueObject(ResultSet rset) throws SQLException {
            return newWorkflow(rset);
         }
      };
      // Unlike selectOne, select returns every matching row as a Collection of Workflow objects
      // built by newWorkflow. A driver with no workflows matches no rows.
      return stmt.select(forUpdate);
   }

   /**
    * com.ibm.tivoli.orchestrator.de.dto.Workflow.findByTCDriverId
    * select a1.workflow_id, a1.workflow_name, a1.implements_ldo,
    * a1.legacy_workflow_id, a1.tcdriver_id, a1.locale_sensitive,
    * a1.is_editable, a1.is_logical_operation, a1.deprecated
    * from WORKFLOW4 a1
    * where a1.tcdriver_id = ?
    */
   public Collection findByTCDriverId(Connection conn, Integer tcDriverId) throws SQLException {
      return findByTCDriverId(conn, false, tcDriverId);
   }

   /**
    * com.ibm.tivoli.orchestrator.de.dto.Workflow.findAll
    * select a1.workflow_id, a1.workflow_name, a1.implements_ldo,
    * a1.legacy_workflow_id, a1.tcdriver_id, a1.locale_sensitive,
    * a1.is_editable, a1.is_logical_operation, a1.deprecated
    * from WORKFLOW4 a1
    */
   private Collection findAll(Connection conn, boolean forUpdate) throws SQLException {
       // The condition argument is empty and there is no bindParams override, since this query has
       // no placeholder to fill.
       SqlSelectStatementTemplate stmt = new SqlSelectStatementTemplate(conn) {
         protected SqlStatement getSql() {
            return new SqlStatement("a1.workflow_id, a1.workflow_name, a1.implements_ldo, a1.legacy_workflow_id, a1.tcdriver_id, a1.locale_sensitive, a1.is_editable, a1.is_logical_operation, a1.deprecated",
               "WORKFLOW4 a1",
               "", null);
         }
         protected Object getValueObject(ResultSet rset) throws SQLException {
            return newWorkflow(rset);
         }
      };
      // No ordering column is given, so rows come back in whatever order the database returns
      // them. Use findAllSortedByName when order matters.
      return stmt.select(forUpdate);
   }

   /**
    * com.ibm.tivoli.orchestrator.de.dto.Workflow.findAll
    * select a1.workflow_id, a1.workflow_name, a1.implements_ldo,
    * a1.legacy_workflow_id, a1.tcdriver_id, a1.locale_sensitive,
    * a1.is_editable, a1.is_logical_operation, a1.deprecated
    * from WORKFLOW4 a1
    */
   public Collection findAll(Connection conn) throws SQLException {
      return findAll(conn, false);
   }

   /**
    * com.ibm.tivoli.orchestrator.de.dto.Workflow.findAllLogicalOperations
    * select a1.workflow_id, a1.workflow_name, a1.implements_ldo,
    * a1.legacy_workflow_id, a1.tcdriver_id, a1.locale_sensitive,
    * a1.is_editable, a1.is_logical_operation, a1.deprecated
    * from WORKFLOW4 a1
    * where a1.is_logical_operation = 'Y'
    */
   private Collection findAllLogicalOperations(Connection conn, boolean forUpdate) throws SQLException {
       // Keeps only rows whose flag equals 'Y'. Rows with any other value, or NULL, are left out,
       // and nothing needs binding.
       SqlSelectStatementTemplate stmt = new SqlSelectStatementTemplate(conn) {
         protected SqlStatement getSql() {
            return new SqlStatement("a1.workflow_id, a1.workflow_name, a1.implements_ldo, a1.legacy_workflow_id, a1.tcdriver_id, a1.locale_sensitive, a1.is_editable, a1.is_logical_operation, a1.deprecated",
               "WORKFLOW4 a1",
               "a1.is_logical_operation = 'Y'", null);
         }
         protected Object getValueObject(ResultSet rset) throws SQLException {
            return newWorkflow(rset);
         }
      };
      return stmt.select(forUpdate);
   }

   /**
    * com.ibm.tivoli.orchestrator.de.dto.Workflow.findAllLogicalOperations
    * select a1.workflow_id, a1.workflow_name, a1.implements_ldo,
    * a1.legacy_workflow_id, a1.tcdriver_id, a1.locale_sensitive,
    * a1.is_editable, a1.is_logical_operation, a1.deprecated
    * from WORKFLOW4 a1
    * where a1.is_logical_operation = 'Y'
    */
   public Collection findAllLogicalOperations(Connection conn) throws SQLException {
      return findAllLogicalOperations(conn, false);
   }

   /**
    * com.ibm.tivoli.orchestrator.de.dto.Workflow.findAllSortedByName
    * select a1.workflow_id, a1.workflow_name, a1.implements_ldo,
    * a1.legacy_workflow_id, a1.tcdriver_id, a1.locale_sensitive,
    * a1.is_editable, a1.is_logical_operation, a1.deprecated
    * from WORKFLOW4 a1
    * order by a1.workflow_name
    */
   private Collection findAllSortedByName(Connection conn, boolean forUpdate) throws SQLException {
       // The fourth SqlStatement argument carries a1.workflow_name as the ordering column, so
       // results are sorted by name using the database's own comparison rules.
       SqlSelectStatementTemplate stmt = new SqlSelectStatementTemplate(conn) {
         protected SqlStatement getSql() {
            return new SqlStatement("a1.workflow_id, a1.workflow_name, a1.implements_ldo, a1.legacy_workflow_id, a1.tcdriver_id, a1.locale_sensitive, a1.is_editable, a1.is_logical_operation, a1.deprecated",
               "WORKFLOW4 a1",
               "", "a1.workflow_name");
         }
         protected Object getValueObject(ResultSet rset) throws SQLException {
            return newWorkflow(rset);
         }
      };
      return stmt.select(forUpdate);
   }

   /**
    * com.ibm.tivoli.orchestrator.de.dto.Workflow.findAllSortedByName
    * select a1.workflow_id, a1.workflow_name, a1.implements_ldo,
    * a1.legacy_workflow_id, a1.tcdriver_id, a1.locale_sensitive,
    * a1.is_editable, a1.is_logical_operation, a1.deprecated
    * from WORKFLOW4 a1
    * order by a1.workflow_name
    */
   public Collection findAllSortedByName(Connection conn) throws SQLException {
      return findAllSortedByName(conn, false);
   }

   /**
    * com.ibm.tivoli.orchestrator.de.dto.Workflow.findByImplements
    * select a1.workflow_id, a1.workflow_name, a1.implements_ldo,
    * a1.legacy_workflow_id, a1.tcdriver_id, a1.locale_sensitive,
    * a1.is_editable, a1.is_logical_operation, a1.deprecated
    * from WORKFLOW4 a1
    * where a1.implements_ldo = ?
    */
   private Collection findByImplements(Connection conn, boolean forUpdate, final String implementsLogicalOperation) throws SQLException {
       // Finds workflows whose implements_ldo column exactly equals the given string, so each
       // result names that value as the operation it implements.
       SqlSelectStatementTemplate stmt = new SqlSelectStatementTemplate(conn) {
         protected SqlStatement getSql() {
            return new SqlStatement("a1.workflow_id, a1.workflow_name, a1.implements_ldo, a1.legacy_workflow_id, a1.tcdriver_id, a1.locale_sensitive, a1.is_editable, a1.is_logical_operation, a1.deprecated",
               "WORKFLOW4 a1",
               "a1.implements_ldo = ?", null);
         }
         protected void bindParams(PreparedStatement stmt) throws SQLException {
            stmt.setString(1, implementsLogicalOperation);
         }
         protected Object getValueObject(ResultSet rset) throws SQLException {
            return newWorkflow(rset);
         }
      };
      return stmt.select(forUpdate);
   }

   /**
    * com.ibm.tivoli.orchestrator.de.dto.Workflow.findByImplements
    * select a1.workflow_id, a1.workflow_name, a1.implements_ldo,
    * a1.legacy_workflow_id, a1.tcdriver_id, a1.locale_sensitive,
    * a1.is_editable, a1.is_logical_operation, a1.deprecated
    * from WORKFLOW4 a1
    * where a1.implements_ldo = ?
    */
   public Collection findByImplements(Connection conn, String implementsLogicalOperation) throws SQLException {
      return findByImplements(conn, false, implementsLogicalOperation);
   }

   /**
    * com.ibm.tivoli.orchestrator.de.dto.Workflow.findDanglingWorkflows
    * select a1.workflow_id, a1.workflow_name, a1.implements_ldo,
    * a1.legacy_workflow_id, a1.tcdriver_id, a1.locale_sensitive,
    * a1.is_editable, a1.is_logical_operation, a1.deprecated
    * from WORKFLOW4 a1
    * where a1.tcdriver_id IS NULL
    */
   private Collection findDanglingWorkflows(Connection conn, boolean forUpdate) throws SQLException {
       // Tests tcdriver_id with IS NULL, because an equality against NULL, as in findByTCDriverId,
       // never matches a row in SQL. The condition has no placeholder, so there is no bindParams
       // override.
       SqlSelectStatementTemplate stmt = new SqlSelectStatementTemplate(conn) {
         protected SqlStatement getSql() {
            return new SqlStatement("a1.workflow_id, a1.workflow_name, a1.implements_ldo, a1.legacy_workflow_id, a1.tcdriver_id, a1.locale_sensitive, a1.is_editable, a1.is_logical_operation, a1.deprecated",
               "WORKFLOW4 a1",
               "a1.tcdriver_id IS NULL", null);
         }
         protected Object getValueObject(ResultSet rset) throws SQLException {
            return newWorkflow(rset);
         }
      };
      return stmt.select(forUpdate);
   }

   /**
    * com.ibm.tivoli.orchestrator.de.dto.Workflow.findDanglingWorkflows
    * select a1.workflow_id, a1.workflow_name, a1.implements_ldo,
    * a1.legacy_workflow_id, a1.tcdriver_id, a1.locale_sensitive,
    * a1.is_editable, a1.is_logical_operation, a1.deprecated
    * from WORKFLOW4 a1
    * where a1.tcdriver_id IS NULL
    */
   public Collection findDanglingWorkflows(Connection conn) throws SQLException {
      return findDanglingWorkflows(conn, false);
   }

   /**
    * com.ibm.tivoli.orchestrator.de.dto.Workflow.findByNameSearch
    * select a1.workflow_id, a1.workflow_name, a1.implements_ldo,
    * a1.legacy_workflow_id, a1.tcdriver_id, a1.locale_sensitive,
    * a1.is_editable, a1.is_logical_operation, a1.deprecated
    * from WORKFLOW4 a1
    * where LOWER(a1.workflow_name) LIKE ?
    */
   private Collection findByNameSearch(Connection conn, boolean forUpdate, final String name) throws SQLException {
       // This is a case-insensitive LIKE: the column is wrapped in LOWER in SQL and the parameter
       // is lowercased in Java, so both sides are compared in lower case. The caller supplies any
       // % or _ wildcards; none are added here, so a pattern without them matches only whole
       // names.
       SqlSelectStatementTemplate stmt = new SqlSelectStatementTemplate(conn) {
         protected SqlStatement getSql() {
            return new SqlStatement("a1.workflow_id, a1.workflow_name, a1.implements_ldo, a1.legacy_workflow_id, a1.tcdriver_id, a1.locale_sensitive, a1.is_editable, a1.is_logical_operation, a1.deprecated",
               "WORKFLOW4 a1",
               "LOWER(a1.workflow_name) LIKE ?", null);
         }
         protected void bindParams(PreparedStatement stmt) throws SQLException {
            // For example, "%Deploy%" is bound as "%deploy%" and matches a stored
            // "Server.DEPLOY.Run", because LOWER turns that into "server.deploy.run". name must
            // not be null, or toLowerCase throws NullPointerException before any SQL runs.
            stmt.setString(1, name.toLowerCase());
         }
         protected Object getValueObject(ResultSet rset) throws SQLException {
            return newWorkflow(rset);
         }
      };
      return stmt.select(forUpdate);
   }

   /**
    * com.ibm.tivoli.orchestrator.de.dto.Workflow.findByNameSearch
    * select a1.workflow_id, a1.workflow_name, a1.implements_ldo,
    * a1.legacy_workflow_id, a1.tcdriver_id, a1.locale_sensitive,
    * a1.is_editable, a1.is_logical_operation, a1.deprecated
    * from WORKFLOW4 a1
    * where LOWER(a1.workflow_name) LIKE ?
    */
   public Collection findByNameSearch(Connection conn, String name) throws SQLException {
      return findByNameSearch(conn, false, name);
   }

   /**
    * com.ibm.tivoli.orchestrator.de.dto.Workflow.findByNameSearch
    * select a1.workflow_id, a1.workflow_name, a1.implements_ldo,
    * a1.legacy_workflow_id, a1.tcdriver_id, a1.locale_sensitive,
    * a1.is_editable, a1.is_logical_operation, a1.deprecated
    * from WORKFLOW4 a1
    * where LOWER(a1.workflow_name) LIKE ?
    */
   public TruncatedCollection findByNameSearch(Connection conn, int maxResults, final String name) throws SQLException {
       // Same query as the other findByNameSearch, overloaded on an int maxResults instead of a
       // lock flag. It is public and builds its template directly rather than going through a
       // private counterpart.
       SqlSelectStatementTemplate stmt = new SqlSelectStatementTemplate(conn) {
         protected SqlStatement getSql() {
            return new SqlStatement("a1.workflow_id, a1.workflow_name, a1.implements_ldo, a1.legacy_workflow_id, a1.tcdriver_id, a1.locale_sensitive, a1.is_editable, a1.is_logical_operation, a1.deprecated",
               "WORKFLOW4 a1",
               "LOWER(a1.workflow_name) LIKE ?", null);
         }
         protected void bindParams(PreparedStatement stmt) throws SQLException {
            // Same lowercasing and non-null requirement as the other findByNameSearch, so both
            // overloads match the same rows for the same pattern.
            stmt.setString(1, name.toLowerCase());
         }
         protected Object getValueObject(ResultSet rset) throws SQLException {
            return newWorkflow(rset);
         }
      };
      // Passes maxResults to select where the other finders pass forUpdate, and returns the
      // template's TruncatedCollection. This overload has no forUpdate argument at all.
      return stmt.select(maxResults);
   }

   /**
    * com.ibm.tivoli.orchestrator.de.dto.Workflow.findLogicalOperationsbyLogicalDevice
    * select wf.workflow_id, wf.workflow_name, wf.implements_ldo,
    * wf.legacy_workflow_id, wf.tcdriver_id, wf.locale_sensitive,
    * wf.is_editable, wf.is_logical_operation, wf.deprecated
    * from WORKFLOW4 wf
    * where wf.workflow_name like ? AND wf.is_logical_operation='Y'
    */
   private Collection findLogicalOperationsbyLogicalDevice(Connection conn, boolean forUpdate, final String name) throws SQLException {
       // Uses the wf alias instead of a1 but the same nine columns in the same order, which
       // newWorkflow relies on. Unlike findByNameSearch, neither the column nor the pattern is
       // lowercased, so matching follows the database's case rules. Only rows flagged 'Y' are
       // returned.
       SqlSelectStatementTemplate stmt = new SqlSelectStatementTemplate(conn) {
         protected SqlStatement getSql() {
            return new SqlStatement("wf.workflow_id, wf.workflow_name, wf.implements_ldo, wf.legacy_workflow_id, wf.tcdriver_id, wf.locale_sensitive, wf.is_editable, wf.is_logical_operation, wf.deprecated",
               "WORKFLOW4 wf",
               "wf.workflow_name like ? AND wf.is_logical_operation='Y'", null);
         }
         protected void bindParams(PreparedStatement stmt) throws SQLException {
            // The pattern is bound unchanged, so the caller must include any wildcards, for
            // example a trailing % to match a name prefix.
            stmt.setString(1, name);
         }
         protected Object getValueObject(ResultSet rset) throws SQLException {
            return newWorkflow(rset);
         }
      };
      return stmt.select(forUpdate);
   }

   /**
    * com.ibm.tivoli.orchestrator.de.dto.Workflow.findLogicalOperationsbyLogicalDevice
    * select wf.workflow_id, wf.workflow_name, wf.implements_ldo,
    * wf.legacy_workflow_id, wf.tcdriver_id, wf.locale_sensitive,
    * wf.is_editable, wf.is_logical_operation, wf.deprecated
    * from WORKFLOW4 wf
    * where wf.workflow_name like ? AND wf.is_logical_operation='Y'
    */
   public Collection findLogicalOperationsbyLogicalDevice(Connection conn, String name) throws SQLException {
      return findLogicalOperationsbyLogicalDevice(conn, false, name);
   }

   /**
    * com.ibm.tivoli.orchestrator.de.dto.Workflow.findReferencedWorkflows
    * select wf.workflow_id, wf.workflow_name, wf.implements_ldo,
    * wf.legacy_workflow_id, wf.tcdriver_id, wf.locale_sensitive,
    * wf.is_editable, wf.is_logical_operation, wf.deprecated
    * from WORKFLOW4 wf, WORKFLOW_INSTRUCTION_OPERAND operand, WORKFLOW_INSTRUCTION instruction
    * where operand.name_value = ? AND instruction.workflow_id = wf.workflow_id AND operand.instruction_id = instruction.instruction_id AND operand.operand_type = 'workflow-reference'
    */
   private Collection findReferencedWorkflows(Connection conn, boolean forUpdate, final String referencedWorkflow) throws SQLException {
       // Joins WORKFLOW4 to WORKFLOW_INSTRUCTION on workflow_id, and that table to
       // WORKFLOW_INSTRUCTION_OPERAND on instruction_id. It keeps operands of type
       // 'workflow-reference' whose name_value equals the given name, giving the workflows with an
       // instruction that refers to that name. There is no DISTINCT, so a workflow with two such
       // operands, say two instructions naming the same target, comes back as two Workflow
       // objects.
       SqlSelectStatementTemplate stmt = new SqlSelectStatementTemplate(conn) {
         protected SqlStatement getSql() {
            return new SqlStatement("wf.workflow_id, wf.workflow_name, wf.implements_ldo, wf.legacy_workflow_id, wf.tcdriver_id, wf.locale_sensitive, wf.is_editable, wf.is_logical_operation, wf.deprecated",
               "WORKFLOW4 wf, WORKFLOW_INSTRUCTION_OPERAND operand, WORKFLOW_INSTRUCTION instruction ",
               "operand.name_value = ? AND instruction.workflow_id = wf.workflow_id AND operand.instruction_id = instruction.instruction_id AND operand.operand_type = 'workflow-reference'", null);
         }
         protected void bindParams(PreparedStatement stmt) throws SQLException {
            // The referenced name is compared with = against operand.name_value, so it must match
            // exactly.
            stmt.setString(1, referencedWorkflow);
         }
         protected Object getValueObject(ResultSet rset) throws SQLException {
            return newWorkflow(rset);
         }
      };
      return stmt.select(forUpdate);
   }

   /**
    * com.ibm.tivoli.orchestrator.de.dto.Workflow.findReferencedWorkflows
    * select wf.workflow_id, wf.workflow_name, wf.implements_ldo,
    * wf.legacy_workflow_id, wf.tcdriver_id, wf.locale_sensitive,
    * wf.is_editable, wf.is_logical_operation, wf.deprecated
    * from WORKFLOW4 wf, WORKFLOW_INSTRUCTION_OPERAND operand, WORKFLOW_INSTRUCTION instruction
    * where operand.name_value = ? AND instruction.workflow_id = wf.workflow_id AND operand.instruction_id = instruction.instruction_id AND operand.operand_type = 'workflow-reference'
    */
   public Collection findReferencedWorkflows(Connection conn, String referencedWorkflow) throws SQLException {
      return findReferencedWorkflows(conn, false, referencedWorkflow);
   }

   /**
    * com.ibm.tivoli.orchestrator.de.dto.Workflow.findByDeviceModelId
    * select wf.workflow_id, wf.workflow_name, wf.implements_ldo,
    * wf.legacy_workflow_id, wf.tcdriver_id, wf.locale_sensitive,
    * wf.is_editable, wf.is_logical_operation, wf.deprecated
    * from WORKFLOW4 wf
    * where wf.workflow_name in ( select workflow_name from dcm_object_workflow where dcm_object_id = ?)
    */
   private Collection findByDeviceModelId(Connection conn, boolean forUpdate, final int deviceModelId) throws SQLException {
       // Selects workflows whose name appears in dcm_object_workflow for the given dcm_object_id.
       // Because the test is IN over a subquery rather than a join, a name listed twice for that
       // id still yields each workflow row once. The link is by name, so every WORKFLOW4 row
       // carrying a listed name is returned.
       SqlSelectStatementTemplate stmt = new SqlSelectStatementTemplate(conn) {
         protected SqlStatement getSql() {
            return new SqlStatement("wf.workflow_id, wf.workflow_name, wf.implements_ldo, wf.legacy_workflow_id, wf.tcdriver_id, wf.locale_sensitive, wf.is_editable, wf.is_logical_operation, wf.deprecated",
               "WORKFLOW4 wf",
               "wf.workflow_name in ( select workflow_name from dcm_object_workflow where dcm_object_id = ?)", null);
         }
         protected void bindParams(PreparedStatement stmt) throws SQLException {
            // The object id is bound with setInt, whereas workflow ids elsewhere in this class are
            // bound with setLong.
            stmt.setInt(1, deviceModelId);
         }
         protected Object getValueObject(ResultSet rset) throws SQLException {
            return newWorkflow(rset);
         }
      };
      return stmt.select(forUpdate);
   }

   /**
    * com.ibm.tivoli.orchestrator.de.dto.Workflow.findByDeviceModelId
    * select wf.workflow_id, wf.workflow_name, wf.implements_ldo,
    * wf.legacy_workflow_id, wf.tcdriver_id, wf.locale_sensitive,
    * wf.is_editable, wf.is_logical_operation, wf.deprecated
    * from WORKFLOW4 wf
    * where wf.workflow_name in ( select workflow_name from dcm_object_workflow where dcm_object_id = ?)
    */
   public Collection findByDeviceModelId(Connection conn, int deviceModelId) throws SQLException {
      return findByDeviceModelId(conn, false, deviceModelId);
   }

   /**
    * Fills the nine placeholders shared by the INSERT and UPDATE statements. Positions 1 to 8 hold
    * the data columns in the order both statements list them, and position 9 holds the id, which
    * is workflow_id in the INSERT column list and the WHERE key in the UPDATE. Both statements
    * must keep this order. Returns 9, the number of placeholders bound.
    */
   protected static int bindEntity(PreparedStatement stmt, long id, Workflow value) throws SQLException {
      stmt.setString(1, value.getName());
      stmt.setString(2, value.getImplementsLogicalOperation());
      stmt.setString(3, value.getLegacyWorkflowId());
      // Integer and boolean fields go through SqlStatementHelper, matching the helper calls
      // newWorkflow uses to read them back.
      SqlStatementHelper.setInteger(stmt, 4, value.getTcDriverId());
      SqlStatementHelper.setBoolean(stmt, 5, value.isLocaleSensitive());
      SqlStatementHelper.setBoolean(stmt, 6, value.isEditable());
      SqlStatementHelper.setBoolean(stmt, 7, value.isLogicalOperation());
      stmt.setString(8, value.getDeprecated());
      // The id comes from the parameter rather than from value. Both callers pass value.getId(),
      // so the two always agree.
      stmt.setLong(9, id);
      return 9;
   }

   /**
    * Fills the fourteen WORKFLOW4_AUD placeholders. Positions 1 to 5 hold the audit id, current
    * time, user, fixed business-context text and operation type. Positions 6 to 14 hold the
    * entity's id and its eight data fields, in the same column order as WORKFLOW4.
    */
   protected static void bindEntityAudit(PreparedStatement stmt, int auditOperationTypeId, int auditOperationId, Workflow value) throws SQLException {
      stmt.setInt(1, auditOperationId);
      // A new Date is taken each time this method runs, so the audit time is when the audit
      // statement is bound, not when the main statement ran.
      SqlStatementHelper.setDate(stmt, 2, new Date());
      // The user name is looked up from AuditManager for every audit row rather than being passed
      // in by the caller.
      stmt.setString(3, AuditManager.getAuditUserName());
      stmt.setString(4, "No business context");
      stmt.setInt(5, auditOperationTypeId);
      // Unlike bindEntity, the id is read from value, so value must already carry its final id.
      // insert sets it before insertEntity runs.
      stmt.setLong(6, value.getId());
      stmt.setString(7, value.getName());
      stmt.setString(8, value.getImplementsLogicalOperation());
      stmt.setString(9, value.getLegacyWorkflowId());
      SqlStatementHelper.setInteger(stmt, 10, value.getTcDriverId());
      SqlStatementHelper.setBoolean(stmt, 11, value.isLocaleSensitive());
      SqlStatementHelper.setBoolean(stmt, 12, value.isEditable());
      SqlStatementHelper.setBoolean(stmt, 13, value.isLogicalOperation());
      stmt.setString(14, value.getDeprecated());
   }

   /**
    * com.ibm.tivoli.orchestrator.de.dto.Workflow.insert
    * INSERT INTO WORKFLOW4 (workflow_name, implements_ldo, legacy_workflow_id, tcdriver_id, locale_sensitive, is_editable, is_logical_operation, deprecated, workflow_id)
    * VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)
    */
   public static void insertEntity(Connection conn, final Workflow value) throws SQLException {
       SqlUpdateStatementTemplate stmt = new SqlUpdateStatementTemplate(conn) {
         protected String getSql() {
            // The column list ends with workflow_id, so bindEntity's id at position 9 lands in it.
            return "INSERT INTO WORKFLOW4 (workflow_name, implements_ldo, legacy_workflow_id, tcdriver_id, locale_sensitive, is_editable, is_logical_operation, deprecated, workflow_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
         }
         protected void bindParams(PreparedStatement stmt) throws SQLException {
            // value.getId() is used as it is, because insertEntity never draws a new id. Callers
            // that come straight here must set the id first, as insert does.
            bindEntity(stmt, value.getId(), value);
         }
      };
      // The WORKFLOW4 row is written before the audit check, so an SQLException here leaves no
      // audit row. If the audit insert fails instead, the main row has already been written on
      // this connection, and whether it persists depends on the caller's transaction.
      stmt.update();
      // Auditing is decided on each call by AuditScope for WORKFLOW4. When it returns false, only
      // the main row is written.
      if (AuditScope.isTableAuditable(conn, "WORKFLOW4", 1)) {
         // The audit id is drawn from the sq_audit_id sequence and held in a final local, so the
         // anonymous template below can capture it.
         final int auditOperationId = DatabaseHelper.getNextId(conn, "sq_audit_id");
         stmt = new SqlUpdateStatementTemplate(conn) {
            protected String getSql() {
               return "INSERT INTO WORKFLOW4_AUD (audit_id, audit_time, audit_username, audit_business_context, audit_operation_type_id, workflow_id, workflow_name, implements_ldo, legacy_workflow_id, tcdriver_id, locale_sensitive, is_editable, is_logical_operation, deprecated) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException {
               // Records operation type INSERT with the values just written, since both statements
               // read the same value object.
               bindEntityAudit(stmt, AuditOperationType.INSERT.getId(), auditOperationId, value);
            }
         };
         stmt.update();
      }
   }

   /**
    * com.ibm.tivoli.orchestrator.de.dto.Workflow.insert
    * INSERT INTO WORKFLOW4 (workflow_name, implements_ldo, legacy_workflow_id, tcdriver_id, locale_sensitive, is_editable, is_logical_operation, deprecated, workflow_id)
    * VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)
    */
   public long insert(Connection conn, Workflow value) throws SQLException {
       // A negative id means not yet assigned and draws the next value of sq_workflow; zero and
       // any positive id are kept. For example, an id of -1 is replaced by the sequence's next
       // value, while 0 or 42 is inserted unchanged.
       long id = value.getId() >= 0L ? value.getId() : DatabaseHelper.getNextId(conn, "sq_workflow");
       // The id is stored on value before insertEntity runs, because bindEntity and
       // bindEntityAudit both read it from value. The caller's object also ends up holding the
       // assigned id.
       value.setId(id);
       insertEntity(conn, value);
       return id;
   }

   /**
    * com.ibm.tivoli.orchestrator.de.dto.Workflow.update
    * UPDATE WORKFLOW4
    * SET workflow_name = ?, implements_ldo = ?, legacy_workflow_id = ?, tcdriver_id = ?, locale_sensitive = ?, is_editable = ?, is_logical_operation = ?, deprecated = ?
    * WHERE workflow_id = ?
    */
   public static void updateEntity(Connection conn, final Workflow value) throws SQLException {
       SqlUpdateStatementTemplate stmt = new SqlUpdateStatementTemplate(conn) {
         protected String getSql() {
            // All eight data columns are set from value on every call; there is no partial update
            // of selected fields.
            return "UPDATE WORKFLOW4 SET workflow_name = ?, implements_ldo = ?, legacy_workflow_id = ?, tcdriver_id = ?, locale_sensitive = ?, is_editable = ?, is_logical_operation = ?, deprecated = ? WHERE workflow_id = ?";
         }
         protected void bindParams(PreparedStatement stmt) throws SQLException {
            // The id bound at position 9 fills the WHERE workflow_id = ? key.
            bindEntity(stmt, value.getId(), value);
         }
      };
      // The code does not look at any result from update(). When the table is auditable, an UPDATE
      // audit row is written even if no row has that id.
      stmt.update();
      if (AuditScope.isTableAuditable(conn, "WORKFLOW4", 1)) {
         final int auditOperationId = DatabaseHelper.getNextId(conn, "sq_audit_id");
         stmt = new SqlUpdateStatementTemplate(conn) {
            protected String getSql() {
               return "INSERT INTO WORKFLOW4_AUD (audit_id, audit_time, audit_username, audit_business_context, audit_operation_type_id, workflow_id, workflow_name, implements_ldo, legacy_workflow_id, tcdriver_id, locale_sensitive, is_editable, is_logical_operation, deprecated) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException {
               // Records operation type UPDATE with the new values taken from value.
               bindEntityAudit(stmt, AuditOperationType.UPDATE.getId(), auditOperationId, value);
            }
         };
         stmt.update();
      }
   }

   /**
    * com.ibm.tivoli.orchestrator.de.dto.Workflow.update
    * UPDATE WORKFLOW4
    * SET workflow_name = ?, implements_ldo = ?, legacy_workflow_id = ?, tcdriver_id = ?, locale_sensitive = ?, is_editable = ?, is_logical_operation = ?, deprecated = ?
    * WHERE workflow_id = ?
    */
   public void update(Connection conn, Workflow value) throws SQLException {
      // Delegates to the static updateEntity, so an update through the interface and a direct
      // static call behave the same, audit row included.
      updateEntity(conn, value);
   }

   /**
    * com.ibm.tivoli.orchestrator.de.dto.Workflow.delete
    * DELETE FROM WORKFLOW4
    * WHERE workflow_id = ?
    */
   public static void deleteEntity(Connection conn, final long id) throws SQLException {
      // Audit work runs before the DELETE, because the row's values are needed for the audit
      // record and are gone once the row is deleted.
      if (AuditScope.isTableAuditable(conn, "WORKFLOW4", 1)) {
          // Repeats the findByPrimaryKey query inline, because that method is a private instance
          // method and this method is static.
          SqlSelectStatementTemplate selectOneStmt = new SqlSelectStatementTemplate(conn) {
            protected SqlStatement getSql() {
               return new SqlStatement("a1.workflow_id, a1.workflow_name, a1.implements_ldo, a1.legacy_workflow_id, a1.tcdriver_id, a1.locale_sensitive, a1.is_editable, a1.is_logical_operation, a1.deprecated",
                  "WORKFLOW4 a1",
                  "a1.workflow_id = ?", null);
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException {
               stmt.setLong(1, id);
            }
            protected Object getValueObject(ResultSet rset) throws SQLException {
               return newWorkflow(rset);
            }
         };
        // Reads the current row with forUpdate false.
        final Workflow value = (Workflow)selectOneStmt.selectOne(false);
        // If no row has this id, no audit row is written, but the DELETE below still runs.
        if (value != null) {
           final int auditOperationId = DatabaseHelper.getNextId(conn, "sq_audit_id");
           SqlUpdateStatementTemplate stmt = new SqlUpdateStatementTemplate(conn) {
              protected String getSql() {
                 return "INSERT INTO WORKFLOW4_AUD (audit_id, audit_time, audit_username, audit_business_context, audit_operation_type_id, workflow_id, workflow_name, implements_ldo, legacy_workflow_id, tcdriver_id, locale_sensitive, is_editable, is_logical_operation, deprecated) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
              }
              protected void bindParams(PreparedStatement stmt) throws SQLException {
                 // Records operation type DELETE with the values the row held just before removal.
                 bindEntityAudit(stmt, AuditOperationType.DELETE.getId(), auditOperationId, value);
              }
           };
           stmt.update();
        }
      }
      // The DELETE runs in every case, whether or not the table is auditable and whether or not a
      // row was found.
      SqlUpdateStatementTemplate stmt = new SqlUpdateStatementTemplate(conn) {
         protected String getSql() {
            return "DELETE FROM WORKFLOW4 WHERE workflow_id = ?";
         }
         protected void bindParams(PreparedStatement stmt) throws SQLException {
            stmt.setLong(1, id);
         }
      };
      stmt.update();
   }

   /**
    * com.ibm.tivoli.orchestrator.de.dto.Workflow.delete
    * DELETE FROM WORKFLOW4
    * WHERE workflow_id = ?
    */
   public void delete(Connection conn, long id) throws SQLException {
      // Delegates to the static deleteEntity, so deleting through the interface writes the same
      // audit row first.
      deleteEntity(conn, id);
   }
}
