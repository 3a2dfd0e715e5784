// Stand-in for the picture selector (net.arvin.selector): not served (no registry has its metadata).
// Lists the pictures already selected (a tap removes one), adds pictures the user picks through the system's
// ACTION_GET_CONTENT (copied into the cache as files, since the app reads them as paths), and on "完成" hands
// back exactly that list as "key_back_pictures". Back hands back RESULT_CANCELED.
package net.arvin.selector;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class SelectorActivity extends Activity {
    private static final int REQUEST_PICK = 1;
    private ArrayList<String> mSelected;
    private int mMax;
    private LinearLayout mList;
    private Button mAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMax = getIntent().getIntExtra(SelectorHelper.KEY_MAX, 1);
        mSelected = getIntent().getStringArrayListExtra(SelectorHelper.KEY_SELECTED);
        if (mSelected == null) {
            mSelected = new ArrayList<>();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mAdd = new Button(this);
        mAdd.setText("选择图片");
        mAdd.setOnClickListener(v -> {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMax - mSelected.size() > 1);
            startActivityForResult(pick, REQUEST_PICK);
        });
        root.addView(mAdd);
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> {
            Intent data = new Intent();
            data.putStringArrayListExtra(SelectorHelper.KEY_BACK, mSelected);
            setResult(RESULT_OK, data);
            finish();
        });
        root.addView(done);
        ScrollView scroll = new ScrollView(this);
        mList = new LinearLayout(this);
        mList.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(mList);
        root.addView(scroll);
        setContentView(root);
        showList();
    }

    private void showList() {
        mList.removeAllViews();
        for (final String path : mSelected) {
            TextView row = new TextView(this);
            row.setText(path);
            row.setPadding(16, 16, 16, 16);
            row.setOnClickListener(v -> {
                mSelected.remove(path);
                showList();
            });
            mList.addView(row);
        }
        mAdd.setEnabled(mSelected.size() < mMax);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (mSelected.size() >= mMax) {
                break;
            }
            String path = toFile(uri);
            if (path != null) {
                mSelected.add(path);
            }
        }
        showList();
    }

    /** A file: Uri is used as it is; any other is copied into the cache, for the app reads plain paths. */
    private String toFile(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = new File(getCacheDir(), "selector");
        dir.mkdirs();
        File out = null;
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out = File.createTempFile("PIC_", ".jpg", dir))) {
            if (in == null) {
                throw new IOException("no picture at " + uri);
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            if (out != null) {
                out.delete();
            }
            return null;
        }
    }
}
