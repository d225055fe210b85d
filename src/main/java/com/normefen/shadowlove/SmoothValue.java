package com.normefen.shadowlove;

public class SmoothValue {
			
			public int current = 0;
			public float target = 0;
			
			
			public void reset() {
				setValue(0);
			}
			
			public void add(float delta) {
				target += delta;
				advanceToTarget();
			}
			
			public void setValue(int v) {
				current = v;
				target = current;
			}
			
			public void copyFrom(SmoothValue sv) {
				current = sv.current;
				target = sv.target;
			}
			
			public void stepUp(float delta) {
				increaseCapped(delta);
				advanceToTarget();
			}
			
			public boolean isSettled() {
			    return !(current + 1 <= target || current - 1 >= target);
			}
			
			public void advanceToTarget() {
				if (current < target) {
					while (current + 1 <= target) {
						current++;
					}
				}
				else if (current > target) {
					while (current - 1 >= target) {
						current--;
					}
				}
			}
			
			public void retreat(float delta) {
				target -= delta;
				
				advanceToTarget();
			}

			public int getTargetInt() {
				return isSettled() ? -1000 : (int)target;
			}
			
			public void increaseCapped(float delta) {
				float o = delta > 1 ? 1 : delta;
				target += o;
			}
			
			public void decreaseCapped(float delta) {
				float o = delta > 1 ? 1 : delta;
				target -= o;
			}
}
