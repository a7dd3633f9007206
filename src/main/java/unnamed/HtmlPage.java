package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A content, weibo or person page: one page of its HTML, its title, page count and web address. */
public final class HtmlPage implements Serializable
{
	private static final long serialVersionUID = 1L;
	public LoadResult status;
	public String title;
	/** This page's HTML fragment. */
	public String html;
	public int pageCount;
	/** The page's address on the web; empty when it has none. */
	public String webUrl;

	public HtmlPage(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		title = json.optString("Title");
		html = json.optString("Html");
		pageCount = json.optInt("PageCount", 1);
		webUrl = json.optString("WebUrl");
	}
}
