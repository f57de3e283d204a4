package com.valvitor.ccmall.newRetail.activity;

import com.valvitor.ccmall.module.community.publish.PublishHisActivity;

/**
 * 社区: the posts published from this device.
 */
public class CommunityActivity extends PublishHisActivity {

    @Override
    protected String getHistoryTitle() {
        return "社区";
    }
}
