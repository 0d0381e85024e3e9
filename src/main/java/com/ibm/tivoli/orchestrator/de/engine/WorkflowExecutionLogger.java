/*
 * Writes workflow execution log records and their details to the database; when the current thread
 * is not a DeploymentWorker with a call stack, it falls back to the class logger. Each database
 * write takes a connection from ConnectionManager and checks the requested level against the
 * "log.level" property. It then inserts the record, inserts any details under the returned log id,
 * commits and closes the connection in finally. A failed insert is retried with text cut to 2000
 * and then 1333 characters. Any other SQLException becomes a PersistentStateException.
 */
package com.ibm.tivoli.orchestrator.de.engine;

import com.ibm.tivoli.orchestrator.de.dao.PersistentStateException;
import com.ibm.tivoli.orchestrator.de.dto.DTOFactory;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionLog;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionLogDetail;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionThread;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.quasavio.kanaha.datacentermodel.DcmObject;
import com.quasavio.kanaha.datacentermodel.DcmObjectId;
import com.quasavio.kanaha.datacentermodel.KanahaComponent;
import com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager;
import com.quasavio.kanaha.util.logging.TIOLogger;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Map;

public class WorkflowExecutionLogger {
    private static TIOLogger log = TIOLogger.getTIOLogger(WorkflowExecutionLogger.class);
    
    public final static String IBM_COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5724-F75\n(C) Copyright Example Vendor  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor";
    
    /**
     * Static and shared by all threads; it is incremented once for each record that passes the
     * level check and gives that record its position.
     */
    private static int counter = 0;
    
    private static DTOFactory dtos = new DTOFactoryImpl();
    
    /**
     * A null typed as a detail array, so that the calls that pass it pick the details overload of
     * log; a bare null would be ambiguous with the five-argument VariableValue overload.
     */
    private static final WorkflowExecutionLogDetail[] NULL_DETAILS = null;
    
    /**
     * Maps level names to the ordered numbers debug 0, info 1, warning 2 and error 3, which
     * isLogEnabled compares.
     */
    public static final Map LOG_LEVEL_DEFINITION;
    
    public static final String LOG_LEVEL_DEBUG   = "debug";
    public static final String LOG_LEVEL_INFO    = "info";
    public static final String LOG_LEVEL_WARNING = "warning";
    public static final String LOG_LEVEL_ERROR   = "error";
    
    public static final Integer I_LOG_LEVEL_DEBUG   = new Integer(0);
    public static final Integer I_LOG_LEVEL_INFO    = new Integer(1);
    public static final Integer I_LOG_LEVEL_WARNING = new Integer(2);   
    public static final Integer I_LOG_LEVEL_ERROR   = new Integer(3);
    
    public static final String DEBUG_LEVEL_PROPERTY_NAME = "log.level";
    
    static {
        
        LOG_LEVEL_DEFINITION = new Hashtable();
        LOG_LEVEL_DEFINITION.put(LOG_LEVEL_DEBUG, I_LOG_LEVEL_DEBUG);
        LOG_LEVEL_DEFINITION.put(LOG_LEVEL_INFO, I_LOG_LEVEL_INFO);
        LOG_LEVEL_DEFINITION.put(LOG_LEVEL_WARNING, I_LOG_LEVEL_WARNING);
        LOG_LEVEL_DEFINITION.put(LOG_LEVEL_ERROR, I_LOG_LEVEL_ERROR);
        
    }

    /**
     * Private because every member is static.
     */
    private WorkflowExecutionLogger() {
    
    }
    
    public static void debug(String text) {
        
        log(LOG_LEVEL_DEBUG, text);
        
    }
    
    public static void info(String text) {
        
        log(LOG_LEVEL_INFO, text);
        
    }

    public static void warn(String text) {
        
        log(LOG_LEVEL_WARNING, text);
        
    }
    
    public static void error(String text) {
        
        log(LOG_LEVEL_ERROR, text);
        
    }
    
    /**
     * Used by the four level methods: inside a deployment worker that has a call stack, the text
     * goes to the database; otherwise it goes only to the class logger.
     */
    private static void log(String level, String text) {
        
        Thread currentThread = Thread.currentThread();
        if (currentThread instanceof DeploymentWorker) {
            
            DeploymentWorker deploymentWorker = (DeploymentWorker) currentThread;
            CallStack callStack = deploymentWorker.getCallStack();
            if (callStack != null) {
                
                WorkflowExecutionLogger.log(level, text, callStack);
                return;
                
            }
            
        }

        // Any level that is not debug, warning or error, including info itself, is written at
        // info.
        if (LOG_LEVEL_DEBUG.equals(level)) 
            log.debug(text);
        else if (LOG_LEVEL_WARNING.equals(level)) 
            log.warn(text);
        else if (LOG_LEVEL_ERROR.equals(level)) 
            log.error(text);
        else
            log.info(text);
        
    }

