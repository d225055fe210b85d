package com.normefen.shadowlove;

public class GameObject {
	public int position;
	public int base;
	public int kind;
	public int variant;
	public int width;
	public int height;
	public int direction;
	public int slot;
	public int ticks;
	public float elapsed;
	
	public boolean finished;
	public boolean waiting;
}
