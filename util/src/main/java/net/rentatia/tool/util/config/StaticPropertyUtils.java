/*
 * Loads a single properties resource when the class is first initialized and serves it through
 * static typed getters under its own support. The resource name comes from the config.name system
 * property, so that property must be set before the class is first touched. Nothing reloads the
 * values afterwards.
 */
package net.rentatia.tool.util.config;

import java.io.IOException;
import java.io.InputStream;

public class StaticPropertyUtils extends BasePropertyUtils {

    private static final Class SUPPORT = StaticPropertyUtils.class;

    /**
     * System property naming the resource; it takes the same classpath: and file: prefixes and the
     * same env.name insertion as the other loads.
     */
    private static final String CONFIG_NAME = "config.name";

    static {
        // 类加载时读取配置文件，可通过JVM参数 config.name 指定，否则使用默认路径
        new StaticPropertyUtils(System.getProperty(CONFIG_NAME, DEFAULT_CONFIG_NAME), true);
    }

    /**
     * Private, so the static block is its only caller.
     */
    private StaticPropertyUtils(String resource, boolean cover) {
        InputStream input = null;
        try {
            input = loadResource(resource);
            updateParamMap(SUPPORT, input, cover);
        } catch (IOException e) {
            // A missing resource is only printed, so initialization still succeeds and every
            // getter returns null or its default. An empty config.name instead makes check throw
            // IllegalArgumentException, which is unchecked and fails class initialization.
            e.printStackTrace();
        }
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
