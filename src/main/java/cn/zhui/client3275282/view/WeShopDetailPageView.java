/*
 * Builds the whole item screen in bindItem from one ItemDetail. The result is a scrolling column
 * (gallery, title, price, SKU bar, up to three links, a tab bar and three tab bodies) with a
 * bottom layer over it holding the SKU panel and the Buy button. Each call tears down and rebuilds
 * every view, while fields such as the chosen tab, the reply state and the stored tasks keep their
 * values. Only the first call starts the gallery scroller thread and registers the touch and
 * refresh listeners with the activity. Clicks go to listener classes that receive this view and
 * reach its widgets and state through the static accessors, which return null widgets until
 * bindItem runs.
 */
package cn.zhui.client3275282.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import unnamed.ActionItem;
import unnamed.CommentSendClickListener;
import unnamed.DetailCommentAdapter;
import unnamed.DetailPanelToggleListener;
import unnamed.DialogUtil;
import unnamed.FirstItemClickListener;
import unnamed.HomePageClickListener;
import unnamed.ImageListAdapter;
import unnamed.ImageLoadRunnable;
import unnamed.ItemDetail;
import unnamed.LinkAltClickListener;
import unnamed.LinkClickListener;
import unnamed.LinkItem;
import unnamed.OwnerHomePageClickListener;
import unnamed.PictureClickListener;
import unnamed.SecondItemClickListener;
import unnamed.ShopIdClickListener;
import unnamed.ThirdItemClickListener;
import unnamed.TouchableToggleListener;
import unnamed.WeShopDetailAutoScroller;
import unnamed.WeShopDetailCommentsTabListener;
import unnamed.WeShopDetailExpandListener;
import unnamed.WeShopDetailImageAdapter;
import unnamed.WeShopDetailLoader;
import unnamed.WeShopDetailPhotoClickListener;
import unnamed.WeShopDetailPicturesTabListener;
import unnamed.WeShopDetailShopTabListener;

/**
 * The item detail page: the picture gallery, title and price, the SKU panel that Buy opens, the
 * links, and three tabs: the latest comments with their input, the item's pictures, the shop.
 */
public class WeShopDetailPageView extends FrameLayout
{
	private final Handler handler = new Handler();
	private BaseActivity activity;
	private ActionItem actionItem;
	private ItemDetail itemDetail;
	private DetailGallery gallery;
	private boolean scrolling;
	private boolean scrollingForward;
	private View skuPanel;
	private ImageView arrowView;
	private ImageView skuImage;
	private Spinner skuSpinner;
	private CountEdit buyCount;
	/**
	 * Starts TRUE to match the panel, which bindItem builds INVISIBLE.
	 */
	private Boolean skuPanelHidden = Boolean.TRUE;
	private boolean sliding;
	/**
	 * The comments, pictures and shop tab bodies, in that order; setTab indexes this array.
	 */
	private final View[] tabs = new View[3];
	/**
	 * bindItem does not reset it, so a refresh reopens the tab that was shown; it starts at 0, the
	 * comments.
	 */
	private int currentTab;
	private Spinner tabSpinner;
	private ListView commentList;
	private DetailCommentAdapter commentAdapter;
	private View emptyLayout;
	private TextView emptyText;
	private EditText commentInput;
	private String replyPrefix;
	private long replyParentId;
	private long replyCommentId;
	private ImageView shopAvatar;
	/**
	 * Both tasks are only stored and returned here, through the accessors at the end.
	 */
	private AsyncTask imageTask;
	private AsyncTask detailTask;

	public WeShopDetailPageView(Context context)
	{
		super(context);
	}

