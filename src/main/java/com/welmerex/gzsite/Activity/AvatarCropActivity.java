/*
 * Lets the user crop and rotate an image whose file path arrives as the "srcUrl" extra, and
 * returns the result to the caller. onCreate compresses the file, decodes it at a size capped by
 * the screen and 1024 pixels, and shows it in the CropImageView. The click handler either crops in
 * place, rotates, cancels, or saves the current crop and returns its path as "cropUrl". Both
 * bitmaps held in fields are recycled in onDestroy.
 */
package com.welmerex.gzsite.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.BitmapUtil;
import com.welmerex.gzsite.Util.ImageZip;
import com.welmerex.gzsite.Util.ScreenUtils;
import com.welmerex.gzsite.View.cropper.CropImageView;

import java.io.File;

public class AvatarCropActivity extends SuperActivity {

    /** Debugging tag. */
    private static final String TAG = "AvatarCropActivity";

    private static final boolean DEBUG = true;

    /** Default aspect ratio values */
    private static final int DEFAULT_ASPECT_RATIO_VALUES = 10;

    /** Instance variables for customizable attributes */
    private int mAspectRatioX = DEFAULT_ASPECT_RATIO_VALUES;

    private int mAspectRatioY = DEFAULT_ASPECT_RATIO_VALUES;

    @BindView(R.id.CropImageView) protected CropImageView cropImageView;

    /** Instance variables */
    private Bitmap croppedBitmap;
    private String imagePath;
    private Bitmap originBitmap;
    private static final int ROTATE_NINETY_DEGREES = 90;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imagePath = getIntent().getStringExtra("srcUrl");
        // Without a source path there is nothing to show, so the activity closes before any image
        // work.
        if (TextUtils.isEmpty(imagePath)) {
            finish();
            return;
        }

        cropImageView.setFixedAspectRatio(false);

        try {
            /* Resize the bitmap to fit the screen */
            int width = ScreenUtils.getScreenWidth(this);
            int height = ScreenUtils.getScreenHeight(this);
            // Each side is capped at 1024 independently; for example a 1080 by 2340 screen gives
            // 1024 by 1024 decode bounds.
            width = width > 1024 ? 1024 : width;
            height = height > 1024 ? 1024 : height;

            //自动压缩
            ImageZip imageZip = ImageZip.getBuild().build();
            String fileUrl = imageZip.zipImage(imagePath);

            // Decodes the compressed copy rather than the original path; originBitmap is kept so a
            // failed crop can fall back to it.
            originBitmap = BitmapUtil.bitmapFromFile(fileUrl, width, height);
            cropImageView.setImageBitmap(originBitmap);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "图片加载失败，请重试", Toast.LENGTH_SHORT)
                    .show();
            // Any failure while compressing or decoding closes the screen after the toast, so the
            // cropper never runs with no image.
            finish();
        }
    }

    @Override public int getContentViewId() {
        return R.layout.activity_avatar_crop;
    }

    @OnClick({ R.id.back, R.id.rbCrop, R.id.rotateRight, R.id.rotateLeft,R.id.ivClose,R.id.crop_submit})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.crop_submit:
                croppedBitmap = cropImageView.getCroppedImage();
                //保存图片
                Intent intent = new Intent();
                // RESULT_OK is returned even when no bitmap was cropped or saving failed; then the
                // intent has no "cropUrl" extra or a null one.
                if(croppedBitmap != null){
                    /* Save image */
                   File tempCropFile = BitmapUtil.saveImage(this,croppedBitmap);
                   String imagePath = tempCropFile != null ? tempCropFile.getAbsolutePath() : null;
                   intent.putExtra("cropUrl",imagePath);
                }
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.ivClose:
                // The close button cancels, unlike back, which only finishes.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.rbCrop:
                try {
                    // Cropping in place replaces the displayed image with the crop, so repeated
                    // presses crop the result further.
                    croppedBitmap = cropImageView.getCroppedImage();
                    /* 裁剪图片 */
                    cropImageView.setImageBitmap(croppedBitmap);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "图片裁剪出错，请重新裁剪！", Toast.LENGTH_SHORT).show();
                    cropImageView.setImageBitmap(originBitmap);
                }
                break;
            case R.id.rotateLeft:
                // Three quarter turns, 270 degrees, give a quarter turn to the left.
                cropImageView.rotateImage(ROTATE_NINETY_DEGREES * 3);
                break;
            case R.id.rotateRight:
                cropImageView.rotateImage(ROTATE_NINETY_DEGREES);
                break;
            default:
                break;
        }
    }
    @Override protected void onDestroy() {
        super.onDestroy();

        // Both bitmaps may be unset, for example after an early finish, so each is checked before
        // recycling.
        if (croppedBitmap != null && !croppedBitmap.isRecycled()) {
            croppedBitmap.recycle();
        }

        if (originBitmap != null && !originBitmap.isRecycled()) {
            originBitmap.recycle();
        }
    }
}
