/*
 * Keeps a count in a number-only text box between a minus and a plus button. The buttons, the text
 * watcher and any change listener live in separate classes and receive this view; they read the
 * box, the maximum and the change listener through the static getters.
 */
package cn.zhui.client3275282.component;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.DecrementClickListener;
import unnamed.IncrementClickListener;
import unnamed.RangeChangeListener;
import unnamed.RangeTextWatcher;

/** A count between 1 and a maximum: a minus button, the count to type in, and a plus button. */
public class MyRange extends LinearLayout
{
	private EditText input;
	/**
	 * The upper bound defaults to 99999 until setMax is called; the listener classes read it
	 * through getMax.
	 */
	private int max = 99999;
	private RangeChangeListener changeListener;

	public MyRange(Context context)
	{
		super(context);
		init(context);
	}

	public MyRange(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	/**
	 * Shared by both constructors, so a view built in code and one inflated from XML get the same
	 * three children and the starting text "1".
	 */
	private void init(Context context)
	{
		setOrientation(HORIZONTAL);
		Button minus = new Button(context);
		minus.setText("-");
		minus.setOnClickListener(new DecrementClickListener(this));
		addView(minus);
		input = new EditText(context);
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		input.setText("1");
		input.addTextChangedListener(new RangeTextWatcher(this));
		// A width of 0 with weight 1 gives the box all the room left over by the two buttons.
		addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		Button plus = new Button(context);
		plus.setText("+");
		plus.setOnClickListener(new IncrementClickListener(this));
		addView(plus);
	}

	public void setCount(int count)
	{
		// setText also triggers the RangeTextWatcher added in init, so a count set here goes
		// through the same handling as a typed one.
		input.setText(String.valueOf(count));
	}

	public void setMax(int max)
	{
		this.max = max;
	}

	public void setOnChange(RangeChangeListener listener)
	{
		changeListener = listener;
	}

	public int getValue()
	{
		// Reads the typed text as it stands; Integer.parseInt throws NumberFormatException when
		// the box is empty or holds a number beyond the int range.
		return Integer.parseInt(input.getText().toString());
	}

	public static EditText getInput(MyRange range)
	{
		return range.input;
	}

	public static int getMax(MyRange range)
	{
		return range.max;
	}

	public static RangeChangeListener getChangeListener(MyRange range)
	{
		return range.changeListener;
	}
}
