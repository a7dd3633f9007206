package unnamed;

import android.os.Bundle;

/** A page view's part of its activity's saved state. */
public interface SaveStateCallback
{
	void onSaveState(Bundle state);
}
