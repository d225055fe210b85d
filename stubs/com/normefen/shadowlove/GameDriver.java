package com.normefen.shadowlove;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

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
	
	/**
	 * GLSurfaceView calls the renderer on its own GL thread; here every call runs on the test
	 * thread, and only when frame() is called, after the main looper has advanced 33 ms.
	 */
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
		if (held != null) {
			second(MotionEvent.ACTION_POINTER_DOWN, held[0], held[1], x, y);
			frames(n);
			second(MotionEvent.ACTION_POINTER_UP, held[0], held[1], x, y);
		} else {
			touch(MotionEvent.ACTION_DOWN, x, y);
			frames(n);
			touch(MotionEvent.ACTION_UP, x, y);
		}
		frame();
	}
	
	// A first finger that stays down at held across the steps until up; tap and hold use a second finger meanwhile.
	int[] held;
	
	public void down(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		held = new int[] {x, y};
	}
	
	public void up() {
		touch(MotionEvent.ACTION_UP, held[0], held[1]);
		held = null;
		frame();
	}
	
	public void tap(int x, int y) {
		hold(x, y, 1);
	}
	
	// A second finger goes down or up at (x, y) while the first stays at (x0, y0).
	void second(int action, int x0, int y0, int x, int y) {
		MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
		MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
		props[1].id = 1;
		coords[0].x = x0 * WIDTH / 480f;
		coords[0].y = y0 * HEIGHT / 320f;
		coords[1].x = x * WIDTH / 480f;
		coords[1].y = y * HEIGHT / 320f;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, props, coords,
				0, 0, 1, 1, 0, 0, 0, 0);
		activity.view.dispatchTouchEvent(event);
		event.recycle();
	}
	
	// Two fingers: the first held at (x0, y0) for n frames, the second at (x, y) for its first m frames.
	public void hold2(int x0, int y0, int x, int y, int n, int m) {
		touch(MotionEvent.ACTION_DOWN, x0, y0);
		second(MotionEvent.ACTION_POINTER_DOWN, x0, y0, x, y);
		frames(Math.min(m, n));
		second(MotionEvent.ACTION_POINTER_UP, x0, y0, x, y);
		frames(Math.max(n - m, 0));
		touch(MotionEvent.ACTION_UP, x0, y0);
		frame();
	}
	
	public void answer(boolean yes) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog == null || !dialog.isShowing()) {
			throw new IllegalStateException("no question is asked");
		}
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
		case "hold2": hold2(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]),
				Integer.parseInt(w[5]), Integer.parseInt(w[6])); break;
		case "down": down(Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
		case "up": up(); break;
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
	
	// How often each sound effect was played (Robolectric's SoundPool keeps the record).
	public String sounds() {
		SoundPool pool = ReflectionHelpers.getField(scene.soundEffects, "soundPool");
		int[] ids = {R.raw.jump, R.raw.block, R.raw.damage, R.raw.cure, R.raw.star, R.raw.humi};
		String[] names = {"jump", "block", "damage", "cure", "star", "stomp"};
		String played = "";
		for (int i = 0; i < ids.length; i++) {
			int n = shadowOf(pool).getResourcePlaybacks(ids[i]).size();
			if (n > 0) {
				played += (played.isEmpty() ? "" : ",") + names[i] + ":" + n;
			}
		}
		return played.isEmpty() ? "none" : played;
	}
	
	public String status() {
		int slot = scene.saveSlot;
		return "frames=" + frames + " state=" + scene.gameState + " slot=" + slot
				+ " stage=" + stageName(scene.currentStage)
				+ " x=" + scene.playerPos.worldX + " y=" + scene.playerY
				+ " lives=" + scene.zankiSaved[slot] + " hearts=" + scene.heartSaved[slot]
				+ " score=" + scene.scorePoint[slot] + " coins=" + scene.stageCoins
				+ " enemies=" + enemies() + " shells=" + shells() + " wings=" + scene.wingCount + " star=" + scene.isStarOn + " bonus=" + scene.isBonusCoinTaken + " bonusflags=" + bonusFlags()
				+ " time=" + GameTimer.getTimeLeft() + " music=" + music() + " sounds=" + sounds() + " draws=" + fakeGL.draws;
	}
	
	// Enemies still standing, and shells sliding, in this stage.
	int enemies() {
		int n = 0;
		for (int i = 0; i < scene.enemyCount; i++) {
			n += scene.enemies[i].isActive() ? 1 : 0;
		}
		return n;
	}
	
	int shells() {
		int n = 0;
		for (int i = 0; i < scene.shellCount; i++) {
			n += scene.shells[i].isRunning() && scene.shells[i].direction != 0 ? 1 : 0;
		}
		return n;
	}
	
	// A stage number 0..29 as the game shows it, world-stage.
	static String stageName(int stage) {
		return (stage / 5 + 1) + "-" + (stage % 5 + 1);
	}
	
	// The stages (world-stage) whose bonus coin the slot has taken, as the game keeps them.
	String bonusFlags() {
		String flags = "";
		for (int i = 0; i < 30; i++) {
			if (scene.bonusFlags[scene.saveSlot][i]) {
				flags += (flags.isEmpty() ? "" : ",") + stageName(i);
			}
		}
		return flags.isEmpty() ? "none" : flags;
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
