/*
 * Watches the feedback input and, after each edit, asks FeedbackDialog to refresh the send button
 * for its dialog; the other two callbacks do nothing.
 */
package gallalix;

import android.text.Editable;
import android.text.TextWatcher;

import com.duapps.cleanmaster.feedback.FeedbackDialog;

/**
 * 类说明: 反馈内容输入的界面监听器
 */
public class FeedbackTextWatcher implements TextWatcher {
	
	/**对应的反馈界面对象**/
	final FeedbackDialog dialog;

	/**
	 * 构造方法
	 * @param feedbackDialog 反馈界面对象
	 */
	public FeedbackTextWatcher(FeedbackDialog feedbackDialog) {
		dialog = feedbackDialog;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		FeedbackDialog.refreshSendButton(dialog);
	}

}
