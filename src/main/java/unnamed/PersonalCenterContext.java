package unnamed;

import android.view.View;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.view.WeShopPersonalCenterView;

/** The personal centre a row belongs to, and the activity that shows it. */
public final class PersonalCenterContext
{
	final BaseActivity activity;
	final WeShopPersonalCenterView view;

	public PersonalCenterContext(BaseActivity activity, WeShopPersonalCenterView view)
	{
		this.activity = activity;
		this.view = view;
	}

	/** Opens the row's action on a tap. */
	public View.OnClickListener listenerFor(ListItemData item)
	{
		return new PersonalCenterItemClickListener(this, item);
	}
}
