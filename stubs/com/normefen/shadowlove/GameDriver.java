package com.normefen.shadowlove;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Stand-in for the host's GL thread and touch screen (not rebuilt): under Robolectric it starts MainActivity,
 * calls the renderer as the GL thread would (onSurfaceCreated, onSurfaceChanged on a 960x640 surface, then
 * onDrawFrame every 33 ms of Robolectric's clock) and sends the view touches at logical 480x320 points.
 */
public class GameDriver {
	public static final int WIDTH = 960;
	public static final int HEIGHT = 640;
	
	public final FakeGL fakeGL = new FakeGL();
	public ActivityController<MainActivity> controller;
	public MainActivity activity;
	public GameScene scene;
	public int frames;
	
	public GameDriver start() {
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		scene = activity.scene;
		scene.onSurfaceCreated(fakeGL.gl(), null);
		scene.onSurfaceChanged(fakeGL.gl(), WIDTH, HEIGHT);
		return this;
	}
	
	public void frame() {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(33));
		scene.onDrawFrame(fakeGL.gl());
		frames++;
	}
	
	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			frame();
		}
	}
	
	void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * WIDTH / 480f, y * HEIGHT / 320f, 0);
		activity.view.dispatchTouchEvent(event);
		event.recycle();
	}
	
	public void hold(int x, int y, int n) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(n);
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}
	
	public void tap(int x, int y) {
		hold(x, y, 1);
	}
	
	public void answer(boolean yes) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
	}
	
	public void pause() {
		controller.pause();
	}
	
	public void resume() {
		controller.resume();
	}
	
	// A new launch: the activity is destroyed and started anew; the preferences stay.
	public void restart() {
		controller.pause().stop().destroy();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		scene = activity.scene;
		scene.onSurfaceCreated(fakeGL.gl(), null);
		scene.onSurfaceChanged(fakeGL.gl(), WIDTH, HEIGHT);
	}
	
	public void step(String step) {
		String[] w = step.trim().split("\\s+");
		switch (w[0]) {
		case "wait": frames(Integer.parseInt(w[1])); break;
		case "tap": tap(Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
		case "hold": hold(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])); break;
		case "pause": pause(); break;
		case "resume": resume(); break;
		case "restart": restart(); break;
		case "answer": answer(w[1].equals("yes")); break;
		default: throw new IllegalArgumentException("unknown step: " + step);
		}
	}
	
	public String music() {
		String playing = "";
		MediaPlayer[] players = SoundManager.getInstance().players;
		for (int i = 0; i < players.length; i++) {
			if (players[i] != null && players[i].isPlaying()) {
				playing += (playing.isEmpty() ? "" : ",") + i;
			}
		}
		return playing.isEmpty() ? "none" : playing;
	}
	
	public String status() {
		int slot = scene.selectedStage;
		return "frames=" + frames + " state=" + scene.frameIndex + " slot=" + slot
				+ " stage=" + (scene.lastCoin / 5 + 1) + "-" + (scene.lastCoin % 5 + 1)
				+ " x=" + scene.bulletPool.rows + " y=" + scene.subStage
				+ " lives=" + scene.zankiSaved[slot] + " hearts=" + scene.heartSaved[slot]
				+ " score=" + scene.scorePoint[slot] + " coins=" + scene.routeEnd
				+ " time=" + GameTimer.getTimeLeft() + " music=" + music() + " draws=" + fakeGL.draws;
	}
	
	// Runs steps such as "wait 30; tap 240 160; hold 150 270 20; pause; resume; restart; answer yes".
	public void play(String steps) {
		System.out.println("start: " + status());
		for (String step : steps.split(";")) {
			if (step.trim().isEmpty()) {
				continue;
			}
			try {
				step(step);
				System.out.println(step.trim() + ": " + status());
			} catch (RuntimeException e) {
				System.out.println(step.trim() + ": " + e);
			}
		}
	}
}
