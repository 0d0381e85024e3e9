package com.ibm.tivoli.orchestrator.de.engine;

import com.ibm.tivoli.orchestrator.de.dto.DTOFactory;
import com.ibm.tivoli.orchestrator.de.dto.FormalParameter;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionThread;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager;
import com.quasavio.kanaha.util.logging.TIOLogger;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Stack;

/**
 * This class represents the workflow call stack.
 */
public class CallStack {
    // --------------------[ Property: IBM_COPYRIGHT ]--------------------

    /**
     * The IBM copyright statement.
     */
    public static final String IBM_COPYRIGHT
            = "Licensed Materials - Property of IBM\n" +
            "5724-F75\n" +
            "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
            "All Rights Reserved\n" +
            "US Government Users Restricted Rights -" +
            "Use, duplication or \n" +
            "disclosure restricted by GSA ADP Schedule Contract with " +
            "IBM Corp.";

    // --------------------[ Property: weThread ]--------------------

    /**
     * The workflow execution thread.
     */
    private WorkflowExecutionThread weThread;

    // --------------------[ Property: log ]--------------------

    /**
     * The log.
     */
    private static TIOLogger log
            = TIOLogger.getTIOLogger(CallStack.class);

    // --------------------[ Property: stack ]--------------------

    /**
     * The stack.
     */
    private Stack stack = new Stack<StackFrame>();

    // --------------------[ Property: callStack ]--------------------

    /**
     * The call stack.
     */
    private static ThreadLocal callStack = new ThreadLocal<CallStack>();

    // --------------------[ Property: TYPE_START ]--------------------

    /**
     * The type of type start.
     */
    private int TYPE_START = 0;

    // --------------------[ Property: TYPE_END ]--------------------

    /**
     * The type of type end.
     */
    private int TYPE_END = 1;


    // --------------------[ Constructor: CallStack(WorkflowExecutionThread) ]--------------------

    /**
     * Build a new instance.
     *
     * @param workflowExecutionThread The workflow execution thread.
     */
    public CallStack(WorkflowExecutionThread workflowExecutionThread) {
        // Each new instance replaces the one registered for the current thread, so getCallStack()
        // returns the stack built last on this thread.
        weThread = workflowExecutionThread;

        // Registering the stack in a ThreadLocal lets code running on this thread reach it without
        // passing it along.
        callStack.set(this);
    }

    // --------------------[ Method: push(StackFrame, boolean) ]--------------------

    /**
     * Push a stack frame to the top of this stack.
     *
     * @param frame     the stack frame.
     * @param hasParent whether the frame is linked to the current top frame as its parent.
     */
    public void push(StackFrame frame,
            boolean hasParent) {
        // Emptiness is checked before pushing, since peek() on an empty Stack throws
        // EmptyStackException.
        boolean wasEmptyBeforePush = this.isEmpty();

        if (!wasEmptyBeforePush && hasParent) {
            frame.setParent(this.peek());
        }

        // A start record is written only when the workflow changes, so consecutive frames of the
        // same workflow (compared by reference) log it once.
        StackFrame lastFrame = wasEmptyBeforePush ? null : this.peek();
        stack.push(frame);
        if (lastFrame == null || lastFrame.getWorkflow() != frame.getWorkflow()) {
            logWorkflow(frame, TYPE_START);
        }
    }

    // --------------------[ Method: peek() ]--------------------

    /**
     * Get the top of this stack.
     *
     * @return the stack frame at the top of the stack.
     */
    public StackFrame peek() {
        return (StackFrame) stack.peek();
    }

    // --------------------[ Method: pop() ]--------------------

    /**
     * Pop the stack frame from the top of the stack.
     *
     * @return the stack frame at the top of the stack.
     */
    public StackFrame pop() {
        // The top frame is read before popping so logWorkflow can still resolve parameter values
        // through peek() on it.
        StackFrame topFrame = (StackFrame) stack.peek();
        StackFrame newTopFrame = get2ndTopMost();
        // Mirrors push(): the end record is written only when the frame below belongs to another
        // workflow or there is none.
        if (newTopFrame == null || topFrame.getWorkflow() != newTopFrame.getWorkflow()) {
            logWorkflow(topFrame, TYPE_END);
        }
        // The frame is removed only after logging, because logWorkflow reads output values from
        // the top frame.
        stack.pop();

        return topFrame;
    }

    // --------------------[ Method: get2ndTopMost() ]--------------------

