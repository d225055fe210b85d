/*
 * Robolectric tests of how GameRenderer fits a surface size and handles touches and tint. Each
 * test calls onSurfaceChanged with a null GL and then checks one of several results: the static
 * Screen size, the derived offsets and button positions, the pointer arrays and touch flags, or
 * the colour that a proxy GL10 recorded from glColor4f.
 */
package com.normefen.shadowlove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameRendererTest {
	GameRenderer surface(int width, int height) {
		GameRenderer renderer = new GameRenderer(RuntimeEnvironment.getApplication());
		// The GL argument is null, and the tests read only values taken from the width and height.
		renderer.onSurfaceChanged(null, width, height);
		return renderer;
	}

	@Test
	public void longScreenWidensTheLogicalWidth() {
		GameRenderer renderer = surface(1200, 640);
		assertEquals(601, Screen.width);
		assertEquals(320, Screen.height);
		assertEquals(60, renderer.centerOffset);
		assertEquals(90 + 271, renderer.saveSlotButtons[0].x);
		assertEquals(410 + 120, renderer.pauseButton.x);
		assertEquals(70, renderer.slotIconButtons[0].x);
		assertEquals(0, renderer.leftButton.x);
		assertEquals(217, renderer.leftButton.y);
	}

	@Test
	public void shortScreenKeeps480AndCentresVertically() {
		GameRenderer renderer = surface(800, 600);
		assertEquals(480, Screen.width);
		assertEquals(0, renderer.centerOffset);
		// At 480 wide, an 800x600 screen is 360 logical pixels high, and half of the 40 beyond 320
		// gives 20.
		assertEquals(20.0f, renderer.offsetYf, 0.001f);
		assertEquals(210, renderer.jumpButton.y);
		assertEquals(212, renderer.leftButton.y);
	}

	@Test
	public void tooLongScreenIsCappedAt660() {
		GameRenderer renderer = surface(2000, 640);
		assertEquals(660, Screen.width);
		assertEquals(90, renderer.centerOffset);
		assertEquals(170.0f, renderer.offsetXf, 0.001f);
		assertEquals(45 + 70, renderer.slotIconButtons[0].x);
		assertEquals(15, renderer.leftButton.x);
		assertEquals(590, renderer.pauseButton.x);
	}

	@Test
	public void twoFingersMapToTheLogicalScreen() {
		// At 960x640 one logical pixel is two screen pixels, so (200,100) maps to (100,50) and
		// (600,400) to (300,200).
		GameRenderer renderer = surface(960, 640);
		renderer.pressPointer(200, 100);
		renderer.pressPointer(600, 400);
		assertEquals(2, renderer.activePointerCount);
		assertEquals(100, renderer.pointerX[0]);
		assertEquals(50, renderer.pointerY[0]);
		assertEquals(300, renderer.pointerX[1]);
		assertTrue(renderer.touchStartPending && renderer.touchActive);
		// The 20x20 box at (290,190) covers the second finger at (300,200).
		assertTrue(renderer.collidesAny(290, 190, 20, 20));

		renderer.movePointer(620, 420, 1);
		assertEquals(310, renderer.pointerX[1]);
		assertEquals(210, renderer.pointerY[1]);

		// Releasing slot 0 shifts the second finger down into slot 0, so pointerX[0] now reads
		// 310.
		renderer.releasePointer(0);
		assertEquals(1, renderer.activePointerCount);
		assertEquals(310, renderer.pointerX[0]);
		assertFalse(renderer.collidesAny(90, 40, 20, 20));
		// touchEndPending stays false while a finger is still down and turns true when the last
		// one lifts.
		assertFalse(renderer.touchEndPending);

		renderer.releasePointer(0);
		assertEquals(0, renderer.activePointerCount);
		assertFalse(renderer.touchActive);
		assertTrue(renderer.touchEndPending);
	}

	@Test
	public void spritesAreDrawnInTheTintSet() {
		GameRenderer renderer = surface(960, 640);
		float[] colour = new float[3];
		// The proxy returns null for every GL10 call and keeps the red, green and blue arguments
		// of each glColor4f.
		renderer.glContext = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
				(proxy, method, args) -> {
					if (method.getName().equals("glColor4f")) {
						for (int i = 0; i < 3; i++) {
							colour[i] = (Float) args[i];
						}
					}
					return null;
				});
		Texture.setGL(renderer.glContext);
		Texture.setContext(RuntimeEnvironment.getApplication());
		renderer.setTintColor(0xFF, 0xFF, 0x20); // the yellow glow of a shot
		renderer.drawSpriteHalf(new Texture(R.drawable.d14), 100, 100);
		// 0xFF maps to 1.0, and 0x20 maps to 32/255, about 0.125.
		assertEquals(1.0f, colour[1], 0.001f);
		assertEquals(0x20 / 255.0f, colour[2], 0.001f);
	}
}
