package com.melvavio.fm.core.key;

import com.melvavio.fm.core.encrypt.EncryptUtil;

import org.bouncycastle.util.encoders.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * Reads an RSA key (X.509 public or PKCS#8 private, PEM or DER) from a stream.
 */
public class KeyUtil {

	public enum KeyType {
		Public, Private
	}

	/**
	 * @param isEncrypt true: the stream holds the PEM text encrypted with the framework AES key
	 */
	public static Key readKey(InputStream in, KeyType type, boolean isEncrypt) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int n;
		// The stream is always closed, even when a read fails.
		try {
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
		} finally {
			in.close();
		}
		byte[] data = out.toByteArray();
		// ISO-8859-1 maps each byte to one char, so the BEGIN check never fails on DER bytes.
		String text = new String(data, "ISO-8859-1");
		if (isEncrypt) {
			text = EncryptUtil.getEncrypt(EncryptUtil.EncryptType.AES).decrypt(text.trim());
		}
		// Encrypted input is always treated as PEM. Plain input is PEM only when it has a BEGIN
		// line; otherwise the raw bytes are read as DER.
		if (isEncrypt || text.contains("-----BEGIN")) {
			// PEM: drop the armour lines, decode the Base64 body
			data = Base64.decode(text.replaceAll("-----[^-]+-----", "").replaceAll("\\s", ""));
		}
		KeyFactory factory = KeyFactory.getInstance("RSA");
		// Any type other than Public, null included, is read as a PKCS#8 private key.
		if (type == KeyType.Public) {
			return factory.generatePublic(new X509EncodedKeySpec(data));
		}
		return factory.generatePrivate(new PKCS8EncodedKeySpec(data));
	}
}
