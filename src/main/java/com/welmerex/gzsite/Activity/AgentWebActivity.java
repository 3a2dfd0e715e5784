package com.welmerex.gzsite.Activity;

import com.welmerex.gzsite.R;

/**
 * One emergency plan (EmergencyPlanActivity's images): the page at the string setting plan_web_url
 * for the plan number that the int extra "path" gives.
 */
public class AgentWebActivity extends AboutWebActivity {

    @Override
    protected String getPageTitle() {
        return "应急预案";
    }

    @Override
    protected String getPageUrl() {
        return getString(R.string.plan_web_url, getIntent().getIntExtra("path", 0));
    }
}
