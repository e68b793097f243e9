package gallalix;

import java.io.Closeable;
import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * File deletion in the background, one worker for all deletes.
 */
public class IoUtil {
    /**
     * Single thread, so queued deletes run one at a time, in the order they were enqueued.
     */
    private static final ExecutorService deleter = Executors.newSingleThreadExecutor();

    /**
     * Queues a recursive delete and returns at once.
     */
    public static void enqueue(final File file) {
        deleter.execute(new Runnable() {
            @Override
            public void run() {
                deleteTree(file);
            }
        });
    }

    static void deleteTree(File file) {
        // Children go first because File.delete fails on a non-empty folder. listFiles gives null
        // for a plain file or an unreadable folder.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    public static void close(Closeable closeable) {
        StreamUtils.close(closeable);
    }
}
