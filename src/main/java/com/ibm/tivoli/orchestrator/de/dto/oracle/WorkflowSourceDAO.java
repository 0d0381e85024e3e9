/*
 * Maps rows of the WORKFLOW4 table to and from WorkflowSource objects over JDBC, and records every
 * write in WORKFLOW4_AUD when AuditScope reports the table as auditable. Each public finder calls
 * a private overload with forUpdate set to false. That overload builds an anonymous
 * SqlSelectStatementTemplate that supplies the SQL pieces, binds the parameters and maps each row.
 * Writes bind fields by position through bindEntity and bindEntityAudit, so the column lists in
 * the SQL strings and the parameter indexes in those helpers must stay in step. insert assigns the
 * id before the row is written, and deleteEntity reads the row for the audit record before
 * deleting it.
 */
package com.ibm.tivoli.orchestrator.de.dto.oracle;

import com.ibm.tivoli.orchestrator.datacentermodel.audit.AuditManager;
import com.ibm.tivoli.orchestrator.de.dto.Workflow;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowSource;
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
 * Oracle-package implementation of the dao interface with the same simple name; it keeps no
 * fields, so all state comes from the Connection and the value objects passed to each call.
 */
public class WorkflowSourceDAO implements com.ibm.tivoli.orchestrator.de.dto.dao.WorkflowSourceDAO {

   /**
    * Reads columns by position, 1 through 10. Every query mapped through here must list
    * workflow_id, workflow_name, implements_ldo, legacy_workflow_id, tcdriver_id, source_code,
    * locale_sensitive, is_editable, is_logical_operation and deprecated in that order. Columns 5
    * to 9 go through SqlStatementHelper, matching the helper setters that bindEntity uses for the
    * same fields.
    */
   public static WorkflowSource newWorkflowSource(ResultSet rset) throws SQLException {
      WorkflowSource newObject = new WorkflowSource();
      newObject.setId(rset.getLong(1));
      newObject.setName(rset.getString(2));
      newObject.setImplementsLogicalOperation(rset.getString(3));
      newObject.setLegacyWorkflowId(rset.getString(4));
      newObject.setTcDriverId(SqlStatementHelper.getInteger(rset, 5));
      newObject.setSourceCode(SqlStatementHelper.getClob(rset, 6));
      newObject.setLocaleSensitive(SqlStatementHelper.getBoolean(rset, 7));
      newObject.setEditable(SqlStatementHelper.getBoolean(rset, 8));
      newObject.setLogicalOperation(SqlStatementHelper.getBoolean(rset, 9));
      newObject.setDeprecated(rset.getString(10));
      return newObject;
   }

   /**
    * Shared body for the primary-key lookup; forUpdate is passed straight to selectOne, and the
    * public overload always passes false.
    */
   private WorkflowSource findByPrimaryKey(Connection conn, boolean forUpdate, final long id)
      throws SQLException
   {
      return (WorkflowSource)(new SqlSelectStatementTemplate(conn) {
         protected SqlStatement getSql() {
            // The arguments are the select list, the FROM clause, the WHERE clause and a null
            // fourth argument; findAllSortedByName passes a column name in that fourth position to
            // get an ordering.
            return new SqlStatement("a1.workflow_id, a1.workflow_name, a1.implements_ldo, a1.legacy_workflow_id, a1.tcdriver_id, a1.source_code, a1.locale_sensitive, a1.is_editable, a1.is_logical_operation, a1.deprecated", "WORKFLOW4 a1", "a1.workflow_id = ?", null);
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            // Binds the id to the single placeholder in the WHERE clause.
            stmt.setLong(1, id);
         }

         protected Object getValueObject(ResultSet rset)
            throws SQLException
         {
            return newWorkflowSource(rset);
         }
      }).selectOne(forUpdate);
   }

   public WorkflowSource findByPrimaryKey(Connection conn, long id)
      throws SQLException
   {
     return findByPrimaryKey(conn, false, id);
   }


