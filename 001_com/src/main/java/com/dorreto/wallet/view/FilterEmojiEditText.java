/*
 * Removes emoji-like characters from typed or pasted input using an InputFilter added after the
 * field's existing filters. The filter walks the input by code point and rebuilds it only once a
 * matching character is found.
 */
package com.dorreto.wallet.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 不能输入表情符号（emoji）的输入框：输入或粘贴的表情字符被去掉，其它字符保留
 */
public class FilterEmojiEditText extends EditText {

	public FilterEmojiEditText(Context context) {
		super(context);
		init();
	}

	public FilterEmojiEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FilterEmojiEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Existing filters, such as a length limit set in XML, are kept by copying them into an
		// array one slot longer.
		InputFilter[] old = getFilters();
		InputFilter[] filters = new InputFilter[old.length + 1];
		System.arraycopy(old, 0, filters, 0, old.length);
		filters[old.length] = new EmojiFilter();
		setFilters(filters);
	}

	/**
	 * 是否为表情字符：代理对（补充平面字符）、杂项符号和装饰符号、变体选择符等
	 */
	static boolean isEmojiCharacter(int codePoint) {
		// Every code point above 0xFFFF counts, so any character stored as a surrogate pair is
		// removed.
		return codePoint > 0xFFFF
				|| (codePoint >= 0x2600 && codePoint <= 0x27BF)
				|| (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
				|| (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
				|| codePoint == 0x200D || codePoint == 0x20E3;
	}

	static class EmojiFilter implements InputFilter {
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
				int dstart, int dend) {
			StringBuilder sb = null;
			int i = start;
			while (i < end) {
				int codePoint = Character.codePointAt(source, i);
				int count = Character.charCount(codePoint);
				if (isEmojiCharacter(codePoint)) {
					if (sb == null) {
						// The builder starts with the characters before the first match; e.g. "a",
						// U+1F600, "b" yields "ab". charCount keeps the two chars of a surrogate
						// pair together.
						sb = new StringBuilder(source.subSequence(start, i));
					}
				} else if (sb != null) {
					sb.appendCodePoint(codePoint);
				}
				i += count;
			}
			// null 表示保留原输入
			return sb == null ? null : sb.toString();
		}
	}
}
