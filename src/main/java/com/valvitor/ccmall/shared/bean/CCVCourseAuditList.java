package com.valvitor.ccmall.shared.bean;

import java.util.List;

/**
 * One page of the member's original courses; ex.info is the tip shown above the list.
 */
public class CCVCourseAuditList {
    public List<DatasBean> datas;
    public Ex ex;

    public static class Ex {
        public String info;
    }

    /**
     * status 1 = in review, 2 = passed, 3 = rejected; type 1 = audio, 3 = video. Counts come as
     * strings.
     */
    public static class DatasBean {
        public String courseId;
        public String title;
        public String remark;
        public int type;
        public int status;
        public String thumbUrl;
        public String audioBackground;
        public String audioUrl;
        public String audioSecond;
        public String browseCount;
        public String commentCount;
        public String createDate;
    }
}
