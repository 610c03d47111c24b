/*
 * Percent-encodes a string in a named charset. Characters set in the static dontNeedEncoding table
 * are copied, with space turned into '+'. Each run of other characters is converted to bytes
 * together and written as %XY with uppercase hex. The table is filled once when the class loads,
 * and the class is used only through the static encode. When nothing changed, the input string
 * itself is returned.
 */
package com.elvalia.app.utils;

import java.io.CharArrayWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;
import java.util.BitSet;

public class URLEncoder {
	/** 需要保持不变的集合：a-z A-Z 0-9 以及 空格 - _ . * : / ? ; & = */
	static BitSet dontNeedEncoding;

	/**
	 * 小写字母与对应大写字母的ASCII码值相差32，
	 * 小写字母的ASCII码值减去caseDiff，就是对应大写字母的ASCII码值
	 */
	static final int caseDiff = ('a' - 'A');

	/**
	 * 静态初始化集合。静态块在整个类加载到内存时执行
	 * 而且按照书写先后顺序执行。
	 */
	static {

		// Only the listed ASCII characters are set, and BitSet.get returns false for unset
		// indexes, so every other character, including all above 255, is encoded.
		dontNeedEncoding = new BitSet(256);
		int i;
		for (i = 'a'; i <= 'z'; i++) {
			dontNeedEncoding.set(i);
		}
		for (i = 'A'; i <= 'Z'; i++) {
			dontNeedEncoding.set(i);
		}
		for (i = '0'; i <= '9'; i++) {
			dontNeedEncoding.set(i);
		}
		/**
		 * 默认不编码的字符，空格之后会被替换为 +
		 */
		dontNeedEncoding.set(' ');
		dontNeedEncoding.set('-');
		dontNeedEncoding.set('_');
		dontNeedEncoding.set('.');
		dontNeedEncoding.set('*');
		// Unlike java.net.URLEncoder, these URL delimiters are also left as they are.
		dontNeedEncoding.set(':');
		dontNeedEncoding.set('/');
		dontNeedEncoding.set('?');
		dontNeedEncoding.set(';');
		dontNeedEncoding.set('&');
		dontNeedEncoding.set('=');

	}

	private URLEncoder() {

	}

	public static String encode(String s, String unicode)
			throws UnsupportedEncodingException {
		// Set when a space becomes '+' or any run is encoded; if it stays false, s is returned
		// instead of the buffer.
		boolean needToChange = false;
		String out;

		/**
		 * 这里使用StringBuffer来构造
		 */
		StringBuffer stringbuffer = new StringBuffer(s.length());
		// s.length() has already run, so a null s throws NullPointerException before the
		// charsetName check.
		CharArrayWriter charArrayWriter = new CharArrayWriter();
		if (unicode == null) {
			throw new NullPointerException("charsetName");
		} else {
			Charset charset;
			try {
				// Both illegal and unknown charset names are reported as
				// UnsupportedEncodingException.
				charset = Charset.forName(unicode);
			} catch (IllegalCharsetNameException illegalCharsetNameException) {
				throw new UnsupportedEncodingException(unicode);
			} catch (UnsupportedCharsetException unsupportedCharsetException) {
				throw new UnsupportedEncodingException(unicode);
			}
			for (int j = 0; j < s.length();) { // 2- 对字符进行逐个迭代，当然处理编码中文字段的时候
				char c = s.charAt(j);
				if (URLEncoder.dontNeedEncoding.get(c)) { // 3- 判断当前字符是否需要编码，如果不需要编码 则调到4，如果需要编码则跳到6
					if (c == ' ') { // 4- 如果空格，那么需要变成+
						c = '+';
						needToChange = true;
					}
					/**
					 * 5- 把不需要编码的字符和前面替换的+号保存到StringBuffer里面，
					 * 迭代完所有的字符，就变成了我们想要的字符串
					 */
					stringbuffer.append(c);
					j++;
				} else { // 6- 进入需要编码的规则区 如果前面有加密的字符，那么先编码，并加入到SB集合
					do {

						charArrayWriter.write(c);
						// A high surrogate followed by a low one is written as a pair, so the code
						// point encodes as one sequence; a lone surrogate is written alone and
						// getBytes substitutes the charset's replacement bytes.
						if (c >= '\uD800' && c <= '\uDBFF') {
							if (j + 1 < s.length()) {
								int lowSurrogate = s.charAt(j + 1);
								if (lowSurrogate >= '\uDC00' && lowSurrogate <= '\uDFFF') {

									/**
									 * 代理对的低位字符一并写入
									 */
									charArrayWriter.write(lowSurrogate);
									j++;
								}
							}
						}
						j++;
					} while (j < s.length()
							&& !dontNeedEncoding.get((c = s.charAt(j)))); // 7-
																			// 把需要编码的字符都累加到charArrayWriter里面，直到碰到不需要编码的字符
					charArrayWriter.flush();
					String unicodeStr = new String(
							charArrayWriter.toCharArray());
					// The whole run goes through a single getBytes call so its characters are
					// converted together.
					byte bytes[] = unicodeStr.getBytes(charset);// 8-
																	// 最后的http格式也是byte
					for (int i = 0; i < bytes.length; i++) { // 9- 拼接成%E6%80%8E%E6%A0%B7%BE%E4%D5%F8%E4%BB%DC这样的格式
						stringbuffer.append('%');
						// The shift sign-extends the byte and the mask keeps only its high four
						// bits: 0xE6 is -26, -26 >> 4 is -2, and -2 & 0xf is 14, giving 'e'.
						char c1 = Character.forDigit((bytes[i] >> 4) & 0xf,
								16);
						if (Character.isLetter(c1)) {
							// Character.forDigit yields 'a' to 'f' for 10 to 15; subtracting
							// caseDiff makes them uppercase, so 0xE6 becomes %E6.
							c1 -= caseDiff;
						}
						stringbuffer.append(c1);
						c1 = Character.forDigit(bytes[i] & 0xf, 16);
						if (Character.isLetter(c1)) {
							c1 -= caseDiff;
						}
						stringbuffer.append(c1);
					}

					// Clearing the writer keeps the next run from repeating this run's characters.
					charArrayWriter.reset();
					needToChange = true;
				}
			} // 循环完成，有可能字符串转换完成，都变成了
				// E6%80%8E%E6%A0%B7%BE%E4%D5%F8%E4%BB%DC.html

			out = needToChange ? stringbuffer.toString() : s; // 10- 返回编码字段

		}
		return out;

	}
}
