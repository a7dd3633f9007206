package unnamed;

import org.json.JSONObject;

/** The answer to a posted comment or evaluation: its status and the comment as it now stands. */
public final class EvaluationResult
{
	public LoadResult status;
	/** Null when the server sent none. */
	public CommentItem comment;

	public EvaluationResult(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		if(json.optJSONObject("Comment") != null)
			comment = new CommentItem(json.optJSONObject("Comment"));
	}
}
