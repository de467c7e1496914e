/*
 * Wraps each request in a per-call random encryption, sends it through the client communication
 * layer and turns the reply back into typed objects. msgEncrypt builds a CoreBean holding the
 * chosen algorithm, random key and encrypted text. encryptToSendMsg packs that bean into a
 * salt/encrypt/message map and formats it. decryptRetMsg then uses the same bean's key bytes to
 * decrypt the reply's message field, so one call's bean must be passed through all three steps.
 * With no random algorithm available, the message goes out and comes back as plain text; file
 * uploads skip encryption, and downloads encrypt the request but return the communication result
 * undecrypted.
 */
package com.melvavio.fm.core.process;

import com.melvavio.fm.core.encrypt.EncryptUtil;
import com.melvavio.fm.core.exception.FmErrorMsg;
import com.melvavio.fm.core.exception.FmException;
import com.melvavio.fm.core.iface.IDownLoadFileProc;
import com.melvavio.fm.core.iface.IEncrypt;
import com.melvavio.fm.core.iface.IUploadFileProc;
import com.melvavio.fm.core.iface.abst.AbsCoreProcess;
import com.melvavio.fm.core.iface.abst.AbsEncrypt;
import com.melvavio.fm.core.key.KeyUtil;
import com.melvavio.fm.core.log.FmLog;
import com.melvavio.fm.core.log.FmLogFactory;
import com.melvavio.fm.core.process.bean.CoreBean;
import com.melvavio.fm.core.process.bean.DownLoadRetBean;
import com.melvavio.fm.core.process.bean.FormBean;
import com.melvavio.fm.core.util.CoreUtil;
import com.melvavio.fm.core.util.FmUtil;
import com.melvavio.fm.core.util.HexUtil;
import com.melvavio.fm.core.util.PropertiesUtil;

import java.io.File;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息加密处理类
 */
public class FmCoreProcess extends AbsCoreProcess {
	private FmLog log = FmLogFactory.getFmLog(FmCoreProcess.class);

	/**
	 * Keys of the outgoing envelope map; messageKey is also the field read back from the reply, so
	 * the server must answer with an object that has a message entry.
	 */
	private final String saltKey = "salt";
	private final String encryptKey = "encrypt";
	private final String messageKey = "message";

	public FmCoreProcess() {
	}

	/**
	 * 初始化
	 */
	@Override
	public void init() throws FmException {
		// Loading is skipped once AbsEncrypt.DEFAULT_RSA_PUBLIC_KEY is non-null; a blank property
		// value also loads nothing and raises no error.
		if (AbsEncrypt.DEFAULT_RSA_PUBLIC_KEY == null) {
			String key = PropertiesUtil.getSysProValue("encrypt.rsa.public.key");
			try {
				if (FmUtil.isNotBlank(key)) {
					// The property value is used as an asset name in the Android app package,
					// opened through the application context and parsed as a public key.
					EncryptUtil.setRSAPublicKey((RSAPublicKey) KeyUtil.readKey(CoreUtil.getAppContext().getAssets().open(key), KeyUtil.KeyType.Public, false));
				}
			} catch (FmException fme) {
				log.error(fme);
				throw fme;
			} catch (Exception e) {
				log.info("init Core Process exception:" + e.getMessage(), e);
				throw new FmException(FmErrorMsg.MESSAGE_CODE_999997);// 系统错误
			}
		}
	}

	/**
	 * FM提交服务器，不经序列化
	 * 
	 * @param msg
	 *            报文数据
	 * @param clazz
	 * @param headers
	 * @return List<T>
	 */
	@Override
	public <T> List<T> execute(String msg, Class<T> clazz, Map<String, String> headers) throws FmException {
		// 业务客户端加密处理
		CoreBean coreBean = msgEncrypt(msg);

		// 报文格式处理
		msg = encryptToSendMsg(coreBean);

		// 通信处理
		String responseStr = getClientCommunication().submitProcess(msg, headers);

		// 解密返回报文
		responseStr = decryptRetMsg(responseStr, coreBean);

		// 反序列化
		return getMsgProcess().msgUnFormat(responseStr, clazz);
	}

