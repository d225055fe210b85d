/*
 * Player extends GameObject. setTypeCode maps a type code to kind and variant, then updateSize
 * sets the hitbox. update counts whole ticks until the kind's frame limit marks it finished.
 * advanceFrame and advanceFrameLimit step the animation frame. For kind 4 with variant 100 (type
 * code 7), getWidth and getHeight follow that frame through their own tables.
 */
package com.normefen.shadowlove;

public class Player extends GameObject {
	int frame;
	float frameProgress;
	int typeCode;
	boolean crossesSegments;
	boolean nonStop;
	int hitPoints;
	boolean moving;
	int speed = 1;
	int stepCount;
	float stepTimer;
	final int idleFrame = 28;
	final int maxFrame = 50;
	
	int[] frameWidths = {
		54, 54, 62,  0, 0, 36, 28,
		56, 50, 54, 28, 48,  0, 80,
		54,  0,108,160, 62,  0, 28
	};
	
	int[] frameHeights = 
	{
		30, 37, 38,  0, 0, 32, 12,
		32, 60,  0, 50, 62,  0, 30,
		37,  0, 60, 60, 54,  0, 30
	};
	
	Player() {
	}

	public int getHeight() {
		int x = 0;
		int y;
		
		// Maps the frame to a table index: frames below 28 give 0, each 3 frames after add 1 up to
		// 7, and from frame 82 the index falls again. Examples: frame 34 gives 3 (46), frame 88
		// gives 4 (58), frame 120 would give -6 and clamps to 0 (34).
		if (kind == 4 && variant == 100) {
			if (frame >= 28) {
				x = 1 + (frame - 28) / 3;
			}
			if (x > 7) {
				x = 7;
			}
			if (frame >= 82) {
				x = 6 - ((frame - 82) / 3);
			}
			if (x < 0) {
				x = 0;
			}
			
			int[] heights = {34, 34, 38, 46, 58, 68, 76, 82};
			
			y = heights[x];
		}
		else {
			// Refreshes the size fields from kind and variant before reading height; getWidth
			// reads width without refreshing.
			updateSize();
			
			y = height;
		}
		return y;
	}
	
	public void update(float delta) {
		elapsed += delta;		
		// ticks ends one below the ceiling of elapsed, e.g. elapsed 3.0 gives ticks 2 and elapsed
		// 3.2 gives 3.
		while (elapsed > ticks + 1) {
			ticks++;
		}
		// Limit depends on kind: 15, 16, 2, 30 or 80, and 20 otherwise.
		if (ticks >= getFrameLimit()) {
			setFinished();
		}
	}
	
	public void setTypeCode(int state) {
		this.typeCode = state;
		// Resets the variant to 100 for every code; codes not listed below, e.g. 3, keep the
		// previous kind.
		variant = 100;
		knockedOut = false;
		finished = false;
		
		if (this.typeCode == 1 || this.typeCode == 16 || this.typeCode == 20) {
			kind = 1;
			
			if (this.typeCode == 16) {
				variant = 200;
			}
			else if (this.typeCode == 20) {
				variant = 50;
			}
		}
		else if (this.typeCode == 2) {
			kind = 2;
		}
		else if (this.typeCode == 5 || this.typeCode == 18) {
			kind = 3;
			
			if (this.typeCode == 18) {
				variant = 200;
			}
		}
		else if (this.typeCode == 6 || this.typeCode == 7) {
			kind = 4;
			
			if (this.typeCode == 6) {
				variant = 50;
			}
			else if (this.typeCode == 7) {
				variant = 100;
			}
		}
		else if (this.typeCode == 8) {
			kind = 5;
		}
		else if (this.typeCode == 10 || this.typeCode == 11) {
			kind = 6;
			
			if (this.typeCode == 11) {
				variant = 150;
			}
		}
		else if (this.typeCode == 13 || this.typeCode == 17) {
			kind = 7;
			
			if (this.typeCode == 17) {
				variant = 200;
			}
		}
		else if (this.typeCode == 14) {
			kind = 8;
		}
		
		updateSize();
	}
	