    public static long log(String level, String text, CallStack callStack) {
        
        return log(level, WorkflowExecutionLog.NULL_RECORD_TYPE, text, NULL_DETAILS, callStack);
        
    }
    
    public static long log(String level, String recordType, String text, CallStack callStack) {
        
        return log(level, recordType, text, NULL_DETAILS, callStack);
        
    }
    
    /**
     * Returns the new log id, or -1 when the level is below the configured threshold and nothing
     * was written. callStack must be non-null, and its top entry supplies the workflow name stored
     * with the record.
     */
    public static long log(String level, String recordType, String text, WorkflowExecutionLogDetail[] details, CallStack callStack) {
        
        Connection c = ConnectionManager.getConnection();
        try {
            
            if (!isLogEnabled(level, c)) 
                return -1;
            
            WorkflowExecutionThread weThread = callStack.getWeThread();
            // Taken only after the level check, so records that are filtered out do not use up
            // positions.
            int position = counter++;
            int callLevel = callStack.getCallLevel();
            
            WorkflowExecutionLog weLog = new WorkflowExecutionLog(weThread.getDeploymentRequestId(), position, callLevel, text, callStack.peek().getWorkflow().getName(), level, recordType);
            long log_id = -1;
            try {
                
                log_id = dtos.getWorkflowExecutionLogDto().insert(c, weLog);
                
            } catch (SQLException e) {
                
                // The retry keeps the first 2000 characters; if that insert also fails, the text
                // is cut to 1333 characters, and a third failure reaches the outer catch.
                weLog.setText(weLog.getText().substring(0, 2000));
                try {
                    log_id = dtos.getWorkflowExecutionLogDto().insert(c, weLog);
                } catch (SQLException e1) {
                    weLog.setText(weLog.getText().substring(0, 1333));
                    log_id = dtos.getWorkflowExecutionLogDto().insert(c, weLog);
                }
                
            }
            
            // Details get positions equal to their array index; the record and all its details are
            // committed together on one connection.
            logDetails(c, log_id, details);
            c.commit();
            return log_id;
            
        } catch (SQLException e) {
            throw new PersistentStateException(e);
        } finally {
            ConnectionManager.closeConnection(c);
        }
        
    }
    
    /**
     * For a plain value, the record text is the value's toString, or "" when the variable or its
     * value is null. For a StringArrayValue, the text becomes the name followed by "[]:" and each
     * element becomes one detail carrying the variable's encryption flag. For example, name
     * "hosts" with values {"a", "b"} gives the text "hosts[]:" and two details at positions 0 and
     * 1.
     */
    public static long log(String level, String recordType, String variableName, VariableValue variable, CallStack callStack) {
        
        WorkflowExecutionLogDetail[] details = null;
        String s = variable != null && variable.getValue() != null ? variable.getValue().toString() : "";
        if (variable instanceof StringArrayValue) {
            
            s = new StringBuffer().append(variableName).append("[]:").toString();
            String[] values = (String[]) ((StringArrayValue) variable).getValue();
            
            details = new WorkflowExecutionLogDetail[values.length];
            int iDetail = 0;
            for (int i=0; i<values.length; i++) {
                WorkflowExecutionLogDetail detail = new WorkflowExecutionLogDetail(variableName, values[i], variable.isEncrypted());
                details[iDetail++] = detail;
            }
        }
        
        return log(level, recordType, s, details, callStack);
        
    }
    
    public static void logDetail(long log_id, int position, String name, String value, boolean encrypted) {
        
        logDetail(log_id, position, WorkflowExecutionLogDetail.SIMPLE_LOG_DETAIL_INDEX, name, value, encrypted);

    }

    /**
     * Stores a single detail value with the given index for an existing log record.
     */
    public static void logDetail(long log_id, int position, int index, String name, String value, boolean encrypted) {
        // Each call uses its own connection and commits on its own, apart from the record it
        // belongs to.
        WorkflowExecutionLogDetail weLogDetail = new WorkflowExecutionLogDetail(name, value, encrypted);
        weLogDetail.setIndex(index);
        Connection c = ConnectionManager.getConnection();
        try {
            logDetail(c, log_id, position, weLogDetail);
            c.commit();
        } catch (SQLException e) {
            throw new PersistentStateException(e);
        } finally {
            ConnectionManager.closeConnection(c);
        }
    }
    
