/*
 * Keeps configuration as string key-value pairs in one static map shared by every subclass,
 * grouped under a Class key that each subclass passes as its support so their settings stay apart.
 * Loading starts in loadResource, which picks the file system or the class path by prefix and
 * inserts env.name into the file name. updateParamMap then turns the stream into Properties and
 * then a plain map, and either replaces or merges the support's entries. The typed getters all
 * read through get, which takes the read lock, while add and remove take the write lock, so
 * readers run together and writers run alone.
 */
package net.rentatia.tool.util.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import net.rentatia.tool.util.base.ClassUtils;
import net.rentatia.tool.util.list.MapUtils;
import net.rentatia.tool.util.string.StringUtils;

/**
 * ClassName: BasePropertyUtils<br>
 * Description: 该类封装 {@link Map<Class, Map<String, String>>} ，用来存储各种配置，各个
 * {@link BasePropertyUtils} 的子类共用该 {@link #PARAM_MAP} 存储配置信息，获取配置时先定义各自的
 * support 进行区分，再根据key获取对应值。
 */
abstract class BasePropertyUtils {
    /**
     * The outer key is a subclass's support class and the inner map holds its keys and values;
     * both maps are plain HashMaps, so every access goes through LOCK.
     */
    private static final Map<Class, Map<String, String>> PARAM_MAP = new HashMap<>();

    private static final String CLASSPATH_PREFIX = "classpath:";

    private static final String FILE_PREFIX = "file:";

    private static final String ENV_NAME = "env.name";

    protected static final String DEFAULT_CONFIG_NAME = "src/test/resources/config.properties";

    private static final ReadWriteLock LOCK = new ReentrantReadWriteLock();

    /**
     * Removes one key from one support; a missing support, a missing key or a null argument is
     * ignored.
     */
    protected static void remove(Class support, String key) {
        if (support != null && key != null) {
            Lock writeLock = LOCK.writeLock();
            writeLock.lock();
            try {
                Map<String, String> childMap = PARAM_MAP.get(support);
                if (childMap != null) {
                    childMap.remove(key);
                }
            } finally {
                writeLock.unlock();
            }
        }
    }

    /**
     * Drops every key of the support at once; later gets for it return null until something is
     * added again.
     */
    protected static void remove(Class support) {
        if (support != null) {
            Lock writeLock = LOCK.writeLock();
            writeLock.lock();
            try {
                PARAM_MAP.remove(support);
            } finally {
                writeLock.unlock();
            }
        }
    }

    /**
     * Creates the support's inner map on first use and overwrites an existing key; a null support,
     * key or value stores nothing, which keeps null meaning absent in get.
     */
    protected static void add(Class support, String key, String value) {
        if (support != null && key != null && value != null) {
            Lock writeLock = LOCK.writeLock();
            writeLock.lock();
            try {
                Map<String, String> childMap = PARAM_MAP.computeIfAbsent(support, k -> new HashMap<String, String>());
                childMap.put(key, value);
            } finally {
                writeLock.unlock();
            }
        }
    }

    /**
     * Replaces the support's whole set with the given map; the map object itself is stored, so
     * later changes made through it are seen by get.
     */
    protected static void add(Class support, Map<String, String> childMap) {
        if (support != null && childMap != null) {
            Lock writeLock = LOCK.writeLock();
            writeLock.lock();
            try {
                PARAM_MAP.put(support, childMap);
            } finally {
                writeLock.unlock();
            }
        }
    }

    /**
     * Returns null for a null argument, an unknown support or a missing key alike, so callers
     * cannot tell these cases apart.
     */
    protected static String get(Class support, String key) {
        if (support != null && key != null) {
            Lock readLock = LOCK.readLock();
            readLock.lock();
            try {
                Map<String, String> childMap = PARAM_MAP.get(support);
                if (childMap != null) {
                    return childMap.get(key);
                }
            } finally {
                readLock.unlock();
            }
        }
        return null;
    }

    /**
     * The default is used only when get yields null, never for an empty string.
     */
    protected static String get(Class support, String key, String defaultValue) {
        String val = get(support, key);
        if (val == null) {
            return defaultValue;
        }
        return val;
    }

    protected static Long getLong(Class support, String key) {
        String val = get(support, key);
        if (val == null) {
            return null;
        }
        // A stored value that is not a number, such as "10s", throws NumberFormatException here
        // instead of returning null, and the defaulting overload passes that on rather than using
        // its default.
        return Long.valueOf(val);
    }

    protected static Long getLong(Class support, String key, Long defaultValue) {
        Long val = getLong(support, key);
        if (val == null) {
            return defaultValue;
        }
        return val;
    }

    protected static Integer getInt(Class support, String key) {
        String val = get(support, key);
        if (val == null) {
            return null;
        }
        return Integer.valueOf(val);
    }

    protected static Integer getInt(Class support, String key, Integer defaultValue) {
        Integer val = getInt(support, key);
        if (val == null) {
            return defaultValue;
        }
        return val;
    }

    protected static Short getShort(Class support, String key) {
        String val = get(support, key);
        if (val == null) {
            return null;
        }
        return Short.valueOf(val);
    }

    protected static Short getShort(Class support, String key, Short defaultValue) {
        Short val = getShort(support, key);
        if (val == null) {
            return defaultValue;
        }
        return val;
    }

    protected static Double getDouble(Class support, String key) {
        String val = get(support, key);
        if (val == null) {
            return null;
        }
        return Double.valueOf(val);
    }

