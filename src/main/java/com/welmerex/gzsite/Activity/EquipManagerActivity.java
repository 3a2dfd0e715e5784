/*
 * Menu screen for equipment management that opens one of four equipment screens from its rows. The
 * stock-in and stock-out rows need full device permission from AuthModuleManager and otherwise
 * show a no-permission toast. The maintenance and equipment-information rows open without a check.
 * onCreate reads the user's level into mLevel before initView sets up the title bar.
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

/*
 * 设备管理
 * */
public class EquipManagerActivity extends SuperActivity {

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
        // Both null checks are needed because getLevel returns a boxed value, and unboxing a null
        // into mLevel would throw.
        if (MyApplication.getInstance().userProfile.getUserInfo() != null && MyApplication.getInstance().userProfile.getUserInfo().getLevel() != null) {
            mLevel = MyApplication.getInstance().userProfile.getUserInfo().getLevel();
        }
        initView();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_equip_mananger;
    }

    private void initView() {
        text_context.setText("设备管理");

        icon_left.setImageResource(R.drawable.back);
        // INVISIBLE rather than GONE keeps the right icon's space, so the title bar layout does
        // not shift.
        icon_right.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.linear_one, R.id.linear_two, R.id.linear_three, R.id.linear_four, R.id.icon_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_left://返回
                finish();
                break;
            case R.id.linear_one:
                //入库
                if (AuthModuleManager.getModuleAuth(AuthModuleManager.DEVICE_AUTH) < AuthModuleManager.ALL_AUTH) {
                    ToastUtil.showToastShort(ResUtils.getString(R.string.no_permission));
                    return;
                }
                Intent intent2 = new Intent(this, EquipMentIntoActivity.class);
                startActivity(intent2);
                break;
            case R.id.linear_two:
                //出库
                if (AuthModuleManager.getModuleAuth(AuthModuleManager.DEVICE_AUTH) < AuthModuleManager.ALL_AUTH) {
                    ToastUtil.showToastShort(ResUtils.getString(R.string.no_permission));
                    return;
                }
                Intent intent = new Intent(this, EquipMentOutActivity.class);
                startActivity(intent);
                break;
            case R.id.linear_three:
                //设备保养和维护
                Intent intent3 = new Intent(this, EquipMaintainActivity.class);
                startActivity(intent3);
                break;
            case R.id.linear_four:
                //设备信息
                Intent intent1 = new Intent(this, EquipInformationActivity.class);
                startActivity(intent1);
                break;
        }
    }
}
