package unnamed;

/** Told where a list stands as it scrolls: its first visible row, how many show, how many it has. */
public interface OnScrollLoadListener
{
	void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
