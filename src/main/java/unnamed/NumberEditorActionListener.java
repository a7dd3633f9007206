/*
 * Editor action listener that keeps no state and returns false, leaving every editor action to the
 * default handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.zhui.client3275282.view.ActionView;

public final class NumberEditorActionListener implements TextView.OnEditorActionListener
{
    public NumberEditorActionListener(ActionView view)
    {
    }

    public final boolean onEditorAction(TextView v, int actionId,
            KeyEvent event)
    {
        return false;
    }
}
