/*
 * Runs on the UI handler after a message is sent successfully and appends the server's record to
 * the chat history. It measures the gap between the record's time and the last message time the
 * list view keeps. It blanks the record's time when that gap is under 20 minutes, then adds the
 * record to the shared message list, shows it through the adapter and clears the input box.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopMessageHistroyListView;

import java.text.ParseException;

final class AddMessageTask implements Runnable
{
    private SendMessageTask task;
    private PostResult result;

    AddMessageTask(SendMessageTask sendTask, PostResult postResult)
    {
        this.task = sendTask;
        this.result = postResult;
    }

    public final void run()
    {
        try
        {
            long l1;
            // With no previous time the base is the epoch, so the gap is huge and the new
            // message's time stays visible.
            if ((WeShopMessageHistroyListView.getLastMessageTime(this.task.owner.listView) != null) && (!WeShopMessageHistroyListView.getLastMessageTime(this.task.owner.listView).equals("")))
                l1 = WeShopMessageHistroyListView.getDateFormat(this.task.owner.listView).parse(WeShopMessageHistroyListView.getLastMessageTime(this.task.owner.listView)).getTime();
            else
                l1 = 0L;
            // The gap is in whole minutes. For example, a previous message at 10:00 and a new one
            // at 10:15 give 15, which is below 20, so the time is hidden.
            long l2 = (WeShopMessageHistroyListView.getDateFormat(this.task.owner.listView).parse(this.result.record.time).getTime() - l1) / 1000L / 60L;
            // The full time is stored before it may be blanked, so the next gap is measured from
            // this message.
            WeShopMessageHistroyListView.setLastMessageTime(this.task.owner.listView, this.result.record.time);
            // Hide the time when the previous message is less than 20 minutes older
            if (l2 < 20L)
            	this.result.record.time = "";
        }catch (ParseException e){
        	// On a parse failure the record is still added below, with its time left as it was.
        	e.printStackTrace();
        }
        WeShopMessageHistroyListView.getMessages(this.task.owner.listView).add(this.result.record);
        // The first message creates the adapter over the shared list. Later ones only refresh it
        // and scroll to the newest row.
        if (this.task.owner.listView.adapter == null)
        {
        	this.task.owner.listView.adapter = new MessageHistoryAdapter(this.task.owner.listView, WeShopMessageHistroyListView.getHostActivity(this.task.owner.listView), WeShopMessageHistroyListView.getMessages(this.task.owner.listView));
        	WeShopMessageHistroyListView.getListView(this.task.owner.listView).setAdapter(this.task.owner.listView.adapter);
        }else{
        	this.task.owner.listView.adapter.notifyDataSetChanged();
        	WeShopMessageHistroyListView.getListView(this.task.owner.listView).setSelection(-1 + WeShopMessageHistroyListView.getMessages(this.task.owner.listView).size());
        }
        WeShopMessageHistroyListView.getInputView(this.task.owner.listView).setMessage("");
    }
}