    /**
     * Get the stack frame below the top of the stack.
     *
     * @return the 2nd top most stack frame, or null if there is none.
     */
    private StackFrame get2ndTopMost() {
        // Stack has no direct second-from-top access, so the top is popped, the next one read,
        // then the top pushed back; the stack must not be empty.
        Object topMost = stack.pop();
        Object secondTopMost = stack.isEmpty() ? null : stack.peek();
        stack.push(topMost);

        return (StackFrame) secondTopMost;
    }


    // --------------------[ Method: isEmpty() ]--------------------

    /**
     * Tests whether this stack is empty.
     *
     * @return true if this stack is empty; false otherwise.
     */
    public boolean isEmpty() {
        return stack.isEmpty();
    }

    // --------------------[ Method: getCallLevel() ]--------------------

    /**
     * Get the workflow depth within the call stack.
     *
     * @return the call level.
     */
    public int getCallLevel() {
        // Starts at -1 so that a single frame without a parent gives level 0; each parentless
        // frame counts as one call level, and an empty stack gives -1.
        int callLevel = -1;

        Iterator i = stack.iterator();
        while (i.hasNext()) {
            StackFrame stackFrame = (StackFrame) i.next();
            if (!stackFrame.hasParent())
                callLevel++;
        }
        return callLevel;
    }

    // --------------------[ Method: getWeThread() ]--------------------

    /**
     * Get the workflow execution thread associated with this stack.
     *
     * @return the workflow execution thread.
     */
    public WorkflowExecutionThread getWeThread() {
        return weThread;
    }

    // --------------------[ Method: getCallStack() ]--------------------

    /**
     * Get the call stack.
     *
     * @return the call stack.
     */
    public static CallStack getCallStack() {
        return (CallStack) callStack.get();
    }

    private void logWorkflow(StackFrame frame, int type) {
        // The id returned here keys every parameter detail record written below.
        long workflowLogId = WorkflowExecutionLogger.log(
                "debug",
                (type == TYPE_END ? "Workflow Stop" :
                        (type == TYPE_START ? "Workflow Start" : "")),
                (type == TYPE_END
                        ? "End "
                        : (type == TYPE_START ? "Start " : ""))
                + (frame.getWorkflow().isLogicalOperation() ?
                        "logical operation: " : "workflow: ")
                + " '" + frame.getWorkflow().getName() + "'",
                this);

        // log formal parameters (input and output)
        DTOFactory dtos
                = new DTOFactoryImpl();
        Connection connection
                = ConnectionManager.getConnection();
        try {
            // Formal parameters are read on their own connection, which is always closed in the
            // finally block even when the query fails.
            Collection workflowFormalParams = dtos.getFormalParameterDto().findByWorkflowId(connection, frame.getWorkflow().getId());
            connection.commit();
            int iParameter = 0;
            Iterator iterFormalParam = workflowFormalParams.iterator();
            while (iterFormalParam.hasNext()) {
                FormalParameter formalParam = (FormalParameter) iterFormalParam.next();
                // Input parameters are logged on start and output parameters on end.
                if ((formalParam.isInput() && type == TYPE_START) || (formalParam.isOutput() && type == TYPE_END)) {
                    // Values are read from the current top frame, so callers must invoke this
                    // while the logged frame is still on top.
                    VariableValue wfParam = this.peek().getValue(formalParam.getName());
                    String[] values;
                    if (wfParam instanceof StringArrayValue) {
                        values = (String[]) ((StringArrayValue) wfParam).getValue();
                        if (values != null) {
                            // Each array element is logged under the same parameter index with its
                            // position i; iParameter advances per element.
                            for (int i = 0; values != null && i < values.length; i++) {
                                WorkflowExecutionLogger.logDetail(
                                        workflowLogId,
                                        iParameter++,
                                        i,
                                        formalParam.getName(),
                                        values[i],
                                        wfParam.isEncrypted());
                            }
                        } else {
                            // A null array is logged as the text "null" rather than being skipped.
                            WorkflowExecutionLogger.logDetail(
                                    workflowLogId,
                                    iParameter++,
                                    formalParam.getName(),
                                    "null",
                                    wfParam.isEncrypted());
                        }
                    } else {
                        // no array
                        if (wfParam != null) {
                            // A parameter with no value in the frame is skipped, while a present
                            // value that is null is logged as "null".
                            WorkflowExecutionLogger.logDetail(
                                    workflowLogId,
                                    iParameter++,
                                    formalParam.getName(),
                                    wfParam.getValue() == null ?
                                            "null" :
                                            wfParam.getValue().toString(),
                                    wfParam.isEncrypted());

                        }
                    }
                }
            }
        } catch (SQLException e) {
            // SQL failures are only logged, so a logging problem never stops the push or pop that
            // triggered it.
            log.error(e);
        } finally {
            ConnectionManager.closeConnection(connection);
        }

    }


}
