/*
 * Keeps a comment input to at most 140 characters while showing its length. On each change the
 * counter shows the current length followed by a string resource. The counter turns red when the
 * text went over the limit and was cut back.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.ActionView;

public final class CharCountTextWatcher implements TextWatcher {
	private ActionView actionView;
	private CommentInputLayout inputLayout;

	public CharCountTextWatcher(ActionView view, CommentInputLayout layout) {
		actionView = view;
		inputLayout = layout;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		inputLayout.counter.setText(this.inputLayout.input.getText().length()	+ actionView.getResources().getString(R.string.menunt_tool_classify));
		if (this.inputLayout.input.getText().length() > 140) {
			// The counter was set from the length before the cut. With 145 characters typed, it
			// shows 145 while the field is cut to its first 140.
			this.inputLayout.input.setText(this.inputLayout.input.getText().subSequence(0, 140));
			this.inputLayout.counter.setTextColor(Color.RED);
		} else {
			this.inputLayout.counter.setTextColor(this.actionView.getResources().getColor(R.color.text_secondary_color));
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void afterTextChanged(Editable s) {
		if (this.inputLayout.input.getText().length() > 140) {
			this.inputLayout.input.getText().subSequence(0, 140);
		}
	}
}
