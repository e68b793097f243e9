/*
 * Builds toasts with a custom layout, placed at the bottom of the screen.
 */
package gallalix;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.duapps.cleanmaster.R;

public class ToastUtils {
    public static Toast makeToast(Context context, CharSequence text, int duration) {
        // The inflated view's text field receives the text; the vertical offset comes from a
        // dimension resource.
        Toast result = new Toast(context);
        result.setDuration(duration);
        LayoutInflater inflate = LayoutInflater.from(context);
        View v = inflate.inflate(R.layout.toast_view, null);
        TextView tv = (TextView) v.findViewById(R.id.text);
        result.setGravity(Gravity.BOTTOM, 0, (int)context.getResources().getDimension(R.dimen.toast_location_y));
        tv.setText(text);
        result.setView(v);
        return result;
    }

    public static Toast makeToast(Context context, int stringId, int duration) {
        // The resource is read with getText, so styled text keeps its spans.
        return makeToast(context,context.getText(stringId),duration);
    }
}
