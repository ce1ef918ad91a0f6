/*
 * Checks that StaticPropertyUtils needs no setup and reads the classpath config.properties values
 * base and 42.
 */
package net.rentatia.tool.util.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class StaticPropertyUtilsTest {

    @Test
    void loadsTheDefaultFile() {
        assertEquals("base", StaticPropertyUtils.get("name"));
        assertEquals(Integer.valueOf(42), StaticPropertyUtils.getInt("count"));
    }
}
