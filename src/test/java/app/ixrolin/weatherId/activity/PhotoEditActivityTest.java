/*
 * Robolectric tests of PhotoEditActivity, each started as HomeActivity does: a photo saved as
 * temp.jpg on external storage and six weather strings under the waktu extra. They cover the
 * overlay texts and icon, the icon chosen for each weather code, moving the overlay with the style
 * dialog, rotation, saving and sharing, closing, the font, and applying effects from the effect
 * list. Effects finish on a background task, so effectListShowsEachEffect polls the main looper
 * until bmpEffect is set.
 */
package app.ixrolin.weatherId.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ixrolin.weatherId.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditActivityTest {
	/** Starts the editor as HomeActivity does, on a photo whose left half is red and right half blue. */
	private static PhotoEditActivity startEditor() throws Exception {
		// 40 by 20, red in columns 0 to 19 and blue in 20 to 39, so after a turn the place of the
		// red half shows which way it went.
		Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.BLUE);
		for (int x = 0; x < 20; x++) {
			for (int y = 0; y < 20; y++) {
				photo.setPixel(x, y, Color.RED);
			}
		}
		FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "temp.jpg"));
		// JPEG is lossy even at quality 100, so colours are later checked against isRed's
		// thresholds rather than for equality.
		photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
		out.close();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditActivity.class)
				.putExtra("waktu", new String[] {"Tue, 15 Dec 9:05", "23 \u00b0C", "LIGHT RAIN", "ID", "Bandung, ID", "10d"});
		return Robolectric.buildActivity(PhotoEditActivity.class, intent).setup().get();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static int icon(View image) {
		return shadowOf(image.getBackground()).getCreatedFromResId();
	}

	private static Bitmap photo(PhotoEditActivity editor) {
		// The photo lives as photoView's background, so after any edit this is still a
		// BitmapDrawable.
		return ((BitmapDrawable) editor.findViewById(R.id.photoView).getBackground()).getBitmap();
	}

	private static boolean isRed(int color) {
		// Loose bounds, since compression shifts pure red a little and blurs the seam between the
		// halves.
		return Color.red(color) > 200 && Color.blue(color) < 60;
	}

	@Test
	public void overlayShowsTheWeather() throws Exception {
		PhotoEditActivity editor = startEditor();
		ViewGroup top = (ViewGroup) editor.findViewById(R.id.position1);
		// The overlay starts in position1 as its single child.
		assertEquals(1, top.getChildCount());
		assertEquals("Tue, 15 Dec 9:05", text(top, R.id.textView1));
		assertEquals("LIGHT RAIN", text(top, R.id.textView2));
		assertEquals("23 \u00b0C", text(top, R.id.textView3));
		assertEquals("Bandung, ID", text(top, R.id.textView4));
		// Icon code 10d gives the few-cloud icon, the same as an unknown code.
		assertEquals(R.drawable.icon_few_cloud, icon(top.findViewById(R.id.imageView1)));
	}

	@Test
	public void setDrawablePicksTheIconOfEachCodeFamily() throws Exception {
		PhotoEditActivity editor = startEditor();
		ImageView image = new ImageView(editor);
		// Day and night suffixes are mixed across the codes, and 10 and the unknown 99 both give
		// few cloud.
		Object[][] rules = {
				{"01n", R.drawable.icon_clear}, {"02d", R.drawable.icon_few_cloud},
				{"03n", R.drawable.icon_scattered_cloud}, {"04d", R.drawable.icon_broken_cloud},
				{"09n", R.drawable.icon_shower}, {"10n", R.drawable.icon_few_cloud},
				{"11d", R.drawable.icon_thunderstorm}, {"13n", R.drawable.icon_snow},
				{"50d", R.drawable.icon_mist}, {"99x", R.drawable.icon_few_cloud}};
		for (Object[] rule : rules) {
			// Only the sixth entry, the icon code, varies, since setDrawable picks the icon from
			// it.
			editor.setList(new String[] {"", "", "", "", "", (String) rule[0]});
			editor.setDrawable(image);
			// The code is the failure message, so a failing case names itself.
			assertEquals((String) rule[0], rule[1], icon(image));
		}
	}

	@Test
	public void styleButtonMovesTheOverlay() throws Exception {
		PhotoEditActivity editor = startEditor();
		// button4 opens the style dialog and also shows the share button and the style check mark.
		editor.findViewById(R.id.button4).performClick();
		assertEquals(View.VISIBLE, editor.findViewById(R.id.button2).getVisibility());
		assertEquals(View.VISIBLE, editor.findViewById(R.id.checkStyle).getVisibility());
		Dialog dialog = ShadowDialog.getLatestDialog();
		// button6 is style three's button: it closes the dialog and moves the overlay from
		// position1 to position2.
		dialog.findViewById(R.id.button6).performClick();
		assertTrue(!dialog.isShowing());
		assertEquals(0, ((ViewGroup) editor.findViewById(R.id.position1)).getChildCount());
		ViewGroup bottom = (ViewGroup) editor.findViewById(R.id.position2);
		assertEquals(1, bottom.getChildCount());
		// Style three's button puts layout_style_two there, whose first view is the temperature.
		assertEquals(R.id.textView3, ((ViewGroup) bottom.getChildAt(0)).getChildAt(0).getId());
	}

	/** Robolectric's legacy graphics do not draw a rotated bitmap; its native graphics do. */
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	@Test
	public void rotateTurnsThePhotoAQuarter() throws Exception {
		PhotoEditActivity editor = startEditor();
		// After one turn the red left half is on top; taller than wide shows a quarter turn rather
		// than a flip.
		editor.findViewById(R.id.button3).performClick();
		Bitmap turned = photo(editor);
		assertTrue(turned.getHeight() > turned.getWidth());
		// Sampled at a quarter and three quarters of the height, away from the blurred seam in the
		// middle.
		assertTrue(isRed(turned.getPixel(turned.getWidth() / 2, turned.getHeight() / 4)));
		assertTrue(!isRed(turned.getPixel(turned.getWidth() / 2, turned.getHeight() * 3 / 4)));
		assertEquals("Rotate left", ShadowToast.getTextOfLatestToast());

		// The second press turns the already turned photo one quarter more: red moves to the right.
		editor.findViewById(R.id.button3).performClick();
		turned = photo(editor);
		assertTrue(turned.getHeight() > turned.getWidth());
		assertTrue(isRed(turned.getPixel(turned.getWidth() * 3 / 4, turned.getHeight() / 4)));
		assertTrue(!isRed(turned.getPixel(turned.getWidth() / 4, turned.getHeight() * 3 / 4)));
	}

	/** MediaStore.Images.Media.insertImage decodes the file with ImageDecoder, which needs native graphics. */
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	@Test
	public void shareSavesThePhotoAndOpensTheChooser() throws Exception {
		new File(Environment.getExternalStorageDirectory(), "Weats").mkdir();
		PhotoEditActivity editor = startEditor();
		// button2 saves into Weats; the folder is made above because the save does not create it,
		// as shareWithoutTheFolderOpensNoChooser shows.
		editor.findViewById(R.id.button2).performClick();
		File[] saved = new File(Environment.getExternalStorageDirectory(), "Weats").listFiles();
		assertEquals(1, saved.length);
		// Ten digits and .jpg, the same shape as the names the gallery test writes.
		assertTrue(saved[0].getName().matches("\\d{10}\\.jpg"));
		Bitmap image = BitmapFactory.decodeFile(saved[0].getPath());
		// The saved image has photoView's width, so it is taken at the view's size rather than the
		// photo's.
		assertEquals(editor.findViewById(R.id.photoView).getWidth(), image.getWidth());
		// The saved file is handed to the media scanner.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getAbsolutePath()));

		Intent chooser = shadowOf(editor).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		// The share carries a file Uri to the saved photo.
		assertEquals(Uri.fromFile(saved[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("Done!", text(editor.findViewById(R.id.textViewDesc), R.id.textViewDesc));
	}

	@Test
	public void shareWithoutTheFolderOpensNoChooser() throws Exception {
		PhotoEditActivity editor = startEditor();
		editor.findViewById(R.id.button2).performClick();
		// Without Weats the save fails, is only logged under the Weats tag, and nothing is shared.
		assertTrue(ShadowLog.getLogsForTag("Weats").get(0).msg.startsWith("Eror save file"));
		assertNull(shadowOf(editor).getNextStartedActivity());
	}

	@Test
	public void captureButtonClosesTheEditor() throws Exception {
		PhotoEditActivity editor = startEditor();
		// Button01 finishes the editor.
		editor.findViewById(R.id.Button01).performClick();
		assertTrue(editor.isFinishing());
	}

	@Test
	public void overlayTextsUseTheDosisFont() throws Exception {
		PhotoEditActivity editor = startEditor();
		Typeface font = ((TextView) editor.findViewById(R.id.textView1)).getTypeface();
		// The family name is the asset path the font came from; the second check shows
		// Typeface.DEFAULT now holds the same font, as FontsOverride sets it.
		assertTrue(shadowOf(font).getFontDescription().getFamilyName().endsWith("font/dosis-reguler.otf"));
		assertEquals(shadowOf(font).getFontDescription(), shadowOf(Typeface.DEFAULT).getFontDescription());
	}

	@Test
	public void effectListShowsEachEffect() throws Exception {
		PhotoEditActivity editor = startEditor();
		// button1 shows the horizontal effect list, its eight entries in this order.
		editor.findViewById(R.id.button1).performClick();
		View list = editor.findViewById(R.id.hlvCustomList);
		assertEquals(View.VISIBLE, list.getVisibility());
		ViewGroup row = (ViewGroup) ((ViewGroup) list).getChildAt(0);
		String[] names = {"Original", "Grayscale", "RedBoost", "GreenBoost", "BlueBoost", "Tint", "Bright", "Dark"};
		assertEquals(names.length, row.getChildCount());
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], text(row.getChildAt(i), R.id.textView1));
		}
		// Kept to check that Original brings back this very bitmap, not a copy.
		Bitmap original = photo(editor);

		// Grayscale runs in the background; the loop polls for up to five seconds until
		// onPostExecute sets bmpEffect.
		row.getChildAt(1).findViewById(R.id.imageView1).performClick();
		for (int i = 0; i < 200 && editor.bmpEffect == null; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertSame(editor.bmpEffect, photo(editor));
		int pixel = editor.bmpEffect.getPixel(5, 5);
		// The source pixel at 5, 5 is red, so equal red and blue show the gray filter ran.
		assertEquals(Color.red(pixel), Color.blue(pixel));
		// Choosing an effect hides the list and moves on to the style step.
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(View.VISIBLE, editor.findViewById(R.id.button4).getVisibility());
		assertEquals(View.VISIBLE, editor.findViewById(R.id.checkEffect).getVisibility());
		assertEquals("Choose your style", text(editor.findViewById(R.id.textViewDesc), R.id.textViewDesc));

		editor.findViewById(R.id.button1).performClick();
		row = (ViewGroup) ((ViewGroup) list).getChildAt(0);
		// Original restores the earlier bitmap with no background task, so no wait is needed
		// before the check.
		row.getChildAt(0).findViewById(R.id.imageView1).performClick();
		assertSame(original, photo(editor));
	}
}
