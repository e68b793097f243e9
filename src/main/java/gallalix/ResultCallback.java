/*
 * Receives whether the recommended app was already installed.
 */
package gallalix;

public interface ResultCallback {
  /**
   * 处理结果回调
   */
  public void onResult(boolean installed);
}
