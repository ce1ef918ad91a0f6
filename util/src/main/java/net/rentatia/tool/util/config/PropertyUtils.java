/*
 * Loads a properties resource once per construction into its own support in the shared store and
 * exposes static typed getters over it. The getters need no instance, but they return null or the
 * default until a constructor has loaded something. A resource that cannot be found throws from
 * the constructor.
 */
package net.rentatia.tool.util.config;

import java.io.IOException;
import java.io.InputStream;

public class PropertyUtils extends BasePropertyUtils {

    /**
     * Keeps these keys apart from those of the other subclasses in the shared store.
     */
    private static final Class SUPPORT = PropertyUtils.class;

    public PropertyUtils() throws IOException {
        this(DEFAULT_CONFIG_NAME);
    }

    public PropertyUtils(String resource) throws IOException {
        this(resource, true);
    }

    public PropertyUtils(String resource, boolean cover) throws IOException {
        // The name may carry a classpath: or file: prefix, and env.name is inserted into it before
        // lookup, as in every other load.
        InputStream input = loadResource(resource);
        // With cover true, each new instance replaces the whole set, so the last construction
        // wins. With false, its keys are merged over the earlier ones.
        updateParamMap(SUPPORT, input, cover);
    }

    public static String get(String key) {
        return get(SUPPORT, key);
    }

    public static String get(String key, String defaultValue) {
        return get(SUPPORT, key, defaultValue);
    }

    public static Long getLong(String key) {
        return getLong(SUPPORT, key);
    }

    public static Long getLong(String key, Long defaultValue) {
        return getLong(SUPPORT, key, defaultValue);
    }

    public static Integer getInt(String key) {
        return getInt(SUPPORT, key);
    }

    public static Integer getInt(String key, Integer defaultValue) {
        return getInt(SUPPORT, key, defaultValue);
    }

    public static Short getShort(String key) {
        return getShort(SUPPORT, key);
    }

    public static Short getShort(String key, Short defaultValue) {
        return getShort(SUPPORT, key, defaultValue);
    }

    public static Double getDouble(String key) {
        return getDouble(SUPPORT, key);
    }

    public static Double getDouble(String key, Double defaultValue) {
        return getDouble(SUPPORT, key, defaultValue);
    }

    public static Float getFloat(String key) {
        return getFloat(SUPPORT, key);
    }

    public static Float getFloat(String key, Float defaultValue) {
        return getFloat(SUPPORT, key, defaultValue);
    }

    public static Boolean getBoolean(String key) {
        return getBoolean(SUPPORT, key);
    }

    public static Boolean getBoolean(String key, Boolean defaultValue) {
        return getBoolean(SUPPORT, key, defaultValue);
    }

}
