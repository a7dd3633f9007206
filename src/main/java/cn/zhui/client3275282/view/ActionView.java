/*
 * Builds a scrolling form page from an ActionGroup and sends the filled form back to the server.
 * bind stores the activity and action and registers for activity results. With a group in hand it
 * builds the page at once; otherwise it shows the loading dialog and runs loadRunnable on a new
 * thread. In both cases onLoadSuccess posts ActionViewBuilder to the handler, so the page is built
 * on the view's thread. addSourceView records each field's view in formFields, checkedValues,
 * imageHolder or the attachment views, and finishSourceViews then links the lists. submitAction
 * reads those same records into a Bundle and a file map, posts them on a worker thread, and passes
 * the answer to showAnswer on the handler. The static accessors let the helper classes read and
 * change this private state.
 */
package cn.zhui.client3275282.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import unnamed.ActionDataSource;
import unnamed.ActionDialogClickListener;
import unnamed.ActionDispatcher;
import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.ActionItemClickListener;
import unnamed.ActionResultCallback;
import unnamed.ActionRunner;
import unnamed.ActionSource;
import unnamed.ActionViewBuilder;
import unnamed.ActivityResultHandler;
import unnamed.BaseActivityTouchListener;
import unnamed.CameraCaptureClickListener;
import unnamed.CatalogCheckListener;
import unnamed.CatalogOption;
import unnamed.CatalogSpinnerListener;
import unnamed.CharCountTextWatcher;
import unnamed.CheckBoxLayout;
import unnamed.ClearAttachmentClickListener;
import unnamed.ClearImageClickListener;
import unnamed.CommentInputLayout;
import unnamed.FileListClickListener;
import unnamed.FormDataCollector;
import unnamed.FormField;
import unnamed.HttpClient;
import unnamed.ImageHolder;
import unnamed.ImageViewClickListener;
import unnamed.ItemIconClickListener;
import unnamed.ItemLayout;
import unnamed.LabelPair;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.NumberEditorActionListener;
import unnamed.PasswordEditorActionListener;
import unnamed.TextEditorActionListener;
import unnamed.UrlHelper;

/**
 * The form page: the fields, buttons and items of an ActionGroup. Its buttons send the form to
 * the server; the answer shows as a message, as the next page, or goes back to the page that
 * asked for it.
 */
public class ActionView extends LinearLayout
{
	/**
	 * Created on the thread that constructs the view; worker threads post through it so that views
	 * are only touched on that thread.
	 */
	public Handler handler = new Handler();
	private BaseActivity activity;
	private ActionItem actionItem;
	private ActionGroup actionGroup;
	private ActionDataSource dataSource;
	private LinearLayout container;
	private LoadingDialog progressDialog;
	/**
	 * Built with this view during construction; bind starts it on a new thread only when no group
	 * is passed in.
	 */
	private Runnable loadRunnable = new ActionRunner(this);
	private boolean loaded;
	/**
	 * Only the static accessors below read or write this and the three fields after it.
	 */
	private boolean pendingResult;
	private int requestCode;
	private int resultCode;
	private Intent resultData;
	/**
	 * Holds one FormField for each text, number, password, list or comment field, in the order
	 * added; finishSourceViews relies on that order to link the lists.
	 */
	private ArrayList formFields = new ArrayList();
	/**
	 * Holds one LabelPair for each checkbox field, keyed by the field's name and starting with an
	 * empty value; submitAction copies each into the form as name and subtitle.
	 */
	private ArrayList checkedValues = new ArrayList();
	/**
	 * Stays null until a photo comes back; when set, submitAction sends it under the key "Image".
	 */
	private Uri imageUri;
	private ImageHolder imageHolder = new ImageHolder();
	/**
	 * Stays null until a file is chosen; when set, submitAction sends it under the key
	 * "Attachment".
	 */
	private Uri attachmentUri;
	private View attachmentPicker;
	private View attachmentPanel;
	private TextView attachmentName;
	private ScrollView scroll;

