/*
 * Runs queries and inserts of the DCM query language through JDBC, with one connection for each
 * public call. A select walks the path step by step. The first step finds every object of its type
 * that meets its conditions. Each later step first collects the objects related to the previous
 * set, then filters those by its own type and conditions. The last set's attribute column is read
 * in id order. An insert parses the XML and writes, for each element and each parent id, a
 * dcm_object row, plus a row in the type's own table when it has one, then commits once. Table and
 * column names are read from the live schema on each call.
 */
package com.ibm.tivoli.tpm.ql;

import java.io.StringReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.quasavio.kanaha.datacentermodel.DataCenterSystemException;
import com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;

/**
 * The DCM query language on the data center model's tables.
 * <p>
 * A query is a path of object steps ending with an attribute: /Server[@name="web1"]/Cluster/@id.
 * A step names an object type of dcm_object_type and may hold conditions @attribute=value,
 * joined by "and"; each step after the first follows a relationship from the objects of the step
 * before: a column type_id of the one's table naming the other. An attribute is a column of
 * dcm_object or of the type's own table (the type's name in lower case words joined by '_').
 * Values are "text", numbers or $variable. An insert is XML: each element is a new object of the
 * type named by the element, its attributes are columns; with a parent query, each new object
 * refers to the parent object. Both give their values as text.
 */
class DcmQueryEngineImpl implements DcmQueryEngine {

	/**
	 * Group 1 is the type name. Group 2, present only when brackets follow, is everything between
	 * the first '[' and the last ']', so the conditions are taken whole and split later by find.
	 */
	private static final Pattern STEP = Pattern.compile("([A-Za-z_][A-Za-z0-9_]*)(?:\\[(.*)\\])?");
	/**
	 * Group 1 is the attribute. Group 2 is the value as written: a double- or single-quoted
	 * string, a $variable, or a run of digits and dots with an optional minus, such as -12 or 3.5.
	 */
	private static final Pattern CONDITION = Pattern.compile("\\s*@([A-Za-z_][A-Za-z0-9_]*)\\s*=\\s*(\"[^\"]*\"|'[^']*'|\\$[A-Za-z_][A-Za-z0-9_]*|-?[0-9.]+)\\s*");

	/**
	 * Each call takes its own connection and gives it back even on failure. SQL errors surface as
	 * DataCenterSystemException, while language errors pass through uncaught as
	 * DcmQueryEngineException. Nothing is committed, since a select writes nothing.
	 */
	public Collection select(String query, Map variables) {
		Connection conn = ConnectionManager.getConnection();
		try {
			return select(conn, query, variables);
		} catch (SQLException e) {
			throw new DataCenterSystemException(e);
		} finally {
			ConnectionManager.closeConnection(conn);
		}
	}

	/**
	 * Same as the three-argument insert with no parent query, so each element is inserted exactly
	 * once.
	 */
	public Collection insert(String data, Map variables) {
		return insert(null, data, variables);
	}

	public Collection insert(String parent, String data, Map variables) {
		Connection conn = ConnectionManager.getConnection();
		try {
			// The parent query runs on the same connection before any write. Its values must be
			// object ids, because typeOfObject parses each as an integer, so a parent path should
			// end without an attribute or with /@id.
			Collection parents = parent == null ? null : select(conn, parent, variables);
			List elements;
			try {
				// Wrapping in <dcm> lets the data hold several top-level elements. Variables are
				// substituted into the raw text before parsing, and any failure while substituting
				// or parsing is reported as COPDEX067 with the data as given.
				elements = new SAXBuilder().build(new StringReader("<dcm>" + substitute(data, variables) + "</dcm>"))
						.getRootElement().getChildren();
			} catch (Exception e) {
				throw new DcmQueryEngineException(DEErrorCode.COPDEX067EdcmqeDcmObjectsXmlParsingFailed, data);
			}
			Collection ids = new ArrayList();
			for (Iterator i = elements.iterator(); i.hasNext();) {
				Element element = (Element) i.next();
				// With no parent, each element yields one object. With a parent query, each
				// element is inserted once per parent id: 2 elements and 3 parents give 6 ids. A
				// parent query that matches nothing inserts nothing and returns an empty
				// collection.
				if (parents == null) {
					ids.add(insert(conn, element, null, null));
				}
				for (Iterator p = parents == null ? new ArrayList().iterator() : parents.iterator(); p.hasNext();) {
					String parentId = (String) p.next();
					// The parent's type decides which foreign key column the new row must carry,
					// for example cluster_id for a Cluster.
					ids.add(insert(conn, element, typeOfObject(conn, parentId), parentId));
				}
			}
			// The single commit comes only after every element is written; any exception before it
			// skips the commit.
			conn.commit();
			return ids;
		} catch (SQLException e) {
			throw new DataCenterSystemException(e);
		} finally {
			ConnectionManager.closeConnection(conn);
		}
	}

