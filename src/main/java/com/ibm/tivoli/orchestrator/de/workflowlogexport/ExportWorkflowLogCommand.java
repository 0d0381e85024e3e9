/*
 * Exports workflow execution log records from the database, driven by command-line options.
 * processArguments fills the instance fields that later steps read: workflowNameVec, requestId and
 * exportFilename. When a request id is given, it writes that request's output itself and returns
 * false. Otherwise exportToDocument passes the collected names to ExportWorkflowLog, which fills a
 * JDOM root element. writeDocumentToFile then serializes that element as pretty-printed UTF-8 XML
 * to exportFilename. A single-request export is written as XML when the file name ends in ".xml",
 * and as plain text lines otherwise.
 */
package com.ibm.tivoli.orchestrator.de.workflowlogexport;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.ibm.tivoli.orchestrator.de.dto.DTOFactory;
import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequest;
import com.ibm.tivoli.orchestrator.de.dto.Workflow;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionLog;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionLogDetail;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.ibm.tivoli.tpm.ql.QLErrorCode;
import com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager;
import com.quasavio.kanaha.util.logging.TIOLogger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * One instance holds the parsed options of a single run, so a new instance is needed for each
 * argument set.
 */
public class ExportWorkflowLogCommand {

	public static final String IBM_COPYRIGHT = 
		"Licensed Materials - Property of IBM\n" +
		"5724-F75\n" +
		"(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
		"All Rights Reserved\n" +
		"US Government Users Restricted Rights -Use, duplication or \n" +
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static TIOLogger 	log = TIOLogger.getLogger( ExportWorkflowLogCommand.class.getName() );
	
	public static final String EXPORT_FILENAME  = "workflowLogExport.xml";
	/**
	 * Root element name for both the workflow-name export and the single-request XML export.
	 */
	private static final String ROOT_ELEMENT_NAME = "workflow-execution-history";

	// Special file for listing the names of all workflows in this system.
	private static final String WORKFLOW_NAMES_FILENAME = "workflowNames.txt";

	private static final char NAME_OPTION        = 'n';
	private static final char REQUEST_OPTION     = 'r';
	public  static final char FILE_OPTION        = 'f';
	private static final char TIME_OPTION        = 't';
	private static final char INPUT_OPTION       = 'i';
	public  static final char WORKFLOW_OPTION    = 'w';
	
	/**
	 * processArguments counts how many of these letters were used and fails if more than one
	 * appears. The letters 'i', 'w' and 'f' are not listed, so they may be combined with any of
	 * these.
	 */
	private static final char[] MUTUAL_EXCLUSIVE_OPTIONS = {NAME_OPTION, REQUEST_OPTION, TIME_OPTION};
	
	/**
	 * One factory shared by every instance; it supplies the DTOs used for all database lookups.
	 */
	private static final DTOFactory dtos = new DTOFactoryImpl();
	
	/**
	 * Computed when the instance is created, from the "kanaha.logs" property or "user.dir".
	 * defaultExportFilename stays true until an -f option replaces this path.
	 */
	private String  exportFilename        = buildRequestOutputFilename(EXPORT_FILENAME);
	private boolean defaultExportFilename = true;
	private String  inputFilename         = null;
	
	/**
	 * Holds the names to export. The -n and -i options append to it, while -t and -w replace it
	 * and discard names gathered by earlier options.
	 */
	private Vector  workflowNameVec       = new Vector();
	private String  periodStartDate       = null; 
	private String  periodEndDate         = null;
	private String  requestId 			  = null;
	
