/*
 * Builds the registration form by inflating reg_form into this layout, wiring the submit button to
 * a RegSubmitListener that holds the four input fields, and setting the activity's header button
 * to the protocol label.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.RegActivity;

public final class RegFormView extends RelativeLayout
{
	final RegActivity activity;

	public RegFormView(RegActivity activity, final Context context)
	{
		super(context);
		this.activity = activity;

		// Inflating with this view as root attaches the layout, so the findViewById calls below
		// search it.
		inflate(context, R.layout.reg_form, this);

		final EditText userNameEdit = (EditText) this.findViewById(R.id.userCodeEdit);
		final EditText cellPhoneEdit = (EditText) this.findViewById(R.id.cellPhoneEdit);
		final EditText verifyCodeEdit = (EditText) this.findViewById(R.id.verifycode_edittext);
		final EditText linkmanEdit = (EditText) this.findViewById(R.id.linkManEdit);
		TextView submit = (TextView) this.findViewById(R.id.btn_submit);
		submit.setOnClickListener(new RegSubmitListener(this, activity, userNameEdit, cellPhoneEdit, verifyCodeEdit, linkmanEdit));
		// 阅读协议
		this.activity.setHeaderButton(getResources().getString(R.string.leftmenu_protocol), null);

	}
}
