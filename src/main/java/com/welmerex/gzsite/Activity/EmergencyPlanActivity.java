/*
 * Plan menu screen: a grid of image tiles where each tap opens AgentWebActivity with an int "path"
 * extra chosen by the tile, and the back icon closes the screen. The tile-to-number mapping is
 * fixed in onClick and does not follow tile order.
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

public class EmergencyPlanActivity extends SuperActivity {

    @BindView(R.id.text_context)
    TextView text_context;
    @BindView(R.id.icon_left)
    ImageView icon_left;
    @BindView(R.id.icon_right)
    ImageView icon_right;
    /**
     * Only ten of the tiles are held as fields. The others handled in onClick need no field, only
     * a click binding by id.
     */
    @BindView(R.id.one_img)
    ImageView one_img;
    @BindView(R.id.two_img)
    ImageView two_img;
    @BindView(R.id.three_img)
    ImageView three_img;
    @BindView(R.id.four_img)
    ImageView four_img;
    @BindView(R.id.five_img)
    ImageView five_img;
    @BindView(R.id.six_img)
    ImageView six_img;

    @BindView(R.id.seven_img)
    ImageView seven_img;
    @BindView(R.id.eight_img)
    ImageView eight_img;
    @BindView(R.id.nine_img)
    ImageView nine_img;
    @BindView(R.id.ten_img)
    ImageView ten_img;

    MyApplication mApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_emergency_plan;
    }

    private void initView() {
        text_context.setText("预案了解");
        icon_left.setImageResource(R.drawable.back);
        // INVISIBLE hides the right icon while keeping its space in the toolbar.
        icon_right.setVisibility(View.INVISIBLE);
        // Set here and not read elsewhere in this class.
        mApp = (MyApplication) getApplicationContext();
    }

    /**
     * Seventeen ids are bound: the back icon and sixteen tiles. A tile whose id is not listed here
     * never reaches onClick.
     */
    @OnClick({R.id.icon_left, R.id.one_img, R.id.two_img, R.id.three_img, R.id.four_img, R.id.five_img,
            R.id.six_img, R.id.seven_img, R.id.eight_img, R.id.nine_img, R.id.ten_img, R.id.eleven_img,
            R.id.thirteen_img,
            R.id.fourteen_img,
            R.id.fifteen_img,
             R.id.sixteen_img, R.id.tener_img
            })
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.icon_left:
                finish();
                break;
            // Across all tiles the "path" values cover 1 to 16, each exactly once. Changing one
            // value can make two tiles pass the same path.
            case R.id.one_img:
                intent = new Intent(this, AgentWebActivity.class);
                intent.putExtra("path",1);
                startActivity(intent);
                break;
            case R.id.two_img:
                intent = new Intent(this, AgentWebActivity.class);
                intent.putExtra("path",2);
                startActivity(intent);
                break;
            case R.id.three_img:
                intent = new Intent(this, AgentWebActivity.class);
                intent.putExtra("path",3);
                startActivity(intent);
                break;
            // Example of the order break: four_img passes 5, while seven_img passes 4.
            case R.id.four_img:
                intent = new Intent(this, AgentWebActivity.class);
                intent.putExtra("path",5);
                startActivity(intent);
                break;
            case R.id.five_img:
                intent = new Intent(this, AgentWebActivity.class);
                intent.putExtra("path",8);
                startActivity(intent);
                break;
            case R.id.six_img:
                intent = new Intent(this, AgentWebActivity.class);
                intent.putExtra("path",12);
                startActivity(intent);
                break;
            case R.id.seven_img:
                intent = new Intent(this, AgentWebActivity.class);
                intent.putExtra("path",4);
                startActivity(intent);
                break;
            case R.id.eight_img:
                intent = new Intent(this, AgentWebActivity.class);
                intent.putExtra("path",6);
                startActivity(intent);
                break;
            case R.id.nine_img:
                intent = new Intent(this, AgentWebActivity.class);
                intent.putExtra("path",7);
                startActivity(intent);
                break;
            case R.id.ten_img:
                intent = new Intent(this, AgentWebActivity.class);
                intent.putExtra("path",9);
                startActivity(intent);
                break;
            // eleven_img passes 10, fourteen_img passes 11 and thirteen_img passes 13.
            case R.id.eleven_img:
                intent = new Intent(this, AgentWebActivity.class);
                intent.putExtra("path",10);
                startActivity(intent);
                break;
            case R.id.thirteen_img:
                intent = new Intent(this, AgentWebActivity.class);
                intent.putExtra("path",13);
                startActivity(intent);
                break;
            case R.id.fourteen_img:
                intent = new Intent(this, AgentWebActivity.class);
                intent.putExtra("path",11);
                startActivity(intent);
                break;
            case R.id.fifteen_img:
                intent = new Intent(this, AgentWebActivity.class);
                intent.putExtra("path",15);
                startActivity(intent);
                break;
            case R.id.sixteen_img:
                intent = new Intent(this, AgentWebActivity.class);
                intent.putExtra("path",14);
                startActivity(intent);
                break;
            // tener_img passes 16, the highest value in the mapping.
            case R.id.tener_img:
                intent = new Intent(this, AgentWebActivity.class);
                intent.putExtra("path",16);
                startActivity(intent);
                break;
        }
    }
}
