/*
 * Checks that creating a PropertyUtils loads a properties file whose values the static getters
 * then return. Each load replaces what the getters see unless it is merged. Files come from a temp
 * directory or from the test classpath. There, config.properties gives name base and count 42, and
 * dev-config.properties gives name dev with no count.
 */
package net.rentatia.tool.util.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PropertyUtilsTest {

    @TempDir
    Path dir;

    @Test
    void loadsFromFileSystemAndClasspath() throws Exception {
        Path file = Files.write(dir.resolve("local.properties"), "name=local".getBytes("UTF-8"));
        // The file: prefix reads from the file system.
        new PropertyUtils("file:" + file);
        assertEquals("local", PropertyUtils.get("name"));
        new PropertyUtils("classpath:config.properties");
        assertEquals("base", PropertyUtils.get("name"));
        // A plain path is tried on disk first, and this one exists there.
        new PropertyUtils(file.toString());
        assertEquals("local", PropertyUtils.get("name"));
        // not in the working directory, so found on the classpath
        new PropertyUtils("config.properties");
        assertEquals("base", PropertyUtils.get("name"));
    }

    @Test
    void envNamePrefixesTheResource() throws Exception {
        // With env.name set to dev, the loads below are expected to pick dev-config.properties, so
        // name reads dev.
        System.setProperty("env.name", "dev");
        try {
            new PropertyUtils("classpath:config.properties");
            // a path with directories gets the env on its file name
            new PropertyUtils();
        } finally {
            // Clearing in finally keeps the property from leaking into other tests in the same
            // JVM.
            System.clearProperty("env.name");
        }
        assertEquals("dev", PropertyUtils.get("name"));
    }

    @Test
    void missingResourceThrows() {
        assertThrows(FileNotFoundException.class, () -> new PropertyUtils("classpath:missing.properties"));
    }

    @Test
    void coverReplacesAndMergeKeeps() throws Exception {
        new PropertyUtils("classpath:config.properties");
        // Passing false merges the files: dev replaces name, and count 42 from the base file
        // stays.
        new PropertyUtils("classpath:dev-config.properties", false);
        assertEquals("dev", PropertyUtils.get("name"));
        assertEquals("42", PropertyUtils.get("count"));
        // Passing true replaces all the values, so count, which dev-config lacks, is gone.
        new PropertyUtils("classpath:dev-config.properties", true);
        assertNull(PropertyUtils.get("count"));
    }

    @Test
    void typedGetters() throws Exception {
        new PropertyUtils("classpath:config.properties");
        assertEquals(Integer.valueOf(42), PropertyUtils.getInt("count"));
        assertEquals(Double.valueOf(1.5), PropertyUtils.getDouble("ratio"));
        assertEquals(Boolean.TRUE, PropertyUtils.getBoolean("flag"));
        assertNull(PropertyUtils.getLong("missing"));
        assertEquals(Long.valueOf(7), PropertyUtils.getLong("missing", 7L));
        assertEquals("x", PropertyUtils.get("missing", "x"));
        // The default is used only for a missing key, so a present but non-numeric value still
        // throws.
        assertThrows(NumberFormatException.class, () -> PropertyUtils.getInt("bad", 7));
    }
}
