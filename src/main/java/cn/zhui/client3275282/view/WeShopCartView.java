package cn.zhui.client3275282.view;

/** The cart list, of which only the row holder's constructor names the type so far. */
public class WeShopCartView
{
}
