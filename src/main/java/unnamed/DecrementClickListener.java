/*
 * Lowers a range input's number by one, not below 1, then reports the current value to the range's
 * listener if one is set.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3275282.component.MyRange;

public final class DecrementClickListener implements View.OnClickListener
{
    private MyRange range;

    public DecrementClickListener(MyRange paramMyRange)
    {
        this.range = paramMyRange;
    }

    public final void onClick(View v)
    {
        try
        {
            int num = Integer.parseInt(MyRange.getInput(this.range).getText()
                    .toString());
            // A value of 1 or less is left as it is but still reported; for example, "0" stays 0
            // and 0 is reported.
            if (num > 1)
            {
                EditText editText = MyRange.getInput(this.range);
                StringBuilder sb = new StringBuilder();
                sb.append(Integer.parseInt(MyRange.getInput(this.range).getText()
                        .toString()) - 1);
                editText.setText(sb.toString());
                // The cursor is moved to the end of the new text.
                MyRange.getInput(this.range).setSelection(
                        MyRange.getInput(this.range).getText().length());
            }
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
