package com.normefen.shadowlove;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GPU (a device, not rebuilt): answers GL10 for the renderer under Robolectric.
 * glGenTextures hands out texture ids, glDrawArrays is counted; every other call returns 0/false/null.
 */
public class FakeGL {
	public int textures;
	public int draws;
	
	public GL10 gl() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "glGenTextures":
						int[] ids = (int[]) args[1];
						for (int i = 0; i < (Integer) args[0]; i++) {
							ids[(Integer) args[2] + i] = ++textures;
						}
						return null;
					case "glDrawArrays":
						draws++;
						return null;
					case "hashCode":
						return System.identityHashCode(proxy);
					case "equals":
						return proxy == args[0];
					case "toString":
						return "FakeGL";
					}
					Class<?> type = method.getReturnType();
					if (type == boolean.class) {
						return false;
					}
					if (type == int.class) {
						return 0;
					}
					if (type == float.class) {
						return 0f;
					}
					return null;
				});
	}
}
