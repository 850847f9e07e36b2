/*
 * Home screen that checks for a network connection, fetches the current weather for the device's
 * GPS position, then lets the user take a photo that is handed to an editing screen along with
 * that weather. onCreate wires the buttons only when a connection exists. The photo button stays
 * hidden until GetWeather succeeds, so a location fetch must always come before a capture.
 * GetWeather builds a six-entry array that onPostExecute copies into wkt. onActivityResult later
 * sends wkt as the "waktu" extra to PhotoEditActivity, while the camera writes to a fixed file
 * whose path is kept in mCurrentPhotoPath.
 */
package app.ixrolin.weatherId.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.Time;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.ixrolin.weatherId.R;
import app.ixrolin.weatherId.detector.ConnectionDetector;
import app.ixrolin.weatherId.detector.JSONParser;
import app.ixrolin.weatherId.gps.GPSTracker;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends Activity {

    boolean first_launch = true;
    private Button bt_gallery;
    private GPSTracker gps;
    private Button bGetLocation;
    private Button bTakePhoto;
    private Button btHelp;
    private TextView tLocation;
    private ConnectionDetector cd;
    private String suhu,icon;
    /**
     * Weather data for later screens: index 0 is date and time, 1 temperature, 2 the condition in
     * upper case, 3 country, 4 "city, country" after a successful fetch, 5 the icon code; entries
     * stay null until a fetch completes.
     */
    private String[] wkt = new String[6];
    /**
     * Shared tap feedback for every button, fading from full to 10% opacity; its 200 ms duration
     * is set in onCreate.
     */
    final AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.1F);
    /**
     * Clock time captured once in onCreate, so every fetch in this activity stamps the time the
     * screen opened, not the time of the fetch.
     */
    private String jam;
    private String tanggal,wilayah,idNegara,weather;

