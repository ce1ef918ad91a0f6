package net.rentatia.tool.util.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

class PeriodPropertyUtilsTest {

    @Test
    void readsAChangeAfterTheInterval() throws Exception {
        // kept under target, since the reload thread goes on reading it
        Path file = Paths.get("target/period.properties");
        Files.write(file, "value=1".getBytes("UTF-8"));
        new PeriodPropertyUtils(file.toString());
        assertEquals("1", PeriodPropertyUtils.get("value"));
        // past the reload thread's first load, so the change waits for the interval
        Thread.sleep(500);
        Files.write(file, "value=2".getBytes("UTF-8"));
        for (int i = 0; i < 150 && !"2".equals(PeriodPropertyUtils.get("value")); i++) {
            Thread.sleep(100);
        }
        assertEquals("2", PeriodPropertyUtils.get("value"));
    }
}
