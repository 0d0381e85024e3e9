/*
 * Encrypts and decrypts text stored in the database with AES in CBC mode, using a key derived from
 * the settings on each call. Encryption puts a fresh random 16-byte initialisation vector in front
 * of the cipher text and Base64-encodes both. Decryption splits them the same way, so a value can
 * only be decrypted with the same settings key it was encrypted with. Null passes through as null,
 * and every failure becomes a KanahaSystemException.
 */
package com.quasavio.kanaha.util;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.ibm.tivoli.orchestrator.de.DEErrorCode;
import com.quasavio.kanaha.util.exception.KanahaSystemException;

/**
 * Encryption of the values stored in the database: AES with the key of the settings
 * (crypto/@key); the stored text is the initialisation vector and the cipher text in Base64.
 */
public final class CryptoUtils {

	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

	private CryptoUtils() {
	}

	public static String dbEncrypt(String value) {
		if (value == null) {
			return null;
		}
		try {
			byte[] iv = new byte[16];
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
			// For "abc", the three UTF-8 bytes pad to one 16-byte block; with the 16-byte vector
			// in front that is 32 bytes, or 44 Base64 characters.
			byte[] encrypted = cipher.doFinal(value.getBytes("UTF-8"));
			byte[] stored = new byte[iv.length + encrypted.length];
			System.arraycopy(iv, 0, stored, 0, iv.length);
			System.arraycopy(encrypted, 0, stored, iv.length, encrypted.length);
			return Base64.getEncoder().encodeToString(stored);
		} catch (Exception e) {
			throw new KanahaSystemException(DEErrorCode.COPDEX039EunexpectedConfigError, e.getMessage(), e);
		}
	}

	public static String dbDecrypt(String value) {
		if (value == null) {
			return null;
		}
		try {
			byte[] stored = Base64.getDecoder().decode(value);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(stored, 0, 16));
			return new String(cipher.doFinal(stored, 16, stored.length - 16), "UTF-8");
		} catch (Exception e) {
			throw new KanahaSystemException(DEErrorCode.COPDEX039EunexpectedConfigError, e.getMessage(), e);
		}
	}

	private static SecretKeySpec key() throws Exception {
		String key = XmlSetting.getConfig().getChild("crypto").getAttributeValue("key");
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
		// The key is the first 16 bytes of the SHA-256 digest of the settings text, which makes it
		// an AES-128 key.
		return new SecretKeySpec(digest, 0, 16, "AES");
	}
}
