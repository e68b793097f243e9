package gallalix;

/**
 * Forwards each animator update as a float to the callback.
 */
final class FloatAnimatorListener implements sk {

    final FloatCallback callback;

    FloatAnimatorListener(FloatCallback callback1) {
        this.callback = callback1;
    }

    @Override
    public void a(sd animator) {
        // The animated value must be a Float; a null value would fail on unboxing.
        Float value = (Float) animator.h();
        callback.onFloatChange(value);
    }

}
