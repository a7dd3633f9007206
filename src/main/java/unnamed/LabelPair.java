/*
 * Plain holder for a title and a subtitle, both public and mutable.
 */
package unnamed;

import cn.zhui.client3275282.view.ActionView;

public final class LabelPair {
	public String title;
	public String subtitle;

	public LabelPair(ActionView view, String title, String subtitle) {
		this.title = title;
		this.subtitle = subtitle;
	}
}
