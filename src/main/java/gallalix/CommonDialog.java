/*
 * Themed dialog with a title, a scrollable content area, an optional message and image, and a
 * panel of OK and cancel buttons that stays hidden until one of them is set up. Callers construct
 * it, then set the title, content and buttons before showing it. The button setters wrap the
 * caller's listener so the dialog is dismissed first, or they make the button cancel the dialog
 * when no listener is given. Touch and key events are intercepted to clear a pressed button's
 * selection, swallow the search key and stop the timer on back.
 */
package gallalix;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.duapps.cleanmaster.DCApp;
import com.duapps.cleanmaster.R;

import java.util.Timer;

public class CommonDialog extends Dialog {

    /**
     * Handler whose messages with code 1 forward arg1 to progressListener.
     */
    private Handler handler = new DialogHandler(this);

    IntCallback progressListener;

    private Context context;

    private ScrollView scrollView;

    private LinearLayout contentLayout;

    TextView titleView;

    private View buttonPanel;

    private Button okButton;

    private Button pressedButton;

    private Timer timer;

    public CommonDialog(Context context) {
        // The layout is set before any findViewById below. The overridden setContentView(View)
        // relies on scrollView, which is only assigned here.
        super(context, R.style.MyTheme_CustomDialog);
        setContentView(R.layout.common_dialog);
        scrollView = (ScrollView) findViewById(R.id.content_holder);
        contentLayout = (LinearLayout) findViewById(R.id.content_holder_lin);

        buttonPanel = findViewById(R.id.btn_panel);
        okButton = (Button) findViewById(R.id.ok_btn);
        titleView = (TextView) findViewById(R.id.title);

        this.context = context;
        // Tapping outside the dialog cancels it.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void setTitle(int titleId) {
        String title = getContext().getString(titleId);
        // The title is shown upper-cased using the default locale.
        titleView.setText(title.toUpperCase());
    }

    public void setTitleText(String title) {
        titleView.setText(title.toUpperCase());
    }

    @Override
    public void setContentView(View view) {
        // The scroll view keeps a single child, so a new content view replaces the previous one.
        scrollView.removeAllViews();
        scrollView.addView(view);
    }

    public void setMessage(CharSequence message) {
        TextView messageView = (TextView) findViewById(R.id.message);
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
    }

    /**
     * A textId of 0 keeps the button text from the layout; otherwise the string is looked up
     * through the application's resources rather than the dialog's context.
     */
    public void setOkButton(int textId, View.OnClickListener listener, int suggestive) {
        String text = null;
        if (textId != 0) {
            text = DCApp.getInstance().getResources().getString(textId);
        }
        setOkButton(text, listener, suggestive);
    }

    public void setOkButton(String text, View.OnClickListener listener, int suggestive) {
        buttonPanel.setVisibility(View.VISIBLE);
        Button button = okButton;
        styleButton(button, suggestive);
        button.setVisibility(View.VISIBLE);
        if (text != null) {
            button.setText(text);
        }
        // With a listener, a click dismisses the dialog and then calls the listener; without one,
        // the click cancels the dialog.
        if (listener != null) {
            button.setOnClickListener(new DismissClickListener(this, listener));
        } else {
            button.setOnClickListener(new DialogCancelClickListener(this));
        }
    }

    private void styleButton(Button button, int suggestive) {
        // Only 1 selects the highlighted style; every other value gets the plain button style.
        if (suggestive == 1) {
            button.setTextColor(context.getResources().getColorStateList(R.color.suggestive_button_color));
            button.setBackgroundResource(R.drawable.suggestive_public_button);
        } else {
            button.setTextColor(context.getResources().getColorStateList(R.color.public_button_color));
            button.setBackgroundResource(R.drawable.common_button);
        }
    }

    public void setOkButton(int textId, View.OnClickListener listener) {
        setOkButton(textId, listener, 0);
    }

    public void setCancelButton(int textId, View.OnClickListener listener) {
        String text = null;
        if (textId != 0) {
            text = DCApp.getInstance().getResources().getString(textId);
        }
        setCancelButton(text, listener);
    }

    public void setCancelButton(String text, View.OnClickListener listener) {
        setCancelButton(text, listener, 0);
    }

    public void setCancelButton(String text, View.OnClickListener listener, int suggestive) {
        buttonPanel.setVisibility(View.VISIBLE);
        Button button = (Button) findViewById(R.id.cancel_btn);
        styleButton(button, suggestive);
        button.setVisibility(View.VISIBLE);
        if (text != null) {
            button.setText(text);
        }
        if (listener != null) {
            button.setOnClickListener(new DismissClickListener(this, listener));
        } else {
            button.setOnClickListener(new DialogCancelClickListener(this));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch on the dialog clears the selected state of the tracked button before normal
        // dispatch.
        if (pressedButton != null) {
            pressedButton.setSelected(false);
            pressedButton = null;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // The search key is consumed so it never reaches the dialog.
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && timer != null) {
            timer.cancel();
            timer = null;
        }
        return super.dispatchKeyEvent(event);
    }

    public void setImageResource(int resId) {
        ImageView imageView = (ImageView) findViewById(R.id.common_image);
        imageView.setVisibility(View.VISIBLE);
        // A resId of 0 or less shows the image view with whatever background it already has.
        if (resId > 0) {
            imageView.setBackgroundResource(resId);
        }
    }
}