	/** Shows the item; a second call (a refresh) shows it anew. */
	public void bindItem(BaseActivity activity, ActionItem action, ItemDetail detail)
	{
		// activity is null only before the first call, so this records whether the one-time thread
		// and listeners at the end still need starting.
		boolean first = this.activity == null;
		this.activity = activity;
		this.actionItem = action;
		this.itemDetail = detail;
		// Drops the views of any previous bind; every widget field below is then replaced with a
		// new object.
		removeAllViews();
		Context context = getContext();
		int width = activity.screenWidth;
		ScrollView scroll = new ScrollView(context);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(content);
		addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		gallery = new DetailGallery(context);
		gallery.setAdapter(new ImageListAdapter(this, detail.album.pictureUrls));
		gallery.setOnItemClickListener(new WeShopDetailPhotoClickListener(this));
		// The gallery is screen-wide with height width*739/1000 in integer division; for example,
		// 720 pixels wide gives 532 high.
		content.addView(gallery, new LinearLayout.LayoutParams(width, width * 739 / 1000));
		content.addView(text(detail.title, 18));
		content.addView(text(detail.price, 16));

		LinearLayout expandBar = row();
		expandBar.addView(text(activity.getString(R.string.detail_choose_sku), 14), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		arrowView = new ImageView(context);
		arrowView.setImageResource(R.drawable.arrow_u_d);
		expandBar.addView(arrowView);
		expandBar.setOnClickListener(new WeShopDetailExpandListener(this));
		content.addView(expandBar);

		// Listeners are fixed by position, so the first link always gets the first listener,
		// whatever its title.
		View.OnClickListener[] linkListeners = { new FirstItemClickListener(this), new SecondItemClickListener(this), new ThirdItemClickListener(this) };
		// At most three links are shown even if detail.links holds more; with fewer links the
		// later listeners go unused.
		for(int i = 0; i < detail.links.size() && i < 3; i++)
		{
			TextView link = text(((LinkItem) detail.links.get(i)).title, 14);
			link.setOnClickListener(linkListeners[i]);
			content.addView(link);
		}

		LinearLayout tabBar = row();
		View.OnClickListener[] tabListeners = { new WeShopDetailCommentsTabListener(this), new WeShopDetailPicturesTabListener(this), new WeShopDetailShopTabListener(this) };
		int[] tabTitles = { R.string.detail_tab_comments, R.string.detail_tab_pictures, R.string.detail_tab_shop };
		// Width 0 with weight 1 gives each of the three headers an equal share of the bar.
		for(int i = 0; i < 3; i++)
		{
			TextView header = text(activity.getString(tabTitles[i]), 15);
			header.setGravity(Gravity.CENTER);
			header.setOnClickListener(tabListeners[i]);
			tabBar.addView(header, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		content.addView(tabBar);

		LinearLayout comments = new LinearLayout(context);
		comments.setOrientation(LinearLayout.VERTICAL);
		tabSpinner = new Spinner(context);
		// The filter choices come from a string array resource; nothing here listens for a choice,
		// and the spinner is read through getTabSpinner.
		tabSpinner.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, activity.getResources().getStringArray(R.array.detail_comment_filter)));
		comments.addView(tabSpinner);
		commentList = new ListView(context);
		// The list gets a fixed height equal to the screen width, because a list inside a
		// ScrollView needs one to show more than its first row.
		comments.addView(commentList, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, width));
		LinearLayout empty = row();
		emptyText = text("", 14);
		empty.addView(emptyText);
		emptyLayout = empty;
		comments.addView(emptyLayout);
		// Either the list or the empty text is shown. With comments, the adapter is set and the
		// empty row hidden; with none, the list is hidden and the empty text filled.
		if(detail.commentSection.comments.size() > 0)
		{
			commentAdapter = new DetailCommentAdapter(this, detail.commentSection.comments);
			commentList.setAdapter(commentAdapter);
			emptyLayout.setVisibility(View.GONE);
		}
		else
		{
			commentList.setVisibility(View.GONE);
			emptyText.setText(R.string.comment_empty);
		}
		LinearLayout input = row();
		commentInput = new EditText(context);
		commentInput.setBackgroundResource(R.drawable.comment_input);
		input.addView(commentInput, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		Button send = new Button(context);
		send.setText(R.string.detail_send);
		send.setOnClickListener(new CommentSendClickListener(this));
		input.addView(send);
		comments.addView(input);
		// Tab indexes follow the tab bar's order: 0 comments, 1 pictures, 2 shop.
		tabs[0] = comments;

		TextView pictures = text(activity.getString(R.string.detail_pictures), 15);
		pictures.setOnClickListener(new PictureClickListener(this));
		tabs[1] = pictures;

		LinearLayout shop = new LinearLayout(context);
		shop.setOrientation(LinearLayout.VERTICAL);
		LinearLayout shopRow = row();
		// A sixth of the screen width, for example 120 for 720. It sizes the shop avatar, the SKU
		// image and the image request.
		int avatarSize = width / 6;
		shopAvatar = new ImageView(context);
		shopAvatar.setOnClickListener(new LinkAltClickListener(this));
		shopRow.addView(shopAvatar, new LinearLayout.LayoutParams(avatarSize, avatarSize));
		TextView shopName = text(detail.shopInfo.name, 16);
		shopName.setOnClickListener(new LinkClickListener(this));
		shopRow.addView(shopName, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		TextView enter = text(activity.getString(R.string.detail_enter_shop), 15);
		enter.setOnClickListener(new ShopIdClickListener(this));
		shopRow.addView(enter);
		shop.addView(shopRow);
		TextView owner = text(detail.shopInfo.ownerName, 15);
		owner.setOnClickListener(new OwnerHomePageClickListener(this));
		shop.addView(owner);
		TextView homePage = text(activity.getString(R.string.detail_home_page), 15);
		homePage.setOnClickListener(new HomePageClickListener(this));
		shop.addView(homePage);
		GridView avatars = new GridView(context);
		avatars.setNumColumns(8);
		avatars.setAdapter(new WeShopDetailImageAdapter(this, detail.avatars));
		// An eight-column grid a quarter of the screen high, for example 180 for a 720-pixel
		// screen.
		shop.addView(avatars, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, width / 4));
		tabs[2] = shop;
		// All three bodies are added, and setTab then hides all but the current one.
		for(View tab : tabs)
			content.addView(tab);
		// Reapplies the tab kept in currentTab, so a refresh stays on the same tab.
		setTab(currentTab);

		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setBackgroundColor(0xFFFFFFFF);
		skuImage = new ImageView(context);
		panel.addView(skuImage, new LinearLayout.LayoutParams(avatarSize, avatarSize));
		ArrayList<String> skuNames = new ArrayList<String>();
		// One spinner entry per SKU, in detail.skus order, built from its name and stock; getSkuId
		// relies on that order to map a position back to a SKU.
		for(Object sku : detail.skus)
			skuNames.add(activity.getString(R.string.detail_sku_stock, ((ItemDetail.Sku) sku).name, ((ItemDetail.Sku) sku).stock));
		skuSpinner = new Spinner(context);
		skuSpinner.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, skuNames));
		panel.addView(skuSpinner);
		buyCount = new CountEdit(context);
		panel.addView(buyCount);
		// INVISIBLE rather than GONE, so the panel keeps its size in the bottom layer while
		// hidden.
		panel.setVisibility(View.INVISIBLE);
		skuPanel = panel;
		LinearLayout bottom = new LinearLayout(context);
		bottom.setOrientation(LinearLayout.VERTICAL);
		bottom.addView(skuPanel);
		Button buy = new Button(context);
		buy.setText(R.string.detail_buy);
		buy.setOnClickListener(new DetailPanelToggleListener(this));
		bottom.addView(buy);
		// Added last to the FrameLayout and pinned to the bottom, so this layer draws over the
		// scrolled content.
		addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