	public void advanceFrame(int sprite, float delta) {
		// When sprite equals surfaceIndex + 1 and the frame is outside 5 to 160, both counters
		// jump to 160. Otherwise progress accumulates, and frame advances by at most one per call.
		if (sprite == surfaceIndex + 1 && (frame > 160 || frame <= 4)) {
			frameProgress = 160;
			frame = 160;
		}
		else {
			frameProgress = frameProgress + delta;
			if (frameProgress >= frame + 1) {
				frame++;
			}
		}
		// Wraps both counters together, so frameProgress stays about one step ahead of frame.
		if (frame >= 200) {
			frame -= 200;
			frameProgress -= 200;
		}
	}
	
	public int getWidth() {
		int x = 0;
		int w;
		
		if (kind == 4 && variant == 100) {
			if (frame >= 28) {
				x = 1 + (frame - 28) / 3;
			}
			if (x > 7) {
				x = 7;
			}
			if (frame >= 82) {
				x = 6 - ((frame - 82) / 3);
			}
			if (x < 0) {
				x = 0;
			}
			
			int[] widths = {30, 30, 36, 36, 34, 32, 28, 24};
		
			w = widths[x];
		}
		
		else {
			w = width;
		}
		return w;
	}
	
	public void advanceFrameLimit(int sprite, float delta) {
		// Same as advanceFrame, but the jump target is 170.
		if (sprite == surfaceIndex + 1 && (frame > 170 || frame <= 4)) {
			frameProgress = 170;
			frame = 170;
		}
		else {
			frameProgress = frameProgress + delta;
			if (frameProgress >= frame + 1) {
				frame++;
			}
		}
		if (frame >= 200) {
			frame -= 200;
			frameProgress -= 200;
		}
	}
	
	/**
	 * Pairs of kind and variant not listed here leave width and height as they were.
	 */
	public void updateSize() {
		switch (kind) {
		
		case 1:
			if (variant == 100) {
				height = 54; width = 37;
			}
			else if (variant == 200) {
				height = 108; width = 60;
			}
			else if (variant == 50) {
				height = 28; width = 30;
			}
		break;
		
		case 2:
			height = 62; width = 38;
		break;
		
		case 3:
			if  (variant == 100) {
				height = 36; width = 32;
			}
			else if (variant == 200) {
				height = 62; width = 54;
			}
		break;
		
		case 4:
			if (variant == 100) {
				height = 56; width = 32;
			}
			else if (variant == 50) {
				height = 28; width = 12;
			}
		break;
		
		case 5:
			height = 50; width = 60;
		break;
		
		case 6:
			if (variant == 100) {
				height = 28; width = 50;
			}
			else if (variant == 150) {
				height = 48; width = 62;
			}
		break;
		
		case 7:
			if (variant == 100) {
				height = 80; width = 30;
			}
			else if (variant == 200) {
				height = 160; width = 60;
			}
		break;
		
		case 8:
			height = 54; width = 37;
		break;
		}
	}
	
	public void setFinished() {
		finished = true;
	}
	
	/**
	 * Kind 6 uses 30 for variant 100 and 80 for any other variant.
	 */
	public int getFrameLimit() {
		int limit = 20;
		switch (kind) {
			case 2:
				limit = 15;
			break;
			
			case 3:
				limit = 16;
			break;
			
			case 4:
				limit = 2;
			break;
			
			case 6:
				if (variant == 100) {
					limit = 30;
				}
				else limit = 80;
			break;
		}
		
		return limit;
	}
	
	public boolean isActive() {
		return (!knockedOut && !finished);
	}
	
	public boolean isKnockedOut() {
		// Finished wins over knocked out, so a finished player never reports a knockout.
		if (finished) {
			return false;
		}
		else
			return knockedOut;
	}
	
	public boolean isFinished() {
		return finished;
	}
}
