/*
 * Applies Base64 encoding and decoding through the encrypt interface using this package's Base64
 * class. Keys are ignored, and both directions convert text with getEncCodeing. getKeyLen returns
 * 0 because no key is involved.
 */
package com.melvavio.fm.core.encrypt;

import com.melvavio.fm.core.iface.abst.AbsEncrypt;

/**
 * Base64加解密工具类
 *
 */
public class Base64Encrypt extends AbsEncrypt {
	
	private static Base64Encrypt instance = null;
	
	public static Base64Encrypt getInstance(){
    	if (instance==null) {
    		instance = new Base64Encrypt();
		}
    	return instance;
    }
	
	@Override
	public String encrypt(String plainText) throws Exception {
		
		return new String(Base64.encodeBase64(plainText.getBytes(getEncCodeing())), getEncCodeing());
	}

	@Override
	public String decrypt(String plainText) throws Exception {
		return new String(Base64.decodeBase64(plainText.getBytes(getEncCodeing())), getEncCodeing());
	}
	
	/**
	 * The key argument is unused, so this gives the same result as the one-argument form.
	 */
	@Override
	public String encrypt(String content,Object key) throws Exception {
		
		return new String(Base64.encodeBase64(content.getBytes(getEncCodeing())), getEncCodeing());
	}

	@Override
	public String decrypt(String plainText, Object key) throws Exception {
		
		return new String(Base64.decodeBase64(plainText.getBytes(getEncCodeing())), getEncCodeing());
	}

	@Override
	public String getEncryptName() {
		return EncryptUtil.EncryptType.BASE64.name();
	}

	@Override
	public int getKeyLen() {
		return 0;
	}
	
}