	/**
	 * Map 格式化后提交服务器
	 */
	@Override
	public <T> List<T> execute(Map<String, Object> map, Class<T> clazz, Map<String, String> headers) throws FmException {
		// Formats the map into a message string first, then follows the same encrypt, send,
		// decrypt and unformat path as the string overload.
		return execute(getMsgProcess().msgFormat(map), clazz, headers);
	}

	/**
	 * 对象格式化后提交服务器
	 */
	@Override
	public <T> List<T> execute(Object obj, Class<T> clazz, Map<String, String> headers) throws FmException {
		// Same as the map overload, but formats an arbitrary object.
		return execute(getMsgProcess().msgFormat(obj), clazz, headers);
	}

	/**
	 * FM使用自定义序列化或不序列化提交服务器进行上传文件业务处理,上传前的加密处理需要自行处理
	 * 
	 * @param filePaths
	 *            上传文件路径
	 * @param clazz
	 *            返回值类型
	 * @param iProc
	 *            上传进度条处理
	 * @return 服务器响应信息转换后对象
	 */
	@Override
	public <T> List<T> uploadFile(String[] filePaths, Class<T> clazz, IUploadFileProc iProc, Map<String, String> headers) throws FmException {
		// 通信处理
		String responseStr = getClientCommunication().submitProcess(filePaths, iProc, headers);
		// 反序列化
		return getMsgProcess().msgUnFormat(responseStr, clazz);
	}

	/**
	 * FM自定义序列化或不序列化提交服务器进行上传文件业务处理,上传前的加密处理需要自行处理
	 * 
	 * @param files
	 *            上传文件File
	 * @param clazz
	 *            返回值类型
	 * @param iProc
	 *            上传进度条处理
	 * @return 服务器响应信息转换后对象
	 */
	@Override
	public <T> List<T> uploadFile(File[] files, Class<T> clazz, IUploadFileProc iProc, Map<String, String> headers) throws FmException {
		// 通信处理
		String responseStr = getClientCommunication().submitProcess(files, iProc, headers);
		// 反序列化
		return getMsgProcess().msgUnFormat(responseStr, clazz);
	}

	/**
	 * @param msg
	 *            消息报文
	 * @return CoreBean
	 */
	@Override
	public CoreBean msgEncrypt(String msg) throws FmException {
		// Each call gets a fresh bean, so every request uses its own algorithm and key; oldMsg is
		// always kept so the plain text can still be sent when encryption is off.
		CoreBean coreBean = new CoreBean();
		try {
			coreBean.setOldMsg(msg);
			// 随机数算法
			IEncrypt encrypt = EncryptUtil.getRandomEncrypt();
			// With no algorithm only oldMsg is filled, which makes encryptToSendMsg send the plain
			// text and decryptRetMsg return the reply untouched.
			if (encrypt == null) {
				log.info("a random algorithm is null,message not encrypted!");
			} else {
				log.info("a random algorithm is: " + encrypt.getEncryptName());
				coreBean.setArithEncrypt(encrypt);
				// The key length comes from the chosen algorithm; the raw bytes encrypt the
				// message and later decrypt the reply, while their hex form is what travels as the
				// salt.
				byte[] keyEncryptByte = EncryptUtil.getRandomKeyByte(encrypt.getKeyLen());// 密匙
				String keyEncrypt = null;
				if (keyEncryptByte != null) {
					keyEncrypt = HexUtil.convert(keyEncryptByte);
					coreBean.setSalt(keyEncrypt);
					coreBean.setSaltByte(keyEncryptByte);
				}

				if (keyEncrypt != null) {
					// With a salt encryptor configured, both the hex key and the algorithm name
					// are encrypted before sending; without one, both travel as plain text.
					if (getSaltEncrypt() != null) {// Salt密匙加密
						keyEncrypt = getSaltEncrypt().encrypt(keyEncrypt);
						coreBean.setEncryptSalt(keyEncrypt);
						String encryptName = encrypt.getEncryptName();
						String encryptArithName = getSaltEncrypt().encrypt(encryptName);// 算法加密
						coreBean.setEncryptArithName(encryptArithName);
					}
				}
				if (encrypt != null) {
					// Encrypts with the raw key bytes, which are null if no key bytes were
					// produced.
					msg = encrypt.encrypt(msg, keyEncryptByte);
					coreBean.setEncryptMsg(msg);
				}
			}
		} catch (FmException fme) {
			log.error(fme);
			throw fme;
		} catch (Exception e) {
			// Runtime failures in key generation or encryption become the generic system error.
			log.error("msg encrypt exception!", e);
			throw new FmException(FmErrorMsg.MESSAGE_CODE_999997);// 系统错误
		}
		return coreBean;
	}

