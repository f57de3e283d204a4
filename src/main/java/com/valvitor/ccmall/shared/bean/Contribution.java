package com.valvitor.ccmall.shared.bean;

import java.util.List;

/**
 * The member's contribution values, each with its daily history.
 */
public class Contribution {
    public ContributionItem psp;
    public ContributionItem tsp;
    public ContributionItem tse;
    public ContributionItem tsl;
    public ContributionItem pcp;

    public static class ContributionItem {
        public String value;
        public List<ContributionData> list;
    }
}
