package com.ibm.tivoli.orchestrator.de.workflowlogexport;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.ibm.tivoli.orchestrator.de.dto.DTOFactory;
import com.ibm.tivoli.orchestrator.de.dto.WorkflowExecutionLogDetail;
import com.ibm.tivoli.tpm.common.xml.XMLHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;

import org.jdom.Element;

/**
 * Adds log-details child elements to a log element, using the DTO factory and connection supplied
 * by the caller.
 */
public class ExportWorkflowLogDetails {

	public static final String IBM_COPYRIGHT = 
		"Licensed Materials - Property of IBM\n" +
		"5724-F75\n" +
		"(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
		"All Rights Reserved\n" +
		"US Government Users Restricted Rights -Use, duplication or \n" +
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected final DTOFactory dtos;
	protected final Connection context;

	public ExportWorkflowLogDetails(DTOFactory dtoFactory, Connection theContext) {
		this.dtos = dtoFactory;
		this.context = theContext;
	}

	   /**
	    * This method retrieves the details of the given workflow execution log entry 
	    * and creates an '&lt;log-details&gt;' XML element for each result that has 
	    * been retrieved if any are found. The given element gets the previously created XML elements 
	    * appended. The result is the new given JDOM element '&lt;log&gt;' with a (possibly empty) 
	    * sequence of further XML elements '&lt;log-details&gt;' as children.
	    *
	    * @param element 
	    *           the JDOM '&lt;log&gt;' element.
	    * @param logId
	    *           the ID of the workflow execution log entry that should be retrieved
	    * @throws WorkflowLogExportException 
	    *           if a database related exception occurs
	    */
		public Element exportWorkflowLogDetailsByLogId(Element element, long logId) throws WorkflowLogExportException {
			// A null element gives null back without querying the database.
			if (element == null) {
				return null;
			}
			
			Collection details = null;
			try {
				details = dtos.getWorkflowExecutionLogDetailDto().findByWorkflowExecutionLogId( context, logId );
	        } catch (SQLException sqle) {
	        	throw new WorkflowLogExportException( DEErrorCode.COPDEX118EerrorExportWorkflowLog,
						sqle.getLocalizedMessage(), sqle );
	        }
	        
	        // An empty or null result leaves the element unchanged.
	        if ( (details != null) && !details.isEmpty() ) {
	        	return this.exportWorkflowLogDetails(element, details);
	        }
	        else {
				return element;
	        }
	    }

	   /**
	    * This method creates an '&lt;log-details&gt;' XML element for each of the given 
	    * workflow execution log details. The given element gets the created XML elements 
	    * appended. The result is the given JDOM element '&lt;log&gt;' with a (possibly empty) 
	    * sequence of further XML elements '&lt;log-details&gt;' as children.
	    * Values of encrypted details are masked.
	    *
	    * @param element 
	    *           the JDOM '&lt;log&gt;' element.
	    * @param details
	    *           the collection of {@link WorkflowExecutionLogDetail} instances to export
	    */
		protected Element exportWorkflowLogDetails(Element element, Collection details) 
		{ 
			if (element == null){
				return null;
			}  
			if ( (details != null) && !details.isEmpty() ) {
				int      position;
				String   detailName;
				String   detailValue;
				Element  detailsElement = null;

		        Iterator iterDetails = details.iterator();
		        while (iterDetails.hasNext()) {
			    	WorkflowExecutionLogDetail detail = 
		        		(WorkflowExecutionLogDetail)iterDetails.next();
					position    = detail.getPosition();
					detailName  = detail.getName();
					// Encrypted values are always replaced by a fixed mask, so secrets never reach
					// the XML.
					detailValue = (detail.isEncrypted() ? "*********" : detail.getValue());
					
				    detailsElement = new Element("log-details");
				    
				    // Every detail gets position and name attributes; text content is added only
				    // when the value is not null, so a null value and an empty value can be told
				    // apart.
				    detailsElement.setAttribute("position", String.valueOf(position));
				    detailsElement.setAttribute("name", detailName);
				    if (detailValue != null) {
				    	// The value goes through XMLHelper.encode before it is added as text
				    	// content.
				    	detailsElement.addContent(XMLHelper.encode(detailValue));
				    }
				    
				    // Create a new log detail child
					element.addContent(detailsElement);
				}
		        return element;
			}
			else {
				return element;
			}
		}
}
