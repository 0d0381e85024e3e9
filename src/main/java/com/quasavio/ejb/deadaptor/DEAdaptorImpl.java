package com.quasavio.ejb.deadaptor;

import com.ibm.tivoli.orchestrator.recommendations.Recommendations;
import com.ibm.tivoli.orchestrator.resource.LockManager;
import com.ibm.tivoli.orchestrator.resource.ObjectLock;
import com.ibm.tivoli.orchestrator.resource.ObjectStateException;
import com.ibm.tivoli.orchestrator.resource.SparePoolManager;
import com.quasavio.kanaha.datacentermodel.Recommendation;
import com.quasavio.kanaha.datacentermodel.RecommendationRequest;
import com.quasavio.kanaha.datacentermodel.RecommendationRequestResource;
import com.quasavio.kanaha.datacentermodel.Server;
import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaSystemException;
import com.quasavio.kanaha.util.exception.ObjectNotFoundException;
import com.quasavio.kanaha.util.logging.TIOLogger;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * Implementation of the Deployment Engine Adaptor EJB.
 * 
 */
class DEAdaptorImpl {

    /** IBM Copyright declaration */
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp. " + " 2003, 2004, 2005, 2006\n"
            + "All Rights Reserved\n" + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Shared by all instances for debug tracing.
     */
    private static TIOLogger log = TIOLogger.getTIOLogger(DEAdaptorImpl.class);
    
    //Implementations of the components required for this adaptor
    Recommendations recommendations;

    
    
    /**
     * Creates a new adaptor with the given component instances.
     * 
     * @param recommendations the Recommendations implementation to use
     */
    DEAdaptorImpl(Recommendations recommendations) {
        // Lets a caller supply the Recommendations instance instead of the default one.
        this.recommendations = recommendations;
    }

    /**
     * Standard constructor. Constructs an instance of the adaptor.
     */
    DEAdaptorImpl() {
        // Default form, which creates its own Recommendations.
        this.recommendations = new Recommendations();
    }

    /**
     * Associates an object lock with a deployment engine request.
     * 
     * <p>This method associates an object lock with a deployment engine request by creating a
     * <code>RecommendationRequestResource</code> record.</p>
     * 
     * @param conn connection to use for all database access
     * @param requestId the deployment request id to associate with the lock
     * @param lock the lock holding the object id and the key
     * @param managerId the manager that holds the lock (0 = lock manager, 1 = spare pool manager)
     */
    void rememberLock(Connection conn, int requestId, ObjectLock lock, int managerId) {

        // lock must not be null; its object ID and key are read here and again below.
        log.debug("DEAdaptorImpl.rememberLock(requestId=" + requestId + ", objectId=" + lock.getObjectId() + ", key=" + lock.getKey() + 
                        ", managerId=" + managerId + ")");
  
        // Find the associated RecommendationRequest 
        RecommendationRequest request = RecommendationRequest.findById(conn, true, requestId);
        
        // The locked object may not be a server; then server is null and no server details are
        // recorded.
        Server server = Server.findById(conn, true, lock.getObjectId());

        // A missing request is created here, so later release and finish calls can find the
        // resources.
        if (request == null) {
            // If there isn't one, then we just create one with as much data as we can pull out
            Integer clusterId = null;
            // With no matching server, cluster, pool and server stay null in the new record.
            Integer poolId = null;
            Integer serverId = null;
            
            if (server != null) {
                poolId = server.getPoolId(); 
                clusterId = server.getClusterId(); 
                serverId = server.getIntegerId(); 
            }
            
            request = RecommendationRequest.createRecommendationRequest(conn, null, requestId, null, null, null, clusterId, poolId, 
                    serverId, null, "Deployment was not started via Recommendation component.");
        } else {
            // Only a spare pool reservation (manager 1) changes the server of an existing request.
            if (managerId == 1 && server != null) {
                request.setServerId(server.getIntegerId());
                request.update(conn);
            }
        }
        // We remove all resources whose object_id matches and add a new one to track who we've reserved.
        RecommendationRequestResource.delete(conn, requestId, lock.getObjectId());
        // Deleting before creating leaves at most one record per request and object, with the
        // latest manager and key.
        RecommendationRequestResource.create(conn, requestId, lock.getObjectId(), managerId, lock.getKey());
    }
    
