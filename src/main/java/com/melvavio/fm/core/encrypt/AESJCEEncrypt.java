/*
 * Runs AES in CBC mode with PKCS7 padding through the Bouncy Castle JCA provider "BC", and
 * hex-encodes the result in lowercase. The provider is registered only inside getInstance, so
 * Cipher.getInstance with "BC" fails unless getInstance has run or BC is registered some other
 * way. The public constructor does not register it. A null key falls back to DEFAULT_AES_KEY. The
 * key bytes are also used as the IV, so the key must be 16 bytes long or cipher init rejects the
 * IV.
 */
package com.melvavio.fm.core.encrypt;

import com.melvavio.fm.core.iface.abst.AbsEncrypt;

import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Hex;

/**
 * 采用高级加密标准(AES)
 */
public class AESJCEEncrypt extends AbsEncrypt {

    private static AESJCEEncrypt instance = null;

    private final String transformation = "AES/CBC/PKCS7Padding";

    private final String providerName = "BC";
    
    public AESJCEEncrypt(){
    	
    }
    
	public static AESJCEEncrypt getInstance(){
    	if (instance==null) {
    	     instance = new AESJCEEncrypt();
    	     // Registration happens only when the shared instance is first created, not on later
    	     // calls.
    	     Security.addProvider(new BouncyCastleProvider());
		}
    	return instance;
    }
    
	@Override
	public String encrypt(String plainText) throws Exception {
		return encrypt(plainText,null);
	}

	@Override
	public String decrypt(String plainText) throws Exception {
		return decrypt(plainText,null);
	}
	
	@Override
	public String encrypt(String content,Object key) throws Exception {
		byte[] byteKey = DEFAULT_AES_KEY;
		if (key!=null) {
			byteKey = (byte[]) key;
		}

		SecretKeySpec skeySpec = new SecretKeySpec(byteKey, "AES");

		byte[] byteContent = content.getBytes(getEncCodeing());
		
		
		Cipher cipher = Cipher.getInstance(transformation, providerName);
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(byteKey));
		byte[] result = cipher.doFinal(byteContent);
		return new String(Hex.encode(result));
	}

	@Override
	public String decrypt(String plainText, Object key) throws Exception {
		byte[] byteKey = DEFAULT_AES_KEY;
		if (key!=null) {
			byteKey = (byte[]) key;
		}
		byte[] content =  Hex.decode(plainText);
		
		SecretKeySpec skeySpec = new SecretKeySpec(byteKey, "AES");
		Cipher cipher = Cipher.getInstance(transformation, providerName);
		cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(byteKey));
		byte[] result = cipher.doFinal(content);
		// The plaintext bytes are decoded with the platform default charset, not getEncCodeing.
		return new String(result);
	}

	@Override
	public String getEncryptName() {
		return EncryptUtil.EncryptType.AESJCE.name();
	}

	@Override
	public int getKeyLen() {
		return DEFAULT_AES_KEY.length;
	}

}
