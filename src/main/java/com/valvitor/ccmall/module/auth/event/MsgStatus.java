package com.valvitor.ccmall.module.auth.event;

/**
 * Status message posted on EventBus. Besides the action code it can carry a scanned code
 * (action 64, the express number for the ship dialog) and a tip text (the audit remark shown by
 * SubmitStatusActivity, action 10005).
 */
public class MsgStatus extends BaseMsg {
    private String code;
    private String tips;

    public MsgStatus(int action) {
        super(action);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