	public static void main(String[] args) {
		int exitValue  = 0;
		// The connection is obtained before the try block, so the finally block closes it whether
		// the export succeeds or fails.
		Connection        context  = ConnectionManager.getConnection();
		
		try {
			// Construct the application.
			ExportWorkflowLogCommand command = 
				new ExportWorkflowLogCommand();
			command.execute(context, args);
			
			// The output path is logged only when it was not given with -f, since the user could
			// not otherwise know where the file went.
			if (command.defaultExportFilename) {
				log.infoMessage( DEErrorCode.COPDEX175IworkflowLogExportOutput, 
									command.exportFilename );
			}
		} catch (Exception e) {
			log.errorMessage(e);
			// Any exception, including parse and database failures wrapped in
			// WorkflowLogExportException, ends the process with status 1.
			exitValue = 1;
		} finally {
			ConnectionManager.closeConnection(context);
		}
		
		System.exit(exitValue);
	}

	
	protected void execute(Connection context, String[] args) throws WorkflowLogExportException {
		// Process the command line options.
		Document exportDocument = exportToDocument( context, args );
		// A null document means nothing remains to write: either usage was shown or a request
		// export was already written by processArguments.
		if (exportDocument != null) {
			writeDocumentToFile(exportDocument);
		}

	}
	
	public Document exportToDocument(Connection context, String[] args) throws WorkflowLogExportException {
		Document exportDocument = null;
		if ( processArguments( context, args ))
		{	// Create a XML document to store the workflow log
		 	// data from the database.
		 	Element rootElement = new Element( ROOT_ELEMENT_NAME );
			exportDocument = new Document( rootElement );
			
			// Retrieve log data from database and add it to the XML document.
			ExportWorkflowLog exportLog = new ExportWorkflowLog( dtos, context );
			String[] workflowNames = getWorkflowNamesFromVector();
			// Reached when only options such as -f or -i were given without any names; for example
			// "-f out.xml" alone triggers this error.
			if (workflowNames == null || workflowNames.length == 0) {
				throw new WorkflowLogExportException( DEErrorCode.COPDEX119EnoWorkflowToExport );
			}
			exportLog.export( rootElement, workflowNames );
		}
		return  exportDocument;
	}

	
	private boolean processArguments(Connection context, String[] args) throws WorkflowLogExportException {
		String options = "";
		for (int i = 0; i < args.length; i++) {
			if (args[i] != null) {
				// Get first option on the command line as a single character
				String parameter = args[i].trim();
				char optionPrefix = parameter.charAt(0);
				
				// Every option must be exactly two characters starting with '-'. For example, "-n"
				// is accepted, while "-name" or "n" is rejected.
				if ((parameter.length() != 2) || (optionPrefix != '-')) {
					throw new WorkflowLogExportException( DEErrorCode.COPDEX094EinvalidCommandOption, parameter );
				}

				// Decode the option.
				char   option      = parameter.charAt(1);
				
				// Get the argument(s) of the option, if there are any.
				String optionValue = null;
				// Every option, -w included, consumes the next argument as its value. If an option
				// is the last argument, usage is logged and false is returned, so "-w" alone
				// prints usage while "-w x" exports all workflows.
				if (i < args.length - 1) {
					optionValue = args[++i];
					optionValue = optionValue.trim();
				} else {
					// No more parameter, but we expected; show option help:
					log.infoMessage(DEErrorCode.COPDEX174IusageWorkflowLogExport, new String[] {""+NAME_OPTION, ""+REQUEST_OPTION, 
																								""+FILE_OPTION, ""+INPUT_OPTION,
																								exportFilename});
					return false;

				}
				
				// Letters accumulate in order of use; for example, "-n a -t x,y" yields "nt",
				// which the mutual exclusion check later rejects.
				options = options + option;
				// Take action depending on type of option.
				switch (option) {
					case TIME_OPTION:
						// The value must be "start,end" and is split at the first comma. Each part
						// is later parsed with the pattern yyyy.MM.dd, so a value without a comma
						// fails here.
						int index = optionValue.indexOf(",");
						
						if (index < 0) {
							throw new WorkflowLogExportException( DEErrorCode.COPDEX094EinvalidCommandOption, parameter );
						}
						periodStartDate = optionValue.substring(0, index);
						periodEndDate   = optionValue.substring(index+1);
						// Replaces the vector, so any names read earlier through -i are lost.
						workflowNameVec = retrieveWorkflowsExecutedInTimeFrame( context, periodStartDate, periodEndDate );
						if (workflowNameVec.size() == 0) {
							throw new WorkflowLogExportException( DEErrorCode.COPDEX119EnoWorkflowToExport );
						}
						break;
					
					case INPUT_OPTION:
						inputFilename = optionValue;
						
						// Read in the workflow names from an input file.
						readWorkflowNamesFromInputFile( workflowNameVec, inputFilename );
						break;
						
					case WORKFLOW_OPTION:
						// All workflow names should be exported. 
						// Get all workflow names from the database  and dump it to a file.
						workflowNameVec = retrieveAllWorkflowNames( context );
						break;
						
					case NAME_OPTION:
						// Only the log records of one workflow should be exported.
						// Store the name for further processing.
						String workflowName = optionValue;
						// -n may be repeated to export several workflows; the exclusion check
						// counts the letter only once.
						workflowNameVec.add( workflowName );
						break;
					case REQUEST_OPTION:
						requestId = optionValue;
						break;
						
					case FILE_OPTION:
						// We got a name for the output file.
						if (optionValue != null) {
							exportFilename = optionValue;
							defaultExportFilename = false;
						}
						break;
						
					default:
						throw new WorkflowLogExportException( DEErrorCode.COPDEX094EinvalidCommandOption, parameter );
				}
			}
		}
		// An empty options string means there were no arguments or every argument was null.
		if (options.equals("")) {
			log.infoMessage(DEErrorCode.COPDEX174IusageWorkflowLogExport, new String[] {""+NAME_OPTION, ""+REQUEST_OPTION, 
																						""+FILE_OPTION, ""+INPUT_OPTION,
																						exportFilename});
			return false;
		}
		// The check runs only after the loop, so the database queries triggered by -t or -w have
		// already run when it fails.
		checkForMutualExclusiveOptions( options);
		if (requestId != null) {
			// Runs after the whole loop, so an -f value takes effect regardless of whether it came
			// before or after -r.
			retrieveByRequestId(context, requestId, exportFilename);
			return false;
		} else {
			return true;
		}
	}
	
