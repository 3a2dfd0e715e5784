package cn.taldeno.core.util;

import java.nio.charset.StandardCharsets;

public class TextUtil {

	/**
	 * The text as read back from its UTF-8 bytes; null stays null.
	 */
	public static String getUTF8(String text) {
		return text == null ? null : new String(text.getBytes(StandardCharsets.UTF_8), StandardCharsets.UTF_8);
	}
}
