/*
 * Formats a byte count as a one-decimal string with a unit suffix, dividing by 1024 while the
 * quotient stays above 1.
 */
package mods.minecraft.funbaster.utils;

public class FileUtils {
    public static String formatSizeFile(long size){
        final String[] nameType = {"B", "KB", "MB", "GB", " TB"};
        int i = 0;
        double dSize = size;
        // Example: 1536 becomes 1.5 and stops, since 1.5/1024 <= 1, giving "1.5KB"; 1024 stays
        // "1,024.0B" because 1024/1024 is exactly 1.
        while (dSize > 1) {
            if (dSize / 1024 <= 1) {
                break;
            }
            dSize = dSize / 1024;
            i++;
        }
        return String.format("%1$,.1f", dSize) + nameType[i];
    }
}
