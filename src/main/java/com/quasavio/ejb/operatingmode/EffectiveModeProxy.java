/*
 * Works out an object's effective mode and changes the flags and stored values it comes from. An
 * object is IGNORED when its resource broker ignored flag is set. Otherwise it is FAILURE when it
 * can fail and has failed. Otherwise it gets an operating mode resolved through server, cluster,
 * application and finally the global KANAHA object. Explicit operating modes are stored as a
 * DcmObjectProperty named PROPERTY_NAME under the resource broker component. All methods use the
 * connection the caller passes in, and the setters check the object's type and the new value and
 * write only when the value changes.
 */
package com.quasavio.ejb.operatingmode;

import com.ibm.tivoli.orchestrator.resource.ObjectStateException;
import com.ibm.tivoli.tpm.networking.base.model.NetworkInterface;
import com.ibm.tivoli.tpm.networking.base.model.Nic;
import com.ibm.tivoli.tpm.networking.model.LoadBalancer;
import com.ibm.tivoli.tpm.networking.model.Router;
import com.ibm.tivoli.tpm.networking.model.Switch;
import com.ibm.tivoli.tpm.storage.model.FcPort;
import com.ibm.tivoli.tpm.storage.model.FcSwitch;
import com.ibm.tivoli.tpm.storage.model.SanFrame;
import com.quasavio.kanaha.datacentermodel.Application;
import com.quasavio.kanaha.datacentermodel.BootServer;
import com.quasavio.kanaha.datacentermodel.Cluster;
import com.quasavio.kanaha.datacentermodel.DataCenterSystemException;
import com.quasavio.kanaha.datacentermodel.DcmObject;
import com.quasavio.kanaha.datacentermodel.DcmObjectId;
import com.quasavio.kanaha.datacentermodel.DcmObjectProperty;
import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.Discoverable;
import com.quasavio.kanaha.datacentermodel.DiscoverableImpl;
import com.quasavio.kanaha.datacentermodel.Failable;
import com.quasavio.kanaha.datacentermodel.InterfaceCardPort;
import com.quasavio.kanaha.datacentermodel.KanahaComponent;
import com.quasavio.kanaha.datacentermodel.ManagedSystem;
import com.quasavio.kanaha.datacentermodel.OperatingModeType;
import com.quasavio.kanaha.datacentermodel.ResourceBrokerIgnorable;
import com.quasavio.kanaha.datacentermodel.Server;
import com.quasavio.kanaha.datacentermodel.TerminalServer;
import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.ObjectNotFoundException;
import com.quasavio.kanaha.util.logging.TIOLogger;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Handle effective mode - a combination of failure and resource broker ignored flags.
 */
public class EffectiveModeProxy {
	public static final String IBM_COPYRIGHT =
		"Licensed Materials - Property of Example Vendor"
			+ "\n5724-F75"
			+ "\n(C) Copyright Example Vendor  2003, 2004, 2005, 2006"
			+ "\nAll Rights Reserved"
			+ "\nUS Government Users Restricted Rights -Use, duplication or "
			+ "\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor."; 	

	private static TIOLogger log = TIOLogger.getTIOLogger(EffectiveModeProxy.class);

	/**
	 * Name of the property that holds an object's explicit operating mode; getOpmode reads it and
	 * setOpmode replaces it, always under the RESOURCE_BROKER component id.
	 */
	final static String PROPERTY_NAME = "OperationsMode-current"; 
	
