package unnamed;

/** Told the code of each key pressed on the page's activity. */
public interface ResultListener
{
	void onResult(int code);
}
