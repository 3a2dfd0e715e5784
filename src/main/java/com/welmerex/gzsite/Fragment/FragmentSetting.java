/*
 * Settings screen for the logged-in user. It shows the avatar, worker name, score, position and
 * app version from the shared user profile, and lets the user change the avatar, switch push
 * messages, clear the cache, open the about, feedback and score screens, or log out. onAttach must
 * run first to capture the host activity; onCreateView then binds the views and runs initview
 * before initdata. A new avatar goes from the picker dialog through onActivityResult's crop
 * callback into uploadPic, whose subscription is kept so onDestroyView can cancel it. When profile
 * data is missing, a forced re-login dialog is shown.
 */
package com.welmerex.gzsite.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welmerex.gzsite.Activity.AboutActivity;
import com.welmerex.gzsite.Activity.FeedBackActivity;
import com.welmerex.gzsite.Activity.LoginActivity;
import com.welmerex.gzsite.Activity.MainActivity;
import com.welmerex.gzsite.Activity.ScorePersonListActivity;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseFragment.BaseFragment;
import com.welmerex.gzsite.JPush.JPushHelper;
import com.welmerex.gzsite.Model.UpLoadPicBean;
import com.welmerex.gzsite.Net.provider.ProviderPool;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.DataCleanUtil;
import com.welmerex.gzsite.Util.ExampleUtil;
import com.welmerex.gzsite.Util.SharePreferenceUtil;
import com.welmerex.gzsite.Util.TextUtil;
import com.welmerex.gzsite.Util.ToastUtil;
import com.welmerex.gzsite.View.PicturePickerUtils;
import com.kongzue.dialog.v3.WaitDialog;
import com.zcw.togglebutton.ToggleButton;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FragmentSetting extends BaseFragment {

    /**
     * Layout resource id handed to the base class.
     */
    @Override
    public int getContentViewId() {
        return R.layout.fragment_set;
    }

    /**
     * Set in onAttach by casting the host, so a host that is not a MainActivity throws
     * ClassCastException there; used as the Context for dialogs, Glide and intents.
     */
    private MainActivity mActivity;

    @BindView(R.id.icon_head)
    ImageView icon_head;

    @BindView(R.id.user_name)
    TextView user_name;

    @BindView(R.id.txt_score)
    TextView mTxtScore;

    @BindView(R.id.layout_score)
    LinearLayout mLayoutScore;

    @BindView(R.id.set_version)
    TextView set_version;

    @BindView(R.id.set_position)
    TextView set_position;

    @BindView(R.id.bt_out_login)
    Button bt_out_login;//退出登录

    @BindView(R.id.toggle_info)
    ToggleButton toggle_info;//消息提醒开关

    @BindView(R.id.clear_red_dot)
    ImageView clear_red_dot;

    @BindView(R.id.about_red_dot)//关于小红点
    ImageView about_red_dot;

    @BindView(R.id.text_clear)//清空缓存
    TextView text_clear;

    /**
     * Application instance that holds the shared userProfile and the HTTP API; assigned in
     * onCreateView.
     */
    private MyApplication mApp;

    /**
     * Kept so onDestroyView can unsubscribe an upload still in flight and close its wait dialog.
     */
    private Subscription mUploadSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            ButterKnife.bind(this, rootView);
        }
        // Relies on onAttach having already set mActivity.
        mApp = (MyApplication) mActivity.getApplication();
        // initview runs before initdata; both read mApp.userProfile.
        initview();
        initdata();
        return rootView;
    }

    private void initdata() {

        // The avatar is loaded only when a profile exists and has a stored head image URL;
        // otherwise the view keeps the image from the layout.
        if (mApp.userProfile != null && !TextUtil.isEmpty(mApp.userProfile.getHeadImageLast())) {
            String url = mApp.userProfile.getHeadImageLast();
            Uri imageUri = Uri.parse(url);
            // Sized to 89x89 and cropped to a circle, with the default icon shown while loading or
            // on error; uploadPic uses the same chain for a new avatar.
            Glide.with(mActivity)
                    .load(imageUri)
                    .placeholder(R.drawable.icon_set_default)
                    .error(R.drawable.icon_set_default)
                    .override(89, 89)
                    .bitmapTransform(new CropCircleTransformation(mActivity))
                    .into(icon_head);

        }
    }

    //退出登录
    public void outLogin() {
        //弹窗
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        // Not cancelable, so the only way out is confirming, which forces a new login.
        builder.setCancelable(false);
        builder.setMessage("您的账号登录失败，请重新登录！");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clears the token, user info and project code on the shared profile and stores
                // autoLogin=false before opening the login screen.
                mApp.userProfile.setTokenLast("");
                mApp.userProfile.setUserInfo(null);
                mApp.userProfile.setProjectCodeLast("");
                SharePreferenceUtil.setBooleanSP("autoLogin", false);
                Intent intent = new Intent(mActivity, LoginActivity.class);
                startActivity(intent);
                // requireNonNull throws if the fragment is no longer attached when the button is
                // pressed.
                Objects.requireNonNull(getActivity()).finish();
            }
        });
        builder.show();

    }

    /**
     * Each failed check calls outLogin on its own, so for example null user info together with an
     * empty position shows two dialogs.
     */
    private void initview() {
        //添加数据
        if (mApp.userProfile != null) {
            if (mApp.userProfile.getUserInfo() != null) {
                if (!TextUtil.isEmpty(mApp.userProfile.getUserInfo().getWorkerName())) {
                    user_name.setText(mApp.userProfile.getUserInfo().getWorkerName());
                    // The score is a nullable value; the score row is shown only when it is set,
                    // so a score of 85 displays "85分".
                    if(mApp.userProfile.getUserInfo().getScore()!=null){
                        mLayoutScore.setVisibility(View.VISIBLE);
                        int _score = mApp.userProfile.getUserInfo().getScore();
                        mTxtScore.setText(_score +"分");
                    }else{
                        mLayoutScore.setVisibility(View.GONE);
                    }
                } else {
                    outLogin();
                }
            } else {
                outLogin();
            }
            // Checked separately from the user info checks above.
            if (TextUtil.isEmpty(mApp.userProfile.getPosition())) {
                outLogin();
            } else {
                set_position.setText(mApp.userProfile.getPosition());
            }

            // A version such as "1.2" is shown as "V1.2"; an empty version leaves the label as it
            // is.
            if (!TextUtil.isEmpty(ExampleUtil.GetVersion(mActivity))) {//版本号
                set_version.setText("V" + ExampleUtil.GetVersion(mActivity));
            }

        } else {
            outLogin();
        }

        // Starts from the stored push flag and is off when there is no profile.
        if (mApp.userProfile != null && mApp.userProfile.getEnablePushNotification())
            toggle_info.setToggleOn();
        else
            toggle_info.setToggleOff();

        // Each change writes the flag to the profile first, then starts or stops JPush through the
        // helper.
        toggle_info.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    mApp.userProfile.setEnablePushNotification(true);
                    JPushHelper.getInstance(mActivity).EnablePush();
                    ToastUtil.showToastShort("消息提醒：开启中。。");
                } else {
                    mApp.userProfile.setEnablePushNotification(false);
                    JPushHelper.getInstance(mActivity).stopPush();
                    ToastUtil.showToastShort("消息提醒：关闭中。。");
                }
            }
        });

        strCacheSize = getCacheSize();
        text_clear.setText(strCacheSize);
        // Size text containing "Byte" hides the clear-cache red dot; any other text shows it,
        // including the empty text getCacheSize returns on failure.
        if (strCacheSize.contains("Byte")) {
            clear_red_dot.setVisibility(View.INVISIBLE);
        } else {
            clear_red_dot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are passed to the picker utility, which calls back with the
        // cropped file's path, and that path is uploaded.
        if (resultCode == Activity.RESULT_OK) {
            PicturePickerUtils.processOnActivityResult(FragmentSetting.this, requestCode, resultCode, data, new PicturePickerUtils.OnCropFinishedListener() {
                @Override
                public void onCropFinished(String cropPath) {
                    uploadPic(cropPath);
                }
            });
        }
    }

    private void uploadPic(String path) {

        WaitDialog.show(mActivity, "上传中..");

        File file = new File(path);
        Map<String, RequestBody> externalFileParameters = new HashMap<>();
        // The whole file is sent as the image part.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        RequestBody userId;
        // The id comes from ProviderPool's shared parameter map and is sent as the "empId" part;
        // if it is missing or empty, an empty text part is sent instead.
        if (!TextUtils.isEmpty((CharSequence) ProviderPool.getParamMap().get("userId"))) {
            userId = RequestBody.create(MediaType.parse("text/plain"), (String) ProviderPool.getParamMap().get("userId"));
        } else {
            userId = RequestBody.create(MediaType.parse("text/plain"), "");
        }
        // The quotes in the key close the part name, so when the key is placed inside a form-data
        // name the header reads name="image"; filename="<path>".
        externalFileParameters.put("image\"; filename=\"" + path, requestBody);
        externalFileParameters.put("empId", userId);

        // The request runs on the IO scheduler and its callbacks on the main thread.
        mUploadSubscription = mApp.getOkHttpApi().getUploadImageService().saveHeadImageUrl(externalFileParameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpLoadPicBean>() {
                    @Override
                    public void onCompleted() {
                        // Each callback closes the wait dialog, since only one of them may run.
                        WaitDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        WaitDialog.dismiss();
                        ToastUtil.showToastShort("上传失败");
                    }

                    @Override
                    public void onNext(UpLoadPicBean result) {

                        WaitDialog.dismiss();

                        // Success needs code 0 and a non-empty URL. The URL is then stored as the
                        // profile's head image and drawn; a null result shows nothing, and other
                        // failures show the failure toast.
                        if (result != null) {
                            if (result.getCode() == 0) {
                                String url = result.getData();
                                if (!TextUtils.isEmpty(url)) {

                                    mApp.userProfile.setHeadImageLast(url);

                                    Uri imageUri = Uri.parse(url);
                                    Glide.with(mActivity)
                                            .load(imageUri)
                                            .placeholder(R.drawable.icon_set_default)
                                            .error(R.drawable.icon_set_default)
                                            .override(89, 89)
                                            .bitmapTransform(new CropCircleTransformation(mActivity))
                                            .into(icon_head);
                                } else {
                                    ToastUtil.showToastShort("上传失败");
                                }
                            } else {
                                ToastUtil.showToastShort("上传失败");
                            }
                        }
                    }
                });
    }


    /**
     * One handler for the avatar, logout, feedback, about, clear-cache and score views.
     */
    @OnClick({R.id.icon_head, R.id.bt_out_login, R.id.layout_stetting_opinion_btn, R.id.layout_stetting_about_btn, R.id.layout_clear,R.id.layout_score})
    public void onClick(View view) {

        Intent intent = null;
        Bundle mBundle = null;

        switch (view.getId()) {

            case R.id.icon_head://修改头像
                // The picked image comes back through onActivityResult.
                PicturePickerUtils.showPickerDialog(FragmentSetting.this);
                break;

            case R.id.bt_out_login://退出登录
                // Unlike outLogin, this dialog has a cancel button; confirming does the same
                // cleanup and opens the login screen.
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setMessage("您确定要退出当前登录吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //删除登录信息
                        mApp.userProfile.setTokenLast("");
                        mApp.userProfile.setUserInfo(null);
                        mApp.userProfile.setProjectCodeLast("");
                        SharePreferenceUtil.setBooleanSP("autoLogin", false);
                        //跳转到登录
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        startActivity(intent);
                        Objects.requireNonNull(getActivity()).finish();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();
                break;

            case R.id.layout_stetting_about_btn://关于
                // The about red dot is hidden only on this view; nothing here saves that state.
                about_red_dot.setVisibility(View.INVISIBLE);
                intent = new Intent(mActivity, AboutActivity.class);
                // An empty bundle is attached.
                mBundle = new Bundle();
                intent.putExtras(mBundle);
                startActivity(intent);
                break;

            case R.id.layout_stetting_opinion_btn://意见反馈
                intent = new Intent(mActivity, FeedBackActivity.class);
                mBundle = new Bundle();
                intent.putExtras(mBundle);
                startActivity(intent);
                break;

            case R.id.layout_clear://清空缓存
                // Clears the cache, then reads the size again for the label; the red dot is hidden
                // whatever the new size text says.
                cleanCache();
                text_clear.setText(getCacheSize());
                clear_red_dot.setVisibility(View.INVISIBLE);
                break;

            case R.id.layout_score:
                intent = new Intent(mActivity,ScorePersonListActivity.class);
                Bundle bundle = new Bundle();
                // The score row is visible only when initview found user info with a score, so
                // user info is expected to be present here.
                bundle.putString("id",mApp.userProfile.getUserInfo().getLoginId());
                bundle.putString("name",mApp.userProfile.getUserInfo().getWorkerName());
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            default:
                break;
        }
    }


    /**
     * Latest cache size text, read again in initview and onResume.
     */
    private String strCacheSize;

    //获取缓存
    private String getCacheSize() {
        // Any exception from reading the size prints its stack trace and returns an empty string.
        String str = "";
        try {
            str = DataCleanUtil.getTotalCacheSize(mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    //清空缓存
    private void cleanCache() {
        DataCleanUtil.clearAllCache(mActivity);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (MainActivity) activity;
    }

//---------------------------------------生命周期------------------------------------------------//

    @Override
    public void onResume() {
        super.onResume();

        // Repeats initview's cache check so the label and red dot reflect cache changes made while
        // away; on first display both run, one after the other.
        strCacheSize = getCacheSize();
        text_clear.setText(strCacheSize);
        if (strCacheSize.contains("Byte")) {
            clear_red_dot.setVisibility(View.INVISIBLE);
        } else {
            clear_red_dot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // Only an upload still running is cancelled, and its wait dialog is closed here because no
        // callback will close it after unsubscribe.
        if (mUploadSubscription != null && !mUploadSubscription.isUnsubscribed()) {
            mUploadSubscription.unsubscribe();
            WaitDialog.dismiss();
        }
        super.onDestroyView();
    }


}
