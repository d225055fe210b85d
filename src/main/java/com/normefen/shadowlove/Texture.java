/*
 * Decodes a drawable resource into a bitmap, uploads it as an OpenGL ES texture, records the
 * texture id and sizes, and then recycles the bitmap. The static context and GL handle must be set
 * with setContext and setGL before any texture is built. The one-argument constructor draws at the
 * bitmap's own size, while the three-argument one takes a caller-given draw size and keeps the
 * bitmap size as the image size.
 */
package com.normefen.shadowlove;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

public class Texture {
	int textureId;
	int drawWidth;
	int drawHeight;
	int imageWidth;
	int imageHeight;
	// drawWidth and drawHeight under the names the scene's drawing code reads
	int width;
	int height;
	
	static Context context;
	static GL10 gl;
	public Texture(int resid) {
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
				resid);
		textureId = uploadTexture(bitmap);
		drawWidth = bitmap.getWidth();
		drawHeight = bitmap.getHeight();
		imageWidth = drawWidth;
		imageHeight = drawHeight;
		this.width = drawWidth;
		this.height = drawHeight;
		
		// texImage2D has already copied the pixels to GL, so the bitmap is no longer needed.
		bitmap.recycle();
	}
	
	public Texture(int resid, int width, int height) {
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
				resid);
		textureId = uploadTexture(bitmap);
		// Draw size comes from the caller, e.g. Indicator passes 64 by 128; image size stays
		// whatever the bitmap decodes to.
		drawWidth = width;
		drawHeight = height;
		imageWidth = bitmap.getWidth();
		imageHeight = bitmap.getHeight();
		this.width = drawWidth;
		this.height = drawHeight;
		
		bitmap.recycle();
	}
	
	private int uploadTexture(Bitmap bitmap) {
		int[] textureIds = new int[1];
		
		gl.glGenTextures(1, textureIds, 0);
		// Binds the new id on unit 0 so the upload and filter settings apply to it; it stays bound
		// afterwards.
		gl.glActiveTexture(GL10.GL_TEXTURE0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[0]);
		// Uploads only mip level 0; the linear min filter below does not need more levels.
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_LINEAR);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
		
		return textureIds[0];
	}
	
	public static void setContext(Context context) {
		Texture.context = context;
	}
	
	public static void setGL(GL10 gl) {
		Texture.gl = gl;
	}
}
