// Stand-in for the EChat SDK: what the chat is opened with (encrypted user metadata, push info, language,
// service tag, visitor event).
package com.landaria.echatsdk.model;

import java.io.Serializable;

public class ChatParamConfig implements Serializable {
    private String metaData;
    private String pushInfo;
    private String lan;
    private String echatTag;
    private VisEvt visEvt;

    public String getMetaData() {
        return metaData;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public String getPushInfo() {
        return pushInfo;
    }

    public void setPushInfo(String pushInfo) {
        this.pushInfo = pushInfo;
    }

    public String getLan() {
        return lan;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

    public String getEchatTag() {
        return echatTag;
    }

    public void setEchatTag(String echatTag) {
        this.echatTag = echatTag;
    }

    public VisEvt getVisEvt() {
        return visEvt;
    }

    public void setVisEvt(VisEvt visEvt) {
        this.visEvt = visEvt;
    }
}
