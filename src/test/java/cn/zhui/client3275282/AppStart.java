/*
 * Starts the app against the server replacement and dumps the home screen. After the launcher's
 * start-up opens home and its data loads, the looper is run and time advanced so pending work
 * settles. The visible view tree is then printed as text and the decor view drawn to
 * target/screen.png; native graphics mode makes that drawing produce real pixels.
 */
package cn.zhui.client3275282;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The program's start under Robolectric, its host here: the server replacement on loopback, then
 * the launcher, its start-up, and the home screen, printed and saved as target/screen.png.
 * Run with the README's start command; it is no test.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase
{
	@Test
	public void start() throws Exception
	{
		System.out.println("server: " + server.getBaseUrl());
		setLocationOn(false);
		main home = launchHome(null);
		waitFor(() -> main.getHomeData(home) != null);
		// Fake time moves on for timed posts, real time passes for background threads, then fake
		// time moves again so what they posted is delivered.
		advance(5000);
		waitFor(() -> true);
		Thread.sleep(1000);
		advance(1000);
		print(home);
		View screen = home.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File file = new File("target/screen.png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("saved " + file.getAbsolutePath());
	}

	private static void print(Activity activity)
	{
		System.out.println("== " + activity.getClass().getSimpleName() + " ==");
		print(activity.getWindow().getDecorView(), "");
	}

	private static void print(View view, String indent)
	{
		// A hidden view is skipped with all its children.
		if(view.getVisibility() != View.VISIBLE)
			return;
		if(view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(indent + ((TextView) view).getText());
		// Adapter views are printed through their adapters, building each row fresh, and every row
		// is prefixed by its index, e.g. "[0] [2] " for row 2 inside row 0.
		if(view instanceof AdapterView)
		{
			Adapter adapter = ((AdapterView<?>) view).getAdapter();
			for(int i = 0; adapter != null && i < adapter.getCount(); i++)
				print(adapter.getView(i, null, (ViewGroup) view), indent + "[" + i + "] ");
		}
		else if(view instanceof ViewGroup)
		{
			for(int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent);
		}
	}
}
