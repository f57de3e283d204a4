/*
 * Shows the signed-in user's own lives, or only their forecast lives when launched with
 * isForecast. Page numbers are tracked locally in pageOffset. Taps on row buttons are routed by
 * view id to a confirm dialog that publishes or unpublishes a replay, deletes a live or ends a
 * live, or to the share dialog or the push screen; a tap anywhere else on a row opens the notice
 * or detail screen. The activity is registered on the EventBus from onCreate to onDestroy, and it
 * reloads from page 1 on deleteLive or liveRoomChange events.
 */
package com.valvitor.ccmall.module.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.live.adapter.MyHistoryLivesAdapter;
import com.valvitor.ccmall.shared.basic.BaseListActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.LiveRoom;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.component.dialog.LiveShareDialog;
import com.valvitor.ccmall.shared.component.dialog.WJDialog;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.ILiveService;
import com.valvitor.ccmall.shared.util.ConvertUtil;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;
import com.valvitor.ccmall.shared.util.UiUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyHistoryLivesActivity extends BaseListActivity {
    MyHistoryLivesAdapter adapter = new MyHistoryLivesAdapter();
    private User user;
    private LiveShareDialog mLiveShareDialog;
    /**
     * Rows requested per page.
     */
    private final int pageSize = 15;
    /**
     * Next page to request, starting at 1; getData resets it on refresh and advances it only after
     * a successful load that is not the last page.
     */
    private int pageOffset = 1;
    private ILiveService service;
    private boolean isForecast;//是否是直播预告列表

    public static void start(Context context, boolean isForecast) {
        Intent intent = new Intent(context, MyHistoryLivesActivity.class);
        intent.putExtra("isForecast", isForecast);
        context.startActivity(intent);
    }

    {
        // An instance initializer runs before the constructor body, so the service is ready before
        // any lifecycle method.
        service = ServiceManager.getInstance().createService(ILiveService.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The login user and the forecast flag are read before super.onCreate, so both are set
        // before the base screen starts its own setup.
        user = SessionUtil.getInstance().getLoginUser();
        isForecast = getIntent().getBooleanExtra("isForecast", false);
        if (user == null) {
            finish();
        }
        super.onCreate(savedInstanceState);
        mRecyclerView.setPadding(0, ConvertUtil.dip2px(10), 0, 0);
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.window_background));
        // The isRegistered check keeps a second call from registering the activity twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching the activity after it is destroyed; the check
        // avoids unregistering an object that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public String getTitleStr() {
        return isForecast ? "直播预告" : "我的直播";
    }

    @Override
    public void onListItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
        // Taps with no view are ignored.
        if (view != null) {
            int viewId = view.getId();
            // Reads from the adapter field, not the adapter parameter, which shadows it.
            final LiveRoom liveRoom = this.adapter.getItem(position);
            switch (viewId) {
                case R.id.tvUp:
                    updateLiveOnlineStatus(liveRoom, 1, position);
                    break;
                case R.id.tvDown:
                    updateLiveOnlineStatus(liveRoom, 0, position);
                    break;
                case R.id.tvDel:
                    delete(liveRoom, position);
                    break;
                case R.id.tvShare:
                    share(liveRoom);
                    break;
                case R.id.tvStartLive:
                    if (liveRoom != null) {
                        startLive(liveRoom.liveId, liveRoom.memberId);
                    }
                    break;
                case R.id.tvEnd:
                    stopLive(liveRoom.liveId);
                    break;
                default:
                    // A tap elsewhere on the row opens the notice screen for a forecast, or the
                    // detail screen otherwise.
                    if (liveRoom.isForecast()) {
                        LiveNoticeActivity.start(this, true, liveRoom.liveId);
                    } else {
                        LiveDetailActivity.start(this, liveRoom);
                    }
                    break;
            }
        }
    }

    private void startLive(String liveId, String memberId) {
        // Opens the push screen for this live and member; the other arguments are fixed values.
        LivePushActivity.startActivity(this, liveId, true, false, false, 1, false, "", "", false, memberId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any loading indicator that a request started here may have left showing when the
        // user returns to this screen.
        ToastUtil.hideLoading();
    }

    @Subscribe
    public void onLiveDeleted(EventMessage message) {
        // A deletion elsewhere reloads from page 1, so the list drops the removed live.
        if (message.getEvent() == Event.deleteLive) {
            getData(true);
        }
    }

    protected void share(LiveRoom liveRoom) {
        // Sharing needs a signed-in user, and nothing happens for a null room.
        if (UiUtils.checkUserLogin(this)) {
            if (liveRoom == null)
                return;
            // The dialog is rebuilt on every share, so it always carries the tapped room's title,
            // image and id and the current user's invitation code.
            mLiveShareDialog = null;
            if (mLiveShareDialog == null) {
                User user = SessionUtil.getInstance().getLoginUser();
                mLiveShareDialog = new LiveShareDialog(this, liveRoom.title, liveRoom.title,
                        liveRoom.liveImage, liveRoom.liveId, user.invitationCode,
                        liveRoom.nickName, liveRoom.liveImage, 1, liveRoom.isForecast());
            }
            mLiveShareDialog.show();
        }
    }

    public void delete(final LiveRoom liveRoom, int position) {
        final WJDialog wjDialog = new WJDialog(this);
        wjDialog.setLayoutRes(R.layout.dialog_confirm_live);
        wjDialog.show();
        // Status 4 is the same code getData uses for the forecast list, so it gets the forecast
        // title; any other status is treated as a replay.
        wjDialog.setTitle(liveRoom.status == 4 ? "删除预告" : "删除回放");
        wjDialog.setContentText("删除后无法恢复，请确认");
        wjDialog.setCancelText("取消");
        wjDialog.setConfirmText("确定");
        // The delete request is sent only after confirmation, and the loading indicator is hidden
        // on both success and error.
        wjDialog.setOnConfirmListener(v -> {
            wjDialog.dismiss();
            ToastUtil.showLoading(this);
            APIManager.startRequest(service.deleteLiveBroadcast(liveRoom.liveId), new BaseRequestListener<Object>() {
                @Override
                public void onSuccess(Object result) {
                    ToastUtil.success("删除成功！");
                    ToastUtil.hideLoading();
                    // The row is removed locally instead of reloading the list, so pageOffset and
                    // the rows already loaded stay as they are.
                    adapter.remove(position);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtil.hideLoading();
                }
            }, this);
        });
    }

    /**
     * 上架或下架回放
     *
     * @param liveRoom         当前点击直播内容
     * @param updateStatusCode 准备更改为的上架状态 1:上架 0：下架
     * @param position         当前position
     */
    private void updateLiveOnlineStatus(final LiveRoom liveRoom, final int updateStatusCode,
                                        final int position) {
        final WJDialog wjDialog = new WJDialog(this);
        wjDialog.setLayoutRes(R.layout.dialog_confirm_live);
        wjDialog.show();
        wjDialog.setTitle(updateStatusCode == 1 ? "上架回放" : "下架回放");
        wjDialog.setContentText(updateStatusCode == 1 ? "上架后，观众可观看此回放，请确认" : "下架后，观众不可观看此回放，请确认");
        wjDialog.setCancelText("取消");
        wjDialog.setConfirmText("确定");
        wjDialog.setOnConfirmListener(v -> {
            wjDialog.dismiss();
            ToastUtil.showLoading(this);
            APIManager.startRequest(service.updateLiveBroadcast(liveRoom.liveId, updateStatusCode), new BaseRequestListener<Object>() {
                @Override
                public void onSuccess(Object result) {
                    ToastUtil.hideLoading();
                    // The model is updated in place and only that row is redrawn, so the visible
                    // state matches the server without a reload.
                    liveRoom.onlineStatus = updateStatusCode;
                    adapter.notifyItemChanged(position);
                    ToastUtil.success("更新成功！");
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtil.hideLoading();
                }
            }, this);
        });
    }

    private void stopLive(String liveId) {
        final WJDialog wjDialog = new WJDialog(this);
        wjDialog.setLayoutRes(R.layout.dialog_confirm_live);
        wjDialog.show();
        wjDialog.setTitle("结束直播");
        wjDialog.setContentText("直播正在进行中，结束后无法恢复，请确认");
        wjDialog.setCancelText("取消");
        wjDialog.setConfirmText("确定");
        wjDialog.setOnConfirmListener(v -> {
            wjDialog.dismiss();
            // On success the list reloads from page 1, so the ended live shows its new state.
            APIManager.startRequest(service.stopLive(liveId), new BaseRequestListener<Object>() {
                @Override
                public void onSuccess(Object result) {
                    getData(true);
                }
            }, this);
        });
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void getData(boolean isRefresh) {
        // A refresh restarts paging at page 1.
        if (isRefresh) {
            pageOffset = 1;
        }
        // The forecast list adds a status argument of 4; otherwise the plain list is requested
        // with the same user, offset and page size.
        APIManager.startRequest(isForecast ?
                service.getLiveListWithForecast(user.id, null, pageOffset, pageSize, 4) :
                service.getLiveList(user.id, null, pageOffset, pageSize), new BaseRequestListener<PaginationEntity<LiveRoom, Object>>() {
            @Override
            public void onSuccess(PaginationEntity<LiveRoom, Object> pageData) {
                mRefreshLayout.setRefreshing(false);
                // Page 1 replaces the rows and later pages append to them.
                if (pageOffset == 1) {
                    adapter.setNewData(pageData.list);
                } else {
                    adapter.addData(pageData.list);
                }
                // With totalPage 3, loads of pages 1 and 2 each advance pageOffset, to 2 and then
                // 3, and the load of page 3 ends paging.
                if (pageData.totalPage <= pageOffset) {
                    adapter.loadMoreEnd(true);
                } else {
                    pageOffset++;
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mRefreshLayout.setRefreshing(false);
                // pageOffset is left unchanged here, so a retried load-more asks for the same page
                // again.
                adapter.loadMoreFail();
            }
        }, this);
    }

    @Subscribe
    public void onLiveChange(EventMessage message) {
        // A change to a live room reloads from page 1.
        if (message.getEvent() == Event.liveRoomChange) {
            getData(true);
        }
    }
}
