/*
 * Adds an input filter to an EditText that drops supplementary-plane characters and a few fixed
 * BMP ranges and code points from typed or pasted text, keeping every other character in order.
 */
package com.dorreto.paysdk.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 不能输入表情符号的输入框：输入或粘贴的表情符号（辅助平面字符及常见的符号、图形区段）被去掉
 */
public class VFFilterEmojiEditText extends EditText {

	public VFFilterEmojiEditText(Context context) {
		this(context, null);
	}

	public VFFilterEmojiEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Appends rather than replaces, so filters already set, such as a maxLength from XML, keep
		// working.
		InputFilter[] filters = getFilters();
		InputFilter[] newFilters = new InputFilter[filters.length + 1];
		System.arraycopy(filters, 0, newFilters, 0, filters.length);
		newFilters[filters.length] = new EmojiFilter();
		setFilters(newFilters);
	}

	static boolean isEmoji(int codePoint) {
		return Character.isSupplementaryCodePoint(codePoint)
				|| (codePoint >= 0x2600 && codePoint <= 0x27BF)
				|| (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
				|| (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
				|| codePoint == 0x200D || codePoint == 0x20E3;
	}

	private static class EmojiFilter implements InputFilter {

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			// The builder is created only at the first dropped character, copying what came
			// before; returning null tells Android to accept the source as is. E.g. for a,
			// U+1F600, b: a is passed, the two-char U+1F600 is skipped whole because the loop
			// walks by code point, and b is appended, giving ab.
			StringBuilder filtered = null;
			int i = start;
			while (i < end) {
				int codePoint = Character.codePointAt(source, i);
				int count = Character.charCount(codePoint);
				if (isEmoji(codePoint)) {
					if (filtered == null) {
						filtered = new StringBuilder(source.subSequence(start, i));
					}
				} else if (filtered != null) {
					filtered.append(source, i, i + count);
				}
				i += count;
			}
			// null keeps the original input unchanged
			return filtered;
		}
	}
}
