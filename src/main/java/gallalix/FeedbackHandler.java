/*
 * Handler that shows a send result as a short toast on the feedback dialog: what 1 shows the
 * success string, what 0 the failure string, and any other value shows nothing.
 */
package gallalix;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.duapps.cleanmaster.R;
import com.duapps.cleanmaster.feedback.FeedbackDialog;

/**
 * 反馈结果处理器
 *
 */
public class FeedbackHandler extends Handler {
	/**对应的反馈对话框**/
	final FeedbackDialog dialog;

	/**
	 * 构造方法
	 * @param feedbackDialog 对应的反馈对话框对象
	 */
    public FeedbackHandler(FeedbackDialog feedbackDialog) {
        dialog = feedbackDialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(msg.what == 1){
        	ToastUtils.makeToast(dialog, R.string.feedback_send_ok, Toast.LENGTH_SHORT).show();
        }else if(msg.what == 0){
        	 ToastUtils.makeToast(dialog, R.string.feedback_send_fail, Toast.LENGTH_SHORT).show();
        }
    }
    
}
