/*
 * Creates a MediaPlayer for the url of the ActionItem extra and prepares it asynchronously, so
 * MediaPreparedListener is called once it is ready. The seek bar, play/pause button and close
 * button are wired to listener classes that receive the activity and reach the player, the
 * single-thread scheduler and the Handler through the static accessors. Each view getter looks its
 * view up again on every call. onDestroy stops the scheduler before it releases the player.
 */
package cn.zhui.client3275282;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.ActionItem;
import unnamed.ActivityFinishListener;
import unnamed.MediaPreparedListener;
import unnamed.MediaSeekListener;
import unnamed.PlayPauseClickListener;

/** Plays the action's media: the loading view until it is ready, then the time and bar every second. */
public class MediaPlayerActivity extends Activity
{
	private MediaPlayer mediaPlayer;
	/**
	 * One thread for timed work; once shutdownNow runs in onDestroy it takes no new tasks.
	 */
	private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.media_player);
		ActionItem action = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		getProgressBar(this).setOnSeekBarChangeListener(new MediaSeekListener(this));
		getPlayPauseButton(this).setOnClickListener(new PlayPauseClickListener(this));
		findViewById(R.id.media_close).setOnClickListener(new ActivityFinishListener(this));
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnPreparedListener(new MediaPreparedListener(this));
		try
		{
			mediaPlayer.setDataSource(action.url);
			// prepareAsync returns at once. Any exception in this block, including the one from a
			// missing extra at action.url, goes to ActionDispatcher with its message and leaves
			// the player unprepared.
			mediaPlayer.prepareAsync();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			unnamed.ActionDispatcher.showError(this, e.getMessage(), null);
		}
	}

	@Override
	protected void onDestroy()
	{
		// Stopping the scheduler first means no new scheduled run starts against the released
		// player; a run already in progress is only interrupted.
		scheduler.shutdownNow();
		mediaPlayer.release();
		super.onDestroy();
	}

	public static View getLoadingView(MediaPlayerActivity a)
	{
		return a.findViewById(R.id.media_loading);
	}

	public static TextView getTimeText(MediaPlayerActivity a)
	{
		return (TextView) a.findViewById(R.id.media_time);
	}

	public static TextView getTitleText(MediaPlayerActivity a)
	{
		return (TextView) a.findViewById(R.id.media_title);
	}

	public static ImageView getPlayPauseButton(MediaPlayerActivity a)
	{
		return (ImageView) a.findViewById(R.id.media_play_pause);
	}

	public static SeekBar getProgressBar(MediaPlayerActivity a)
	{
		return (SeekBar) a.findViewById(R.id.media_progress);
	}

	public static MediaPlayer getMediaPlayer(MediaPlayerActivity a)
	{
		return a.mediaPlayer;
	}

	public static ScheduledExecutorService getScheduler(MediaPlayerActivity a)
	{
		return a.scheduler;
	}

	public static Handler getHandler(MediaPlayerActivity a)
	{
		return a.handler;
	}

	/** Milliseconds as "m:ss". */
	public static String formatTime(int millis)
	{
		// Integer division drops the leftover milliseconds: 125400 ms is 125 s, shown as "2:05".
		// Minutes are not capped at 60, so 3725000 ms gives "62:05".
		int seconds = millis / 1000;
		return seconds / 60 + ":" + String.format("%02d", seconds % 60);
	}
}
