package unnamed;

import android.view.View;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.view.WeShopUserInfoView;

public final class UserInfoItemClickListener implements View.OnClickListener
{
	private WeShopUserInfoView infoView;
	private int actionCode;

	// constructor
	// 构造函数动作码
	public UserInfoItemClickListener(WeShopUserInfoView infoView,
			int actionCode)
	{
		this.infoView = infoView;
		this.actionCode = actionCode;
	}

	@Override
	public final void onClick(View v)
	{
		// The item carries only the action code. The same code goes to WeShopUserInfoView.setActionCode first,
		// and UserInfoResultListener checks it after a 60234 result.
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = this.actionCode;
		WeShopUserInfoView.setActionCode(this.infoView, this.actionCode);

		BaseActivity activity = WeShopUserInfoView.getActivity(this.infoView);
		ActionDispatcher.dispatch(activity, actionItem, "", null, 1, null, null);
	}
}
