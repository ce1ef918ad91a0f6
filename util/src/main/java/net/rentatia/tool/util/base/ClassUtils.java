package net.rentatia.tool.util.base;

public class ClassUtils {
	/**
	 * The current thread's context class loader, else the loader of this class, else the system
	 * class loader.
	 */
	public static ClassLoader getDefaultClassLoader() {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		if (loader == null) {
			loader = ClassUtils.class.getClassLoader();
		}
		if (loader == null) {
			loader = ClassLoader.getSystemClassLoader();
		}
		return loader;
	}
}
