package com.melvavio.fm.core.iface;

/**
 * Encryptor contract; the default keys are shared with the server and inherited by the encryptors.
 */
public interface IEncrypt {

	/** AES key, 16 bytes: the CBC encryptors also use it as the IV */
	byte[] DEFAULT_AES_KEY = "FlowMobileAesKey".getBytes();

	/** 3DES key, 24 bytes */
	byte[] DEFAULT_DESEDE_KEY = "FlowMobileDESedeKey24Byt".getBytes();

	/** 3DES IV, 8 bytes */
	byte[] DEFAULT_DESEDE_IV = "FmDesIV8".getBytes();

	/**
	 * The one-argument forms work with the shared default keys. The two-argument forms take a key
	 * object, and each encryptor decides what type it must be.
	 */
	String encrypt(String plainText) throws Exception;

	String decrypt(String plainText) throws Exception;

	String encrypt(String content, Object key) throws Exception;

	String decrypt(String plainText, Object key) throws Exception;

	String getEncryptName();

	int getKeyLen();

	String getEncCodeing();

	void setEncCodeing(String encCodeing);
}