   /**
    * Same shape as the primary-key lookup, but it matches on workflow_name and returns the single
    * row through selectOne.
    */
   private WorkflowSource findByName(Connection conn, boolean forUpdate, final String name)
      throws SQLException
   {
      return (WorkflowSource)(new SqlSelectStatementTemplate(conn) {
         protected SqlStatement getSql() {
            return new SqlStatement("a1.workflow_id, a1.workflow_name, a1.implements_ldo, a1.legacy_workflow_id, a1.tcdriver_id, a1.source_code, a1.locale_sensitive, a1.is_editable, a1.is_logical_operation, a1.deprecated", "WORKFLOW4 a1", "a1.workflow_name = ?", null);
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            stmt.setString(1, name);
         }

         protected Object getValueObject(ResultSet rset)
            throws SQLException
         {
            return newWorkflowSource(rset);
         }
      }).selectOne(forUpdate);
   }

   public WorkflowSource findByName(Connection conn, String name)
      throws SQLException
   {
      return findByName(conn, false, name);
   }


   /**
    * Unlike the WorkflowSource finders, this select list leaves out source_code, so only nine
    * columns come back. The row is mapped by WorkflowDAO.newWorkflow into a Workflow instead of a
    * WorkflowSource.
    */
   private Workflow findLogicalOperationByName(Connection conn, boolean forUpdate, final String name)
      throws SQLException
   {
      return (Workflow)(new SqlSelectStatementTemplate(conn) {
         protected SqlStatement getSql() {
            // Both conditions must hold: the name must match exactly and the flag must equal the
            // literal 'Y'. A same-named row whose flag is anything else is not returned.
            return new SqlStatement("a1.workflow_id, a1.workflow_name, a1.implements_ldo, a1.legacy_workflow_id, a1.tcdriver_id, a1.locale_sensitive, a1.is_editable, a1.is_logical_operation, a1.deprecated", "WORKFLOW4 a1", "(a1.workflow_name = ? AND a1.is_logical_operation = 'Y')", null);
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            stmt.setString(1, name);
         }

         protected Object getValueObject(ResultSet rset)
            throws SQLException
         {
            return WorkflowDAO.newWorkflow(rset);
         }
      }).selectOne(forUpdate);
   }

   public Workflow findLogicalOperationByName(Connection conn, String name)
      throws SQLException
   {
      return findLogicalOperationByName(conn, false, name);
   }


   /**
    * Returns a Collection of WorkflowSource built by select, not selectOne, because several
    * workflows can share a driver id.
    */
   private Collection findByTCDriverId(Connection conn, boolean forUpdate, final Integer tcDriverId)
      throws SQLException
   {
      return (new SqlSelectStatementTemplate(conn) {
         protected SqlStatement getSql() {
            return new SqlStatement("a1.workflow_id, a1.workflow_name, a1.implements_ldo, a1.legacy_workflow_id, a1.tcdriver_id, a1.source_code, a1.locale_sensitive, a1.is_editable, a1.is_logical_operation, a1.deprecated", "WORKFLOW4 a1", "a1.tcdriver_id = ?", null);
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            // The id is an Integer bound through the helper. Under standard SQL a NULL compared
            // with '= ?' matches no row, so driverless workflows are fetched by
            // findDanglingWorkflows with IS NULL instead.
            SqlStatementHelper.setInteger(stmt, 1, tcDriverId);
         }

         protected Object getValueObject(ResultSet rset)
            throws SQLException
         {
            return newWorkflowSource(rset);
         }
      }).select(forUpdate);
   }

   public Collection findByTCDriverId(Connection conn, Integer tcDriverId)
      throws SQLException
   {
      return findByTCDriverId(conn, false, tcDriverId);
   }


   /**
    * No bindParams override is needed because the WHERE clause is the empty string and the
    * statement has no placeholders.
    */
   private Collection findAll(Connection conn, boolean forUpdate)
      throws SQLException
   {
      return (new SqlSelectStatementTemplate(conn) {
         protected SqlStatement getSql() {
            return new SqlStatement("a1.workflow_id, a1.workflow_name, a1.implements_ldo, a1.legacy_workflow_id, a1.tcdriver_id, a1.source_code, a1.locale_sensitive, a1.is_editable, a1.is_logical_operation, a1.deprecated", "WORKFLOW4 a1", "", null);
         }

         protected Object getValueObject(ResultSet rset)
            throws SQLException
         {
            return newWorkflowSource(rset);
         }
      }).select(forUpdate);
   }

   public Collection findAll(Connection conn)
      throws SQLException
   {
      return findAll(conn, false);
   }


