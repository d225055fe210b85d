/*
 * A rectangle that caches its center and top-left corner, set on construction and refreshed by
 * setX.
 */
package com.normefen.shadowlove;

public class Button extends Bounds {
	public int centerX;
	public int centerY;
	// x and y under the names some screens read
	public int left;
	public int top;
	
	public Button(int x, int y, int width, int height) {
		super(x, y, width, height);
		// Integer division rounds down: x=10, width=5 gives centerX 12.
		centerX = x + width / 2;
		centerY = y + height / 2;
		left = x;
		top = y;
	}
	
	public Button(Bounds bounds) {
		this(bounds.x, bounds.y, bounds.width, bounds.height);
	}
	
	public void setX(int x) {
		this.x = x;
		centerX = x + width / 2;
		left = x;
	}
}
