/*
 * Exercises MoneyUtil and EditTextUtil under Robolectric. MoneyUtil turns amounts into Chinese
 * capital text, grouped two-decimal strings with switchable suffixes, and sums. EditTextUtil masks
 * phone and account numbers on leaving a field, limits length, filters characters and normalises
 * phone numbers. The EditTextUtil tests set up the shared et field, or a new EditText, through a
 * helper. They then check the text after setText or a simulated focus loss, or run the installed
 * key listener's filter directly through filtered().
 */
package com.melvavio.fm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.widget.EditText;

import com.melvavio.fm.util.text.EditTextUtil;
import com.melvavio.fm.util.text.MoneyUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Money text and the EditText helpers. */
@RunWith(RobolectricTestRunner.class)
public class TextTest {

	/**
	 * JUnit creates a new test instance per method, so each test gets a fresh EditText.
	 */
	private final EditText et = new EditText(RuntimeEnvironment.getApplication());

	private String text() {
		return et.getText().toString();
	}

	private String filtered(String typed) {
		// The helper under test must install a key listener that is also an InputFilter, or the
		// cast fails. It filters the whole string into an empty destination at offset 0.
		CharSequence kept = ((InputFilter) et.getKeyListener()).filter(typed, 0, typed.length(), new SpannableStringBuilder(), 0, 0);
		// An InputFilter returns null to accept the source unchanged, so null maps back to the
		// typed text.
		return kept == null ? typed : kept.toString();
	}

	@Test
	public void moneyInCapitalsFormattedAndSummed() {
		assertEquals("壹拾贰圆叁角整", MoneyUtil.getChineseAmount("12.30"));
		// The thousands, hundreds and tens of 10005 are all zero, and they collapse into a single
		// 零 before 伍.
		assertEquals("壹万零伍圆整", MoneyUtil.getChineseAmount("10005"));
		// Zero 角 before 1 分 is written as 零 ahead of 壹分, and 整 is omitted.
		assertEquals("壹佰万圆零壹分", MoneyUtil.getChineseAmount("1000000.01"));
		assertEquals("壹亿圆整", MoneyUtil.getChineseAmount("100000000"));
		assertEquals("零圆整", MoneyUtil.getChineseAmount("0"));
		// Unparsable input gives an empty string rather than an exception.
		assertEquals("", MoneyUtil.getChineseAmount("abc"));

		// Rounds to two decimals (.891 to .89) and groups thousands with commas.
		assertEquals("1,234,567.89", MoneyUtil.getFormatMoney("1234567.891"));
		assertEquals("0.00", MoneyUtil.getFormatMoney("x"));
		// Input that already has grouping commas is accepted.
		assertEquals("1,000.00元", MoneyUtil.getFormatMoney("1,000", "元"));
		// The suffix settings are static, so finally restores them and later tests keep the
		// defaults.
		try {
			MoneyUtil.setForceSuffix(true, "美元");
			// A forced suffix wins over the one passed in.
			assertEquals("5.00美元", MoneyUtil.getFormatMoney("5", "元"));
			MoneyUtil.setIsShowMoneySuffix(false);
			assertEquals("5.00", MoneyUtil.getFormatMoney("5", "元"));
		} finally {
			MoneyUtil.setForceSuffix(false, "元");
			MoneyUtil.setIsShowMoneySuffix(true);
		}
		// The non-numeric and null addends are skipped, so 1.5 + 2 gives 3.5 with no padding to
		// two decimals.
		assertEquals("3.5", MoneyUtil.calMoneySum("1.5", "2", "x", null));
	}

	@Test
	public void phoneAndAccountAreMaskedOutsideEditing() {
		EditTextUtil.setEditTContentHiddenOrShow(et, "13812345678", EditTextUtil.HIDDENTYPE.TYPE_PHONE);
		// The first 3 and last 4 digits of the 11-digit number are kept, while the tag holds the
		// unmasked value.
		assertEquals("138****5678", text());
		assertEquals("13812345678", et.getTag());
		// leaving the field masks a newly typed number and keeps the real one in the tag
		et.setText("13900001111");
		// Calling the listener with false stands in for the field losing focus.
		et.getOnFocusChangeListener().onFocusChange(et, false);
		assertEquals("139****1111", text());
		assertEquals("13900001111", et.getTag());
		et.setText("12345");
		et.getOnFocusChangeListener().onFocusChange(et, false);
		// A 5-digit value is left unmasked.
		assertEquals("12345", text());

		EditText acc = new EditText(RuntimeEnvironment.getApplication());
		EditTextUtil.setEditTContentHiddenOrShow(acc, null, EditTextUtil.HIDDENTYPE.TYPE_ACCOUNT);
		acc.setText("6222021234567890");
		acc.getOnFocusChangeListener().onFocusChange(acc, false);
		// The first and last 4 digits of 16 are kept, and 8 stars replace the rest.
		assertEquals("6222********7890", acc.getText().toString());
	}

	@Test
	public void lengthLimitsKeepShortInputAndCutLongInput() {
		EditTextUtil.controlPhoneInputLength(et, 11, 11);
		et.getText().append("1");
		assertEquals("1", text());
		// Twelve digits are cut to the 11-digit limit.
		et.setText("138001380001");
		assertEquals("13800138000", text());
		// The filter drops the letter and the dash, keeping only the digits.
		assertEquals("12", filtered("1a-2"));

		EditText name = new EditText(RuntimeEnvironment.getApplication());
		// The 2 and 4 arguments cap a five-character name at four characters.
		EditTextUtil.controlNormalInputLength(name, 2, 4);
		name.getText().append("张");
		assertEquals("张", name.getText().toString());
		name.setText("张三李四王");
		assertEquals("张三李四", name.getText().toString());

		EditText code = new EditText(RuntimeEnvironment.getApplication());
		EditTextUtil.controlEditTextInputLength(code, 3);
		code.setText("abcdef");
		assertEquals("abc", code.getText().toString());
	}

	@Test
	public void filtersKeepOnlyTheirCharacters() {
		// Each control call replaces the listener, so filtered() tests only the latest one.
		EditTextUtil.controlMoneyNum(et);
		assertEquals("1.5", filtered("1.5元"));
		EditTextUtil.controlIdentifyInputNum(et);
		assertEquals("110X", filtered("1-10X"));
		EditTextUtil.controlOtherInputIdType(et);
		assertEquals("aB1", filtered("a_B 1"));
		EditTextUtil.controlInputChinese(et);
		et.setText("ab 中文12");
		// The space and the CJK characters are removed, while Latin letters and digits stay.
		assertEquals("ab12", text());
	}

	@Test
	public void phoneNumbersAreFormatted() {
		assertEquals("13800138000", EditTextUtil.getFormatPhoneNumber("+86 138-0013-8000"));
		// After stripping, the number must start with 1, so a number beginning with 2 gives null.
		assertNull(EditTextUtil.getFormatPhoneNumber("+86 238-0013-8000"));
		// A landline-style value comes back unchanged.
		assertEquals("0755-123", EditTextUtil.getFormatPhoneNumber("0755-123"));
		assertEquals("13800138000", EditTextUtil.replacePhoneNum("+8613800138000"));
		// Both the +86 and the 0086 prefixes are stripped, with no length check on what remains.
		assertEquals("12345", EditTextUtil.replacePhoneNum("008612345"));
		assertEquals("12345", EditTextUtil.replacePhoneNum("+8612345"));
		assertNull(EditTextUtil.replacePhoneNum("0755-12345678"));
	}
}
