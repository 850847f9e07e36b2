/*
 * Runs each ImageProcessing effect on a one-pixel bitmap under Robolectric, calling doInBackground
 * directly without a task thread, and checks the output pixel against hand-computed colors while
 * asserting that the source pixel stays unchanged.
 */
package app.ixrolin.weatherId.imageProcessing;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageProcessingTest {

	/** Runs an effect on one pixel and returns the new pixel; the source pixel must stay. */
	private static int apply(ImageProcessing effect, Bitmap source) {
		int before = source.getPixel(0, 0);
		int after = effect.doInBackground().getPixel(0, 0);
		assertEquals(before, source.getPixel(0, 0));
		return after;
	}

	private static Bitmap pixel(int color) {
		Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		bitmap.setPixel(0, 0, color);
		return bitmap;
	}

	@Test
	public void effectsFollowTheirRules() {
		Bitmap bmp = pixel(Color.argb(255, 100, 200, 240));
		// Channel 1 scales red by 1.25, so 100 becomes 125; channels 2 and 3 scale green and blue,
		// and blue's 240 × 1.25 = 300 clamps to 255.
		assertEquals(Color.argb(255, 125, 200, 240), apply(new ImageProcessingBoost(null, bmp, 1, 0.25), bmp));
		assertEquals(Color.argb(255, 100, 250, 240), apply(new ImageProcessingBoost(null, bmp, 2, 0.25), bmp));
		assertEquals(Color.argb(255, 100, 200, 255), apply(new ImageProcessingBoost(null, bmp, 3, 0.25), bmp));
		// The weighted luminance 0.299·100 + 0.587·200 + 0.114·240 = 174.66 must give 174 in every
		// channel.
		assertEquals(Color.argb(255, 174, 174, 174), apply(new ImageProcessingGrayScale(null, bmp), bmp));
		// Adding 30 clamps blue at 255; the dark pixel below clamps to 0 in every channel when 30
		// is subtracted.
		assertEquals(Color.argb(255, 130, 230, 255), apply(new ImageProcessingBrightness(null, bmp, 30), bmp));

		Bitmap dark = pixel(Color.argb(255, 10, 20, 30));
		assertEquals(Color.argb(255, 0, 0, 0), apply(new ImageProcessingBrightness(null, dark, -30), dark));

		Bitmap red = pixel(Color.RED);
		assertEquals(Color.GREEN, apply(new ImageProcessingTint(null, red, 120), red));

		Bitmap halfSeen = pixel(Color.argb(128, 100, 200, 240));
		// Gray scale must keep the 128 alpha.
		assertEquals(128, Color.alpha(apply(new ImageProcessingGrayScale(null, halfSeen), halfSeen)));
	}
}
