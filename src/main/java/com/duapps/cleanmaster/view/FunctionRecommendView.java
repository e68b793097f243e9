/*
 * Inflates the rate card into itself and wires its button to open this app's store page.
 * setRecommendInfo fills the texts and starts a card flip, handing it the five star views together
 * with a rating of FULL_RATING. The title and summary views are looked up once at construction and
 * reused on every call.
 */
package com.duapps.cleanmaster.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duapps.cleanmaster.R;

import gallalix.CardFlipAnimator;
import gallalix.MarketClickListener;
import gallalix.RatingStarsUpdater;

/**
 * The rate card shown after a large clean: a title, a summary, five stars that flip in lit, and
 * a button to the app's store page.
 */
public class FunctionRecommendView extends LinearLayout {
    private static final int FULL_RATING = 5;
    private TextView titleView;
    private TextView summaryView;

    public FunctionRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.function_recommend_layout, this, true);
        titleView = (TextView) findViewById(R.id.title);
        summaryView = (TextView) findViewById(R.id.summary);
        // The market link is built from this app's own package name, and the new-task flag lets it
        // start from a view's context, which may not be an activity.
        Intent market = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName()));
        market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        findViewById(R.id.more).setOnClickListener(new MarketClickListener(this, market));
    }

    /**
     * An empty title keeps the card's own title.
     */
    public void setRecommendInfo(int type, String title, String summary, int extra) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        summaryView.setText(summary);
        // The stars are passed with star1 first, followed by the rating value and then star2 to
        // star5, and each call builds a new animator.
        new CardFlipAnimator((ViewGroup) findViewById(R.id.vs_rateContainer)).flip(500, 400,
                new RatingStarsUpdater((RatingStart) findViewById(R.id.star1), FULL_RATING,
                        (RatingStart) findViewById(R.id.star2), (RatingStart) findViewById(R.id.star3),
                        (RatingStart) findViewById(R.id.star4), (RatingStart) findViewById(R.id.star5)));
    }
}
