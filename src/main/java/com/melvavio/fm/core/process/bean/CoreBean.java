/*
 * Holds per-request encryption state: msgEncrypt fills it, and encryptToSendMsg reads it to build
 * the outgoing envelope. decryptRetMsg reads its algorithm and key bytes to decrypt the reply, and
 * a null algorithm marks an unencrypted request.
 */
package com.melvavio.fm.core.process.bean;

import com.melvavio.fm.core.iface.IEncrypt;

// 核心业务处理Bean
public class CoreBean {
	/**
	 * Raw random key; the same bytes encrypt the request and decrypt the reply, and salt holds
	 * their hex text.
	 */
	private byte[] saltByte;// 随机密匙byte
	private String salt;// 随机密匙
	private String encryptSalt;// 随机密匙加密
	private IEncrypt arithEncrypt;// 随机算法
	private String encryptArithName;// 算法加密
	private String oldMsg;// 报文
	private String encryptMsg;// 加密后报文

	public String getSalt() {
		return salt;
	}

	public void setSalt(String salt) {
		this.salt = salt;
	}

	public String getEncryptSalt() {
		return encryptSalt;
	}

	public void setEncryptSalt(String encryptSalt) {
		this.encryptSalt = encryptSalt;
	}

	public IEncrypt getArithEncrypt() {
		return arithEncrypt;
	}

	public void setArithEncrypt(IEncrypt arithEncrypt) {
		this.arithEncrypt = arithEncrypt;
	}

	public String getEncryptArithName() {
		return encryptArithName;
	}

	public void setEncryptArithName(String encryptArithName) {
		this.encryptArithName = encryptArithName;
	}

	public String getOldMsg() {
		return oldMsg;
	}

	public void setOldMsg(String oldMsg) {
		this.oldMsg = oldMsg;
	}

	public String getEncryptMsg() {
		return encryptMsg;
	}

	public void setEncryptMsg(String encryptMsg) {
		this.encryptMsg = encryptMsg;
	}

	public byte[] getSaltByte() {
		return saltByte;
	}

	public void setSaltByte(byte[] saltByte) {
		this.saltByte = saltByte;
	}

}
