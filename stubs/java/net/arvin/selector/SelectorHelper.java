// Stand-in for the picture selector (net.arvin.selector): not served (no registry has its metadata).
// Starts SelectorActivity, which hands back "key_back_pictures" (ArrayList<String> of file paths).
package net.arvin.selector;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class SelectorHelper {
    static final String KEY_MAX = "key_max_count";
    static final String KEY_SELECTED = "key_selected_pictures";
    static final String KEY_BACK = "key_back_pictures";

    /**
     * One picture. withCamera and crop ask for a camera entry and cropping; this picker has no camera and
     * crops nothing, and every caller passes false for both.
     */
    public static void selectPicture(Activity activity, boolean withCamera, boolean crop, int requestCode) {
        start(activity, 1, new ArrayList<>(), requestCode);
    }

    /** Up to maxCount pictures, starting from the ones already selected; withCamera as above. */
    public static void selectPictures(Activity activity, int maxCount, boolean withCamera,
                                      ArrayList<String> selectedPictures, int requestCode) {
        start(activity, maxCount, selectedPictures, requestCode);
    }

    private static void start(Activity activity, int maxCount, ArrayList<String> selected, int requestCode) {
        Intent intent = new Intent(activity, SelectorActivity.class);
        intent.putExtra(KEY_MAX, maxCount);
        intent.putStringArrayListExtra(KEY_SELECTED, selected == null ? new ArrayList<>() : new ArrayList<>(selected));
        activity.startActivityForResult(intent, requestCode);
    }
}
