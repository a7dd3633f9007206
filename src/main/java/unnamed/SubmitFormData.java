/*
 * Holds a name and value pair; the order view argument is accepted but not stored.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopOrderSubmitView;

public final class SubmitFormData {
    public String name;
    public String value;

    public SubmitFormData(WeShopOrderSubmitView orderView)
    {
        super();
    }
}
