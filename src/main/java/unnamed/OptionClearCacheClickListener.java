/*
 * Walks the app's internal files directory and deletes only the files whose names carry the icon
 * cache prefix. It then shows a short toast, and all other files stay.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import java.io.File;

import cn.zhui.client3275282.R;

/** Clear cache: deletes the cached images. */
final class OptionClearCacheClickListener implements View.OnClickListener
{
	final OptionListAdapter adapter;

	OptionClearCacheClickListener(OptionListAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v)
	{
		for(File file : adapter.activity.getFilesDir().listFiles())
		{
			if(file.getName().startsWith("ZHUI_ICONCACHE_"))
				file.delete();
		}
		// The toast is shown after the loop in every case; the result of each delete is not
		// checked.
		Toast.makeText(adapter.activity, R.string.cache_cleared, Toast.LENGTH_SHORT).show();
	}
}
