/*
 * Builds a bar made of a toggle button over a four-column GridView that is hidden at first. The
 * grid lists four built-in items with action types 100, 101, 102 and 105, followed by the given
 * actions, through ActionListAdapter. The button's listener drives toggle, which slides the grid
 * in or out over 300 ms. The animation listeners receive the bar and can update the animating and
 * visible flags through the static setters.
 */
package cn.zhui.client3275282.view;

import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import unnamed.ActionItem;
import unnamed.ActionListAdapter;
import unnamed.ImageLoader;
import unnamed.MenuBarClickListener;
import unnamed.MenuBarHideAnimationListener;
import unnamed.MenuBarShowAnimationListener;

/**
 * The page's menu bar: a toggle that slides a panel of items in and out. The items are Home (100),
 * Labs (101), Menu (102) and More (105), then the page's own actions.
 */
public class BaseMenuBar extends LinearLayout
{
	/** What the Menu item opens. */
	public interface ItemListener
	{
		void onItemClick();
	}

	private final BaseActivity activity;
	private final GridView panel;
	/**
	 * While true, toggle returns at once; this class changes it only through setAnimating.
	 */
	private boolean animating;
	/**
	 * setVisible keeps this flag and the grid's visibility in step.
	 */
	private boolean visible;
	private ItemListener itemListener;

	public BaseMenuBar(final BaseActivity activity, ArrayList actions)
	{
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		setBackgroundColor(0xFF2E3436);
		Button toggle = new Button(activity);
		toggle.setText(R.string.menubar_menu);
		toggle.setOnClickListener(new MenuBarClickListener(this));
		addView(toggle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		ArrayList items = new ArrayList();
		// The built-in items come first, so the page's actions start at grid position 4.
		for(int type : new int[] { 100, 101, 102, 105 })
		{
			// Each built-in item has only its actionType set.
			ActionItem item = new ActionItem();
			item.actionType = type;
			items.add(item);
		}
		items.addAll(actions);
		panel = new GridView(activity);
		panel.setNumColumns(4);
		panel.setGravity(Gravity.CENTER);
		panel.setAdapter(new ActionListAdapter(this, activity, items, activity.getTitle().toString()));
		panel.setVisibility(GONE);
		addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// This listener opens the activity's options menu, and this class offers no setter to
		// replace it.
		itemListener = new ItemListener()
		{
			@Override
			public void onItemClick()
			{
				activity.openOptionsMenu();
			}
		};
	}

	/** Slides the panel in or out; a toggle while it slides is ignored. */
	public void toggle()
	{
		if(animating)
			return;
		Animation animation;
		if(visible)
		{
			// The hide animation slides the grid down by its own height; the grid stays VISIBLE
			// until something calls setVisible(false).
			animation = new TranslateAnimation(0, 0, 0, panel.getHeight());
			animation.setAnimationListener(new MenuBarHideAnimationListener(this));
		}
		else
		{
			// The grid is made visible first so that the show animation has something to draw.
			panel.setVisibility(VISIBLE);
			// The show animation starts one grid-height lower and ends in place.
			animation = new TranslateAnimation(0, 0, panel.getHeight(), 0);
			animation.setAnimationListener(new MenuBarShowAnimationListener(this));
		}
		animation.setDuration(300);
		panel.startAnimation(animation);
	}

	public static ImageLoader getImageLoader(BaseMenuBar bar)
	{
		return bar.activity.imageLoader;
	}

	public static ItemListener getItemListener(BaseMenuBar bar)
	{
		return bar.itemListener;
	}

	public static void setAnimating(BaseMenuBar bar, boolean animating)
	{
		bar.animating = animating;
	}

	public static void setVisible(BaseMenuBar bar, boolean visible)
	{
		bar.visible = visible;
		bar.panel.setVisibility(visible ? VISIBLE : GONE);
	}

	public static boolean isVisible(BaseMenuBar bar)
	{
		return bar.visible;
	}
}
