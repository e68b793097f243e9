/*
 * Handles the result share button. It logs the click and reports the shared size as JSON, then, if
 * the network is connected, builds a message from the size and the share URL and hands it to
 * ShareHelper.shareToApp; without a connection it shows a long toast instead.
 */
package gallalix;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import com.duapps.cleanmaster.DCApp;
import com.duapps.cleanmaster.MainActivity;
import com.duapps.cleanmaster.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareResultClickListener implements View.OnClickListener {
	final MainActivity activity;
	/**
	 * Size text, used unchanged both in the JSON report and as the first argument of the share
	 * message.
	 */
	final String shareSize;

	public ShareResultClickListener(MainActivity mainActivity, String str) {
		this.activity = mainActivity;
		this.shareSize = str;
	}

	@Override
	public void onClick(View view) {
		StatsManager instance = StatsManager.getInstance(DCApp.getInstance());
		MainActivity.triggerLogEvent(this.activity, "result", "result_share_click");
		JSONObject jSONObject = new JSONObject();
		// A JSONException only skips the report; the share or the toast still follows.
		try {
			jSONObject.put("result_share_size", this.shareSize);
			instance.reportJson("result_share_size_key", jSONObject);
		} catch (JSONException e) {
		}
		if (NetworkUtils.isNetworkConnected(this.activity)) {
			Resources resources = this.activity.getResources();
			// The string resource gets two format arguments in this order: the size, then the
			// share URL.
			String string = resources.getString(R.string.about_share_content, this.shareSize, ShareHelper.getShareUrl());
			ShareHelper.shareToApp(this.activity, string, 0);
			return;
		}
		Context applicationContext = this.activity.getApplicationContext();
		ToastUtils.makeToast(applicationContext, R.string.recommend_network_message, Toast.LENGTH_LONG).show();
	}
}
