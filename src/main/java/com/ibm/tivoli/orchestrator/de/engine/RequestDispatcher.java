package com.ibm.tivoli.orchestrator.de.engine;

import com.ibm.tivoli.orchestrator.datacentermodel.accesscontrol.AccessControlManager;
import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.ibm.tivoli.orchestrator.de.dto.DTOFactory;
import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequest;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager;
import com.quasavio.kanaha.util.exception.KanahaSystemException;
import com.quasavio.kanaha.util.logging.TIOLogger;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Single background thread that polls the database for created deployment requests and starts one
 * DeploymentWorker for each.
 */
public class RequestDispatcher 
    extends Thread
{

    public static final String IBM_COPYRIGHT =
"Licensed Materials - Property of IBM\n" +
"5724-F75\n" +
"(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" +
"All Rights Reserved\n" +
"US Government Users Restricted Rights -Use, duplication or \n" +
"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	static TIOLogger log = TIOLogger.getTIOLogger(RequestDispatcher.class);

	private static final int 	_1_SECOND = 1000;
	private static final int 	_1_MINUTE = 60 * _1_SECOND;

	/*
	 * Datastructure that holds all active DeploymentWorker objects. The key is based upon
	 * the deployment request id, the value is of type DeploymentWorker.
	 */
	final HashMap               workerList = new HashMap();


	/**
	 * Created once in the static initializer below; the constructor is private, so this is the
	 * only instance.
	 */
	private static RequestDispatcher requestDispatcherSingleton = null;
	
	 private DTOFactory          dtos 	= new DTOFactoryImpl();

	/**
	 * Constructor. Do not instanciate this class.
	 */
	private RequestDispatcher() {
		super();
		setName("RequestDispatcher Thread");
	}

	/*
	 * Return the RequestDispatcher object
	 */
	static RequestDispatcher getRequestDispatcher() {
		return RequestDispatcher.requestDispatcherSingleton;
	}

	/*
	 * static initializer block, this class is a singleton
	 */
	static {                              
		RequestDispatcher.requestDispatcherSingleton = new RequestDispatcher();
	}
	
	/**
	 * This list is not synchronized, and event threads iterate it while register and deregister
	 * may modify it; a concurrent change can throw a RuntimeException, which the outer catch in
	 * each event thread logs.
	 */
	static List listeners = new ArrayList();
	
	public static void registerWorkflowEventListener(WorkflowEventListener listener){
		listeners.add(listener);
	}

	public static void deregisterWorkflowEventListener(WorkflowEventListener listener){
		listeners.remove(listener);
	}
	
	/*
	 * Fires a workflowStart event.
	 * This method will be executed in the context of a new thread to avoid blocking the execution of the WorkflowImpl.
	 */
	private static void fireWorkflowStartEvent(final long requestid){
		// A new thread is started for every event, so a slow listener never blocks the workflow
		// that fired it.
		Thread t = new Thread("Event Dispatcher") {
			public void run(){
				try{
					for(Iterator iter = listeners.iterator(); iter.hasNext();){
						WorkflowEventListener listener = (WorkflowEventListener) iter.next();
						try {
							listener.start(new WorkflowEvent(requestid));
						} catch (RuntimeException e) {
							log.error(e);						
						}
					}
				} catch (RuntimeException e) {
					log.error(e);
				}
			}
		};
		t.start();
	}
	
	/*
	 * Fires a workflowFinish event.
	 * This method will be executed in the context of a new thread to avoid blocking the execution of the WorkflowImpl.
	 */
	private static void fireWorkflowFinishEvent(final long requestid){
		Thread t = new Thread("Event Dispatcher") {
			public void run(){
				try{
					for(Iterator iter = listeners.iterator(); iter.hasNext();){
						WorkflowEventListener listener = (WorkflowEventListener) iter.next();
						try {
							listener.finished(new WorkflowEvent(requestid));
						} catch (RuntimeException e) {
							log.error(e);						
						}
					}
				} catch (RuntimeException e) {
					log.error(e);
				}
			}
		};
		t.start();
	}
	
	/*
	 * Fires a workflowCancel event.
	 * This method will be executed in the context of a new thread to avoid blocking the execution of the WorkflowImpl.
	 */
	private static void fireWorkflowCancelEvent(final long requestid){
		Thread t = new Thread("Event Dispatcher") {
			public void run(){
				try{
					for(Iterator iter = listeners.iterator(); iter.hasNext();){
						WorkflowEventListener listener = (WorkflowEventListener) iter.next();
						try {
							listener.cancelled(new WorkflowEvent(requestid));
						} catch (RuntimeException e) {
							log.error(e);						
						}
					}
				} catch (RuntimeException e) {
					log.error(e);
				}
			}
		};
		t.start();
	}

	/*
	 * Removes the worker of a finished deployment request and fires a workflowFinish event.
	 */
	static void finishedRequestNotification ( long requestId ) {
		// Worker map keys are the request id as a decimal string; put, get and remove must all use
		// the same form.
		synchronized (RequestDispatcher.requestDispatcherSingleton.workerList) {
			log.debug("finishedRequestNotification(DeploymentRequestId=" + requestId + ")");
			RequestDispatcher.requestDispatcherSingleton.workerList.remove(requestId + "");
		}
		// Fired outside the lock so that spawning the event thread does not hold up the worker
		// list.
		fireWorkflowFinishEvent(requestId);
	}

	/*
	 * Create and start a new DeploymentWorker object to serve this deployment request.
	 */
	DeploymentWorker startDeploymentWorker(long requestId) {
		DeploymentWorker worker = new DeploymentWorker(requestId);
		synchronized(this.workerList) {
			// Registered before start, so a finishing worker always finds its own entry to remove.
			this.workerList.put(requestId + "", worker);
		}
	   this.dumpWorkers();
		worker.start();		
		fireWorkflowStartEvent(requestId);
	   return worker;
	}


	/**
	 * Returns the delay in milliseconds before the next poll: 0 after a request was started, 1000
	 * when none is waiting, one minute after a failure.
	 */
	int pollDatabase() {		
		try {
			Connection conn = ConnectionManager.getConnection();
			try {
				// First, get deployment requests in status "created"
				Iterator it = 
							dtos.getDeploymentRequestDto().findByCreated(conn, true).iterator();
							
				if(!it.hasNext()) {
					// No new deployment request, poll again in a second.
					return _1_SECOND;
				}			
				
				// DE needs information regarding access control from cache not from the
				// database.	
				AccessControlManager.refreshCache(conn);	
				
				// Only the first created request is handled per poll; the break makes the caller
				// poll again at once with a zero delay.
				while(it.hasNext()) {
					DeploymentRequest request = (DeploymentRequest) it.next();
					// Attempts are counted and the in-progress flag is set before the commit, so
					// the request is no longer picked up as created.
					request.setAttempts(request.getAttempts() + 1);
					request.setInProgress(true);
					
					dtos.getDeploymentRequestDto().update(conn, request);

					// If this part of the code is reached, the previous call to 
					// update() just worked. In this case we are reasonable sure that
					// this request was really successfully locked and this instance of 
					// the engine is the only one which should execute this deployment request.
					conn.commit();

					processRequest(request.getId());
					break;
				}				
			} finally {
				// Closed on every path, including the early return when nothing is waiting.
				ConnectionManager.closeConnection(conn);
			}
		} catch (SQLException ex) {

			//  Database request failed ==> some trouble with Database. As the
			// engine should continue to run be normal circumstances
			// by checking for more deployment requests periodically it should be
			// checked later whether the database is again running.						
			log.error(ex.getMessage(), ex);			
			return _1_MINUTE;
		} catch (RuntimeException ex) {

			log.error(ex.getMessage(), ex);
			return _1_MINUTE;
		}
		return 0;
	}

	/**
	 * Failures are logged and not rethrown, so one bad request cannot stop the polling loop.
	 */
	private void processRequest(long requestId) {
		try {
			
			log.info("Received deployment request id=" + requestId);
			
			startDeploymentWorker(requestId);            
			
		} catch (KanahaSystemException ex) {

			log.errorMessage(ex);
		} catch (RuntimeException ex) {

			// A totally unexpected exception
			log.errorMessage(new UnexpectedDeploymentEngineException(ex));
		}
	}

    /**
     * @see java.lang.Runnable#run()
     */
  public void run() {
	  try {
		  boolean stopIt = false;
		  int timeToSleep;
		  
		  // The loop ends on an interrupt, either seen by the flag check or caught while sleeping;
		  // a zero delay skips the sleep.
		  while( !this.isInterrupted() && stopIt == false ) {
			timeToSleep = pollDatabase();
			if ( timeToSleep > 0 ) {
				try {
					Thread.sleep(timeToSleep);
				} catch (InterruptedException e) {
					log.debug("RequestDispatcher thread was interrupted.");
					stopIt = true; 
				}
			}
		  }
	  } catch (KanahaSystemException ex) {
		  log.errorMessage(ex);
		  throw ex;
	  } catch (RuntimeException ex) {		          
		// Last resort for programming errors (RuntimeExceptions); they are logged
		// and passed on to the caller.
		  log.errorMessage(DEErrorCode.COPDEX040EunexpectedDeploymentEngineError, ex.getMessage(), ex);
		  throw ex;
	  } catch (Error e) {			
		  e.printStackTrace();			
		  log.error(e.getMessage(), e);
		  throw e;
	  } finally {
		  log.info("RequestDispatcher thread stopped.");
		  // Runs even after an exception, so the dispatcher thread only ends once every worker has
		  // ended.
		  this.waitForAllWorkersToFinish();
	  }
  }


  /**
   * Joins living workers one at a time, rescanning the map after each join because entries may be
   * added or removed meanwhile. The join is done outside the lock so finishing workers can still
   * remove themselves.
   */
  void waitForAllWorkersToFinish() {
		// Wait for all active workers.
		// When we get here, another thread might still add DeploymentWorker objects to the worker list or
		// try to interrupt them (e.g. the CancelCommand).
		//
		// Java has no possibility (except deprecated methods like Thread::stop()) to shutdown a single
		// thread. Therefore we have to wait for all workers to finish.
		
		this.dumpWorkers();
		DeploymentWorker worker;
		do {
 			// We have to make sure to synchronize the worker list until we find an active worker.
			worker	= null;
			synchronized( this.workerList ) {
				Collection workers = this.workerList.values();
				Iterator iterWorker = workers.iterator();

				// Search all workers for a living one.
				while ( iterWorker.hasNext() ) {
					worker = (DeploymentWorker) iterWorker.next();
					if ( worker.isAlive() ) break;
					worker = null;
				}
			}

			if ( worker != null ) {
				try {
					worker.join();
				} catch (InterruptedException ex) {
					// The interruption is ignored; waiting continues with the next worker.
					log.error ( "Ignored exception:", ex);
				}
			}
		} while (worker != null);
	}

	int getMaxNumberDeploymentWorkers() {
		// Fixed limit; the shown code never checks it when starting workers.
		return 50000;
	}

	private void dumpWorkers() {
		// Returns early so the map is not locked just for logging.
		if ( !log.isDebugEnabled() ) return;
		synchronized( this.workerList ) {
			Collection workers = this.workerList.values();
			log.debug ("There are " + workers.size() + " deployment worker(s)." );
			Iterator iterWorker = workers.iterator();
			while ( iterWorker.hasNext() ) {
				DeploymentWorker worker = (DeploymentWorker) iterWorker.next();
				log.debug ("Worker='" + worker.getName() + "', IsAlive=" + worker.isAlive());
			}
		}
	}

	/**
	 * Try to interrupt the deployment request with ID 'requestId', if this request currently has an active worker.
	 * @param requestId ID of deployment request to be interrupted
	 * @return true, if request has an active worker, false otherwise
	 */
	static boolean interruptDeploymentRequest(long requestId) {
		synchronized ( RequestDispatcher.requestDispatcherSingleton.workerList ) {
			log.debug("RequestDispatcher.interruptDeploymentRequest(" + requestId + ")");
			// A missing entry means the request has no active worker, so nothing is interrupted
			// and no cancel event is fired.
			DeploymentWorker worker = (DeploymentWorker) RequestDispatcher.requestDispatcherSingleton.workerList.get(requestId +"");
			if( worker == null ) {
				return false;
			}
			worker.interrupt();
			fireWorkflowCancelEvent(requestId);
			return true; 
		}
	}

	public void shutdown() throws InterruptedException
	  {
	    // The interrupt stops run, and the join waits for run's finally block, so this returns
	    // only after all workers have finished.
	    this.interrupt();
	    this.join();

	  }
}
