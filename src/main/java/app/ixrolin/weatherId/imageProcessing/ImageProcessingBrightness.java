/*
 * Shifts every colour channel by the same amount with alpha unchanged; a negative value darkens.
 */
package app.ixrolin.weatherId.imageProcessing;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.ixrolin.weatherId.activity.PhotoEditActivity;

/**
 * Adds value to red, green and blue, kept within 0 to 255.
 */
public class ImageProcessingBrightness extends ImageProcessing {
	private final int value;

	public ImageProcessingBrightness(PhotoEditActivity activity, Bitmap bmp, int value) {
		super(activity, bmp);
		this.value = value;
	}

	@Override
	int filter(int color) {
		// With value 50, 230 becomes 255 and 10 becomes 60; with -50, 10 becomes 0.
		return Color.argb(Color.alpha(color), clamp(Color.red(color) + value),
				clamp(Color.green(color) + value), clamp(Color.blue(color) + value));
	}
}
