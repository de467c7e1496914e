/*
 * Masks phone and account numbers for display and appends optional suffixes.
 */
package com.melvavio.fm.util.text;

import com.allen.jumai.utils.ValueUtil;

public class StringUtil {

	/** 13812345678 -> 138****5678 */
	public static String hiddenPhoneNum(String phone) {
		return ValueUtil.formatMobile(phone);
	}

	/** all but the first and last four characters as '*', the length kept */
	public static String concealAccount(String account) {
		// A null account throws here; eight characters or fewer come back unmasked.
		int len = account.length();
		if (len <= 8) {
			return account;
		}
		StringBuilder sb = new StringBuilder(account.substring(0, 4));
		// Example: "123456789" (9 characters) gets one star at index 4, giving "1234*6789".
		for (int i = 4; i < len - 4; i++) {
			sb.append('*');
		}
		return sb.append(account.substring(len - 4)).toString();
	}

	public static String addSuffix(String text, String suffix) {
		// A null or empty suffix returns the text as it is.
		return suffix == null || suffix.length() == 0 ? text : text + suffix;
	}
}
