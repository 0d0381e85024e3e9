/*
 * Each public method opens its own connection, does its work through LockManager and
 * SparePoolManager, records or releases locks through one shared DEAdaptorImpl helper, commits,
 * and closes the connection in a finally block. SQL failures are rethrown wrapped in
 * DataCenterSystemException, and any other exception skips the commit. Server allocation and
 * removal lock either a given server or one the spare pool picks, while obtainLock and releaseLock
 * work on any object id. The finished callback passes a request's outcome to the helper so the
 * locks that request still holds are released.
 */
package com.quasavio.ejb.deadaptor;

import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequest;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.ibm.tivoli.orchestrator.de.engine.WorkflowEvent;
import com.ibm.tivoli.orchestrator.de.engine.WorkflowEventListener;
import com.ibm.tivoli.orchestrator.resource.LockManager;
import com.ibm.tivoli.orchestrator.resource.ObjectLock;
import com.ibm.tivoli.orchestrator.resource.ObjectStateException;
import com.ibm.tivoli.orchestrator.resource.SparePoolManager;
import com.quasavio.kanaha.datacentermodel.DataCenterSystemException;
import com.quasavio.kanaha.datacentermodel.DcmObject;
import com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.util.exception.InsufficientResourcesException;
import com.quasavio.kanaha.util.exception.ObjectNotFoundException;
import com.quasavio.kanaha.util.logging.TIOLogger;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;

/**
 * Allocates servers and obtains or releases object locks, each call in its
 * own database connection, and records the locks taken for a request. As a
 * listener of the engine, it frees what a request held when the request ends.
 */
public class DEAdaptorProxy implements WorkflowEventListener {
	
	public static final String IBM_COPYRIGHT =
		"Licensed Materials - Property of Example Vendor"
			+ "\n5724-F75"
			+ "\n(C) Copyright Example Vendor  2003, 2004, 2005, 2006"
			+ "\nAll Rights Reserved"
			+ "\nUS Government Users Restricted Rights -Use, duplication or "
			+ "\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	 
	private TIOLogger log = TIOLogger.getTIOLogger(DEAdaptorProxy.class);
	/**
	 * Shared helper that stores the locks each request took and releases them later; every method
	 * that takes or drops a lock goes through it.
	 */
	private DEAdaptorImpl helper = new DEAdaptorImpl();	
	
	public DEAdaptorProxy() {
		//noop
	}
	
	/**
	 * Returns the id of the locked server. With serverId set, that server is locked directly.
	 * Otherwise the spare pool picks one, and only then are poolId and clusterId used.
	 */
	public int allocateServer(
		int requestId, 
		Integer poolId, 
		Integer clusterId, 
		Integer serverId) 
	throws
	    InsufficientResourcesException,
	    ObjectNotFoundException,
	    ObjectStateException
	{
		log.debug("<allocateServer"
			+" requestId="+requestId
			+" poolId="+poolId
			+" clusterId="+clusterId
			+" serverId="+serverId
			+"/>");
		
		Connection conn = ConnectionManager.getConnection();
		try {
			ObjectLock serverLock = null;
			if (serverId != null) {
				DcmObject server = DcmObject.findDcmObjectById(conn, false, serverId.intValue());
				if (server == null)
					throw new ObjectNotFoundException(serverId.intValue());
					
				// if server is already locked, then cannot allocate again
				
				Date now = this.getSysdate(conn);				
				// The expiry is compared with the database clock from getSysdate. If the server's
				// lock has not expired yet, its id is returned at once: no new lock is taken,
				// nothing is recorded for this request and nothing is committed.
				if (server.getLockedUntil() != null && server.getLockedUntil().longValue() > now.getTime())
					return serverId.intValue();
				
				LockManager lockMgr = new LockManager();
				serverLock = lockMgr.lock(conn, serverId.intValue());
			} else {
				SparePoolManager poolMgr = new SparePoolManager();
				serverLock = poolMgr.allocateServer(conn, poolId, clusterId);
			}
			// Every server path here and in chooseServerForRemoval passes 1, while obtainLock
			// passes 0. The lock is stored under requestId so finished can release it later.
			helper.rememberLock(conn, requestId, serverLock, 1);
			// The commit comes after the lock is recorded, so the lock and its record are
			// committed together; if rememberLock throws, neither is committed here.
			conn.commit();
			return serverLock.getObjectId();
		} catch (SQLException e) {
			// DataCenterSystemException is not in the throws clause, so it is unchecked, and
			// callers see SQL failures only as runtime exceptions.
			throw new DataCenterSystemException(e);
		} finally {
			ConnectionManager.closeConnection(conn);
		}
	}
	
