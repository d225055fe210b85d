/*
 * Holds the screen width and height as static fields shared across the package.
 */
package com.normefen.shadowlove;

public class Screen {
	static int width;
	static int height;
}
