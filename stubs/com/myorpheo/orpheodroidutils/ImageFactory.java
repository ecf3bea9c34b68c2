// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidutils;

import android.content.Context;
import android.graphics.*;

public final class ImageFactory {
	private ImageFactory() {
	}

	public static float convertDpToPixel(Context context, int dp) {
		return dp * context.getResources().getDisplayMetrics().density;
	}

	/** A copy of the bitmap with its corners rounded by radius pixels. */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int radius) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		new Canvas(output).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
		return output;
	}
}
