/*
 * Main screen after login: a bottom bar whose first and third entries swap FragmentHome and
 * FragmentSetting inside content_layout, while the middle entry opens BuildTaskActivity when the
 * user's photo-module auth allows it. On creation it removes fragments left in the manager under
 * numeric tags, shows the home tab, fetches a Baidu OCR access token and registers the saved
 * mobile number as the JPush alias and tag. currentFragment tracks the visible fragment and must
 * be set before any tab switch, because addOrShowFragment hides it. Each resume requests at most
 * one missing runtime permission through EasyPermission, and two back presses within two seconds
 * end the process.
 */
package com.welmerex.gzsite.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Fragment.FragmentHome;
import com.welmerex.gzsite.Fragment.FragmentSetting;
import com.welmerex.gzsite.JPush.JPushHelper;
import com.welmerex.gzsite.Permissions.EasyPermission;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
import com.welmerex.gzsite.common.AuthModuleManager;
import com.xuexiang.xutil.resource.ResUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MainActivity extends SuperActivity implements EasyPermission.PermissionCallback {

    /**
     * Request codes handed to EasyPermission.addRequestCode; they must stay distinct so each
     * result maps back to its own request.
     */
    private static final int READ_PHONE_STATE = 0x0000007C;

    private static final int WRITE_EXTERNAL_STORAGE = 0x0000007B;

    private static final int CAMERA = 0x0000007D;

    private static final int LOCATION = 0x0000007E;

    public static final String MESSAGE_RECEIVED_ACTION = "com.welmerex.gzsite.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    public static boolean isForeground = false;

    /*************控件列表*************/
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;

    @BindView(R.id.icon_right)
    ImageView icon_right;

    @BindView(R.id.icon_left)
    ImageView icon_left;

    @BindView(R.id.ll_bottom_iv_one)
    ImageView llBottomIvOne;

    @BindView(R.id.ll_bottom_iv_two)
    ImageView llBottomIvTwo;

    @BindView(R.id.ll_bottom_iv_three)
    ImageView llBottomIvThree;

    @BindView(R.id.warn_red_dot)
    ImageView warn_red_dot;


    @BindView(R.id.ll_bottom_tv_one)
    TextView llBottomTvOne;

    @BindView(R.id.ll_bottom_tv_three)
    TextView llBottomTvThree;

    /***********变量区************/

    public boolean visible;

    private MyApplication mApp;

    /**
     * The fragment now shown. addOrShowFragment hides it, so it has to be non-null before the
     * first tab click; initTab sets it.
     */
    private Fragment currentFragment;
    private Fragment oneFragment;
    private Fragment twoFragment;
    private Fragment threeFragment;

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApp = (MyApplication) getApplication();

        // 先移除已添加的Fragment
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The manager can already hold fragments restored from saved state; removing them lets
        // initTab add a fresh home fragment instead of stacking it on an old one. The tag is built
        // as (i + 1) + "": for i = 0 the int sum 1 is formed first, giving "1". The bound is the
        // current fragment count, so with two fragments the tags "1" and "2" are looked up.
        for (int i = 0; i < getSupportFragmentManager().getFragments().size(); i++) {
            Fragment f = getSupportFragmentManager().findFragmentByTag(i + 1 + "");
            if (f != null && f.isAdded()) {
                ft.remove(f);
            }
        }
        ft.commit();
        // The fields are cleared after the removal is committed, so initTab finds a null
        // oneFragment and builds a new one that is not yet added.
        oneFragment = null;
        threeFragment = null;
        currentFragment = null;

        initView();
        initTab();   /*主界面UI标签初始化*/

        initAccessToken();
        setTagAndAlias();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }


    private void initView() {
         icon_left.setVisibility(View.INVISIBLE);

         // Push delivery follows the user's saved preference each time this activity is created.
         if (mApp.userProfile.getEnablePushNotification()) {
             JPushHelper.getInstance(this).EnablePush();
         } else {
             JPushHelper.getInstance(this).stopPush();
         }
    }

    /**
     * The alias is the profile's mobile number, and the tag set holds that same number only when
     * it is non-empty; with no number an empty set is sent. The outcome is reported to
     * mAliasCallback.
     */
    private void setTagAndAlias() {
        Set<String> tags = new HashSet<String>();
        String phone = mApp.userProfile.getMobileLast();

        if (!TextUtils.isEmpty(phone))
        {
            tags.add(phone);
        }
        JPushInterface.setAliasAndTags(this, phone, tags, mAliasCallback);
    }

    /**
     * Only logs the outcome: code 0 is success, 6002 is a timeout, and any other code is logged as
     * a failure with the code appended. Nothing is retried here.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {

            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success\u6781\u5149\u63a8\u9001\u522b\u540d\u8bbe\u7f6e\u6210\u529f";
                    Log.e("TAG", logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.\u6781\u5149\u63a8\u9001\u522b\u540d\u8bbe\u7f6e\u5931\u8d25\uff0c60\u79d2\u540e\u91cd\u8bd5";
                    Log.e("TAG", logs);
                    break;

                default:
                    logs = "\u6781\u5149\u63a8\u9001\u8bbe\u7f6e\u5931\u8d25\uff0c" + "Failed with errorCode = " + code;
                    Log.e("TAG", logs);
            }

        }

    };


    /**
     * Adds the home fragment only if it is not already attached, using tag "1", the same tag that
     * clickTab1Layout uses and that the onCreate cleanup looks for. It then marks tab one as
     * selected and tab three as normal.
     */
    private void initTab() {
        if (oneFragment == null) {
            oneFragment = new FragmentHome();
        }

        if (!oneFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_layout, oneFragment, "1").commitAllowingStateLoss();
            currentFragment = oneFragment;
            llBottomIvOne.setImageResource(R.mipmap.bottom_home_click);
            llBottomTvOne.setTextColor(getResources().getColor(R.color.bottom_click));

            llBottomIvThree.setImageResource(R.mipmap.bottom_notice_normal);
            llBottomTvThree.setTextColor(getResources().getColor(R.color.bottom_normal));
        }
    }

    private void initAccessToken() {

        // On success only the application-wide flag setHasBaiduGotToken(true) is set; the token
        // string is not kept here. On error the stack trace is printed and the flag is left
        // unchanged. The OCR instance is released in onDestroy.
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                String token = accessToken.getAccessToken();
                MyApplication.getInstance().setHasBaiduGotToken(true);
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
            }
        }, getApplicationContext());
    }

    private void clickTab1Layout() {
        icon_left.setVisibility(View.INVISIBLE);
        if (oneFragment == null) {
            oneFragment = new FragmentHome();
        }

        // Creates the home fragment lazily, then adds or shows it under tag "1" and swaps the icon
        // and text colours of tabs one and three.
        addOrShowFragment(getSupportFragmentManager().beginTransaction(), oneFragment, "1");

        llBottomIvOne.setImageResource(R.mipmap.bottom_home_click);
        llBottomTvOne.setTextColor(getResources().getColor(R.color.bottom_click));
        llBottomIvThree.setImageResource(R.mipmap.bottom_notice_normal);
        llBottomTvThree.setTextColor(getResources().getColor(R.color.bottom_normal));

        // Assigned only after addOrShowFragment, which needs the old value to hide it; setting it
        // first would make that method return early at its same-fragment check.
        currentFragment = oneFragment;

    }


    private void clickTab3Layout() {
        icon_left.setVisibility(View.INVISIBLE);
        if (threeFragment == null) {
            threeFragment = new FragmentSetting();
        }

        // The settings fragment is created on the first visit and reused after that, with tag "3".
        addOrShowFragment(getSupportFragmentManager().beginTransaction(), threeFragment, "3");

        llBottomIvOne.setImageResource(R.mipmap.bottom_home_normal);
        llBottomTvOne.setTextColor(getResources().getColor(R.color.bottom_normal));
        llBottomIvThree.setImageResource(R.mipmap.bottom_notice_click);
        llBottomTvThree.setTextColor(getResources().getColor(R.color.bottom_click));
        currentFragment = threeFragment;
    }

    /**
     * If the target is already current, it returns without committing the transaction it was
     * given. Otherwise it hides the current fragment and either adds the target under its tag
     * (first visit) or shows it, so each tab keeps its instance instead of being recreated.
     * Example: the first switch from home to settings adds "3"; going back shows the existing "1".
     */
    private void addOrShowFragment(FragmentTransaction transaction, Fragment fragment, String tag) {
        if (currentFragment == fragment)
            return;
        if (!fragment.isAdded()) { // 如果当前fragment未被添加，则添加到Fragment管理器中
            transaction.hide(currentFragment).add(R.id.content_layout, fragment, tag).commitAllowingStateLoss();
        } else {
            transaction.hide(currentFragment).show(fragment).commitAllowingStateLoss();
        }
    }

    private void reViewStatus(String s) {
        if (currentFragment.getTag() != null) {
            if (currentFragment.getTag().equals(s)) {
            } else {
            }
        }
    }

    @Nullable
    @OnClick({R.id.ll_bottom_rl_one,R.id.ll_bottom_rl_two, R.id.ll_bottom_rl_three,R.id.icon_right,R.id.icon_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_right:
              Intent intent = new Intent(MainActivity.this, WarnListActivity.class);
              startActivity(intent);
                break;

            case R.id.ll_bottom_rl_one:
                // Both icons are shown here, but clickTab1Layout then hides icon_left again, so
                // after this case only icon_right is visible.
                icon_left.setVisibility(View.VISIBLE);
                icon_right.setVisibility(View.VISIBLE);

                reViewStatus("1");
                clickTab1Layout();
                break;
            case R.id.ll_bottom_rl_two:
                // This tab opens an activity instead of switching fragments. The auth level for
                // TAKE_PHOTO_AUTH must be at least ALL_AUTH; otherwise a no-permission toast is
                // shown. BuildTaskActivity receives "isChange" set to "0".
                int buildTaskAuth = AuthModuleManager.getModuleAuth(AuthModuleManager.TAKE_PHOTO_AUTH);
                if (buildTaskAuth >= AuthModuleManager.ALL_AUTH) {
                    Intent it = new Intent(MainActivity.this, BuildTaskActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("isChange", "0");
                    it.putExtras(mBundle);
                    startActivity(it);
                } else {
                    ToastUtil.showToastShort(ResUtils.getString(R.string.no_permission));
                }
                break;
            case R.id.ll_bottom_rl_three:
                icon_left.setVisibility(View.INVISIBLE);
                icon_right.setVisibility(View.INVISIBLE);

                reViewStatus("3");
                clickTab3Layout();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: the first press finds a gap of more than 2000 ms from 0, shows the toast
            // and records the time; a second press 1500 ms later is within 2000 ms and exits.
            // Returning true consumes the back key, so the default handling never finishes the
            // activity.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returns while an EasyPermission dialog is showing, so no second request is stacked on
        // top of it.
        if (EasyPermission.isAlertDialogShowing()) {
            return;
        }

        // One request runs per resume, for the first of these not yet granted; the next follows
        // on a later resume. Each permission has its own request code, so the callbacks
        // can tell the results apart.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            EasyPermission.with(this)
                    .rationale(getString(R.string.rationale_write_external_storage))
                    .addRequestCode(WRITE_EXTERNAL_STORAGE)
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request();
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            EasyPermission.with(this)
                    .rationale(getString(R.string.rationale_camera))
                    .addRequestCode(CAMERA)
                    .permissions(Manifest.permission.CAMERA)
                    .request();
        } else {
            // Location is requested once storage and camera are both granted.
            EasyPermission.with(this)
                    .rationale(getString(R.string.rationale_location))
                    .addRequestCode(LOCATION)
                    .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
                    .request();
        }
    }



    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the OCR instance whose token was requested in onCreate.
        OCR.getInstance(this).release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hands the raw results to EasyPermission together with this activity, which implements
        // its PermissionCallback.
        EasyPermission.onRequestPermissionsResult(MainActivity.this, requestCode,
                permissions, grantResults);
    }

    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {

        // For the denied permissions, passes the ask-again rationale, the settings and cancel
        // button labels and a null listener.
        EasyPermission.checkDeniedPermissionsNeverAskAgain(
                MainActivity.this,
                getString(R.string.rationale_ask_again),
                R.string.permission_setting, R.string.cancel, null, perms);
    }

}
