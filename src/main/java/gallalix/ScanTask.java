/*
 * Loads TrashManager records for one path on a background thread and, when any exist, posts a
 * TrashDialogLauncher holding them to the main thread.
 */
package gallalix;

import android.content.Context;

import java.util.List;

final class ScanTask implements Runnable {

    final String path;
    final Context context;

    ScanTask(String path, Context context) {
        this.path = path;
        this.context = context;
    }

    @Override
    public void run() {
        List records = TrashManager.getInstance().getRecords(path);
        if (records == null || records.isEmpty()) {
            return; // 没有记录时不处理
        }
        // 交给主线程处理
        TaskExecutors.postToMain(new TrashDialogLauncher(this, records));
    }
}
