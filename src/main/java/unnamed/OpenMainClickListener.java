/*
 * Click handler for the home row that brings up the main activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3275282.main;

final class OpenMainClickListener implements View.OnClickListener {

    private ItemAdapter adapter;

    OpenMainClickListener(ItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, main.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing main instance and clears the
        // activities above it, instead of creating a new one on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.adapter.context.startActivity(intent);
    }
}
