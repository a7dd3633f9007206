package cn.zhui.client3275282.view;

import android.content.Context;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.zhui.client3275282.BaseActivity;
import unnamed.ActionItem;
import unnamed.HttpClient;
import unnamed.ListItemData;
import unnamed.ProductPair;
import unnamed.RefreshCallback;
import unnamed.ShopHomeAdapter;
import unnamed.ShopHomeRefreshTask;
import unnamed.ShopHomeResult;
import unnamed.UrlHelper;

/** A shop's home page: its products two to a row; the refresh menu loads them again. */
public class WeShopShopHomeView extends LinearLayout implements RefreshCallback
{
	private final Handler handler = new Handler();
	private BaseActivity activity;
	private ActionItem actionItem;
	private ShopHomeAdapter adapter;

	public WeShopShopHomeView(Context context)
	{
		super(context);
	}

	public void bindData(BaseActivity activity, ActionItem action, ShopHomeResult result)
	{
		this.activity = activity;
		this.actionItem = action;
		ListView list = new ListView(activity);
		adapter = new ShopHomeAdapter(this, activity, pairs(result));
		list.setAdapter(adapter);
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		activity.addRefreshCallback(this);
	}

	/** The products as rows of two, the last row's second empty for an odd count. */
	private ArrayList pairs(ShopHomeResult result)
	{
		ArrayList pairs = new ArrayList();
		try
		{
			ArrayList products = result.getProducts();
			for(int i = 0; i < products.size(); i += 2)
			{
				ProductPair pair = new ProductPair(this);
				pair.first = (ListItemData) products.get(i);
				pair.second = i + 1 < products.size() ? (ListItemData) products.get(i + 1) : null;
				pairs.add(pair);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return pairs;
	}

	@Override
	public void refresh()
	{
		new Thread(new ShopHomeRefreshTask(this)).start();
	}

	/** The width the rows share. */
	public static int getRowWidth(WeShopShopHomeView v)
	{
		return v.activity.screenWidth;
	}

	/** Loads the products again, on the calling (worker) thread, and shows them; a failure keeps what is shown. */
	public static void reloadProducts(final WeShopShopHomeView v)
	{
		try
		{
			final ShopHomeResult result = new ShopHomeResult(HttpClient.request(v.activity, UrlHelper.getServerUrl(v.activity, "") + "/weshop/shop/wsindex." + UrlHelper.extension + "?" + v.actionItem.actionParam + UrlHelper.getCommonParams(v.activity), 0, false, true));
			if(result.status.success)
				v.handler.post(() -> {
					v.adapter.setItems(v.pairs(result));
					v.adapter.notifyDataSetChanged();
				});
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
