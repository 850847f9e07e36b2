/*
 * Shows a photo read from temp.jpg on external storage as the background of the photoView layout,
 * and lays a weather card over it that is filled from the six strings of the launching intent's
 * "waktu" extra. Buttons reveal the steps in turn: pick an effect from a horizontal list, pick a
 * card style and position from a dialog, then save the composed view as a JPEG and offer it to a
 * share chooser. bmp is the shared base image: rotation replaces it, and every effect task and the
 * Original entry start from it. setList must run before setPosition, because the card reads the
 * stored strings and icon code.
 */
package app.ixrolin.weatherId.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ixrolin.weatherId.R;
import app.ixrolin.weatherId.imageProcessing.ImageProcessingBoost;
import app.ixrolin.weatherId.imageProcessing.ImageProcessingBrightness;
import app.ixrolin.weatherId.imageProcessing.ImageProcessingGrayScale;
import app.ixrolin.weatherId.imageProcessing.ImageProcessingTint;
import app.ixrolin.weatherId.item.Cons;
import app.ixrolin.weatherId.item.HorizontalPanel;

import com.meetme.android.horizontallistview.HorizontalListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoEditActivity extends Activity {

	/**
	 * Holds the effect thumbnails. It is hidden at start, shown by the effect button, and hidden
	 * again once an entry is tapped.
	 */
	private HorizontalListView mHlvCustomList;
	private View layoutItem;
	private LinearLayout layoutPosition;
	/**
	 * The photo as loaded and as rotated so far. Effect tasks are handed this bitmap, and Original
	 * puts it back on screen.
	 */
	private Bitmap bmp;
	public Bitmap bmpEffect;
	/**
	 * Running angle in degrees. After any number of presses it is only ever 0, 90, 180 or 270.
	 */
	private int rotate = 0;
	private String nameOfImage = "";
	private TextView ttanggal, tkondisi, ttemp, tlokasi;
	private ImageView imgCondition;
	private String tanggal, kondisi, temp, lokasi, negara, icon;
	/**
	 * Overwritten once in onCreate with ten digits in month, day, hour, minute, second order.
	 * SaveAndShare builds its file name from it, so every share from one screen reuses the same
	 * name.
	 */
	private String currentDateandTime = "name";
	Button bCapture, bEffect, bRotate, bStyle, bShare;
	private TextView desc;
	public RelativeLayout mImageView;
	boolean show_style = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the platform throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Runs before setContentView, so the font overrides are already in place when the layout
		// is inflated.
		changeFont();
		setContentView(R.layout.activity_photo_edit);
		initialComponent();
		Intent intentImage = getIntent();
		Bundle b = intentImage.getExtras();
		File root = Environment.getExternalStorageDirectory();
		// decodeFile returns null when the file is absent or cannot be decoded.
		bmp = BitmapFactory.decodeFile(root + "/temp.jpg");
		Drawable drawable = new BitmapDrawable(bmp);
		mImageView.setBackgroundDrawable(drawable);
		// The intent must carry a "waktu" String array with at least six elements, because setList
		// reads indices 0 to 5.
		setList((String[]) b.get("waktu"));
		SimpleDateFormat sdf = new SimpleDateFormat("MMddHHmmss");
		currentDateandTime = sdf.format(new Date());
		// Puts a default card in position1 with style one before the user has chosen anything.
		setPosition(1, 1);
		// One fade, from full to 10 percent opacity over 200 ms, is shared by every button in this
		// screen.
		final AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.1F);
		buttonClick.setDuration(200);
		bEffect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				v.startAnimation(buttonClick);
				// A new adapter is built on every press, so the list always shows all eight
				// entries.
				CustomArrayAdapter adapterEffect = new CustomArrayAdapter(
						PhotoEditActivity.this, mHorizontalPanel);
				mHlvCustomList.setAdapter(adapterEffect);
				mHlvCustomList.setVisibility(View.VISIBLE);
			}
		});
		bStyle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				v.startAnimation(buttonClick);
				final Dialog dialog = new Dialog(PhotoEditActivity.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.menu_style);
				Button style1Top = (Button) dialog.findViewById(R.id.button1);
				Button style1Bottom = (Button) dialog.findViewById(R.id.button4);
				Button style2Top = (Button) dialog.findViewById(R.id.button2);
				Button style2Bottom = (Button) dialog.findViewById(R.id.button5);
				Button style3Top = (Button) dialog.findViewById(R.id.button3);
				Button style3Bottom = (Button) dialog.findViewById(R.id.button6);

				// Button-to-argument mapping: style1 uses layout one, style2 uses layout three
				// (style = 3), and style3 uses layout two (style = 2). Top buttons pass 1 and
				// bottom buttons pass 2 as position.
				style1Top.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						setPosition(1, 1);
						dialog.dismiss();
					}
				});
				
				style1Bottom.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						setPosition(2, 1);
						dialog.dismiss();
					}
				});

				style2Top.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						setPosition(1, 3);
						dialog.dismiss();
					}
				});
				
				style2Bottom.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						setPosition(2, 3);
						dialog.dismiss();
					}
				});
				
				style3Top.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						setPosition(1, 2);
						dialog.dismiss();
					}
				});
				
				style3Bottom.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						setPosition(2, 2);
						dialog.dismiss();
					}
				});
				
				// The dialog's attributes are copied before show and applied after it, which
				// stretches the dialog to full width.
				WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
				lp.copyFrom(dialog.getWindow().getAttributes());
				lp.width = WindowManager.LayoutParams.MATCH_PARENT;
				lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
				// Opening the dialog unlocks the share step, even when it is dismissed without
				// picking a style.
				desc.setText("Share to your friends");
				bShare.setVisibility(View.VISIBLE);
				checkStyle.setVisibility(View.VISIBLE);
				
				
				dialog.show();
				dialog.getWindow().setAttributes(lp);
			}
		});
		bShare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				v.startAnimation(buttonClick);
				SaveAndShare();
				// These run after SaveAndShare returns, whether or not the save succeeded.
				checkShare.setVisibility(View.VISIBLE);
				desc.setText("Done!");
			}
		});
		bCapture.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				v.startAnimation(buttonClick);
				// Closing this screen drops any edit that was not saved.
				finish();
			}
		});
		bRotate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				v.startAnimation(buttonClick);
				// The display size sets the target size. The bitmap is scaled to height by width,
				// so after the quarter turn it matches the display: on a 720 by 1280 display it is
				// scaled to 1280 by 720 and turned back to 720 by 1280.
				Display d = getWindowManager().getDefaultDisplay();
				int x = d.getWidth();
				int y = d.getHeight();
				Bitmap scaledBitmap = Bitmap
						.createScaledBitmap(bmp, y, x, true);
				// bmp already holds every earlier turn, so each press turns it by one quarter more.
				// rotate counts the total angle, 90 to 360, and resets to 0 after 360.
				rotate = rotate + 90;
				Matrix matrix = new Matrix();
				matrix.postRotate(90);

				if (rotate == 360) {
					rotate = 0;
				}
				Bitmap rotatedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
						scaledBitmap.getWidth(), scaledBitmap.getHeight(),
						matrix, true);
				// PNG is lossless at any quality. The round trip keeps every pixel and produces a
				// new bitmap that replaces bmp.
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				rotatedBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
				byte[] byteArray = stream.toByteArray();
				bmp = BitmapFactory.decodeByteArray(byteArray,
						0, byteArray.length);
				Drawable drawable = new BitmapDrawable(bmp);
				mImageView.setBackgroundDrawable(drawable);
				Toast.makeText(PhotoEditActivity.this, "Rotate left",
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Check marks that appear as each step is completed. checkCapture is never hidden.
	 */
	LinearLayout checkCapture, checkEffect, checkStyle, checkShare;
	private void initialComponent() {
		mHlvCustomList = (HorizontalListView) findViewById(R.id.hlvCustomList);
		mHlvCustomList.setVisibility(View.GONE);
		// These ids belong to the activity layout. The dialog's button1 to button6 are looked up
		// on the dialog itself, so the ids do not collide.
		bCapture = (Button) findViewById(R.id.Button01);
		bEffect = (Button) findViewById(R.id.button1);
		bRotate = (Button) findViewById(R.id.button3);
		bStyle = (Button) findViewById(R.id.button4);
		mImageView = (RelativeLayout) findViewById(R.id.photoView);
		bShare = (Button) findViewById(R.id.button2);
		
		checkCapture = (LinearLayout) findViewById(R.id.checkCapture);
		checkEffect = (LinearLayout) findViewById(R.id.checkEffect);
		checkStyle = (LinearLayout) findViewById(R.id.checkStyle);
		checkShare = (LinearLayout) findViewById(R.id.checkShare);

		// At start only the effect step is usable. Style and share stay hidden until the earlier
		// step is done.
		checkEffect.setVisibility(View.GONE);
		checkStyle.setVisibility(View.GONE);
		checkShare.setVisibility(View.GONE);
		bStyle.setVisibility(View.GONE);
		bShare.setVisibility(View.GONE);
		
		desc = (TextView) findViewById(R.id.textViewDesc);
		desc.setText("Choose your image effect");
		
		// SaveAndShare copies getDrawingCache() of this view, so caching must stay enabled here.
		// The manual measure and layout give the view a size before it is first drawn.
		mImageView.setDrawingCacheEnabled(true);
		mImageView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		mImageView.layout(0, 0, mImageView.getMeasuredWidth(), mImageView.getMeasuredHeight());
		mImageView.buildDrawingCache(true);
		
	}

	/**
	 * Expects order date, temperature, condition, country, location, icon code. An array shorter
	 * than six throws ArrayIndexOutOfBoundsException.
	 */
	public void setList(String[] waktu) {
		tanggal = waktu[0];
		temp = waktu[1];
		kondisi = waktu[2];
		negara = waktu[3];
		lokasi = waktu[4];
		icon = waktu[5];
	}

	/**
	 * Saves the photo view, with its overlay as currently drawn, as a JPEG at quality 100 under
	 * Cons.FOLDER_NAME. Any failure inside the try is only logged, and no share chooser is
	 * started; otherwise the chooser below gets the file's Uri.
	 */
	protected void SaveAndShare() {
		// The name is fixed for the life of this screen. A second share finds the file already
		// there: createNewFile then returns false and FileOutputStream truncates the file, so the
		// old image is overwritten.
		nameOfImage = currentDateandTime + ".jpg";
		// Stored as the gallery description, for example the time digits, then the country, then
		// the condition, joined by underscores.
		String descOfImage = currentDateandTime +"_"+negara+"_"+kondisi;
		// Cons.FOLDER_NAME must already exist. If it does not, createNewFile throws IOException,
		// which the catch below logs.
		File f = new File(Environment.getExternalStorageDirectory()
				+ File.separator + Cons.FOLDER_NAME + File.separator
				+ nameOfImage);
		// Copies the drawing cache, so later redraws of the view cannot change the bitmap being
		// saved.
		Bitmap b = Bitmap.createBitmap(mImageView.getDrawingCache());
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		try {
			f.createNewFile();
			FileOutputStream fo = new FileOutputStream(f);
			fo.write(bytes.toByteArray());
			Toast.makeText(PhotoEditActivity.this, "File saved on sdcard",
					Toast.LENGTH_LONG).show();
			fo.close();
			// insertImage adds a copy of the file to the system image store. scanFile separately
			// asks the scanner to index the file that was written.
			MediaStore.Images.Media.insertImage(getContentResolver(),
					f.getAbsolutePath(), f.getName(), descOfImage);
			scanFile(f.getAbsolutePath());
		} catch (Exception e) {
			Log.e("Weats", "Eror save file" + e.toString());
			return;
		}
		Intent picMessageIntent = new Intent(Intent.ACTION_SEND);
		picMessageIntent.setType("image/jpeg");
		picMessageIntent.putExtra(Intent.EXTRA_STREAM,
				Uri.fromFile(f));
		startActivity(Intent.createChooser(picMessageIntent,
				"Share your picture using:"));
	}

	private void scanFile(String path) {

		// The scan runs asynchronously. Its completion is only logged, and nothing waits for it.
		MediaScannerConnection.scanFile(PhotoEditActivity.this,
				new String[] { path }, null,
				new MediaScannerConnection.OnScanCompletedListener() {
					public void onScanCompleted(String path, Uri uri) {
						Log.i("TAG", "Finished scanning " + path);
					}
				});
	}

	/**
	 * position picks the container: 1 for position1, 2 for position2. Any other value does nothing.
	 * style picks the layout: 2 or 3 select style two or three, and any other value keeps style
	 * one. The previously used container is emptied first, so only one overlay is ever shown.
	 */
	public void setPosition(int position, int style) {

		switch (position) {
		case 1:
			// Empties whichever container held the card before, which may be the other position.
			// For example, setPosition(1, 1) followed by setPosition(2, 3) clears position1 and
			// puts style three in position2.
			if (layoutPosition != null) {
				layoutPosition.removeAllViews();
			}
			layoutPosition = (LinearLayout) findViewById(R.id.position1);
			// Style one is inflated first as the fallback and replaced when style is 2 or 3.
			// Every style layout must contain textView1 to textView4 and imageView1.
			layoutItem = getLayoutInflater().inflate(
					R.layout.layout_style_one, layoutPosition, false);
			switch (style) {
			case 2:
				layoutItem = getLayoutInflater().inflate(
						R.layout.layout_style_two, layoutPosition, false);
				break;
			case 3:
				layoutItem = getLayoutInflater().inflate(
						R.layout.layout_style_three, layoutPosition, false);
				break;
			}
			// The fields are rebound to the new card's views each time. The texts come from the
			// strings stored by setList.
			ttanggal = (TextView) layoutItem.findViewById(R.id.textView1);
			setFontTv(ttanggal);
			tkondisi = (TextView) layoutItem.findViewById(R.id.textView2);
			setFontTv(tkondisi);
			ttemp = (TextView) layoutItem.findViewById(R.id.textView3);
			setFontTv(ttemp);
			tlokasi = (TextView) layoutItem.findViewById(R.id.textView4);
			setFontTv(tlokasi);
			imgCondition = (ImageView) layoutItem
					.findViewById(R.id.imageView1);
			// Needs icon to be set. A null icon makes setDrawable throw NullPointerException.
			setDrawable(imgCondition);

			ttanggal.setText(tanggal);
			tkondisi.setText(kondisi);
			ttemp.setText(temp);
			tlokasi.setText(lokasi);
			layoutPosition.addView(layoutItem);
			break;

		// Same steps as case 1, except that the target container is position2.
		case 2:
			if (layoutPosition != null) {
				layoutPosition.removeAllViews();
			}
			layoutPosition = (LinearLayout) findViewById(R.id.position2);
			layoutItem = getLayoutInflater().inflate(
					R.layout.layout_style_one, layoutPosition, false);
			switch (style) {
			case 2:
				layoutItem = getLayoutInflater().inflate(
						R.layout.layout_style_two, layoutPosition, false);
				break;
			case 3:
				layoutItem = getLayoutInflater().inflate(
						R.layout.layout_style_three, layoutPosition, false);
				break;
			}
			ttanggal = (TextView) layoutItem.findViewById(R.id.textView1);
			setFontTv(ttanggal);
			tkondisi = (TextView) layoutItem.findViewById(R.id.textView2);
			setFontTv(tkondisi);
			ttemp = (TextView) layoutItem.findViewById(R.id.textView3);
			setFontTv(ttemp);
			tlokasi = (TextView) layoutItem.findViewById(R.id.textView4);
			setFontTv(tlokasi);
			imgCondition = (ImageView) layoutItem
					.findViewById(R.id.imageView1);
			setDrawable(imgCondition);

			ttanggal.setText(tanggal);
			tkondisi.setText(kondisi);
			ttemp.setText(temp);
			tlokasi.setText(lokasi);
			layoutPosition.addView(layoutItem);
			break;
		}
	}

	public void setDrawable(ImageView im) {
		// Each pair of codes that differ only in their last letter maps to one drawable. "09n"
		// gives icon_shower, for example. The "10" pair, the "02" pair and any unlisted code all
		// give icon_few_cloud.
		if (icon.equals("01d") || icon.equals("01n")) {
			im.setBackgroundResource(R.drawable.icon_clear);
		} else if (icon.equals("02d") || icon.equals("02n")) {
			im.setBackgroundResource(R.drawable.icon_few_cloud);
		} else if (icon.equals("03d") || icon.equals("03n")) {
			im.setBackgroundResource(R.drawable.icon_scattered_cloud);
		} else if (icon.equals("04d") || icon.equals("04n")) {
			im.setBackgroundResource(R.drawable.icon_broken_cloud);
		} else if (icon.equals("09d") || icon.equals("09n")) {
			im.setBackgroundResource(R.drawable.icon_shower);
		} else if (icon.equals("10d") || icon.equals("10n")) {
			im.setBackgroundResource(R.drawable.icon_few_cloud);
		} else if (icon.equals("11d") || icon.equals("11n")) {
			im.setBackgroundResource(R.drawable.icon_thunderstorm);
		} else if (icon.equals("13d") || icon.equals("13n")) {
			im.setBackgroundResource(R.drawable.icon_snow);
		} else if (icon.equals("50d") || icon.equals("50n")) {
			im.setBackgroundResource(R.drawable.icon_mist);
		} else {
			im.setBackgroundResource(R.drawable.icon_few_cloud);
		}
	}

	private void changeFont() {
		// Any failure is swallowed, and the screen keeps the system fonts.
		try {
			FontsOverride
					.setDefaultFont(this, "DEFAULT", "font/dosis-reguler.otf");
			FontsOverride
					.setDefaultFont(this, "MONOSPACE", "font/dosis-reguler.otf");
			FontsOverride
					.setDefaultFont(this, "SANS_SERIF", "font/dosis-reguler.otf");
			FontsOverride.setDefaultFont(this, "DEFAULT_BOLD",
					"font/dosis-reguler.otf");
			FontsOverride.setDefaultFont(this, "MONOSPACE_BOLD",
					"font/dosis-reguler.otf");
			FontsOverride.setDefaultFont(this, "SANS_SERIF_BOLD",
					"font/dosis-reguler.otf");
		} catch (Exception ex) {

		}
	}

	public void setFontTv(TextView tv) {
		// Loads the typeface from assets on every call, which is four times for each card built.
		Typeface tf = Typeface.createFromAsset(getApplicationContext()
				.getAssets(), "font/dosis-reguler.otf");
		tv.setTypeface(tf);
	}

	/**
	 * The desc strings double as keys: the click handler picks an effect by comparing them, so
	 * renaming a label disconnects its effect.
	 */
	private HorizontalPanel[] mHorizontalPanel = {
			new HorizontalPanel(R.drawable.test_ori, "Original"),
			new HorizontalPanel(R.drawable.test_gray, "Grayscale"),
			new HorizontalPanel(R.drawable.test_red, "RedBoost"),
			new HorizontalPanel(R.drawable.test_green, "GreenBoost"),
			new HorizontalPanel(R.drawable.test_blue, "BlueBoost"),
			new HorizontalPanel(R.drawable.test_tint, "Tint"),
			new HorizontalPanel(R.drawable.test_bright, "Bright"),
			new HorizontalPanel(R.drawable.test_dark, "Dark") };

	public class CustomArrayAdapter extends ArrayAdapter<HorizontalPanel> {
		private LayoutInflater mInflater;

		public CustomArrayAdapter(Context context, HorizontalPanel[] values) {
			super(context, R.layout.item_horizontal_panel, values);

			mInflater = (LayoutInflater) getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Inflates a new row on every call and ignores convertView. The list is short, eight
		 * entries.
		 */
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view = mInflater.inflate(R.layout.item_horizontal_panel,
					parent, false);
			ImageView img = (ImageView) view.findViewById(R.id.imageView1);
			TextView txt = (TextView) view.findViewById(R.id.textView1);
			img.setBackgroundResource(getItem(position).getPicture());
			txt.setText(getItem(position).getDesc());
			final AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.1F);
			buttonClick.setDuration(200);
			img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					v.startAnimation(buttonClick);
					// RedBoost, GreenBoost and BlueBoost pass 1, 2 and 3, each with 0.25. Bright
					// and Dark use the same task with +30 and -30.
					if (getItem(position).getDesc().equals("RedBoost")) {
						new ImageProcessingBoost(PhotoEditActivity.this, bmp,
								1, 0.25).execute();
					} else if (getItem(position).getDesc().equals("GreenBoost")) {
						new ImageProcessingBoost(PhotoEditActivity.this, bmp,
								2, 0.25).execute();
					} else if (getItem(position).getDesc().equals("BlueBoost")) {
						new ImageProcessingBoost(PhotoEditActivity.this, bmp,
								3, 0.25).execute();
					} else if (getItem(position).getDesc().equals("Grayscale")) {
						new ImageProcessingGrayScale(PhotoEditActivity.this,
								bmp).execute();
					} else if (getItem(position).getDesc().equals("Original")) {
						// Only shows bmp again. No task is started.
						Drawable drawable = new BitmapDrawable(bmp);
						mImageView.setBackgroundDrawable(drawable);
					} else if (getItem(position).getDesc().equals("Tint")) {
						new ImageProcessingTint(PhotoEditActivity.this, bmp, 30)
								.execute();
					} else if (getItem(position).getDesc().equals("Bright")) {
						new ImageProcessingBrightness(PhotoEditActivity.this,
								bmp, 30).execute();
					} else if (getItem(position).getDesc().equals("Dark")) {
						new ImageProcessingBrightness(PhotoEditActivity.this,
								bmp, -30).execute();
					}
					// Runs for every entry, Original included, so any tap completes the effect
					// step and reveals the style button.
					mHlvCustomList.setVisibility(View.GONE);
					bStyle.setVisibility(View.VISIBLE);
					checkEffect.setVisibility(View.VISIBLE);
					desc.setText("Choose your style");
					
				}
			});
			return view;
		}
	}

}
