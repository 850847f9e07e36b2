/*
 * Replaces each pixel with a gray of the same weighted brightness, keeping alpha.
 */
package app.ixrolin.weatherId.imageProcessing;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.ixrolin.weatherId.activity.PhotoEditActivity;

/**
 * Sets red, green and blue to the pixel's luma, 0.299 R + 0.587 G + 0.114 B.
 */
public class ImageProcessingGrayScale extends ImageProcessing {

	public ImageProcessingGrayScale(PhotoEditActivity activity, Bitmap bmp) {
		super(activity, bmp);
	}

	@Override
	int filter(int color) {
		// The weights add to 1, so the sum stays within 0 to 255; pure red 255 gives 76.245, cast
		// down to 76.
		int gray = (int) (0.299 * Color.red(color) + 0.587 * Color.green(color)
				+ 0.114 * Color.blue(color));
		return Color.argb(Color.alpha(color), gray, gray, gray);
	}
}