	private void checkForMutualExclusiveOptions( String options ) throws WorkflowLogExportException {
		int condition = 0;
		for (int i=0; i<MUTUAL_EXCLUSIVE_OPTIONS.length; i++) {
			if (options.indexOf(MUTUAL_EXCLUSIVE_OPTIONS[i]) > -1) {
				condition++;
			}
		}
		// A count above one means two of -n, -r and -t were combined.
		if (condition > 1) {
			throw new WorkflowLogExportException( DEErrorCode.COPDEX147EmutuallyExclusiveCommandOptions, 
			                                      new String[] {""+NAME_OPTION, ""+REQUEST_OPTION, ""+TIME_OPTION} );
		}
		return;
	}
	
	/**
	 * Constructs the fully qualified name of an output file, as follows:
	 * <ul>
	 *   <li>Get directory for logs, interpolate by the operating
	 *      system's directory separator and append the given file name.
	 *   <li>If no directory is specified, the directory identified 
	 *      by the System property 'user.dir' is used.
	 * </ul>
	 * @return  the fully qualified file name
	 */
	private String buildRequestOutputFilename(String fileName) {
		// Get the directory for logging output.
		String logs = System.getProperty("kanaha.logs"); 

		// Determine the fully qualified file name.
		if ((null == logs) || (0 == logs.length())){
			// An empty property is treated like a missing one, so the file falls back to the
			// working directory.
			return System.getProperty("user.dir") + File.separator + fileName;
		} else {
			return logs + File.separator + fileName;
		}
	}
	
