package com.quasavio.kanaha.de;

import com.ibm.tivoli.orchestrator.de.dto.Workflow;
import com.ibm.tivoli.orchestrator.de.engine.WorkflowSourceCodePosition;
import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaApplicationException;
import com.quasavio.kanaha.util.exception.KanahaSystemException;

import java.util.Iterator;
import java.util.Stack;

public class DeploymentException extends KanahaSystemException {

	public DeploymentException(ErrorCode errorCode) {
		super(errorCode);
	}

	public DeploymentException(ErrorCode errorCode, String messageParam) {
		super(errorCode, messageParam);
	}

	public DeploymentException(ErrorCode errorCode, String messageParam,
			Throwable nestedException) {
		super(errorCode, messageParam, nestedException);
	}

	public DeploymentException(ErrorCode errorCode, String[] messageParams) {
		super(errorCode, messageParams);
	}

	public DeploymentException(ErrorCode errorCode, String[] messageParams,
			Throwable nestedException) {
		super(errorCode, messageParams, nestedException);
	}

	public DeploymentException(ErrorCode errorCode, Throwable nestedException) {
		super(errorCode, nestedException);
	}

	public DeploymentException(KanahaApplicationException nestedException) {
		super(nestedException);
	}

	public DeploymentException(KanahaSystemException nestedException) {
		super(nestedException);
	}

	/**
	 * Workflow frames collected while the exception passes up through nested workflows.
	 */
	private Stack wkfTrace = new Stack();

	static class Trace {
		Workflow workflow;
		WorkflowSourceCodePosition pos;

		Trace(Workflow workflow, WorkflowSourceCodePosition pos) {
			this.workflow = workflow;
			this.pos = pos;
		}
	}

	/**
	 * Records a workflow frame only when it differs from the top entry, so repeated calls from the
	 * same workflow keep the first position reported; the same workflow can still reappear after
	 * another one.
	 */
	public void addTrace(Workflow workflow, WorkflowSourceCodePosition pos) {
		if (wkfTrace.isEmpty()
				|| ((Trace)wkfTrace.peek()).workflow != workflow)
				wkfTrace.push(new Trace(workflow, pos));
	}

	/**
	 * Lists frames oldest first, one per line; every line after the first is indented by a tab.
	 * Returns an empty string when no trace was added.
	 */
	public String getWkfTrace() {
		String result = "";//$NON-NLS-1$
		Iterator iter = wkfTrace.iterator();
		while (iter.hasNext()) {
			Trace trace = (Trace)iter.next();
			if (result.length() == 0) {
				result = trace.workflow.getName() + "(line:" + trace.pos.line + ", column:" + trace.pos.column + ")\n";//$NON-NLS-1$//$NON-NLS-2$
			} else {
				result += "\t" + trace.workflow.getName() + "(line:" + trace.pos.line + ", column:" + trace.pos.column + ")\n";//$NON-NLS-1$//$NON-NLS-2$
			}
		}
		return result;
	}

	protected static final int UNKNOWN_SOURCE_LINE = 0;

	protected static final int UNKNOWN_SOURCE_COLUMN = 0;

	// The workflow source position (0 means unknown)
	private int sourceLine = UNKNOWN_SOURCE_LINE;
	/**
	 * @return the line in the source workflow where this exception occurs, 0 if there is no source
	 *         line
	 */
	public int getSourceLine() {
		return sourceLine;
	}

	private int sourceColumn = UNKNOWN_SOURCE_COLUMN;
	/**
	 * @return the column (in the source workflow) where this exception occurs, 0 if there is no
	 *         source column
	 */
	public int getSourceColumn() {
		return sourceColumn;
	}

	/**
	 * @param sourceLine source line in the source workflow
	 * @param sourceColumn source column in the source workflow
	 */
	public void setSourcePosition(int sourceLine, int sourceColumn) {
		this.sourceLine = sourceLine;
		this.sourceColumn = sourceColumn;
	}
	
	/**
	 * @return true if the exception knows its position in the source workflow
	 */
	public boolean hasSourcePosition() {
		return (this.sourceLine != UNKNOWN_SOURCE_LINE);
	}
}
