/*
 * Loads one properties resource under its own support and keeps reloading it on a background
 * daemon thread every ten seconds, so getters see file edits without a restart. The resource and
 * cover flag live in static fields that each reload reads. The static getters read the shared
 * store and return null or the default before any construction.
 */
package net.rentatia.tool.util.config;

import java.io.IOException;
import java.io.InputStream;

/**
 * 定期重新加载配置文件，配置信息以 {@link PeriodPropertyUtils} 作为 support 存储。
 */
class PeriodPropertyUtils extends BasePropertyUtils {

    private static final Class SUPPORT = PeriodPropertyUtils.class;

    private volatile static String resource;

    private static boolean cover = true;

    /**
     * Delay in milliseconds between reloads: 10 000, that is ten seconds.
     */
    private static int interval = 1000 * 10;

    private static Thread period;

    public PeriodPropertyUtils() throws IOException {
        this(DEFAULT_CONFIG_NAME);
    }

    public PeriodPropertyUtils(String resource) throws IOException {
        this(resource, true);
    }

    public PeriodPropertyUtils(String resource, boolean cover) throws IOException {
        // resource and cover are static. Each construction overrides them for the one reload
        // thread, which the first construction starts.
        PeriodPropertyUtils.cover = cover;
        PeriodPropertyUtils.resource = resource;
        // The first load runs on the caller's thread, so a missing file throws from the
        // constructor and no thread is started; a later construction then tries again.
        loadConfig();
        if (period != null) {
            return;
        }
        period = new Thread(() -> {
            // 守护线程，间隔10s加载一次配置文件
            while (true) {
                try {
                    // The thread loads once at start, before its first sleep, right after the
                    // constructor's own load.
                    loadConfig();
                    Thread.sleep(interval);
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        Thread.sleep(interval);
                    } catch (InterruptedException ie) {
                    }
                }
            }
        });
        period.setName("period-property-util-daemon");
        period.setDaemon(true);
        period.start();
    }

    private void loadConfig() throws IOException {
        if (resource != null) {
            try (InputStream input = loadResource(resource)) {
                // With cover true, a key deleted from the file disappears on the next reload.
                // With false, it keeps its last value.
                updateParamMap(SUPPORT, input, cover);
            }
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
