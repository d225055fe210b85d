package com.normefen.shadowlove;

public class Grid extends GameObject {
	public int screenX;
	public int worldX;
	
	static int getCellCount() {
		return 10 * 4;
	}
}
