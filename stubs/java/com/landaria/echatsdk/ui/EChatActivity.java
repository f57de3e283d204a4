// Stand-in for the EChat SDK: the chat screen. With no EChat service to talk to, it shows what it was opened with
// (user metadata, push info, language, service tag, the product / shop card with its image loaded through the
// app's image loader) and the unread count the push manager held, which opening the screen reads.
package com.landaria.echatsdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.landaria.echatsdk.core.EChatSDK;
import com.landaria.echatsdk.model.ChatParamConfig;
import com.landaria.echatsdk.model.VisEvt;
import com.landaria.echatsdk.utils.EChatPushManager;
import com.landaria.echatsdk.utils.imageloader.EChatImageLoader;

public class EChatActivity extends Activity {
    public static final String EXTRA_CONFIG = "echat_chat_param_config";

    private LinearLayout mContent;
    private TextView mUnreadView;
    private ImageView mCardImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChatParamConfig config = (ChatParamConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (config == null) {
            config = new ChatParamConfig();
        }
        boolean english = "en".equals(config.getLan());
        setTitle(english ? "Customer service" : "在线客服");

        ScrollView scroll = new ScrollView(this);
        mContent = new LinearLayout(this);
        mContent.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        mContent.setPadding(padding, padding, padding, padding);
        scroll.addView(mContent);
        setContentView(scroll);

        int unread = EChatPushManager.getInstance().getUnreadCount();
        mUnreadView = line((english ? "Unread messages: " : "未读消息：") + unread);
        String last = EChatPushManager.getInstance().getLastContent();
        if (unread > 0 && !TextUtils.isEmpty(last)) {
            line((english ? "Last message: " : "最新消息：") + last);
        }
        line((english ? "Language: " : "语言：") + nullToEmpty(config.getLan()));
        line((english ? "User: " : "用户信息：") + nullToEmpty(config.getMetaData()));
        line((english ? "Push info: " : "推送参数：") + nullToEmpty(config.getPushInfo()));
        if (config.getEchatTag() != null) {
            line((english ? "Service tag: " : "服务项：") + config.getEchatTag());
        }
        VisEvt card = config.getVisEvt();
        if (card != null) {
            showCard(card);
        }
        EChatPushManager.getInstance().markAllRead();
    }

    private void showCard(VisEvt card) {
        line(nullToEmpty(card.getTitle()));
        line(nullToEmpty(card.getContent()));
        if (!TextUtils.isEmpty(card.getMemo())) {
            line(card.getMemo());
        }
        line(nullToEmpty(card.getUrlForVisitor()));
        EChatImageLoader loader = EChatSDK.getImageLoader();
        if (loader != null && !TextUtils.isEmpty(card.getImageUrl())) {
            int size = (int) (120 * getResources().getDisplayMetrics().density);
            mCardImage = new ImageView(this);
            mContent.addView(mCardImage, new LinearLayout.LayoutParams(size, size));
            loader.showImage(this, mCardImage, card.getImageUrl(), 0, 0, size, size, null);
        }
    }

    private TextView line(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        mContent.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
