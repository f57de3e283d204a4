/*
 * Binds subordinate records into rows showing avatar, level, name, phone, sales total with reward
 * and team order count. Each row can also open a note-name editor or a one-to-one chat. convert
 * fills the views and wires the two buttons. The chat button calls contactCustomer, which needs a
 * logged-in session user and builds and starts the chat screen from inside the IM SDK login
 * callback.
 */
package com.valvitor.ccmall.module.myclients.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.user.ChangeCustomerNoteNameActivity;
import com.valvitor.ccmall.newRetail.activity.ChatActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.TrialSubordinateEntity;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.SessionUtil;

import java.util.List;

public class TrialRewardAdapter extends BaseQuickAdapter<TrialSubordinateEntity.TrialSubordinateData, BaseViewHolder> {

    public TrialRewardAdapter(@Nullable List<TrialSubordinateEntity.TrialSubordinateData> data) {
        super(R.layout.trial_subordinate_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrialSubordinateEntity.TrialSubordinateData item) {
        final SimpleDraweeView avatarIv = helper.getView(R.id.avatarIv);
        FrescoUtil.setImageSmall(avatarIv, item.headImage);
        helper.setText(R.id.customerLevel, item.vipTypeStr);
        // The note name takes priority over the nickname; with noteName empty and nickName "Lee"
        // the title reads "Lee".
        helper.setText(R.id.noteName, TextUtils.isEmpty(item.noteName) ? item.nickName : item.noteName);
        helper.setText(R.id.no, item.phone);
        // The nickname line shows only when a note name has replaced it in the title. Otherwise it
        // is cleared, since recycled rows may still show an earlier item's text.
        if (!TextUtils.isEmpty(item.noteName)) {
            helper.setText(R.id.nickName, "昵称:" + item.nickName);
        } else {
            helper.setText(R.id.nickName, "");
        }
        // Both amounts are inserted as the record's preformatted strings, so "12.00" and "1.20"
        // appear exactly so after the currency signs.
        helper.setText(R.id.tv_sale_total, "销售总额:¥" + item.saleMoneyStr + "   奖励:¥" + item.rewardMoneyStr);
        helper.setText(R.id.consume, "团队单数:" + item.quantity);

        helper.getView(R.id.setNoteBtn).setOnClickListener(v -> {
            // The cast requires an Activity context behind the list; any other context throws
            // ClassCastException when the button is tapped.
            ChangeCustomerNoteNameActivity.start((Activity) helper.itemView.getContext(), item.memberId, item.noteName);
        });
        helper.getView(R.id.chatBtn).setOnClickListener(v -> {
            contactCustomer(v.getContext(), item);
        });
    }

    private void contactCustomer(final Context context, final TrialSubordinateEntity.TrialSubordinateData item) {
        User user = SessionUtil.getInstance().getLoginUser();
        // A missing session user or item ends the tap silently, with no message.
        if (user == null || item == null) {
            return;
        }
        // The chat opens only after the IM login succeeds. On error a toast says so.
        TIMManager.getInstance().autoLogin(user.id, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Toast.makeText(context, "聊天登录失败:" + s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess() {
                // The backend login call's result is ignored by the empty listener, and the chat
                // opens immediately without waiting for it.
                APIManager.startRequest(ServiceManager.getInstance().createService(IUserService.class).tencentIMLogin(), new BaseRequestListener<Object>() {
                }, context);

                ChatInfo info = new ChatInfo();
                info.setType(TIMConversationType.C2C);
                info.setId(item.memberId);
                info.setChatName(TextUtils.isEmpty(item.noteName) ? item.nickName : item.noteName);

                Intent heartToMaster = new Intent(context, ChatActivity.class);
                heartToMaster.putExtra("chatInfo", info);
                // NEW_TASK allows the start even when the context passed in is not an Activity.
                heartToMaster.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(heartToMaster);
            }
        });
    }
}
