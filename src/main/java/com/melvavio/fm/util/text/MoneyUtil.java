/*
 * Formats money strings: converting an amount into Chinese capital numerals with unit characters,
 * formatting it with grouping and two decimals plus a suffix, and parsing and summing amounts. The
 * suffix settings are static fields shared by every caller in the process, and
 * setIsShowMoneySuffix and setForceSuffix change what every later getFormatMoney(String, String)
 * call appends.
 */
package com.melvavio.fm.util.text;

import java.text.DecimalFormat;

/**
 * 控制金额的显示
 *         金额操作工具类
 */
public class MoneyUtil {

	/**
	 * When false, getFormatMoney(String, String) appends an empty suffix no matter what it is
	 * given.
	 */
	private static boolean showSuffix = true;
	/**
	 * When true, and the suffix is shown, suffixText replaces the unit the caller passes.
	 */
	private static boolean forceSuffix = false;
	private static String suffixText = "元";

	private static String unit = "元";

	/**
	 * 将金额转换为中文形式
	 * 
	 * @param money
	 *            金额字符串
	 *
	 * @return 大写金额
	 */
	public static String getChineseAmount(String money) {
		// Unparseable input returns an empty string.
		String capitalAmount = "";
		try {
			double d = Double.parseDouble(money);
			String fenUnit = "分";
			String jiaoUnit = "角";
			String yuanUnit = "圆";
			String shiUnit = "拾";
			String baiUnit = "佰";
			String qianUnit = "仟";
			String wanUnit = "万";
			String shiWanUnit = "拾";
			String baiWanUnit = "佰";
			String qianWanUnit = "仟";
			String yiUnit = "亿";
			// allUnit holds one unit per position counted from the right, starting at fen, so
			// allUnit.charAt(n) is the unit of the digit at position n.
			String allUnit = (new StringBuilder(fenUnit)).append(jiaoUnit).append(yuanUnit)
					.append(shiUnit)
					.append(baiUnit)
					.append(qianUnit)
					.append(wanUnit)
					.append(shiWanUnit)
					.append(baiWanUnit)
					.append(qianWanUnit)
					.append(yiUnit).toString();
			String chineseNum = "零壹贰叁肆伍陆柒捌玖";
			String cnum = "";
			String cn = "";
			char lcn = ' ';
			// Two fixed decimals, so the fen and jiao digits always take positions 0 and 1.
			DecimalFormat df = new DecimalFormat("0.00");
			cn = df.format(d);
			int n = 0;
			// zero stays false until the first non-zero digit from the right; until then, zeros
			// add only the yuan, wan and yi units at positions 2, 6 and 10.
			boolean zero = false;
			for (int k = cn.length() - 1; k >= 0; k--) {
				char c = cn.charAt(k);
				// 末尾连续的0只补充圆、万、亿等单位
				if (c == '0' && !zero) {
					if (n == 2 || n == 6)
						cnum = (new StringBuilder(
								String.valueOf(allUnit.charAt(n)))).append(cnum).toString();
					else if (n == 10) {
						// The yi unit replaces a wan just placed before it, so the result never
						// contains yi directly followed by wan.
						cnum = (new StringBuilder(String.valueOf(allUnit.charAt(n)))).append(
								cnum.charAt(0) != wanUnit.charAt(0) ? cnum
										: cnum.substring(1)).toString();
					}
					n++;
					if (n > 10)
						n -= 8;
					continue;
				}
				// A '.' before the first non-zero digit falls through every branch. Afterwards,
				// '.' and other non-digits such as '-' are skipped without using a position.
				if (c != '.' || zero) {
					zero = true;
					if (c < '0' || c > '9')
						continue;
					if (c != '0') {
						if (n == 10 && cnum.charAt(0) == wanUnit.charAt(0))
							cnum = cnum.substring(1);
						cnum = (new StringBuilder(
								String.valueOf(chineseNum.charAt(c - '0'))))
								.append(String.valueOf(allUnit.charAt(n)))
								.append(cnum).toString();
						lcn = c;
					} else {
						// A zero after a non-zero digit adds one ling, or the unit if it is at
						// position 2, 6 or 10; later zeros in the same run add nothing, except
						// that the unit at those positions is still added. "100.50" gives 壹佰圆伍角整.
						if (c != lcn) {
							if (n == 2 || n == 6 || n == 10) {
								cnum = (new StringBuilder(String.valueOf(allUnit.charAt(n)))).append(cnum)
										.toString();
								lcn = c;
							} else {
								cnum = (new StringBuilder(String.valueOf(chineseNum.charAt(c - '0')))).append(cnum)
										.toString();
								lcn = c;
							}
						} else if (n == 2 || n == 6)
							cnum = (new StringBuilder(
									String.valueOf(allUnit.charAt(n)))).append(cnum)
									.toString();
						else if (n == 10) {
							cnum = (new StringBuilder(String.valueOf(allUnit.charAt(n)))).append(
									cnum.charAt(0) != wanUnit.charAt(0) ? cnum
											: cnum.substring(1)).toString();
						}
					}
					n++;
					if (n > 10)
						n -= 8;
					continue;
				}
			}

			// Strips leading units and ling, so "0.05" goes from 圆零伍分 to 伍分.
			for (char ch = cnum.charAt(0); allUnit.indexOf(ch) >= 0
					|| ch == chineseNum.charAt(0); ch = cnum.charAt(0)) {
				cnum = cnum.substring(1);
				if (cnum.length() <= 1)
					break;
			}
			// "0" removes everything, so it becomes 零圆 and then 零圆整.
			if (cnum.length() == 0)
				cnum = (new StringBuilder(String.valueOf(chineseNum.charAt(0)))).append(yuanUnit)
						.toString();
			// Amounts that end in a fen digit get no 整.
			String endsiff = cnum.charAt(cnum.length() - 1) != fenUnit
					.charAt(0) ? "整" : "";
			capitalAmount = (new StringBuilder(cnum))
					.append(endsiff).toString();
		} catch (NumberFormatException nfe) {
			return "";
		}
		return capitalAmount;
	}

