/*
 * Sets up shared app-wide services at startup and then hands off to a subclass. These services are
 * preferences, a disk cache, location and vibrator handles, screen metrics, the map SDK and action
 * tags. Settings flags are stored as booleans in shared preferences and read as true when unset.
 * Push-notification records are found, added, removed and marked read by id plus the city the
 * subclass returns from getCityName. Notice records go by id alone. All record work goes through
 * the cache database service. Subclass hooks run after setup in onCreate and after onTerminate.
 */
package cn.taldeno.core.application;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.taldeno.core.action.ActionTag;
import cn.taldeno.core.baidu.LocationService;
import cn.taldeno.core.bean.NoticeData;
import cn.taldeno.core.bean.NotificationData;
import cn.taldeno.core.bean.NotificationDataRec;
import cn.taldeno.core.constant.CorePreferences;
import cn.taldeno.core.error.CrashHandler;
import cn.taldeno.core.reflect.ReflectException;
import cn.taldeno.core.util.FileUtil;
import cn.taldeno.core.util.PackageUtil;
import cn.taldeno.core.util.store.BaseDiskCache;
import cn.taldeno.core.util.store.CacheDBService;
import cn.taldeno.core.util.store.DiskCache;
import cn.taldeno.core.util.store.NullDiskCache;
import cn.taldeno.core.util.store.SharedPreferencesUtil;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;

import java.util.List;

public abstract class BaseApplication extends Application {

    private SharedPreferences mPrefs;
    public LocationService locationService;
    public Vibrator mVibrator;
    public CorePreferences AppCore;
    private int screenWidth;
    private int screenHeight;
    private String deviceId;
    protected BDLocation location;
    protected float density;
    protected DisplayMetrics metrics;
    private String version;

    protected DiskCache diskcache;
    protected SharedPreferencesUtil sharedPrefsUtil;
    private final String KEY_ENABLE_IMG = "KEY_ENABLE_IMG";
    private final String KEY_FIRST_USE = "KEY_FIRST_USE";
    private final String KEY_ENABLE_PUSH_NOTIFICATION = "KEY_ENABLE_PUSH_NOTIFICATION";
    private static final String PREFERENCE_NOTIFICATION_DATA_REC = "notification_data_record_";
    public static final String RESTART_APP = "RESTART_APP";
    public final int CACHE_MAX_SIZE = 50;
    private String notification_record_suffix = "";

    @Override
    public void onCreate() {
        super.onCreate();
        // Created first because the disk cache path and the action tags below both read their app
        // tag from its core config.
        AppCore = CorePreferences.getInstance(this);
        CrashHandler.getInstance().init(getApplicationContext());
        sharedPrefsUtil = new SharedPreferencesUtil(this);
        // mPrefs is whatever preferences object the util exposes, so getSharedPreferences and
        // getSharedPrefsUtil reach the same store through two routes.
        mPrefs = sharedPrefsUtil.getSharedPreferences();
        // With external storage mounted, the cache is built from the app tag; otherwise it falls
        // back to the app's internal cache directory.
        if (FileUtil.isSDCARDMounted()) {
            diskcache = new BaseDiskCache(AppCore.getCoreConfig().getAppTag(), "cache");
        } else {
            diskcache = new BaseDiskCache(getCacheDir().getPath(), "cache");
        }
        // If the chosen cache cannot be used, a NullDiskCache takes its place, so getDiskCache
        // returns an object after onCreate on either path.
        if (!diskcache.aviable()) {
            diskcache = new NullDiskCache();
        }
        // Read once here for getVersion; the first-version checks below read the package version
        // again on each call instead of this field.
        setVersion(PackageUtil.getVersion(this));

        // Screen size and density are captured only here; they change afterwards only if
        // initWindow is called again.
        initWindow();
        /**
         * 初始化百度地图
         *
         */
        locationService = new LocationService(getApplicationContext());
        mVibrator = (Vibrator) getApplicationContext().getSystemService(VIBRATOR_SERVICE);

        SDKInitializer.initialize(getApplicationContext());
        ActionTag.initTags(AppCore.getCoreConfig().getAppTag());

        // Called last so the subclass sees every field above already assigned.
        onAppCreate();
    }

