// Stand-in for the Imaging photo editor (me.kareluo.imaging): not served (no registry has it).
// Shows the picture given as "IMAGE_URI"; it offers no editing tools, so "完成" saves the picture unchanged
// as a new file and hands its path back as "path". Back hands back RESULT_CANCELED.
package me.kareluo.imaging;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IMGEditActivity extends Activity {
    private static final String EXTRA_IMAGE_URI = "IMAGE_URI";
    private static final String EXTRA_IMAGE_SAVE_PATH = "path";

    private Uri mUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUri = getIntent().getParcelableExtra(EXTRA_IMAGE_URI);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> save());
        root.addView(done);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (mUri != null) {
            try (InputStream in = getContentResolver().openInputStream(mUri)) {
                image.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                // shown empty; "完成" then reports that the picture can't be saved
            }
        }
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    private void save() {
        if (mUri == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        File dir = new File(getCacheDir(), "imaging");
        dir.mkdirs();
        File out = null;
        try (InputStream in = getContentResolver().openInputStream(mUri);
             OutputStream os = new FileOutputStream(out = File.createTempFile("IMG_", ".jpg", dir))) {
            if (in == null) {
                throw new IOException("no picture at " + mUri);
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
        } catch (IOException e) {
            if (out != null) {
                out.delete();
            }
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_IMAGE_SAVE_PATH, out.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }
}
