/*
 * Slides the activity by a total distance in fixed-size steps. Parameters are Integer[]{total,
 * step}, and the sign of step sets the direction. The background thread only counts the steps and
 * publishes one progress item per step, while each move runs on the UI thread through
 * onProgressUpdate and BaseActivity.slideBy. The activity is marked as sliding in onPreExecute and
 * unmarked in onPostExecute, so the mark spans every published step.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import cn.zhui.client3275282.BaseActivity;

public final class TabSlideTask extends AsyncTask
{
  private BaseActivity activity;

  public TabSlideTask(BaseActivity paramBaseActivity)
  {
    this.activity = paramBaseActivity;
  }

  // Publishes one progress step per chunk of the total distance, rounding up.
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    Integer[] arrayOfInteger = (Integer[])paramArrayOfObject;
    // The step count is the total divided by |step|, plus one if there is a remainder. For
    // example, total 100 and step -30 give 3, then 4 for the remainder 10. A zero step throws
    // ArithmeticException here.
    int i = arrayOfInteger[0].intValue() / Math.abs(arrayOfInteger[1].intValue());
    if (arrayOfInteger[0].intValue() % Math.abs(arrayOfInteger[1].intValue()) != 0)
      i++;
    for (int j = 0; j < i; j++)
      publishProgress(new Integer[] { arrayOfInteger[0], arrayOfInteger[1], Integer.valueOf(j + 1) });
    return null;
  }

  protected final void onPostExecute(Object paramObject)
  {
    BaseActivity.setSliding(this.activity, false);
    super.onPostExecute(paramObject);
  }

  // Moves by one full step, or only by the remainder on the last step.
  protected final void onProgressUpdate(Object[] paramArrayOfObject)
  {
    Integer[] arrayOfInteger = (Integer[])paramArrayOfObject;
    // i is the distance covered once this step is done and j is what is left, which is zero or
    // negative only on the last step. For example, 100 by 30 on step 4 gives i=120 and j=-20, so
    // k=30-20=10.
    int i = Math.abs(arrayOfInteger[1].intValue()) * arrayOfInteger[2].intValue();
    int j = arrayOfInteger[0].intValue() - i;
    int k;
    if (arrayOfInteger[1].intValue() < 0)
    {
      if (j > 0)
        k = arrayOfInteger[1].intValue();
      else
        k = -(Math.abs(arrayOfInteger[1].intValue()) - Math.abs(j));
    }
    else if (j > 0)
      k = arrayOfInteger[1].intValue();
    else
      k = Math.abs(arrayOfInteger[1].intValue()) - Math.abs(j);
    BaseActivity.slideBy(this.activity, k);
  }

  protected final void onPreExecute()
  {
    BaseActivity.setSliding(this.activity, true);
    // onPreExecute runs on the UI thread, so this priority applies to the calling thread, not to
    // the worker that runs doInBackground.
    Process.setThreadPriority(-19);
    super.onPreExecute();
  }
}