	public EffectiveModeProxy() {
		//no-op
	}
	
	
	
	
	/**
	 * The ignored check comes before the failure check, so a failed server that is also ignored
	 * reports IGNORED. Types outside server, cluster and application have no ignored flag and skip
	 * that check. Types not listed in getFailable skip the failure check.
	 */
	public OperatingModeType getEffectiveMode(Connection conn, int dcmObjectId) throws ObjectNotFoundException {
		try {
			DcmObjectId oDCMObjectId = DcmObjectId.findById(conn, dcmObjectId);
			
			if (oDCMObjectId == null)
				throw new ObjectNotFoundException(dcmObjectId);
			
			ResourceBrokerIgnorable rbIgnorable = getResourceBrokerIgnorable(conn, oDCMObjectId);
			
			if ((rbIgnorable != null) && rbIgnorable.isIgnoredByResourceBroker()) {
				return  OperatingModeType.IGNORED;
			}
			
			Failable f = getFailable(conn, dcmObjectId);
			if (f != null && f.isFailed()) {
				return OperatingModeType.FAILURE;
			}
			
			//Only calculate operating mode if not ignored or in failure.
			OperatingModeType effectiveOpMode = calcOperatingMode(conn, dcmObjectId);
			
			return effectiveOpMode;
		} catch (SQLException e) {
			throw new DataCenterSystemException(e);
		} finally {
			close();
		}
	}
	
	

	public int getEffectiveModeId(Connection conn, int id) throws ObjectNotFoundException {
		return getEffectiveMode(conn, id).getId();
	}
	
	
	public String getEffectiveModeName(Connection conn, int id) throws ObjectNotFoundException {
		return getEffectiveMode(conn, id).getName();
	}
	
	
	/**
	 * Returns only the object's own stored mode, with no inheritance from cluster or application;
	 * an object with no stored mode gets DEFAULT. SQLException is not caught here.
	 */
	public OperatingModeType getOperatingMode(Connection conn, int id) throws ObjectNotFoundException {
	    try {
	        DcmObjectId oid = DcmObjectId.findById(conn, id);

	        if (oid == null)
	            throw new ObjectNotFoundException(id);

			
			OperatingModeType opmode = getOpmode(conn, id);
			return (opmode != null) ? opmode : OperatingModeType.DEFAULT;
	    } finally {
	        close();
	    }
	}

	public int getOperatingModeId(Connection conn, int id) throws ObjectNotFoundException {
		return getOperatingMode(conn, id).getId();
	}
	
	public String getOperatingModeName(Connection conn, int id) throws ObjectNotFoundException {
		return getOperatingMode(conn, id).getName();
	}

	
	public boolean isIgnoredByResourceBroker(Connection conn, int id) throws ObjectNotFoundException {
		// This is also true when the object's own flag is clear but its cluster or application is
		// ignored, or, for a virtual server, its host is ignored, because calcOperatingMode passes
		// IGNORED up. An object that is failed, with its own flag clear, reports FAILURE even if
		// its cluster is ignored, so this returns false.
		return OperatingModeType.IGNORED.equals(getEffectiveMode(conn, id));
	}
	

	/**
	 * Returns false for a failed object whose own ignored flag is set, because IGNORED is checked
	 * first.
	 */
	public boolean isInFailureMode(Connection conn, int id) throws ObjectNotFoundException {
		return OperatingModeType.FAILURE.equals(getEffectiveMode(conn, id));
	}
	
	
	public void setFailureMode(Connection conn, int id, boolean failure) 
		throws ObjectNotFoundException, ObjectStateException	
	{
		try {
			// A null Failable covers two cases: the id does not exist, which gives
			// ObjectNotFoundException, or the type cannot fail, which gives an invalid-attribute
			// ObjectStateException that names the type.
			DcmObjectId o = DcmObjectId.findById(conn, true, id);
			Failable f = getFailable(conn, id);
				
			if (f == null) {
				if (o == null)
					throw new ObjectNotFoundException(id);
				String[] params = {"failure", o.getType().getName(),Integer.toString(id)}; 
				throw new ObjectStateException(ErrorCode.COPJEE048EejbInvalidAttribute, params);
			}
			
			// Writes only when the flag actually changes, so setting the current value again does
			// nothing.
			if (f.isFailed() != failure) {
				getEffectiveMode(conn, id);
				setFailed(conn, id, failure);
			}
		} finally {
			close();
		}
	}
	
