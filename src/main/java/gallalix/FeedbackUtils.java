/*
 * Sends feedback through FeedbackSender and queues it in FeedbackStore when the send reports
 * failure; submitPending later retries the queue on a background executor and deletes each record
 * that goes through.
 */
package gallalix;

import android.content.Context;

import java.util.ArrayList;

/**
 * 反馈处理
 */
public class FeedbackUtils {

	/**
	 * 反馈，发送失败时存入本地
	 * 
	 * @param context
	 * @param msg
	 */
	public static void sendFeedback(Context context, String appname,
			String appversion, String msg) {
		if (!FeedbackSender.send(context, appname, appversion, msg, null)) {
			FeedbackStore.getInstance(context).insert(appname, appversion, msg);
		}
	}

	public static void submitPending(Context context) {
		TaskExecutors.executeBackground(new FeedbackSendTask(context));
	}

	final static void resendPending(Context context) {
		FeedbackStore ds = FeedbackStore.getInstance(context);
		ArrayList records = ds.queryAll();
		// Nothing to send when the store returned null or no rows.
		if ((records == null) || records.size() == 0)
			return;
		Logger.logDebug("FeedBackUtils", "FeedBack record size:"
				+ records.size());
		// Any exception ends the loop; records already sent stay deleted and the rest remain
		// queued.
		try {
			for (FeedbackRecord record : (ArrayList<FeedbackRecord>) records) {
				if (FeedbackSender.send(context, record.appName,
						record.appVersion, record.message, null)) {
					ds.delete(record.id);
				}
			}
		} catch (Exception e) {
		}
	}
}
