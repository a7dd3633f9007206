/*
 * Shows the title of the page passed in the intent, with a Share button that hands the title and
 * the page's address to the share app the user picks, then closes.
 */
package cn.zhui.client3275282;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ActionItem;

/** Shares a page: shows its title and hands the title and address to the app the user picks. */
public class ShareActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Both extras come from the opener: the ActionItem under "ActionItem" supplies the address
		// and the "Title" string the subject; the click reads action.url, so the item must be
		// present.
		final ActionItem action = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		final String title = getIntent().getStringExtra("Title");
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView label = new TextView(this);
		label.setText(title);
		layout.addView(label);
		Button share = new Button(this);
		share.setText(R.string.share);
		share.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The text is the title, one space, then the address, so a title of "Sale" and a
				// url of "x" give "Sale x".
				Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, title + " " + action.url);
				startActivity(Intent.createChooser(send, getString(R.string.share)));
				// Finishing right after starting the chooser keeps this screen from staying on the
				// back stack.
				finish();
			}
		});
		layout.addView(share);
		setContentView(layout);
	}
}
