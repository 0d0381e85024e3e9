package com.ibm.tivoli.orchestrator.datacentermodel.accesscontrol;

import java.security.Principal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;
import java.util.Stack;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.quasavio.kanaha.de.DeploymentException;

/**
 * Who acts and what they may do. The acting user is the principal last pushed on the current
 * thread, or the user running the program when none is. A user may use an instance permission on
 * a data center model object when the table user_instance_permission grants it; the grants are
 * read into a cache, which refreshCache reloads.
 */
public class AccessControlManager {

	/**
	 * Each thread has its own stack of principals, so a push on one thread never changes the
	 * acting user seen on another.
	 */
	private static final ThreadLocal principals = new ThreadLocal();

	private static Set grants;

	private AccessControlManager() {
	}

	/**
	 * Every push needs a matching pop on the same thread. The principal pushed last is the acting
	 * user until it is popped.
	 */
	public static void pushPrincipal(Principal principal) {
		getPrincipals().push(principal);
	}

	public static void popPrincipal() {
		// The stack is a java.util.Stack, so popping when nothing was pushed throws
		// EmptyStackException.
		getPrincipals().pop();
	}

	public static String getUserName() {
		Stack stack = getPrincipals();
		// With no principal pushed, the acting user falls back to the user.name system property of
		// this process.
		return stack.isEmpty() ? System.getProperty("user.name") : ((Principal) stack.peek()).getName();
	}

	/** Reloads the cached grants from the database. */
	public static void refreshCache(Connection conn) throws SQLException {
		// The new set is filled completely before it replaces the old one, so a reader never sees
		// a half-loaded cache.
		Set loaded = new HashSet();
		PreparedStatement stmt = conn.prepareStatement(
				"SELECT user_name, instance_permission_id, dcm_object_id FROM user_instance_permission");
		try {
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				loaded.add(key(rs.getString(1), rs.getInt(2), rs.getInt(3)));
			}
		} finally {
			stmt.close();
		}
		// The whole set is swapped under the class lock. If the query fails, the exception leaves
		// the previous cache in place.
		synchronized (AccessControlManager.class) {
			grants = loaded;
		}
	}

	/** Fails with a security exception unless the acting user holds the permission on the object. */
	public static void assertPermission(Connection conn, InstancePermission permission, int objectId)
			throws SQLException {
		Set current;
		synchronized (AccessControlManager.class) {
			current = grants;
		}
		// The first check made after start-up loads the cache through the caller's connection.
		if (current == null) {
			refreshCache(conn);
			current = grants;
		}
		String user = getUserName();
		// A grant matches only on exactly this user, permission id and object id. For example,
		// user "admin" needs the key "admin|3|17" for permission 3 on object 17.
		if (!current.contains(key(user, permission.getInstancePermissionId(), objectId))) {
			throw new DeploymentException(DEErrorCode.COPDEX101ESecurityException, new String[] {user,
					permission.getInstancePermissionId() + "", objectId + ""});
		}
	}

	/**
	 * The '|' separators keep the three parts apart in one string key. For example, ("admin", 3,
	 * 17) gives "admin|3|17".
	 */
	private static String key(String user, int permissionId, int objectId) {
		return user + "|" + permissionId + "|" + objectId;
	}

	/**
	 * The stack is created the first time each thread uses it.
	 */
	private static Stack getPrincipals() {
		Stack stack = (Stack) principals.get();
		if (stack == null) {
			stack = new Stack();
			principals.set(stack);
		}
		return stack;
	}
}
