/*
 * Adds input behaviour to EditText views by attaching focus, key and touch listeners, text
 * watchers, key listeners and input filters. The masking helper keeps the real value in the view's
 * tag and shows a masked form, and its three listeners read the tag back whenever the shown text
 * contains '*'. The length watchers call setText from inside their own callbacks and rely on an
 * equality check to end the resulting re-entry. The phone helpers pick out the last 11 digits of a
 * string and remove a leading country prefix.
 */
package com.melvavio.fm.util.text;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.NumberKeyListener;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.allen.jumai.utils.ValueUtil;
import com.melvavio.fm.util.common.SystemUtil;
import com.melvavio.fm.util.regex.RegexModel;
import com.melvavio.fm.util.regex.RegexUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class EditTextUtil {
	public static final String TYPE_PHONE_MSG = "输入的手机号码格式不正确";
	public static final String TYPE_ACCOUNT_MSG = "输入的账号不合法";

	/**
	 * Selects the masking rule in setEditTContentHiddenOrShow: TYPE_PHONE masks values that pass
	 * the phone regex, and TYPE_ACCOUNT masks values of exactly 16 characters; any other value
	 * leaves the text shown as typed.
	 */
	public interface HIDDENTYPE {
		public static final int TYPE_PHONE = 0;
		public static final int TYPE_ACCOUNT = 1;
	}

	/**
	 * 编辑框手机号的焦点监听显示隐藏
	 *
	 * @param text
	 * @param content   显示原本内容
	 * @param type
	 */
	public static void setEditTContentHiddenOrShow(final EditText text,
			String content, final int type) {
		// The initial masking applies to either type only when the content has exactly 11
		// characters; otherwise the field text is left as it is, but the listeners are still
		// installed.
		if (content != null && content.length() == 11) {
			text.setTag(content);
			switch (type) {
			case HIDDENTYPE.TYPE_PHONE:
				text.setText(StringUtil.hiddenPhoneNum(content));
				break;
			case HIDDENTYPE.TYPE_ACCOUNT:
				text.setText(StringUtil.concealAccount(content));
				break;
			}
		}
		// The field shows the plain value only while it has focus and the soft keyboard is up;
		// every other focus change re-masks it.
		text.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String inputText = text.getText().toString();
				// A '*' means the masked form is on screen, so the real value is read from the
				// tag; text the user typed without '*' is used directly.
				if (inputText.contains("*")) {
					inputText = (String) text.getTag();
				}
				// 获取光标位置
				int cursorStartPosition = text.getSelectionStart();
				// The selection is captured before setText, because setText moves the cursor, and
				// it is restored at the end.
				int cursorEndPosition = text.getSelectionEnd();
				// 获得焦点且软键盘弹出时显示原文，否则隐藏
				if (hasFocus
						&& SystemUtil.iskeyBoardActivite(text.getContext(),
								text)) {
					text.setText(inputText);
				} else {
					String showText = inputText;
					switch (type) {
					case HIDDENTYPE.TYPE_PHONE:
						RegexModel regexModel = new RegexModel(RegexModel.TYPE_PHONE, inputText);
						RegexModel regexModel_temp = RegexUtil
								.validateSingle(regexModel);
						// Only input that passes the phone check gets masked; any other text is
						// shown exactly as typed.
						if (regexModel_temp == null) { // 符合手机格式，就是隐藏
							showText = StringUtil.hiddenPhoneNum(inputText);
						}
						break;
					case HIDDENTYPE.TYPE_ACCOUNT:	// 长度为16时进行隐藏
						if (ValueUtil.isNotEmpty(inputText)
								&& inputText.length() == 16) {
							showText = StringUtil.concealAccount(inputText);
						}
						break;
					}
					text.setText(showText);
					// The tag is refreshed with the plain value so that the next reveal shows what
					// the user last entered.
					text.setTag(inputText);
					if (inputText != null) {
						if (inputText.equalsIgnoreCase(showText)) {

						}
					}
				}

				text.setSelection(cursorStartPosition, cursorEndPosition);
			}
		});
		// When the back key is released while the keyboard is up, the value is masked with the
		// same rules as the focus listener.
		text.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent keyEvent) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
						// 软键盘弹出时按返回键，隐藏内容
						boolean isKeyBordActivite = SystemUtil
								.iskeyBoardActivite(v.getContext(), v);
						if (isKeyBordActivite) {
							String inputText = text.getText().toString();
							if (inputText.contains("*")) {
								inputText = (String) text.getTag();
							}
							// 获取光标位置
							int cursorStartPosition = text.getSelectionStart();
							int cursorEndPosition = text.getSelectionEnd();
							String showText = inputText;
							switch (type) {
							case HIDDENTYPE.TYPE_PHONE:
								RegexModel regexModel = new RegexModel(RegexModel.TYPE_PHONE,
										inputText);
								RegexModel regexModel_temp = RegexUtil
										.validateSingle(regexModel);
								if (regexModel_temp == null) { // 符合手机格式，就是隐藏
									showText = StringUtil.hiddenPhoneNum(inputText);
								}
								break;
							case HIDDENTYPE.TYPE_ACCOUNT:	// 长度为16时进行隐藏
								if (ValueUtil.isNotEmpty(inputText)
										&& inputText.length() == 16) {
									showText = StringUtil.concealAccount(inputText);
								}
								break;
							}
							text.setText(showText);
							text.setTag(inputText);
							if (inputText != null) {
								if (inputText.equalsIgnoreCase(showText)) {

								}
							}

							text.setSelection(cursorStartPosition,
									cursorEndPosition);
						}
					}
				}
				// Returning false leaves the back key unconsumed, so the system still handles it.
				return false;
			}
		});

		// The touch listener requests focus first, so the focus listener can run before the rest
		// of this handler.
		text.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				text.requestFocus();
				String inputText = text.getText().toString();
				if (inputText.contains("*")) {
					inputText = (String) text.getTag();
				}
				// 获取光标位置
				int cursorStartPosition = text.getSelectionStart();
				int cursorEndPosition = text.getSelectionEnd();
				if (SystemUtil.iskeyBoardActivite(text.getContext(), text)) {
					text.setText(inputText);
				} else {
					String showText = inputText;
					switch (type) {
					case HIDDENTYPE.TYPE_PHONE:
						RegexModel regexModel = new RegexModel(RegexModel.TYPE_PHONE, inputText);
						RegexModel regexModel_temp = RegexUtil
								.validateSingle(regexModel);
						if (regexModel_temp == null) { // 符合手机格式，就是隐藏
							showText = StringUtil.hiddenPhoneNum(inputText);
						}
						break;
					case HIDDENTYPE.TYPE_ACCOUNT:	// 长度为16时进行隐藏
						if (ValueUtil.isNotEmpty(inputText)
								&& inputText.length() == 16) {
							showText = StringUtil.concealAccount(inputText);
						}
						break;
					}
					text.setText(showText);
					text.setTag(inputText);
					if (inputText != null) {
						if (inputText.equalsIgnoreCase(showText)) {

						}
					}
				}
				text.setSelection(cursorStartPosition, cursorEndPosition);
				// Returning false lets the EditText handle the touch as usual, for example to
				// place the cursor.
				return false;
			}
		});
	}

	/**
	 * 控制输入字符的个数--不能大于它指定的个数
	 * 
	 * @param et
	 * @param num
	 */
	public static void controlPerInputLength(final EditText et, final int num) {
		et.addTextChangedListener(new TextWatcher() {

			// Per-watcher state; each call adds a new watcher with its own copy.
			private int selectionStart, selectionEnd;
			private CharSequence tempString;

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// Keeps the sequence passed in before the change; afterTextChanged reads its
				// length to decide whether to trim.
				tempString = s;
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			public void afterTextChanged(Editable s) {
				selectionStart = et.getSelectionStart();
				selectionEnd = et.getSelectionEnd();
				if (tempString.length() > num) {
					// Removes the character just before the cursor. For example, with num 4 and a
					// fifth character typed at the end, the cursor is at 5 and the range 4..5 is
					// deleted.
					s.delete(selectionStart - 1, selectionEnd);
					int tempSelection = selectionStart;
					// setText fires this watcher again, but the nested call sees a length of num
					// and deletes nothing.
					et.setText(s);
					et.setSelection(tempSelection);// 恢复光标位置
				}
			}

		});

	}

	/**
	 * 控制手机号输入长度，并且只能输入数字
	 * 
	 * @param et
	 * @param min
	 * @param max
	 */
	public static void controlPhoneInputLength(final EditText et,
			final int min, final int max) {
		et.addTextChangedListener(new TextWatcher() {
			private String beforeText = "";

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (!ValueUtil.isStrEmpty(s.toString())) {
					// Each setText below fires this watcher again. beforeText then holds the text
					// being replaced, so once the new text equals the old one the recursion stops;
					// a truncation takes one extra pass.
					if (!beforeText.equals(s.toString())) {
						int length = s.length();
						int currentPosition = et.getSelectionEnd();
						CharSequence temp = s;
						// Cut to at most max; with max 11 and 12 digits typed, the first 11 are
						// kept.
						if (length < min || length > max) {
							// For lengths below min, Math.min(length, max) is the full length, so
							// short text is kept whole and only max really cuts.
							temp = s.subSequence(0, Math.min(length, max));
						}
						// The cursor is clamped to max so setSelection stays inside truncated
						// text; a cursor at 12 becomes 11 when max is 11.
						if (currentPosition >= max) {
							currentPosition = max;
						}
						et.setText(temp);
						et.setSelection(currentPosition);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				beforeText = s.toString();
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// Installs a digits-only key listener, which replaces any key listener set earlier.
		controlOnlyInputNum(et);
	}

	/**
	 * 控制输入其他证件号码：只能输入数字和字母
	 * 
	 * @param editText
	 */
	public static void controlOtherInputIdType(EditText editText) {
		// Digits and ASCII letters only; spaces, punctuation and other characters are rejected.
		editText.setKeyListener(DigitsKeyListener
				.getInstance("1234567890aAbBcCdDeEfFgGhHiIjJkKlLmMnNoOpPqQrRsStTuUvVwWxXyYzZ"));
	}

	/**
	 * 控制普通输入-英文、数字、汉字
	 * 
	 * @param et
	 * @param min
	 * @param max
	 */
	public static TextWatcher controlNormalInputLength(final EditText et,
			final int min, final int max) {
		// Same truncate-and-reset logic as controlPhoneInputLength, with no restriction on which
		// characters may be entered.
		TextWatcher newTextWatcher = new TextWatcher() {
			private String beforeText = "";

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (!ValueUtil.isStrEmpty(s.toString())) {
					if (!beforeText.equals(s.toString())) {
						int length = s.length();
						int currentPosition = et.getSelectionEnd();
						CharSequence temp = s;
						if (length < min || length > max) {
							temp = s.subSequence(0, Math.min(length, max));
						}
						if (currentPosition >= max) {
							currentPosition = max;
						}
						et.setText(temp);
						et.setSelection(currentPosition);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				beforeText = s.toString();
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		};
		et.addTextChangedListener(newTextWatcher);
		// The watcher is returned so it can be passed to removeTextChangedListener.
		return newTextWatcher;
	}

	/**
	 * 直接控制输入字数
	 * 
	 * @param editText
	 * @param inputCount
	 */
	public static void controlEditTextInputLength(EditText editText,
			int inputCount) {
		// setFilters replaces every filter already on the view; LengthFilter cuts typed and pasted
		// text that goes over inputCount.
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				inputCount) });

	}

	/**
	 * 控制输入数字
	 *
	 */
	public static void controlOnlyInputNum(EditText editText) {
		editText.setKeyListener(new NumberKeyListener() {

			@Override
			public int getInputType() {
				// The phone class requests a phone-style keypad; getAcceptedChars decides which
				// keys are accepted.
				return InputType.TYPE_CLASS_PHONE;
			}

			@Override
			protected char[] getAcceptedChars() {
				return new char[]{'1','2','3','4','5','6','7','8','9','0'};
			}
		});
	}
	
	/**
	 * 	控制输入身份证字符串
	 * 	注：数字或X
	 */
	public static void controlIdentifyInputNum(EditText editText) {
		editText.setKeyListener(new NumberKeyListener() {
			
			@Override
			public int getInputType() {
				// The text class lets the keyboard offer letters, so 'X' can be typed next to the
				// digits.
				return InputType.TYPE_CLASS_TEXT;
			}
			
			@SuppressLint("NewApi")
			@Override
			protected char[] getAcceptedChars() {
				char[] acceptedChars = { '1', '2', '3', '4', '5', '6', '7',
						'8', '9', '0', 'x', 'X' };
				return acceptedChars;
			}
		});
	}
	
	/**
	 * 	控制输入身份证字符串
	 * 	注：仅输入字母X或x
	 */
	public static void controlIdentifyInputX(EditText editText) {
		editText.setKeyListener(new NumberKeyListener() {
			
			@Override
			public int getInputType() {
				return InputType.TYPE_CLASS_TEXT;
			}
			
			@SuppressLint("NewApi")
			@Override
			protected char[] getAcceptedChars() {		// 仅输入字母x或X
				// Accepts nothing but 'x' and 'X'.
				char[] acceptedChars = { 'x', 'X' };
				return acceptedChars;
			}
		});
	}
	
	
	
	/**
	 * 控制输入：只保留字母和数字
	 * 
	 * @param editText
	 */
	public static void controlInputChinese(final EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// 得到初始的字符串
				String string = editText.getText().toString();
				// 过滤掉字母和数字以外的字符
				String filtered = stringFilter(string);
				// setText fires this watcher again, and the nested call finds the text already
				// filtered, so it stops there. The cursor goes to the end, which loses its earlier
				// position.
				if (!string.equals(filtered)) {
					// 先将过滤过的字符串设置到editText里面去
					editText.setText(filtered);
					// 光标移到末尾
					editText.setSelection(filtered.length());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}
	
	/***
	 * 过滤除字母和数字以外的字符 包括汉字
	 * @param str
	 * @return
	 * @throws PatternSyntaxException
	 */
	public static String stringFilter(String str)
			throws PatternSyntaxException {

		// 用于过滤汉字，以及空格和回车
		String regEx = "[^a-zA-Z0-9]";
		// Removes every character that is not an ASCII letter or digit, for example "ab 中1"
		// becomes "ab1".
		Pattern p = Pattern.compile(regEx);
		// 获取需要过滤的字符。
		Matcher m = p.matcher(str);
		// 将过滤的字符变为空。
		str = m.replaceAll("").trim(); // 目前trim函数无用
		return str;
	}

	/**
	 * 请求控制焦点
	 * 
	 * @param et
	 */
	public static void requestFocus(EditText et) {
		// Focuses the field without showing the soft keyboard.
		requestFocus(et.getContext(), et, false);
	}

	/**
	 * 获取焦点,showKeyboard为true,则获取焦点时显示软键盘
	 */
	public static void requestFocus(Context context, EditText et,
			boolean showKeyboard) {
		// Disabled fields are left untouched.
		if (et.isEnabled()) {
			et.setFocusableInTouchMode(true);
			et.setFocusable(true);
			et.requestFocus();
			et.setCursorVisible(true);
			if (showKeyboard) {
				SystemUtil.showKeyboard(context, et);
			}
			// Puts the cursor after the last character.
			et.setSelection(et.getText().length());
		}
	}

	/**
	 * 设置金额输入类型
	 * 
	 * @param editText
	 */
	public static void setMoneyInputType(EditText editText) {
		// Selects a numeric keyboard with decimals, then limits keys to digits and '.'.
		editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		// 只能输入数字和小数点
		controlMoneyNum(editText);
	}


	/**
	 * 控制输入数字--手机键盘第一个数字类型
	 *
	 * @param editText
	 */
	public static void setNumberInputType(EditText editText) {
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
	}

	/**
	 * 只能输入数字和小数点
	 */
	public static void controlMoneyNum(EditText editText) {
		// Replaces any existing key listener; any number of '.' keys may be typed.
		editText.setKeyListener(new NumberKeyListener() {

			@Override
			public int getInputType() {
				return InputType.TYPE_CLASS_PHONE;
			}

			@Override
			protected char[] getAcceptedChars() {
				char[] numberChars = { '.', '1', '2', '3', '4', '5', '6', '7',
						'8', '9', '0' };
				return numberChars;// 只能输入0-9数字，加上小数点
			}

		});
	}

	/**
	 * 格式化手机号
	 * 
	 * @param number
	 * @return
	 */
	public static String replacePhoneNum(String number) {
		// 格式化手机号
		String phoneNumber = getFormatPhoneNumber(number);
		// 不是手机号（如座机）时为null
		if (phoneNumber == null) {
			return null;
		}
		// 处理86 086 0086
		int len = phoneNumber.length();
		// An 11-digit result contains only digits and starts with '1', so these prefixes can only
		// match input that had fewer than 11 digits and came back unchanged, for example
		// "+8610086" becomes "10086".
		if (phoneNumber.startsWith("+86") || phoneNumber.startsWith("086")) {
			return phoneNumber.substring(3, len);
		}
		if (phoneNumber.startsWith("0086")) {
			return phoneNumber.substring(4, len);
		}
		return phoneNumber;
	}

	/**
	 * 格式化电话号 获取从右至左的最后11位数字 若最后11位的第一个数字不是1则返回null 若不足11位数字则原样返回
	 * 
	 * @param str
	 * @return
	 */
	public static String getFormatPhoneNumber(String str) {
		// str must not be null, since str.length() is read.
		String phone = str;
		StringBuffer strBuffer = new StringBuffer();
		char ch;
		int count = 0;
		// Scans from the right, collecting digits and skipping separators such as spaces, dashes
		// and '+'.
		for (int i = str.length() - 1; i >= 0; i--) {
			ch = str.charAt(i);
			if ((ch >= '0') && (ch <= '9')) {
				strBuffer.append(ch);
				count++;
			}

			// The 11th digit found is the leftmost of the kept digits, so it must be '1'. For
			// example, "+86 138-0013-8000" gives "13800138000".
			if (count == 11) {
				if (ch != '1') {
					return null;
				}
				return strBuffer.reverse().toString();
			}
		}
		if (count >= 11) {
			phone = strBuffer.reverse().toString();
		}
		// With fewer than 11 digits, the input is returned unchanged, non-digits included.
		return phone;
	}

	/**
	 * 指定接收光标位置开始添加指定的内容
	 * 
	 * @param editText
	 * @param str
	 */
	public static void insertContentAtCursor(EditText editText, String str) {
		// If a range is selected, the text goes in at its start and the selected text stays.
		int index = editText.getSelectionStart();
		editText.getText().insert(index, str);
	}

	/**
	 * 按当前光标位置删除字符
	 */
	public static void deleteCursorFontChar(EditText editText) {
		int index = editText.getSelectionStart();
		// 按照退格键删除一个字符
		if (index > 0) {
			// Acts like backspace: the character before the cursor is removed; at position 0
			// nothing happens.
			editText.getText().delete(index - 1, index);
		}
	}

	/**
	 * 屏蔽系统键盘
	 * 
	 * @param editText
	 */
	public static void shieldSystemKeyBoard(EditText editText) {
		// TYPE_NULL stops the soft keyboard from opening for this field, while the visible cursor
		// still marks where insertContentAtCursor and deleteCursorFontChar will act.
		editText.setInputType(InputType.TYPE_NULL);
		editText.setCursorVisible(true);
		editText.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Consuming every touch stops taps from moving the cursor or reaching the view's
				// own touch handling.
				return true;
			}
		});
	}
	
	public static void hidenSystemKeyBoardWhenGetFocus (final Activity activity ,final EditText editText) {
		// A view holds a single focus listener, so this one and the one from
		// setEditTContentHiddenOrShow replace each other.
		editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					SystemUtil.hideKeyBoard(activity);
				}
			}
		});
	}

}
