/*
 * Builds the JDOM export of workflow execution history. Each public export picks deployment
 * requests, either by workflow names or by one request id, and hands each to exportRequest. That
 * method adds a deployment-request element with attributes and error texts, then one log element
 * per execution log record, with details from the inherited exportWorkflowLogDetailsByLogId. Null
 * values are left out, and each written value passes through XMLHelper.encode. SQL errors become
 * WorkflowLogExportException with the export error code.
 */
package com.ibm.tivoli.orchestrator.de.workflowlogexport;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.ibm.tivoli.orchestrator.de.dto.DTOFactory;
import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequest;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionLog;
import com.ibm.tivoli.tpm.common.xml.XMLHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.jdom.Element;

/**
 * Adds the execution history of deployment requests to a '&lt;workflow-execution-history&gt;'
 * element: one '&lt;deployment-request&gt;' element per request, holding its error texts and one
 * '&lt;log&gt;' element per log record, each with its '&lt;log-details&gt;'.
 */
public class ExportWorkflowLog extends ExportWorkflowLogDetails {

	/**
	 * Keeps milliseconds. The time is printed in the default time zone of the running JVM.
	 */
	private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

	public ExportWorkflowLog(DTOFactory dtoFactory, Connection theContext) {
		super(dtoFactory, theContext);
	}

	/**
	 * Exports every request of each named workflow; a name given more than once is exported once.
	 * A name with neither a workflow nor a request is invalid.
	 */
	public void export(Element root, String[] workflowNames) throws WorkflowLogExportException {
		// Holds the names already handled; for {"a", "b", "a"}, the requests of "a" are exported
		// once.
		Set exported = new HashSet();
		try {
			for (int i = 0; i < workflowNames.length; i++) {
				String name = workflowNames[i];
				if (!exported.add(name)) {
					continue;
				}
				Collection requests = dtos.getDeploymentRequestDto().findByWorkflowName(context, name);
				// A name with no requests is accepted when the workflow exists. It then adds
				// nothing.
				if (requests.isEmpty() && dtos.getWorkflowDto().findByName(context, name) == null) {
					throw new WorkflowLogExportException(DEErrorCode.COPDEX092EinvalidWorkflowNameForExport, name);
				}
				Iterator iterRequests = requests.iterator();
				while (iterRequests.hasNext()) {
					exportRequest(root, (DeploymentRequest) iterRequests.next());
				}
			}
		} catch (SQLException sqle) {
			// An SQL error stops the export part way. Elements already added for earlier names
			// stay under root.
			throw new WorkflowLogExportException(DEErrorCode.COPDEX118EerrorExportWorkflowLog,
					sqle.getMessage(), sqle);
		}
	}

	public void export(Element root, long requestId) throws WorkflowLogExportException {
		DeploymentRequest request;
		try {
			request = dtos.getDeploymentRequestDto().findByPrimaryKey(context, requestId);
		} catch (SQLException sqle) {
			throw new WorkflowLogExportException(DEErrorCode.COPDEX118EerrorExportWorkflowLog,
					sqle.getMessage(), sqle);
		}
		// An unknown id is reported with the id itself as the message text.
		if (request == null) {
			throw new WorkflowLogExportException(DEErrorCode.COPDEX046EwiNoSuchDeploymentRequestId, requestId + "");
		}
		exportRequest(root, request);
	}

	private void exportRequest(Element root, DeploymentRequest request) throws WorkflowLogExportException {
		// The request element joins root only after all its logs, so a failure while reading logs
		// leaves no partial request under root.
		Element requestElement = new Element("deployment-request");
		setAttribute(requestElement, "id", String.valueOf(request.getId()));
		setAttribute(requestElement, "workflow-name", request.getWorkflowName());
		setAttribute(requestElement, "status", request.getStatus());
		setAttribute(requestElement, "create-datetime", format(request.getCreateDatetime()));
		setAttribute(requestElement, "create-user", request.getCreateUserName());
		setAttribute(requestElement, "error-code", request.getErrorCode());
		addText(requestElement, "error-message", request.getErrorMessage());
		addText(requestElement, "error-detail", request.getErrorDetail());

		Collection logs;
		try {
			logs = dtos.getWorkflowExecutionLogDto().findByDeploymentRequestId(context, request.getId());
		} catch (SQLException sqle) {
			throw new WorkflowLogExportException(DEErrorCode.COPDEX118EerrorExportWorkflowLog,
					sqle.getMessage(), sqle);
		}
		Iterator iterLogs = logs.iterator();
		while (iterLogs.hasNext()) {
			WorkflowExecutionLog log = (WorkflowExecutionLog) iterLogs.next();
			Element logElement = new Element("log");
			setAttribute(logElement, "id", String.valueOf(log.getId()));
			setAttribute(logElement, "position", String.valueOf(log.getPosition()));
			setAttribute(logElement, "datetime", format(log.getDatetime()));
			setAttribute(logElement, "workflow-name", log.getWorkflowName());
			setAttribute(logElement, "call-stack-level", String.valueOf(log.getCallStackLevel()));
			setAttribute(logElement, "log-level", log.getLogLevel());
			setAttribute(logElement, "record-type", log.getRecordType());
			addText(logElement, "text", log.getText());
			// Details are added under this log element before it joins the request element.
			exportWorkflowLogDetailsByLogId(logElement, log.getId());
			requestElement.addContent(logElement);
		}
		root.addContent(requestElement);
	}

	private static String format(Date date) {
		// A new formatter per call means none is shared between threads. A null date gives null,
		// which setAttribute then leaves out.
		return date == null ? null : new SimpleDateFormat(DATE_FORMAT).format(date);
	}

	// A null value leaves the attribute out.
	private static void setAttribute(Element element, String name, String value) {
		if (value != null) {
			element.setAttribute(name, XMLHelper.encode(value));
		}
	}

	// A null text leaves the child out.
	private static void addText(Element element, String name, String text) {
		if (text != null) {
			element.addContent(new Element(name).addContent(XMLHelper.encode(text)));
		}
	}
}
