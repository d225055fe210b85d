/*
 * Hosts the game: a GameScene renders inside a GLSurfaceView and receives the view's touches, the
 * activity's pause and resume, and the answers to dialogs. showMessage, openMenu and finishStage
 * post their work with runOnUiThread, so the scene can call them from the GL thread, while touches
 * already arrive on the UI thread.
 */
package com.normefen.shadowlove;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

public class MainActivity extends Activity {
	GLSurfaceView view;
	GameScene scene;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		scene = new GameScene(this);
		scene.setActivity(this);
		
		view = new GLSurfaceView(this);
		// Asks the view to keep its EGL context while paused, so textures can survive a pause
		// where the device allows it.
		view.setPreserveEGLContextOnPause(true);
		view.setRenderer(scene);
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				touch(event);
				return true;
			}
		});
		setContentView(view);
	}
	
	// Hands the touch screen's fingers (at most two) to the scene.
	void touch(MotionEvent event) {
		int index = event.getActionIndex();
		
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			// A new finger is taken only if it is the event's first or second pointer and the
			// scene holds fewer than two.
			if (index < 2 && scene.activePointerCount < 2) {
				scene.pressPointer(event.getX(index), event.getY(index));
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Event pointer i moves scene slot i, up to whichever of the two counts is smaller.
			for (int i = 0; i < event.getPointerCount() && i < scene.activePointerCount; i++) {
				scene.movePointer(event.getX(i), event.getY(i), i);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// A finger the scene never took, such as a third one, is ignored when it lifts.
			if (index < scene.activePointerCount) {
				scene.releasePointer(index);
			}
			break;
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		view.onPause();
		scene.pauseMusic();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		view.onResume();
		scene.resumeMusic();
	}
	
	// The scene's question while it waits (finished): erase the save slot?
	public void showMessage(final String message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(MainActivity.this)
					.setMessage(message)
					.setCancelable(false)
					.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The scene gets the answer as a code: 1 for yes, 0 for no.
							scene.resetSaveSlot(1);
						}
					})
					.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							scene.resetSaveSlot(0);
						}
					})
					.show();
			}
		});
	}
	
	public void openMenu() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				openOptionsMenu();
			}
		});
	}
	
	// After the last stage: the scene's ending hook takes the player back to the save slots.
	public void finishStage() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				scene.resetSaveSlot(100);
			}
		});
	}
}
