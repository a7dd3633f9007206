/*
 * Fills a bundle with the current values of the ActionView's form fields, keyed by each field's
 * source name. A text input gives its text as a string and a spinner gives its selected position
 * as an int; other field views are skipped. A later field with the same name overwrites an earlier
 * one.
 */
package unnamed;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import cn.zhui.client3275282.view.ActionView;

import java.util.Iterator;

public final class FormDataCollector implements BundleFiller
{
    private ActionView view;

    public FormDataCollector(ActionView paramActionView)
    {
        this.view = paramActionView;
    }

    public final void fill(Bundle localBundle)
    {
        Iterator localIterator = ActionView.getFormFields(this.view).iterator();
        while (true)
        {
            if (!localIterator.hasNext())
                return;

            FormField localFormField = (FormField) localIterator.next();
            if ((localFormField.view instanceof EditText))
            {
                String str2 = localFormField.source.name;
                String str3 = ((EditText) localFormField.view).getText()
                        .toString();
                localBundle.putString(str2, str3);
            }
            else if ((localFormField.view instanceof Spinner))
            {
                String str1 = localFormField.source.name;
                int i = ((Spinner) localFormField.view).getSelectedItemPosition();
                // The position, not the option value, is stored; with no selection this is
                // AdapterView.INVALID_POSITION, which is -1.
                localBundle.putInt(str1, i);
            }
        }
    }
}
