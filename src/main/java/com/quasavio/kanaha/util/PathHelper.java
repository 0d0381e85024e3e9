/*
 * Normalises path text: backslashes become slashes, and a slash is added unless the path already
 * ends with a slash or with the platform separator.
 */
package com.quasavio.kanaha.util;

/**
 * File path text helpers.
 */
public final class PathHelper {

	private PathHelper() {
	}

	public static String onlyForwardSlash(String path) {
		return path.replace('\\', '/');
	}

	public static String addEndSlash(String path) {
		return path.endsWith("/") || path.endsWith(java.io.File.separator) ? path : path + "/";
	}
}
