/*
 * On submit, collects the trimmed registration inputs and sends them from a new thread through
 * RegRequestRunnable, which receives this listener and the four values.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3275282.RegActivity;

final class RegSubmitListener implements View.OnClickListener
{
	final RegFormView view;
	private EditText userNameEdit;
	private EditText cellPhoneEdit;
	private EditText verifyCodeEdit;
	private EditText linkmanEdit;

	RegSubmitListener(RegFormView view, RegActivity activity, EditText userNameEdit, EditText cellPhoneEdit, EditText verifyCodeEdit, EditText linkmanEdit)
	{
		this.view = view;
		this.userNameEdit = userNameEdit;
		this.cellPhoneEdit = cellPhoneEdit;
		this.verifyCodeEdit = verifyCodeEdit;
		this.linkmanEdit = linkmanEdit;
	}

	@Override
	public final void onClick(View v)
	{
		final String userCode = userNameEdit.getText().toString().trim();
		final String cellPhone = cellPhoneEdit.getText().toString().trim();
		final String code = verifyCodeEdit.getText().toString().trim();
		final String linkMan = linkmanEdit.getText().toString().trim();
		// User code and phone are required, while the verify code and contact name may be empty;
		// because input is trimmed first, spaces alone count as empty, and the click then ends
		// with no message.
		if(userCode == null || cellPhone == null || userCode.equals("") || cellPhone.equals(""))
			return;

		// 发送注册请求
		new Thread(new RegRequestRunnable(this, userCode, cellPhone, code, linkMan)).start();

	}
}
