/*
 * Blocks a caller until a deployment request stored in the database has finished, by polling its
 * record about once a second. Each poll opens a new connection, loads the request through the DTO
 * factory, checks whether it is done, and closes the connection before it decides whether to time
 * out or sleep. A database error during a poll is logged and the poll is retried. An unknown
 * request id, a timeout or an interrupt ends the wait with an exception.
 */
package com.ibm.tivoli.orchestrator.de.engine;

import com.ibm.tivoli.orchestrator.de.dto.DTOFactory;
import com.ibm.tivoli.orchestrator.de.dto.DeploymentRequest;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager;
import com.quasavio.kanaha.util.logging.TIOLogger;

import java.sql.Connection;
import java.sql.SQLException;

public class DeploymentResultWaiter {

	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Vendor\n"
			+ "5724-F75\n"
			+ "(C) Copyright Example Vendor Inc.  2003, 2004, 2005, 2006\n"
			+ "All Rights Reserved\n"
			+ "US Government Users Restricted Rights -"
			+ "Use, duplication or \n"
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	private static TIOLogger log = TIOLogger
			.getTIOLogger(DeploymentResultWaiter.class);

	/**
	 * DTO factory that every poll uses to look up the request record by its primary key.
	 */
	private DTOFactory dtos = new DTOFactoryImpl();

	public DeploymentResultWaiter() {
	}

	/**
	 * Waits for a deployment request to finish, either with success or failure.
	 * If the request is already finished, immediately returns.
	 * 
	 * @param requestId
	 * @throws TimeoutException
	 *                 if a timeout occurs
	 */
	public void waitForRequestResult(long requestId) throws TimeoutException {
		// Passes TIMEOUT_NEVER, so this overload waits until the request finishes, the id is
		// unknown or the thread is interrupted.
		waitForRequestResult(requestId, TIMEOUT_NEVER);
	}

	private DeploymentRequest getDeploymentRequest(Connection conn,
			long deploymentRequestId) throws SQLException,
			NoSuchDeploymentRequestIdException {

		DeploymentRequest deploymentRequest = dtos.getDeploymentRequestDto()
				.findByPrimaryKey(conn, deploymentRequestId);
		// A missing row becomes NoSuchDeploymentRequestIdException. The polling loop does not
		// catch it, so waiting on an unknown id ends at once instead of polling forever.
		if (deploymentRequest == null) {
			throw new NoSuchDeploymentRequestIdException(deploymentRequestId);
		}
		return deploymentRequest;
	}

	/**
	 * Milliseconds to sleep between two database polls.
	 */
	private static final long DB_POLLING_INTERVAL = 1000;

	/**
	 * Waits for a deployment request to finish, either with success or failure.
	 * If the request is already finished, immediately returns.
	 * 
	 * @param requestId
	 *                a deployment request id
	 * @param timeoutInSeconds
	 *                the timeout in seconds
	 * @throws TimeoutException
	 *                 if a timeout occurs
	 */
	public void waitForRequestResult(long requestId, int timeoutInSeconds)
			throws TimeoutException {

		log.debug("Waiting for request id=" + requestId);

		long startTime = System.currentTimeMillis();

		while (true) {
			final Connection conn = getConnection();
			try {
				final DeploymentRequest deploymentRequest = getDeploymentRequest(
						conn, requestId);
				// A request counts as finished only when it is no longer in progress and has been
				// attempted at least once. A request that has not started yet keeps the loop
				// polling.
				if (!deploymentRequest.isInProgress()
						&& deploymentRequest.getAttempts() > 0) {
					// deployment done
					if (log.isDebugEnabled()) {
						long timeFromStart = System.currentTimeMillis()
								- startTime;
						log.debug("DeploymentRequest id=" + requestId
								+ " finished (DB check) in " + timeFromStart
								+ " milliseconds.");
					}
					return;
				}
			} catch (SQLException ex) {
				// A failed query does not end the wait; control falls through to the timeout check
				// and the next poll.
				log.debug("Ignored exception: ", ex);
			} finally {
				// Closing in finally releases the connection on every poll, whether the poll
				// returns, throws or fails.
				closeConnection(conn);
			}

			// A timeout of zero or less, including TIMEOUT_NEVER, skips this check and waits
			// without limit. With a timeout of 5, a poll ending 5012 ms after the start throws
			// TimeoutException carrying 5.012 seconds. The check runs after the poll, so the
			// request gets one last look before the wait times out.
			if (timeoutInSeconds > 0) {
				long timeFromStart = System.currentTimeMillis() - startTime;
				if (timeFromStart >= timeoutInSeconds * 1000) {
					log.debug("DeploymentRequest id=" + requestId
							+ " timed out in " + timeFromStart
							+ " milliseconds.");
					throw new TimeoutException((double) timeFromStart / 1000);
				}
			}

			try {
				Thread.sleep(DB_POLLING_INTERVAL);
			} catch (InterruptedException ex) {
				// An interrupt during the sleep stops the wait by wrapping the
				// InterruptedException instead of resuming the poll.
				throw new DeploymentInterruptedException(ex);
			}
		}
	}

	private Connection getConnection() {
		return ConnectionManager.getConnection();
	}

	private void closeConnection(Connection connection) {
		// A null connection is skipped, so ConnectionManager is only asked to close a connection
		// that was actually obtained.
		if (connection == null) {
			return;
		}
		ConnectionManager.closeConnection(connection);
	}

	public void start() {
	}

	public synchronized void close() {
	}

	public static final int TIMEOUT_NEVER = -1;
}