   /**
    * Selects every row flagged 'Y' as a logical operation, without source_code, and maps each
    * through WorkflowDAO.newWorkflow.
    */
   private Collection findAllLogicalOperations(Connection conn, boolean forUpdate)
      throws SQLException
   {
      return (new SqlSelectStatementTemplate(conn) {
         protected SqlStatement getSql() {
            return new SqlStatement("a1.workflow_id, a1.workflow_name, a1.implements_ldo, a1.legacy_workflow_id, a1.tcdriver_id, a1.locale_sensitive, a1.is_editable, a1.is_logical_operation, a1.deprecated", "WORKFLOW4 a1", "a1.is_logical_operation = 'Y'", null);
         }

         protected Object getValueObject(ResultSet rset)
            throws SQLException
         {
            return WorkflowDAO.newWorkflow(rset);
         }
      }).select(forUpdate);
   }

   public Collection findAllLogicalOperations(Connection conn)
      throws SQLException
   {
      return findAllLogicalOperations(conn, false);
   }


   /**
    * Same rows as findAll, but the fourth SqlStatement argument adds an ordering on workflow_name.
    */
   private Collection findAllSortedByName(Connection conn, boolean forUpdate)
      throws SQLException
   {
      return (new SqlSelectStatementTemplate(conn) {
         protected SqlStatement getSql() {
            return new SqlStatement("a1.workflow_id, a1.workflow_name, a1.implements_ldo, a1.legacy_workflow_id, a1.tcdriver_id, a1.source_code, a1.locale_sensitive, a1.is_editable, a1.is_logical_operation, a1.deprecated", "WORKFLOW4 a1", "", "a1.workflow_name");
         }

         protected Object getValueObject(ResultSet rset)
            throws SQLException
         {
            return newWorkflowSource(rset);
         }
      }).select(forUpdate);
   }

   public Collection findAllSortedByName(Connection conn)
      throws SQLException
   {
      return findAllSortedByName(conn, false);
   }


   /**
    * Collects every workflow whose implements_ldo column equals the given string exactly.
    */
   private Collection findByImplements(Connection conn, boolean forUpdate, final String implementsLogicalOperation)
      throws SQLException
   {
      return (new SqlSelectStatementTemplate(conn) {
         protected SqlStatement getSql() {
            return new SqlStatement("a1.workflow_id, a1.workflow_name, a1.implements_ldo, a1.legacy_workflow_id, a1.tcdriver_id, a1.source_code, a1.locale_sensitive, a1.is_editable, a1.is_logical_operation, a1.deprecated", "WORKFLOW4 a1", "a1.implements_ldo = ?", null);
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            stmt.setString(1, implementsLogicalOperation);
         }

         protected Object getValueObject(ResultSet rset)
            throws SQLException
         {
            return newWorkflowSource(rset);
         }
      }).select(forUpdate);
   }

   public Collection findByImplements(Connection conn, String implementsLogicalOperation)
      throws SQLException
   {
      return findByImplements(conn, false, implementsLogicalOperation);
   }


   /**
    * Selects rows whose tcdriver_id IS NULL, that is, workflows that have no driver. The select
    * list omits source_code and the rows are mapped as Workflow objects.
    */
   private Collection findDanglingWorkflows(Connection conn, boolean forUpdate)
      throws SQLException
   {
      return (new SqlSelectStatementTemplate(conn) {
         protected SqlStatement getSql() {
            return new SqlStatement("a1.workflow_id, a1.workflow_name, a1.implements_ldo, a1.legacy_workflow_id, a1.tcdriver_id, a1.locale_sensitive, a1.is_editable, a1.is_logical_operation, a1.deprecated", "WORKFLOW4 a1", "a1.tcdriver_id IS NULL", null);
         }

         protected Object getValueObject(ResultSet rset)
            throws SQLException
         {
            return WorkflowDAO.newWorkflow(rset);
         }
      }).select(forUpdate);
   }

   public Collection findDanglingWorkflows(Connection conn)
      throws SQLException
   {
      return findDanglingWorkflows(conn, false);
   }


