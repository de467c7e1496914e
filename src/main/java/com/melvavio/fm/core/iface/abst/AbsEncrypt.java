/*
 * Shared base for encryption implementations, supplying algorithm names, one text encoding and AES
 * key construction.
 */
package com.melvavio.fm.core.iface.abst;

import com.melvavio.fm.core.exception.FmException;
import com.melvavio.fm.core.iface.IEncrypt;

import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.spec.SecretKeySpec;

public abstract class AbsEncrypt implements IEncrypt {
    public static final String PBE_ALGORITHM = "PBEWITHMD5andDES";
    public static final String DES_ALGORITHM = "DESede";
    public static final String AES_ALGORITHM = "AES";
    /**
     * 加解密统一使用的编码方式
     */
    public static String encCodeing = "UTF-8";
    public static RSAPublicKey DEFAULT_RSA_PUBLIC_KEY = null;
    public static RSAPrivateKey DEFAULT_RSA_PRIVATE_KEY = null;

	/**
	 * 获取aes key
	 * @return
	 */
	public SecretKeySpec getAesKey(byte[] key)throws FmException {
		SecretKeySpec keySpec = null;

		// A null key uses DEFAULT_AES_KEY; any other key must have exactly its length. Otherwise
		// an FmException is thrown, and because that text is not a registered code, its message is
		// the text itself.
		if (key != null) {
			if (key.length != DEFAULT_AES_KEY.length) {
				throw new FmException(AES_ALGORITHM + "机密key长度必须为：" + DEFAULT_AES_KEY.length);
			}
			keySpec = new SecretKeySpec(key, AES_ALGORITHM);
		} else {
			keySpec = new SecretKeySpec(DEFAULT_AES_KEY, AES_ALGORITHM);
		}

		return keySpec;
	}

    @Override
    public String getEncCodeing() {
        return encCodeing;
    }

    @Override
    public void setEncCodeing(String pencCodeing) {
        // encCodeing is static, so this changes the encoding for every AbsEncrypt subclass at
        // once; null leaves it unchanged.
        if (pencCodeing != null) {
            encCodeing = pencCodeing;
        }
    }

}