    /**
     * Releases an object lock. Also removes the associated <code>RecommendationRequestResource</code> record.
     * 
     * @param conn connection to use for all database access
     * @param lockMgr LockManager instance for unlocking the object
     * @param poolMgr SparePoolManager instance for unlocking servers in spare pools
     * @param requestId the deployment request id to associate with the lock
     * @param objectId the id of the object to unlock
     * @param key the key of the lock
     * @throws ObjectStateException no lock exists for the object
     * @throws ObjectNotFoundException 
     * @throws SQLException 
     */
    void releaseLock(Connection conn, LockManager lockMgr, SparePoolManager poolMgr, int requestId, int objectId, long key) throws ObjectStateException, ObjectNotFoundException, SQLException {
        // A key of zero or less means the key recorded with the resource is used.
        log.debug("DEAdaptorImpl.releaseLock(requestId=" + requestId + ", objectId=" + objectId + ", key=" + key + ")");
        // A missing record is allowed and handled in the else branch below.
        RecommendationRequestResource rrr = RecommendationRequestResource.findById(conn, requestId, objectId);
        
        if (rrr != null) {
            // If key is unspecified, we use the key we have recorded
            if (key <= 0) {
                // Example: releaseLock(..., key=0) with a recorded key of 42 unlocks with 42.
                key = rrr.getLockKey();
            }
            // manager 1 is the spare pool manager, manager 0 the lock manager
            if (rrr.getManagerId() == 1) {
                // Servers reserved from a spare pool must be released through the pool manager,
                // not the lock manager.
                poolMgr.releaseServer(conn, objectId, key);
            } else if (rrr.getManagerId() == 0) {
                lockMgr.unlock(conn, objectId, key);                
            } else {
                // Manager IDs other than 0 and 1 are rejected, and the record is kept.
                throw new KanahaSystemException(ErrorCode.COPJEE025EccUnexpecteddeplo_idlockmanagerid_, " " + rrr.getManagerId());
            }
            // The record is deleted only after the release succeeds; if it throws, the record
            // remains.
            rrr.delete(conn);
        } else {
            // With no record, the key passed in is used as it stands, even if it is zero or less.
            log.debug("No RecommendationRequestResource found for requestId="+requestId+", objectId="+objectId);
            // This is just defensive code in case we got an unlock
            lockMgr.unlock(conn, objectId, key);
        }
    }
    
    /**
     * Notifies the Resource Subsystem that a deployment request has finished (successfully or otherwise).
     * Cleans up by releasing all resource reservations made under the request.
     * 
     * @param conn connection to use for all database access
     * @param requestId the id of the deployment request that ended
     * @param successful flag specifying whether the deployment was successful
     * @param lockMgr LockManager instance for unlocking objects
     * @param poolMgr SparePoolManager instance for unlocking servers in spare pools
     * @throws SQLException 
     * @throws ObjectNotFoundException 
     *  
     */
    void deploymentRequestFinished(Connection conn, int requestId, boolean successful, LockManager lockMgr, SparePoolManager poolMgr) throws SQLException, ObjectNotFoundException {

        // Releases every resource recorded for the request before the request itself is updated.
        Collection resources = RecommendationRequest.getRecommendationRequestResources(conn, requestId);
        Iterator rrrIter = resources.iterator();
        while (rrrIter.hasNext()) {
            RecommendationRequestResource rrr = (RecommendationRequestResource) rrrIter.next();
            // An ObjectStateException skips only this resource; its record is not deleted.
            try {
                // If the lock has expired, the exception is logged and we move on to the next resource
                if (rrr.getManagerId() == 0) {
                    // Manager 0 uses the lock manager; any other ID goes to the pool manager.
                    lockMgr.unlock(conn, rrr.getObjectId(), rrr.getLockKey());
                } else {
                    poolMgr.releaseServer(conn, rrr.getObjectId(), rrr.getLockKey());
                }
                rrr.delete(conn);
            } catch (ObjectStateException e) {
                // Other exception types are not caught and stop the loop.
                log.debug("lock could have expired and obtained by another process. ignore", e);
            }
        }

        // The request is looked up after the resources are released, so they are released even
        // without one.
        RecommendationRequest request = RecommendationRequest.findById(conn, true, requestId);
        if (request == null) {
            // no recommendation request recorded, nothing more to update
            return;
        }
        
        // Marks this request as finished, so the check below counts it.
        request.setSuccessful(successful?Boolean.TRUE:Boolean.FALSE);
        request.setEndTime(new Date());
        request.update(conn);
        // The overall check runs only for requests tied to a recommendation.
        if (request.getRecommendationId() != null) {
            Recommendation recommendation = Recommendation.findById(conn, true, request.getRecommendationId());
            
            // Get the status from all requests
            Boolean allSuccessful = null;
            // The result is read from all requests of the recommendation, including this one.
            Collection requests = Recommendation.getRecommendationRequests(conn, recommendation.getId());
            Iterator requestsIter = requests.iterator();
            
            //If none of the requests are null, then we can notify the recommendation component that it has finished.
            //Also if it was entirely successful or not.
            while (requestsIter.hasNext()) {
                // Once the result is false, later requests cannot make it true again.
                RecommendationRequest r = (RecommendationRequest) requestsIter.next();
                // Any unfinished request leaves the result null, so no notice is sent yet.
                if (r.isSuccessful() == null) {
                    allSuccessful = null;
                    break;
                } else if (allSuccessful == null || allSuccessful == true) {
                    allSuccessful = r.isSuccessful();    
                }
            }
            
            // Notified only when every request has finished; an empty list also leaves the result
            // null.
            if (allSuccessful != null) {
                recommendations.recommendationDeployed(conn, recommendation.getId(), allSuccessful.booleanValue());
            }
        }
    }
}
