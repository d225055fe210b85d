package com.normefen.shadowlove;

public class Grid extends GameObject {
	public int columns;
	public int rows;
	
	static int getCellCount() {
		return 10 * 4;
	}
}
