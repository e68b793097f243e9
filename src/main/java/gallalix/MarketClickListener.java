/*
 * On a click, records a rate-show statistic and the formatted total cleaned size, stores the
 * rate-click flag in CleanerPrefs, and starts the stored intent from the recommend view's context.
 */
package gallalix;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.duapps.cleanmaster.DCApp;
import com.duapps.cleanmaster.R;
import com.duapps.cleanmaster.view.FunctionRecommendView;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketClickListener implements View.OnClickListener {
    final Intent intent;
    final FunctionRecommendView view;

    public MarketClickListener(FunctionRecommendView recommendView, Intent targetIntent) {
        view = recommendView;
        intent = targetIntent;
    }

    @Override
    public void onClick(View v) {
        // Any exception from statistics, preferences or startActivity is caught and shown as a
        // short toast with the market-not-found string, for example when no activity can handle
        // the intent.
        try {
            StatsManager mgr = StatsManager.getInstance(DCApp.getInstance());
            mgr.reportValue("result", "result_rate_show", Integer.valueOf(1));
            JSONObject value = new JSONObject();
            // A JSONException while building the size value only skips that report; the flag is
            // still stored and the intent still launched.
            try {
                value.put("result_rate_size", TextSizeUtils.formatSize(CleanerPrefs.getTrashCleanTotal(DCApp.getInstance())));
                mgr.reportJson("result_rate_size_key", value);
            } catch (JSONException e) {
            }
            CleanerPrefs.setTrashCleanRateClick(view.getContext(), true);
            view.getContext().startActivity(intent);
        } catch (Exception e) {
            Context context = view.getContext();
            ToastUtils.makeToast(context, R.string.mark_dialog_market_not_found, Toast.LENGTH_SHORT).show();
        }
    }
}
