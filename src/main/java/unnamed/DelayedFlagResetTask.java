package unnamed;

import cn.zhui.client3275282.MyApplication;

public final class DelayedFlagResetTask implements Runnable {

    private MyApplication application;

    public DelayedFlagResetTask(MyApplication application) {
        this.application = application;
    }

    @Override
    public final void run() {
        // Clears the application flag when the delayed run fires.
        MyApplication.setFlag(this.application, false);
    }
}
