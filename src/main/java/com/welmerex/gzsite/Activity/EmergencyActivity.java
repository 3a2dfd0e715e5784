/*
 * Shows the emergency-management menu, with a title, a back icon and a hidden right icon. It has
 * three entries, and each opens its own screen for emergency users, plans or results.
 */
package com.welmerex.gzsite.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.R;

public class EmergencyActivity extends SuperActivity {

    @BindView(R.id.icon_left)
    ImageView icon_left;
    @BindView(R.id.icon_right)
    ImageView icon_right;
    @BindView(R.id.text_context)
    TextView text_context;
    @BindView(R.id.text_user_count)
    TextView textUserCount;
    @BindView(R.id.text_case_count)
    TextView textCaseCount;
    MyApplication mApp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public int getContentViewId() {
        return R.layout.activity_emergency;
    }

    private void initView() {
        text_context.setText("应急管理");
        icon_left.setImageResource(R.drawable.back);
        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        icon_right.setVisibility(View.INVISIBLE);
        mApp = (MyApplication) getApplicationContext();
    }

    @OnClick({R.id.icon_left, R.id.linear_two,R.id.linear_one,R.id.linear_three})
    public void onClick(View view) {
        Intent intent;
        // Each entry starts its screen on top of this one without finishing it, so going back
        // returns here. The back icon closes this screen.
        switch (view.getId()) {
            case R.id.icon_left:
                finish();
                break;
            case R.id.linear_one:
                intent = new Intent(this, EmergencyUserActivity.class);
                startActivity(intent);
                break;
            case R.id.linear_two:
                intent = new Intent(this, EmergencyPlanActivity.class);
                startActivity(intent);
                break;
            case R.id.linear_three:
                intent = new Intent(this, EmergencyResultActivity.class);
                startActivity(intent);
                break;
        }
    }
}
