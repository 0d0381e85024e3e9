/*
 * Orders JDOM workflow elements by looking up each element's workflow name and handing the two
 * names to the inherited comparison built on the dependency map. The name is read through
 * WorkflowCompiler from the file given by the element's name attribute inside the tcdriver
 * directory.
 */
package com.ibm.tivoli.orchestrator.de.compiler;

import com.quasavio.kanaha.util.logging.TIOLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;

import org.jdom.Element;

public class WorkflowElementComparator extends WorkflowComparator
{
    public static final String IBM_COPYRIGHT =
	"Licensed Materials - Property of IBM\n" +
	"5724-F75\n" +
	"(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
	"All Rights Reserved\n" +
	"US Government Users Restricted Rights -Use, duplication or \n" +
	"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final TIOLogger log =
	TIOLogger.getTIOLogger(WorkflowElementComparator.class);

    private String tcdriver;

    public WorkflowElementComparator (DependencyMap deps, String tcdriver)
    {
        super(deps);
        this.tcdriver = tcdriver;
    }

    /**
     * Both arguments must be Elements, or the cast throws ClassCastException.
     */
    public int compare (Object wkf1, Object wkf2)
    {
	return super.compare(getWorkflowName((Element)wkf1), 
			     getWorkflowName((Element)wkf2));
    }

    private String getWorkflowName(Element element) {
	try {
	    // The name attribute is resolved against tcdriver, so x.wkf becomes tcdriver/x.wkf; if
	    // tcdriver is null, File uses the attribute alone as the path.
	    return WorkflowCompiler.getWorkflowName(
	       new File(tcdriver, element.getAttributeValue("name")));
	} catch (UnsupportedEncodingException e) {
	    log.error("Error getting workflow name from element: " +
		      element.getAttributeValue("name"), e);
	} catch (FileNotFoundException e) {
	    log.error("Error getting workflow name from element: " +
		      element.getAttributeValue("name"), e);
	}

	// On either read failure the error is logged and an empty name is compared, so sorting goes on
	// instead of failing.
	return "";
    }
}
