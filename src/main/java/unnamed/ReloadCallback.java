package unnamed;

/** A page view's part of its activity's reload: it loads its data again. */
public interface ReloadCallback
{
	void onReload();
}
