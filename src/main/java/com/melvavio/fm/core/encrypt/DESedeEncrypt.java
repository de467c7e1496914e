/*
 * Applies Triple DES in CBC mode with PKCS7 padding through Bouncy Castle's lightweight API, and
 * hex-encodes the ciphertext. The IV is always DEFAULT_DESEDE_IV, and a null key falls back to
 * DEFAULT_DESEDE_KEY. The one-argument methods pass the default key explicitly, which gives the
 * same result as passing null.
 */
package com.melvavio.fm.core.encrypt;

import com.melvavio.fm.core.iface.abst.AbsEncrypt;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.engines.DESedeEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.util.encoders.Hex;

/**
 * 3DESEDE-CBC(密文组链加密模式)
 * 
 */
public class DESedeEncrypt extends AbsEncrypt {

	private static DESedeEncrypt instance = null;
	
	public static DESedeEncrypt getInstance(){
    	if (instance==null) {
    		instance = new DESedeEncrypt();
		}
    	return instance;
    }
	
	@Override
	public String encrypt(String plainText) throws Exception {
		return encrypt(plainText, DEFAULT_DESEDE_KEY);
	}

	@Override
	public String decrypt(String plainText) throws Exception {
		return decrypt(plainText,DEFAULT_DESEDE_KEY);
	}

	@Override
	public String encrypt(String content, Object key) throws Exception {
		byte[] byteKey = DEFAULT_DESEDE_KEY;
		if (key!=null) {
			byteKey = (byte[]) key;
		}
		
		// The content is encoded with the platform default charset, not getEncCodeing.
		byte[] contentBytes = content.getBytes();
		int contentLen = contentBytes.length;

		//初始化cipher
		BufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new DESedeEngine()));
		// DESedeEngine accepts only 16- or 24-byte keys, and CBCBlockCipher requires an 8-byte IV;
		// other lengths make init throw IllegalArgumentException.
		cipher.init(true, new ParametersWithIV( new KeyParameter(byteKey),DEFAULT_DESEDE_IV));
		// Example with 10 input bytes: processBytes emits 8 and buffers 2, then doFinal pads and
		// emits 8, so 16 bytes are kept.
		byte[] result = new byte[cipher.getOutputSize(contentLen)];
		//进行加密计算
		int outputLen = cipher.processBytes(contentBytes, 0, contentLen, result, 0);
		int cipherLen = cipher.doFinal(result, outputLen);
		
		//对密文原始数据进行格式转换
		byte[] ret = new byte[outputLen+cipherLen];
		System.arraycopy(result, 0, ret, 0, ret.length);
        //进行密文有效数据的Hex编码操作
		return new String(Hex.encode(ret));
	}

	@Override
	public String decrypt(String plainText, Object key) throws Exception {
		byte[] byteKey = DEFAULT_DESEDE_KEY;
		if (key!=null) {
			byteKey = (byte[]) key;
		}
		byte[] msgtobytes = Hex.decode(plainText);

		//初始化cipher
		BufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new DESedeEngine()));
		cipher.init(false, new ParametersWithIV( new KeyParameter(byteKey),DEFAULT_DESEDE_IV));
		byte[]  result = new byte[cipher.getOutputSize(msgtobytes.length)];
		//进行解密计算
		int outputLen = cipher.processBytes(msgtobytes, 0, msgtobytes.length, result, 0);
		// doFinal strips the padding and throws InvalidCipherTextException if it is malformed, for
		// example when the wrong key is used.
		int cipherLen = cipher.doFinal(result, outputLen);
		byte[] ret = new byte[outputLen+cipherLen];
		System.arraycopy(result, 0, ret, 0, ret.length);
		return new String(ret);
	}

	@Override
	public String getEncryptName() {
		return EncryptUtil.EncryptType.DESEDE.name();
	}

	@Override
	public int getKeyLen() {
		// Reports the default key's length, whatever key a caller passes.
		return DEFAULT_DESEDE_KEY.length;
	}
	
}
