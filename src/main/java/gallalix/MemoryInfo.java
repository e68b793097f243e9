/*
 * Reads total RAM from /proc/meminfo once and caches it in static fields, with a low-memory check
 * built on that cached value.
 */
package gallalix;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class MemoryInfo {

    /**
     * -1 marks the megabyte value as not yet computed.
     */
    static int totalMemMb = -1;

    // 内存大小(KB)
    static long totalMemKb = 0;

    /**
     * Low means under 300 MB: a MemTotal of 513636 kB gives 501 MB, which is not low.
     */
    public static boolean isLowMemory() {
        if (totalMemMb == -1) {
            totalMemMb = (int) (getTotalMemory() / 1024);
        }

        return totalMemMb < 300;
    }

    public static Long getTotalMemory() {
        // Zero means not yet read; a failed read leaves it at zero, so the file is read again on
        // the next call.
        if (totalMemKb == 0) {
            BufferedReader br = null;
            FileInputStream fis = null;
            InputStreamReader isr = null;

            try {
                fis = new FileInputStream("/proc/meminfo");
                isr = new InputStreamReader(fis);
                br = new BufferedReader(isr);

                // 从meminfo文件中读出总内存, 一般为第一行
                // MemTotal:         513636 kB
                String memTotal;

                // Reading stops at end of file or at the first empty line.
                while ((memTotal = br.readLine()) != null && memTotal.length() > 0) {
                    if (memTotal.startsWith("MemTotal:")) {
                        memTotal = memTotal.substring("MemTotal:".length()).trim();
                        // The number ends at the first space, so 513636 kB yields 513636.
                        String kb = memTotal.substring(0, memTotal.indexOf(' '));
                        totalMemKb = Long.parseLong(kb);
                        break;
                    }
                }
            } catch (Exception ignored) {
            } finally {
                CloseUtil.close(fis);
                CloseUtil.close(isr);
                CloseUtil.close(br);
            }
        }

        return totalMemKb;
    }

}
