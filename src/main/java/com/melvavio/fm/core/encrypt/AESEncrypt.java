/*
 * Provides AES encryption and decryption through a single shared instance created lazily by
 * getInstance. Encryption turns the text into bytes with getEncCodeing, runs them through a Cipher
 * requested by the bare name "AES" with a key from getAesKey, and returns uppercase hex.
 * Decryption parses the hex back to bytes and reverses the cipher. The one-argument methods use
 * DEFAULT_AES_KEY; the two-argument methods cast the key to byte[], and a null key is passed on
 * unchanged.
 */
package com.melvavio.fm.core.encrypt;

import com.melvavio.fm.core.iface.abst.AbsEncrypt;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密工具类
 * 
 */
public class AESEncrypt extends AbsEncrypt {

    private static AESEncrypt instance = null;
    
    /**
     * 获取实例对象
     */
    public static AESEncrypt getInstance(){
    	// The instance is created on the first call and reused afterwards.
    	if (instance==null) {
    		instance = new AESEncrypt();
		}
    	return instance;
    }

    /**
     * 数据加密
     * 
     * @param plainText
     *            明文
     */
    private byte[] encryptWithKey(String plainText,byte[] key) throws Exception {
        SecretKeySpec skeySpec = getAesKey(key);
        Cipher cipher = Cipher.getInstance("AES");
       
        byte[] byteContent = plainText.getBytes(getEncCodeing());

        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
       
        return cipher.doFinal(byteContent); // 加密
    }

    @Override
	public String encrypt(String plainText) throws Exception {
    	return AESEncrypt.bytesToHex(encryptWithKey(plainText,DEFAULT_AES_KEY));
    }

    /**
     * 解密
     * 
     * @param encrypted
     */
    private byte[] decryptWithKey(byte[] encrypted,byte[] key) throws Exception {
        SecretKeySpec skeySpec = getAesKey(key);
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        return cipher.doFinal(encrypted);
    }

	@Override
	public String decrypt(String plainText) throws Exception {
		// The decrypted bytes are turned into a String with the platform default charset.
		return new String(decryptWithKey(hexToBytes(plainText),DEFAULT_AES_KEY));
	}
		
	
	private static String bytesToHex(byte[] baKeyword) {
	    StringBuffer sbResult = new StringBuffer();
	    for (int i = 0; i < baKeyword.length; i++) {
	       	// Masking with 0xFF maps negative bytes into 0..255, and single digits get a leading
	       	// zero. For example, byte -1 becomes "ff" and then "FF", and byte 10 becomes "a" and
	       	// then "0A".
	       	String strHex = Integer.toHexString(0xFF & baKeyword[i]);
	       	if (strHex.length() == 1) {
	       		strHex = '0' + strHex; 
	       	}
	        sbResult.append(strHex.toUpperCase());
	    }
		return sbResult.toString();
	}
	private static byte[] hexToBytes(String sHex){
		// An empty string yields null. An odd-length string loses its last character because the
		// length is halved with integer division. For example, "0A1F" gives 0*16+10=10 and
		// 1*16+15=31.
		if(sHex.length()>0){
			byte[] bRet=new byte[sHex.length()/2];
			for (int i=0;i<sHex.length()/2;i++){
			    bRet[i]= (byte) (Integer.parseInt(sHex.substring(i*2, i*2+1),16)*16+ Integer.parseInt(sHex.substring(i*2+1, i*2+2),16));
			}
			return bRet;
		}
		else return null;
	}

	

	@Override
	public String encrypt(String content,Object key) throws Exception {
		// Any non-null key must be a byte[], or the cast throws ClassCastException.
		byte[] bkey = null;
		if (null!=key) {
			bkey = (byte[]) key;
		}
		return AESEncrypt.bytesToHex(encryptWithKey(content, bkey));
	}

	@Override
	public String decrypt(String plainText, Object key) throws Exception {
		byte[] bkey = null;
		if (null!=key) {
			bkey = (byte[]) key;
		}
		return new String(decryptWithKey(hexToBytes(plainText), bkey));
	}

	@Override
	public String getEncryptName() {
		return EncryptUtil.EncryptType.AES.name();
	}

	@Override
	public int getKeyLen() {
		// Reports the length of the default key, whatever key a caller passes.
		return DEFAULT_AES_KEY.length;
	}
   
}