//Image
    private static final int REQUEST_IMAGE_CAPTURE = 1;
    /**
     * Absolute path of the file the camera was asked to write; it is null when preparing that file
     * failed.
     */
    private String mCurrentPhotoPath;

    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Time today = new Time(Time.getCurrentTimezone());
        today.setToNow();
        // %k gives the 24-hour hour and %M the two-digit minute, e.g. hour 14 and minute 7 give
        // "14:07".
        jam = today.format("%k") + ":" + today.format("%M");
        // Android requires window features to be requested before setContentView, so this call
        // must stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

       // Font replacement runs before the layout is inflated; changeFont swallows any failure, so
       // a missing font asset leaves the default fonts in place.
       changeFont();
        setContentView(R.layout.activity_home);
        buttonClick.setDuration(200);
        // The interstitial is requested only here; showInterstitial displays it only if loading
        // has finished by the time the gallery button is tapped.
        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(adRequest);


        bGetLocation = (Button) findViewById(R.id.bt_location);
        bTakePhoto = (Button) findViewById(R.id.btnIntendS);
        tLocation = (TextView) findViewById(R.id.tv_location);
        btHelp = (Button) findViewById(R.id.bt_help);
        bt_gallery = (Button) findViewById(R.id.bt_galey);

        // When there is no connection, only the dialog is shown and no click listeners are set, so
        // none of the buttons respond until the activity is created again.
        cd = new ConnectionDetector(getApplicationContext());

        // Check for Internet Connection
        if (!cd.isConnectingToInternet()) {
            // If no connection, show alert dialog
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    this);
            // set dialog message
            alertDialogBuilder.setMessage("No internet connection!")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } else {
            // The photo button stays hidden and disabled until onPostExecute gets both a city and
            // a country.
            bTakePhoto.setEnabled(false);
            bTakePhoto.setVisibility(View.GONE);
            bGetLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(buttonClick);
                    // A new tracker is made on every tap and stored in gps, which GetWeather then
                    // reads from its background thread for coordinates, city and country.
                    gps = new GPSTracker(HomeActivity.this);
                    // Check if GPS enabled
                    if (gps.canGetLocation()) {
                        Toast.makeText(HomeActivity.this, "GPS Active", Toast.LENGTH_SHORT).show();
                        new GetWeather().execute();
                    } else {
                        gps.showSettingsAlert();
                    }

                }
            });

            bTakePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(buttonClick);
                    dispatchTakePictureIntent();
                }
            });

            btHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(buttonClick);
                    Intent i = new Intent(HomeActivity.this, TutorialPagerActivity.class);
                    startActivity(i);
                }
            });

            bt_gallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(buttonClick);
                    // If the ad is loaded it is shown before the gallery starts; otherwise it is
                    // skipped.
                    showInterstitial();
                    Intent i = new Intent(HomeActivity.this,ActivityGallery.class);
                    startActivity(i);
                }
            });
        }

        // make new folder named Weats
        File fileDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Weats");
        // mkdir creates only the last folder level; created stays true when the folder already
        // exists, so the toast appears only when a missing folder could not be made.
        boolean created = true;
        if (!fileDir.exists()) {
            created = fileDir.mkdir();
        }
        if (!created) {
            Toast.makeText(this, "Fail create folder", Toast.LENGTH_LONG).show();
        }
    }
    private void changeFont() {
        try{
            FontsOverride.setDefaultFont(this, "DEFAULT", "font/dosis-reguler.otf");
            FontsOverride.setDefaultFont(this, "MONOSPACE", "font/dosis-reguler.otf");
            FontsOverride.setDefaultFont(this, "SANS_SERIF", "font/dosis-reguler.otf");
            FontsOverride.setDefaultFont(this, "DEFAULT_BOLD", "font/dosis-reguler.otf");
            FontsOverride.setDefaultFont(this, "MONOSPACE_BOLD", "font/dosis-reguler.otf");
            FontsOverride.setDefaultFont(this, "SANS_SERIF_BOLD", "font/dosis-reguler.otf");
        }catch (Exception e){
        }
    }

    /**
     * Runs the weather request off the UI thread behind a modal progress dialog; waktu is a fresh
     * array for each task, so a failed parse returns all-null entries.
     */
    private class GetWeather extends AsyncTask<String, String, String[]> {
        private JSONParser jParser = new JSONParser();
        private String[] waktu = new String[6];
        private ProgressDialog pdLoading = new ProgressDialog(HomeActivity.this);


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading.setMessage("\tGetting location...");
            pdLoading.show();
            // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
            pdLoading.setCancelable(false);
        }

        @Override
        protected String[] doInBackground(String... args) {
            // Queries the OpenWeatherMap current-weather endpoint with the tracker's latitude and
            // longitude; values are read from main.temp, weather[0].description and
            // weather[0].icon.
            jParser = new JSONParser();
            //location
            JSONObject json = jParser.getJSONFromUrl("http://api.openweathermap.org/data/2.5/weather?lat=" + gps.getLatitude() + "&lon=" + gps.getLongitude() + "&mode=json");

            JSONObject main;
            try {
                wilayah = gps.getCity();
                main = json.getJSONObject("main");
                double dbl = Double.parseDouble(main.getString("temp"));
                // The API reports Kelvin; the value is rounded first and then 273 is subtracted,
                // e.g. 300.6 rounds to 301, giving "28 °C".
                suhu = Long.toString(Math.round(dbl) - 273) + " \u00b0C";

                JSONArray jsonArray = json.getJSONArray("weather");
                JSONObject condition = jsonArray.getJSONObject(0);
                weather = condition.getString("description");
                // Capitalises only the first letter, e.g. "light rain" becomes "Light rain".
                weather = weather.substring(0, 1).toUpperCase() + weather.substring(1).toLowerCase();

                //----get country code
                idNegara = gps.getCountry();
                icon = json.getJSONArray("weather").getJSONObject(0).getString("icon");
                //----get date
                Calendar c = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("EEE, dd MMM");
                tanggal = df.format(c.getTime());


                // The array is filled only after every lookup has succeeded, so a JSONException
                // anywhere above leaves all six entries null and onPostExecute reports failure.
                waktu[0] = tanggal + " " + jam;
                waktu[1] = suhu;
                waktu[2] = weather.toUpperCase();
                waktu[3] = idNegara;
                waktu[4] = wilayah;
                waktu[5] = icon;


            } catch (JSONException e) {
                e.printStackTrace();
            }
            return waktu;
        }


        @Override
        protected void onPostExecute(String[] result) {
            for (int i = 0; i < waktu.length; i++) {
                wkt[i] = waktu[i];
            }
            // City and country decide success; on success, index 4 is rewritten from the wilayah
            // and idNegara fields into "city, country", the same text shown in tLocation.
            if (wkt[4] != null && wkt[3] != null) {
                tLocation.setText(wkt[4] + ", " + wkt[3]);
                wkt[4] = wilayah + ", " + idNegara;
                bTakePhoto.setEnabled(true);
                bTakePhoto.setVisibility(View.VISIBLE);
            } else
                Toast.makeText(HomeActivity.this, "Cannot get location, please try again", Toast.LENGTH_SHORT).show();
            // Dismissed on both paths, so the modal dialog never stays up.
            pdLoading.dismiss();
        }
    }



    /**
     * Asks the camera app to save the full-size photo to the file from setUpPhotoFile; if that
     * file cannot be prepared, the intent is still sent, without an output location and with a
     * null path.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            File f = setUpPhotoFile();
            mCurrentPhotoPath = f.getAbsolutePath();
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
        } catch (IOException e) {
            e.printStackTrace();
            mCurrentPhotoPath = null;
        }
        startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);

    }

    /**
     * Stores the path as a side effect; dispatchTakePictureIntent sets the same value again after
     * this returns.
     */
    private File setUpPhotoFile() throws IOException {
        File f = createImageFile();
        mCurrentPhotoPath = f.getAbsolutePath();
        return f;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful capture from this activity's own request moves on; a cancelled capture
        // leaves the user on the home screen.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            Display d = getWindowManager().getDefaultDisplay();
            int targetW = d.getWidth();
            int targetH = d.getHeight();
            // Get the dimensions of the bitmap
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels.
            bmOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
            int photoW = bmOptions.outWidth;
            int photoH = bmOptions.outHeight;

            // Determine how much to scale down the image
            int scaleFactor = 1;

            if ((targetW > 0) || (targetH > 0)) {
                // Integer division of photo size by screen size, taking the smaller ratio: a
                // 3000x4000 photo on a 1080x1920 screen gives min(2, 2) = 2.
                scaleFactor = Math.min(photoW / targetW, photoH / targetH);
            }

            /* Set bitmap options to scale the image decode target */
            bmOptions.inJustDecodeBounds = false;
            bmOptions.inSampleSize = scaleFactor;
            bmOptions.inPurgeable = true;
            Intent i = new Intent(this, PhotoEditActivity.class);
            // Only the weather array is put in the intent; the photo path is not passed.
            i.putExtra("waktu", wkt);
            startActivity(i);
        }
    }

    private File createImageFile() throws IOException {
        // Every capture uses the same file name at the external storage root, so each new photo
        // replaces the previous one.
        File image = new File(Environment.getExternalStorageDirectory() + "/" + "temp.jpg");
        return image;

    }

    public void showInterstitial() {
        // Show Interstitial Ads
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
