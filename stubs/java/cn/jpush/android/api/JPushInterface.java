// Stand-in for JPush (cn.jpush.android.api): a push cloud service (and an SDK that is not served).
// There is no push cloud: an alias request never gets an answer, so the callback is told, on the main thread,
// that it timed out (6002, the code MainActivity's callback handles as a timeout); with no push connection
// there is nothing for stopPush/resumePush to stop or resume. Nothing is pushed by itself: the service would hand each
// custom message to the app as the broadcast ACTION_MESSAGE_RECEIVED with its text in EXTRA_MESSAGE (a test sends it).
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {
    private static final int ERROR_TIMEOUT = 6002;

    /** The broadcast that brings the app a custom message; its text is in EXTRA_MESSAGE. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.api.ACTION_MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.api.EXTRA_MESSAGE";

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(ERROR_TIMEOUT, alias, tags));
    }

    /** Turns push back on (JPushHelper.EnablePush). With no push cloud there is nothing to resume. */
    public static void resumePush(Context context) {
    }

    /** Turns push off (JPushHelper.stopPush). With no push cloud there is nothing to stop. */
    public static void stopPush(Context context) {
    }
}
