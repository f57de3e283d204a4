package com.valvitor.ccmall.module.ccv.bean;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * Daily CCV data of one month for the web chart: the chart template to load and the series the
 * template draws. values is kept as raw JSON because it is only handed back to the template as
 * JSON text.
 */
public class ChartCCVData {
    @SerializedName("templateId")
    public String templateId;
    @SerializedName("values")
    public JsonElement values;
}
