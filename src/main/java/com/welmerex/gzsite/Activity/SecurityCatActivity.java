/*
 * Menu screen for helmet management with three entries. The detail and change entries open only
 * when the helmet module permission is at the ALL_AUTH level or higher, and show a no-permission
 * toast otherwise. The analysis entry opens without any check. When it is created, it copies the
 * user's level into mLevel if both the user info and the level exist.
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
import com.welmerex.gzsite.Util.ToastUtil;
import com.welmerex.gzsite.common.AuthModuleManager;
import com.xuexiang.xutil.resource.ResUtils;

public class SecurityCatActivity extends SuperActivity {
    MyApplication mApp;
    @BindView(R.id.icon_left)
    ImageView icon_left;
    @BindView(R.id.icon_right)
    ImageView icon_right;
    @BindView(R.id.text_context)
    TextView text_context;

    /**
     * Stays -1 when there is no user info or no level.
     */
    private int mLevel = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the user info and the boxed level are checked, since unboxing a null level into the
        // int field would throw.
        if (MyApplication.getInstance().userProfile.getUserInfo() != null && MyApplication.getInstance().userProfile.getUserInfo().getLevel() != null) {
            mLevel = MyApplication.getInstance().userProfile.getUserInfo().getLevel();
        }
        initView();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_security_cat;
    }

    private void initView() {
        text_context.setText("安全帽管理");
        icon_left.setImageResource(R.drawable.back);
        // INVISIBLE hides the right icon but keeps its space in the title bar.
        icon_right.setVisibility(View.INVISIBLE);
        mApp = (MyApplication) getApplicationContext();
    }


    @OnClick({R.id.icon_left, R.id.linear_one, R.id.linear_two,R.id.linear_three})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_left:
                finish();
                break;
            case R.id.linear_one:
                // Any permission below ALL_AUTH shows the toast and returns, so the detail screen
                // is not started.
                if (AuthModuleManager.getModuleAuth(AuthModuleManager.HELMET_AUTH) < AuthModuleManager.ALL_AUTH) {
                    ToastUtil.showToastShort(ResUtils.getString(R.string.no_permission));
                    return;
                }
                Intent intent = new Intent(this, HelmetDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.linear_two:
                // Same permission check as the first entry, applied to the change screen.
                if (AuthModuleManager.getModuleAuth(AuthModuleManager.HELMET_AUTH) < AuthModuleManager.ALL_AUTH) {
                    ToastUtil.showToastShort(ResUtils.getString(R.string.no_permission));
                    return;
                }

                Intent intent2 = new Intent(this, HelmetChangeActivity.class);
                startActivity(intent2);
                break;
            case R.id.linear_three:
                // This entry has no permission check.
                Intent intent3 = new Intent(this, Helmet_Analycis_Activity.class);
                startActivity(intent3);
                break;
        }
    }


}
