package cn.taldeno.core.error;

import android.content.Context;

import cn.taldeno.analyse.HouseAnalyse;

/**
 * Records an uncaught exception as an analytics crash event (when analytics is on), then hands it to the
 * handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;
    private Context context;
    private Thread.UncaughtExceptionHandler previous;

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        try {
            HouseAnalyse.onCrash(context, e);
        } finally {
            if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        }
    }
}
