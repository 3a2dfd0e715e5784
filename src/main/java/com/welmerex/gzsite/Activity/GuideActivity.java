package com.welmerex.gzsite.Activity;

import android.content.Intent;
import android.os.Bundle;

import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.PrefUtils;

/**
 * First-run guide, started by SplashActivity while is_guide_show is not set. Its button stores is_guide_show, so
 * later starts go straight to LoginActivity, and opens LoginActivity.
 */
public class GuideActivity extends SuperActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.bt_guide_start).setOnClickListener(v -> {
            PrefUtils.setBoolean(getApplicationContext(), "is_guide_show", true);
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_guide;
    }
}
