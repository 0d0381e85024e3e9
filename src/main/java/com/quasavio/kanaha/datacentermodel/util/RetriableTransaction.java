package com.quasavio.kanaha.datacentermodel.util;

import java.sql.SQLTransientException;

import com.quasavio.kanaha.datacentermodel.DataCenterSystemException;

/**
 * Work on the database that is run again when it fails for a transient reason, such as a
 * deadlock or a lock time-out; run() must therefore have no other lasting effect.
 */
public abstract class RetriableTransaction {

	private static final int MAX_ATTEMPTS = 3;

	public abstract Object run();

	public Object execute() {
		// With MAX_ATTEMPTS 3, run is tried at most three times, which means two retries. Any
		// other exception passes through at once.
		for (int attempt = 1;; attempt++) {
			try {
				return run();
			} catch (DataCenterSystemException e) {
				// Only a DataCenterSystemException caused by SQLTransientException is retried.
				if (attempt == MAX_ATTEMPTS || !(e.getCause() instanceof SQLTransientException)) {
					throw e;
				}
			}
		}
	}
}
