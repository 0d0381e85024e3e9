package com.ibm.tivoli.orchestrator.resource;

import com.ibm.tivoli.orchestrator.de.dto.ResourceRequestLockKey;
import com.ibm.tivoli.orchestrator.de.dto.oracle.DTOFactoryImpl;
import com.quasavio.kanaha.datacentermodel.DcmObject;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.ObjectNotFoundException;
import com.quasavio.kanaha.util.logging.TIOLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;

/**
 * The <CODE>LockManager</CODE> object is used to manage concurrency
 * of access to resources. That said, anything that could be managed
 * should be lockable. In that case, every object in DCM has a <CODE>lockedUntil</CODE>
 * timestamp.
 * On lock request, current time compared to the <CODE>lockedUntil</CODE> attribute in the record indentified by the 
 * <CODE>objectId</CODE>. If the value in the database is earlier than current time, the lock operation succeds and
 * the lockedUntil attribute is set to the value 'current time + expire timer', the expire timer being 
 * a YEAR (it is to represent 'infinity', having a locking sesssion to
 * stay in escrow for up to a whole year). The whole operation is done in a single update statement
 * and its result impacts 1 or 0 database rows.
 * If the value in the database is later in time compared to the current system date, another lockManagerBean session
 * has acquired the lock at an earlier point in time and has not yet released the lock.
 * Value returned by the lock() operation is the time until which the lock is effectively acquired
 * (like 'lockedUntil' attribute). lock consumer should always store this value and use it to release 
 * the lock.
 * 
 */
public class LockManager {

    public final static String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" //$NON-NLS-1$
		+ "5724-F75\n" //$NON-NLS-1$
		+ "(C) Copyright IBM Corp.  2003, 2004, 2005, 2006\n" //$NON-NLS-1$
		+ "All Rights Reserved\n"  //$NON-NLS-1$
		+ "US Government Users Restricted Rights -Use, duplication or \n"  //$NON-NLS-1$
		+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    private static TIOLogger log = TIOLogger.getTIOLogger(LockManager.class);

    private static final long HOUR = 60 * 60 * 1000;
    private static final long DAY = HOUR * 24;

    /**
     * At 86,400,000 ms per day this is 31,536,000,000 ms. The long operand in DAY keeps the
     * product from overflowing int.
     */
    public final static long DEFAULT_EXPIRE_TIMER = 365 * DAY;

	/**
	 * Checks if an object with the given id has been locked
	 *
	 * @param objectId	identifier of the object in question
	 * @return <code>true</code> if object is locked and <code>false</code> otherwise
	 */
	public boolean isLocked(Connection conn, int objectId) 
			throws ObjectNotFoundException, SQLException 
	{
        // Time comes from the database, not the JVM, so every caller compares against the same
        // clock.
        Date now = DatabaseHelper.getSysdate(conn);
        DcmObject object = DcmObject.findDcmObjectById(conn, false,objectId);
                
        if (object==null) {
            throw new ObjectNotFoundException(objectId);
        }
        // A null lockedUntil, or one at or before now, counts as unlocked; an expired lock
        // therefore needs no explicit release.
        return (object.getLockedUntil()!=null && object.getLockedUntil().longValue()>now.getTime());
	}

    /**
     * Locks an object with the given id
     *
     * @param objectId identifier of the object to be locked
     * @return key that can be used to release the lock
     */
    public ObjectLock lock(Connection conn, int objectId)
        throws ObjectNotFoundException, ObjectStateException, SQLException {
        return lock(conn, objectId, DEFAULT_EXPIRE_TIMER);
    }

    /**
     * Locks an object with the given id.
     *
     * @param objectId identifier of the object to be locked
     * @param expireTimer ignored; the lock is always held for {@link #DEFAULT_EXPIRE_TIMER}
     * @return key that can be used to release the lock
     */
    public ObjectLock lock(Connection conn, int objectId, long expireTimer)
        throws ObjectNotFoundException, ObjectStateException, SQLException {
        log.debug("LockManagerBean.lock(" + "objectId=" + objectId + ")");
        
        Date now = DatabaseHelper.getSysdate(conn);
        // Testing and setting happen in one conditional UPDATE, so only one of two concurrent
        // callers can match the row. Expired locks can be taken over.
        final String sql =
            " UPDATE dcm_object "
                + " SET locked_until = ?"
                + " WHERE id = ?"
                + "   AND (locked_until IS NULL OR locked_until < ?)";
        PreparedStatement stmt = conn.prepareStatement(sql);
        int rc;
        try {

            // The expireTimer argument is not used; every lock lasts DEFAULT_EXPIRE_TIMER. For
            // example, now = 1,000 gives locked_until = 31,536,001,000.
            stmt.setLong(1, now.getTime() + DEFAULT_EXPIRE_TIMER);
            stmt.setInt(2, objectId);
            stmt.setLong(3, now.getTime());

            rc = stmt.executeUpdate();
        } finally {
            stmt.close();
        }
	        // The object is re-read so the returned key is the locked_until value actually stored,
	        // which unlock must match exactly.
	        DcmObject object = DcmObject.findDcmObjectById(conn, false,objectId);
        if (rc>0) {
            return new ObjectLock(objectId, object.getLockedUntil().longValue());
        }

        // With no row updated, a missing object is told apart from one already locked by another
        // holder.
        if (object==null) {
            throw new ObjectNotFoundException(objectId);
        }

        throw new ObjectStateException(ErrorCode.COPJEE056EejbObjectIsLocked, object.getObjectId().toString()); //$NON-NLS-1$
    }

    /**
     * Releases an object with the given id
     *
     * @param objectId identifier of the object tht should be unlocked
     * @param key must equal to the key returned in the respective call to lock()
     * @throws ObjectStateException if the given object is locked with a different key
     */
    public void unlock(Connection conn, int objectId, long key) throws ObjectNotFoundException, ObjectStateException, SQLException {
        log.debug(
            "LockManagerBean.unlock(" + "objectId=" + objectId + ", key=" + key + ")");
        // Release only succeeds when the caller's key equals the stored locked_until, so a stale
        // key cannot clear a newer lock.
        final String sql =
            " UPDATE dcm_object "
                + " SET locked_until = NULL "
                + " WHERE id = ? AND locked_until = ?";
        PreparedStatement stmt = conn.prepareStatement(sql);
        int rc;
        try {

            stmt.setInt(1, objectId);
            stmt.setLong(2, key);
            rc = stmt.executeUpdate();
        } finally {
            stmt.close();
        }

        // After a successful release, any resource request lock key row for this object is deleted
        // too.
        if (rc==1){
            DTOFactoryImpl dtos=new DTOFactoryImpl();
            ResourceRequestLockKey rrLockKey = dtos.getResourceRequestLockKeyDto().findByDcmObjectId(conn, objectId);
	        if(rrLockKey!=null) dtos.getResourceRequestLockKeyDto().delete(conn, rrLockKey.getDcmObjectId(), rrLockKey.getRequestId());
        }
        
        if (rc<1) {
	        DcmObject object = DcmObject.findDcmObjectById(conn, false,objectId);
			if (object==null) {
				throw new ObjectNotFoundException(objectId);
			}
	        // Unlocking an object that is already unlocked is a silent no-op; only a lock held
	        // under a different key throws.
	        if (object.getLockedUntil()==null) {
	        	return;
	        }
			throw new ObjectStateException(ErrorCode.COPJEE057EejbObjectIsNotLocked, object.getObjectId().toString()); //$NON-NLS-1$
        }
    }
}