		// Requests the item image scaled to an avatarSize square for the SKU panel.
		activity.imageLoader.loadImage(context, DialogUtil.buildImageUrl(context, detail.imageUrl, avatarSize, avatarSize), skuImage, null, avatarSize, avatarSize, null, 0);
		// A new ImageLoadRunnable thread starts on every bind, first or not.
		new Thread(new ImageLoadRunnable(this)).start();
		// Guarded by first, so a refresh neither starts a second scroller nor registers the
		// listeners again. The daemon flag lets the process exit without waiting for the scroller.
		if(first)
		{
			Thread scroller = new Thread(new WeShopDetailAutoScroller(this));
			scroller.setDaemon(true);
			scroller.start();
			activity.addTouchEventListener(new TouchableToggleListener(this));
			activity.addRefreshCallback(new WeShopDetailLoader(this, detail));
		}
	}

	/**
	 * Shared label style: size in sp through setTextSize, dark grey text, and padding in pixels.
	 */
	private TextView text(String value, int size)
	{
		TextView text = new TextView(getContext());
		text.setText(value);
		text.setTextSize(size);
		text.setTextColor(0xFF333333);
		text.setPadding(12, 8, 12, 8);
		return text;
	}

	private LinearLayout row()
	{
		LinearLayout row = new LinearLayout(getContext());
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		return row;
	}

	/** Shows the tab: 0 the comments, 1 the item's pictures, 2 the shop. */
	public void setTab(int tab)
	{
		// Needs bindItem to have filled tabs. A value outside 0 to 2 hides all three, and GONE
		// makes hidden tabs take no space.
		currentTab = tab;
		for(int i = 0; i < tabs.length; i++)
			tabs[i].setVisibility(i == tab ? View.VISIBLE : View.GONE);
	}

	/** The picture gallery, which steps to its neighbours on the UI thread. */
	public static class DetailGallery extends Gallery
	{
		public DetailGallery(Context context)
		{
			super(context);
		}

		public void scrollLeft()
		{
			// post queues the step on the view's UI thread, so the scroller thread may call these
			// two methods.
			post(new Step(this, -1));
		}

		public void scrollRight()
		{
			post(new Step(this, 1));
		}
	}

	private static final class Step implements Runnable
	{
		private final Gallery gallery;
		private final int by;

		Step(Gallery gallery, int by)
		{
			this.gallery = gallery;
			this.by = by;
		}

		@Override
		public void run()
		{
			// Out-of-range steps are dropped: a left step from position 0 gives -1, and a right
			// step from the last position gives the count, so neither moves.
			int position = gallery.getSelectedItemPosition() + by;
			if(position >= 0 && position < gallery.getCount())
				gallery.setSelection(position, true);
		}
	}

	/** The number to buy. */
	public static class CountEdit extends EditText
	{
		public CountEdit(Context context)
		{
			super(context);
			// The keyboard type allows digits only, and the field starts at 1.
			setInputType(InputType.TYPE_CLASS_NUMBER);
			setText("1");
		}

		public int getCount()
		{
			try
			{
				// Empty text, non-digits and values above Integer.MAX_VALUE all throw and fall
				// back to 1. For example, " 3 " gives 3 after trim, and "" gives 1.
				return Integer.parseInt(getText().toString().trim());
			}
			catch(NumberFormatException e)
			{
				return 1;
			}
		}
	}

	public static BaseActivity getActivity(WeShopDetailPageView v)
	{
		return v.activity;
	}

	public static ItemDetail getItemDetail(WeShopDetailPageView v)
	{
		return v.itemDetail;
	}

	public static ActionItem getActionItem(WeShopDetailPageView v)
	{
		return v.actionItem;
	}

	public static ImageView getArrowView(WeShopDetailPageView v)
	{
		return v.arrowView;
	}

	public static View getSkuPanel(WeShopDetailPageView v)
	{
		return v.skuPanel;
	}

	public static Boolean isSkuPanelHidden(WeShopDetailPageView v)
	{
		return v.skuPanelHidden;
	}

	public static void setSkuPanelHidden(WeShopDetailPageView v, Boolean hidden)
	{
		v.skuPanelHidden = hidden;
	}

	public static boolean isSliding(WeShopDetailPageView v)
	{
		return v.sliding;
	}

	public static void setSliding(WeShopDetailPageView v, boolean sliding)
	{
		v.sliding = sliding;
	}

	/** Moves the SKU panel up by the offset (down when negative). */
	public static void setSlideOffset(WeShopDetailPageView v, int offset)
	{
		// Adds to the current translation and accumulates over calls: offset 10 from 0 gives -10,
		// ten pixels up.
		v.skuPanel.setTranslationY(v.skuPanel.getTranslationY() - offset);
	}

	public static long getSkuId(WeShopDetailPageView v)
	{
		// No SKUs gives 0. With SKUs, a spinner with no selection (-1) is clamped to the first
		// entry, so -1 becomes 0.
		return v.itemDetail.skus.isEmpty() ? 0 : ((ItemDetail.Sku) v.itemDetail.skus.get(Math.max(0, v.skuSpinner.getSelectedItemPosition()))).skuId;
	}

	public static CountEdit getBuyCountView(WeShopDetailPageView v)
	{
		return v.buyCount;
	}

	public static DetailGallery getGallery(WeShopDetailPageView v)
	{
		return v.gallery;
	}

	public static void setScrolling(WeShopDetailPageView v, boolean scrolling)
	{
		v.scrolling = scrolling;
	}

	public static boolean isScrollingForward(WeShopDetailPageView v)
	{
		return v.scrollingForward;
	}

	public static void setScrollingForward(WeShopDetailPageView v, boolean forward)
	{
		v.scrollingForward = forward;
	}

	public static EditText getCommentInput(WeShopDetailPageView v)
	{
		return v.commentInput;
	}

	public static InputMethodManager getInputMethodManager(WeShopDetailPageView v)
	{
		// Uses this view's own context, so it works before bindItem, unlike getActivity, which
		// returns null then.
		return (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static ListView getCommentListView(WeShopDetailPageView v)
	{
		return v.commentList;
	}

	public static DetailCommentAdapter getCommentAdapter(WeShopDetailPageView v)
	{
		return v.commentAdapter;
	}

	public static void setCommentAdapter(WeShopDetailPageView v, DetailCommentAdapter adapter)
	{
		v.commentAdapter = adapter;
	}

	public static View getEmptyLayout(WeShopDetailPageView v)
	{
		return v.emptyLayout;
	}

	public static TextView getEmptyTextView(WeShopDetailPageView v)
	{
		return v.emptyText;
	}

	public static String getReplyPrefix(WeShopDetailPageView v)
	{
		return v.replyPrefix;
	}

	public static void setReplyPrefix(WeShopDetailPageView v, String prefix)
	{
		v.replyPrefix = prefix;
	}

	public static long getReplyParentId(WeShopDetailPageView v)
	{
		return v.replyParentId;
	}

	public static void setReplyParentId(WeShopDetailPageView v, long id)
	{
		v.replyParentId = id;
	}

	public static long getReplyCommentId(WeShopDetailPageView v)
	{
		return v.replyCommentId;
	}

	public static void setReplyCommentId(WeShopDetailPageView v, long id)
	{
		v.replyCommentId = id;
	}

	public static Handler getHandler(WeShopDetailPageView v)
	{
		return v.handler;
	}

	/** The server's message in a dialog. */
	public static void showMessage(WeShopDetailPageView v, BaseActivity activity, String message)
	{
		// The button has no listener, so OK only closes the dialog.
		new AlertDialog.Builder(activity).setTitle(R.string.tag_tishi).setMessage(message).setPositiveButton(R.string.tag_ok, null).show();
	}

	/** The SKU panel's image of the item, which a refresh loads again. */
	public static ImageView getImageCache(WeShopDetailPageView v)
	{
		return v.skuImage;
	}

	public static ImageView getShopAvatar(WeShopDetailPageView v)
	{
		return v.shopAvatar;
	}

	public static AsyncTask getImageTask(WeShopDetailPageView v)
	{
		return v.imageTask;
	}

	public static void setImageTask(WeShopDetailPageView v, AsyncTask task)
	{
		v.imageTask = task;
	}

	public static AsyncTask getDetailTask(WeShopDetailPageView v)
	{
		return v.detailTask;
	}

	public static void setDetailTask(WeShopDetailPageView v, AsyncTask task)
	{
		v.detailTask = task;
	}

	public static Spinner getTabSpinner(WeShopDetailPageView v)
	{
		return v.tabSpinner;
	}

	public static boolean isCommentTab(WeShopDetailPageView v)
	{
		// True for the comments tab, including before the first bind, since currentTab starts at
		// 0.
		return v.currentTab == 0;
	}
}
