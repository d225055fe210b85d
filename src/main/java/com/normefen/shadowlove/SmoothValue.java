/*
 * Integer value that trails a float target. add and retreat move progress and then snap current
 * toward it in whole steps, while increaseCapped and decreaseCapped move only the target and leave
 * the snap to the caller.
 */
package com.normefen.shadowlove;

public class SmoothValue {
			
			public int current = 0;
			public float progress = 0;
			
			
			public void reset() {
				setValue(0);
			}
			
			public void add(float delta) {
				progress += delta;
				advanceToTarget();
			}
			
			public void setValue(int v) {
				current = v;
				progress = current;
			}
			
			public void copyFrom(SmoothValue sv) {
				current = sv.current;
				progress = sv.progress;
			}
			
			public void stepUp(float delta) {
				increaseCapped(delta);
				advanceToTarget();
			}
			
			public boolean isSettled() {
			    // Settled while progress is less than 1 away from current, e.g. current 3 with
			    // progress 3.9.
			    return !(current + 1 <= progress || current - 1 >= progress);
			}
			
			public void advanceToTarget() {
				// Stops at the last integer not past progress: 2 toward 4.7 ends at 4, and 5
				// toward 2.3 ends at 3.
				if (current < progress) {
					while (current + 1 <= progress) {
						current++;
					}
				}
				else if (current > progress) {
					while (current - 1 >= progress) {
						current--;
					}
				}
			}
			
			public void retreat(float delta) {
				progress -= delta;
				
				advanceToTarget();
			}

			public int getTargetInt() {
				// -1000 stands for no pending target; otherwise progress is truncated toward zero.
				return isSettled() ? -1000 : (int)progress;
			}
			
			public void increaseCapped(float delta) {
				// Caps each step at 1, so one snap moves current by at most one; negative deltas
				// pass through unclamped.
				float o = delta > 1 ? 1 : delta;
				progress += o;
			}
			
			public void decreaseCapped(float delta) {
				float o = delta > 1 ? 1 : delta;
				progress -= o;
			}
}
