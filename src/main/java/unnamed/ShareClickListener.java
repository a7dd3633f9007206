/*
 * Click handler that opens ShareActivity, passing the action item under ActionItem and the page
 * title under Title.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3275282.ShareActivity;
import cn.zhui.client3275282.view.ContentShowView;

public final  class ShareClickListener implements View.OnClickListener {
	private ContentShowView view;
	private ActionItem item;
	private HtmlPage detail;
public ShareClickListener(ContentShowView v,ActionItem item,HtmlPage detail) {
	this.view=v;
	this.item=item;
	this.detail=detail;
}
	public final void onClick(View paramView) {

	   Intent intent = new Intent(view.context, ShareActivity.class);
	   // Passing an object as an extra requires ActionItem to be Serializable or Parcelable.
	   intent.putExtra("ActionItem", item);
	   intent.putExtra("Title",detail.title);
	   view.context.startActivity(intent);	
	}
}
