/*
 * Steps the browser's web view back one page on a tap, reaching it through the initializer's owner
 * activity.
 */
package unnamed;

import android.view.View;

/** Goes back in the browser's history. */
final class BackClickListener implements View.OnClickListener
{
	private HtmlModeInitializer initializer;

	BackClickListener(HtmlModeInitializer initializer)
	{
		this.initializer = initializer;
	}

	@Override
	public final void onClick(View v)
	{
		// On the first page canGoBack is false, so the tap does nothing.
		if(initializer.owner.activity.webView.canGoBack())
			initializer.owner.activity.webView.goBack();
	}
}
