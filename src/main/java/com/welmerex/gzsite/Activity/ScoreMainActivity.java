/*
 * Menu screen for score management. After setting up the title bar it waits for taps, and each of
 * three entries opens a different screen, with only the first one gated by a module permission
 * check. The back icon closes the screen.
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
import com.welmerex.gzsite.Util.ToastUtil;
import com.welmerex.gzsite.common.AuthModuleManager;
import com.xuexiang.xutil.resource.ResUtils;

/**
 * 积分管理
 */

public class ScoreMainActivity extends SuperActivity{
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
        return R.layout.activity_score_main;
    }

    private void initView(){
        text_context.setText("积分管理");
        icon_left.setImageResource(R.drawable.back);
        // INVISIBLE keeps the right icon's space in the title bar while hiding it.
        icon_right.setVisibility(View.INVISIBLE);
        mApp= (MyApplication) getApplicationContext();

        // Below API level 19 the status bar keeps its default look.
        if (Build.VERSION.SDK_INT >= 19) {
            // 透明状态栏
            setTranslucentStatus(true);
        }
    }


    @OnClick({R.id.icon_left,R.id.linear_one,R.id.linear_two,R.id.linear_three})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.icon_left:
                finish();
                break;
            case R.id.linear_one:
                // Module "11" requires the full ALL_AUTH level. Any lower level shows the
                // no-permission toast and stays here, so a level one below ALL_AUTH is refused.
                // The break inside the if keeps the code from going on to start the activity.
                if(AuthModuleManager.getModuleAuth("11")<AuthModuleManager.ALL_AUTH){
                    ToastUtil.showToastShort(ResUtils.getString(R.string.no_permission));
                    break;
                }
                Intent intent =new Intent(this,ScoreManagerAcitvity.class);
                startActivity(intent);
                break;
            // The second and third entries open their screens without any permission check.
            case R.id.linear_two:
                Intent intent2 =new Intent(this,ScoreSspActivity.class);
                startActivity(intent2);
                break;
            case R.id.linear_three:
                Intent intent3 =new Intent(this,ScoreStatisticsActivty.class);
                startActivity(intent3);
                break;
        }
    }
}
