/*
 * Background task shared by the filters: doInBackground copies the source's pixels into an int
 * array, runs each through the subclass's filter and builds a new ARGB_8888 bitmap of the same
 * size. onPostExecute, on the main thread, stores that bitmap in the activity's bmpEffect and sets
 * it as the image view's background. Subclasses supply only filter, which sees one pixel at a
 * time.
 */
package app.ixrolin.weatherId.imageProcessing;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

import app.ixrolin.weatherId.activity.PhotoEditActivity;

/**
 * Computes a new bitmap from the given one, pixel by pixel, and shows it as the editor's photo.
 * The given bitmap is left as it is.
 */
abstract class ImageProcessing extends AsyncTask<Void, Void, Bitmap> {
	private final PhotoEditActivity activity;
	private final Bitmap source;

	ImageProcessing(PhotoEditActivity activity, Bitmap source) {
		this.activity = activity;
		this.source = source;
	}

	/** The new ARGB colour of one pixel. */
	abstract int filter(int color);

	@Override
	protected Bitmap doInBackground(Void... params) {
		int width = source.getWidth();
		int height = source.getHeight();
		int[] pixels = new int[width * height];
		// Stride width packs rows back to back, so index i is row i / width, column i % width.
		source.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = filter(pixels[i]);
		}
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		result.setPixels(pixels, 0, width, 0, 0, width, height);
		return result;
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		activity.bmpEffect = result;
		activity.mImageView.setBackgroundDrawable(new BitmapDrawable(result));
	}

	/**
	 * clamp(300) is 255, clamp(-20) is 0.
	 */
	static int clamp(int value) {
		return Math.max(0, Math.min(255, value));
	}
}