	// ------------------------------------------------------------------ select

	private Collection select(Connection conn, String query, Map variables) throws SQLException {
		// With no trailing /@attribute the ids themselves are returned. Example: Server/@name
		// splits into the path Server and the attribute name.
		String path = query.trim();
		String attribute = "id";
		int at = path.lastIndexOf("/@");
		if (at >= 0) {
			attribute = path.substring(at + 2).trim();
			path = path.substring(0, at);
		}
		String[] steps = splitSteps(path, query);
		String type = null;
		Set ids = null;
		// ids is null only before the first step, so the first step searches all objects of its
		// type; later steps are limited to the objects related to the previous step's ids. The
		// type id is looked up before the relationship, so an unknown type is reported as such.
		for (int i = 0; i < steps.length; i++) {
			Matcher m = STEP.matcher(steps[i].trim());
			if (!m.matches()) {
				throw new DcmQueryEngineException(DEErrorCode.COPDEX019EdcmqeInvalidCondition, steps[i]);
			}
			String next = m.group(1);
			int typeId = typeId(conn, next);
			Set related = ids == null ? null : related(conn, type, ids, next);
			ids = find(conn, next, typeId, m.group(2), variables, related);
			type = next;
		}
		List values = new ArrayList();
		// Returning here skips the column lookup, so an unknown final attribute is not reported
		// when nothing matched.
		if (ids.isEmpty()) {
			return values;
		}
		// One row comes back per matched id, in id order. A type without a table of its own joins
		// dcm_object to itself, and an SQL NULL value is added as null.
		String column = column(conn, type, attribute);
		PreparedStatement stmt = conn.prepareStatement("SELECT " + column + " FROM dcm_object o LEFT JOIN "
				+ tableOrObject(conn, type) + " t ON t.id = o.id WHERE o.id IN (" + placeholders(ids.size()) + ") ORDER BY o.id");
		try {
			bind(stmt, 1, ids);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				values.add(rs.getString(1));
			}
		} finally {
			stmt.close();
		}
		return values;
	}

	/** The steps of a path, split at the slashes outside conditions. */
	private static String[] splitSteps(String path, String query) {
		List steps = new ArrayList();
		int depth = 0;
		boolean quoted = false;
		StringBuffer step = new StringBuffer();
		// One leading slash is skipped, so /A/B and A/B give the same steps. A slash splits only
		// outside brackets and double quotes: Server[@name="a/b"]/Cluster gives
		// Server[@name="a/b"] and Cluster.
		for (int i = path.startsWith("/") ? 1 : 0; i < path.length(); i++) {
			char c = path.charAt(i);
			if (c == '"') {
				quoted = !quoted;
			} else if (!quoted && c == '[') {
				depth++;
			} else if (!quoted && c == ']') {
				depth--;
			} else if (!quoted && depth == 0 && c == '/') {
				steps.add(step.toString());
				step = new StringBuffer();
				continue;
			}
			step.append(c);
		}
		steps.add(step.toString());
		// An empty path, or one starting with //, leaves an empty first step and is rejected as
		// naming no type. Later empty steps fail the STEP pattern instead and get COPDEX019.
		if (((String) steps.get(0)).trim().length() == 0) {
			throw new DcmQueryEngineException(DEErrorCode.COPDEX026EdcmqeNoTableNameForObject, query);
		}
		return (String[]) steps.toArray(new String[steps.size()]);
	}

	/** The ids of the objects of a type meeting the conditions, among the related ones if given. */
	private Set find(Connection conn, String type, int typeId, String conditions, Map variables, Set among)
			throws SQLException {
		// type_id restricts the search to the step's type. The LEFT JOIN makes the type's own
		// columns usable as t.x, and tableOrObject uses dcm_object instead when the type has no
		// table. Values are collected in the order of their ? marks.
		StringBuffer sql = new StringBuffer("SELECT o.id FROM dcm_object o LEFT JOIN " + tableOrObject(conn, type)
				+ " t ON t.id = o.id WHERE o.type_id = ?");
		List values = new ArrayList();
		values.add(new Integer(typeId));
		if (conditions != null && conditions.trim().length() > 0) {
			// Conditions are joined only by the lower-case word and with whitespace around it.
			// Each part is checked for '=' first, so a missing sign gets its own error before the
			// pattern check.
			String[] parts = conditions.split("\\s+and\\s+");
			for (int i = 0; i < parts.length; i++) {
				if (parts[i].indexOf('=') < 0) {
					throw new DcmQueryEngineException(DEErrorCode.COPDEX009EdcmqeConditionIsMissingEqualSign, parts[i]);
				}
				Matcher m = CONDITION.matcher(parts[i]);
				if (!m.matches()) {
					throw new DcmQueryEngineException(DEErrorCode.COPDEX019EdcmqeInvalidCondition, parts[i]);
				}
				sql.append(" AND ").append(column(conn, type, m.group(1))).append(" = ?");
				// The value is bound rather than spliced into the SQL; quoted text loses its
				// quotes, and numbers are bound as their text.
				values.add(value(m.group(2), variables));
			}
		}
		if (among != null) {
			// An empty related set means nothing can match. Returning early also avoids building
			// IN () from placeholders, which always yields at least one mark.
			if (among.isEmpty()) {
				return among;
			}
			sql.append(" AND o.id IN (").append(placeholders(among.size())).append(")");
			values.addAll(among);
		}
		return ids(conn, sql.toString(), values);
	}

	/** The objects of the next type related to the given ones (none for none), in either direction. */
	private Set related(Connection conn, String type, Set ids, String next) throws SQLException {
		String table = tableOrObject(conn, type);
		String nextTable = tableOrObject(conn, next);
		List values = new ArrayList(ids);
		// The forward direction is tried first: the previous type's table holds next_id, so Server
		// then Cluster reads server.cluster_id. Otherwise the backward direction applies: the next
		// type's table holds type_id, so Cluster then Server reads server.id WHERE cluster_id IN.
		// When both tables refer to each other the forward one wins. A missing relationship is
		// reported even for an empty id set.
		if (columns(conn, table).contains(snake(next) + "_id")) {
			return ids.isEmpty() ? ids : ids(conn, "SELECT " + snake(next) + "_id FROM " + table + " WHERE id IN (" + placeholders(ids.size())
					+ ")", values);
		}
		if (columns(conn, nextTable).contains(snake(type) + "_id")) {
			return ids.isEmpty() ? ids : ids(conn, "SELECT id FROM " + nextTable + " WHERE " + snake(type) + "_id IN ("
					+ placeholders(ids.size()) + ")", values);
		}
		throw new DcmQueryEngineException(DEErrorCode.COPDEX025EdcmqeNoRelationshipExists, type + "/" + next);
	}

	// ------------------------------------------------------------------ insert

	/** Inserts one object and gives its id; it refers to the parent when one is given. */
	private String insert(Connection conn, Element element, String parentType, String parentId) throws SQLException {
		String type = element.getName();
		// typeId fails on an unknown element name before anything is written. The dcm_object row
		// is written before the attributes are checked, so a bad attribute fails after that row is
		// already in the uncommitted work.
		int typeId = typeId(conn, type);
		String table = table(conn, type);
		// The new id comes from the sq_dcm_object sequence through DatabaseHelper.
		int id = DatabaseHelper.getNextId(conn, "sq_dcm_object");
		execute(conn, "INSERT INTO dcm_object (id, type_id, name) VALUES (?, ?, ?)",
				new Object[] {new Integer(id), new Integer(typeId), element.getAttributeValue("name")});
		List columns = new ArrayList();
		List values = new ArrayList();
		for (Iterator i = element.getAttributes().iterator(); i.hasNext();) {
			Attribute attr = (Attribute) i.next();
			if (!"name".equals(attr.getName())) {
				// Every other attribute must be a column of the type's own table, matched in lower
				// case. A type without a table accepts only name.
				if (table == null || !columns(conn, table).contains(attr.getName().toLowerCase())) {
					throw new DcmQueryEngineException(DEErrorCode.COPDEX012EdcmqeCouldNotFindFieldForAttribute,
							type + "/@" + attr.getName());
				}
				columns.add(attr.getName().toLowerCase());
				values.add(attr.getValue());
			}
		}
		if (parentType != null) {
			// The new row must have a column named after the parent type, e.g. a ProtocolEndPoint
			// parent needs protocol_end_point_id. parentId was already parsed as an int in
			// typeOfObject, so the Integer conversion below succeeds.
			if (table == null || !columns(conn, table).contains(snake(parentType) + "_id")) {
				throw new DcmQueryEngineException(DEErrorCode.COPDEX025EdcmqeNoRelationshipExists, parentType + "/" + type);
			}
			columns.add(snake(parentType) + "_id");
			values.add(new Integer(parentId));
		}
		// Columns and values stay in step, and the id is put first to match the leading id column.
		// Example: <Server name="s1" ip="x"/> under parent Cluster 7 gives INSERT INTO server (id,
		// ip, cluster_id) VALUES (?, ?, ?), bound to the new id, "x" and 7.
		if (table != null) {
			StringBuffer sql = new StringBuffer("INSERT INTO " + table + " (id");
			for (Iterator i = columns.iterator(); i.hasNext();) {
				sql.append(", ").append(i.next());
			}
			sql.append(") VALUES (?");
			sql.append(columns.isEmpty() ? "" : ", " + placeholders(columns.size())).append(")");
			values.add(0, new Integer(id));
			execute(conn, sql.toString(), values.toArray());
		}
		return String.valueOf(id);
	}

	// ------------------------------------------------------------------ model

	private int typeId(Connection conn, String type) throws SQLException {
		// The match on the type name ignores case. If several rows match, the first returned is
		// used; no match is reported as COPDEX026 with the type.
		Set ids = ids(conn, "SELECT type_id FROM dcm_object_type WHERE LOWER(name) = ?", list(type.toLowerCase()));
		if (ids.isEmpty()) {
			throw new DcmQueryEngineException(DEErrorCode.COPDEX026EdcmqeNoTableNameForObject, type);
		}
		return ((Integer) ids.iterator().next()).intValue();
	}

	private String typeOfObject(Connection conn, String id) throws SQLException {
		PreparedStatement stmt = conn.prepareStatement(
				"SELECT t.name FROM dcm_object o, dcm_object_type t WHERE o.type_id = t.type_id AND o.id = ?");
		try {
			// A non-numeric or null id raises NumberFormatException, reported as COPDEX022. An id
			// with no object is reported as COPDEX023. The statement is closed on every path.
			stmt.setInt(1, Integer.parseInt(id));
			ResultSet rs = stmt.executeQuery();
			if (!rs.next()) {
				throw new DcmQueryEngineException(DEErrorCode.COPDEX023EdcmqeNoObjectForAttribute, id);
			}
			return rs.getString(1);
		} catch (NumberFormatException e) {
			throw new DcmQueryEngineException(DEErrorCode.COPDEX022EdcmqeNoIntegerId, id);
		} finally {
			stmt.close();
		}
	}

	/** The type's own table, or null when it has none. */
	private String table(Connection conn, String type) throws SQLException {
		// Looks up the upper-case snake name in the JDBC metadata of any catalog and schema; the
		// lower-case name is what goes into SQL.
		ResultSet rs = conn.getMetaData().getTables(null, null, snake(type).toUpperCase(), null);
		try {
			return rs.next() ? snake(type) : null;
		} finally {
			rs.close();
		}
	}

	private String tableOrObject(Connection conn, String type) throws SQLException {
		String table = table(conn, type);
		return table == null ? "dcm_object" : table;
	}

	/** The column holding an attribute: of the type's table first, then of dcm_object. */
	private String column(Connection conn, String type, String attribute) throws SQLException {
		String name = attribute.toLowerCase();
		String table = table(conn, type);
		// id always resolves to o.id. Any other name present in both tables resolves to the type's
		// own table first, so name on a type whose table also has name gives t.name.
		if (table != null && !"id".equals(name) && columns(conn, table).contains(name)) {
			return "t." + name;
		}
		if (columns(conn, "dcm_object").contains(name)) {
			return "o." + name;
		}
		throw new DcmQueryEngineException(DEErrorCode.COPDEX012EdcmqeCouldNotFindFieldForAttribute, type + "/@" + attribute);
	}

	private Set columns(Connection conn, String table) throws SQLException {
		// WHERE 1 = 0 returns no rows but still yields the column metadata. Names are lower-cased
		// so that lower-case lookups match. Each call queries again; nothing is cached.
		PreparedStatement stmt = conn.prepareStatement("SELECT * FROM " + table + " WHERE 1 = 0");
		try {
			ResultSetMetaData meta = stmt.executeQuery().getMetaData();
			Set columns = new HashSet();
			for (int i = 1; i <= meta.getColumnCount(); i++) {
				columns.add(meta.getColumnName(i).toLowerCase());
			}
			return columns;
		} finally {
			stmt.close();
		}
	}

	/** ProtocolEndPoint gives protocol_end_point. */
	private static String snake(String type) {
		// An underscore goes before each capital that follows a lower-case letter or digit: FcPort
		// gives fc_port. A run of capitals is not split, so SANFrame gives sanframe.
		return type.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
	}

	// ------------------------------------------------------------------ values and SQL

	private static Object value(String text, Map variables) {
		// A variable holding a String[] gives its first element; a missing variable, or a null
		// map, gives null.
		if (text.startsWith("$")) {
			Object value = variables == null ? null : variables.get(text.substring(1));
			return value instanceof String[] ? ((String[]) value)[0] : value;
		}
		if (text.startsWith("\"") || text.startsWith("'")) {
			// Strips the surrounding quotes; there is no escape inside, since the pattern forbids
			// that quote within the value.
			return text.substring(1, text.length() - 1);
		}
		return text;
	}

	/** Replaces $variable by its value in insert data. */
	private static String substitute(String data, Map variables) {
		Matcher m = Pattern.compile("\\$([A-Za-z_][A-Za-z0-9_]*)").matcher(data);
		StringBuffer result = new StringBuffer();
		// m.group() keeps the $, so value() treats the match as a variable. A missing variable
		// becomes empty text; other values are escaped for XML, and quoteReplacement keeps $ and \
		// in the value literal. Example: $host set to a<b gives a&lt;b.
		while (m.find()) {
			Object value = value(m.group(), variables);
			m.appendReplacement(result, Matcher.quoteReplacement(value == null ? "" : escape(value.toString())));
		}
		m.appendTail(result);
		return result.toString();
	}

	/** The text with the XML special characters as entities. */
	private static String escape(String text) {
		// & is replaced first so that the entities made by the later replacements are not escaped
		// again: &< gives &amp;&lt;.
		return text.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;")
				.replaceAll("\"", "&quot;").replaceAll("'", "&apos;");
	}

	private static String placeholders(int count) {
		// A count of 3 gives "?, ?, ?". Any count below 2, including 0, gives a single ?, so
		// callers check for empty sets first.
		StringBuffer buf = new StringBuffer("?");
		for (int i = 1; i < count; i++) {
			buf.append(", ?");
		}
		return buf.toString();
	}

	private static List list(Object value) {
		List list = new ArrayList();
		list.add(value);
		return list;
	}

	/**
	 * JDBC parameters are 1-based; binding starts at first, and each value goes to the next index
	 * in iteration order.
	 */
	private static void bind(PreparedStatement stmt, int first, Collection values) throws SQLException {
		int i = first;
		for (Iterator it = values.iterator(); it.hasNext();) {
			stmt.setObject(i++, it.next());
		}
	}

	private static Set ids(Connection conn, String sql, List values) throws SQLException {
		PreparedStatement stmt = conn.prepareStatement(sql);
		try {
			bind(stmt, 1, values);
			ResultSet rs = stmt.executeQuery();
			Set ids = new LinkedHashSet();
			while (rs.next()) {
				// getInt gives 0 for SQL NULL, so wasNull is used to drop NULLs. The LinkedHashSet
				// drops duplicates and keeps first-seen order, e.g. several servers of one cluster
				// yield that cluster once.
				int id = rs.getInt(1);
				if (!rs.wasNull()) {
					ids.add(new Integer(id));
				}
			}
			return ids;
		} finally {
			stmt.close();
		}
	}

	private static void execute(Connection conn, String sql, Object[] values) throws SQLException {
		PreparedStatement stmt = conn.prepareStatement(sql);
		try {
			// Values map to the ? marks in array order from index 1; the statement is closed even
			// when the update fails.
			for (int i = 0; i < values.length; i++) {
				stmt.setObject(i + 1, values[i]);
			}
			stmt.executeUpdate();
		} finally {
			stmt.close();
		}
	}
}
