/*
 * Keeps a range input's text within five characters and within the range's maximum while typing.
 * After a change, it reports the value to the range's listener if the text parses.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3275282.component.MyRange;

public final class RangeTextWatcher implements TextWatcher
{
    private MyRange range;

    public RangeTextWatcher(MyRange paramMyRange)
    {
        this.range = paramMyRange;
    }

    public final void beforeTextChanged(CharSequence arg1, int paramInt1,
            int arg3, int arg4)
    {
    }

    public final void onTextChanged(CharSequence s, int arg2, int arg3, int arg4)
    {
        // Longer text is cut to its first five characters. setText runs this watcher again with
        // the shorter text, which does the rest.
        if (s.length() > 5)
        {
            MyRange.getInput(this.range).setText(s.subSequence(0, 5));
            return;
        }
        // A value above the maximum is replaced by the maximum; for example, with max 50, typing
        // "75" becomes "50".
        if ((s.length() != 0)
                && (Integer.parseInt(s.toString()) > MyRange.getMax(this.range)))
            MyRange.getInput(this.range).setText(
                    new StringBuilder(String.valueOf(MyRange.getMax(this.range)))
                            .toString());
        // The cursor is moved to the end after each change.
        MyRange.getInput(this.range).setSelection(
                MyRange.getInput(this.range).getText().length());
    }

    public final void afterTextChanged(Editable s)
    {
        // Empty or non-numeric text is not reported.
        try
        {
            if (MyRange.getChangeListener(this.range) != null)
                MyRange.getChangeListener(this.range).onRangeChanged(
                        Integer.parseInt(MyRange.getInput(this.range).getText()
                                .toString()));
        }
        catch (NumberFormatException localNumberFormatException)
        {
        }
    }
}
