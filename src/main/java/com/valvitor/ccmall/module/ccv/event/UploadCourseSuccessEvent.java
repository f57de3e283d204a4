/*
 * Event message that passes an integer action code to its base class and defines no action
 * constants.
 */
package com.valvitor.ccmall.module.ccv.event;

import com.valvitor.ccmall.module.auth.event.BaseMsg;

public class UploadCourseSuccessEvent extends BaseMsg {
    public UploadCourseSuccessEvent(int action) {
        super(action);
    }
}
