package unnamed;

import android.content.DialogInterface;

/* unnamed/ItemConfirmListener.java - Click listener to confirm order item actions */
final class ItemConfirmListener implements DialogInterface.OnClickListener {

    private SecondActionClickListener itemHolder;

    /** Creates a new item confirm listener. */
    ItemConfirmListener(SecondActionClickListener holder) {
        super();
        this.itemHolder = holder;
    }

    /** Confirms the order item action. */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // This is a substring check, so any param already containing "itemid" is left as it is.
        if (((ActionItem) itemHolder.orderGroup.actions.get(1)).actionParam.indexOf("itemid") < 0) {
            ActionItem actionItem = (ActionItem) itemHolder.orderGroup.actions.get(1);
            // Changes the shared ActionItem, so the parameter stays on later clicks and is added
            // only once.
            actionItem.actionParam += "&itemid=" + ((OrderItem) itemHolder.orderGroup.items.get(0)).itemId;
        }
        if (((ActionItem) itemHolder.orderGroup.actions.get(1)).actionParam.indexOf("OID") < 0) {
            ActionItem actionItem = (ActionItem) itemHolder.orderGroup.actions.get(1);
            // Same once-only rule as itemid, again using the first item's order ID.
            actionItem.actionParam += "&OID=" + ((OrderItem) itemHolder.orderGroup.items.get(0)).orderId;
        }
        if (((ActionItem) itemHolder.orderGroup.actions.get(0)).actionParam.indexOf("toUID") < 0) {
            ActionItem actionItem = (ActionItem) itemHolder.orderGroup.actions.get(0);
            // toUID goes onto the first action (index 0), not the second action dispatched below.
            actionItem.actionParam += "&toUID=" + itemHolder.orderGroup.uid;
        }
        ((ActionItem) itemHolder.orderGroup.actions.get(1)).clicked = true;
        // Assumes at least two actions and one item, which the adapter guarantees before it shows
        // this button.
        ActionDispatcher.dispatch(
                itemHolder.adapter.activity,
                (ActionItem) itemHolder.orderGroup.actions.get(1), null);
    }
}
