/*
 * Adapter for the shop home list, where each row is a ProductPair shown side by side. getView
 * sizes both image frames from the view's row width, loads the first image of each product, sets
 * title and price text, and gives each cell a click listener that carries its product. setItems
 * swaps the whole list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopShopHomeView;

import java.util.ArrayList;

// 商城首页适配器
public final class ShopHomeAdapter extends BaseAdapter
{
	BaseActivity activity; // 基础Activity
	private WeShopShopHomeView shopHomeView; // 商城View
	/**
	 * Holds ProductPair objects; getView casts each entry to that type.
	 */
	private ArrayList items = new ArrayList(); // 每行一对商品 要显示的首页商品
	private LayoutInflater inflater; // LayoutInflater

	// constructor
	public ShopHomeAdapter(WeShopShopHomeView shopHomeView, BaseActivity activity, ArrayList items)
	{
		this.shopHomeView = shopHomeView;
		this.activity = activity;
		this.items = items;

		inflater = LayoutInflater.from(this.activity);
	}

	// 更换数据
	public final void setItems(ArrayList items)
	{
		// Only the reference changes here; BaseAdapter observers are not notified by this method.
		this.items = items;
	}

	/**
	 * 返回ListView数据源条数
	 */
	@Override
	public final int getCount()
	{
		return items.size();
	}

	/**
	 * 返回ListView数据条目
	 * 
	 * @param position 条目序号
	 */
	@Override
	public final Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		// The position serves as the id, so ids follow the current list order rather than the
		// products.
		return position;
	}

	/**
	 * 配置ListView数据项
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		// 左侧商品
		final ListItemData first = ((ProductPair) items.get(position)).first;

		// 右侧商品
		final ListItemData second = ((ProductPair) items.get(position)).second;

		ShopHomeViewHolder holder;

		// Only a fresh row looks up its views; a recycled view has to carry the ShopHomeViewHolder
		// tag set below.
		if (convertView == null)
		{
			holder = new ShopHomeViewHolder(shopHomeView);

			// 获取List数据(1个条目)布局
			convertView = inflater.inflate(R.layout.shop_item_twin, null);

			// 获取左侧商品容器
			holder.firstContainer = (LinearLayout) convertView.findViewById(R.id.first_container);

			// 获取左侧商品图片
			holder.firstImage = (ImageView) convertView.findViewById(R.id.first_img);

			// 获取左侧商品标题
			holder.firstTitle = (TextView) convertView.findViewById(R.id.first_title);

			// 获取左侧商品价格
			holder.firstPrice = (TextView) convertView.findViewById(R.id.first_price);

			// 左侧商品尺寸布局
			holder.firstImageFrame = (RelativeLayout) convertView.findViewById(R.id.div_first_img);

			// 右侧商品尺寸布局
			holder.secondImageFrame = (RelativeLayout) convertView.findViewById(R.id.div_second_img);

			// 获取右侧商品容器
			holder.secondContainer = (LinearLayout) convertView.findViewById(R.id.second_container);

			// 获取右侧商品图片
			holder.secondImage = (ImageView) convertView.findViewById(R.id.second_img);

			// 获取右侧商品标题
			holder.secondTitle = (TextView) convertView.findViewById(R.id.second_title);

			// 获取右侧商品价格
			holder.secondPrice = (TextView) convertView.findViewById(R.id.second_price);

			convertView.setTag(holder);
		}
		else
		{
			holder = (ShopHomeViewHolder) convertView.getTag();
		}

		/*
		 * 左侧商品
		 */
		if (first == null)
			return null;

		// The image's params are cast to RelativeLayout params and the frame's to LinearLayout
		// params, which holds only when the row layout nests them that way.
		RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) holder.firstImage.getLayoutParams();
		LinearLayout.LayoutParams firstFrameParams = (LinearLayout.LayoutParams) holder.firstImageFrame.getLayoutParams();

		// The image and its frame get the same height, (row width - dpToPx(30)) / 2 with integer division; for
		// example 720 and 60 give 330.
		firstParams.height = (WeShopShopHomeView.getRowWidth(this.shopHomeView) - DisplayUtil.dpToPx(this.activity, 30.0F)) / 2;
		firstFrameParams.height = (WeShopShopHomeView.getRowWidth(this.shopHomeView) - DisplayUtil.dpToPx(this.activity, 30.0F)) / 2;

		// The params objects were changed in place; setting them back makes the views lay out
		// again.
		holder.firstImageFrame.setLayoutParams(firstFrameParams);
		holder.firstImage.setLayoutParams(firstParams);

		// 加载左侧商品图标 (图片大小基于屏幕宽度减去边距和间隔对半均分)
		String firstIconUrl = DialogUtil.buildImageUrl(this.activity, (String) first.images.get(0),
				(WeShopShopHomeView.getRowWidth(this.shopHomeView) - DisplayUtil.dpToPx(activity, 15.0F)) / 2, 0);
		// The image is requested and shown as a square of (row width - dpToPx(15)) / 2, for example 720 and 30
		// give 345. The list of images must hold at least one entry, because get(0) is read.
		this.activity.imageLoader.loadImage(this.activity, firstIconUrl, holder.firstImage, null,
				(WeShopShopHomeView.getRowWidth(this.shopHomeView) - DisplayUtil.dpToPx(activity, 15.0F)) / 2,
				(WeShopShopHomeView.getRowWidth(this.shopHomeView) - DisplayUtil.dpToPx(activity, 15.0F)) / 2, null, 0);
		// 显示左侧商品标题
		holder.firstTitle.setText(first.title);

		// 显示左侧商品价格
		holder.firstPrice.setText(first.subtitle.getText());

		// 配置左侧商品点击动作
		holder.firstContainer.setOnClickListener(new ShopHomeFirstItemClickListener(this, first));

		/*
		 * 右侧商品
		 */
		// 第2个产品不存在
		if (second == null)
		{
			// INVISIBLE rather than GONE keeps the space of the empty right cell, so the left
			// product stays at half width.
			holder.secondContainer.setVisibility(View.INVISIBLE);
		}
		// 第2个产品继续
		else
		{
			// Set visible again because a recycled row may have had its right cell hidden for an
			// odd last product.
			holder.secondContainer.setVisibility(View.VISIBLE);

			RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) holder.secondImage.getLayoutParams();
			LinearLayout.LayoutParams secondFrameParams = (LinearLayout.LayoutParams) holder.secondImageFrame.getLayoutParams();

			// Same height formula as the left cell, so both halves line up; a row width of 720
			// with dpToPx(30) at 60 gives 330.
			secondParams.height = (WeShopShopHomeView.getRowWidth(this.shopHomeView) - DisplayUtil.dpToPx(this.activity, 30.0F)) / 2;
			secondFrameParams.height = (WeShopShopHomeView.getRowWidth(this.shopHomeView) - DisplayUtil.dpToPx(this.activity, 30.0F)) / 2;

			holder.secondImageFrame.setLayoutParams(secondFrameParams);
			holder.secondImage.setLayoutParams(secondParams);

			// 右侧商品图标
			String secondIconUrl = DialogUtil.buildImageUrl(this.activity, (String) second.images.get(0),
					(WeShopShopHomeView.getRowWidth(this.shopHomeView) - DisplayUtil.dpToPx(activity, 15.0F)) / 2, 0);
			// Same square size as the left image: the URL width and the loader's width and height
			// all use (row width - dpToPx(15)) / 2.
			this.activity.imageLoader.loadImage(this.activity, secondIconUrl, holder.secondImage, null,
					(WeShopShopHomeView.getRowWidth(this.shopHomeView) - DisplayUtil.dpToPx(activity, 15.0F)) / 2,
					(WeShopShopHomeView.getRowWidth(this.shopHomeView) - DisplayUtil.dpToPx(activity, 15.0F)) / 2, null, 0);

			// 显示右侧商品标题
			holder.secondTitle.setText(second.title);

			// 显示右侧商品价格
			holder.secondPrice.setText(second.subtitle.getText());

			// 配置右侧商品点击动作
			holder.secondContainer.setOnClickListener(new ShopHomeSecondItemClickListener(this, second));
		}

		return convertView;
	}
}
