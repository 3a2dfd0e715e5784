/*
 * Records app usage events as AnalyseMetaData, stores them through AnalyticsDao and tries to send
 * stored batches. The first event lazily fills static device values that every later record
 * reuses, and onEvent reads config unchecked, so setInitConfig must run first. The on* helpers
 * pick an event code and page name, then either save at once and start a background flush, or
 * return an unsaved record that onPagePause or onAppDestory later stamps with an end time and
 * saves. Rows are removed only after flushData reports success.
 */
package cn.taldeno.analyse;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import cn.taldeno.analyse.dao.AnalyticsDao;
import cn.taldeno.analyse.data.AnalyseMetaData;
import cn.taldeno.analyse.data.Platform;
import cn.taldeno.analyse.ext.json.JSONArray;
import cn.taldeno.analyse.ext.json.JSONException;
import cn.taldeno.analyse.ext.json.JSONObject;
import cn.taldeno.core.application.BaseApplication;
import cn.taldeno.core.constant.CorePreferences;
import cn.taldeno.core.util.store.SharedPreferencesUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HouseAnalyse {

	public static final int OP_E = 0;
	public static final int OP_S = 1;

	public static String provider;
	private static String deviceId;
	private static String version;
	private static SharedPreferencesUtil pref;
	private static Map<String, String> headers;
	private static String digest;
	private static AnalyticsDao mAnalyticsDao;
	private static final String HOUSE_ANALYSE = "HOUSE_ANALYSE";
	private static AnalyseConfig config;
	private static String screen;
	private static String network;

	/**
	 * The body runs once, guarded by deviceId; a null device id makes setup repeat on the next
	 * call. Synchronized so concurrent first events do not both build the DAO.
	 */
	private static synchronized void init(Context context) {
		if (deviceId == null) {

			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);

			deviceId = telephonyManager.getDeviceId();

			headers = new HashMap<String, String>();

			digest = ((BaseApplication) context.getApplicationContext())
					.getDigest();

			headers.put("d", digest);

			try {
				PackageInfo info = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0);
				// On lookup failure version stays null in every record.
				version = info.versionName;
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}

			// 根据IMSI判断网络运营商
			String IMSI = telephonyManager.getSubscriberId();
			// A null subscriber id or a prefix matching none of those listed gives the unknown
			// label.
			if (IMSI != null) {
				if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
					provider = "中国移动";
				} else if (IMSI.startsWith("46001")) {
					provider = "中国联通";
				} else if (IMSI.startsWith("46003")) {
					provider = "中国电信";
				} else {
					provider = "未知";
				}
			} else {
				provider = "未知";
			}

			// 获取当前网络类型
			ConnectivityManager connectionManager = (ConnectivityManager) context
					.getSystemService(context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectionManager.getActiveNetworkInfo();

			// Read once here, so later connectivity changes never reach records; stays null when
			// nothing is connected.
			if (networkInfo != null) {
				network = networkInfo.getTypeName();
			}

			mAnalyticsDao = new AnalyticsDao(context);
		}
	}

	/**
	 * Caches width*height from the configured metrics, e.g. 1080 by 1920 pixels gives "1080*1920";
	 * returns null while no config is set.
	 */
	public static String getScreen(Context context) {
		if (screen == null && config != null) {
			DisplayMetrics dm = config.getDispalyMetrics();
			screen = dm.widthPixels + "*" + dm.heightPixels;
		}
		return screen;
	}

	/**
	 * Also replaces the default flush threshold of 10 with the configured buffer size.
	 */
	public static void setInitConfig(AnalyseConfig tconfig) {
		config = tconfig;
		flushSize = config.getBufferSize();
	}

	/**
	 * Truncates to whole seconds, e.g. 1500 ms gives 1.
	 */
	private static long getTimeWithSeconds(Date date) {
		return date.getTime() / 1000;
	}

	/**
	 * Combines cached device values with the current time in seconds; a null start or end date
	 * becomes -1, and the city is read anew on each call. With saveData false the record is only
	 * returned and the caller owns storing it.
	 */
	public static AnalyseMetaData onEvent(Context context, int event,
			String eventobj, String page, Date startTime, Date endtTme,
			boolean saveData) {

		if (digest == null) {
			init(context);
		}
		String city = ((BaseApplication) context.getApplicationContext())
				.getCityName();

		AnalyseMetaData data = new AnalyseMetaData(config.getApp(), version, Platform.PLATFORM_ANDROID,
				deviceId, event, eventobj, getTimeWithSeconds(new Date()),
				page, provider, getScreen(context), Build.MODEL,
				startTime == null ? -1 : getTimeWithSeconds(startTime),
				endtTme == null ? -1 : getTimeWithSeconds(endtTme),
				config.getChannel(), network, city, Build.VERSION.RELEASE);
		if (saveData) {
			if (mAnalyticsDao == null) {
				mAnalyticsDao = new AnalyticsDao(context);
			}
			mAnalyticsDao.insert(data);
		}
		return data;

	}

	public static AnalyseMetaData onEvent(Context context, int event,
			String eventobj, String page, Date startTime, Date endtTme,
			String extra_data, boolean saveData) {

		if (digest == null) {
			init(context);
		}
		String city = ((BaseApplication) context.getApplicationContext())
				.getCityName();

		AnalyseMetaData data = new AnalyseMetaData(config.getApp(), version, Platform.PLATFORM_ANDROID,
				deviceId, event, eventobj, getTimeWithSeconds(new Date()),
				page, provider, getScreen(context), Build.MODEL,
				startTime == null ? -1 : getTimeWithSeconds(startTime),
				endtTme == null ? -1 : getTimeWithSeconds(endtTme),
				config.getChannel(), network, city, Build.VERSION.RELEASE,
				extra_data);
		if (saveData) {
			if (mAnalyticsDao == null) {
				mAnalyticsDao = new AnalyticsDao(context);
			}
			mAnalyticsDao.insert(data);
		}
		return data;

	}

	/**
	 * Context must be an Activity. The page name is the manifest label, or the class name when
	 * activity info cannot be found; the event 2 record is returned unsaved with only a start
	 * time.
	 */
	public static AnalyseMetaData onPageResume(Context context) {
		ActivityInfo actInfo = getActivityInfo((Activity) context);
		String pageName = "";
		if (actInfo != null) {
			CharSequence cs = actInfo.loadLabel(context.getPackageManager());
			pageName = cs == null ? "" : cs.toString();
		} else {
			pageName = context.getClass().getName();
		}
		return onEvent(context, 2, pageName, pageName, new Date(), null, false);
	}

	/**
	 * Expects the record from onPageResume and a DAO already created by an earlier event.
	 */
	public static AnalyseMetaData onPagePause(AnalyseMetaData data) {
		data.setEndtime(getTimeWithSeconds(new Date()));
		mAnalyticsDao.insert(data);
		ayncFlush();
		return data;
	}

	/**
	 * Returned unsaved so the caller can finish and store it through onAppDestory.
	 */
	public static AnalyseMetaData onAppStart(Context context) {
		return onEvent(context, 1, config.getApp(), null, new Date(), null,
				false);
	}

	/**
	 * Overwrites the city captured at start with the current one; unlike onPagePause it starts no
	 * upload.
	 */
	public static AnalyseMetaData onAppDestory(BaseApplication application,
			AnalyseMetaData data) {
		data.setCity(application.getCityName());
		data.setEndtime(getTimeWithSeconds(new Date()));
		if (mAnalyticsDao == null) {
			mAnalyticsDao = new AnalyticsDao(application);
		}

		mAnalyticsDao.insert(data);
		return data;
	}

	public static AnalyseMetaData onViewClick(Context context, String eventobj,
			String type, String extra_data) {

		// This and the following helpers record nothing when analytics is off in the core config,
		// returning null where they return a record; otherwise the record is saved at once with
		// start and end set to now, then an upload is attempted.
		if (CorePreferences.getInstance(context).getCoreConfig().isAnalyse()) {
			ActivityInfo actInfo = getActivityInfo((Activity) context);
			String pageName = "";
			if (actInfo != null) {
				CharSequence cs = actInfo
						.loadLabel(context.getPackageManager());
				pageName = cs == null ? "" : cs.toString();
			} else {
				pageName = context.getClass().getName();
			}

			AnalyseMetaData data = onEvent(context, 4, eventobj, pageName,
					new Date(), new Date(), extra_data, true);
			ayncFlush();
			return data;
		}
		return null;
	}

	public static AnalyseMetaData onCallAPI(Context context, String eventobj,
			String type) {
		if (CorePreferences.getInstance(context).getCoreConfig().isAnalyse()) {
			AnalyseMetaData data = onEvent(context, 3, eventobj, type,
					new Date(), new Date(), true);
			ayncFlush();
			return data;
		}
		return null;
	}

	public static AnalyseMetaData onAD(Context context, String adname,
			String type, String extra_data) {
		if (CorePreferences.getInstance(context).getCoreConfig().isAnalyse()) {
			// The ad name becomes the event object and type fills the page field.
			AnalyseMetaData data = onEvent(context, 5, adname, type,
					new Date(), new Date(), extra_data, true);
			ayncFlush();
			return data;
		}
		return null;
	}

	public static AnalyseMetaData onCall(Context context, String toNo,
			String type) {
		if (CorePreferences.getInstance(context).getCoreConfig().isAnalyse()) {
			AnalyseMetaData data = onEvent(context, 6, toNo, type,
					new Date(), new Date(), true);

			ayncFlush();
			return data;
		}
		return null;
	}

	/**
	 * Uses the same page-name lookup as onPageResume, so context must be an Activity.
	 */
	public static AnalyseMetaData onCity(Context context) {
		if (CorePreferences.getInstance(context).getCoreConfig().isAnalyse()) {
			ActivityInfo actInfo = getActivityInfo((Activity) context);
			String pageName = "";
			if (actInfo != null) {
				CharSequence cs = actInfo
						.loadLabel(context.getPackageManager());
				pageName = cs == null ? "" : cs.toString();
			} else {
				pageName = context.getClass().getName();
			}
			AnalyseMetaData data = onEvent(context, 11, pageName, pageName,
					new Date(), new Date(), true);
			ayncFlush();
			return data;
		}
		return null;
	}

	/**
	 * Stores the full stack trace text as the event object, then flushes synchronously on the
	 * calling thread instead of through ayncFlush.
	 */
	public static void onCrash(Context context, Throwable t) {
		if (CorePreferences.getInstance(context).getCoreConfig().isAnalyse()) {

			Writer w = new StringWriter();
			PrintWriter pw = new PrintWriter(w);
			t.printStackTrace(pw);

			onEvent(context, 99, w.toString(), "", new Date(), new Date(), true);
			flush();
		}
	}

	/**
	 * Sends every stored row in one batch and clears the whole table only on success; returns
	 * false without a DAO or on any exception.
	 */
	public static boolean flush() {
		try {
			if (mAnalyticsDao == null) {
				return false;
			}
			List<AnalyseMetaData> list = mAnalyticsDao.select();

			boolean flag = flushData(list);
			if (flag) {
				mAnalyticsDao.clear();
			}
			return flag;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	private static Object syn_obj = new Object();
	/**
	 * Set while a background flush runs. It is only ever inverted, so every toggle on needs
	 * exactly one toggle off or flushing stays blocked.
	 */
	public static boolean isAyncing = false;

	public static boolean getAync() {
		synchronized (syn_obj) {
			return isAyncing;
		}
	}

	public static void setAync() {
		synchronized (syn_obj) {
			isAyncing = !isAyncing;
		}
	}

	private static int flushSize = 10;

	/**
	 * Synchronized so the check and toggle cannot interleave and at most one flush thread runs;
	 * calls made meanwhile return at once without queuing.
	 */
	public static synchronized void ayncFlush() {

		if (!getAync()) {
			setAync();
			new Thread() {
				@Override
				public void run() {
					List<AnalyseMetaData> datas = null;
					try {
						// A select failure leaves datas null, so the thread only clears the flag.
						datas = mAnalyticsDao.select();
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Uploads only when stored rows reach flushSize, e.g. with the default 10,
					// nine rows wait. On success only the rows read here are deleted, so records
					// inserted meanwhile stay for the next flush.
					if (datas != null && datas.size() >= flushSize) {
						boolean isSuccess = flushData(datas);
						if (isSuccess) {
							for (AnalyseMetaData data : datas) {
								mAnalyticsDao.delete(data);
							}
						}
					}

					setAync();
				}
			}.start();
		}

	}

	// 上传功能已关闭，始终返回失败
	private static boolean flushData(List<AnalyseMetaData> datas) {
		return false;
	}

	/**
	 * Builds an object with name, method and params, where params holds the record list as one
	 * nested array, and logs it before returning.
	 */
	private static JSONObject generateRequestData(String service,
			String method, List<AnalyseMetaData> datas) throws JSONException {

		JSONObject json = new JSONObject();
		json.put("name", service);
		json.put("method", method);
		JSONArray params = new JSONArray();

		params.put(new JSONArray(datas));
		json.put("params", params);
		Log.i("HouseAnalyse", json.toString());
		return json;
	}

	/**
	 * 获取Activity的信息 <br/>
	 * 
	 * @param activity
	 *            获取信息的Activity
	 * @return Activity的信息，找不到时返回null
	 */
	private static ActivityInfo getActivityInfo(Activity activity) {
		ActivityInfo info = null;
		try {
			PackageManager pm = activity.getPackageManager();
			ComponentName componentName = activity.getComponentName();
			info = pm.getActivityInfo(componentName, 0);
		} catch (NameNotFoundException e) {}
		return info;
	}
}
