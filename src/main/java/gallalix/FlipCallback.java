/*
 * Called by FlipAnimationListener when a CardFlipAnimator flip animation ends.
 */
package gallalix;

public interface FlipCallback {
    void onFinished();
}
