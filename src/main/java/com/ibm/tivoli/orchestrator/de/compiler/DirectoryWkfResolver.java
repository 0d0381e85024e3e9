/*
 * Workflow loader rooted at a directory. The constructor checks that the path is a directory and
 * passes its TC-INF/tc-driver.xml manifest to init with the connection. Workflow locations are
 * later opened as files relative to that directory.
 */
package com.ibm.tivoli.orchestrator.de.compiler;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.quasavio.kanaha.util.exception.KanahaIllegalArgumentException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.sql.Connection;

import org.jdom.JDOMException;

public class DirectoryWkfResolver extends AbstractWorkflowLoader {
	public static final String IBM_COPYRIGHT =
		"Licensed Materials - Property of IBM\n"
		+ "5724-F75\n"
		+ "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n"
		+ "All Rights Reserved\n"
		+ "US Government Users Restricted Rights -"
		+ "Use, duplication or \n"
		+ "disclosure restricted by GSA ADP Schedule "
		+ "Contract with IBM Corp.";

	private File driver;
	
	/**
	 * Constructor.
	 */
	public DirectoryWkfResolver(String workflowPath, Connection conn) {
		driver = new File(workflowPath);
		// A non-directory path is rejected before the manifest is touched.
		if (!driver.isDirectory()) {
			throw new KanahaIllegalArgumentException(DEErrorCode.COPDEX186EwlcTcdriverRootNotADirectory, workflowPath);
		}
		try {
			File tcinf = new File(
				workflowPath + File.separator + "TC-INF" + File.separator + "tc-driver.xml");
			// The reader is closed in finally even when init throws.
			Reader reader = new FileReader(tcinf);
			try {
				init(reader, conn);
			} finally {
				reader.close();
			}
		} catch (FileNotFoundException e) {
			throw new KanahaIllegalArgumentException(DEErrorCode.COPDEX184EwlcTcdriverMissingManifest, workflowPath, e);
		} catch (JDOMException e) {
			throw new KanahaIllegalArgumentException(DEErrorCode.COPDEX185EwlcInvalidManifest, workflowPath, e);
		} catch (IOException e) {
			throw new KanahaIllegalArgumentException(DEErrorCode.COPDEX185EwlcInvalidManifest, workflowPath, e);
		}

	}
    
	/**
	 * The location is resolved against the root directory, so workflows/a.wkf opens
	 * root/workflows/a.wkf. FileReader decodes with the platform default charset.
	 */
	public Reader getWorkflowReader(String location) throws IOException {
		File wkf = new File(driver, location);
		return new FileReader(wkf);
	}

}