	public ActionView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		scroll = new ScrollView(context);
		container = new LinearLayout(context);
		container.setOrientation(VERTICAL);
		// The padding is given in pixels, not dp.
		container.setPadding(16, 16, 16, 16);
		scroll.addView(container);
		addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Shows the group, or loads it for the action when there is none. */
	public void bind(BaseActivity activity, ActionItem action, ActionGroup group, int mode)
	{
		this.activity = activity;
		this.actionItem = action;
		// Request parameters come from the activity's "PlusParams" extra, which may be absent.
		this.dataSource = new ActionDataSource(activity.getIntent().getStringExtra("PlusParams"));
		this.progressDialog = LoadingDialog.create(activity);
		// The listener is registered before any load, so photo and file results always reach
		// handleActivityResult.
		activity.addActivityResultListener(new ActivityResultHandler(this));
		scroll.setOnTouchListener(new BaseActivityTouchListener(activity));
		// A supplied group skips the network: the page is built straight from it.
		if(group != null)
		{
			actionGroup = group;
			onLoadSuccess(this);
		}
		else
		{
			progressDialog.show();
			new Thread(loadRunnable).start();
		}
	}

	/** A refused load: the server's message with its actions, Retry when it allows, and Close. */
	public void handleResult(LoadResult result)
	{
		// The list holds one label per server action, then possibly one more, then a final label
		// that is always added. For example, two actions with canLoadMore true gives three
		// entries; the click listener receives the same array so it can map an index back to its
		// entry.
		ArrayList<CharSequence> labels = new ArrayList<CharSequence>();
		for(Object item : result.items)
			labels.add(((ActionItem) item).title);
		if(!result.canLoadMore)
			labels.add(activity.getString(2131165223));
		labels.add(activity.getString(2131165225));
		CharSequence[] array = labels.toArray(new CharSequence[0]);
		new AlertDialog.Builder(activity).setTitle(result.message).setItems(array, new ActionDialogClickListener(this, result, array)).show();
	}

