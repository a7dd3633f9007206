/*
 * Hands a menu to a content view and rebuilds it; reloadMenu receives true only when the view's
 * OrgURL is not empty.
 */
package unnamed;

import android.view.Menu;

import cn.zhui.client3275282.view.ContentShowView;

public class ContentShowMenuHolder
{
  public final ContentShowView contentView;

  public ContentShowMenuHolder(ContentShowView paramContentShowView)
  {
    this.contentView = paramContentShowView;
  }

  public void updateMenu(Menu paramMenu)
  {
    this.contentView.mMenu = paramMenu;
    this.contentView.reloadMenu(!this.contentView.OrgURL.equals(""));
  }
}
