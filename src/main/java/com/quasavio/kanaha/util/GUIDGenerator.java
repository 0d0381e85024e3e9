package com.quasavio.kanaha.util;

import java.util.UUID;

/**
 * Globally unique identifiers, as text usable in file names.
 */
public final class GUIDGenerator {

	private GUIDGenerator() {
	}

	/** A new random identifier: 32 hexadecimal digits. */
	public static String getNewGUID() {
		// A UUID's 36 characters, minus its 4 hyphens, leave 32 hex digits.
		return UUID.randomUUID().toString().replaceAll("-", "");
	}
}