	/** A photo taken (1) or a file chosen (3) fills its slot. */
	public void handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		if(requestCode == 1)
		{
			// The photo is read from the fixed camera.jpg path in the app's external files folder,
			// not from data. decodeFile yields null when the file cannot be decoded.
			File photo = new File(Environment.getExternalStorageDirectory(), "Android/data/" + activity.getPackageName() + "/files/camera.jpg");
			imageUri = Uri.fromFile(photo);
			// imageHolder.image and clearButton are only assigned by a type-7 field in
			// addSourceView.
			imageHolder.image.setImageBitmap(BitmapFactory.decodeFile(photo.getAbsolutePath()));
			imageHolder.clearButton.setVisibility(VISIBLE);
		}
		else if(requestCode == 3 && data != null)
		{
			// The attachment name, picker and panel views exist only after a type-8 field was
			// added.
			attachmentUri = data.getData();
			attachmentName.setText(attachmentUri.getLastPathSegment());
			// The picker is swapped for the panel that shows the chosen name and its clear button.
			attachmentPicker.setVisibility(GONE);
			attachmentPanel.setVisibility(VISIBLE);
		}
	}

	public static BaseActivity getActivity(ActionView v)
	{
		return v.activity;
	}

	public static LoadingDialog getProgressDialog(ActionView v)
	{
		return v.progressDialog;
	}

	public static Runnable getLoadRunnable(ActionView v)
	{
		return v.loadRunnable;
	}

	public static ActionItem getActionItem(ActionView v)
	{
		return v.actionItem;
	}

	public static ActionGroup getActionGroup(ActionView v)
	{
		return v.actionGroup;
	}

	public static void setActionGroup(ActionView v, ActionGroup group)
	{
		v.actionGroup = group;
	}

	public static ActionDataSource getDataSource(ActionView v)
	{
		return v.dataSource;
	}

	/** Builds the page on the view's thread, from any thread. */
	public static void onLoadSuccess(final ActionView v)
	{
		// Both runnables run in posting order on the handler's thread, so the refresh callback is
		// added only after the builder has run.
		v.handler.post(new ActionViewBuilder(v));
		v.handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				// actionGroup is read when this runs, not when it is posted, so a group set
				// through setActionGroup in the meantime is the one used.
				v.activity.addRefreshCallback(new ActionResultCallback(v, v.actionGroup));
			}
		});
	}

	public static boolean isLoaded(ActionView v)
	{
		return v.loaded;
	}

	/**
	 * The Boolean is unboxed here, so passing null throws a NullPointerException.
	 */
	public static void setLoaded(ActionView v, Boolean loaded)
	{
		v.loaded = loaded;
	}

	public static boolean hasPendingResult(ActionView v)
	{
		return v.pendingResult;
	}

	public static void setPendingResult(ActionView v, Boolean pending)
	{
		v.pendingResult = pending;
	}

	public static int getRequestCode(ActionView v)
	{
		return v.requestCode;
	}

	public static void setRequestCode(ActionView v, int requestCode)
	{
		v.requestCode = requestCode;
	}

	public static int getResultCode(ActionView v)
	{
		return v.resultCode;
	}

	public static void setResultCode(ActionView v, int resultCode)
	{
		v.resultCode = resultCode;
	}

	public static Intent getResultData(ActionView v)
	{
		return v.resultData;
	}

	public static void setResultData(ActionView v, Intent data)
	{
		v.resultData = data;
	}

	public static LinearLayout getContainer(ActionView v)
	{
		return v.container;
	}

	public static List getCheckedValues(ActionView v)
	{
		return v.checkedValues;
	}

	public static ArrayList getFormFields(ActionView v)
	{
		return v.formFields;
	}

	public static void setImageUri(ActionView v, Uri uri)
	{
		v.imageUri = uri;
	}

	public static ImageHolder getImageHolder(ActionView v)
	{
		return v.imageHolder;
	}

	public static void setAttachmentUri(ActionView v, Uri uri)
	{
		v.attachmentUri = uri;
	}

	public static View getAttachmentPicker(ActionView v)
	{
		return v.attachmentPicker;
	}

	public static View getAttachmentPanel(ActionView v)
	{
		return v.attachmentPanel;
	}

	/** Adds the view of one field, by its type, under its title. */
	public static void addSourceView(ActionView v, LinearLayout container, ActionSource source, int index)
	{
		Context context = v.activity;
		// An empty title adds no label. The title must not be null, because equals is called on
		// it.
		if(!source.title.equals(""))
		{
			TextView title = new TextView(context);
			title.setText(source.title);
			title.setTextColor(0xFF333333);
			container.addView(title);
		}
		// Types: 1 is text, 2 is number, 3 is password, 4 is a list, 5 is checkboxes, 6 is a
		// comment box, 7 is a camera photo, 8 is a file, and 9 is a server image. Any other type
		// shows its value as plain text.
		switch(source.type)
		{
		case 1:
		case 2:
		case 3:
			EditText input = new EditText(context);
			input.setText(source.value);
			if(source.type == 1)
			{
				input.setOnEditorActionListener(new TextEditorActionListener(v));
			}
			else if(source.type == 2)
			{
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				input.setOnEditorActionListener(new NumberEditorActionListener(v));
			}
			else
			{
				input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				input.setOnEditorActionListener(new PasswordEditorActionListener(v));
			}
			container.addView(input);
			// A null options list marks a field that has no choices.
			v.formFields.add(new FormField(source, input, null));
			break;
		case 4:
			Spinner spinner = new Spinner(context);
			// The options are copied in their original order, so spinner position i matches
			// options.get(i) in the FormField.
			ArrayList options = new ArrayList(source.options);
			ArrayList<String> labels = new ArrayList<String>();
			for(Object option : options)
				labels.add(((CatalogOption) option).label);
			// The same layout resource is used for the closed spinner and for its drop-down rows.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, 2130903215, labels);
			adapter.setDropDownViewResource(2130903215);
			spinner.setAdapter(adapter);
			container.addView(spinner);
			v.formFields.add(new FormField(source, spinner, options));
			break;
		case 5:
			// A single pair is added for the whole field, before its boxes. Each box's listener is
			// given the field's source, not this pair.
			v.checkedValues.add(new LabelPair(v, source.name, ""));
			for(Object option : source.options)
			{
				CheckBoxLayout box = new CheckBoxLayout(v, context);
				box.checkBox.setText(((CatalogOption) option).label);
				// The tag carries the CatalogOption object, so the listener can recover which
				// option a box stands for.
				box.checkBox.setTag(option);
				box.checkBox.setOnCheckedChangeListener(new CatalogCheckListener(v, source));
				container.addView(box);
			}
			break;
		case 6:
			CommentInputLayout comment = new CommentInputLayout(v, context);
			comment.input.addTextChangedListener(new CharCountTextWatcher(v, comment));
			// The watcher is attached before setText, so the initial value is counted as well.
			comment.input.setText(source.value);
			container.addView(comment);
			v.formFields.add(new FormField(source, comment.input, null));
			break;
		case 7:
			Button camera = new Button(context);
			camera.setText(R.string.take_photo);
			camera.setOnClickListener(new CameraCaptureClickListener(v));
			container.addView(camera);
			// A view has only one imageHolder, so a second type-7 field takes over these
			// references from the first.
			v.imageHolder.image = new ImageView(context);
			v.imageHolder.image.setAdjustViewBounds(true);
			v.imageHolder.image.setMaxHeight(300);
			container.addView(v.imageHolder.image);
			Button clearImage = new Button(context);
			clearImage.setText(2131165225);
			// The clear button stays hidden until handleActivityResult receives a photo.
			clearImage.setVisibility(GONE);
			clearImage.setOnClickListener(new ClearImageClickListener(v));
			v.imageHolder.clearButton = clearImage;
			container.addView(clearImage);
			break;
		case 8:
			Button picker = new Button(context);
			picker.setText(R.string.choose_file);
			picker.setOnClickListener(new FileListClickListener(v));
			// There is one picker and one panel per view; a second type-8 field replaces them.
			v.attachmentPicker = picker;
			container.addView(picker);
			LinearLayout panel = new LinearLayout(context);
			panel.setVisibility(GONE);
			v.attachmentName = new TextView(context);
			panel.addView(v.attachmentName);
			Button clearFile = new Button(context);
			clearFile.setText(2131165225);
			clearFile.setOnClickListener(new ClearAttachmentClickListener(v));
			panel.addView(clearFile);
			v.attachmentPanel = panel;
			container.addView(panel);
			break;
		case 9:
			ImageView image = new ImageView(context);
			// The zero and null arguments leave the loader's other options unset.
			v.activity.imageLoader.loadImage(context, source.imageUrl, image, null, 0, 0, null, 0);
			image.setOnClickListener(new ImageViewClickListener(v, source));
			container.addView(image);
			break;
		default:
			TextView text = new TextView(context);
			text.setText(source.value);
			container.addView(text);
		}
	}

	/** Joins each list that has a catalog to the list before it, which fills it. */
	public static void finishSourceViews(ActionView v)
	{
		// previous holds the last list seen. Fields that are not lists are skipped, so they do not
		// break the chain. For example, with [list A, text, list B with catalogId "x"], A's
		// selection listener is given B to fill.
		FormField previous = null;
		for(Object item : v.formFields)
		{
			FormField field = (FormField) item;
			if(!(field.view instanceof Spinner))
				continue;
			// The first list is never filled from another. A list with an empty catalogId is not
			// filled either, but it still becomes previous for the next list.
			if(previous != null && !field.source.catalogId.equals(""))
				((Spinner) previous.view).setOnItemSelectedListener(new CatalogSpinnerListener(v, field, previous));
			previous = field;
		}
	}

	/** The index layout: each field as an item with its image and a button for the group's action. */
	public static void buildLayout(ActionView v, LinearLayout container, ActionGroup group)
	{
		for(Object item : group.sources)
		{
			ActionSource source = (ActionSource) item;
			ItemLayout layout = new ItemLayout(v, v.activity);
			v.activity.imageLoader.loadImage(v.activity, source.imageUrl, layout.icon, null, 0, 0, null, 0);
			layout.icon.setOnClickListener(new ItemIconClickListener(v, source));
			layout.button.setText(source.title);
			// When the group has no items, the button only shows the source's title.
			if(group.items.size() > 0)
				layout.button.setOnClickListener(new ActionItemClickListener(v, group));
			container.addView(layout);
		}
	}

	/** Opens an action from this page for its result. */
	public static void dispatchAction(ActionView v, BaseActivity activity, ActionItem action, String extra)
	{
		// v is not used; the dispatcher receives the activity, action, extra and the value 1.
		ActionDispatcher.dispatch(activity, action, extra, null, 1, null, null);
	}

	/** Sends the form with the button's action, on a worker thread. */
	public static void submitAction(final ActionView v, final Context context, final ActionItem action, ArrayList sources)
	{
		// The form is read from the views on the calling thread, before the worker starts.
		final Bundle form = new Bundle();
		new FormDataCollector(v).fill(form);
		for(Object item : v.checkedValues)
			form.putString(((LabelPair) item).title, ((LabelPair) item).subtitle);
		final Map<String, Uri> files = new HashMap<String, Uri>();
		if(v.imageUri != null)
			files.put("Image", v.imageUri);
		if(v.attachmentUri != null)
			files.put("Attachment", v.attachmentUri);
		// For example, zid 5, actionId 7 and sourceId 9 give
		// "…/action/Submit.<extension>?ZID=5&ActionID=7&SourceID=9". The common parameters are
		// appended next, then actionParam exactly as it is.
		final String url = UrlHelper.getServerUrl(context, action.server) + "/action/Submit." + UrlHelper.extension + "?ZID=" + action.zid + "&ActionID=" + action.actionId + "&SourceID=" + action.sourceId + UrlHelper.getCommonParams(context) + action.actionParam;
		v.progressDialog.show();
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				ActionGroup answer = null;
				Exception error = null;
				try
				{
					// Any exception, from the post or from parsing the ActionGroup, ends up in
					// error.
					answer = new ActionGroup(HttpClient.post(context, url, form, files));
				}
				catch(Exception e)
				{
					error = e;
				}
				// The results are copied into final locals so the posted runnable can read them.
				final ActionGroup sent = answer;
				final Exception failed = error;
				v.handler.post(new Runnable()
				{
					@Override
					public void run()
					{
						// The dialog is dismissed before either outcome is shown.
						v.progressDialog.dismiss();
						if(failed != null)
							ActionDispatcher.showError(v.activity, failed.getMessage(), null);
						else
							showAnswer(v, action, sent);
					}
				});
			}
		}).start();
	}

	private static void showAnswer(ActionView v, ActionItem action, ActionGroup answer)
	{
		// There are three outcomes: a refused answer shows its error; an answer with sources opens
		// a new page with it; an answer without sources only shows a toast.
		if(!answer.status.success)
		{
			ActionDispatcher.showError(v.activity, answer.status.message, answer.status);
		}
		else if(answer.sources.size() > 0)
		{
			Intent next = new Intent(v.activity, BaseActivity.class);
			next.putExtra("ApiFormShowList", answer);
			next.putExtra("ActionItem", action);
			v.activity.startActivity(next);
		}
		else
		{
			// An empty server message falls back to the submit_ok text.
			Toast.makeText(v.activity, answer.status.message.equals("") ? v.activity.getString(R.string.submit_ok) : answer.status.message, Toast.LENGTH_SHORT).show();
			// Only a page that was started for a result reports RESULT_OK and closes.
			if(v.activity.getCallingActivity() != null)
			{
				v.activity.setResult(BaseActivity.RESULT_OK);
				v.activity.finish();
			}
		}
	}
}
