/*
 * Base class for the DAO beans in this package: each instance creates its own DTOFactoryImpl, and
 * subclasses reach it through the protected dtos field.
 */
package com.ibm.tivoli.orchestrator.de.dao;

import com.ibm.tivoli.orchestrator.de.dto.DTOFactory;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;

class BaseDAO
{
	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Each DAO instance has its own factory, and subclasses get every DTO finder through this
	 * field.
	 */
	protected DTOFactory dtos = new DTOFactoryImpl();	
}
