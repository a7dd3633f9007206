package unnamed;

/** Told each new value of a MyRange. */
public interface RangeChangeListener
{
	void onRangeChanged(int value);
}
