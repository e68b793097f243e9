/*
 * FlipCallback that, when a flip ends, passes one rating value to five RatingStart views.
 */
package gallalix;

import com.duapps.cleanmaster.view.RatingStart;

public final class RatingStarsUpdater implements FlipCallback {
    final RatingStart star1;
    final int rating;
    final RatingStart star2;
    final RatingStart star3;
    final RatingStart star4;
    final RatingStart star5;

    public RatingStarsUpdater(RatingStart firstStar, int value, RatingStart secondStar, RatingStart thirdStar, RatingStart fourthStar, RatingStart fifthStar) {
        star1 = firstStar;
        rating = value;
        star2 = secondStar;
        star3 = thirdStar;
        star4 = fourthStar;
        star5 = fifthStar;
    }

    @Override
    public void onFinished() {
        // Every star receives the same rating value, not a per-star value, in order from star1 to
        // star5.
        star1.setRating(rating);
        star2.setRating(rating);
        star3.setRating(rating);
        star4.setRating(rating);
        star5.setRating(rating);
    }
}
