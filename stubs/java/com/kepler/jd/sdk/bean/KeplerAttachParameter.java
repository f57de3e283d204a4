// Stand-in for JD Kepler: extra parameters sent along with a JD page (none are set by the app).
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
