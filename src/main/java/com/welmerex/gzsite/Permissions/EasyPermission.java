/*
 * Runtime permission requests are built with a fluent chain: with(activity), then permissions,
 * rationale and addRequestCode, and finally request(). For results to reach the
 * PermissionCallback, the activity must pass its onRequestPermissionsResult arguments to the
 * static method of the same name. A caller can hand the denied list to
 * checkDeniedPermissionsNeverAskAgain to send the user to the app's settings page. Each dialog
 * goes through showDialog, which keeps a static flag that says whether one of these dialogs is
 * open.
 */
package com.welmerex.gzsite.Permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission requests. A request whose permissions are all granted reports them at once;
 * otherwise the system asks, after a rationale dialog where the system says one is due. Results go
 * to the activity's PermissionCallback.
 */
public class EasyPermission {

    /**
     * Request code for the settings screen, so the activity's onActivityResult can tell the return
     * from that page apart.
     */
    private static final int SETTINGS_REQ_CODE = 16061;

    /**
     * Static, so it is shared by every instance and by both dialogs: set just before show and
     * cleared by the dismiss listener, which fires whichever way the dialog closes.
     */
    private static boolean alertDialogShowing = false;

    private final Activity mActivity;
    private String[] mPermissions;
    private String mRationale;
    /**
     * Stays 0 when addRequestCode is never called, and that 0 is what the callbacks then receive.
     */
    private int mRequestCode;

    /**
     * Callbacks fire only when the activity (or the object passed to onRequestPermissionsResult)
     * implements this interface; otherwise results are dropped without notice.
     */
    public interface PermissionCallback {
        void onPermissionGranted(int requestCode, List<String> perms);

        void onPermissionDenied(int requestCode, List<String> perms);
    }

    private EasyPermission(Activity activity) {
        mActivity = activity;
    }

    public static EasyPermission with(Activity activity) {
        return new EasyPermission(activity);
    }

    public EasyPermission permissions(String... permissions) {
        // The varargs array is kept as passed; it is read again in request() and in the dialog
        // listeners.
        mPermissions = permissions;
        return this;
    }

    public EasyPermission rationale(String rationale) {
        mRationale = rationale;
        return this;
    }

    public EasyPermission addRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public static boolean isAlertDialogShowing() {
        return alertDialogShowing;
    }

    public void request() {
        // Fast path: everything is already granted, so onPermissionGranted runs synchronously with
        // the full list and the system is never asked. An empty permissions array also takes this
        // path.
        if (hasPermissions(mActivity, mPermissions)) {
            if (mActivity instanceof PermissionCallback) {
                ((PermissionCallback) mActivity).onPermissionGranted(mRequestCode, Arrays.asList(mPermissions));
            }
            return;
        }
        boolean showRationale = false;
        // OR over all permissions; once one needs a rationale, the short-circuit skips the
        // remaining queries.
        for (String perm : mPermissions) {
            showRationale = showRationale || ActivityCompat.shouldShowRequestPermissionRationale(mActivity, perm);
        }
        if (showRationale) {
            // OK hands the same permissions and code to the system; Cancel reports the whole set
            // as denied without asking. Closing with back fires neither listener, so no callback
            // runs.
            showDialog(new AlertDialog.Builder(mActivity)
                    .setMessage(mRationale)
                    .setPositiveButton(android.R.string.ok, (dialog, which) ->
                            ActivityCompat.requestPermissions(mActivity, mPermissions, mRequestCode))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                        if (mActivity instanceof PermissionCallback) {
                            ((PermissionCallback) mActivity).onPermissionDenied(mRequestCode, Arrays.asList(mPermissions));
                        }
                    }));
        } else {
            // The answer arrives later in the activity's onRequestPermissionsResult, which should
            // forward to the static method below.
            ActivityCompat.requestPermissions(mActivity, mPermissions, mRequestCode);
        }
    }

    private static boolean hasPermissions(Activity activity, String... perms) {
        for (String perm : perms) {
            // Returns at the first permission not granted, so one missing permission makes the
            // whole set count as not granted.
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Splits the system's answer into granted and denied permissions and reports each non-empty
     * group to the object, when it is a PermissionCallback.
     */
    public static void onRequestPermissionsResult(Object object, int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // The two arrays are matched by index. Example: [CAMERA, LOCATION] with [GRANTED, DENIED]
        // gives granted [CAMERA] and denied [LOCATION], so both callbacks fire, granted first.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // The lists are built before this check, but nothing is reported unless the object is a
        // callback.
        if (!(object instanceof PermissionCallback)) {
            return;
        }
        if (!granted.isEmpty()) {
            ((PermissionCallback) object).onPermissionGranted(requestCode, granted);
        }
        if (!denied.isEmpty()) {
            ((PermissionCallback) object).onPermissionDenied(requestCode, denied);
        }
    }

    /**
     * When a denied permission may no longer be asked for (the system gives no rationale for it),
     * shows the rationale with a button that opens the app's settings page, and returns true.
     */
    public static boolean checkDeniedPermissionsNeverAskAgain(Activity activity, String rationale, int positiveButton,
                                                             int negativeButton, DialogInterface.OnClickListener negativeListener,
                                                             List<String> deniedPerms) {
        for (String perm : deniedPerms) {
            // After a denial, no rationale means the system will not show its prompt again. The
            // first such permission opens one dialog and the method returns at once.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                showDialog(new AlertDialog.Builder(activity)
                        .setMessage(rationale)
                        .setPositiveButton(positiveButton, (dialog, which) -> {
                            // Opens this app's details page in system settings through a package:
                            // URI.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", activity.getPackageName(), null));
                            activity.startActivityForResult(intent, SETTINGS_REQ_CODE);
                        })
                        .setNegativeButton(negativeButton, negativeListener));
                return true;
            }
        }
        return false;
    }

    /**
     * Every dialog here is shown through this method, so the flag stays in step with what is on
     * screen.
     */
    private static void showDialog(AlertDialog.Builder builder) {
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(d -> alertDialogShowing = false);
        alertDialogShowing = true;
        dialog.show();
    }
}
