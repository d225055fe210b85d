/*
 * Game object with screen and world x positions; every sprite is 40 wide.
 */
package com.normefen.shadowlove;

public class Grid extends GameObject {
	public int screenX;
	public int worldX;
	
	static int getSpriteWidth() {
		return 10 * 4;
	}
}
