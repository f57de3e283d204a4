/*
 * Shows the session user's invitation code as text and as a 200dp black QR bitmap. The title comes
 * from the "type" extra that start puts in.
 */
package com.valvitor.ccmall.module.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.util.ConvertUtil;
import com.valvitor.ccmall.shared.util.SessionUtil;

/**
 * 邀请码: the member's invitation code and its QR code. The extra "type" tells which invitation
 * it is for ("InvitationCodeByIcon" for the shop, "InvitationCodeByIconCreditCard" for credit
 * cards).
 */
public class QRCodeActivity extends BaseActivity {

    public static void start(Activity activity, String type) {
        Intent intent = new Intent(activity, QRCodeActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        String type = getIntent().getStringExtra("type");
        // Only the credit-card type changes the title; any other value, or none, gives 邀请好友.
        setTitle("InvitationCodeByIconCreditCard".equals(type) ? "邀请办卡" : "邀请好友");
        setLeftBlack();
        User user = SessionUtil.getInstance().getLoginUser();
        // With no session user the code stays null and the text line is blank.
        String code = user == null ? null : user.invitationCode;
        ((TextView) findViewById(R.id.tvInvitationCode)).setText(code == null ? "" : "邀请码：" + code);
        Bitmap qrCode = QRCodeEncoder.syncEncodeQRCode(code, ConvertUtil.dip2px(200), Color.BLACK, null);
        // If the encoder returns null, the image view keeps whatever the layout set.
        if (qrCode != null) {
            ((ImageView) findViewById(R.id.ivQRCode)).setImageBitmap(qrCode);
        }
    }
}
