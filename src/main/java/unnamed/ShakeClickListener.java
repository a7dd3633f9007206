/*
 * On click, runs the first action of the current shake item through ActionDispatcher. The item
 * must have at least one action, or get(0) throws.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.CShakeView;

final class ShakeClickListener implements View.OnClickListener
{
    private ShakeResultTask owner;

    ShakeClickListener(ShakeResultTask owner)
    {
        this.owner = owner;
    }
    
    public final void onClick(View view)
    {
        ActionDispatcher.dispatch(CShakeView.getActivity(this.owner.shakeView), (ActionItem)CShakeView.getShakeItem(this.owner.shakeView).actions.get(0), null);
    }
}
