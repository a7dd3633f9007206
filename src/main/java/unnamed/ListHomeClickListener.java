/*
 * Returns to the main activity on click. CLEAR_TOP closes the activities above an existing main
 * instance, and SINGLE_TOP lets that instance receive the intent instead of being recreated.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3275282.main;
import cn.zhui.client3275282.view.CListView;

public final class ListHomeClickListener implements View.OnClickListener {
    public ListHomeClickListener(CListView listView) {
        this.listView = listView;
    }

    private CListView listView;

    public final void onClick(View paramView) {
        Intent intent = new Intent(CListView.getActivity(this.listView), main.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        CListView.getActivity(this.listView).startActivity(intent);
    }
}
