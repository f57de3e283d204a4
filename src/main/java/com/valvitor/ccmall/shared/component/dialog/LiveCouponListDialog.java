/*
 * Bottom sheet listing every coupon of a live room in a LiveCouponAdapter, with an empty view
 * while there is no data. The first load runs from initList when the sheet is created. In
 * COUPON_PUSH mode, onStart registers the dialog on the default EventBus. While it is registered,
 * each sendCouponSuccess event triggers a fresh load on the main thread. onStop unregisters it.
 * Each load replaces the whole list with the newest response.
 */
package com.valvitor.ccmall.shared.component.dialog;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.LiveCoupon;
import com.valvitor.ccmall.shared.bean.LiveUser;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.component.adapter.LiveCouponAdapter;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.ILiveService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Bottom sheet with the coupons of a live room and the stock each has left. In COUPON_PUSH mode
 * (the anchor's) it reloads whenever a coupon has been sent (Event.sendCouponSuccess), so the
 * stock stays current while it is open.
 */
public class LiveCouponListDialog extends BottomListDialog {

    /**
     * The only type this class compares against; any other value still loads the list once but
     * does not register for events.
     */
    public static final int COUPON_PUSH = 0;

    private final Activity mActivity;
    private final String mLiveId;
    private final int mType;
    private final LiveCouponAdapter mAdapter = new LiveCouponAdapter();

    public LiveCouponListDialog(Activity activity, String liveId, LiveUser liveUser, int type) {
        // Uses the user's nickname in the title when there is one; a null user or nickname falls
        // back to the generic title.
        super(activity, liveUser != null && liveUser.nickName != null ? liveUser.nickName + "的优惠券" : "直播优惠券");
        mActivity = activity;
        mLiveId = liveId;
        mType = type;
    }

    @Override
    protected void initList(RecyclerView recyclerView) {
        recyclerView.setAdapter(mAdapter);
        View emptyView = getLayoutInflater().inflate(R.layout.cmp_no_data, recyclerView, false);
        mAdapter.setEmptyView(emptyView);
        load();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws when the same subscriber is registered twice, so the check keeps
        // repeated onStart calls safe.
        if (mType == COUPON_PUSH && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Checked for every type, because only COUPON_PUSH dialogs were registered, so the others
        // have nothing to remove.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void load() {
        APIManager.startRequest(ServiceManager.getInstance().createService(ILiveService.class).getAllLiveCouponByLiveId(mLiveId),
                new BaseRequestListener<List<LiveCoupon>>() {
                    @Override
                    public void onSuccess(List<LiveCoupon> result) {
                        // Replaces rather than appends, since each response is the full coupon
                        // list with current stock.
                        mAdapter.setNewData(result);
                    }
                }, mActivity);
    }

    /**
     * Delivered on the main thread because the handler ends up changing the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        if (message.getEvent() == Event.sendCouponSuccess) {
            load();
        }
    }
}
