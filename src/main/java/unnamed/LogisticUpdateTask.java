/*
 * Applies a logistic query result to the logistic view. On success it walks the entries in list
 * order and labels the first entry of each calendar day, using the view's last year, month and day
 * fields as the running state. A label for today or yesterday is replaced by the localized word.
 * It then hands the list to the adapter, refreshes it and writes the days and hours since the
 * list's last entry into the elapsed time view. On failure it posts LogisticFailMessageTask to the
 * UI handler.
 */
package unnamed;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopLogisticView;

import java.text.ParseException;
import java.util.Date;

final class LogisticUpdateTask implements Runnable
{
    final LogisticQueryRunnable owner;
    final LogisticResult response;

    LogisticUpdateTask(LogisticQueryRunnable queryRunnable, LogisticResult result)
    {
        this.owner = queryRunnable;
        this.response = result;
    }

    public final void run()
    {
        if (this.response.status.success)
        {
            // Give the first entry of each day a date label, or "today" / "yesterday"
            for (int i = 0; i < this.response.info.items.size(); i++)
            {
                try
                {
                    LogisticItem item = (LogisticItem)this.response.info.items.get(i);
                    // An entry whose time fails to parse keeps its current label and does not move
                    // the running day.
                    Date date = WeShopLogisticView.getDateFormat(this.owner.owner.view).parse(item.time);
                    if (i == 0)
                    {
                        WeShopLogisticView.setLastYear(this.owner.owner.view, date.getYear());
                        WeShopLogisticView.setLastMonth(this.owner.owner.view, date.getMonth());
                        WeShopLogisticView.setLastDay(this.owner.owner.view, date.getDate());
                        // The label is the text between the first dash and the first space.
                        item.dateLabel = item.time.substring(1 + item.time.indexOf("-"), item.time.indexOf(" "));
                    }
                    else if ((WeShopLogisticView.getLastYear(this.owner.owner.view) == date.getYear()) && (WeShopLogisticView.getLastMonth(this.owner.owner.view) == date.getMonth()) && (WeShopLogisticView.getLastDay(this.owner.owner.view) == date.getDate()))
                    {
                        // Same day as the previous labelled entry, so the label is blank and the
                        // adapter hides it.
                        item.dateLabel = "";
                    }else{
                        WeShopLogisticView.setLastYear(this.owner.owner.view, date.getYear());
                        WeShopLogisticView.setLastMonth(this.owner.owner.view, date.getMonth());
                        WeShopLogisticView.setLastDay(this.owner.owner.view, date.getDate());
                        item.dateLabel = item.time.substring(1 + item.time.indexOf("-"), item.time.indexOf(" "));
                    }
                    // Only labelled entries are checked against today and yesterday.
                    if (!item.dateLabel.equals(""))
                    {
                        Date now = new Date();
                        if ((date.getYear() == now.getYear()) && (date.getMonth() == now.getMonth()) && (date.getDate() == now.getDate()))
                            item.dateLabel = WeShopLogisticView.getActivity(this.owner.owner.view).getString(R.string.today);
                        // Moves the entry's date one day forward. If that equals today, the entry
                        // is from yesterday, which also holds across month and year boundaries.
                        CalendarHelper nextDay = new CalendarHelper(date);
                        nextDay.addDays(1);
                        if ((nextDay.getYear() == now.getYear()) && (nextDay.getMonth() == now.getMonth()) && (nextDay.getDay() == now.getDate()))
                        	item.dateLabel = WeShopLogisticView.getActivity(this.owner.owner.view).getString(R.string.yesterday);
                    }
                }
                catch (ParseException e)
                {
                    e.printStackTrace();
                }
            }
            // The labels were set in place on the same objects the adapter will display.
            WeShopLogisticView.getAdapter(this.owner.owner.view).setItems(this.response.info.items);
            WeShopLogisticView.getAdapter(this.owner.owner.view).notifyDataSetChanged();
            try
            {
                if (this.response.info.items.size() > 0)
                {
                    Date now = new Date();
                    // The running day fields are reset to today once labelling is done. The
                    // elapsed time below does not use them.
                    WeShopLogisticView.setLastYear(this.owner.owner.view, now.getYear());
                    WeShopLogisticView.setLastMonth(this.owner.owner.view, now.getMonth());
                    WeShopLogisticView.setLastDay(this.owner.owner.view, now.getDate());
                    // Parses the time of the list's last entry, which is the start point for the
                    // elapsed time.
                    Date firstDate = WeShopLogisticView.getDateFormat(this.owner.owner.view).parse(((LogisticItem)this.response.info.items.get(-1 + this.response.info.items.size())).time);
                    // Elapsed time since the oldest entry, as whole days and remaining hours
                    long days = (now.getTime() - firstDate.getTime()) / 1000L / 24L / 60L / 60L;
                    // Whole hours left after the full days. For example, 50 hours gives days = 2 and
                    // hours = 2. "#" in the template takes the days and "*" takes the hours.
                    long hours = (now.getTime() - firstDate.getTime()) / 1000L / 60L / 60L - 24L * days;
                    WeShopLogisticView.getElapsedTimeView(this.owner.owner.view).setText(WeShopLogisticView.getActivity(this.owner.owner.view).getString(R.string.logistic_elapsed).replace("#", String.valueOf(days)).replace("*", String.valueOf(hours)));
                }
            }
            catch (ParseException e)
            {
                e.printStackTrace();
                // A parse failure leaves the elapsed time view unchanged.
                return;
            }
        }else{
            WeShopLogisticView.getUiHandler(this.owner.owner.view).post(new LogisticFailMessageTask(this));
        }
    }
}