	/**
	 * Works like allocateServer, but skips the lookup and the expiry check: a given serverId is
	 * locked directly, otherwise the spare pool chooses the server to remove using poolId and
	 * clusterId.
	 */
	public int chooseServerForRemoval(
		int requestId,
		Integer poolId,
		Integer clusterId,
		Integer serverId)
	throws
	    InsufficientResourcesException,
	    ObjectNotFoundException,
	    ObjectStateException
	{
		log.debug("<chooseServerForRemoval"
			+" requestId="+requestId
			+" poolId="+poolId
			+" clusterId="+clusterId
			+" serverId="+serverId
			+"/>");
		
		Connection conn = ConnectionManager.getConnection();
		try {
			ObjectLock server = null;
			if (serverId != null) {
				LockManager lockMgr = new LockManager();
				server = lockMgr.lock(conn, serverId.intValue());
			} else {
				SparePoolManager poolMgr = new SparePoolManager();
				server = poolMgr.chooseServerForRemoval(conn, poolId, clusterId);
			}
			helper.rememberLock(conn, requestId, server, 1);
			conn.commit();
			
			// return the server id
			
			return server.getObjectId();
		} catch (SQLException e) {
			throw new DataCenterSystemException(e);
		} finally {
			ConnectionManager.closeConnection(conn);
		}
	}
	
	public void releaseServer(
		int requestId,
		int serverId)
	throws
        ObjectNotFoundException,
        ObjectStateException
	{
		log.debug("<releaseServer"
			+" requestId="+requestId
			+" serverId="+serverId
			+"/>");
		
		Connection conn = ConnectionManager.getConnection();
		try {
			// Passes -1 instead of a caller-supplied lock key; releaseLock forwards its own
			// lockKey.
			doReleaseLock(conn, requestId, serverId, -1);
			conn.commit();
		} catch (SQLException e) {
			throw new DataCenterSystemException(e);
		} finally {
			ConnectionManager.closeConnection(conn);
		}
	}

	/**
	 * Locks any object for expireTimer, records the lock under requestId, and returns the lock so
	 * the caller has the key that releaseLock needs.
	 */
	public ObjectLock obtainLock(
		int requestId,
		int objectId,
		long expireTimer)
    throws
        ObjectNotFoundException,
        ObjectStateException
	{
		log.debug("<obtainLock"
			+" requestId="+requestId
			+" objectId="+objectId
			+" expireTimer="+expireTimer
			+"/>");
		
		Connection conn = ConnectionManager.getConnection();
		try {
			LockManager mgr = new LockManager();
			ObjectLock lock = mgr.lock(conn, objectId, expireTimer);
			helper.rememberLock(conn, requestId, lock, 0);
			conn.commit();
			return lock;
		} catch (SQLException e) {
			throw new DataCenterSystemException(e);
		} finally {
			ConnectionManager.closeConnection(conn);
		}
	}
	
	public void releaseLock(int requestId, int objectId, long lockKey) 
	throws
        ObjectNotFoundException,
        ObjectStateException
	{
		log.debug("<releaseLock"
			+" requestId="+requestId
			+" objectId="+objectId
			+" lockKey="+lockKey
			+"/>");

		Connection conn = ConnectionManager.getConnection();
		try {
			doReleaseLock(conn, requestId, objectId, lockKey);
			conn.commit();
		} catch (SQLException e) {
			throw new DataCenterSystemException(e);
		} finally {
			ConnectionManager.closeConnection(conn);
		}
	}
	
	/**
	 * Nothing happens when a request starts or is cancelled; only finished and the explicit
	 * release calls free locks.
	 */
	public void start(WorkflowEvent event) {
	}

	public void cancelled(WorkflowEvent event) {
	}

	/**
	 * Releases the locks the request holds and closes its recommendation once all the
	 * recommendation's requests have ended.
	 */
	public void finished(WorkflowEvent event) {
		Connection conn = ConnectionManager.getConnection();
		try {
			// The request row is read on the same connection so its success flag can go to the
			// helper; the event's request id is narrowed to int for that call.
			DeploymentRequest request = new DTOFactoryImpl().getDeploymentRequestDto().findByPrimaryKey(conn, event.getRequestid());
			helper.deploymentRequestFinished(conn, (int) event.getRequestid(), request.isSuccessful(), new LockManager(), new SparePoolManager());
			conn.commit();
		} catch (SQLException e) {
			throw new DataCenterSystemException(e);
		} finally {
			ConnectionManager.closeConnection(conn);
		}
	}

	/**
	 * Creates new managers on each call and lets the helper release the lock; SQLException is left
	 * for the public caller to wrap and to close the connection.
	 */
	private void doReleaseLock(Connection conn, int requestId, int objectId, long key) 
	throws
	    ObjectStateException,
        ObjectNotFoundException,
        SQLException
	{
		LockManager lockMgr = new LockManager();
		SparePoolManager poolMgr = new SparePoolManager();
		helper.releaseLock(conn, lockMgr, poolMgr, requestId, objectId, key);
	}
	
	/**
	 * Takes the time from the database rather than the local clock, so lock expiry checks compare
	 * database times.
	 */
	private Date getSysdate(Connection conn) throws SQLException {
		return DatabaseHelper.getSysdate(conn);
	}
}
