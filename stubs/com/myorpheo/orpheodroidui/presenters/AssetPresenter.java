// Stand-in for the base framework (com.myorpheo).
package com.myorpheo.orpheodroidui.presenters;

import android.content.Context;
import android.graphics.*;
import android.widget.ImageView;

import com.myorpheo.orpheodroidcontroller.persistence.IDataPersistence;

import java.io.*;

/** Loads a tour's image files as bitmaps. */
public final class AssetPresenter {
	private AssetPresenter() {
	}

	public interface BitmapHandler {
		void onBitmapLoaded(Bitmap bitmap);
	}

	public static void loadBitmap(IDataPersistence dataPersistence, Context context, String uri, BitmapHandler handler) {
		handler.onBitmapLoaded(decode(dataPersistence, uri));
	}

	public static void loadBitmapInto(Context context, IDataPersistence dataPersistence, String uri, ImageView imageView) {
		loadBitmapInto(dataPersistence, uri, imageView);
	}

	public static void loadBitmapInto(IDataPersistence dataPersistence, String uri, ImageView imageView) {
		imageView.setImageBitmap(decode(dataPersistence, uri));
	}

	private static Bitmap decode(IDataPersistence dataPersistence, String uri) {
		try (InputStream in = dataPersistence.open(uri)) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return null;
		}
	}
}
