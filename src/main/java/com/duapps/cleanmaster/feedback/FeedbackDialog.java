/*
 * Feedback form shown as an activity. It prefills the contact field with the first Google account
 * name, enables Send only when both fields have text, and on Send builds a single string and
 * finishes. The send itself runs on a new thread through FeedbackRefreshTask, and sendFeedback
 * posts message 1 on success or 0 on any exception to FeedbackHandler. The public static methods
 * forward to private members, which lets code outside the class reach them.
 */
package com.duapps.cleanmaster.feedback;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.duapps.cleanmaster.R;

import gallalix.AppManager;
import gallalix.FeedbackHandler;
import gallalix.FeedbackTextWatcher;
import gallalix.FeedbackRefreshTask;
import gallalix.FeedbackTextWatcher;
import gallalix.FeedbackUtils;
import gallalix.PackageEntry;

public class FeedbackDialog extends Activity implements View.OnClickListener,
        View.OnFocusChangeListener {

    private TextView title;
    private EditText inputEditor;
    private EditText contactEditor;
    private Button sendButton;
    private Button cancelButton;

    private String feedbackText;

    /**
     * Receives message 1 after a successful send and 0 after any failure in sendFeedback.
     */
    private Handler handler = new FeedbackHandler(this);

    public static void refreshSendButton(FeedbackDialog dialog) {
        dialog.updateSendButton();
    }

    public static void submitFeedback(FeedbackDialog dialog, String text) {
        dialog.sendFeedback(text);
    }

    public static String getFeedbackText(FeedbackDialog dialog) {
        return dialog.feedbackText;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A down event outside the window is consumed here, so Activity.onTouchEvent's default
            // outside-touch handling, which can close a dialog-styled window, is skipped.
            if (isOutsideWindow(this, event)) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private boolean isOutsideWindow(Activity activity, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // The slop widens the bounds on every side. For example, with a slop of 16, x = -10 counts
        // as inside and x = -20 counts as outside.
        int slop = ViewConfiguration.get(activity).getScaledWindowTouchSlop();
        View decorView = activity.getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop)) || (y > (decorView.getHeight() + slop));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_dialog);

        // Get current account.
        AccountManager accountManager = AccountManager.get(this);
        Account[] accounts = accountManager.getAccountsByType("com.google");
        String account = "";
        // With no Google account, the contact field starts empty, so Send stays disabled until the
        // user types a contact.
        if (accounts != null && accounts.length > 0) {
            account = accounts[0].name;
        }

        title = (TextView) findViewById(R.id.title);
        title.setText(getString(R.string.feedback).toUpperCase());

        inputEditor = (EditText) findViewById(R.id.input_editor);
        contactEditor = (EditText) findViewById(R.id.et_contact_editor);
        inputEditor.setOnFocusChangeListener(this);
        contactEditor.setOnFocusChangeListener(this);

        sendButton = (Button) findViewById(R.id.send_btn);
        sendButton.setOnClickListener(this);
        cancelButton = (Button) findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(this);

        // The text is set before the watchers are attached, so the prefill does not trigger them.
        // Send is then disabled explicitly, whatever the fields contain.
        contactEditor.setText(account);
        contactEditor.addTextChangedListener(new FeedbackTextWatcher(this));
        inputEditor.addTextChangedListener(new FeedbackTextWatcher(this));
        sendButton.setEnabled(false);

        FeedbackUtils.submitPending(getApplicationContext());
    }

    private void updateSendButton() {
        // Update the state of send button.
        if (inputEditor != null && contactEditor != null && sendButton != null
                && contactEditor.getText().length() > 0
                && inputEditor.getText().length() > 0) {
            sendButton.setEnabled(true);
        } else {
            sendButton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == sendButton) {
            String text = inputEditor.getText().toString();
            String contact = contactEditor.getText().toString();
            String contactTitle = getString(R.string.feedback_contact_distinguish_title);
            // Only the main text is rechecked here. The pieces are joined as text, a space, the
            // contact label and the contact; for example "slow", "Contact:" and "a@b" give "slow
            // Contact:a@b".
            if (text.length() > 0) {
                feedbackText = text + " " + contactTitle + contact;
                // feedbackText is stored in the field before the thread starts, and the dialog
                // finishes at once without waiting for the result.
                new Thread(new FeedbackRefreshTask(this)).start();

                // finish this dialog now
                finish();
            }
        } else if (view == cancelButton) {
            finish();
        }
    }

    /**
     * Sends feedback to server side.
     * 
     * @param text The feedback text to send.
     */
    private void sendFeedback(String text) {
        Context context = getApplicationContext();
        try {
            AppManager appManager = AppManager.getInstance(context);
            // The version is sent as name_code; for example, versionName "1.0" and code 5 give
            // "1.0_5". Any exception, including a NullPointerException if getPackage yields null,
            // is reported as failure through message 0.
            PackageEntry entry = appManager.getPackage("com.duapps.cleanmaster");
            FeedbackUtils.sendFeedback(context, "com.duapps.cleanmaster",
                    entry.getVersionName() + "_" + entry.getVersionCode(), text);
            handler.sendEmptyMessage(1);
        } catch (Exception e) {
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On focus, the hint is saved in the view's tag and cleared. On blur, it is restored from
        // the tag only if the field is still empty.
        if (v instanceof EditText) {
            if (hasFocus) {
                if (((EditText) v).getHint().length() > 0) {
                    // The tag is overwritten only by a non-empty hint, so focusing again after the
                    // hint was cleared keeps the earlier saved hint.
                    v.setTag(((EditText) v).getHint());
                }
                ((EditText) v).setHint("");
            } else {
                if (((EditText) v).getText().length() == 0) {
                    ((EditText) v).setHint((CharSequence) v.getTag());
                }
            }
        }
    }
}
