/*
 * Moves the browser's web view one page forward in its history on tap.
 */
package unnamed;

import android.view.View;

/** Goes forward in the browser's history. */
final class ForwardClickListener implements View.OnClickListener
{
	private HtmlModeInitializer initializer;

	ForwardClickListener(HtmlModeInitializer initializer)
	{
		this.initializer = initializer;
	}

	@Override
	public final void onClick(View v)
	{
		// At the newest page canGoForward is false, so the tap does nothing.
		if(initializer.owner.activity.webView.canGoForward())
			initializer.owner.activity.webView.goForward();
	}
}
