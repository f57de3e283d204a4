/*
 * Binds client records into rows of a shared item layout and lets each row open a note-name editor
 * or a one-to-one chat with that client. convert fills the row from the record and wires both
 * buttons. The chat button goes through contactCustomer, which needs a logged-in session user and
 * signs in to the IM SDK asynchronously. Only in that login's success callback does it build the
 * chat target and start the chat screen.
 */
package com.valvitor.ccmall.module.myclients.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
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
import com.valvitor.ccmall.module.myclients.bean.JdJobClientListBean;
import com.valvitor.ccmall.module.user.ChangeCustomerNoteNameActivity;
import com.valvitor.ccmall.newRetail.activity.ChatActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.SessionUtil;

import java.util.List;

public class JdClientAdapter extends BaseQuickAdapter<JdJobClientListBean.DatasBean, BaseViewHolder> {

    public JdClientAdapter(@Nullable List<JdJobClientListBean.DatasBean> data) {
        super(R.layout.trial_subordinate_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JdJobClientListBean.DatasBean item) {
        final SimpleDraweeView avatarIv = helper.getView(R.id.avatarIv);
        FrescoUtil.setImageSmall(avatarIv, item.headImage);
        helper.setText(R.id.customerLevel, item.vipTypeStr);
        // The note name wins when set, otherwise the nickname is shown; with noteName empty and
        // nickName "Lee" the title reads "Lee".
        helper.setText(R.id.noteName, TextUtils.isEmpty(item.noteName) ? item.nickName : item.noteName);
        helper.setText(R.id.no, item.phone);
        // The secondary nickname line appears only when a note name has replaced the nickname in
        // the title. The else branch clears it because recycled rows can still hold text from an
        // earlier item.
        if (!TextUtils.isEmpty(item.noteName)) {
            helper.setText(R.id.nickName, "昵称:" + item.nickName);
        } else {
            helper.setText(R.id.nickName, "");
        }
        // The layout is shared with the sales-reward list, and this list fills no sales total, so
        // that view is hidden.
        helper.getView(R.id.tv_sale_total).setVisibility(View.GONE);
        TextView consumeTV = helper.getView(R.id.consume);
        consumeTV.setText("福利推广数量:" + item.quantity);
        consumeTV.setTextColor(0xff000000);

        helper.getView(R.id.setNoteBtn).setOnClickListener(v -> {
            // The cast requires the list to be shown in an Activity context; any other context
            // throws ClassCastException on tap.
            ChangeCustomerNoteNameActivity.start((Activity) helper.itemView.getContext(), item.memberId, item.noteName);
        });
        helper.getView(R.id.chatBtn).setOnClickListener(v -> {
            contactCustomer(v.getContext(), item);
        });
    }

    private void contactCustomer(final Context context, final JdJobClientListBean.DatasBean item) {
        User user = SessionUtil.getInstance().getLoginUser();
        // Without a logged-in user or an item the tap does nothing and shows no feedback.
        if (user == null || item == null) {
            return;
        }
        TIMManager.getInstance().autoLogin(user.id, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Toast.makeText(context, "聊天登录失败:" + s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess() {
                // The backend login request's result is dropped by the empty listener, and the
                // chat screen opens right after without waiting for it.
                APIManager.startRequest(ServiceManager.getInstance().createService(IUserService.class).tencentIMLogin(), new BaseRequestListener<Object>() {
                }, context);

                ChatInfo info = new ChatInfo();
                info.setType(TIMConversationType.C2C);
                info.setId(item.memberId);
                info.setChatName(TextUtils.isEmpty(item.noteName) ? item.nickName : item.noteName);

                Intent heartToMaster = new Intent(context, ChatActivity.class);
                heartToMaster.putExtra("chatInfo", info);
                // NEW_TASK lets the chat start even when the context passed in is not an Activity.
                heartToMaster.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(heartToMaster);
            }
        });
    }
}
