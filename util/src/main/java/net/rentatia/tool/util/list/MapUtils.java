/*
 * Null-safe check that a Map holds at least one entry.
 */
package net.rentatia.tool.util.list;

import java.util.Map;

public class MapUtils {
	public static boolean isNotEmpty(Map map) {
		if (map != null && !map.isEmpty()) {
			return true;
		}
		return false;
	}
}
