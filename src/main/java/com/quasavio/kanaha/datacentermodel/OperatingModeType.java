package com.quasavio.kanaha.datacentermodel;

/**
 * How the resource broker treats an object: DEFAULT (inherit), MANUAL, SEMI_AUTOMATIC (act on
 * approval) and AUTOMATIC are set by an operator; IGNORED and FAILURE come from the object's flags.
 * A mode is stored by its name.
 */
public class OperatingModeType {

	public static final OperatingModeType DEFAULT = new OperatingModeType(0, "default");
	public static final OperatingModeType MANUAL = new OperatingModeType(1, "manual");
	public static final OperatingModeType SEMI_AUTOMATIC = new OperatingModeType(2, "semi-automatic");
	public static final OperatingModeType AUTOMATIC = new OperatingModeType(3, "automatic");
	public static final OperatingModeType IGNORED = new OperatingModeType(4, "ignored");
	public static final OperatingModeType FAILURE = new OperatingModeType(5, "failure");

	/**
	 * Searched in this order by getOperatingModeType; a new mode must be added here as well, or
	 * its name is never found.
	 */
	private static final OperatingModeType[] ALL = {DEFAULT, MANUAL, SEMI_AUTOMATIC, AUTOMATIC, IGNORED, FAILURE};

	private final int id;
	private final String name;

	private OperatingModeType(int id, String name) {
		this.id = id;
		this.name = name;
	}

	/** The mode of this name, or null for null or an unknown name. */
	public static OperatingModeType getOperatingModeType(String name) {
		for (int i = 0; i < ALL.length; i++) {
			// Case-sensitive, so "Manual" gives null; name.equals(null) is false, so a null name
			// gives null too.
			if (ALL[i].name.equals(name)) {
				return ALL[i];
			}
		}
		return null;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
