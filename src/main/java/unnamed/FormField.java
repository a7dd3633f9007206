package unnamed;

import android.view.View;

import java.util.ArrayList;

/** A form field as shown: its source, its input view, and the choices a list shows. */
public final class FormField
{
	public ActionSource source;
	public View view;
	public ArrayList options;

	public FormField(ActionSource source, View view, ArrayList options)
	{
		this.source = source;
		this.view = view;
		this.options = options;
	}
}
