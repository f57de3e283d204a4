/*
 * Shows a list of Message items in a RecyclerView and turns taps on them into navigation.
 * onBindViewHolder fills in the title and time, then either a thumbnail or text content, and
 * attaches click listeners. Messages with a detail are routed through viewMessageDetail, which
 * picks a target from the numeric message type; other messages open a screen for two types or get
 * no click at all. Some targets first make a network call through APIManager and act in its
 * success callback. That callback either opens a screen, shows a one-button dialog kept in
 * wjDialog, or hands a live room to LiveManager.
 */
package com.valvitor.ccmall.module.message.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.balance.BalanceListActivity;
import com.valvitor.ccmall.module.live.LiveManager;
import com.valvitor.ccmall.module.lottery.WinnerListActivity;
import com.valvitor.ccmall.module.message.ExchangeTicketActivity;
import com.valvitor.ccmall.module.myclients.MyClientsActivity;
import com.valvitor.ccmall.module.page.WebViewJavaActivity;
import com.valvitor.ccmall.newRetail.activity.CommunityActivity;
import com.valvitor.ccmall.shared.basic.BaseAdapter;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.ActivityCheckResult;
import com.valvitor.ccmall.shared.bean.LiveRoom;
import com.valvitor.ccmall.shared.bean.Message;
import com.valvitor.ccmall.shared.component.dialog.WJDialog;
import com.valvitor.ccmall.shared.enums.AccountType;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IInstantService;
import com.valvitor.ccmall.shared.service.contract.ILiveService;
import com.valvitor.ccmall.shared.util.ConvertUtil;
import com.valvitor.ccmall.shared.util.EventUtil;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.SessionUtil;

import java.util.Arrays;

public class MessageAdapter extends BaseAdapter<Message, MessageAdapter.MessageViewHolder> {