	public void setIgnoredByResourceBroker(Connection conn, int id, boolean isIgnoredByResourceBroker) 
		throws ObjectNotFoundException, ObjectStateException 
	{
		try {
			// Clearing the ignored flag first clears the newly-discovered mark. This runs before
			// the object is looked up, so it happens even if the method then throws.
			if (!isIgnoredByResourceBroker)
				setDiscoveredMode(conn, id, false);
			
			DcmObjectId oDCMObjectId = DcmObjectId.findById(conn, id);
			
			if (oDCMObjectId == null)
				throw new ObjectNotFoundException(id);
				
			
			ResourceBrokerIgnorable rbIgnorable = getResourceBrokerIgnorable(conn, oDCMObjectId);
			
			
			// Only servers, clusters and applications carry the flag; any other type is rejected
			// as an invalid attribute.
			if (rbIgnorable == null) {
				String[] params = {"IgnoredByResourceBroker",oDCMObjectId.getType().getName(),Integer.toString(id)}; 
				throw new ObjectStateException(ErrorCode.COPJEE048EejbInvalidAttribute, params);
			}
			
			if (rbIgnorable.isIgnoredByResourceBroker() != isIgnoredByResourceBroker) {
				
				// The effective modes before and after the update are computed only to be logged
				// below.
				OperatingModeType oldMode = getEffectiveMode(conn, id);
				rbIgnorable.setIgnoredByResourceBroker(isIgnoredByResourceBroker);
				rbIgnorable.update(conn);
				OperatingModeType newMode = getEffectiveMode(conn, id);
				
				log.debug("setIgnoredByResourceBroker(DCMObjectId="+id+
						",IgnoredByResourceBroker="+isIgnoredByResourceBroker+
						"): oldMode="+oldMode.getName()+
						",newMode="+newMode.getName());
			}
		} finally {
			close();
		}
	}
	
	/**
	 * Only servers, clusters, applications and managed systems accept an operating mode. The value
	 * must be one of DEFAULT, MANUAL, SEMI_AUTOMATIC or AUTOMATIC by name, so IGNORED and FAILURE
	 * cannot be set here; they come only from the flags.
	 */
	public void setOperatingMode(Connection conn, int id, String opmode)
	    throws ObjectNotFoundException, ObjectStateException, InvalidOperatingModeException 
	{
	    try {
			DcmObjectId o = DcmObjectId.findById(conn, id);
			
	        if (o == null)
	            throw new ObjectNotFoundException(id);
	        else if (!Server.TYPE.equals(o.getType()) 
				&& !Cluster.TYPE.equals(o.getType())
				&& !Application.TYPE.equals(o.getType())
				&& !ManagedSystem.TYPE.equals(o.getType())) {
				
	            String[] params = {"operating-mode", o.getType().getName(), Integer.toString(id) }; 
	            throw new ObjectStateException(ErrorCode.COPJEE048EejbInvalidAttribute, params);
			}
			
			if (
				!OperatingModeType.DEFAULT.getName().equals(opmode)
				&& !OperatingModeType.MANUAL.getName().equals(opmode)
				&& !OperatingModeType.SEMI_AUTOMATIC.getName().equals(opmode)
				&& !OperatingModeType.AUTOMATIC.getName().equals(opmode)			)
				throw new InvalidOperatingModeException(opmode);
			
			OperatingModeType current = this.getOpmode(conn, id);
	        // Writes when no mode is stored yet or the stored name differs; setting the same name
	        // again does nothing.
	        if (current == null || !opmode.equals(current.getName())) {
				getEffectiveMode(conn, id);
	            setOpmode(conn, o.getType().getId(), id, opmode);
			}
	    } finally {
	        close();
	    }
	}
	
	/* 
	 * sets an object as either newly discovered or not
	 * @param id 
	 * @param discovered
	 */
	private void setDiscoveredMode(Connection conn, int id, boolean discovered){

		Discoverable d = DiscoverableImpl.findById(conn, id);
		if (d != null){
			d.setNewDiscovered(discovered);
			((DiscoverableImpl)d).update(conn);
		}		
	}
	
