package unnamed;

import android.content.Intent;

/** A page view's part of its activity's results. */
public interface ActivityResultListener
{
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
