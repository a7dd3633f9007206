/*
 * Raises a range input's number by one, up to the range's maximum, then moves the cursor to the
 * end and reports the current value to the range's listener if one is set.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.component.MyRange;

public final class IncrementClickListener implements View.OnClickListener
{
    private MyRange range;

    public IncrementClickListener(MyRange paramMyRange)
    {
        this.range = paramMyRange;
    }

    public final void onClick(View v)
    {
        try
        {
            int num = Integer.parseInt(MyRange.getInput(this.range).getText()
                    .toString());
            // A value of 99999 or more, or one at or above the maximum, is left unchanged but
            // still reported; for example, with max 10, "10" stays 10 and 10 is reported.
            if (num < 99999)
            {
                int value = Integer.parseInt(MyRange.getInput(this.range).getText()
                        .toString());
                int max = MyRange.getMax(this.range);
                if ((value < max))
                {
                    MyRange.getInput(this.range).setText(
                            new StringBuilder(String
                                    .valueOf(Integer.parseInt(MyRange
                                            .getInput(this.range).getText().toString()) + 1))
                                    .toString());
                }
            }
            MyRange.getInput(this.range).setSelection(
                    MyRange.getInput(this.range).getText().length());

            if (MyRange.getChangeListener(this.range) != null)
            {
                MyRange.getChangeListener(this.range).onRangeChanged(
                        Integer.parseInt(MyRange.getInput(this.range).getText()
                                .toString()));
            }

        }
        catch (NumberFormatException localNumberFormatException)
        {
            // Empty or non-numeric text is reset to "1", and this handler does not report it to
            // the listener.
            MyRange.getInput(this.range).setText("1");
            MyRange.getInput(this.range).setSelection(
                    MyRange.getInput(this.range).getText().length());
        }
    }
}
