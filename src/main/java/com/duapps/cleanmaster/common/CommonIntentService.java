/*
 * Background worker that passes intents with the PKG_CHANGE action to PackageChangeReceiver and
 * ignores every other intent, including null ones.
 */
package com.duapps.cleanmaster.common;

import android.app.IntentService;
import android.content.Intent;

import com.duapps.cleanmaster.model.db.PackageChangeReceiver;

public class CommonIntentService extends IntentService {

    public CommonIntentService() {
        super("CommonIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // 包变化监听处理
        if (intent != null && "com.duapps.cleanmaster.action.PKG_CHANGE".equals(intent.getAction())) {
            PackageChangeReceiver.handleIntent(this, intent);
        }
    }

}
