/*
 * Promotes a booster app. The message embeds the deep-clean text from CleanerPrefs, the bottom
 * button hands off to RecommendHelper, and each resume reports a show event.
 */
package com.duapps.cleanmaster;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import gallalix.CleanerPrefs;
import gallalix.RecommendHelper;
import gallalix.SingleInstanceActivity;
import gallalix.StatsManager;
import gallalix.TitleBarHelper;

public class RecommendBoosterActivity extends SingleInstanceActivity implements View.OnClickListener {

    private Button bottomButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        setContentView(R.layout.recommend_booster);

        TitleBarHelper.setupTitleBar(this, R.id.booster_main_title, R.string.speed_booster, this)
                .hideButtons();

        TextView recommendMessage = (TextView) findViewById(R.id.recommend_message);
        bottomButton = (Button) findViewById(R.id.recommend_bottom_button);
        bottomButton.setText(R.string.recommend_button_text);
        bottomButton.setOnClickListener(this);

        View background = findViewById(R.id.recommend_bg);
        background.setBackgroundColor(getResources().getColor(R.color.common_background_blue));

        Resources resources = getResources();
        // booster_recommend_message is a format string. Its placeholder is filled with the stored
        // deep-clean text before the whole result is parsed as HTML, so any markup in that text is
        // rendered.
        recommendMessage.setText(Html.fromHtml(resources
                .getString(R.string.booster_recommend_message, CleanerPrefs
                        .getTrashCleanDeepText(getApplicationContext()))));
    }

    @Override
    public void onClick(View view) {
        if (bottomButton == view) {
            RecommendHelper.recommendDuplay(getApplicationContext(), null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reported on every resume rather than only on creation, so returning to this screen
        // counts as another show. It uses DCApp's application instance as the context.
        StatsManager.getInstance(DCApp.getInstance()).reportValue("with_booster",
                "with_booster_show", 1);
    }

}
