/*
 * Wraps the list of trial activities; each entry carries a rule id, a display name and a rule page
 * URL.
 */
package com.valvitor.ccmall.shared.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The trial activities; each becomes a tab.
 */
public class TrialActivitiesData {
    public List<TrialActivitiesDatas> datas;

    public static class TrialActivitiesDatas implements Serializable {
        public String ruleId;
        public String name;
        public String ruleUrl;
    }
}
