/*
 * Maps each encryption type to its encryptor's shared instance, picks a type at random with one
 * SecureRandom, makes random key bytes and installs the server's RSA public key in the shared
 * default field.
 */
package com.melvavio.fm.core.encrypt;

import com.melvavio.fm.core.iface.IEncrypt;
import com.melvavio.fm.core.iface.abst.AbsEncrypt;

import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;

/**
 * Encryptors by type; the type names travel on the wire.
 */
public class EncryptUtil {

	public enum EncryptType {
		AES, AESJCE, AESNOJCE, DESEDE, BASE64
	}

	private static final SecureRandom random = new SecureRandom();

	public static IEncrypt getEncrypt(EncryptType type) {
		// A null type throws NullPointerException at the switch; BASE64 has no case of its own and
		// reaches the default branch.
		switch (type) {
		case AES:
			return AESEncrypt.getInstance();
		case AESJCE:
			return AESJCEEncrypt.getInstance();
		case AESNOJCE:
			return AESNoJCEEncrypt.getInstance();
		case DESEDE:
			return DESedeEncrypt.getInstance();
		default:
			return Base64Encrypt.getInstance();
		}
	}

	/** a per-request algorithm, drawn from all types */
	public static IEncrypt getRandomEncrypt() {
		EncryptType[] types = EncryptType.values();
		// With five types, nextInt(5) gives 0 to 4 with equal odds, so a draw of 3 picks DESEDE.
		return getEncrypt(types[random.nextInt(types.length)]);
	}

	public static byte[] getRandomKeyByte(int len) {
		byte[] key = new byte[len];
		random.nextBytes(key);
		return key;
	}

	public static void setRSAPublicKey(RSAPublicKey key) {
		AbsEncrypt.DEFAULT_RSA_PUBLIC_KEY = key;
	}
}