    /**
     * Looked up through getInstance on every call rather than held in a field.
     */
    public CacheDBService getCacheService() {
        return CacheDBService.getInstance(this);
    }

    /**
     * Returns whatever setDeviceId last stored, or null if it was never called.
     */
    public String getDeviceId_2() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public BDLocation getLocation() {
        return location;
    }

    public void setLocation(BDLocation location) {
        this.location = location;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Copies the default display's width and height into fields, then fills a fresh DisplayMetrics
     * and stores both it and its density, so getDensity equals getMetrics().density.
     */
    public void initWindow() {
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(
                WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        setMetrics(dm);
        setDensity(dm.density);
    }

    public SharedPreferencesUtil getSharedPrefsUtil() {
        return sharedPrefsUtil;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public DiskCache getDiskCache() {
        return diskcache;
    }

    public SharedPreferences getSharedPreferences() {
        return mPrefs;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public float getDensity() {
        return density;
    }

    public DisplayMetrics getMetrics() {
        return metrics;
    }

    public void setMetrics(DisplayMetrics metrics) {
        this.metrics = metrics;
    }

    public void cleanAllFile() {
        try {
            // All three deletions share one try, so an exception on one directory skips the ones
            // after it; the exception is printed, not thrown.
            FileUtil.delAllFile(AppCore.getAppTmpSDPath());
            FileUtil.delAllFile(AppCore.getAppDownloadSDPath());
            FileUtil.delAllFile(AppCore.getAppImageSDPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void enableImg(boolean b) {
        sharedPrefsUtil.putBoolean(KEY_ENABLE_IMG, b);
    }

    public boolean isEnableImg() {
        return sharedPrefsUtil.getBoolean(KEY_ENABLE_IMG, true);
    }

    public void setIsFirst(boolean b) {
        sharedPrefsUtil.putBoolean(KEY_FIRST_USE, b);
    }

    public boolean isFirst() {
        return sharedPrefsUtil.getBoolean(KEY_FIRST_USE, true);
    }

    /**
     * The key is KEY_FIRST_USE followed by the version name, e.g. version 2.1 gives
     * KEY_FIRST_USE2.1, so each version keeps its own flag, which reads true until set.
     */
    public void setIsFirstVersion(boolean b) {
        String versionName = PackageUtil.getVersion(this);
        sharedPrefsUtil.putBoolean(KEY_FIRST_USE + versionName, b);
    }

    public boolean isFirstVersion() {
        String versionName = PackageUtil.getVersion(this);
        return sharedPrefsUtil.getBoolean(KEY_FIRST_USE + versionName, true);
    }

    public void enablePushNotification(boolean b) {
        sharedPrefsUtil.putBoolean(KEY_ENABLE_PUSH_NOTIFICATION, b);
    }

    public boolean isEnablePushNotification() {
        return sharedPrefsUtil.getBoolean(KEY_ENABLE_PUSH_NOTIFICATION, true);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        onAppDestory();
    }

    public String getDigest() {
        return "";
    }

    public void setDigest(String digest) {
    }

    /**
     * Holds -1 until setIS_RESTART_OF_MEM_LOW sets it to 0; nothing in this class sets it back.
     */
    private int IS_RESTART_OF_MEM_LOW = -1;

    public int getIS_RESTART_OF_MEM_LOW() {
        return IS_RESTART_OF_MEM_LOW;
    }

    public void setIS_RESTART_OF_MEM_LOW() {
        IS_RESTART_OF_MEM_LOW = 0;
    }

    /**
     * True when the cache holds a push record with this id under the current city.
     */
    public boolean hasNotificationDataRecRec(NotificationDataRec o) {
        return getCacheService().getPushCache(o.getId(), getCityName()) != null;
    }

    public boolean isNotificationAlreadyRead(NotificationDataRec o) {
        if (o == null) {
            return false;
        }
        return isNotificationAlreadyRead(o.getId());
    }

    public boolean isNotificationAlreadyRead(String id) {
        if (id == null) {
            return false;
        }
        return getCacheService().isNotificationAlreadyRead(id, getCityName());
    }

    /**
     * Sets the in-memory object to read (1) as well as the stored row, so a caller holding the
     * object sees the change without reloading.
     */
    public void markNotificationIsAlreadyRead(NotificationDataRec o) {
        if (o == null) {
            return;
        }
        o.setAlreadyRead(1);
        markNotificationIsAlreadyRead(o.getId());
    }

    public void markNotificationIsAlreadyRead(String id) {
        if (id == null) {
            return;
        }
        getCacheService().markNotificationIsAlreadyRead(id, getCityName());
    }

    public void addNotificationDataRecRec(NotificationDataRec o) {
        if (o == null) {
            return;
        }
        // The city is set before the existence check, so the check, the delete and the stored row
        // all use the current city.
        o.setCity(getCityName());
        // Deleting an existing row first makes a re-add replace the record instead of storing a
        // second row with the same id and city.
        if (hasNotificationDataRecRec(o)) {
            removeNotificationDataRecRec(o);
        }
        getCacheService().addPushCache(o.getContentValues());
    }

    public void addNotificationDataRecRec(NotificationData o) {
        if (o == null) {
            return;
        }
        // Wraps the plain notification with the current city and then follows the same
        // replace-then-insert order as the overload above.
        NotificationDataRec or = new NotificationDataRec(o, getCityName());
        if (hasNotificationDataRecRec(or)) {
            removeNotificationDataRecRec(or);
        }
        getCacheService().addPushCache(or.getContentValues());
    }

    public void removeNotificationDataRecRec(NotificationDataRec o) {
        if (o == null) {
            return;
        }
        getCacheService().deletePushCache(o.getId(), getCityName());
    }


    private void addData() {
        for (int i = 1001; i < 1010; i++) {
            NotificationDataRec dataRec = new NotificationDataRec(i + "", "title", "message", "uri", 0, "nanjing");
            addNotificationDataRecRec(dataRec);
        }
    }

    public List<NotificationDataRec> queryNotificationDataRec() throws ReflectException {
        // Expired rows are pruned before the city's list is read.
        getCacheService().deleteOutOfDatePushCache();
        return getCacheService().getAllPushCache(getCityName());
    }

    public boolean isExistNewPushNotification() {
        getCacheService().deleteOutOfDatePushCache();
        // Returns true at the first record of the current-date list with alreadyRead 0; an empty
        // list gives false.
        List<NotificationDataRec> list = getCacheService().getCurrentDatePushCache(getCityName());
        for (NotificationDataRec notificationDataRec : list) {
            if (notificationDataRec.getAlreadyRead() == 0) {
                return true;
            }
        }
        return false;
    }

    public void addNoticeDataRecRec(String id) {
        // Null or empty ids are ignored; otherwise any existing row is removed first, so the id
        // ends up stored once.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (hasNoticeDataRecRec(id)) {
            removeNoticeDataRecRec(id);
        }
        getCacheService().addNoticeCache(id);
    }

    public void removeNoticeDataRecRec(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        getCacheService().deleteNoticeCache(id);
    }

    public boolean hasNoticeDataRecRec(String id) {
        // No empty check here; the id goes straight to the cache lookup.
        return getCacheService().getNoticeCache(id) != null;
    }

    public boolean isNoticeAlreadyRead(NoticeData o) {
        if (o == null) {
            return false;
        }
        return isNoticeAlreadyRead(o.getId());
    }

    public boolean isNoticeAlreadyRead(String id) {
        if (id == null) {
            return false;
        }
        return getCacheService().isNoticeAlreadyRead(id);
    }

    public void markNoticeIsAlreadyRead(String id) {
        if (id == null) {
            return;
        }
        getCacheService().markNoticeIsAlreadyRead(id);
    }

    public abstract void onAppCancel();

    protected abstract void onAppDestory();

    protected abstract void onAppCreate();

    public abstract Class getRestartClass();

    /**
     * Its value keys every push-record operation above, so switching city hides records stored
     * under the old one.
     */
    public abstract String getCityName();
}
