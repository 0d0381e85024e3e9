/*
 * Finds device models whose workflows, taken together, implement every logical operation in a
 * requested list. The public finder scans all device models and, for each one, loads its workflows
 * through the DTO factory and hands them to the private matching check.
 */
package com.ibm.tivoli.orchestrator.de.dto;

import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.quasavio.kanaha.datacentermodel.DataCenterSystemException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class DeviceModel extends com.quasavio.kanaha.datacentermodel.DeviceModel {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";	  
	/**
	 * Builds a new list from findAll(conn), so each device model costs one extra workflow query; a
	 * SQLException from either query is rethrown as a DataCenterSystemException.
	 */
	public static Collection findByImplementLDOs(Connection conn,List ldos){
		List result=new ArrayList();
		DTOFactory dtos = new DTOFactoryImpl();
		try {
			Collection deviceModels=findAll(conn);
			Iterator deviceModelsIter=deviceModels.iterator();
			while(deviceModelsIter.hasNext()){
				com.quasavio.kanaha.datacentermodel.DeviceModel device=(com.quasavio.kanaha.datacentermodel.DeviceModel) deviceModelsIter.next();
				Collection wkfs=dtos.getWorkflowDto().findByDeviceModelId(conn,device.getId());
				if(implementsAll(wkfs,ldos))
					result.add(device);
			}
			return result;
		} catch (SQLException e) {
			throw new DataCenterSystemException(e);
		}		
	}
	
	/**
	 * Works on a copy so the caller's list is left unchanged; with an empty ldos list the loop
	 * never runs and the method returns true, so every device model matches.
	 */
	private static boolean implementsAll(Collection wkfs,List ldos){
		List list=new ArrayList();
		list.addAll(ldos);
		Iterator wkfIter=wkfs.iterator();
		// Stops as soon as the copy is empty, skipping the remaining workflows.
		while(list.size()>0&&wkfIter.hasNext()){
			Workflow workflow=(Workflow) wkfIter.next();
			list.remove(workflow.getImplementsLogicalOperation());
		}
		return (list.size()==0);
	}
}
