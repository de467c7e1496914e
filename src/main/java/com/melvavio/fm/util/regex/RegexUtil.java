package com.melvavio.fm.util.regex;

public class RegexUtil {

	/** null when the value is valid, else the failing model */
	public static RegexModel validateSingle(RegexModel model) {
		String value = model.getValue();
		// Eleven digits starting with 1: 13812345678 passes, while 23812345678 and null fail.
		if (model.getType() == RegexModel.TYPE_PHONE && value != null && value.matches("1\\d{10}")) {
			return null;
		}
		return model;
	}
}