	private long validateRequestId(String stringReqId) throws WorkflowLogExportException {
		long requestId = 0;
		try {
            requestId = Long.parseLong(stringReqId);
        } catch (NumberFormatException e) {
        	throw new WorkflowLogExportException( DEErrorCode.COPDEX148EinvalidRequestId , stringReqId, e);
        }
        // Rejects input that parseLong accepts but that does not round-trip to the same text. For
        // example, "007" parses to 7, and "7" differs from "007".
        if ( !stringReqId.equals(""+requestId) ) {
        	throw new WorkflowLogExportException( DEErrorCode.COPDEX148EinvalidRequestId , stringReqId );
        }
        return requestId;
		
	}
	
	private void extractRequestTrace(Connection context, BufferedWriter out, long requestId) throws WorkflowLogExportException {
		
		Collection wfLogs, wfLogsDetails;
		String sb = null;
		try {
			wfLogs = dtos.getWorkflowExecutionLogDto().findByDeploymentRequestId(context, requestId);
			Iterator iterWfLogs = wfLogs.iterator();
			while (iterWfLogs.hasNext() ) {
				// iterate in the trace
				WorkflowExecutionLog wfLog = (WorkflowExecutionLog) iterWfLogs.next();
				// Each log record becomes one line: the time, request id, log id, text, then " | "
				// and the workflow name. The record's details are appended to the same line.
				sb="" +wfLog.getDatetime()+" "+wfLog.getDeploymentRequestId()+" "+wfLog.getId()+" "+wfLog.getText()+" | "+wfLog.getWorkflowName();

				wfLogsDetails = dtos.getWorkflowExecutionLogDetailDto().findByWorkflowExecutionLogId(context, wfLog.getId());
				Iterator iterWfLogsDetail = wfLogsDetails.iterator();
				while (iterWfLogsDetail.hasNext()) {
					// iterate on the trace details
					WorkflowExecutionLogDetail wfLogsDetail = (WorkflowExecutionLogDetail)iterWfLogsDetail.next();
					// Encrypted detail values are masked with asterisks, and a null value is
					// written as the word NULL.
					if ( !wfLogsDetail.isEncrypted() )
					    sb += " | "+ wfLogsDetail.getName() + 
					        "=" + ((wfLogsDetail.getValue()==null)?"NULL":wfLogsDetail.getValue()); 
					else
						sb += " | "+ wfLogsDetail.getName() + "=*********";
				}
				out.write(sb);
				out.newLine();
			}
		} catch (SQLException sqle) {
			throw new WorkflowLogExportException( DEErrorCode.COPDEX118EerrorExportWorkflowLog,
					sqle.getMessage(), sqle );
		} catch (IOException e) {
			throw new WorkflowLogExportException( DEErrorCode.COPDEX118EerrorExportWorkflowLog, e.getMessage(), e );
		} 
	}


	private void retrieveByRequestId(Connection context,
			String stringReqId, String requestFilename) throws WorkflowLogExportException {
		
		long requestId = validateRequestId(stringReqId);
		// The extension check ignores case, so "Trace.XML" also produces XML while "trace.log"
		// produces plain text.
		if (requestFilename.toLowerCase().endsWith(".xml")) {
			exportXmlRequestId(context, requestId);		
		} else {
			exportLogRequestId(context, requestId);
		}
	}


	private void exportXmlRequestId(Connection context, long requestId) throws WorkflowLogExportException {
		// Create a XML document to store the workflow log
		// data from the database.
		Document exportDocument = exportXmlRequestIdToDocument(context, requestId);
		if (exportDocument != null) {
			writeDocumentToFile(exportDocument);
		}
	}


	/**
	 * Public entry point that builds the XML for one request without parsing arguments or writing
	 * a file.
	 */
	public Document exportXmlRequestIdToDocument(Connection context, long requestId)
			throws WorkflowLogExportException {
		Element rootElement = new Element( ROOT_ELEMENT_NAME );
		// Create a XML document to store the workflow log
		// data from the database.
		Document exportDocument = new Document( rootElement );
		
		// Retrieve log data from database and add it to the XML document.
		ExportWorkflowLog exportLog = new ExportWorkflowLog( dtos, context );
		exportLog.export( rootElement, requestId );
		return exportDocument;
	}


