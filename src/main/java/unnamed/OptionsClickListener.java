/*
 * Click handler for the Options row of the home list: opens OptionListActivity with "isExtends"
 * set to true and the home data's hideAccount flag passed as "HideAccount".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3275282.OptionListActivity;
import cn.zhui.client3275282.main;

final class OptionsClickListener
implements View.OnClickListener
{
    private HomeActionAdapter owner;

    OptionsClickListener(HomeActionAdapter p3)
    {
        this.owner = p3;
    }

    public final void onClick(View paramView)
    {
        Intent localIntent = new Intent(this.owner.activity, OptionListActivity.class);
        localIntent.putExtra("isExtends", true);
        localIntent.putExtra("HideAccount", main.getHomeData(this.owner.activity).hideAccount);
        this.owner.activity.startActivity(localIntent);
    }
}
