/*
 * Behaviour-free record of one object's position, size, kind, direction, surface, timers and
 * finished and knocked-out flags.
 */
package com.normefen.shadowlove;

public class GameObject {
	public int x;
	public int y;
	public float preciseX;
	public int kind;
	public int variant;
	public int width;
	public int height;
	public int direction;
	public int surfaceIndex;
	public int surfaceType;
	public int ticks;
	public float elapsed;
	
	public boolean finished;
	public boolean knockedOut;
}
