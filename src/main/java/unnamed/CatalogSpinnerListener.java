/*
 * Links two form fields. When the user picks an option in one field's spinner, a catalog is
 * fetched from the server and loaded as the other field's options and spinner entries. Each
 * selection starts a new thread for the request; the spinner is refilled, and server errors and
 * exceptions become toasts, through runnables posted to the view's handler.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.ActionView;

import java.util.ArrayList;

public final class CatalogSpinnerListener implements AdapterView.OnItemSelectedListener
{

    /**
     * Package-visible so that ShowToastRunnable and ShowErrorRunnable can reach the view's
     * activity.
     */
    final ActionView view;
    /**
     * The field whose options and spinner are replaced; its source's catalogId names the catalog
     * that is requested.
     */
    private FormField fieldItem;
    /**
     * The field whose spinner fired; its option at the selected position supplies CataValue.
     */
    private FormField cataItem;

    public CatalogSpinnerListener(ActionView view, FormField lg1,
            FormField lg2)
    {
        this.view = view;
        this.fieldItem = lg1;
        this.cataItem = lg2;
    }

	public final void onItemSelected(AdapterView<?> adapterView, View view,
            int position, long id)
    {
        // The catalog is fetched on a worker thread; the other spinner is refilled on the view's
        // handler.
        new Thread(() -> {
        try
        {
            BaseActivity baseActivty = ActionView.getActivity(this.view);
            int ZID = ActionView.getActionItem(this.view).zid;
            int ActionID = ActionView.getActionItem(this.view).actionId;
            String CataLogID = this.fieldItem.source.catalogId;
            String CataVale = ((CatalogOption) this.cataItem.options
                    .get(position)).value;
            String SourceID = ActionView.getActionItem(this.view).sourceId;
            String ActionParam = ActionView.getActionItem(this.view).actionParam;
            ActionItem l = ActionView.getActionItem(this.view);
            // For ActionID 5, ZID 2 and CataLogID "c", this gives the server URL plus
            // "/action/Catalog." plus the extension, then "?ActionID=5&ZID=2&CataLogID=c" and the
            // common parameters.
            String baseURL = UrlHelper.getServerUrl(baseActivty, l.server)
                    + "/action/Catalog." + UrlHelper.extension + "?ActionID="
                    + ActionID + "&ZID=" + ZID + "&CataLogID="
                    + CataLogID + UrlHelper.getCommonParams(baseActivty);

            if (SourceID != null)
                baseURL += "&SourceID=" + SourceID;
            if (CataVale != null)
                baseURL += "&CataValue=" + CataVale;
            // ActionParam is appended as it is, with no key or separator added.
            if (ActionParam != null)
                baseURL += ActionParam;
            // A non-negative cacheTime turns the cache flag on; the last flag is passed as false.
            CatalogResult result = new CatalogResult(HttpClient
                    .request(baseActivty, baseURL, l.cacheTime,
                            l.cacheTime >= 0, false));
            if (!result.status.success)
            {
                String strMsg = result.status.message;
                this.view.handler.post(new ShowToastRunnable(this,
                        strMsg));
            }
            else if ((this.fieldItem).view instanceof Spinner)
            {
                this.view.handler.post(() -> {
                // An answer for a choice no longer selected is dropped, so a slower earlier answer
                // does not refill the other list after a later one.
                if (adapterView.getSelectedItemPosition() != position)
                    return;
                // fieldItem.view was checked to be a Spinner before this was posted.
                Spinner spin = (Spinner) this.fieldItem.view;

                // The field's own option list is cleared and refilled in the same order as the
                // spinner labels, so a spinner position also indexes fieldItem.options.
                int catalogSize = result.options.size();
                ArrayList catalogoptions =this.fieldItem.options;
                catalogoptions.clear();

                // 获得catalog
                ArrayList catalogName = new ArrayList();
                for (int i = 0; i < catalogSize; i++)
                {
                    catalogoptions.add(result.options.get(i));
                    catalogName.add(((CatalogOption) result.options.get(i)).label);
                }
                // Apply the adapter to the spinner.
                ArrayAdapter adapter = new ArrayAdapter(
                        ActionView.getActivity(this.view),
                        R.layout.spinner_item, (String[]) catalogName
                                .toArray(new String[0]));
                adapter.setDropDownViewResource(R.layout.spinner_item);
                spin.setAdapter(adapter);
                });
            }

        }
        catch (Exception localException1)
        {
            // Any exception, such as a failed request or a position outside cataItem.options,
            // shows its message as a long toast.
            this.view.handler.post(new ShowErrorRunnable(this,
                    localException1));
        }
        }).start();
    }

    /**
     * Clearing the selection fetches nothing.
     */
    public final void onNothingSelected(AdapterView<?> paramAdapterView)
    {
    }
}
