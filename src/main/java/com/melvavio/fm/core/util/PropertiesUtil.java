/*
 * Loads key/value settings from a properties file in the app's assets, optionally decrypting each
 * value with the AES IEncrypt from EncryptUtil. loadSysProperties loads one fixed file into a
 * static map that both getSysProValue methods read. Until a load succeeds, each lookup gives null
 * or the supplied default.
 */
package com.melvavio.fm.core.util;

import android.content.Context;

import com.melvavio.fm.core.encrypt.EncryptUtil;
import com.melvavio.fm.core.iface.IEncrypt;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class PropertiesUtil {

	/**
	 * This map is shared by all callers and replaced whole on each successful load.
	 */
	private static Map<String, String> sysProperties = null;

	/**
	 * 加载Properties
	 *
	 * @param isEncrypt
	 *            true:加密 false:非加密
	 */
	public static Map<String, String> loadProperties(Context ctx,
			String proName, boolean isEncrypt) throws Exception {
		InputStream is = null;
		Map<String, String> properties = new HashMap<String, String>();
		Properties props = null;
		IEncrypt encrypt = null;
		// When encrypt stays null, the loop copies values unchanged.
		if (isEncrypt) {
			encrypt = EncryptUtil
					.getEncrypt(EncryptUtil.EncryptType.AES);
		}
		try {
			is = ctx.getAssets().open(proName);
			props = new Properties();
			props.load(is);
			Set<String> ksets = props.stringPropertyNames();
			for (String key : ksets) {
				String value = props.getProperty(key);
				if (encrypt != null && value != null) {
					properties.put(key, encrypt.decrypt(value));
				} else {
					properties.put(key, value);
				}
			}
		} catch (Exception e) {
			// Any failure, decryption included, is rethrown with the file name and the original
			// exception as cause.
			throw new Exception("加载Properties[" + proName + "]错误:" + e.getMessage(), e);
		} finally {
			if (is != null) {
				is.close();
			}
		}
		return properties;
	}

	/**
	 * 加载系统配置参数文件
	 */
	public static void loadSysProperties(Context ctx, boolean isEncrypt)
			throws Exception {
		// If loading throws, the assignment never happens and the previous map stays in place.
		sysProperties = loadProperties(ctx, "flowmobile.properties", isEncrypt);
	}

	public static String getSysProValue(String key) {
		if (sysProperties != null && sysProperties.containsKey(key)) {
			return sysProperties.get(key);
		} else {
			return null;
		}
	}

	public static String getSysProValue(String key, String defaultValue) {
		String value = null;
		if (sysProperties != null && sysProperties.containsKey(key)) {
			value = sysProperties.get(key);
		}
		// Stored values that are blank also fall back to the default, not only missing keys.
		if (!FmUtil.isNotBlank(value)) {
			value = defaultValue;
		}
		return value;
	}
}
