/*
 * Receives an integer progress value, such as DialogHandler's message arg1.
 */
package gallalix;

public interface IntCallback {

    void onProgress(int progress);

}
