package unnamed;

/** Told when a page's closing button is pressed. */
public interface OnFinishListener
{
	void onFinish();
}
