/*
 * Footer view for a list that loads more items, inflated from the list_footer layout. setState
 * shows the hint and progress views for a state code. hide collapses the content to zero height
 * and show restores it to wrap its content; the content's bottom margin can be read and set. The
 * XListView argument is not kept.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.component.XListView;

public final class LoadMoreFooter extends LinearLayout
{
    private View contentView;
    private View progressView;
    private TextView hintView;
    private Context context;

    public LoadMoreFooter(XListView listView, Context context)
    {
        super(context);
        this.context = context;
        LinearLayout ll = (LinearLayout) LayoutInflater.from(this.context)
                .inflate(R.layout.list_footer, null);
        addView(ll);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        ll.setLayoutParams(new LayoutParams(-1, -2));
        this.contentView = ll.findViewById(R.id.footer_content);
        this.progressView = ll.findViewById(R.id.footer_progress);
        this.hintView = ((TextView) ll.findViewById(R.id.footer_hint));
    }

    /**
     * State 1 shows the load-more hint; 2 shows progress and the hint with its current text; 0
     * hides both with GONE (8); any other value shows the loading text. Each call first makes both
     * views INVISIBLE (4), and 0 in setVisibility means VISIBLE.
     */
    public final void setState(int paramInt)
    {
        this.hintView.setVisibility(4);
        this.progressView.setVisibility(4);
        if (paramInt == 1)
        {
            this.hintView.setVisibility(0);
            this.hintView.setText(R.string.load_more_hint);
            return;
        }
        if (paramInt == 2)
        {
            this.progressView.setVisibility(0);
            this.hintView.setVisibility(0);
            return;
        }
        if (paramInt == 0)
        {
            this.hintView.setVisibility(8);
            this.progressView.setVisibility(8);
            return;
        }
        this.hintView.setVisibility(0);
        this.hintView.setText(R.string.load_more_loading);
    }

    public final void setBottomMargin(int bottomMargin)
    {
        // A negative margin is ignored.
        if (bottomMargin >= 0)
        {
            LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) this.contentView
                    .getLayoutParams();
            localLayoutParams.bottomMargin = bottomMargin;
            this.contentView.setLayoutParams(localLayoutParams);
        }
    }

    public final int getBottomMargin()
    {
        return ((LinearLayout.LayoutParams) this.contentView.getLayoutParams()).bottomMargin;
    }

    public final void hide()
    {
        LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) this.contentView
                .getLayoutParams();
        // Zero height hides the content while the footer itself stays in the list.
        localLayoutParams.height = 0;
        this.contentView.setLayoutParams(localLayoutParams);
    }

    public final void show()
    {
        LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) this.contentView
                .getLayoutParams();
        localLayoutParams.height = -2;
        this.contentView.setLayoutParams(localLayoutParams);
    }
}
