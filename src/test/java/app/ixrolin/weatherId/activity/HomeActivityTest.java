/*
 * Robolectric tests that drive HomeActivity through its buttons: the connection check on start,
 * the location lookup that fills the place and shows the camera button, failed lookups, a captured
 * photo handed to PhotoEditActivity with the weather, and the help and gallery buttons. Before
 * each test the phone gets a GPS fix and ShadowPlaceGeocoder gets an address, so the lookup runs
 * without a device. The weather server is started once for the class. Lookups finish on a
 * background task, so lookUp polls the main looper until the progress dialog closes.
 */
package app.ixrolin.weatherId.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import app.ixrolin.weatherId.R;
import app.ixrolin.weatherId.detector.JSONParser;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import weather.WeatherServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeActivityTest.ShadowPlaceGeocoder.class)
public class HomeActivityTest {

	/** Stands in for the device's geocoding service. */
	@Implements(Geocoder.class)
	public static class ShadowPlaceGeocoder {
		/**
		 * Static, so a test can set it before the activity makes its Geocoder; null makes every
		 * lookup find nothing, which GPSTracker treats as no address.
		 */
		static Address address;

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			// The coordinates and maxResults are ignored: every query gets the one address, or an
			// empty list.
			return address == null ? Collections.<Address>emptyList() : Collections.singletonList(address);
		}
	}

	/** Stands in for the device's media provider: a scanned file keeps its own Uri. */
	public static class MediaProvider extends ContentProvider {
		public boolean onCreate() { return true; }
		/**
		 * Whatever method is asked, the reply maps the path given as arg to a file Uri under
		 * EXTRA_STREAM.
		 */
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Started once before any test and left running for the whole class.
	 */
	@BeforeClass
	public static void startWeatherServer() throws Exception {
		WeatherServer.start();
	}

	@Before
	public void placePhoneInBandung() {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(-6.91);
		location.setLongitude(107.61);
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		ShadowPlaceGeocoder.address = new Address(Locale.US);
		ShadowPlaceGeocoder.address.setLocality("Bandung");
		ShadowPlaceGeocoder.address.setCountryCode("ID");
	}

	private static HomeActivity start() {
		// setup runs create, start, resume and makes the activity visible, so the start-up
		// connection check has already run when this returns.
		return Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	private static String started(Activity activity) {
		// getNextStartedActivity takes the intent off the queue, so a second call gives the next
		// one or null.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/** Clicks the location button and waits for the weather lookup to finish. */
	private static void lookUp(HomeActivity home) throws InterruptedException {
		home.findViewById(R.id.bt_location).performClick();
		// The click is expected to show the progress dialog at once; the loop below ends when it
		// closes.
		Dialog progress = ShadowDialog.getLatestDialog();
		// At most 200 rounds of 25 ms, five seconds: the sleep lets the background work finish and
		// idle delivers its result on the main looper. If the dialog never closes the loop just
		// ends and the assertions that follow fail.
		for (int i = 0; i < 200 && progress.isShowing(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void withoutConnectionSaysSo() {
		// A null active network makes ConnectionDetector report no connection when the activity
		// starts.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		start();
		assertEquals("No internet connection!",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void locationShowsThePlaceAndTheCamera() throws Exception {
		HomeActivity home = start();
		lookUp(home);
		// Locality and country code from ShadowPlaceGeocoder, joined by a comma and a space.
		assertEquals("Bandung, ID", ((TextView) home.findViewById(R.id.tv_location)).getText().toString());
		assertEquals(View.VISIBLE, home.findViewById(R.id.btnIntendS).getVisibility());
	}

	@Test
	public void failedLookupsAreReported() throws Exception {
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// With both providers off canGetLocation is false, so the click shows the GPS settings
		// alert instead of looking anything up.
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		start().findViewById(R.id.bt_location).performClick();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
				.startsWith("GPS is not enabled"));

		// GPS is back on with its fix but the Geocoder finds nothing, so the lookup runs and
		// fails, and the camera button stays hidden.
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		ShadowPlaceGeocoder.address = null;
		HomeActivity home = start();
		lookUp(home);
		assertEquals("Cannot get location, please try again", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, home.findViewById(R.id.btnIntendS).getVisibility());

		// A latitude that is not a number makes the request fail, and JSONParser answers with an
		// empty object instead of throwing.
		assertEquals(0, new JSONParser().getJSONFromUrl(
				"http://api.openweathermap.org/data/2.5/weather?lat=north&lon=107.61&mode=json").length());
	}

	@Test
	public void photoOpensTheEditorWithTheWeather() throws Exception {
		HomeActivity home = start();
		lookUp(home);
		// Registered under the MediaStore authority, so calls to the media provider in this test
		// reach MediaProvider.
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		home.findViewById(R.id.btnIntendS).performClick();
		ShadowActivity.IntentForResult capture = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		// The capture intent names temp.jpg at the root of external storage; the test writes a 40
		// by 30 JPEG there because no camera runs under Robolectric.
		Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals(new File(Environment.getExternalStorageDirectory(), "temp.jpg").getPath(), output.getPath());
		FileOutputStream out = new FileOutputStream(output.getPath());
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();

		// The result intent is empty, so the activity must find the photo at the path it chose,
		// not in the returned data.
		shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
		Intent edit = shadowOf(home).getNextStartedActivity();
		assertEquals(PhotoEditActivity.class.getName(), edit.getComponent().getClassName());
		// Order: time, temperature, description, country code, place, icon code; the place comes
		// from the shadow address, the weather fields from the lookup.
		String[] waktu = edit.getStringArrayExtra("waktu");
		// The hour may be padded with a space, as in "Tue, 15 Dec  9:05"; waktu[0] is the failure
		// message, so a mismatch shows the actual text.
		assertTrue(waktu[0], waktu[0].matches("\\w+, \\d\\d \\w+ [ \\d]\\d:\\d\\d"));
		assertEquals("23 \u00b0C", waktu[1]);
		assertEquals("LIGHT RAIN", waktu[2]);
		assertEquals("ID", waktu[3]);
		assertEquals("Bandung, ID", waktu[4]);
		assertEquals("10d", waktu[5]);
	}

	@Test
	public void helpOpensTheTutorial() {
		HomeActivity home = start();
		home.findViewById(R.id.bt_help).performClick();
		assertEquals(TutorialPagerActivity.class.getName(), started(home));
	}

	@Test
	public void galleryShowsTheSavedPhotos() throws Exception {
		HomeActivity home = start();
		// The click only records the intent; the gallery activity is built below, after its photos
		// are written.
		home.findViewById(R.id.bt_galey).performClick();
		assertEquals(ActivityGallery.class.getName(), started(home));

		// Both names end in .jpg, as the gallery's filter needs; Weats exists already because
		// starting HomeActivity creates it.
		for (String name : new String[] {"0101120000.jpg", "0101120001.jpg"}) {
			FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "Weats/" + name));
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		}
		ActivityGallery gallery = Robolectric.buildActivity(ActivityGallery.class).setup().get();
		// One cell per JPEG written above shows that the grid laid out every file the filter
		// accepted.
		assertEquals(2, ((GridView) gallery.findViewById(R.id.gridView)).getChildCount());
	}

	@Test
	public void startCreatesTheWeatsFolder() {
		start();
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Weats").isDirectory());
	}
}
