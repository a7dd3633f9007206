/*
 * Scrolls a WeShopUserInfoView through a distance in fixed steps: doInBackground takes {distance,
 * step}, publishes each step's 1-based index with 10 ms sleeps between them, and onProgressUpdate
 * turns each index into a scrollStep amount, the step's sign giving the direction.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import cn.zhui.client3275282.view.WeShopUserInfoView;

public final class ProgressAnimationTask extends AsyncTask {
    private WeShopUserInfoView view;

    ProgressAnimationTask(WeShopUserInfoView view2) {
        this.view = view2;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return publishSteps((Integer[]) params);
    }

    @Override
    protected final void onProgressUpdate(Object[] params) {
        Integer[] param = (Integer[]) params;
        int productNum = Math.abs(param[1].intValue()) * param[2].intValue();
        // For distance 25, step 10: indexes 1 and 2 leave 15 and 5, so each scrolls 10; index 3
        // leaves -5, so it scrolls 10-5=5, total 25.
        int j = param[0].intValue() - productNum;
        // Full step while distance remains, otherwise only the remainder of the last step
        if (param[1].intValue() < 0) {
            j = j > 0 ? param[1].intValue() : -(Math.abs(param[1].intValue()) - Math.abs(j));
        } else if (j <= 0) {
            j = Math.abs(param[1].intValue()) - Math.abs(j);
        } else {
            j = param[1].intValue();
        }
        WeShopUserInfoView.scrollStep(this.view, j);
    }

    @Override
    protected final void onPreExecute() {
        Process.setThreadPriority(-19);
        super.onPreExecute();
    }

    private Void publishSteps(Integer... params) {
        // Rounded up, so 25/10 gives 3 steps; a step of 0 throws ArithmeticException.
        int steps = params[0].intValue() / Math.abs(params[1].intValue());
        if (params[0].intValue() % Math.abs(params[1].intValue()) != 0) {
            steps++;
        }
        for (int i = 0; i < steps; i++) {
            publishProgress(new Integer[]{params[0], params[1], Integer.valueOf(i + 1)});
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
