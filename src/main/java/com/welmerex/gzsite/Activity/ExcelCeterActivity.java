/*
 * Report menu screen. It sets the title bar to a back arrow and a hidden right icon, and its three
 * rows each open one report activity: worker condition, exception analysis or helmet analysis. The
 * back icon closes the screen.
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

public class ExcelCeterActivity extends SuperActivity {


    private static final int PAGE_SIZE = 10;// 单页数量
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
        return R.layout.activity_excel_ceter;
    }

    private void initView() {
        text_context.setText("报表中心");
        icon_left.setImageResource(R.drawable.back);
        // INVISIBLE rather than GONE, so the right icon still takes up its space and the title
        // keeps its layout position.
        icon_right.setVisibility(View.INVISIBLE);
        mApp = (MyApplication) getApplicationContext();
    }


    /**
     * All four clickable ids share this handler, and the switch on the view id picks the action.
     * Each row starts a new activity without finishing this one, so Back from a report returns
     * here.
     */
    @OnClick({R.id.icon_left, R.id.linear_one, R.id.linear_two, R.id.linear_three})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.linear_one:
                intent = new Intent(this, Worker_Condition_Activity.class);
                startActivity(intent);
                break;
            case R.id.linear_two:
                intent = new Intent(this, Exception_Analycis_Activity.class);
                startActivity(intent);
                break;
            case R.id.linear_three:
                intent = new Intent(this, Helmet_Analycis_Activity.class);
                startActivity(intent);
                break;
            case R.id.icon_left:
                this.finish();
                break;
            default:
                break;
        }
    }


}
