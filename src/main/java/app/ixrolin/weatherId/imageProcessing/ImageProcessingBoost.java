/*
 * Keeps alpha and the other two channels and scales only the chosen one; any other type returns
 * the colour unchanged.
 */
package app.ixrolin.weatherId.imageProcessing;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.ixrolin.weatherId.activity.PhotoEditActivity;

/**
 * Multiplies one channel, type 1 red, 2 green or 3 blue, by 1 + percent, capped at 255.
 */
public class ImageProcessingBoost extends ImageProcessing {
	private final int type;
	private final double percent;

	public ImageProcessingBoost(PhotoEditActivity activity, Bitmap bmp, int type, double percent) {
		super(activity, bmp);
		this.type = type;
		this.percent = percent;
	}

	@Override
	int filter(int color) {
		int r = Color.red(color);
		int g = Color.green(color);
		int b = Color.blue(color);
		if (type == 1) {
			// With percent 0.5, red 100 becomes 150 and red 200 becomes 300, clamped to 255. The
			// cast drops the fraction before clamping.
			r = clamp((int) (r * (1 + percent)));
		} else if (type == 2) {
			g = clamp((int) (g * (1 + percent)));
		} else if (type == 3) {
			b = clamp((int) (b * (1 + percent)));
		}
		return Color.argb(Color.alpha(color), r, g, b);
	}
}
