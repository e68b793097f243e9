/*
 * Runnable that reads the dialog's current feedback text and passes it to
 * FeedbackDialog.submitFeedback for that same dialog.
 */
package gallalix;

import com.duapps.cleanmaster.feedback.FeedbackDialog;

/**
 * 类说明: 反馈界面内容发送任务
 */
public class FeedbackRefreshTask implements Runnable {

	/**对应的反馈对话框**/
	final FeedbackDialog dialog;

	/**
	 * 构造方法
	 */
    public FeedbackRefreshTask(FeedbackDialog feedbackDialog) {
        dialog = feedbackDialog;
    }

    @Override
    public void run() {
    	FeedbackDialog.submitFeedback(dialog, FeedbackDialog.getFeedbackText(dialog));
    }
    
}
