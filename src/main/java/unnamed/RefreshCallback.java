package unnamed;

/** A page view's part of its activity's refresh. */
public interface RefreshCallback
{
	void refresh();
}
