/*
 * Binds each client record to one list row, showing the avatar, member level, display name, phone
 * and an optional nickname line, and wires three buttons on that row. The note button opens the
 * note-name editor, the order button opens the sale detail for the client's order code, and the
 * chat button logs into IM before opening a one-to-one chat. Listeners are set again on every
 * bind, so a recycled row always acts on the record it currently shows.
 */
package com.valvitor.ccmall.newRetail.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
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
import com.valvitor.ccmall.module.order.OrderSaleDetailActivity;
import com.valvitor.ccmall.module.user.ChangeCustomerNoteNameActivity;
import com.valvitor.ccmall.newRetail.activity.ChatActivity;
import com.valvitor.ccmall.newRetail.bean.ClientBeanList;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.SessionUtil;

import java.util.ArrayList;

public class GiftClientAdapter extends BaseQuickAdapter<ClientBeanList.ClientBean, BaseViewHolder> {
	public GiftClientAdapter(@Nullable ArrayList<ClientBeanList.ClientBean> data) {
		super(R.layout.item_gift_client_layout, data);
	}
	
	@Override
	protected void convert(BaseViewHolder helper, ClientBeanList.ClientBean bean) {
		FrescoUtil.setImageSmall((SimpleDraweeView) helper.getView(R.id.avatarIv), bean.headImage);
		helper.setText(R.id.customerLevel, bean.vipTypeStr);
		// A non-empty note name wins over the nickname: a note name of "VIP Li" shows "VIP Li",
		// while an empty or null note name shows the nickname instead; the chat title below uses
		// the same rule.
		helper.setText(R.id.noteName, TextUtils.isEmpty(bean.noteName) ? bean.nickName : bean.noteName);
		helper.setText(R.id.phone, bean.phone);
		// The nickname line appears only when the note name has taken the main slot, so the
		// nickname is never shown twice. It is set to empty otherwise, because a recycled row
		// could still hold the previous client's text.
		if (!TextUtils.isEmpty(bean.noteName)) {
			helper.setText(R.id.nickName, "昵称:" + bean.nickName);
		} else {
			helper.setText(R.id.nickName, "");
		}
		helper.getView(R.id.setNoteBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cast assumes the row was inflated with an Activity context; any other
				// context fails here with a ClassCastException.
				ChangeCustomerNoteNameActivity.start((Activity) helper.itemView.getContext(), bean.memberId, bean.noteName);
			}
		});
		// INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
		// between clients that have an order and those that do not.
		helper.getView(R.id.checkOrderStateBtn).setVisibility(TextUtils.isEmpty(bean.orderCode) ? View.INVISIBLE : View.VISIBLE);
		helper.getView(R.id.checkOrderStateBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OrderSaleDetailActivity.start(helper.itemView.getContext(), bean.orderCode);
			}
		});
		helper.getView(R.id.chatBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				User user = SessionUtil.getInstance().getLoginUser();
				if (user != null) {
					// The chat screen opens only after IM auto-login succeeds; without a logged-in
					// user the tap does nothing, and a login error is shown as a toast.
					TIMManager.getInstance().autoLogin(user.id, new TIMCallBack() {
						@Override
						public void onError(int i, String s) {
							// The IM SDK's error message is shown as-is through the adapter's
							// context.
							Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
						}
						
						@Override
						public void onSuccess() {
							// Nothing waits on this server call, and its empty listener ignores
							// the result; the chat screen opens right after it is sent.
							APIManager.startRequest(
								ServiceManager.getInstance().createService(IUserService.class).tencentIMLogin(),
								new BaseRequestListener<Object>() {
								}, mContext);
							
							ChatInfo chatInfo = new ChatInfo();
							chatInfo.setType(TIMConversationType.C2C);
							chatInfo.setId(bean.memberId);
							chatInfo.setChatName(TextUtils.isEmpty(bean.noteName) ? bean.nickName : bean.noteName);
							Context context = mContext;
							Intent intent = new Intent(context, ChatActivity.class);
							intent.putExtra("chatInfo", chatInfo);
							// NEW_TASK lets the launch succeed even when mContext is not an
							// Activity.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
						}
					});
				}
			}
		});
	}
}