    /**
     * Every value is stored at the same position, with index equal to its array index; a null
     * array stores nothing but still commits.
     */
    public static void logDetail(long log_id, int position, String name, String[] values, boolean encrypted) {

        Connection c = ConnectionManager.getConnection();
        try {
            for (int i=0; values != null && i<values.length; i++) {
                
                WorkflowExecutionLogDetail detail = new WorkflowExecutionLogDetail(name, values[i], encrypted);
                detail.setIndex(i);
                logDetail(c, log_id, position, detail);
                
            }
            c.commit();
        } catch (SQLException e) {
            throw new PersistentStateException(e);
        } finally {
            ConnectionManager.closeConnection(c);
        }

    }

    /**
     * Nothing is stored for a null detail, for a detail whose index is Integer.MAX_VALUE, or when
     * log_id is -1, meaning the record was filtered out by level.
     */
    private static void logDetail(Connection c, long log_id, int position, WorkflowExecutionLogDetail detail) {
        
        if (detail == null || detail.getIndex() == Integer.MAX_VALUE) 
            return;

        if (log_id == -1)
            return;
        
        try {
            
            detail.setPosition(position);
            detail.setLogId(log_id);
            // The value is encrypted only for the insert; the decrypt after success gives the
            // caller back the plain value.
            detail.encrypt();

            try {
                
                dtos.getWorkflowExecutionLogDetailDto().insert(c, detail);
                
            } catch (SQLException e1) {
                
                // retry with the plain value truncated and encrypted again, then once more with a shorter value
                detail.decrypt();
                // Decrypting first makes the cut apply to the plain text, and Math.min avoids
                // going past the end: a 5000-character value is stored as its first 2000, then
                // 1333, while a 300-character value stays whole.
                detail.setValue(detail.getValue().substring(0, Math.min(detail.getValue().length(), 2000)));
                detail.encrypt();
                try {
                    dtos.getWorkflowExecutionLogDetailDto().insert(c, detail);
                } catch (SQLException e2) {
                    
                    detail.decrypt();
                    detail.setValue(detail.getValue().substring(0, Math.min(detail.getValue().length(), 1333)));
                    detail.encrypt();
                    dtos.getWorkflowExecutionLogDetailDto().insert(c, detail);
                    
                }
                
            }
            
            // Reached only after a successful insert; if the last retry throws, the detail is left
            // encrypted.
            detail.decrypt();
            
        } catch (SQLException e) {
            throw new PersistentStateException(e);
        }
        
    }

    private static void logDetails(Connection c, long log_id, WorkflowExecutionLogDetail[] details) {

        if (details == null || details.length == 0) 
            return;
                
        for (int iDetail=0; iDetail<details.length; iDetail++) 
            logDetail(c, log_id, iDetail, details[iDetail]);
        
    }
    
    /**
     * If the property is missing or unknown, the threshold is debug, and an unknown requested
     * level also counts as debug. For example, with the system level set to "warning" (2), an
     * "info" request (1) gives 1 >= 2, so it is not logged, while an "error" request (3) is
     * logged.
     */
    private static boolean isLogEnabled(String requestedLogLevelStr, Connection c) {
        
        // set the system logging level as debug if the system property is not defined
        
        Integer systemLogLevel = I_LOG_LEVEL_DEBUG;
        String systemLogLevelStr    = getSystemLogLevel(c);
        if (systemLogLevelStr != null && LOG_LEVEL_DEFINITION.get(systemLogLevelStr) != null) 
            systemLogLevel = (Integer) LOG_LEVEL_DEFINITION.get(systemLogLevelStr);
        
        // set the requested Log level as debug if is not specified by the log level
        
        Integer requestedLogLevel = I_LOG_LEVEL_DEBUG;
        if (requestedLogLevelStr != null && LOG_LEVEL_DEFINITION.get(requestedLogLevelStr) != null) 
            requestedLogLevel = (Integer) LOG_LEVEL_DEFINITION.get(requestedLogLevelStr);
        
        // the log request status is based on the comparison result of the requested log level against the system logging level.
        
        return requestedLogLevel.shortValue() >= systemLogLevel.shortValue();
        
    }
        
    /**
     * Reads the deployment engine's "log.level" property through the given connection, so the
     * level is looked up again for every record.
     */
    private static String getSystemLogLevel(Connection c) {

        return DcmObject.getProperty(c, KanahaComponent.DEPLOYMENT_ENGINE.getId(), DcmObjectId.KANAHA.getId(), DEBUG_LEVEL_PROPERTY_NAME);

    }

}
