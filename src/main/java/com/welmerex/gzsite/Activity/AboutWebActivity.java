/*
 * Shows a web page under a title bar with a back icon and a hidden right icon. Subclasses pick the
 * page by overriding getPageTitle and getPageUrl, which onCreate reads once.
 */
package com.welmerex.gzsite.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.R;

/**
 * The user agreement page (AboutActivity's row and the home banner's first image): a WebView in about_web showing
 * the page at the string setting about_web_url.
 */
public class AboutWebActivity extends SuperActivity {

    @BindView(R.id.icon_left)
    ImageView icon_left;

    @BindView(R.id.icon_right)
    ImageView icon_right;

    @BindView(R.id.text_context)
    TextView text_context;

    @BindView(R.id.about_web)
    LinearLayout aboutWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        text_context.setText(getPageTitle());
        icon_left.setImageResource(R.drawable.back);
        // INVISIBLE rather than GONE, so the icon still takes up its space in the title bar.
        icon_right.setVisibility(View.INVISIBLE);
        // The WebView is created in code and added to the about_web container, filling it in both
        // directions.
        WebView webView = new WebView(this);
        // With a plain WebViewClient set, links load inside this WebView instead of being handed
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        aboutWeb.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.loadUrl(getPageUrl());
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_about_web;
    }

    protected String getPageTitle() {
        return "用户协议";
    }

    protected String getPageUrl() {
        return getString(R.string.about_web_url);
    }

    /**
     * The back icon closes the page.
     */
    @OnClick(R.id.icon_left)
    public void onClick(View view) {
        finish();
    }
}