    protected static Double getDouble(Class support, String key, Double defaultValue) {
        Double val = getDouble(support, key);
        if (val == null) {
            return defaultValue;
        }
        return val;
    }

    protected static Float getFloat(Class support, String key) {
        String val = get(support, key);
        if (val == null) {
            return null;
        }
        return Float.valueOf(val);
    }

    protected static Float getFloat(Class support, String key, Float defaultValue) {
        Float val = getFloat(support, key);
        if (val == null) {
            return defaultValue;
        }
        return val;
    }

    protected static Boolean getBoolean(Class support, String key) {
        String val = get(support, key);
        if (val == null) {
            return null;
        }
        // Anything other than "true" in any letter case gives false, so "yes" or "1" read as
        // false, not as missing.
        return Boolean.valueOf(val);
    }

    protected static Boolean getBoolean(Class support, String key, Boolean defaultValue) {
        Boolean val = getBoolean(support, key);
        if (val == null) {
            return defaultValue;
        }
        return val;
    }

    /**
     * Rejects a resource name that StringUtils.isEmpty reports empty; it either returns true or
     * throws, so callers use it only for the exception.
     */
    protected static boolean check(String resource) {
        if (StringUtils.isEmpty(resource)) {
            throw new IllegalArgumentException("resource must is not null!");
        }
        return true;
    }

    protected static void updateParamMap(Class support, InputStream input, boolean cover) throws IOException {
        if (input != null) {
            Properties properties = new Properties();
            // Properties.load reads the stream as ISO 8859-1 and does not close it, so closing
            // stays with the caller.
            properties.load(input);
            updateParamMap(support, properties, cover);
        }
    }

    protected static void updateParamMap(Class support, Properties properties, boolean cover) {
        if (properties != null) {
            Map<String, String> newParamMap = new HashMap<String, String>();
            for (Object key : properties.keySet()) {
                // Every value becomes its toString, so a Properties object filled with non-string
                // values is still stored as text.
                newParamMap.put(key.toString(), properties.get(key).toString());
            }
            updateParamMap(support, newParamMap, cover);
        }
    }

    protected static void updateParamMap(Class support, Map<String, String> newParamMap, boolean cover) {
        // With cover true the new map replaces the old one even when it is empty, so an empty file
        // clears the support; with cover false an empty map changes nothing and each entry goes
        // through add on its own, taking the write lock once per key.
        if (cover) {
            add(support, newParamMap);
        } else {
            if (MapUtils.isNotEmpty(newParamMap)) {
                for (Map.Entry<String, String> entry : newParamMap.entrySet()) {
                    add(support, entry.getKey(), entry.getValue());
                }
            }
        }
    }

    /**
     * 加载指定文件
     *
     * @param resource 文件路径
     */
    protected InputStream loadResource(String resource) throws IOException {
        InputStream input = null;
        // A classpath: name is looked up only on the class path and a file: name only on disk; a
        // name with neither is tried on disk first and then on the class path, so a file in the
        // working directory hides a class path resource of the same name.
        if (resource.startsWith(CLASSPATH_PREFIX)) {
            input = loadResourceByClassLoader(resource);
        } else if (resource.startsWith(FILE_PREFIX)) {
            input = loadResourceByFileSystem(resource);
        } else {
            input = loadResourceByFileSystem(resource);
            if (input == null) {
                input = loadResourceByClassLoader(resource);
            }
        }
        if (input == null) {
            // The message carries the current env.name, or the text null when it is unset, because
            // the name actually looked up had the env inserted.
            throw new FileNotFoundException("resource:" + resource + " / env:" + System.getProperty(ENV_NAME, "null"));
        }
        return input;
    }

    protected InputStream loadResourceByClassLoader(String resource) {
        return loadResourceByClassLoader(resource, ClassUtils.getDefaultClassLoader());
    }

    protected InputStream loadResourceByClassLoader(String resource, ClassLoader loader) {
        check(resource);
        // The prefix is cut before the env is inserted, so classpath:conf/app.properties with
        // env.name test becomes conf/test-app.properties.
        if (resource.startsWith(CLASSPATH_PREFIX)) {
            resource = resource.substring(CLASSPATH_PREFIX.length());
        }
        resource = addEnv(resource);
        // Returns null when the class loader finds nothing; loadResource turns that into
        // FileNotFoundException.
        return loader.getResourceAsStream(resource);
    }

    protected InputStream loadResourceByFileSystem(String resource) {
        check(resource);
        if (resource.startsWith(FILE_PREFIX)) {
            resource = resource.substring(FILE_PREFIX.length());
        }
        try {
            resource = addEnv(resource);
            File file = new File(resource);
            // A missing, unreadable or directory path returns null instead of throwing, which lets
            // loadResource fall back to the class path.
            if (file.exists() && file.isFile() && file.canRead()) {
                return new FileInputStream(file);
            }
        } catch (FileNotFoundException e) {
        }
        return null;
    }

    private static String addEnv(String resource) {
        // The env is read on every call, so changing env.name affects later reloads. It is
        // prepended to the file name: "src/test/resources/config.properties" becomes
        // "src/test/resources/dev-config.properties".
        String env = System.getProperty(ENV_NAME);
        if (env != null) {
            // With no slash, lastIndexOf gives -1 and index becomes 0, so config.properties
            // becomes dev-config.properties; only '/' counts as a separator.
            int index = resource.lastIndexOf('/') + 1;
            resource = resource.substring(0, index) + env + "-" + resource.substring(index);
        }
        return resource;
    }

}