   /**
    * The name is bound as a LIKE pattern, so any % or _ it contains act as wildcards. A caller
    * wanting a partial match must add them, for example "Device.%"; a name with no wildcards
    * behaves like an exact match. Only rows flagged 'Y' qualify.
    */
   private Collection findLogicalOperationsbyLogicalDevice(Connection conn, boolean forUpdate, final String name)
      throws SQLException
   {
      return (new SqlSelectStatementTemplate(conn) {
         protected SqlStatement getSql() {
            return new SqlStatement("wf.workflow_id, wf.workflow_name, wf.implements_ldo, wf.legacy_workflow_id, wf.tcdriver_id, wf.source_code, wf.locale_sensitive, wf.is_editable, wf.is_logical_operation, wf.deprecated", "WORKFLOW4 wf", "wf.workflow_name like ? AND wf.is_logical_operation='Y'", null);
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            stmt.setString(1, name);
         }

         protected Object getValueObject(ResultSet rset)
            throws SQLException
         {
            return newWorkflowSource(rset);
         }
      }).select(forUpdate);
   }

   public Collection findLogicalOperationsbyLogicalDevice(Connection conn, String name)
      throws SQLException
   {
      return findLogicalOperationsbyLogicalDevice(conn, false, name);
   }


   private Collection findReferencedWorkflows(Connection conn, boolean forUpdate, final String referencedWorkflow)
      throws SQLException
   {
      return (new SqlSelectStatementTemplate(conn) {
         protected SqlStatement getSql() {
            // Joins each workflow to its instructions and their operands, keeping operands of type
            // 'workflow-reference' whose name_value equals the argument. The result is the set of
            // workflows whose instructions refer to the named workflow. There is no DISTINCT, so a
            // workflow that refers to it from two instructions appears twice.
            return new SqlStatement("wf.workflow_id, wf.workflow_name, wf.implements_ldo, wf.legacy_workflow_id, wf.tcdriver_id, wf.source_code, wf.locale_sensitive, wf.is_editable, wf.is_logical_operation, wf.deprecated", "WORKFLOW4 wf, WORKFLOW_INSTRUCTION_OPERAND operand, WORKFLOW_INSTRUCTION instruction ", "operand.name_value = ? AND instruction.workflow_id = wf.workflow_id AND operand.instruction_id = instruction.instruction_id AND operand.operand_type = 'workflow-reference'", null);
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            stmt.setString(1, referencedWorkflow);
         }

         protected Object getValueObject(ResultSet rset)
            throws SQLException
         {
            return newWorkflowSource(rset);
         }
      }).select(forUpdate);
   }

   public Collection findReferencedWorkflows(Connection conn, String referencedWorkflow)
      throws SQLException
   {
      return findReferencedWorkflows(conn, false, referencedWorkflow);
   }


   private Collection findByDeviceModelId(Connection conn, boolean forUpdate, final int deviceModelId)
      throws SQLException
   {
      return (new SqlSelectStatementTemplate(conn) {
         protected SqlStatement getSql() {
            // The subquery collects the workflow names linked to one dcm_object_id in
            // dcm_object_workflow. Workflows are then matched to that list by name, not by
            // workflow_id.
            return new SqlStatement("wf.workflow_id, wf.workflow_name, wf.implements_ldo, wf.legacy_workflow_id, wf.tcdriver_id, wf.source_code, wf.locale_sensitive, wf.is_editable, wf.is_logical_operation, wf.deprecated", "WORKFLOW4 wf", "wf.workflow_name in ( select workflow_name from dcm_object_workflow where dcm_object_id = ?)", null);
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            stmt.setInt(1, deviceModelId);
         }

         protected Object getValueObject(ResultSet rset)
            throws SQLException
         {
            return newWorkflowSource(rset);
         }
      }).select(forUpdate);
   }

   public Collection findByDeviceModelId(Connection conn, int deviceModelId)
      throws SQLException
   {
      return findByDeviceModelId(conn, false, deviceModelId);
   }


