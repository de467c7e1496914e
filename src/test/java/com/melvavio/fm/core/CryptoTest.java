/*
 * Checks every EncryptType encryptor on the plain JVM. Each round-trips text both with its
 * built-in key and with a random key of its own length. The AES, AESNOJCE, DESede and Base64
 * outputs are compared with the JDK's standard ciphers, to show that a server can read them.
 * Further tests cover the two AES implementations agreeing, the refusal of wrong keys, and how
 * FmException looks up its text in the FmErrorMsg registry.
 */
package com.melvavio.fm.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import com.melvavio.fm.core.encrypt.EncryptUtil;
import com.melvavio.fm.core.encrypt.EncryptUtil.EncryptType;
import com.melvavio.fm.core.exception.FmErrorMsg;
import com.melvavio.fm.core.exception.FmException;
import com.melvavio.fm.core.iface.IEncrypt;

import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** The encryptors and the error-code registry (plain JVM). */
public class CryptoTest {

	/**
	 * Mixes ASCII, Chinese and JSON punctuation, so multibyte UTF-8 and quoting are both covered.
	 */
	private static final String TEXT = "hello 你好 {\"a\":1}";

	/** what a server using the standard JDK ciphers makes of the same text and key */
	private static byte[] jdk(String transformation, String alg, byte[] key, byte[] iv) throws Exception {
		Cipher c = Cipher.getInstance(transformation);
		// With no IV the cipher is set up with the key alone, as ECB needs; otherwise it runs CBC
		// with the given IV.
		if (iv == null) {
			c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, alg));
		} else {
			c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, alg), new IvParameterSpec(iv));
		}
		return c.doFinal(TEXT.getBytes("UTF-8"));
	}

	@Test
	public void eachAlgorithmRoundTripsAndMatchesTheStandardCipher() throws Exception {
		byte[] k16 = EncryptUtil.getRandomKeyByte(16);
		for (EncryptType type : EncryptType.values()) {
			IEncrypt e = EncryptUtil.getEncrypt(type);
			assertEquals(type.name(), e.getEncryptName());
			// Each type gets a key of its own length, for example 16 bytes for AES.
			byte[] key = EncryptUtil.getRandomKeyByte(e.getKeyLen());
			String withDefault = e.encrypt(TEXT);
			String withKey = e.encrypt(TEXT, key);
			// The no-key form uses the encryptor's built-in key and must not hand back the input.
			assertNotEquals(type.name(), TEXT, withDefault);
			assertEquals(type.name(), TEXT, e.decrypt(withDefault));
			assertEquals(type.name(), TEXT, e.decrypt(withKey, key));
		}
		// the wire form is the standard algorithm, so a server can read it
		assertEquals(Hex.toHexString(jdk("AES/ECB/PKCS5Padding", "AES", k16, null)).toUpperCase(),
				EncryptUtil.getEncrypt(EncryptType.AES).encrypt(TEXT, k16));
		// AESNOJCE matches CBC with the key reused as the IV and lower-case hex, while AES gives
		// upper-case hex of ECB.
		assertEquals(Hex.toHexString(jdk("AES/CBC/PKCS5Padding", "AES", k16, k16)),
				EncryptUtil.getEncrypt(EncryptType.AESNOJCE).encrypt(TEXT, k16));
		// With no key, DESede uses the DEFAULT_DESEDE_KEY and DEFAULT_DESEDE_IV constants from
		// IEncrypt.
		assertEquals(Hex.toHexString(jdk("DESede/CBC/PKCS5Padding", "DESede", IEncrypt.DEFAULT_DESEDE_KEY, IEncrypt.DEFAULT_DESEDE_IV)),
				EncryptUtil.getEncrypt(EncryptType.DESEDE).encrypt(TEXT));
		// BASE64 only encodes: it gives the standard Base64 of the UTF-8 bytes.
		assertEquals(Base64.getEncoder().encodeToString(TEXT.getBytes("UTF-8")),
				EncryptUtil.getEncrypt(EncryptType.BASE64).encrypt(TEXT));
	}

	@Test
	public void aesJceAndAesNoJceGiveTheSameText() throws Exception {
		byte[] key = EncryptUtil.getRandomKeyByte(16);
		String jce = EncryptUtil.getEncrypt(EncryptType.AESJCE).encrypt(TEXT, key);
		// With the same key both implementations give the same output, and either one decrypts the
		// other's text.
		assertEquals(jce, EncryptUtil.getEncrypt(EncryptType.AESNOJCE).encrypt(TEXT, key));
		assertEquals(TEXT, EncryptUtil.getEncrypt(EncryptType.AESNOJCE).decrypt(jce, key));
		// Their built-in keys agree as well.
		assertEquals(EncryptUtil.getEncrypt(EncryptType.AESJCE).encrypt(TEXT),
				EncryptUtil.getEncrypt(EncryptType.AESNOJCE).encrypt(TEXT));
	}

	@Test
	public void aWrongKeyIsRefused() throws Exception {
		// Seven bytes fits none of these key lengths, and any exception counts as a refusal.
		for (EncryptType type : new EncryptType[] { EncryptType.AES, EncryptType.AESJCE, EncryptType.AESNOJCE, EncryptType.DESEDE }) {
			try {
				EncryptUtil.getEncrypt(type).encrypt(TEXT, new byte[7]);
				fail(type + " took a 7-byte key");
			} catch (Exception expected) {
			}
		}
		try {
			// The JDK would accept 24 bytes as an AES key, but this encryptor requires 16 and says
			// so in FmException's message.
			EncryptUtil.getEncrypt(EncryptType.AES).encrypt(TEXT, new byte[24]);
			fail();
		} catch (FmException e) {
			assertEquals("AES机密key长度必须为：16", e.getMessage());
		}
		// another key of the right length does not give the text back
		IEncrypt aes = EncryptUtil.getEncrypt(EncryptType.AESNOJCE);
		String c = aes.encrypt(TEXT, EncryptUtil.getRandomKeyByte(16));
		try {
			// CBC with a wrong key either fails the padding check or yields other text; both
			// outcomes pass.
			assertNotEquals(TEXT, aes.decrypt(c, EncryptUtil.getRandomKeyByte(16)));
		} catch (Exception bad) {
			// padding check failed: refused as well
		}
	}

	@Test
	public void errorCodesGiveTheirText() {
		// Before the code is registered, the code itself is the message.
		assertEquals("100404", new FmException("100404").getMessage());
		FmErrorMsg.addMessageInfo("100404", "找不到记录");
		FmException e = new FmException("100404");
		assertEquals("找不到记录", e.getMessage());
		assertEquals("找不到记录", e.getErrorMsg());
		assertEquals("100404", e.getErrorCode());
		// An unregistered code gives null at this point.
		assertEquals(null, FmErrorMsg.getMessageInfo("100405"));
		FmErrorMsg.addMessageInfo(FmErrorMsg.MESSAGE_CODE_999999, "系统错误");
		// Once MESSAGE_CODE_999999 has text, getMessageInfo answers unknown codes with that text.
		assertEquals("系统错误", FmErrorMsg.getMessageInfo("100405"));
		// a code is known only once registered, so its exception keeps the code as text
		assertEquals("100405", new FmException("100405").getMessage());
	}
}
