package unnamed;

/** Told when the page's activity is left. */
public interface ActionCallback
{
	void onAction();
}
