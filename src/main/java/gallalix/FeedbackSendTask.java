/*
 * Runnable that retries every stored feedback record through FeedbackUtils.resendPending on
 * whichever thread runs it.
 */
package gallalix;

import android.content.Context;

final class FeedbackSendTask
  implements Runnable
{
  final Context context;

  FeedbackSendTask(Context context)
  {
    this.context = context;
  }

  public void run()
  {
    FeedbackUtils.resendPending(this.context);
  }
}
