package unnamed;

/** A page view's part of its activity's end. */
public interface DestroyCallback
{
	void onDestroy();
}
