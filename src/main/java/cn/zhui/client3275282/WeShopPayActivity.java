package cn.zhui.client3275282;

import android.app.Activity;

/** Placeholder of the pay screen, which the pay area writes; the cart and order pages start it. */
public class WeShopPayActivity extends Activity
{
}
