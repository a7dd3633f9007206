package unnamed;

/** A page view's part of its activity's reload. */
public interface ReloadCallback
{
	void onReload();
}
