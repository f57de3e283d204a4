package com.valvitor.ccmall.module.community.publish;

/**
 * The link posts published from this device, newest first.
 */
public class LinkPiblishHisActivity extends PublishHisActivity {

    @Override
    protected boolean isLink() {
        return true;
    }

    @Override
    protected String getHistoryTitle() {
        return "链接发布历史";
    }
}