	/**
	 * 格式化金额
	 *
	 * @return
	 */
	public static String getFormatMoney(String moneyString) {
		double monfloat = 0;
		if (moneyString != null && !moneyString.equals("")
				&& moneyString.length() > 0) {
			// Commas are removed first, so an already formatted value such as "1,234.5" can be
			// parsed again.
			moneyString = moneyString.replace(",", ""); // 先去掉逗号
			try {
				monfloat = Double.parseDouble(moneyString);
			} catch (NumberFormatException ex) {
				ex.printStackTrace();
				monfloat = 0;
				return String.format("%,.2f", monfloat);
			}
		}

		// Null, empty or invalid input gives 0.00. The grouping separator follows the default
		// locale, for example "1234567.891" becomes "1,234,567.89".
		return String.format("%,.2f", monfloat);
	}

	public static String getFormatMoney(String moneyString, String unit) {
		// Hiding the suffix takes priority over a forced suffix.
		if (showSuffix) {
			if (forceSuffix) {
				unit = suffixText;
			}
		} else {
			unit = "";
		}
		return StringUtil.addSuffix(getFormatMoney(moneyString), unit);
	}

	/**
	 * 控制是否显示后缀
	 * 
	 * @param value
	 */
	public static void setIsShowMoneySuffix(boolean value) {
		MoneyUtil.showSuffix = value;
	}

	/**
	 * 强制使用某种后缀
	 * 
	 * @param isForceSuffix
	 * @param currencyType
	 */
	public static void setForceSuffix(boolean isForceSuffix, String currencyType) {
		MoneyUtil.forceSuffix = isForceSuffix;
		suffixText = currencyType;
	}

	/**
	 * String 金额类型 转换成double基本类型 这样不会返回null
	 * 
	 * @param value
	 * @return
	 */
	public static double strMoney2Double(String value) {
		double returnValue = 0;
		if (value != null && value.length() > 0) {
			try {
				// Null, empty or unparseable values give 0 instead of throwing.
				returnValue = Double.parseDouble(value);
			} catch (NumberFormatException ex) {
				ex.printStackTrace();
			}
		}
		return returnValue;
	}

	/**
	 * 计算数字的总和并且返回字符类型的总和
	 * 
	 * @param moneyArray
	 *            金额字符串的数组
	 * @return
	 */
	public static String calMoneySum(String... moneyArray) {
		double sumValue = 0;
		for (int i = 0; i < moneyArray.length; i++) {
			sumValue += strMoney2Double(moneyArray[i]);
		}
		// The double sum is returned as is, so "0.1" and "0.2" give "0.30000000000000004", and
		// whole sums end in ".0".
		return String.valueOf(sumValue);
	}

	/**
	 * 设置金额的单位
	 * 
	 * @param unit
	 */
	public static void setUnit(String unit) {
		MoneyUtil.unit = unit;
	}

	public static String getUnit() {
		return unit;
	}

}
