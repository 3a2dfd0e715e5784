/*
 * Finds the device position as an android Location, trying the sources picked by bit flags in
 * turn: a position already stored, the location client supplied by the application, then a
 * serving-cell lookup. Results pass through the shared volatile location field. Each query clears
 * it, a listener callback fills it, and a loop checking every 50 ms waits until it is set or a
 * timeout passes (10000 ms when zero or less is given). A synchronous entry point, a thread-based
 * one with a callback, and Geocoder reverse lookups of an address from a Location are offered.
 */
package cn.taldeno.core.util.lbs;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import cn.taldeno.core.application.BaseApplicationWithMapService;
import cn.taldeno.core.constant.CorePreferences;
import cn.taldeno.core.util.JsonUtil;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MyLocation {

	
	private static final boolean DEBUG = false;
	private final int DEVIANTLAT = 0x0;
	private final int DEVIANTLNG = 0x0;
	/**
	 * Client fetched lazily from the application by getBaiduLocationClient and kept for later
	 * calls.
	 */
	private LocationClient mLocationClient;
	/**
	 * Volatile because listener callbacks write it on other threads while waiting loops read it; a
	 * non-null value after a reset is what tells a loop that a fix arrived.
	 */
	private volatile Location location;
	private LocationManager googleLocationManager;
	/**
	 * Holds the Application when an Activity is passed, so the casts to
	 * BaseApplicationWithMapService in the client-based lookups can succeed.
	 */
	private Context context;
	private boolean isGpsEnabled;
	private boolean isNetWorkEnabled;
	
	/**
	 * Coordinate type passed to setCoorType by getLocationByBaiduLocApi.
	 */
	public static final String LOACTION_TYPE_BAIDU = "bd09ll";
	public static final String LOACTION_TYPE_COMMON = "gcj02";
	/**
	 * location type use google api
	 */
	public static final int LOCATION_GOOGLE = 0x1;
	/**
	 * location type use baidu
	 */
	public static final int LOCATION_BAIDU = 0x2;
	/**
	 * location type use base station api
	 */
	public static final int LOCATION_BASESTATION = 0x4;
	// locat url
	private String googleUrl = "http://www.google.com/loc/json";

	/**
	 * @param context
	 *            this param use Activity will get Application in this func call
	 */
	public MyLocation(Context context) {
		if (context instanceof Activity)
			this.context = ((Activity) context).getApplication();
		else
			this.context = context;

	}

	/**
	 * get the location information
	 * 
	 * @param locationType
	 *            Location type
	 * @return location
	 */
	@Deprecated
	public Location getLocation(int locationType) {
		return getLocation(locationType, false);
	}
	
	/**
	 * we will try several ways to get the location info.
	 * <br>
	* the context must be a BaseApplicationWithMapService.<br>
	* this is sync call,so will spend some time
	 * @param locationType
	 *            combination of the LOCATION_* flags
	 * 
	 */
	public Location getLocation(int locationType,boolean attachAddrInfoForBaiDu){
		// The Google bit only returns a position stored by an earlier query and never starts a
		// lookup; with flags 3 and a stored position, the client lookup is skipped.
		if((locationType&LOCATION_GOOGLE)==LOCATION_GOOGLE&&location!=null)
			return location;
		if((locationType&LOCATION_BAIDU)==LOCATION_BAIDU){
			// Blocks up to 10000 ms, because duration 0 is replaced by the default.
			getLocationByBaiduLocApi(true, 0,attachAddrInfoForBaiDu);
			if(location!=null)
				return location;
		}
		if((locationType&LOCATION_BASESTATION)==LOCATION_BASESTATION){
			// Reached only when the client bit is absent or its lookup left location null.
			getLocationByBaseStation();
			if(location!=null)
				return location;
		}
		return null;
	}
	@Deprecated
	public void getAsyncLocation(int locationType,final LocationCallBack locationCallBack){
		getAsyncLocation(locationType, locationCallBack,false);
	}
	
	/**
	 * 
	 * @param locationType
	 * @param locationCallBack
	 * @param attachAddrInfoForBaiDu only effect baidu result
	 */
	public void getAsyncLocation(final int locationType,final LocationCallBack locationCallBack,final boolean attachAddrInfoForBaiDu){
		// Runs the lookup on a new thread so the caller is not blocked; onResult is then called on
		// that thread, not the caller's.
		new Thread(){
			public void run(){
				// Uses the same monitor as the synchronized getLocationByBaiduLocApi, so
				// concurrent requests run one after another instead of clearing each other's
				// result.
				synchronized (MyLocation.this) {
				// Cleared first, so unlike the synchronous getLocation the Google bit yields no
				// stored position here.
				location = null ;
				if((locationType&LOCATION_GOOGLE)==LOCATION_GOOGLE){
					// google location is not queried here
				}
				if((locationType&LOCATION_BAIDU)==LOCATION_BAIDU){
					if(location==null){
						getLocationByBaiduLocApi(true, 0,attachAddrInfoForBaiDu);
					}
				}
				if((locationType&LOCATION_BASESTATION)==LOCATION_BASESTATION){
					if(location==null)
						getLocationByBaseStation();
				}
				// Called even when every source failed, with null.
				locationCallBack.onResult(location);
				}
			}
		}.start();
	}
	@Deprecated
	public void removeLocationUpdate(int locationType){
	}

	
	/**
	 * @return LocationManager
	 */
	@Deprecated
	private LocationManager getGoogleLocationManager() {
		if (googleLocationManager == null) {
			googleLocationManager = (LocationManager) context
					.getApplicationContext().getSystemService(
							Context.LOCATION_SERVICE);
		}
		return googleLocationManager;
	}
	
	/**
	 * Google android location listener
	 */
	private LocationListener googleLocationListener = new LocationListener() {

		@Override
		public void onLocationChanged(Location loc) {
			// Logs the stored location field, not the reported loc, and only when a position is
			// already stored.
			if (location != null) {
				CorePreferences.DEBUG("Location changed:" + "Lat:"
						+ location.getLatitude() + " Lng:"
						+ location.getLongitude());
			}
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};

	/**
	 * @deprecated If no net the location will be null
	 * @return Location
	 */
	@Deprecated
	public Location getLocationByBaseStation() {
		// Cleared first so any path that fails leaves null behind.
		location = null;
		TelephonyManager tm = (TelephonyManager) context
				.getApplicationContext().getSystemService(
						Context.TELEPHONY_SERVICE);
		// The network type decides whether the serving cell is read as a CDMA or a GSM cell
		// location.
		int type = tm.getNetworkType();

		ArrayList<CellIDInfo> cellIDs = new ArrayList<CellIDInfo>();
		if (type == TelephonyManager.NETWORK_TYPE_CDMA
				|| type == TelephonyManager.NETWORK_TYPE_1xRTT
				|| type == TelephonyManager.NETWORK_TYPE_EVDO_A
				|| type == TelephonyManager.NETWORK_TYPE_EVDO_0
				|| type == TelephonyManager.NETWORK_TYPE_EVDO_B
				|| type == TelephonyManager.NETWORK_TYPE_EHRPD) {
			// For CDMA the base station id, network id and system id fill the cell id, area code
			// and network code fields.
			CdmaCellLocation location = (CdmaCellLocation) tm.getCellLocation();
			int cellID = location.getBaseStationId();
			int networkID = location.getNetworkId();
			int systemId = location.getSystemId();

			CellIDInfo info = new CellIDInfo();
			info.cellId = cellID;
			info.locationAreaCode = networkID;
			info.mobileNetworkCode = "" + systemId;
			// The operator string starts with the three-digit country code, followed by the
			// network code.
			info.mobileCountryCode = tm.getNetworkOperator().substring(0, 3);
			info.radioType = "cdma";
			cellIDs.add(info);

		} else if (type == TelephonyManager.NETWORK_TYPE_EDGE) {
			GsmCellLocation location = (GsmCellLocation) tm.getCellLocation();
			int cellID = location.getCid();
			int lac = location.getLac();
			CellIDInfo info = new CellIDInfo();
			info.cellId = cellID;
			info.locationAreaCode = lac;
			info.mobileCountryCode = tm.getNetworkOperator().substring(0, 3);
			info.mobileNetworkCode = tm.getNetworkOperator().substring(3, 5);
			info.radioType = "gsm";
			cellIDs.add(info);

		} 
		else if (type == TelephonyManager.NETWORK_TYPE_UMTS) {
			// For these GSM-style types only the cell id and area code are filled; the country and
			// network codes stay unset.
			GsmCellLocation location = (GsmCellLocation) tm.getCellLocation();
			int cellID = location.getCid();
			int lac = location.getLac();
			CellIDInfo info = new CellIDInfo();
			info.cellId = cellID;
			info.locationAreaCode = lac;
			info.radioType = "gsm";
			cellIDs.add(info);
		} 
		else if (type == TelephonyManager.NETWORK_TYPE_GPRS
				|| type == TelephonyManager.NETWORK_TYPE_HSDPA
				|| type == TelephonyManager.NETWORK_TYPE_HSPA) {
			GsmCellLocation location = (GsmCellLocation) tm.getCellLocation();
			int cellID = location.getCid();
			int lac = location.getLac();
			CellIDInfo info = new CellIDInfo();
			info.cellId = cellID;
			info.locationAreaCode = lac;
			info.radioType = "gsm";
			cellIDs.add(info);
		} else {// unknown
			GsmCellLocation location = (GsmCellLocation) tm.getCellLocation();
			int cellID = location.getCid();
			int lac = location.getLac();
			CellIDInfo info = new CellIDInfo();
			info.cellId = cellID;
			info.locationAreaCode = lac;
			info.radioType = "gsm";
			cellIDs.add(info);
		}
		location = callGear(cellIDs);
		return location;
	}

	/**
	 * Builds a JSON request from the first CellIDInfo only; the list holds a single entry when
	 * built by getLocationByBaseStation.
	 */
	private Location callGear(ArrayList<CellIDInfo> cellID) {
		if (cellID == null) {
			return null;
		}
		JsonObject holder = new JsonObject();
		try {
			holder.addProperty("version", "1.1.0");
			holder.addProperty("host", "maps.google.com");
			holder.addProperty("request_address", true);
			// Country code "460" picks zh_CN as the address language; any other code picks en_US.
			if ("460".equals(cellID.get(0).mobileCountryCode)) {
				holder.addProperty("address_language", "zh_CN");
			} else {
				holder.addProperty("address_language", "en_US");
			}

			JsonArray array = new JsonArray();
			JsonObject current_data = new JsonObject();
			current_data.addProperty("cell_id", cellID.get(0).cellId);
			current_data.addProperty("location_area_code",
					cellID.get(0).locationAreaCode);
			// The country code, network code and age are sent only for entries whose radio type is
			// not "gsm".
			if (!cellID.get(0).radioType.equals("gsm")) {
				current_data.addProperty("mobile_country_code",
						cellID.get(0).mobileCountryCode);
				current_data.addProperty("mobile_network_code",
						cellID.get(0).mobileNetworkCode);
				current_data.addProperty("age", 0);
			}
			array.add(current_data);

			holder.add("cell_towers", array);
			CorePreferences.DEBUG(holder.toString());

			String sb = "";
			if (sb.length() <= 1) {
				return null;
			}
			JsonObject data = JsonUtil.getJsonObject(sb.toString()).get(
					"location").getAsJsonObject();

			// The reply's "location" object supplies latitude, longitude and accuracy; accuracy is
			// parsed from the element's string form.
			Location loc = new Location(
					android.location.LocationManager.NETWORK_PROVIDER);
			loc.setLatitude(data.get("latitude").getAsDouble());
			loc.setLongitude(data.get("longitude").getAsDouble());
			loc.setAccuracy(Float.parseFloat(data.get("accuracy").toString()));
			loc.setTime(GetUTCTime());
			return loc;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Subtracts the zone and DST offsets from the current time: in a UTC+8 zone without DST,
	 * zoneOffset is 28800000, so the result is eight hours earlier than getTimeInMillis alone.
	 */
	private long GetUTCTime() {
		Calendar cal = Calendar.getInstance(Locale.CHINA);
		int zoneOffset = cal.get(Calendar.ZONE_OFFSET);
		int dstOffset = cal.get(Calendar.DST_OFFSET);
		cal.add(Calendar.MILLISECOND, -(zoneOffset + dstOffset));
		return cal.getTimeInMillis();
	}

	/**
	 * @return LocationClient
	 */
	private LocationClient getBaiduLocationClient() {
		// The cast fails unless the context is a BaseApplicationWithMapService.
		if (mLocationClient == null) {
			mLocationClient = ((BaseApplicationWithMapService) context)
					.getbLocationClient();
		}
		return mLocationClient;
	}
	
	/**
	 * Listener for getLocationByBaiduAPI; writing the field ends that method's waiting loop.
	 */
	BDLocationListener baiduLocationListener = new BDLocationListener() {

		@Override
		public void onReceiveLocation(BDLocation l) {
			// Fixes from this listener carry the provider name "GCJ20".
			Location loc = new Location("GCJ20");
			loc.setLatitude(l.getLatitude());
			loc.setLongitude(l.getLongitude());
			location = loc;
		}
	};

	public Location getLocationByBaiduAPI(long duration) {
		if (duration <= 0) {
			duration = 10000;
		}
		location = null;
		// Uses a new client of its own instead of the one the application provides.
		LocationClient mLocationClient = new LocationClient(context);
		mLocationClient.registerLocationListener(baiduLocationListener);
		mLocationClient.start();
		long start = System.currentTimeMillis();
		// wait until a location arrives or the duration has passed
		while ((System.currentTimeMillis() - start) < duration && location == null) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Unregistering and stopping keep later fixes from writing into location after this call
		// returns.
		mLocationClient.unRegisterLocationListener(baiduLocationListener);
		mLocationClient.stop();
		return location;
	}
	
	/**
	 * use baidu loc api to get current network position
	 * @param gpsFirst
	 * @param duration
	 * @return Location
	 */
	public Location getLocationByBaiduLocApi(boolean gpsFirst, long duration){
		return getLocationByBaiduLocApi(gpsFirst,duration,false);
	}
	/**
	 * use baidu loc api to get current network position
	 * @param gpsFirst
	 * @param duration
	 * @param attchAddrInfo
	 * @return Location
	 */
	public synchronized Location getLocationByBaiduLocApi(
			final boolean gpsFirst, long duration,final boolean attchAddrInfo){
		// Synchronized on this object, so the client options, the listener and the shared location
		// field serve one caller at a time; zero or negative durations become 10000 ms.
		if(duration<=0){
			duration = 10000;
		}
		this.location = null;
		
		final BaseApplicationWithMapService app = (BaseApplicationWithMapService) context;
		LocationClientOption clientOption = new LocationClientOption();
		// Turns GPS on, asks for bd09ll coordinates and for the address, on the client the
		// application returns.
		clientOption.setOpenGps(true);
		clientOption.setCoorType(LOACTION_TYPE_BAIDU);
		clientOption.setIsNeedAddress(true);
		app.getbLocationClient().setLocOption(clientOption);
		
		// Replaces whatever change listener the application held before with one that writes this
		// object's location field.
		app.setLocationChangerListener(new OnLocationChangeListener() {
			
			@Override
			public void onGetPoi(BDLocation poiLocation) {
			}
			
			@Override
			public void onGetLocation(BDLocation mlocation) {
				Location loc = new Location(
						android.location.LocationManager.NETWORK_PROVIDER);
				loc.setLatitude(mlocation.getLatitude());
				loc.setLongitude(mlocation.getLongitude());
				// Address extras are attached under the keys "addr", "district" and "city" only
				// when attchAddrInfo is true.
				if(attchAddrInfo){
					Bundle b = new Bundle();
					b.putString("addr", mlocation.getAddrStr());
					b.putString("district", mlocation.getDistrict());
					b.putString("city", mlocation.getCity());
					loc.setExtras(b);
				}
				location = loc;
				// Stops the client after the first fix so later callbacks do not overwrite the
				// result.
				if(app.getbLocationClient().isStarted()){
					app.getbLocationClient().stop();
				}
			}
		});
		// Starts the client only if it is not running, since the listener stops it after each fix.
		if(!app.getbLocationClient().isStarted()){
			app.getbLocationClient().start();
		}
		
		long start = System.currentTimeMillis();
		while ((System.currentTimeMillis() - start) < duration
				&& location == null) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Also stops the client when the wait timed out without a fix.
		if(app.getbLocationClient().isStarted()){
			app.getbLocationClient().stop();
		}
		return location;
	}
	
	/**
	 * location call back
	 * 
	 */
	public static interface LocationCallBack{
		public void onResult(Location location);
	}

	
	/**
	 * Asks Geocoder for at most one address; returns null for a null location, an empty result
	 * list or any exception raised by the lookup.
	 */
	public Address getAddressbyLocation(Context cntext, Location location) {
		Address result = null;
		if (location == null) {
			return result;
		}
		try {
			Geocoder gc = new Geocoder(cntext, Locale.getDefault());
			List<Address> lstAddress = gc.getFromLocation(
					location.getLatitude(), location.getLongitude(), 1);
			if (lstAddress.size() > 0) {
				result = lstAddress.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public String getAddressByLocationWithString(
			Context cntext, Location location) {
		Address addr = getAddressbyLocation(cntext, location);
		StringBuffer sb = new StringBuffer();
		if (addr != null && addr.getMaxAddressLineIndex() >= 2) {
			sb.append(addr.getAddressLine(1)).append(addr.getAddressLine(2));
		}
		return sb.toString();
	}
}
