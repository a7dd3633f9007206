/*
 * Confirming the dialog opens the order row's second action, after adding the first item's id and
 * order id to its parameters and the seller's uid to the first action's. Each key is added only
 * when absent. The order group needs at least two actions and one item.
 */
package unnamed;

import android.content.DialogInterface;

/* unnamed/SecondActionConfirmListener.java - Click listener to confirm order item actions */
final class SecondActionConfirmListener implements DialogInterface.OnClickListener {

    private SecondActionClickListener listener;

    /** Creates the confirm listener of an order row's second action. */
    SecondActionConfirmListener(SecondActionClickListener listener) {
        super();
        this.listener = listener;
    }

    /** Confirms the order item action. */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The actions are changed in place inside the order group, so this check keeps a second
        // confirm from appending the same key again.
        if (((ActionItem) listener.orderGroup.actions.get(1)).actionParam.indexOf("itemid") < 0) {
            ActionItem actionItem = (ActionItem) listener.orderGroup.actions.get(1);
            actionItem.actionParam += "&itemid=" + ((OrderItem) listener.orderGroup.items.get(0)).itemId;
        }
        if (((ActionItem) listener.orderGroup.actions.get(1)).actionParam.indexOf("OID") < 0) {
            ActionItem actionItem = (ActionItem) listener.orderGroup.actions.get(1);
            actionItem.actionParam += "&OID=" + ((OrderItem) listener.orderGroup.items.get(0)).orderId;
        }
        // This one goes onto the first action, not the second, e.g. "&toUID=" followed by the
        // order's uid.
        if (((ActionItem) listener.orderGroup.actions.get(0)).actionParam.indexOf("toUID") < 0) {
            ActionItem actionItem = (ActionItem) listener.orderGroup.actions.get(0);
            actionItem.actionParam += "&toUID=" + listener.orderGroup.uid;
        }
        ((ActionItem) listener.orderGroup.actions.get(1)).clicked = true;
        ActionDispatcher.dispatch(
                listener.adapter.activity,
                (ActionItem) listener.orderGroup.actions.get(1), null);
    }
}
