package com.duapps.cleanmaster.model.db;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.duapps.cleanmaster.common.CommonIntentService;

import gallalix.BackupDirs;
import gallalix.CloudTrashUpdater;

/**
 * Hears packages being added and removed and hands each change to CommonIntentService, whose
 * worker thread calls handleIntent.
 */
public class PackageChangeReceiver extends BroadcastReceiver {
    public static final String ACTION_PKG_CHANGE = "com.duapps.cleanmaster.action.PKG_CHANGE";
    private static final String EXTRA_ACTION = "extra_action";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The broadcast is copied into a service intent so the leftover scan and the update check
        // run on CommonIntentService's worker thread, not in onReceive.
        Intent service = new Intent(context, CommonIntentService.class);
        service.setAction(ACTION_PKG_CHANGE);
        service.setData(intent.getData());
        // The broadcast's own action is kept as an extra, since setAction above replaces it with
        // ACTION_PKG_CHANGE.
        service.putExtra(EXTRA_ACTION, intent.getAction());
        // A broadcast without EXTRA_REPLACING is passed on as false.
        service.putExtra(Intent.EXTRA_REPLACING, intent.getBooleanExtra(Intent.EXTRA_REPLACING, false));
        context.startService(service);
    }

    /**
     * A removal looks for the app's leftovers and offers them for deleting; an install counts
     * towards the next cloud rule update.
     */
    public static void handleIntent(Context context, Intent intent) {
        // An app update sends removed and added with EXTRA_REPLACING true, so an update neither
        // offers leftovers nor counts as an install. Without data there is no package name.
        if (intent.getData() == null || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            return;
        }
        // The data is a package URI, so "package:com.example" yields "com.example".
        String pkg = intent.getData().getSchemeSpecificPart();
        String action = intent.getStringExtra(EXTRA_ACTION);
        if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            BackupDirs.scanInBackground(context, pkg);
        } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            BackupDirs.forget(pkg);
            CloudTrashUpdater.getInstance().checkUpdate(true);
        }
    }
}
