/*
 * Runnable that opens the install-or-uninstall trash dialog for a scan task, passing the first
 * item's app name, the task path as package name, and each item's path and suggest type as
 * parallel lists.
 */
package gallalix;

import android.content.Intent;

import com.duapps.cleanmaster.model.db.TrashAppInstallOrUninstallDialog;

import java.util.ArrayList;
import java.util.List;

class TrashDialogLauncher implements Runnable {
    final ScanTask task;
    /**
     * Must be non-empty and hold only AppTrashItem entries.
     */
    final List items;

    TrashDialogLauncher(ScanTask scanTask, List list) {
        task = scanTask;
        items = list;
    }

    @Override
    public void run() {
        Intent intent = new Intent(task.context, TrashAppInstallOrUninstallDialog.class);
        // Required because the context may not be an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_from_install", false);
        intent.putExtra("extra_app_name", ((AppTrashItem) items.get(0)).appName);
        intent.putExtra("extra_pkg_name", task.path);
        int count = items.size();
        // Both lists keep item order, so index i in one matches index i in the other.
        ArrayList<String> paths = new ArrayList<String>(count + 1);
        ArrayList<Integer> suggestTypes = new ArrayList<Integer>(count + 1);
        for (int j = 0; j < count; j++) {
            AppTrashItem item = (AppTrashItem) items.get(j);
            paths.add(item.path);
            suggestTypes.add(Integer.valueOf(item.suggestType));
        }

        intent.putStringArrayListExtra("extra_file_paths", paths);
        intent.putIntegerArrayListExtra("extra_suggest_clean", suggestTypes);
        task.context.startActivity(intent);
    }
}