	@Override
	public String encryptToSendMsg(CoreBean coreBean) throws FmException {
		String msg = null;
		// The envelope is built only when msgEncrypt picked an algorithm; otherwise the original
		// message is returned as is.
		if (coreBean.getArithEncrypt() != null) {
			Map<String, Object> rsMap = new HashMap<String, Object>();// 通信报文
			// Salt precedence is encrypted salt, then plain hex salt, then an empty string, so the
			// salt key is always present in the envelope.
			if (FmUtil.isNotBlank(coreBean.getEncryptSalt())) {
				rsMap.put(saltKey, coreBean.getEncryptSalt());
			} else if (FmUtil.isNotBlank(coreBean.getSalt())) {
				rsMap.put(saltKey, coreBean.getSalt());
			} else {
				rsMap.put(saltKey, "");
			}
			// 密匙不写入日志
			log.info("send server encrypt salt:" + (FmUtil.isNotBlank((String) rsMap.get(saltKey)) ? "******" : ""));

			// Example: with no salt encryptor, encryptArithName is null, so the algorithm's plain
			// name is sent under the encrypt key.
			if (coreBean.getEncryptArithName() != null) {
				rsMap.put(encryptKey, coreBean.getEncryptArithName());
			} else {
				rsMap.put(encryptKey, coreBean.getArithEncrypt().getEncryptName());
			}
			log.info("send server encrypt name:" + rsMap.get(encryptKey));

			// Falls back to the plain message when no encrypted text was stored.
			if (coreBean.getEncryptMsg() != null) {
				rsMap.put(messageKey, coreBean.getEncryptMsg());
			} else {
				rsMap.put(messageKey, coreBean.getOldMsg());
			}
			// 明文不写入日志
			log.info("send server encrypt message:" + coreBean.getEncryptMsg());

			try {
				// The envelope is serialized by the same message processor used for business
				// payloads.
				msg = getMsgProcess().msgFormat(rsMap);
			} catch (FmException fme) {
				log.error(fme);
				throw fme;
			} catch (Exception e) {
				throw new FmException(FmErrorMsg.MESSAGE_CODE_999997);// 系统错误
			}
		} else {
			msg = coreBean.getOldMsg();
		}
		log.info("send server message:" + msg);
		return msg;
	}

	@Override
	public String decryptRetMsg(String responseStr, CoreBean coreBean) throws FmException {
		log.info("server return message:" + responseStr);

		// When the bean has no algorithm, the reply is returned unchanged.
		String msg = responseStr;
		if (coreBean.getArithEncrypt() != null) {

			try {
				// The reply is read as a list of maps and only the first entry is used; its
				// message value is decrypted with the same key bytes that encrypted the request.
				List<Map> list = getMsgProcess().msgUnFormat(responseStr, Map.class);
				if (list != null && list.size() > 0) {
					Map<String, String> map = list.get(0);
					if (map.containsKey(messageKey)) {
						msg = map.get(messageKey);
						if (coreBean.getArithEncrypt() != null) {
							msg = coreBean.getArithEncrypt().decrypt(msg, coreBean.getSaltByte());// 消息解密
						}
					} else {
						msg = null;
					}
				} else {
					msg = null;
				}
			} catch (FmException fme) {
				log.error(fme);
				throw fme;
			} catch (Exception e) {
				throw new FmException(FmErrorMsg.MESSAGE_CODE_999997);// 系统错误
			}
			// An empty reply list, a missing message entry or a null decrypt result all end here
			// as the generic system error.
			if (msg == null) {
				throw new FmException(FmErrorMsg.MESSAGE_CODE_999997);// 系统错误
			}
		}

		return msg;
	}

