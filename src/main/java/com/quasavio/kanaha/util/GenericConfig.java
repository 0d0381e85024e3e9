package com.quasavio.kanaha.util;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import com.quasavio.kanaha.util.logging.TIOLogger;

/**
 * Start-up of a program's configuration: loads the settings file and reports the system
 * properties the program runs with.
 */
public final class GenericConfig {

	private static TIOLogger log = TIOLogger.getTIOLogger(GenericConfig.class);

	private GenericConfig() {
	}

	/** Loads the settings, failing at once if they cannot be read. */
	public static void init() {
		// The result is not used; the call only forces loading, so a bad file fails at start-up.
		XmlSetting.getConfig();
	}

	/** Logs every system property, sorted by name. */
	public static void printSystemProperties() {
		// TreeMap orders entries by name, which needs every key to be a String.
		Map sorted = new TreeMap(System.getProperties());
		for (Iterator iter = sorted.entrySet().iterator(); iter.hasNext();) {
			Map.Entry entry = (Map.Entry) iter.next();
			log.info(entry.getKey() + "=" + entry.getValue());
		}
	}
}
