package cn.zhui.client3275282.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import unnamed.ActionItem;
import unnamed.WeShopEvaluationActivityResultListener;
import unnamed.WeShopEvaluationCancelListener;
import unnamed.WeShopEvaluationPicClickListener;
import unnamed.WeShopEvaluationRefreshListener;
import unnamed.WeShopEvaluationSubmitListener;
import unnamed.WeShopEvaluationTextWatcher;
import unnamed.WeShopPicAdapter;

/**
 * The evaluation page of an order (its action's param, "TID=..."): the text with its counter, the
 * pictures picked in the album and uploaded, and Submit, which confirms the receipt with them or,
 * in native mode, posts them as the item's comment.
 */
public class WeShopEvaluationView extends RelativeLayout
{
	private BaseActivity activity;
	private ActionItem dataSource;
	private EditText editText;
	private TextView countView;
	private View placeholderView;
	private View bottomView;
	private GridView picGrid;
	/** The album picker's answer: the photos, then its closing placeholder. */
	private ArrayList selectedPics = new ArrayList();
	/** Where the album picker takes its photos from. */
	private final ArrayList coverPics = new ArrayList();
	private WeShopPicAdapter picAdapter;

	public WeShopEvaluationView(Context context)
	{
		super(context);
	}

	public void init(BaseActivity activity, ActionItem action)
	{
		this.activity = activity;
		LayoutInflater.from(activity).inflate(R.layout.weshop_evaluation, this);
		editText = (EditText) findViewById(R.id.evaluation_text);
		countView = (TextView) findViewById(R.id.evaluation_count);
		placeholderView = findViewById(R.id.evaluation_add_pic);
		bottomView = findViewById(R.id.evaluation_bottom);
		picGrid = (GridView) findViewById(R.id.evaluation_pic_grid);
		editText.addTextChangedListener(new WeShopEvaluationTextWatcher(this));
		editText.setText("");
		if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			coverPics.add(activity.getString(R.string.album_camera_roll));
		placeholderView.setOnClickListener(new WeShopEvaluationPicClickListener(this));
		setDataSource(this, action);
		activity.addActivityResultListener(new WeShopEvaluationActivityResultListener(this));
		activity.addRefreshCallback(new WeShopEvaluationRefreshListener(this));
	}

	public static BaseActivity getActivity(WeShopEvaluationView v)
	{
		return v.activity;
	}

	public static View getContainerView(WeShopEvaluationView v)
	{
		return v;
	}

	public static void showMessage(WeShopEvaluationView v, Context context, String message)
	{
		new AlertDialog.Builder(context).setMessage(message).setPositiveButton(R.string.tag_ok, new WeShopEvaluationCancelListener(v)).show();
	}

	public static EditText getEditText(WeShopEvaluationView v)
	{
		return v.editText;
	}

	public static TextView getCountView(WeShopEvaluationView v)
	{
		return v.countView;
	}

	public static InputMethodManager getInputManager(WeShopEvaluationView v)
	{
		return (InputMethodManager) v.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/** Text of at most 140 characters, and some text or an uploaded picture. */
	public static boolean isValid(WeShopEvaluationView v)
	{
		int length = v.editText.getText().length();
		return length <= 140 && (length > 0 || getSelectedPicGroups(v).size() > 0);
	}

	/** The order's query, "TID=..." with the item's "&itemid=...&OID=..." when the list adds them. */
	public static String getOrderId(WeShopEvaluationView v)
	{
		return v.dataSource.actionParam;
	}

	public static List getCoverPics(WeShopEvaluationView v)
	{
		return v.coverPics;
	}

	public static ArrayList getSelectedPics(WeShopEvaluationView v)
	{
		return v.selectedPics;
	}

	public static void setSelectedPics(WeShopEvaluationView v, ArrayList pics)
	{
		v.selectedPics = pics;
	}

	/** The uploaded pictures' groups, in the grid's order; none while the grid is hidden (no photo picked). */
	public static List getSelectedPicGroups(WeShopEvaluationView v)
	{
		ArrayList groups = new ArrayList();
		for(int i = 0; v.picGrid.getVisibility() == View.VISIBLE && i < v.picAdapter.getCount(); i++)
			if(v.picAdapter.getPic(i).status == 100)
				groups.add(v.picAdapter.getPic(i));
		return groups;
	}

	public static View getPlaceholderView(WeShopEvaluationView v)
	{
		return v.placeholderView;
	}

	public static View getBottomView(WeShopEvaluationView v)
	{
		return v.bottomView;
	}

	public static GridView getPicGrid(WeShopEvaluationView v)
	{
		return v.picGrid;
	}

	public static WeShopPicAdapter getPicAdapter(WeShopEvaluationView v)
	{
		return v.picAdapter;
	}

	public static void setPicAdapter(WeShopEvaluationView v, WeShopPicAdapter adapter)
	{
		v.picAdapter = adapter;
	}

	public static ActionItem getDataSource(WeShopEvaluationView v)
	{
		return v.dataSource;
	}

	/** The page's action: its order, and the mode that Submit sends in. */
	public static void setDataSource(WeShopEvaluationView v, ActionItem action)
	{
		v.dataSource = action;
		v.findViewById(R.id.evaluation_submit).setOnClickListener(new WeShopEvaluationSubmitListener(v, action));
	}
}
