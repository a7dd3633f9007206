package unnamed;

import android.content.DialogInterface;

/** Stores the chosen text size as its style id, closes the choice and reloads from page 1. */
final class TextSizeChoiceListener implements DialogInterface.OnClickListener
{
	private static final int[] SIZES = { android.R.style.TextAppearance_Small, android.R.style.TextAppearance_Medium, android.R.style.TextAppearance_Large };
	private TextSizeMenuListener listener;

	TextSizeChoiceListener(TextSizeMenuListener listener)
	{
		this.listener = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		listener.view.prefs.edit().putInt("txtSize", SIZES[which]).commit();
		dialog.dismiss();
		listener.view.CurrentPage = 1;
		new Thread(listener.view.loadContent).start();
	}
}
