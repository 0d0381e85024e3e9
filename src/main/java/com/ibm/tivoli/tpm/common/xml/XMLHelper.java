package com.ibm.tivoli.tpm.common.xml;

/**
 * Helpers for putting arbitrary text into XML documents.
 */
public class XMLHelper {

	/**
	 * Makes a text fit for XML character data: a character that XML 1.0 does not allow (control
	 * characters other than tab, line feed and carriage return, U+FFFE and U+FFFF) is written as
	 * \\uXXXX. Markup characters are left to the serializer, which escapes them.
	 */
	public static String encode(String text) {
		if (text == null) {
			return null;
		}
		// The buffer is made only at the first illegal character, so a text without one is
		// returned as the same object.
		StringBuffer buf = null;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			boolean legal = c == '\t' || c == '\n' || c == '\r' || (c >= 0x20 && c <= 0xFFFD);
			if (!legal && buf == null) {
				buf = new StringBuffer(text.substring(0, i));
			}
			if (buf != null) {
				if (legal) {
					buf.append(c);
				} else {
					String hex = Integer.toHexString(c);
					buf.append("\\u").append("0000".substring(hex.length())).append(hex);
				}
			}
		}
		return buf == null ? text : buf.toString();
	}
}
