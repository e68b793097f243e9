/*
 * Runs one cloud update off the caller's thread. It builds the signature and posts it to the
 * server URL with the device language. On a successful reply it parses the reply and resets the
 * new-package count, last-update time and extra-pull flag. A missing reply, a failed check or an
 * IOException records the failure time instead.
 */
package gallalix;

import java.io.IOException;

class UpdateTask implements Runnable {
    final boolean hasPullDay;// true 表示因新增应用较多而触发的额外更新
    final CloudTrashUpdater updater;

    UpdateTask(CloudTrashUpdater updater, boolean hasPullDay) {
        this.updater = updater;
        this.hasPullDay = hasPullDay;

    }

    @Override
    public void run() {
        String signature = updater.buildSignature();
        if (signature != null) {
            try {

                String url = CloudPrefs.getServerUrl() + "/gc/get?dulocal="
                        + LocaleHelper.getLocale(updater.mContext).getLanguage();
                String response = HttpApi.postForm(updater.mContext, url, signature, null);
                if (response == null || !ResponseChecker.isSuccess(response)) {
                    CloudPrefs.setLastFailedTime(System.currentTimeMillis());
                } else {
                    updater.parseResponse(response);
                    CloudPrefs.resetPkgNum();
                    CloudPrefs.setLastTime(System.currentTimeMillis());
                    CloudPrefs.setHasPullDay(hasPullDay);
                }
            } catch (IOException ignored) {
                CloudPrefs.setLastFailedTime(System.currentTimeMillis());
            }
        }
        // Cleared on every path, including a null signature, so CloudTrashUpdater can start the
        // next update.
        updater.mIsUpdating = false;
    }
}
