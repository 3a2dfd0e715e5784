package cn.taldeno.core.constant;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

/**
 * The library's settings, one set per process: the app tag (the folder name on external storage and the
 * prefix of the broadcast actions, by default the package name) and whether analytics is recorded (off by
 * default). Also the library's log.
 */
public class CorePreferences {

    private static final String TAG = "cn.taldeno";
    private static CorePreferences instance;

    private final CoreConfig coreConfig = new CoreConfig();

    private CorePreferences(Context context) {
        coreConfig.setAppTag(context.getPackageName());
    }

    public static synchronized CorePreferences getInstance(Context context) {
        if (instance == null) {
            instance = new CorePreferences(context);
        }
        return instance;
    }

    public CoreConfig getCoreConfig() {
        return coreConfig;
    }

    public String getAppTmpSDPath() {
        return getAppSDPath("tmp");
    }

    public String getAppDownloadSDPath() {
        return getAppSDPath("download");
    }

    public String getAppImageSDPath() {
        return getAppSDPath("image");
    }

    private String getAppSDPath(String folder) {
        return new File(new File(Environment.getExternalStorageDirectory(), coreConfig.getAppTag()), folder).getPath();
    }

    public static void ERROR(Object o) {
        if (o instanceof Throwable) {
            Log.e(TAG, "", (Throwable) o);
        } else {
            Log.e(TAG, String.valueOf(o));
        }
    }

    public static void DEBUG(String message) {
        Log.d(TAG, message);
    }

    public static class CoreConfig {

        private String appTag;
        private boolean analyse;

        public String getAppTag() {
            return appTag;
        }

        public void setAppTag(String appTag) {
            this.appTag = appTag;
        }

        public boolean isAnalyse() {
            return analyse;
        }

        public void setAnalyse(boolean analyse) {
            this.analyse = analyse;
        }
    }
}
