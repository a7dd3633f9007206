/*
 * Moves a scroll view's content back toward offset zero one step at a time. Each message adds the
 * step to the offset, sets it to zero once it passes zero, scrolls the content to it, and
 * schedules the next message 5 ms later. The loop ends when the offset is zero or scrolling is
 * off.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3275282.component.MyScrollViewTo;

public final class ScrollHandler extends Handler
{
    private MyScrollViewTo scrollView;

    public ScrollHandler(MyScrollViewTo paramMyScrollViewTo)
    {
        this.scrollView = paramMyScrollViewTo;
    }

    public final void handleMessage(Message paramMessage)
    {
        if ((MyScrollViewTo.getOffset(this.scrollView) != 0)
                && (MyScrollViewTo.isScrolling(this.scrollView)))
        {
            MyScrollViewTo.addOffset(this.scrollView, MyScrollViewTo
                    .getStep(this.scrollView));
            // stop at zero once the step has carried the offset past it
            if (((MyScrollViewTo.getStep(this.scrollView) < 0) && (MyScrollViewTo
                    .getOffset(this.scrollView) < 0))
                    || ((MyScrollViewTo.getStep(this.scrollView) > 0) && (MyScrollViewTo
                            .getOffset(this.scrollView) > 0)))
                MyScrollViewTo.setOffset(this.scrollView, 0);
            MyScrollViewTo.getContentView(this.scrollView).scrollTo(0,
                    MyScrollViewTo.getOffset(this.scrollView));
            // The message's what value is ignored; any message continues the loop.
            sendEmptyMessageDelayed(0, 5L);
        }
    }
}
