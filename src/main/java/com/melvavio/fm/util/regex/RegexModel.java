package com.melvavio.fm.util.regex;

/** A value to check and the rule to check it by (TYPE_PHONE: mobile number) */
public class RegexModel {

	/**
	 * The only type; any other type value fails validateSingle.
	 */
	public static final int TYPE_PHONE = 0;

	private final int type;
	private final String value;

	public RegexModel(int type, String value) {
		this.type = type;
		this.value = value;
	}

	public int getType() {
		return type;
	}

	public String getValue() {
		return value;
	}
}
