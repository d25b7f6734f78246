/*
 * Checks formatSizeFile, which keeps dividing by 1024 only while the result stays above one.
 */
package mods.minecraft.funbaster.utils;

import org.junit.Test;

import java.util.Locale;

import static org.junit.Assert.assertEquals;

public class FileUtilsTest {

    @Test
    public void sizeIsDividedWhileTheQuotientStaysAboveOne() {
        Locale.setDefault(Locale.US);
        assertEquals("209.0B", FileUtils.formatSizeFile(209));
        // 1024 divided by 1024 is exactly one, not above it, so the value stays in bytes. 1536
        // gives 1.5, so it is shown in KB.
        assertEquals("1,024.0B", FileUtils.formatSizeFile(1024));
        assertEquals("1.5KB", FileUtils.formatSizeFile(1536));
        assertEquals("3.0MB", FileUtils.formatSizeFile(3L * 1024 * 1024));
    }
}
