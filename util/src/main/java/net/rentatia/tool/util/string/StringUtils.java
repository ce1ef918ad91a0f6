package net.rentatia.tool.util.string;

public class StringUtils {
	/**
	 * True for null as well as for the empty string.
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.isEmpty();
	}
}
