/*
 * Converts each pixel to HSV, moves the hue, and converts back with the original alpha.
 */
package app.ixrolin.weatherId.imageProcessing;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.ixrolin.weatherId.activity.PhotoEditActivity;

/**
 * Turns each pixel's hue by degree degrees.
 */
public class ImageProcessingTint extends ImageProcessing {
	private final int degree;

	public ImageProcessingTint(PhotoEditActivity activity, Bitmap bmp, int degree) {
		super(activity, bmp);
		this.degree = degree;
	}

	@Override
	int filter(int color) {
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		// The remainder wraps the hue: 300 turned by 90 is 390, which becomes 30.
		hsv[0] = (hsv[0] + degree) % 360;
		return Color.HSVToColor(Color.alpha(color), hsv);
	}
}
