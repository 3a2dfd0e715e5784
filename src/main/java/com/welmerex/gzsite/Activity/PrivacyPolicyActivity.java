package com.welmerex.gzsite.Activity;

import com.welmerex.gzsite.R;

/**
 * The privacy policy page (AboutActivity's about-us row): AboutWebActivity's page on the string setting
 * privacy_policy_url.
 */
public class PrivacyPolicyActivity extends AboutWebActivity {

    @Override
    protected String getPageTitle() {
        return "隐私政策";
    }

    @Override
    protected String getPageUrl() {
        return getString(R.string.privacy_policy_url);
    }
}
