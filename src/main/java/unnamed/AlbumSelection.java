package unnamed;

import java.util.ArrayList;

/** The pictures the album picker was opened with, each checked while it stays chosen. */
public final class AlbumSelection
{
	public ArrayList ids = new ArrayList();
	public ArrayList<Boolean> checked = new ArrayList<Boolean>();
}
