package com.duapps.cleanmaster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.duapps.cleanmaster.R;

/**
 * One star of the rate card. It knows its place from its id (star1 to star5) and is lit when the
 * rating reaches it.
 */
public class RatingStart extends ImageView {
    private static final int[] STAR_IDS = {R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};

    public RatingStart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.rating_star_fade);
    }

    public void setRating(int rating) {
        // place ends as the 1-based position of this view's id in STAR_IDS. An id missing from the
        // list gives 6, so that star is lit only for a rating of 6 or more.
        int place = 1;
        while (place <= STAR_IDS.length && STAR_IDS[place - 1] != getId()) {
            place++;
        }
        // For example, star3 with rating 2 shows the faded star, and with rating 3 or more it
        // shows the lit one.
        setImageResource(place <= rating ? R.drawable.rating_star : R.drawable.rating_star_fade);
    }
}
