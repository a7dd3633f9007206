/*
 * Lets the user pick a file, starting at the external storage root. Entries are sorted, and
 * folders get a trailing slash. Tapping a folder lists its contents in the same screen, and
 * tapping a file returns its file URI with RESULT_OK and closes. No entry leads back to a parent
 * folder.
 */
package cn.zhui.client3275282;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.Arrays;

/** Picks a file from the storage card: a folder opens, a file answers as the result. */
public class FileListActivity extends Activity
{
	private ListView listView;
	private File[] files;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle(R.string.choose_file);
		listView = new ListView(this);
		setContentView(listView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// files holds the array being shown, and the names were built from it in the same
				// order, so the tapped position always matches its file.
				if(files[position].isDirectory())
				{
					show(files[position]);
				}
				else
				{
					setResult(RESULT_OK, new Intent().setData(Uri.fromFile(files[position])));
					finish();
				}
			}
		});
		show(Environment.getExternalStorageDirectory());
	}

	private void show(File folder)
	{
		File[] found = folder.listFiles();
		// listFiles gives null for an unreadable folder, which then shows as an empty list.
		files = found == null ? new File[0] : found;
		// Files sort by their path names.
		Arrays.sort(files);
		String[] names = new String[files.length];
		for(int i = 0; i < files.length; i++)
			names[i] = files[i].getName() + (files[i].isDirectory() ? "/" : "");
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}
}
