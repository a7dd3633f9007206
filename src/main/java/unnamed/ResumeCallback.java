package unnamed;

/** A page view's part of its activity's resume. */
public interface ResumeCallback
{
	void onResume();
}
