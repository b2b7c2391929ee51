/*
 * Static text helpers: emptiness and pattern checks, a display length that counts common CJK
 * ideographs as two, clipboard copy, and bindClearButton. bindClearButton wires three listeners so
 * a clear button empties an EditText and is hidden when the field empties or loses focus.
 * nextLetter keeps its position in a shared static counter.
 */
package com.fenvolio.im.frame.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

	/**
	 * 表示字符串是否为空
	 * 
	 * @param cs
	 *            要判断的字符串
	 * @return true：字符串为null或者长度为0
	 */
	public static boolean isEmpty(CharSequence cs) {
		return cs == null || cs.length() == 0;
	}

	/**
	 * 将字符串按默认编码转为字节，每个字节作为一个字符
	 * 
	 * @param orig
	 *            原字符串
	 * @return 转换后的字符串
	 */
	public static String toByteString(String orig) {
		// getBytes uses the platform default charset, and each byte is masked to 0-255 so negative
		// bytes become chars 128-255; for example, byte -61 becomes char 195.
		byte[] buf = orig.getBytes();
		char[] newBuf = new char[buf.length];
		for (int i = 0; i < buf.length; i++) {
			int intForChar = buf[i] & 0xFF;
			char asChar = (char)intForChar;
			newBuf[i] = asChar;
		}
		return new String(newBuf);
	}

	public static boolean isEmail(String strEmail) {
		String strPattern = "^[a-zA-Z0-9][\\w\\.-]*@[a-zA-Z0-9][\\w-]*\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
		Pattern p = Pattern.compile(strPattern);
		Matcher m = p.matcher(strEmail);
		return m.matches();
	}

	public static boolean containsSpace(String s) {
		return s.contains(" ");
	}

	/**
	 * 是否只包含字母，数字和下划线
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isAlphanumeric(String str) {
		return str.matches("^[0-9a-zA-Z_]*$");
	}

	/**
	 * 汉字占两个长度
	 * 
	 * @param name
	 * @return
	 */
	public static int getDisplayLength(String name) {
		int length = 0;
		for (int i = 0; i < name.length(); i++) {
			String temp = Character.toString(name.charAt(i));
			// Characters outside U+4E00 to U+9FA5, including full-width punctuation, count as one;
			// for example, "ab中" gives 1+1+2 = 4.
			if (temp.matches("^[\u4e00-\u9fa5]{1}$")) {
				length = length + 2;
			} else {
				length++;
			}
		}
		return length;
	}

	/**
	 * 拷贝到系统剪贴板
	 * 
	 * @param word
	 * @param context
	 */
	public static void copyToClipboard(String word, Context context) {
		ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// The text is trimmed first, so leading and trailing whitespace never reaches the
		// clipboard.
		ClipData clipData = ClipData.newPlainText(null, word.trim());
		clipboardManager.setPrimaryClip(clipData);

		if (clipboardManager.hasPrimaryClip()) {
			clipboardManager.getPrimaryClip().getItemAt(0).getText();
		}
	}

	/**
	 * 判断是否只含字母，数字和下划线且长度在区间里
	 * 
	 * @param str
	 * @param min
	 * @param max
	 * @return
	 */
	public static boolean matchesLengthRange(String str, int min, int max) {
		// min and max are spliced into the pattern, so a negative min or a min above max throws.
		// With 6 and 16, "abc_123" matches.
		return str.matches("^[0-9a-zA-Z_]{" + min + "," + max + "}$");
	}

	/**
	 * 绑定清除按钮：点击清空文本，根据文本内容和焦点控制按钮显示，文本变化时通知 notifyTextChanged
	 * 
	 * @param editText
	 * @param clear
	 */
	public static void bindClearButton(EditText editText, View clear, TextChangeCallback textWatcher) {

		clear.setOnClickListener(new ClearTextOnClickListener(editText));

		editText.addTextChangedListener(new TextChangeVisibilityWatcher(textWatcher, clear));

		editText.setOnFocusChangeListener(new FocusVisibilityListener(editText, clear));
	}

	public interface TextChangeCallback {
		void notifyTextChanged();
	}

	/**
	 * Shared by every caller of nextLetter, so interleaved callers each see only part of one
	 * sequence.
	 */
	public static int cycleIndex;

	public static String nextLetter() {
		// The counter advances before the switch and wraps from 10 to 0. Starting from 0, calls
		// yield B through J, then Z for 10, then A, then B.
		cycleIndex = cycleIndex < 10 ? cycleIndex + 1 : 0;
		switch (cycleIndex) {
		case 0:
			return "A";
		case 1:
			return "B";
		case 2:
			return "C";
		case 3:
			return "D";
		case 4:
			return "E";
		case 5:
			return "F";
		case 6:
			return "G";
		case 7:
			return "H";
		case 8:
			return "I";
		case 9:
			return "J";
		default:
			return "Z";
		}
	}
}