	/**
	 * FM自定义序列化或不序列化提交服务器进行文件下载业务处理
	 */
	@Override
	public List<DownLoadRetBean> downLoadFile(String msg, IDownLoadFileProc iProc, Map<String, String> headers) throws FmException {
		// 报文加密处理
		CoreBean coreBean = msgEncrypt(msg);
		msg = encryptToSendMsg(coreBean);

		// 通信处理
		DownLoadRetBean dRetbean = getClientCommunication().downLoadFile(msg, iProc, headers);
		// The result is wrapped in a one-element list to match the interface.
		List<DownLoadRetBean> rs = new ArrayList<DownLoadRetBean>();
		rs.add(dRetbean);
		return rs;
	}

	@Override
	public List<DownLoadRetBean> downLoadFile(Map<String, Object> map, IDownLoadFileProc iProc, Map<String, String> headers) throws FmException {
		// Formats the map and delegates to the string overload.
		return downLoadFile(getMsgProcess().msgFormat(map), iProc, headers);
	}

	@Override
	public List<DownLoadRetBean> downLoadFile(Object obj, IDownLoadFileProc iProc, Map<String, String> headers) throws FmException {
		// Formats the object and delegates to the string overload.
		return downLoadFile(getMsgProcess().msgFormat(obj), iProc, headers);
	}

	/**
	 * FM提交表单报文及上传文件，报文经加密后发送，返回报文解密后反序列化
	 * 
	 * @param fBean
	 *            上传文件信息
	 * @param clazz
	 *            返回值类型
	 * @param iProc
	 *            上传进度条处理
	 * @return 服务器响应信息转换后对象
	 */
	@Override
	public <T> List<T> submit(FormBean fBean, Class<T> clazz, IUploadFileProc iProc, Map<String, String> headers) throws FmException {
		// Message source precedence is the message string, then messageMap, then messageBean; with
		// none set, an empty string is encrypted and sent.
		String msg = fBean.getMessage();
		if (msg == null) {
			if (fBean.getMessageMap() != null) {
				msg = getMsgProcess().msgFormat(fBean.getMessageMap());
			} else if (fBean.getMessageBean() != null) {
				msg = getMsgProcess().msgFormat(fBean.getMessageBean());
			} else {
				msg = "";
			}
		}
		CoreBean coreBean = msgEncrypt(msg);
		msg = encryptToSendMsg(coreBean);

		// 通信处理
		String responseStr = null;
		// File paths take precedence over File objects when both are set; with neither, an empty
		// path array and a null progress handler are passed, so the form goes out without files.
		if (fBean.getUploadFilePaths() != null) {
			responseStr = getClientCommunication().submitProcess(fBean.getMsgKey(), msg, fBean.getUploadFilePaths(), iProc, headers);
		} else if (fBean.getUploadFiles() != null) {
			responseStr = getClientCommunication().submitProcess(fBean.getMsgKey(), msg, fBean.getUploadFiles(), iProc, headers);
		} else {
			responseStr = getClientCommunication().submitProcess(fBean.getMsgKey(), msg, new String[] {}, null, headers);
		}

		// The reply is decrypted with this call's CoreBean before being unformatted into clazz.
		responseStr = decryptRetMsg(responseStr, coreBean);

		// 反序列化
		return getMsgProcess().msgUnFormat(responseStr, clazz);
	}

}
