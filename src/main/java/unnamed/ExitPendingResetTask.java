package unnamed;

import cn.zhui.client3275282.MyApplication;

public final class ExitPendingResetTask implements Runnable {

    private MyApplication application;

    public ExitPendingResetTask(MyApplication application) {
        this.application = application;
    }

    @Override
    public final void run() {
        // Clears the application's exitPending when the delayed run fires.
        MyApplication.setExitPending(this.application, false);
    }
}
