/*
 * Lets an Activity or Fragment get an image from the gallery or camera, sends it to
 * AvatarCropActivity, and hands the cropped path to a listener. showPickerDialog opens a
 * PhotoPickerDialog whose buttons call selectPhoto or takePhoto, and each of these starts another
 * activity for a result. The host must forward its onActivityResult to the matching
 * processOnActivityResult, which dispatches on the three request codes: capture or pick starts the
 * crop screen, and the crop result reaches the listener. takePhoto records the target file path in
 * a static field and in SharedPreferences, because the camera result carries no path. Images of 11
 * MB or more are rejected with a toast.
 */
package com.welmerex.gzsite.View;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.welmerex.gzsite.Activity.AvatarCropActivity;
import com.welmerex.gzsite.Util.PhotoPickerDialog;
import com.welmerex.gzsite.Util.UriUtil;

import java.io.File;

import org.litepal.LitePalApplication;

/**
 * 拍照选择图片工具类
 * 用法：
 *     1. 实现调用的控件，点击事件添加
 *        // 拍照 or 手机选择图片
 *        PicturePickerUtils.showPickerDialog(ClientInfoActivity.this);
 *
 *     2.调用activity的onActivityResult添加
 *        // 拍照后裁剪 or 选择图片后裁剪
 *        PicturePickerUtils.processOnActivityResult(ClientInfoActivity.this, requestCode, resultCode, data, new PicturePickerUtils.OnCropFinishedListener() {
 *              public void onCropFinished(String paramString) {
 *                               // 裁剪好后的图片URL
 *              }});
 */
public class PicturePickerUtils {

    /**
     * The host's onActivityResult passes results here, and these three codes tell apart the
     * camera, gallery and crop steps of this flow.
     */
    private static final int REQUEST_CODE_CAPTURE = 1004;
    private static final int REQUEST_CODE_PICK = 1005;
    private static final int REQUEST_CODE_CROP_CUSTOM = 1006;
    /**
     * Path of the last photo requested, shared by the Activity and Fragment flows. It is read back
     * when REQUEST_CODE_CAPTURE returns, from the preferences if the process was restarted meanwhile.
     */
    private static String mTakePhotoFilePath;
    /**
     * Preferences file and key holding the last camera target path, so it can be read back if the
     * static field is empty when the capture result arrives.
     */
    private static final String PREFS_NAME = "picture_picker";
    private static final String KEY_TAKE_PHOTO_PATH = "take_photo_path";