   /**
    * Binds indexes 1 to 9 in the order of both the INSERT column list and the UPDATE SET list, and
    * puts the id last at index 10. That one order fits the INSERT VALUES list and the UPDATE's
    * trailing "WHERE workflow_id = ?". The returned 10 is the number of parameters bound.
    */
   protected static int bindEntity(PreparedStatement stmt, long id, WorkflowSource value) throws SQLException {
      stmt.setString(1, value.getName());
      stmt.setString(2, value.getImplementsLogicalOperation());
      stmt.setString(3, value.getLegacyWorkflowId());
      SqlStatementHelper.setInteger(stmt,4, value.getTcDriverId());
      SqlStatementHelper.setClob(stmt,5, value.getSourceCode());
      SqlStatementHelper.setBoolean(stmt,6, value.isLocaleSensitive());
      SqlStatementHelper.setBoolean(stmt,7, value.isEditable());
      SqlStatementHelper.setBoolean(stmt,8, value.isLogicalOperation());
      stmt.setString(9, value.getDeprecated());
      stmt.setLong(10, id);
      return 10;
   }

   /**
    * Fills all 15 placeholders of the WORKFLOW4_AUD insert. Indexes 1 to 5 form the audit header:
    * audit id, the current time, the audit user name, a fixed business-context text and the
    * operation type. Indexes 6 to 15 copy the row in table column order. The id comes from
    * value.getId(), so it must already be set.
    */
   protected static void bindEntityAudit(PreparedStatement stmt, int auditOperationTypeId, int auditOperationId, WorkflowSource value) throws SQLException {
      stmt.setInt(1, auditOperationId);
      SqlStatementHelper.setDate(stmt, 2, new Date());
      stmt.setString(3, AuditManager.getAuditUserName());
      stmt.setString(4, "No business context");
      stmt.setInt(5, auditOperationTypeId);
      stmt.setLong(6, value.getId());
      stmt.setString(7, value.getName());
      stmt.setString(8, value.getImplementsLogicalOperation());
      stmt.setString(9, value.getLegacyWorkflowId());
      SqlStatementHelper.setInteger(stmt,10, value.getTcDriverId());
      SqlStatementHelper.setClob(stmt,11, value.getSourceCode());
      SqlStatementHelper.setBoolean(stmt,12, value.isLocaleSensitive());
      SqlStatementHelper.setBoolean(stmt,13, value.isEditable());
      SqlStatementHelper.setBoolean(stmt,14, value.isLogicalOperation());
      stmt.setString(15, value.getDeprecated());
   }


   /**
    * Writes the row using value.getId() as given and never assigns an id itself; insert is the
    * method that picks one. The audit row follows on the same connection. If the audit insert
    * fails, whether the first insert is kept depends on the connection's commit mode.
    */
   public static void insertEntity(Connection conn, final WorkflowSource value) throws SQLException {
      new SqlUpdateStatementTemplate(conn) {
         protected String getSql() {
            return "INSERT INTO WORKFLOW4 (workflow_name, implements_ldo, legacy_workflow_id, tcdriver_id, source_code, locale_sensitive, is_editable, is_logical_operation, deprecated, workflow_id) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            WorkflowSourceDAO.bindEntity(stmt, value.getId(), value);
         }
      }.update();

      if (AuditScope.isTableAuditable(conn, "WORKFLOW4", 1)) {
         // An audit id is drawn from sq_audit_id only when the table is auditable, so non-audited
         // writes use no audit sequence values.
         final int auditOperationId = DatabaseHelper.getNextId(conn, "sq_audit_id");
         new SqlUpdateStatementTemplate(conn) {
            protected String getSql() {
               return "INSERT INTO WORKFLOW4_AUD (audit_id, audit_time, audit_username, audit_business_context, audit_operation_type_id, workflow_id, workflow_name, implements_ldo, legacy_workflow_id, tcdriver_id, source_code, locale_sensitive, is_editable, is_logical_operation, deprecated) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
               WorkflowSourceDAO.bindEntityAudit(stmt, AuditOperationType.INSERT.getId(), auditOperationId, value);
            }
         }.update();
      }
   }

   /**
    * A non-negative id is kept as it is and a negative one is replaced from sq_workflow. For
    * example, getId() of -1 with the sequence at 42 gives id 42. The value is set on the object
    * before insertEntity, so bindEntity and bindEntityAudit both see 42, and 42 is returned. An id
    * of 0 is kept, not replaced.
    */
   public long insert(Connection conn, WorkflowSource value)
      throws SQLException
   {
         final long id = value.getId() >= 0 ? value.getId() : DatabaseHelper.getNextId(conn, "sq_workflow");
         value.setId(id);
         insertEntity(conn, value);
         return id;
   }

