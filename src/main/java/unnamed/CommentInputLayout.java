/*
 * Builds the comment input row by inflating its layout into this LinearLayout. It keeps public
 * references to the icon, button, text field and character counter. This lets code such as
 * CharCountTextWatcher read the input and update the counter without looking the views up again.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.ActionView;

public final class CommentInputLayout extends LinearLayout {
	public Button button;
	public EditText input;
	public ImageView icon;
	public TextView counter;

	public CommentInputLayout(ActionView view, Context context) {
		super(context);
		inflate(context, R.layout.actionview_comment_input, this);
		icon = (ImageView) findViewById(R.id.actionview_comment_input_icon);
		button = (Button) findViewById(R.id.actionview_comment_input_button);
		input = (EditText) findViewById(R.id.actionview_comment_input_input);
		counter = (TextView) findViewById(R.id.actionview_comment_input_counter);
	}
}