    /**
     * apply() writes in the background; the static field is set as well, so reads in the same
     * process do not wait for the write.
     */
    private static void saveTakePhotoPath(Context context, String path) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(KEY_TAKE_PHOTO_PATH, path).apply();
    }

    /**
     * Falls back to the stored preference only when the static field is empty, and returns "" if
     * nothing was saved, which callers treat as "no photo to process".
     */
    private static String restoreTakePhotoPath(Context context) {
        if (TextUtils.isEmpty(mTakePhotoFilePath)) {
            mTakePhotoFilePath = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_TAKE_PHOTO_PATH, "");
        }
        return mTakePhotoFilePath;
    }

    /**
     * 显示图片选择器&拍照选择器 Dialog
     */
    public static void showPickerDialog(final Activity activity) {
        // The first listener passed opens the gallery and the second opens the camera; each
        // dismisses the dialog after starting its activity.
        final PhotoPickerDialog dialog = new PhotoPickerDialog(activity);
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPhoto(activity);
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto(activity);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * 在Fragment中调用，显示图片选择器&拍照选择器 Dialog
     *
     * @param fragment 调用showPickerDialog的Fragment
     */
    public static void showPickerDialog(final Fragment fragment) {
        // Starting the activities through the Fragment sends their results to the Fragment's
        // onActivityResult, which must call the Fragment overload below.
        final PhotoPickerDialog dialog = new PhotoPickerDialog(fragment.getActivity());
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPhoto(fragment);
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto(fragment);
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * 打开系统图片选择
     */
    private static void selectPhoto(Activity activity) {
        Intent intentAlbum = new Intent(Intent.ACTION_GET_CONTENT, null);
        intentAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intentAlbum, REQUEST_CODE_PICK);
    }

    /**
     * Fragment中打开系统图片选择
     */
    private static void selectPhoto(Fragment fragment) {
        Intent intentAlbum = new Intent(Intent.ACTION_GET_CONTENT, null);
        intentAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        fragment.startActivityForResult(intentAlbum, REQUEST_CODE_PICK);
    }


    /**
     * 打开系统拍照
     */
    private static String takePhoto(Activity activity) {
        // The file name comes from the current time in milliseconds, so each capture gets a new
        // file in the cache images directory.
        File dir = DirUtils.getDiskCacheDir(activity, "images");
        File temp = new File(dir, System.currentTimeMillis()+".jpg");
        Intent intent;
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= 24) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.Media.DATA, temp.getAbsolutePath());

            imageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            imageUri=Uri.fromFile(temp);
        }
        //获取拍照结果
        intent.putExtra(MediaStore.EXTRA_OUTPUT,imageUri);
        activity.startActivityForResult(intent, REQUEST_CODE_CAPTURE);
        // The path is stored after the camera starts; the result only arrives later, in a separate
        // callback, so processOnActivityResult still sees it.
        mTakePhotoFilePath = temp.getAbsolutePath();
        saveTakePhotoPath(activity, mTakePhotoFilePath);
        return temp.getAbsolutePath();

    }

    /**
     * Fragment中打开系统拍照
     */
    private static String takePhoto(Fragment fragment) {
        // Unlike the Activity variant, this one stores and persists the path before starting the
        // camera, and it uses Uri.fromFile only below API 24.
        mTakePhotoFilePath = "";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File temp = new File(DirUtils.getDiskCacheDir(fragment.getActivity(), "images"),System.currentTimeMillis()+".jpg");
        mTakePhotoFilePath = temp.getAbsolutePath();
        saveTakePhotoPath(fragment.getActivity(), mTakePhotoFilePath);
        Uri imageUri;
        if (Build.VERSION.SDK_INT < 24) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(temp));
            fragment.startActivityForResult(intent, REQUEST_CODE_CAPTURE);

        } else {

            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.Media.DATA, temp.getAbsolutePath());
            // The MediaStore insert and the write grant go through the LitePal application
            // context, and the read and write flags on the Intent let the camera app write to
            // imageUri.
            imageUri = LitePalApplication.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            LitePalApplication.getContext().grantUriPermission("com.welmerex.gzsite", imageUri,Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            fragment.startActivityForResult(intent,REQUEST_CODE_CAPTURE);
        }

        return temp.getAbsolutePath();
    }

    /**
     * 在Activity.onActivityResult中调用
     *
     * @param activity         调用OnActivityResult的Activity
     * @param requestCode      requestCode
     * @param resultCode       resultCode
     * @param data             Intent
     * @param cropListener     裁减完毕监听
     * //需要在AndroidManifest.xml中声明AvatarCropActivity
     */
    public static void processOnActivityResult(final Activity activity, int requestCode, int resultCode, Intent data, OnCropFinishedListener cropListener) {
        // Cancelled or failed results of any of the three steps end the flow here, and nothing
        // reaches the listener.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_CAPTURE://拍照返回
                // restoreTakePhotoPath fills mTakePhotoFilePath from preferences when needed, so
                // the lines below may read the field directly.
                if(TextUtils.isEmpty(restoreTakePhotoPath(activity)))return;

                // The size is integer megabytes: a 10.9 MB file gives 10 and passes, while 11 MB
                // gives 11 and is rejected. A missing file has length 0 and passes this check.
                long len=new File(mTakePhotoFilePath).length()/1024/1024;
                if(len>10){
                    Toast.makeText(activity,"选择的图片不能超过10M",Toast.LENGTH_SHORT).show();
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("srcUrl", mTakePhotoFilePath);
                Intent intent = new Intent(activity, AvatarCropActivity.class);
                intent.putExtras(bundle);
                // The crop screen is started from this Activity, so its result returns through
                // this same method under REQUEST_CODE_CROP_CUSTOM.
                activity.startActivityForResult(intent, REQUEST_CODE_CROP_CUSTOM);
                break;

            case REQUEST_CODE_PICK://相册选择返回
                // A missing Intent, data Uri or resolvable file path ends the flow without a
                // message.
                if (data == null){
                    return;
                }
                Uri uri = data.getData();
                if (uri == null){
                    return;
                }
                String filePath = UriUtil.getPath(activity,uri);
                if(TextUtils.isEmpty(filePath)){
                    return;
                }
                long itemLen=new File(filePath).length()/1024/1024;
                if(itemLen>10){
                    Toast.makeText(activity,"选择的图片不能超过10M",Toast.LENGTH_SHORT).show();
                    return;
                }
                Bundle itemBundler = new Bundle();
                itemBundler.putString("srcUrl", UriUtil.getPath(activity,uri));
                Intent itemIntent = new Intent(activity, AvatarCropActivity.class);
                itemIntent.putExtras(itemBundler);
                activity.startActivityForResult(itemIntent, REQUEST_CODE_CROP_CUSTOM);

                break;

            case REQUEST_CODE_CROP_CUSTOM://图片裁减完后返回
                if (data == null) {
                    return;
                }
                // The crop screen returns its output path in the "cropUrl" extra; with no extra or
                // no listener, the result is ignored.
                if (data.hasExtra("cropUrl")) {
                    String cropPicpath = data.getStringExtra("cropUrl");
                    if (cropListener != null) {
                        cropListener.onCropFinished(cropPicpath);
                    }
                }
                break;
        }
    }

    /**
     * 在Fragment.onActivityResult中调用
     *
     * @param fragment         调用OnActivityResult的Fragment
     * @param requestCode      requestCode
     * @param resultCode       resultCode
     * @param data             Intent
     * @param cropListener     裁减完毕监听
     * //需要在AndroidManifest.xml中声明AvatarCropActivity
     */
    public static void processOnActivityResult(final Fragment fragment, int requestCode, int resultCode, Intent data, OnCropFinishedListener cropListener) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_CAPTURE://拍照返回


                // Same steps as the Activity overload, but the crop screen is started through the
                // Fragment so its result returns to the Fragment.
                if(TextUtils.isEmpty(restoreTakePhotoPath(fragment.getActivity())))return;

                long len=new File(mTakePhotoFilePath).length()/1024/1024;
                if(len>10){
                    Toast.makeText(fragment.getActivity(),"选择的图片不能超过10M",Toast.LENGTH_SHORT).show();
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("srcUrl", mTakePhotoFilePath);
                Intent intent = new Intent(fragment.getActivity(), AvatarCropActivity.class);
                intent.putExtras(bundle);
                fragment.startActivityForResult(intent, REQUEST_CODE_CROP_CUSTOM);

                break;
            case REQUEST_CODE_PICK://相册选择返回
                if (data == null){
                    return;
                }
                Uri uri = data.getData();
                if (uri == null){
                    return;
                }
                String filePath = UriUtil.getPath(fragment.getActivity(),uri);
                if(TextUtils.isEmpty(filePath)){
                    return;
                }
                long itemLen=new File(filePath).length()/1024/1024;
                if(itemLen>10){
                    Toast.makeText(fragment.getActivity(),"选择的图片不能超过10M",Toast.LENGTH_SHORT).show();
                    return;
                }

                Bundle itemBundler = new Bundle();
                itemBundler.putString("srcUrl", UriUtil.getPath(fragment.getActivity(),uri));
                Intent itemIntent = new Intent(fragment.getActivity(), AvatarCropActivity.class);
                itemIntent.putExtras(itemBundler);
                fragment.startActivityForResult(itemIntent, REQUEST_CODE_CROP_CUSTOM);

                break;

            case REQUEST_CODE_CROP_CUSTOM://图片裁减完后返回
                if (data == null) {
                    return;
                }
                if (data.hasExtra("cropUrl")) {
                    String cropPicpath = data.getStringExtra("cropUrl");
                    if (cropListener != null) {
                        cropListener.onCropFinished(cropPicpath);
                    }
                }
                break;
        }

    }


    /**
     * 图片裁减完后监听回调
     */
    public interface OnCropFinishedListener {
        /**
         * Receives the "cropUrl" string from the crop screen's result.
         */
        void onCropFinished(String cropPicpath);
    }
}
