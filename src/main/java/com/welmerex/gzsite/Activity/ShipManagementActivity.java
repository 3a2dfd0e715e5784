/*
 * Menu screen for ship functions. The back icon closes it. Each of four rows opens its own screen:
 * the ship list, arrivals and departures, water devices and ship operations. The right title icon
 * is hidden, and setTranslucentStatus(true) is called only on KitKat or newer.
 */
package com.welmerex.gzsite.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.R;

public class ShipManagementActivity extends SuperActivity {

    @BindView(R.id.icon_left)
    ImageView icon_left;
    @BindView(R.id.text_context)
    TextView text_context;
    @BindView(R.id.icon_right)
    ImageView icon_right;
    MyApplication mApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_ship_management;
    }

    private void initView() {
        text_context.setText("船舶管理");
        icon_left.setImageResource(R.drawable.back);
        // INVISIBLE, not GONE, keeps the icon's space, so the title layout does not shift.
        icon_right.setVisibility(View.INVISIBLE);
        // Stored in a field but not read anywhere in this class.
        mApp = (MyApplication) getApplicationContext();

        // On older versions setTranslucentStatus is never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //设置状态栏
            setTranslucentStatus(true);
        }
    }

    /**
     * Only these five ids are bound to this handler. The default branch is not reached by them.
     */
    @OnClick({R.id.icon_left, R.id.linear_one, R.id.linear_two, R.id.linear_three, R.id.linear_four})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_left:
                finish();
                break;
            case R.id.linear_one:
                //舰船信息
                Intent intent_list = new Intent(this, ShipListActivity.class);
                startActivity(intent_list);
                break;
            case R.id.linear_two:
                //进出港管理
                Intent intent_arrival = new Intent(this, ShipArrivalManageActivity.class);
                startActivity(intent_arrival);
                break;
            case R.id.linear_three:
                //水站管理
                Intent intent_device = new Intent(this, WaterDeviceListActivity.class);
                startActivity(intent_device);
                break;
            case R.id.linear_four:
                //船舶运营管理
                Intent intent_operation = new Intent(this, ShipOperationManagerActivity.class);
                startActivity(intent_operation);
                break;
            default:
                break;
        }
    }
}
