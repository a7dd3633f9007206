package unnamed;

import android.widget.CompoundButton;

import cn.zhui.client3275282.view.ActionView;

/**
 * Keeps one comma-terminated list of checked option values per source name in the view's checked
 * values, for example "a,b,".
 */
public final class CatalogCheckListener implements CompoundButton.OnCheckedChangeListener
{
    private ActionView view;
    private ActionSource item;

    public CatalogCheckListener(ActionView actionview, ActionSource item)
    {
        this.view = actionview;
        this.item = item;
    }

    @Override
	public final void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked)
    {
        CatalogOption catalog = (CatalogOption) buttonView
                .getTag();
        // On check with a non-empty list, the value is appended to each entry whose title matches
        // the source name, unless it is already there. If no title matches, a new entry is added.
        // An empty list gets a new first entry.
        if (isChecked)
            if ((ActionView.getCheckedValues(view) != null)
                    && (ActionView.getCheckedValues(view).size() > 0))
            {
                boolean found = false;
                for (int i = 0;; i++)
                {
                    if (i >= ActionView.getCheckedValues(view).size())
                    {
                        if (!found)
                            ActionView.getCheckedValues(view).add(
                                    new LabelPair(this.view, this.item.name,
                                            catalog.value + ","));
                        return;
                    }

                    LabelPair d = (LabelPair) ActionView.getCheckedValues(
                            view).get(i);
                    String lhs = d.title;
                    if (lhs.equals(this.item.name))
                    {
                        found = true;
                        d = (LabelPair) ActionView.getCheckedValues(view)
                                .get(i);
                        String rhs = d.subtitle;
                        // Whole values are compared, so "a" is not found inside "ab,".
                        if (("," + rhs).indexOf("," + catalog.value + ",") < 0)
                        {
                            d = (LabelPair) ActionView.getCheckedValues(
                                    view).get(i);
                            d.subtitle += catalog.value + ",";
                        }
                    }
                }
            }
            else

                ActionView.getCheckedValues(view).add(
                        new LabelPair(this.view, this.item.name,
                                catalog.value + ","));
        else
            for (int j = 0;; j++)
            {
                // On uncheck, the whole "value," is removed from each matching entry.
                if (j >= ActionView.getCheckedValues(view).size())
                    return;

                LabelPair d = (LabelPair) ActionView.getCheckedValues(
                        this.view).get(j);
                String lhs = d.title;
                if (lhs.equals(this.item.name))
                {
                    d  = (LabelPair) ActionView.getCheckedValues(view)
                            .get(j);
                    String rhs = d.subtitle;
                    int branch = rhs.indexOf(catalog.value);

                    if (branch >= 0)
                        d.subtitle = ("," + d.subtitle).replace(
                                "," + catalog.value + ",", ",").substring(1);
                }
            }
    }
}
