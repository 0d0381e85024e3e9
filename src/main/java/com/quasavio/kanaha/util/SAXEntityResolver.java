package com.quasavio.kanaha.util;

import java.io.InputStream;
import java.io.StringReader;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Resolves the DTDs of the product's XML files from the class path, by file name; an unknown
 * one resolves to nothing, so parsing never reaches out to another machine.
 */
public class SAXEntityResolver implements EntityResolver {

	public InputSource resolveEntity(String publicId, String systemId) {
		// Only the last path segment is used, so a DTD of the same file name from any location
		// resolves to the class-path copy.
		String name = systemId == null ? "" : systemId.substring(systemId.lastIndexOf('/') + 1);
		InputStream in = name.length() == 0 ? null : SAXEntityResolver.class.getClassLoader().getResourceAsStream(name);
		// An empty source is returned instead of null, because null would let the parser open
		// systemId itself.
		InputSource source = in != null ? new InputSource(in) : new InputSource(new StringReader(""));
		source.setPublicId(publicId);
		source.setSystemId(systemId);
		return source;
	}
}
