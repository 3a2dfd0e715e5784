/*
 * Shows the About screen with a header bar and tappable rows. onCreate calls super first, then
 * initView sets the title text and icons on the bound header views. A single click handler covers
 * four views and routes each tap: closing the screen, opening one of two detail pages, or running
 * an update check through Bugly's Beta API.
 */
package com.welmerex.gzsite.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

public class AboutActivity extends SuperActivity {

    /**
     * The left header icon shows a back arrow, and tapping it closes this screen.
     */
    @BindView(R.id.icon_left)
    ImageView icon_left;

    @BindView(R.id.text_context)
    TextView text_context;

    @BindView(R.id.icon_right)
    ImageView icon_right;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so header setup happens once the base activity has finished
        // its own creation steps.
        initView();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_about;
    }

    private void initView() {
        text_context.setText("关于");
        icon_left.setImageResource(R.drawable.back);
        // INVISIBLE rather than GONE keeps the right icon's space in the layout, so the title
        // keeps its position.
        icon_right.setVisibility(View.INVISIBLE);
    }

    /**
     * One handler serves all four ids; a view with any other id falls through the switch and
     * nothing happens.
     */
    @OnClick({R.id.icon_left, R.id.layout_about_us, R.id.layout_user_agreements, R.id.layout_about_app})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_left:
                finish();
                break;
            case R.id.layout_about_us:
                // The about-us row opens PrivacyPolicyActivity.
                intentNextPage2();
                break;
            case R.id.layout_about_app:
                // If Beta holds no upgrade info, a short toast says the app is already the latest
                // version; otherwise Beta is asked to run an upgrade check.
                UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
                if(upgradeInfo==null){
                    ToastUtil.showToastShort("已是最新版本！");
                }else {
                    Beta.checkUpgrade();
                }
                break;
            case R.id.layout_user_agreements:
                // The user-agreements row opens AboutWebActivity.
                intentNextPage();
                break;

        }
    }

    public void allShare(String appName) {
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
        share_intent.setType("text/plain");//设置分享内容的类型
        share_intent.putExtra(Intent.EXTRA_SUBJECT, "分享");//添加分享内容标题
        share_intent.putExtra(Intent.EXTRA_TEXT, "推荐您使用一款软件:android");//添加分享内容
        //创建分享的Dialog
        share_intent = Intent.createChooser(share_intent, "分享");
        startActivity(share_intent);
    }

    /**
     * Starts AboutWebActivity on top of this screen without finishing it, so back returns here.
     */
    private void intentNextPage(){
        Intent intent=new Intent(AboutActivity.this,AboutWebActivity.class);
        startActivity(intent);
    }

    private void intentNextPage2(){
        Intent intent=new Intent(AboutActivity.this,PrivacyPolicyActivity.class);
        startActivity(intent);
    }
}