	/**
	 * Loads the concrete object for the three types that carry the ignored flag and returns null
	 * for any other type; the cast relies on Server, Cluster and Application being
	 * ResourceBrokerIgnorable.
	 */
	private ResourceBrokerIgnorable getResourceBrokerIgnorable(Connection conn, DcmObjectId oDCMObjectId) {
		Object o = null;
		if (Server.TYPE.getId() == oDCMObjectId.getType().getId())
			o = Server.findById(conn, true, oDCMObjectId.getId());
		else if (Cluster.TYPE.getId() == oDCMObjectId.getType().getId())
			o = Cluster.findById(conn, true, oDCMObjectId.getId());
		else if (Application.TYPE.getId() == oDCMObjectId.getType().getId())
			o = Application.findById(conn, true, oDCMObjectId.getId());
		
		return (ResourceBrokerIgnorable)o;
	}

	private void setOpmode(Connection conn, int typeId, int id, String opmode) {
		// typeId is not used; the property is always stored under the resource broker component
		DcmObjectProperty.delete(conn, KanahaComponent.RESOURCE_BROKER.getId(), id, PROPERTY_NAME);
		// Deleting and then creating replaces any earlier value instead of adding a second
		// property with the same name.
		DcmObjectProperty.createProperty(conn, KanahaComponent.RESOURCE_BROKER.getId(), id, PROPERTY_NAME, opmode);
	}
	
	/**
	 * Servers, clusters and applications inherit through the chain. Any other type, such as a
	 * managed system, uses only its own stored mode. A missing result becomes DEFAULT.
	 */
	private OperatingModeType calcOperatingMode(Connection conn, int id) throws SQLException, ObjectNotFoundException {
	    DcmObjectId o = DcmObjectId.findById(conn, id);
	    
	    if (o == null)
	        throw new ObjectNotFoundException(id);
	    
		OperatingModeType opmode;
		if (Server.TYPE.equals(o.getType()))
	        opmode = calcServerOpmode(conn, id);
		else if (Cluster.TYPE.equals(o.getType())) 
	        opmode = calcClusterOpmode(conn, id);
		else if (Application.TYPE.equals(o.getType()))
	        opmode = calcApplicationOpmode(conn, id);
		else
	        opmode = getOpmode(conn, id);
	
		return (opmode != null) ? opmode : OperatingModeType.DEFAULT;
	}

	private OperatingModeType getOpmode(Connection conn, int id) {
		String opmodeName = DcmObjectProperty.getProperty(conn, KanahaComponent.RESOURCE_BROKER.getId(), id, PROPERTY_NAME);
		return OperatingModeType.getOperatingModeType(opmodeName);		
	}
	
	private OperatingModeType calcServerOpmode(Connection conn, int id) throws SQLException {
		Server server = Server.findById(conn, id);
	    if (server.isIgnoredByResourceBroker())
	        return OperatingModeType.IGNORED;
	    
	    Server s = Server.findById(conn, id);

	    // A server is ignored if its cluster, or for a virtual server its physical host, is
	    // ignored; otherwise its own non-DEFAULT mode wins, then its cluster's mode, then DEFAULT.
	    OperatingModeType clusterOpmode = null;
	    if (s.getClusterId() != null) {
	        clusterOpmode = calcClusterOpmode(conn, s.getClusterId());
	        if (OperatingModeType.IGNORED.equals(clusterOpmode))
	            return OperatingModeType.IGNORED;
	    }
	    
	    if (s.isVirtual()) {
	        // The host's mode counts only when it is IGNORED; a virtual server does not otherwise
	        // take its host's mode.
	        OperatingModeType opmode = calcServerOpmode(conn, s.getPhysicalContainerId());
	        if (OperatingModeType.IGNORED.equals(opmode))
	            return OperatingModeType.IGNORED;
	    }
	    
	    OperatingModeType ownOpmode = getOpmode(conn, id);
	    if (ownOpmode != null && !ownOpmode.equals(OperatingModeType.DEFAULT))
	        return ownOpmode;
	    
		// Example: own mode DEFAULT and cluster AUTOMATIC gives AUTOMATIC, while own mode MANUAL
		// and cluster AUTOMATIC gives MANUAL. A server with no cluster and no explicit mode gets
		// DEFAULT.
		return (clusterOpmode != null) ? clusterOpmode : OperatingModeType.DEFAULT;
	}
	
