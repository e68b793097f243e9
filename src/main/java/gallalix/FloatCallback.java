/*
 * Single-method callback receiving a float value.
 */
package gallalix;

public interface FloatCallback {

    void onFloatChange(float value);

}
