// Stand-in for the QR scanner screen (io.github.xudaojie.qrcodelib): a camera device (and a library that is not
// served). There is no camera to scan with, so the screen offers a field to type the code: "确定" hands back
// exactly what was typed as "result" with RESULT_OK; Back hands back RESULT_CANCELED.
package io.github.xudaojie.qrcodelib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText code = new EditText(this);
        code.setHint("没有可用的相机，请输入二维码内容");
        root.addView(code);
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra("result", code.getText().toString());
            setResult(RESULT_OK, data);
            finish();
        });
        root.addView(ok);
        setContentView(root);
        setResult(RESULT_CANCELED);
    }
}
