/*
 * Binds one family member entry into a list row and handles the row's two buttons. bindView keeps
 * the entry in recommend and fills the avatar, level and name views. onViewClicked later reads
 * that stored entry, either to open the note-name editor or to start a chat. The chat path logs
 * into the IM SDK as the logged-in user, starts a backend IM login request, and opens ChatActivity
 * for a one-to-one conversation with the member. bindView must run before any click, because both
 * handlers read recommend.
 */
package com.valvitor.ccmall.module.user.viewholders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.valvitor.ccmall.shared.bean.Family;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

public class FamilyRecommendHolder extends BaseViewHolder {
    @BindView(R.id.avatarIv)
    SimpleDraweeView avatarIv;
    @BindView(R.id.UserLevel)
    TextView UserLevel;
    @BindView(R.id.noteName)
    TextView noteName;
    @BindView(R.id.nickName)
    TextView nickName;
    /**
     * Entry last passed to bindView. A recycled holder's buttons act on whatever entry it was
     * bound to most recently.
     */
    private Family.DatasEntity recommend;

    public FamilyRecommendHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static FamilyRecommendHolder newInstance(ViewGroup parent) {
        // parent is used only for layout params and is not attached to (attachToRoot false), so
        // the list adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_family_recommend, parent, false);
        return new FamilyRecommendHolder(itemView);
    }

    public void bindView(Family.DatasEntity data) {
        this.recommend = data;
        FrescoUtil.setImageSmall(this.avatarIv, data.headImage);
        this.UserLevel.setText(data.memberTypeStr);
        // The note name wins when set, otherwise the nickname is shown. For example, a noteName of
        // "" with nickName "abc" shows "abc", and the second line is hidden so the nickname never
        // appears twice.
        this.noteName.setText(TextUtils.isEmpty(data.noteName) ? data.nickName : data.noteName);
        if (TextUtils.isEmpty(data.noteName)) {
            // INVISIBLE rather than GONE keeps the line's space, so the row height is the same
            // with or without a note name.
            this.nickName.setVisibility(View.INVISIBLE);
        } else {
            this.nickName.setVisibility(View.VISIBLE);
            this.nickName.setText("昵称:" + data.nickName);
        }
    }

    @OnClick({R.id.noteBtn, R.id.chatBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.noteBtn:
                // The cast needs the row to have been inflated from an Activity context. The
                // member id and current note name go to the editor.
                ChangeCustomerNoteNameActivity.start((Activity) view.getContext(), recommend.memberId, recommend.noteName);
                break;
            case R.id.chatBtn:
                contactCustomer(view.getContext(), recommend);
                break;
        }
    }

    /**
     * Does nothing when no user is logged in or item is null. The chat screen opens only after IM
     * autoLogin succeeds; a failed login shows its error.
     */
    private void contactCustomer(final Context context, final Family.DatasEntity item) {
        User loginUser = SessionUtil.getInstance().getLoginUser();
        if (loginUser == null || item == null) {
            return;
        }
        // The logged-in user's id is the IM identity. Callbacks arrive later, which is why context
        // and item are captured as finals.
        TIMManager.getInstance().autoLogin(loginUser.id, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                ToastUtil.error(s);
            }

            @Override
            public void onSuccess() {
                // The backend request uses an empty listener and is not waited on; the chat opens
                // right after, whatever its outcome.
                APIManager.startRequest(ServiceManager.getInstance().createService(IUserService.class).tencentIMLogin(), new BaseRequestListener<Object>() {
                }, context);
                ChatInfo chatInfo = new ChatInfo();
                // C2C makes this a one-to-one conversation keyed by the member id. The title
                // follows the same note-name-or-nickname rule as bindView.
                chatInfo.setType(TIMConversationType.C2C);
                chatInfo.setId(item.memberId);
                chatInfo.setChatName(TextUtils.isEmpty(item.noteName) ? item.nickName : item.noteName);

                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                // NEW_TASK lets startActivity work even when context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

}
