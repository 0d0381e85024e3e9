package com.ibm.tivoli.orchestrator.de.dto;

import com.ibm.tivoli.orchestrator.de.dao.PersistentStateException;
import com.ibm.tivoli.orchestrator.de.dto.oracle.WorkflowDAO;
import com.quasavio.kanaha.datacentermodel.DataCenterSystemException;
import com.quasavio.kanaha.datacentermodel.util.TruncatedCollection;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

/**
 * This is the data object for the workflow table.
 */


public class Workflow implements Serializable {


    /**
     * The constant <code>dao</code> WorkflowDAO object for this class.
     */
    private static com.ibm.tivoli.orchestrator.de.dto.dao.WorkflowDAO dao = new WorkflowDAO();


    /**
     * The constant <code>IBM_COPYRIGHT</code> contains the copyright for this class.
     */
    public static final String IBM_COPYRIGHT =
          "Licensed Materials - Property of IBM\n5724-F75\n" +
          "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
          "All Rights Reserved\n" +
          "US Government Users Restricted Rights -Use, duplication or \n" +
          "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

// start structural attributes

    /**
     * The constant for new objects, which do not yet have an id.
     */
    public static final long NEW_OBJECT_ID = -1L;
    /**
     * The position of the first instruction for a workflow.
     */
    public static final int FIRST_INSTRUCTION_INDEX = 0;


    /**
     * Default constructor.
     */
    public Workflow() {
    }


    /**
     * This constructor is missing the tcDriverId attribute, which is optional.
     * @param implementsLogicalOperation This is not unique.
     * The names are abbreviated logical operation names.
     * @param legacyWorkflowId If it is not a legacy workflow, then null.
     * @param isLDO This indicates whether this workflow implements a logical operation.
     */
    public Workflow(String name, String implementsLogicalOperation, String legacyWorkflowId, boolean isLDO) {
        // tcDriverId is left null, since this constructor does not take it.
        this.name = name;
        this.implementsLogicalOperation = implementsLogicalOperation;
        this.legacyWorkflowId = legacyWorkflowId;
        // The isLDO argument sets the logicalOperation flag; implementsLogicalOperation is a
        // separate name and is not checked against it.
        this.logicalOperation = isLDO;
    }


    /**
     * In a database, the ID is unique for each row.
     * We distinguish objects that have not yet been saved to the database by an id of -1.
     */
    private long id = NEW_OBJECT_ID;

    /**
     * @return the id of the workflow.
     */
    public long getId() {
        // Returns NEW_OBJECT_ID (-1) until an id has been set, which is how unsaved workflows are
        // recognized.
        return id;
    }

    /**
     * Make sure that the id is unique.
     * @param id This should be unique.
     */
    public void setId(long id) {
        // No uniqueness check is made here; a duplicate id is only caught, if at all, by the
        // database.
        this.id = id;
    }


    // start descriptive attributes

    /**
     * The unique external (internationalized) workflow name.
     */
    private String name;

    /**
     * @return the external name of the workflow.
     */
    public String getName() {
        return name;
    }

    /**
     * @param name external workflow name.
     */
    public void setName(String name) {
        this.name = name;
    }



    /**
     * This is the abbreviated logical operation name.
     */
    private String implementsLogicalOperation = null;
    /**
     * This is either null or a well-known legacy workflow name.
     */
    private String legacyWorkflowId;
    /**
     * This refers to the driver defining the workflow.
     */
    private Integer tcDriverId;

    public String getImplementsLogicalOperation() {
        return implementsLogicalOperation;
    }
    public void setImplementsLogicalOperation(String implementsLogicalOperation) {
        this.implementsLogicalOperation = implementsLogicalOperation;
    }
    public String getLegacyWorkflowId() {
        return legacyWorkflowId;
    }
    public void setLegacyWorkflowId(String legacyWorkflowId) {
        this.legacyWorkflowId = legacyWorkflowId;
    }
    /**
     * Integer rather than int, so null can mean the workflow has no defining driver.
     */
    public Integer getTcDriverId() {
        return tcDriverId;
    }
    public void setTcDriverId(Integer tcDriverId) {
        this.tcDriverId = tcDriverId;
    }


    /**
     * Whether the workflow name is locale sensitive.
     */
    private boolean localeSensitive = true;
    /**
     * Whether the workflow attributes can be edited.
     */
    private boolean editable = false;
    /**
     * Whether this workflow implements a logical operation.
     */
    private boolean logicalOperation = false;


    private String deprecated;

    public boolean isLocaleSensitive() {
        return localeSensitive;
    }
    public void setLocaleSensitive(boolean localeSensitive) {
        this.localeSensitive = localeSensitive;
    }
    public boolean isEditable() {
        return editable;
    }
    public void setEditable(boolean editable) {
        this.editable = editable;
    }
    public boolean isLogicalOperation() {
        return logicalOperation;
    }
    public void setLogicalOperation(boolean logicalOperation) {
        this.logicalOperation = logicalOperation;
    }

    public String getDeprecated() {
        return deprecated;
    }
    public void setDeprecated(String deprecated) {
        this.deprecated = deprecated;
    }
    public boolean isDeprecated() {
        // Any non-null value, even an empty string, counts as deprecated; only null means not
        // deprecated.
        return (deprecated != null);
    }


    /**
     * Find all workflows sorted by name.
     */
    public static Collection findAllSortedByName(Connection conn) {
        try {
            return dao.findAllSortedByName(conn);
        } catch (SQLException e) {
            // Wraps SQLException in PersistentStateException, while the truncated search below
            // uses DataCenterSystemException, so callers must handle both.
            throw new PersistentStateException(e);
        }
    }

    /**
     * Search workflows by name.
     */
    public static Collection findByNameSearch(Connection conn, String query) {
        try {
            return dao.findByNameSearch(conn, query);
        } catch (SQLException e) {
            throw new PersistentStateException(e);
        }
    }

    /**
     * Do the same thing as the similar findByNameSearch, but return a truncated collection.
     * @param maxResults Force the WF search to find only a specific number of workflows.
     * @return TruncatedCollection portion of a db data set
     */
    public static TruncatedCollection findByNameSearch(Connection conn, int maxResults, String query) {
        try {
            // maxResults is passed straight to the DAO, which does the limiting and returns a
            // TruncatedCollection.
            return dao.findByNameSearch(conn, maxResults, query);
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    }

}
