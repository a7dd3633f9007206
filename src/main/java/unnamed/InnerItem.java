package unnamed;

import java.io.Serializable;

/**
 * A menu group handed to the page that opens its first action, so that the page can offer the
 * others as tabs. isGroup is set for a group of the home screen's list.
 */
public final class InnerItem implements Serializable
{
	private static final long serialVersionUID = 1L;
	public boolean isGroup;
	public MenuGroup group;
	public String title;

	public InnerItem(boolean isGroup, MenuGroup group, String title)
	{
		this.isGroup = isGroup;
		this.group = group;
		this.title = title;
	}
}