   /**
    * Rewrites every mapped column of the row whose workflow_id equals value.getId(), reusing
    * bindEntity's order so that the id lands on the WHERE placeholder. An UPDATE audit row follows
    * when the table is auditable.
    */
   public static void updateEntity(Connection conn, final WorkflowSource value) throws SQLException {
      new SqlUpdateStatementTemplate(conn) {
         protected String getSql() {
            return "UPDATE WORKFLOW4 SET workflow_name = ?, implements_ldo = ?, legacy_workflow_id = ?, tcdriver_id = ?, source_code = ?, locale_sensitive = ?, is_editable = ?, is_logical_operation = ?, deprecated = ? WHERE workflow_id = ?";
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            WorkflowSourceDAO.bindEntity(stmt, value.getId(), value);
         }
      }.update();

      if (AuditScope.isTableAuditable(conn, "WORKFLOW4", 1)) {
         final int auditOperationId = DatabaseHelper.getNextId(conn, "sq_audit_id");
         new SqlUpdateStatementTemplate(conn) {
            protected String getSql() {
               return "INSERT INTO WORKFLOW4_AUD (audit_id, audit_time, audit_username, audit_business_context, audit_operation_type_id, workflow_id, workflow_name, implements_ldo, legacy_workflow_id, tcdriver_id, source_code, locale_sensitive, is_editable, is_logical_operation, deprecated) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
               WorkflowSourceDAO.bindEntityAudit(stmt, AuditOperationType.UPDATE.getId(), auditOperationId, value);
            }
         }.update();
      }
   }

   /**
    * Delegates to updateEntity and adds no checks of its own.
    */
   public void update(Connection conn, WorkflowSource value)
      throws SQLException
   {
         updateEntity(conn, value);
   }

   /**
    * When auditing is on, the row is read before the DELETE runs, because afterwards there would
    * be nothing left to copy into WORKFLOW4_AUD. The snapshot includes source_code.
    */
   public static void deleteEntity(Connection conn, final long id) throws SQLException {
      if (AuditScope.isTableAuditable(conn, "WORKFLOW4", 1)) {
         // Repeats the primary-key query inline with forUpdate false, since the private finder is
         // an instance method and this method is static.
         final WorkflowSource value = (WorkflowSource)(new SqlSelectStatementTemplate(conn) {
            protected SqlStatement getSql() {
               return new SqlStatement("a1.workflow_id, a1.workflow_name, a1.implements_ldo, a1.legacy_workflow_id, a1.tcdriver_id, a1.source_code, a1.locale_sensitive, a1.is_editable, a1.is_logical_operation, a1.deprecated", "WORKFLOW4 a1", "a1.workflow_id = ?", null);
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
               stmt.setLong(1, id);
            }

            protected Object getValueObject(ResultSet rset)
               throws SQLException
            {
               return newWorkflowSource(rset);
            }
         }).selectOne(false);

         // When no row has this id, no audit record is written, but the DELETE below still runs
         // and simply matches nothing.
         if (value != null) {
            final int auditOperationId = DatabaseHelper.getNextId(conn, "sq_audit_id");
            new SqlUpdateStatementTemplate(conn) {
               protected String getSql() {
                  return "INSERT INTO WORKFLOW4_AUD (audit_id, audit_time, audit_username, audit_business_context, audit_operation_type_id, workflow_id, workflow_name, implements_ldo, legacy_workflow_id, tcdriver_id, source_code, locale_sensitive, is_editable, is_logical_operation, deprecated) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
               }

               protected void bindParams(PreparedStatement stmt) throws SQLException {
                  WorkflowSourceDAO.bindEntityAudit(stmt, AuditOperationType.DELETE.getId(), auditOperationId, value);
               }
            }.update();
         }
      }
      // Runs on every call, whether or not auditing is on, and always after any audit insert.
      new SqlUpdateStatementTemplate(conn) {
         protected String getSql() {
            return "DELETE FROM WORKFLOW4 WHERE workflow_id = ?";
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            stmt.setLong(1, id);
         }
      }.update();
   }

   /**
    * Delegates to deleteEntity, which holds the read-audit-delete order.
    */
   public void delete(Connection conn, long id)
      throws SQLException
   {
          deleteEntity(conn, id);
   }

}