	// Writes the request and its trace as plain text lines to the export file.
	private void exportLogRequestId(Connection context, long requestId) throws WorkflowLogExportException {
		BufferedWriter out = null;
		try {
			DeploymentRequest request = dtos.getDeploymentRequestDto().findByPrimaryKey(context, false, requestId);
			// The request is looked up before the file is opened, so an unknown id produces an
			// error without creating an empty output file.
			if ( request == null ) {
            	throw new WorkflowLogExportException( DEErrorCode.COPDEX046EwiNoSuchDeploymentRequestId , requestId+"");
			}
			// FileWriter uses the platform default encoding, unlike the XML export, which writes
			// UTF-8.
			out = new BufferedWriter( new FileWriter(exportFilename) );
			out.write(""+request.getCreateDatetime()+" "+request.getId()+" "+request.getWorkflowName() + " " 
			        + request.getCreateUserName()+" " + request.getErrorCode() + " | " 
			        + request.getErrorMessage()+" | "+request.getErrorDetail());
			out.newLine();
			
			extractRequestTrace(context, out, requestId);
		} catch (SQLException sqle) {
			throw new WorkflowLogExportException( DEErrorCode.COPDEX118EerrorExportWorkflowLog,
					sqle.getMessage(), sqle );
		} catch (IOException e) {
			throw new WorkflowLogExportException( DEErrorCode.COPDEX118EerrorExportWorkflowLog, e.getMessage(), e );
		} finally {
            // Closing happens in finally even when the export fails; a failure to close is only
            // logged, so it does not hide the original exception.
            if (out != null) try {out.close();} catch (IOException e) {log.error(e);}
		}
	}
	
    

	/**
	 * Returns null rather than an empty array when no names were collected; exportToDocument
	 * treats both cases as an error.
	 */
	private String[] getWorkflowNamesFromVector() {
		String[] rc = null;
		if ( ! workflowNameVec.isEmpty() ) {
			int size = workflowNameVec.size();
			rc = new String[size];
			int      i = 0;
			Iterator iterNames = workflowNameVec.iterator();
			while ( iterNames.hasNext() ) {
				String name = (String)iterNames.next();
				rc[i] = name;
				i++;
			}
		}
		
		return rc;
	}


	private void readWorkflowNamesFromInputFile(Vector workflowNameVec, String filename) throws WorkflowLogExportException {
		File inputFile = new File(filename);
		// First tries the name as given, resolved against the process working directory, then
		// tries it joined to "user.dir". The file must exist at one of these paths.
		if (!inputFile.exists()) {
			String currentDir = System.getProperty("user.dir");
			inputFile = new File( currentDir + File.separator + filename);
			if (!inputFile.exists()) {
				throw new WorkflowLogExportException( QLErrorCode.COPQLX019EdcmqeCannotFindInputFile,
						filename );
			}
		}
		
		FileReader fileReader = null;
		try {
			fileReader   = new FileReader(inputFile);
		} catch (FileNotFoundException fnfe) {
			throw new WorkflowLogExportException( QLErrorCode.COPQLX019EdcmqeCannotFindInputFile,
					filename, fnfe );
		}
		
		BufferedReader buffer = new BufferedReader(fileReader);
		try {
			String readLine = buffer.readLine();
			boolean isEmpty = true;
			while (readLine != null) {
				// Lines are trimmed and blank ones skipped. Duplicate names are kept and added
				// once per occurrence.
				String line = readLine.trim();
				if (line.length() > 0) {
					workflowNameVec.add( line );
					isEmpty = false;
				}
				readLine = buffer.readLine();
			}
			// A file holding only blank lines counts as empty and is rejected.
			if (isEmpty) {
				throw new WorkflowLogExportException( QLErrorCode.COPQLX020EdcmqeInputFileEmpty, filename );
			}
		} catch (IOException ioe) {
			throw new WorkflowLogExportException( DEErrorCode.COPDEX117EerrorReadingInputFile,
					inputFile.getName(), ioe );
		}
	}
	
