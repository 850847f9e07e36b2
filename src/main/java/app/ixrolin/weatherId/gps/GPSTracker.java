/*
 * Reads a location once, in the constructor, from the system LocationManager: the GPS provider's
 * last known fix first, then the network provider's if GPS gave none. The getters report that
 * fixed location, with 0 for latitude and longitude when there is none. getCity and getCountry
 * share getAddress, which asks the Geocoder at most once per tracker. No updates are requested, so
 * a fresher fix needs a new tracker; showSettingsAlert serves callers that find canGetLocation
 * false.
 */
package app.ixrolin.weatherId.gps;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * The phone's last known location, from the GPS or the network provider, and the place the
 * Geocoder names for it.
 */
public class GPSTracker {
	private final Context mContext;
	/**
	 * True when either provider is enabled, even if neither has a cached fix, so callers can still
	 * get 0, 0 coordinates.
	 */
	private boolean canGetLocation;
	private Location location;
	private Address address;
	/**
	 * Set at the start of getAddress, before the Geocoder call, so a failed or empty lookup is
	 * never retried and address stays null.
	 */
	private boolean geocoded;

	public GPSTracker(Context context) {
		mContext = context;
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		canGetLocation = isGPSEnabled || isNetworkEnabled;
		if (isGPSEnabled) {
			location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		}
		// Falls back to the network provider only when GPS is off or has no cached fix.
		if (location == null && isNetworkEnabled) {
			location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
	}

	public boolean canGetLocation() {
		return canGetLocation;
	}

	public double getLatitude() {
		// 0 with no fix, which is also a real coordinate, so a 0 cannot tell a missing fix from
		// one on the equator.
		return location != null ? location.getLatitude() : 0;
	}

	public double getLongitude() {
		return location != null ? location.getLongitude() : 0;
	}

	/**
	 * Offers the location settings, where the user can turn the GPS on.
	 */
	public void showSettingsAlert() {
		new AlertDialog.Builder(mContext)
				.setTitle("GPS settings")
				.setMessage("GPS is not enabled. Do you want to go to the settings menu?")
				.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The tracker is not told when the user returns from settings; its
						// providers and fix stay as read in the constructor.
						mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				})
				.show();
	}

	public String getCity() {
		Address address = getAddress();
		// null when the Geocoder failed, found nothing, or gave an address without a locality.
		return address != null ? address.getLocality() : null;
	}

	public String getCountry() {
		Address address = getAddress();
		return address != null ? address.getCountryCode() : null;
	}

	/**
	 * The location is fixed when the tracker is made, so the Geocoder is asked once and its
	 * answer serves both getCity and getCountry.
	 */
	private Address getAddress() {
		if (!geocoded) {
			geocoded = true;
			try {
				List<Address> addresses = new Geocoder(mContext, Locale.getDefault())
						.getFromLocation(getLatitude(), getLongitude(), 1);
				if (addresses != null && !addresses.isEmpty()) {
					address = addresses.get(0);
				}
			} catch (IOException e) {
				Log.e("GPSTracker", "Geocoder failed: " + e);
			}
		}
		return address;
	}
}