    /**
     * Holds the dialog last shown by showDialog, so a still-visible one can be dismissed before a
     * new one replaces it.
     */
    private WJDialog wjDialog;
    /**
     * Both services are created once per adapter instance, when it is constructed, and reused for
     * every request.
     */
    private ILiveService liveService = ServiceManager.getInstance().createService(ILiveService.class);
    private IInstantService instantService = ServiceManager.getInstance().createService(IInstantService.class);

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(layoutInflater.inflate(R.layout.item_message_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        // The click listeners below capture this message object, so a tap acts on the item bound
        // here rather than looking the position up again later.
        Message message = items.get(position);
        holder.itemTitleTv.setText(message.title);
        holder.itemTimeTv.setText(message.createDate);
        // Both visibilities are set on every bind because a recycled holder keeps whatever state
        // its previous item left.
        if (message.isImageMessage()) {
            holder.itemContentTv.setVisibility(View.GONE);
            holder.itemThumbIv.setVisibility(View.VISIBLE);
            FrescoUtil.setImageSmall(holder.itemThumbIv, message.thumb);
        } else {
            holder.itemContentTv.setVisibility(View.VISIBLE);
            holder.itemThumbIv.setVisibility(View.GONE);
            holder.itemContentTv.setText(message.getContent());
        }
        if (message.hasDetail()) {
            holder.itemMoreLayout.setVisibility(View.VISIBLE);
            // The whole row and the "more" layout open the same detail, so a tap anywhere on the
            // row works.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewMessageDetail(message);
                }
            });
            holder.itemMoreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewMessageDetail(message);
                }
            });
        } else {
            // Clearing listeners in this branch matters for recycling: without it, a holder reused
            // from a message with detail would keep that message's click handler.
            holder.itemMoreLayout.setOnClickListener(null);
            // Without a detail, only types 101 and 102 still get a row click, and every other type
            // has its row listener removed.
            if (message.type == 101) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, CommunityActivity.class));
                    }
                });
            } else if (message.type == 102) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, MyClientsActivity.class));
                    }
                });
            } else {
                holder.itemView.setOnClickListener(null);
            }
            holder.itemMoreLayout.setVisibility(View.GONE);
        }
        // Only the last item gets a bottom margin; recycled views are reset
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // For example, with 5 items position 4 gets a 10dp bottom margin converted to pixels,
        // while positions 0 to 3 get zero.
        if (position == items.size() - 1) {
            layoutParams.setMargins(0, 0, 0, ConvertUtil.dip2px(10));
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        // Setting the params back makes the view pick up the changed margin.
        holder.itemView.setLayoutParams(layoutParams);
    }

    /**
     * Shows a one-button notice with the given text; the confirm button only dismisses it.
     */
    private void showDialog(String content){
        // Dismissing any visible previous dialog first keeps at most one of these open at a time.
        if(wjDialog != null && wjDialog.isShowing()){
            wjDialog.dismiss();
        }
        wjDialog = new WJDialog(context);
        wjDialog.show();
        wjDialog.setTitle("提示");
        wjDialog.setContentText(content);
        wjDialog.setConfirmText("确定");
        wjDialog.hideCancelBtn();
        wjDialog.setOnConfirmListener((dialogView -> {
            wjDialog.dismiss();
        }));
    }

    /**
     * Chooses a destination from message.type; a type that matches no branch leaves the tap with
     * no effect.
     */
    private void viewMessageDetail(Message message) {
        if (message.type == 16) {
            APIManager.startRequest(instantService.checkSeckillOrderRelation(), new BaseRequestListener<ActivityCheckResult>() {
                @Override
                public void onSuccess(final ActivityCheckResult result) {
                    super.onSuccess(result);
                    // The reply arrives later, by which time the hosting Activity may be
                    // destroyed; in that case nothing is opened or shown.
                    if(context == null || ((Activity)context).isDestroyed()){
                        return;
                    }
                    // A passing check opens the exchange screen; otherwise the message from the
                    // result is shown in the dialog.
                    if (result.isOk()) {
                        ExchangeTicketActivity.start(context);
                    }else{
                        showDialog(result.message);
                    }
                }
            }, context);
        } else if (message.type == 17) {
            String infoId = message.infoId;
            // Without an infoId there is no URL to open, so the tap is ignored.
            if(TextUtils.isEmpty(infoId)){
                return;
            }
            String url;
            // Adds the token as one more query parameter: "page?a=1" becomes "page?a=1&token=...",
            // while "page" becomes "page?token=...".
            if(infoId.contains("?")){
                url = infoId + "&";
            }else{
                url = infoId + "?";
            }
            url = url+"token="+SessionUtil.getInstance().getOAuthToken();
            Intent intent = new Intent(context, WebViewJavaActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("hideToolbar", true);
            intent.putExtra("showWindow", true);
            context.startActivity(intent);
        } else if (Arrays.asList(new Integer[]{41, 44, 45, 48}).contains(message.type)) {
            EventUtil.viewOrderDetail(context, message.infoId, false);
        } else if (Arrays.asList(new Integer[]{46, 47, 51}).contains(message.type)) {
            // For these types a refund id takes precedence when present; an empty refundId falls
            // back to the order detail for infoId.
            if (StringUtils.isEmpty(message.refundId)) {
                EventUtil.viewOrderDetail(context, message.infoId, false);
            } else {
                EventUtil.viewRefundDetail(context, message.refundId, false);
            }
        } else if (message.type == 50) {
            // Types 50 and 70 open the same list screen, told apart only by the AccountType passed
            // in the "type" extra.
            Intent intent = new Intent(context, BalanceListActivity.class);
            intent.putExtra("type", AccountType.Profit);
            context.startActivity(intent);
        } else if (message.type == 70) {
            Intent intent = new Intent(context, BalanceListActivity.class);
            intent.putExtra("type", AccountType.Balance);
            context.startActivity(intent);
        } else if (message.type == 71) {
            context.startActivity(new Intent(context, WinnerListActivity.class));
        } else if (message.type == 98) {
            // For this type, infoId is used as the live room id.
            openLive(message.infoId);
        } else if (message.type == 102) {
            context.startActivity(new Intent(context, MyClientsActivity.class));
        } else if (message.type == 110) {
            // The page URL comes from ext unchanged, without the token that the type 17 branch
            // appends.
            Intent intent = new Intent(context, WebViewJavaActivity.class);
            intent.putExtra("url", message.ext);
            context.startActivity(intent);
        }
    }

    private void openLive(final String liveId) {
        // Only a successful reply does anything here: the fetched room goes, with the context, to
        // LiveManager.checkRoomPassword.
        APIManager.startRequest(liveService.getLive(liveId, 1), new BaseRequestListener<LiveRoom>() {
            @Override
            public void onSuccess(LiveRoom room) {
                LiveManager.checkRoomPassword(context, room);
            }
        }, context);
    }

    /**
     * The annotated field names must match what the generated binding class assigns, since it sets
     * and clears them directly.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemTitleTv)
        protected TextView itemTitleTv;
        @BindView(R.id.itemTimeTv)
        protected TextView itemTimeTv;
        @BindView(R.id.itemThumbIv)
        protected SimpleDraweeView itemThumbIv;
        @BindView(R.id.itemContentTv)
        protected TextView itemContentTv;
        @BindView(R.id.itemMoreLayout)
        protected LinearLayout itemMoreLayout;

        MessageViewHolder(View view) {
            super(view);
            // Binding in the constructor means every holder has its views in place before
            // onBindViewHolder touches them.
            ButterKnife.bind(this, view);
        }
    }
}
