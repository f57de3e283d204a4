/*
 * Opens the EChat customer-service screen for a logged-in user, or sends a logged-out user to
 * LoginActivity instead. The chat is not reopened from here after login. Every overload builds a
 * ChatParamConfig carrying the session's encrypted EChat user data and the device ID as push info.
 * The short overloads chain down to start(context, type, content), which opens a plain chat. The
 * five- and six-argument overloads attach a VisEvt describing a product or shop, which the chat
 * sends on opening.
 */
package com.valvitor.ccmall.shared.util;

import android.content.Context;
import android.content.Intent;

import com.landaria.echatsdk.core.EChatSDK;
import com.landaria.echatsdk.model.ChatParamConfig;
import com.landaria.echatsdk.model.VisEvt;
import com.valvitor.ccmall.module.live.LiveManager;
import com.valvitor.ccmall.module.user.LoginActivity;

/**
 * 客服工具
 */
public class CSUtils {

    public static final String KEY = "YOUR_ECHAT_KEY";

    /**
     * Opens the plain chat with an empty type and no content.
     */
    public static void start(Context context) {
        start(context, "");
    }

    public static void start(Context context, String type) {
        start(context, type, null);
    }

    /**
     * Login is checked at call time, so a user whose session has ended sees LoginActivity rather
     * than the chat. The chat language is fixed to Chinese here.
     */
    public static void start(Context context, String type, String content) {
        ChatParamConfig config = new ChatParamConfig();
        if (SessionUtil.getInstance().isLogin()) {//已登录直接开启聊天界面
            config.setMetaData(SessionUtil.getInstance().getEchatUser().encrypt);//设置用户信息。此为用户信息须按照规范自行加密。
            config.setPushInfo(LiveManager.getDeviceID());//设置推送参数。此参数为用户自定义参数，从推送点击过来时原样返回。
            config.setLan("zh");//设置语言。此设置改变客服界面预设语言。(zh、en)
            EChatSDK.openEChatActivity(context, config);
        } else {//未登录则启去登录
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 跳转客服 并带上商品信息
     *
     * @param context
     * @param title    对应商品或店铺的标题
     * @param detail   对应商品或店铺的描述
     * @param imageSrc 对应商品或店铺的图片
     * @param url      对应商品或店铺的url地址
     * @param type     商品还是店铺
     */

    public static void start(Context context, String title, String detail, String imageSrc, String url, String type) {
        VisEvt visEvt = new VisEvt();
        visEvt.setEventId("");                              //自定义事件ID，便于后续标识定位此事件，非强制
        visEvt.setTitle(title);                    //事件标题，该标题将出现在聊天内容中
        visEvt.setContent(detail);  //事件内容，该内容将出现在聊天内容中
        visEvt.setImageUrl(imageSrc);                 //事件图片/视频地址，该项将出现在聊天内容中；留空则表示不发送图片
        // Both URLs are wrapped in the form http('url','inner') before being passed to EChat. A
        // null url becomes the text null inside that string.
        visEvt.setUrlForVisitor("http('" + url + "','inner')");//点击访客端内事件后展示的页面地址
        visEvt.setUrlForStaff("http('" + url + "','inner')");  //点击坐席端内事件后展示的页面地址
        // Only this overload records type as the event memo.
        visEvt.setMemo(type);            //事件备注：用于对当前事件的额外描述，用于在后台对此次发送事件进行说明

        ChatParamConfig config = new ChatParamConfig();
        // The VisEvt is built before the login check but is attached only on the logged-in branch.
        // Otherwise it is discarded.
        if (SessionUtil.getInstance().isLogin()) {//已登录直接开启聊天界面
            config.setMetaData(SessionUtil.getInstance().getEchatUser().encrypt);                 //设置用户信息
            config.setPushInfo(LiveManager.getDeviceID());                 //设置推送参数
            config.setEchatTag("");               //组合服务项
            config.setVisEvt(visEvt);             //设置主动发送事件信息。
            EChatSDK.openEChatActivity(context, config);
        } else {//未登录则启去登录
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }


    /**
     * 跳转客服 并带上商品信息
     *
     * @param title    对应商品或店铺的标题
     * @param detaile  对应商品或店铺的描述
     * @param imageSrc 对应商品或店铺的图片
     * @param url      对应商品或店铺的url地址
     */
    public static void start(Context context, String title, String detaile, String imageSrc, String url) {
        // Matches the six-argument overload, except that no memo is set on the event.
        VisEvt visEvt = new VisEvt();
        visEvt.setEventId("");                                       //自定义事件ID，便于后续标识定位此事件，非强制
        visEvt.setTitle(title);                                                 //事件标题，该标题将出现在聊天内容中
        visEvt.setContent(detaile);  //事件内容，该内容将出现在聊天内容中
        visEvt.setImageUrl(imageSrc);                         //事件图片/视频地址，该项将出现在聊天内容中；留空则表示不发送图片
        visEvt.setUrlForVisitor("http('" + url + "','inner')");  //点击访客端内事件后展示的页面地址
        visEvt.setUrlForStaff("http('" + url + "','inner')");         //点击坐席端内事件后展示的页面地址

        ChatParamConfig config = new ChatParamConfig();
        if (SessionUtil.getInstance().isLogin()) {//已登录直接开启聊天界面
            config.setMetaData(SessionUtil.getInstance().getEchatUser().encrypt);                 //设置用户信息
            config.setPushInfo(LiveManager.getDeviceID());                 //设置推送参数
            config.setEchatTag("");               //组合服务项
            config.setVisEvt(visEvt);             //设置主动发送事件信息。
            EChatSDK.openEChatActivity(context, config);
        } else {//未登录则启去登录
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }
}
