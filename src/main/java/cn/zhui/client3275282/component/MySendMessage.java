/*
 * Lays out a text box and a Send button, whose click is handled by SendMessageClickListener. That
 * listener reaches the send listener, the input method manager and the box through the static
 * getters, and callers read or replace the text with getMessage and setMessage.
 */
package cn.zhui.client3275282.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.zhui.client3275282.R;
import unnamed.SendMessageClickListener;

/** A message box with its Send button; Send hands the message to the send listener. */
public class MySendMessage extends LinearLayout
{
	/** What sends the typed message. */
	public interface OnSendListener
	{
		/**
		 * Takes no arguments; the implementer reads the text through getMessage.
		 */
		void onSend();
	}

	private final EditText input;
	private final InputMethodManager inputManager;
	private OnSendListener sendListener;

	public MySendMessage(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(HORIZONTAL);
		// Kept for the click listener, which can get it through getInputManager.
		inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		input = new EditText(context);
		// Width 0 with weight 1 lets the box take all the width the Send button leaves.
		addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		Button send = new Button(context);
		// The fixed id lets the button be found as R.id.message_send in the surrounding layout.
		send.setId(R.id.message_send);
		send.setText(R.string.message_send);
		send.setOnClickListener(new SendMessageClickListener(this));
		addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setSendListener(OnSendListener listener)
	{
		sendListener = listener;
	}

	public String getMessage()
	{
		return input.getText().toString();
	}

	public void setMessage(String message)
	{
		input.setText(message);
	}

	public static OnSendListener getSendListener(MySendMessage v)
	{
		return v.sendListener;
	}

	public static InputMethodManager getInputManager(MySendMessage v)
	{
		return v.inputManager;
	}

	public static EditText getInputView(MySendMessage v)
	{
		return v.input;
	}
}
