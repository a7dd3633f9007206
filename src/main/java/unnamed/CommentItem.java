package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** One comment: its writer, text, pictures and date, whether the reader may delete it, and its approvals. */
public final class CommentItem implements Serializable
{
	private static final long serialVersionUID = 1L;
	public long commentId;
	public String avatarUrl;
	public String nickname;
	public String content;
	public ArrayList images = new ArrayList();
	public String date;
	/** 0 none shown, 1 male, 2 female. */
	public int gender;
	public boolean deletable;
	public long userId;
	/** The comment this one answers; 0 for none. */
	public long replyParentId;
	public int approveCount;

	public CommentItem(JSONObject json)
	{
		commentId = json.optLong("CommentID");
		avatarUrl = json.optString("AvatarUrl");
		nickname = json.optString("Nickname");
		content = json.optString("Content");
		JSONArray array = json.optJSONArray("Images");
		for(int i = 0; array != null && i < array.length(); i++)
			images.add(array.optString(i));
		date = json.optString("Date");
		gender = json.optInt("Gender");
		deletable = json.optBoolean("Deletable");
		userId = json.optLong("UserID");
		replyParentId = json.optLong("ReplyParentID");
		approveCount = json.optInt("ApproveCount");
	}

	/** The comments of a JSON array; none when the array is missing. */
	static ArrayList list(JSONArray array)
	{
		ArrayList comments = new ArrayList();
		for(int i = 0; array != null && i < array.length(); i++)
			comments.add(new CommentItem(array.optJSONObject(i)));
		return comments;
	}
}