	private void writeDocumentToFile(Document document) throws WorkflowLogExportException {
		// Serialize the XML data structure to disk as XML.
		XMLOutputter serializer = new XMLOutputter();
		// Pretty format indents nested elements so the export is readable by hand.
		Format       format     = Format.getPrettyFormat();
		serializer.setFormat(format);
		
		try {
			FileOutputStream    fileOutStream   = new FileOutputStream(exportFilename);
			// The writer encodes the output as UTF-8 regardless of the platform default.
			OutputStreamWriter  outStreamWriter = new OutputStreamWriter(fileOutStream, "UTF-8");
			serializer.output( document, outStreamWriter );
		} catch (IOException ioe) {
			throw new WorkflowLogExportException( DEErrorCode.COPDEX093EinvalidFilenameForExport,
					exportFilename, ioe );
		}
	}
	
	/**
	 * This method retrieves all workflow names and writes them to a file.
	 *
	 * @param con   the database connection
	 * @return      the workflow names vector
	 * @throws WorkflowLogExportException  if there is an SQL or I/O exception
	 */
	private Vector retrieveAllWorkflowNames(Connection con) throws WorkflowLogExportException {
		// The names file always goes to the working directory, not the "kanaha.logs" directory,
		// and each -w run overwrites it.
		String filename = System.getProperty("user.dir") + File.separator + WORKFLOW_NAMES_FILENAME;
		
		Vector workflowNames = new Vector();

		BufferedWriter out = null;
		try {
			Collection workflows = dtos.getWorkflowDto().findAll(con);
			Iterator iterWorkflows = workflows.iterator();

			out = new BufferedWriter( new FileWriter(filename) );

			while( iterWorkflows.hasNext() ) {
				Workflow workflow = (Workflow)iterWorkflows.next();
				// Each name is written on its own line using the platform line separator, so the
				// file can be fed back in through -i.
				out.write(workflow.getName() + System.getProperty("line.separator"));
				workflowNames.add(workflow.getName());
			}
		} catch (SQLException sqle) {
			throw new WorkflowLogExportException( DEErrorCode.COPDEX118EerrorExportWorkflowLog,
					sqle.getMessage(), sqle );
		} catch (IOException e) {
			throw new WorkflowLogExportException( DEErrorCode.COPDEX118EerrorExportWorkflowLog, e.getMessage(), e );
		} finally {
            if (out != null) try {out.close();} catch (IOException e) {log.error(e);}
		}

		return workflowNames;
	}

	private Vector retrieveWorkflowsExecutedInTimeFrame(Connection context, String periodStartDate, String periodEndDate) 
	throws WorkflowLogExportException {
		Vector workflowNames = new Vector();
		try {
			// Both bounds use the pattern yyyy.MM.dd; text that does not match raises
			// ParseException, which is wrapped into the export error.
			DateFormat formatter  = new SimpleDateFormat("yyyy.MM.dd"); 
			Date       startDate  = formatter.parse( periodStartDate );
			Date       endDate    = formatter.parse( periodEndDate );
			Collection requests   = dtos.getDeploymentRequestDto().findByPeriod( context, startDate, endDate );
			Iterator iterRequests = requests.iterator();
			while (iterRequests.hasNext()) {
				DeploymentRequest request = (DeploymentRequest)iterRequests.next();
				// One entry is added per request, so a workflow that ran several times in the
				// period appears several times in the vector.
				workflowNames.add( request.getWorkflowName() );
			}
			return workflowNames;
		} catch (SQLException sqle) {
			throw new WorkflowLogExportException( DEErrorCode.COPDEX118EerrorExportWorkflowLog,
					sqle.getMessage(), sqle );
		} catch (ParseException e) {
			throw new WorkflowLogExportException( DEErrorCode.COPDEX118EerrorExportWorkflowLog, e.getMessage(), e );
		} 
	}
}
