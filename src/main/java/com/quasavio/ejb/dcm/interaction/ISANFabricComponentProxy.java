/*
 * Declares zone requests on a SAN fabric device: create a zone from a list of members, add or
 * remove members of an existing zone by id, and remove the zone. Each returns an Integer and
 * throws DcmInteractionException on failure.
 */
package com.quasavio.ejb.dcm.interaction;

/**
 * This interface gives Java programmers access to deployment requests on the SANFabric component.
 */
public interface ISANFabricComponentProxy {
	public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of Examplesoft\n" + //$NON-NLS-1$
        "5724-F75\n" + //$NON-NLS-1$
        "(C) Copyright Examplesoft Ltd.  2003, 2004, 2005, 2006\n" + //$NON-NLS-1$ 
        "All Rights Reserved\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights -Use, duplication or \n" + //$NON-NLS-1$
        "disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$    	
	
	
	/**
	 * members uses the C-style array declarator, which gives the same type as String[] members.
	 */
	public Integer createZone(int deviceId, String zoneName, String members[]) throws DcmInteractionException;
	public Integer addZoneMembers(int deviceId, int zoneId, String members[]) throws DcmInteractionException;
	public Integer removeZoneMembers(int deviceId, int zoneId, String members[]) throws DcmInteractionException;
	public Integer removeZone(int deviceId, int zoneId) throws DcmInteractionException;
}
