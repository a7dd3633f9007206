package unnamed;

/** What a comment list shows: the type (222 a shop's comments), the item's or shop's id, and the address of its pages. */
public final class CommentRequest
{
	public int type;
	public long shopId;
	public String url;
}