	private OperatingModeType calcClusterOpmode(Connection conn, int id) {
		Cluster cluster = Cluster.findById(conn, id);
	    if (cluster.isIgnoredByResourceBroker())
	        return OperatingModeType.IGNORED;
	    
	    Cluster c = Cluster.findById(conn, id);
	    
	    // The cluster's application is always checked, so an ignored application makes each of its
	    // clusters, and each server in them, IGNORED.
	    OperatingModeType appOpmode = calcApplicationOpmode(conn, c.getApplicationId());
	    if (OperatingModeType.IGNORED.equals(appOpmode))
	        return OperatingModeType.IGNORED;
	    
	    OperatingModeType opmode = getOpmode(conn, id);
	    
	    // A non-DEFAULT mode on the cluster wins; otherwise the application's result is used, and
	    // that result may be null.
	    if (opmode != null && !opmode.equals(OperatingModeType.DEFAULT))
	        return opmode;
	    else
	        return appOpmode;
	}
	
	private OperatingModeType calcApplicationOpmode(Connection conn, int id) {
		Application application = Application.findById(conn, id);
	    if (application.isIgnoredByResourceBroker())
	        return OperatingModeType.IGNORED;
	    
	    OperatingModeType opmode = getOpmode(conn, id);
	    // A missing or DEFAULT application mode falls back to the mode stored on the global KANAHA
	    // object. Example: application DEFAULT and global SEMI_AUTOMATIC gives SEMI_AUTOMATIC. If
	    // the global is unset this returns null, which callers turn into DEFAULT.
	    if (opmode == null || opmode.equals(OperatingModeType.DEFAULT))
	        opmode = getOpmode(conn, DcmObjectId.KANAHA.getId());
	    
	    return opmode;
	}
	
	/**
	 * Maps the object's type to the model class that can fail and loads it. It returns null when
	 * the id does not exist or the type is not listed. Interface card ports are loaded by port id.
	 */
	private static Failable getFailable(Connection conn, int id) {
		DcmObject obj = DcmObject.findDcmObjectById(conn, false, id);
		if (obj != null) {
			DcmObjectType type = obj.getObjectType();
			if (type.equals(BootServer.TYPE)) {
				return BootServer.findById(conn, id);
			} else if (type.equals(FcSwitch.TYPE)) {
				return FcSwitch.findById(conn, id);
			} else if (type.equals(InterfaceCardPort.TYPE)) {
				return InterfaceCardPort.findByPortId(conn, id);
			} else if (type.equals(FcPort.TYPE)) {
				return FcPort.findById(conn, id);
			} else if (type.equals(LoadBalancer.TYPE)) {
				return LoadBalancer.findById(conn, id);
			} else if (type.equals(NetworkInterface.TYPE)) {
				return NetworkInterface.findById(conn, id);
			} else if (type.equals(Nic.TYPE)) {
				return Nic.findById(conn, id);
			} else if (type.equals(Router.TYPE)) {
				return Router.findById(conn, id);
			} else if (type.equals(SanFrame.TYPE)) {
				return SanFrame.findById(conn, id);
			} else if (type.equals(Server.TYPE)) {
				return Server.findById(conn, id);
			} else if (type.equals(Switch.TYPE)) {
				return Switch.findById(conn, id);
			} else if (type.equals(TerminalServer.TYPE)) {
				return TerminalServer.findById(conn, false, id);
			}
		}
		return null;
	}

	private static void setFailed(Connection conn, int id, boolean failed) {
		Failable failableObject = getFailable(conn, id);
	
		// Callers have already checked that the object can fail, so failableObject is not null
		// here. The cast relies on each Failable returned by getFailable also being a DcmObject.
		failableObject.setFailed(failed);
		DcmObject dcmObj = (DcmObject) failableObject;
		dcmObj.update(conn);
	}
	

	/**
	 * Called in the finally block of the public methods but empty, so the connection passed in is
	 * neither closed nor committed here; the caller is responsible for that.
	 */
	void close() {
	}
}
