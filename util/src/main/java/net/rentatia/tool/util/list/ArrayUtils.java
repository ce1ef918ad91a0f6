/*
 * Null-safe check: true only for a non-null Collection holding elements.
 */
package net.rentatia.tool.util.list;

import java.util.Collection;

public class ArrayUtils
{

	public static boolean isNotEmpty(Collection array)
	{
		if (array != null && !array.isEmpty()) {
			return true;
		}
		return false;
	}

}
