/*
 * Runs a screen where the user looks up another member by phone number and grants them one of
 * three live-stream permissions, while showing how many grants remain and a paged list from
 * getLiveAuthorizeList. The launch extra openingLiveType picks a BaseActionDataProvider subclass,
 * and that provider supplies the titles, the searchType sent to the service calls, the
 * remaining-count lookup and the action taken on confirm. A grant runs search, then
 * showCanOpeningDialog, then provider.openAction. That action either calls opening directly or,
 * for type 2, creates an order and hands off to PayOrderActivity. In the type 2 case the outcome
 * comes back as a PayMsg on EventBus. surplusAuthorizeNum is the shared counter that these steps
 * check, decrement and display.
 */
package com.valvitor.ccmall.module.live.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.live.adapter.OpeningLiveAdapter;
import com.valvitor.ccmall.module.pay.PayMsg;
import com.valvitor.ccmall.module.pay.PayOrderActivity;
import com.valvitor.ccmall.shared.basic.BaseListActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.basic.BaseSubscriber;
import com.valvitor.ccmall.shared.bean.OpeningLiveAuthInfo;
import com.valvitor.ccmall.shared.bean.OpeningLiveOrder;
import com.valvitor.ccmall.shared.bean.OpeningLiveRecItem;
import com.valvitor.ccmall.shared.bean.OpeningLiveSearchResult;
import com.valvitor.ccmall.shared.bean.OpeningLiveVipLeaderInfo;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.bean.api.RequestResult;
import com.valvitor.ccmall.shared.component.dialog.WJDialog;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.ILiveService;
import com.valvitor.ccmall.shared.util.ToastUtil;
import com.valvitor.ccmall.shared.util.ValidateUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开通直播权限界面
 */
public class OpeningLiveActivity extends BaseListActivity {
  @BindView(R.id.etSearch)
  EditText etSearch;
  @BindView(R.id.ivSearch)
  ImageView ivSearch;
  @BindView(R.id.tvLeftTime)
  TextView tvLeftTime;
  @BindView(R.id.tvOpeningDesc)
  TextView tvOpeningDesc;
  private OpeningLiveAdapter adapter;
  /**
   * Created in the constructor, so it is ready before any lifecycle callback issues a request.
   */
  private ILiveService liveService;
  /**
   * Assigned only in getIntentData. Every title, description and request below reads it, so that
   * method has to run before initView, getLeftTime or any search.
   */
  private BaseActionDataProvider provider;
  /**
   * 剩余次数
   */
  private int surplusAuthorizeNum;
  /**
   * 0 = supervisor (LeaderProvider), 1 = VIP (VipProvider), 2 = anchor (AnchorProvider), as mapped
   * in getIntentData. A missing extra defaults to 0.
   */
  private int openingLiveType;
  /**
   * Set when a grant is confirmed, so that the VIP success dialog can pass the same phone number
   * on to GiveGiftActivity.
   */
  private String downLevelmobile;

  public static void start(Context context, int openingLiveType) {
    Intent intent = new Intent(context, OpeningLiveActivity.class);
    intent.putExtra("openingLiveType", openingLiveType);
    context.startActivity(intent);
  }

  public OpeningLiveActivity() {
    liveService = ServiceManager.getInstance().createService(ILiveService.class);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fetches the remaining count asynchronously. Until the callback arrives, surplusAuthorizeNum
    // stays 0 and search rejects every attempt.
    getLeftTime();
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void getIntentData() {
    super.getIntentData();
    openingLiveType = getIntent().getIntExtra("openingLiveType", 0);
    // The adapter receives the same type, so the list rows follow the chosen permission kind.
    adapter = new OpeningLiveAdapter(openingLiveType);

    switch (openingLiveType) {
      case 0:
        provider = new LeaderProvider();
        break;
      case 1:
        provider = new VipProvider();
        break;
      case 2:
        provider = new AnchorProvider();
        break;
    }
  }

  @Override
  public void initView() {
    super.initView();
    etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Accepts either the keyboard's search action or a hardware Enter key. Returning true
        // consumes the event so the editor takes no further default action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
            (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
          // With a key event, only ACTION_DOWN searches, so one Enter press (down plus up)
          // triggers a single request. IME actions arrive with a null event and always search.
          if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
            search(textView.getText().toString());
          }
          return true;
        }
        return false;
      }
    });
    tvOpeningDesc.setText(provider.getDesc());
  }

  /**
   * Checks run in a fixed order and each failure shows a toast and stops. The order is: remaining
   * count, then an empty number, then the ValidateUtil phone format. Only a number that passes all
   * three reaches searchMember.
   */
  private void search(String mobile) {
    if (surplusAuthorizeNum <= 0) {
      ToastUtil.error("剩余次数不足!");
      return;
    }
    if (TextUtils.isEmpty(mobile)) {
      ToastUtil.error("请输入手机号");
      return;
    }
    if (!ValidateUtil.isPhone(mobile)) {
      ToastUtil.error("请输入正确的手机号");
      return;
    }
    ToastUtil.showLoading(this, true);
    APIManager.startRequest(liveService.searchMember(mobile, provider.searchType()),
        new BaseSubscriber<RequestResult<OpeningLiveSearchResult>>() {
          @Override
          public void onNext(RequestResult<OpeningLiveSearchResult> result) {
            ToastUtil.hideLoading();
            // A result code of 0 means the member was found and the confirm dialog opens. Any
            // other code shows the server's message and nothing else happens.
            if (result.code == 0) {
              showCanOpeningDialog(result.data);
            } else {
              ToastUtils.showLongToast(result.message);
            }
          }

          @Override
          public void onError(Throwable ex) {
            super.onError(ex);
            ToastUtil.hideLoading();
          }
        });

  }

  /**
   * Shows the found member's avatar, nickname and phone. The confirm button's label comes from the
   * provider, for example "去支付开通" for anchors.
   */
  private void showCanOpeningDialog(OpeningLiveSearchResult data) {
    WJDialog dialog = new WJDialog(this);
    dialog.setLayoutRes(R.layout.dialog_opening_live);
    dialog.setExtraClickListener(new int[]{R.id.ivClose}, view -> {
      dialog.dismiss();
    });

    // The icon and tip views are looked up only once the dialog is showing, and null checks skip
    // whichever view the layout lacks.
    dialog.setOnShowListener(dialogInterface -> {
      ImageView civIcon = dialog.findViewById(R.id.civIcon);
      TextView tvTips = dialog.findViewById(R.id.tvTips);
      if (civIcon != null) {
        Glide.with(OpeningLiveActivity.this)
            .load(Uri.parse(data.headImage))
            .apply(RequestOptions.placeholderOf(R.mipmap.default_avatar))
            .into(civIcon);
      }
      if (tvTips != null) {
        tvTips.setVisibility(View.VISIBLE);
        tvTips.setText(String.format("确定帮该会员%s权限吗？", provider.getTitle()));
      }
    });
    dialog.show();
    dialog.setTitle(data.nickName);
    dialog.setContentText(data.phone);
    dialog.setCancelText("取消");
    dialog.setConfirmText(provider.confirmText());
    dialog.setOnConfirmListener(view -> {
      dialog.dismiss();
      // The phone is saved before openAction runs, because the success dialog reached later reads
      // downLevelmobile rather than this search result.
      downLevelmobile = data.phone;
      provider.openAction(data.memberId);
    });
  }

  /**
   * 开通名额
   */
  private void opening(String downLevelMemberId) {
    // Used by the base openAction, so it serves the supervisor and VIP types. AnchorProvider
    // overrides openAction and never reaches it.
    ToastUtil.showLoading(this, true);
    APIManager.startRequest(liveService.opening(downLevelMemberId, provider.searchType()),
        new BaseSubscriber<RequestResult<OpeningLiveSearchResult>>() {
          @Override
          public void onNext(RequestResult<OpeningLiveSearchResult> result) {
            super.onNext(result);
            ToastUtil.hideLoading();
            if (result.code == 0) {
              // The counter is decremented locally instead of being re-fetched. For example, 3
              // remaining becomes 2, and the success dialog then shows 2.
              surplusAuthorizeNum--;
              showOpeningResult(true, "");
            } else {
              showOpeningResult(false, result.message);
            }
            // Runs on both success and failure, so the label and the first page of the list are
            // refreshed whatever the outcome.
            updateLeftTime();
            OpeningLiveActivity.this.getData(true);
          }

          @Override
          public void onError(Throwable ex) {
            super.onError(ex);
            ToastUtil.hideLoading();
          }
        });
  }

  /**
   * On failure with an empty message a fixed fallback title is shown. Otherwise the server message
   * becomes the title and the content text stays empty.
   */
  private void showOpeningResult(boolean isSuccess, String errorMessage) {
    WJDialog dialog = new WJDialog(this);
    dialog.setLayoutRes(R.layout.dialog_opening_live);
    dialog.setExtraClickListener(new int[]{R.id.ivClose}, view -> {
      dialog.dismiss();
    });

    dialog.setOnShowListener(dialogInterface -> {
      ImageView civIcon = dialog.findViewById(R.id.civIcon);
      int resId = isSuccess ? R.drawable.ic_live_opening_success : R.drawable.ic_live_opening_fail;
      if (civIcon != null) {
        civIcon.setImageResource(resId);
      }
    });
    dialog.show();
    if (isSuccess) {
      dialog.setTitle(provider.successTitle());
    } else {
      if (TextUtils.isEmpty(errorMessage)) {
        dialog.setTitle("开通失败，请您稍后再试");
      } else {
        dialog.setTitle(errorMessage);
      }
    }
    dialog.setContentText(isSuccess ? provider.getTitle() + String.format("名额剩余%d次", surplusAuthorizeNum) : "");

    // Only a successful VIP grant gets a second button, which opens GiveGiftActivity for
    // downLevelmobile. Every other result shows a single dismiss button.
    if (isSuccess && openingLiveType == 1) {
      dialog.setCancelText("关闭");
      dialog.setOnCancelListener((View.OnClickListener) view -> dialog.dismiss());
      dialog.setConfirmText("给Ta加送礼包");
      dialog.setOnConfirmListener(view -> {
        dialog.dismiss();
        GiveGiftActivity.start(OpeningLiveActivity.this, downLevelmobile);
      });
    } else {
      dialog.hideCancelBtn();
      dialog.setConfirmText("我知道了");
      dialog.setOnConfirmListener(view -> dialog.dismiss());
    }
  }

  @Override
  public String getTitleStr() {
    return provider.getTitle();
  }

  @Override
  public int getContentLayoutRes() {
    return R.layout.activity_opening_live;
  }

  @Override
  public View getEmptyView() {
    View view = View.inflate(this, R.layout.openinglive_no_data, null);
    return view;
  }

  @Override
  public BaseQuickAdapter getAdapter() {
    return adapter;
  }

  @Override
  public void getData(boolean calledOnCreated) {
    // Requests pages of 10 for the current provider's searchType.
    APIManager.startRequest(liveService.getLiveAuthorizeList(mCurrentPage, 10, provider.searchType()),
        new BaseRequestListener<PaginationEntity<OpeningLiveRecItem, Object>>() {
          @Override
          public void onSuccess(PaginationEntity<OpeningLiveRecItem, Object> result) {
            super.onSuccess(result);
            // Page 1 replaces the adapter's data and later pages append. Calling getData(true)
            // after a grant reloads the list as well as the counter label.
            if (mCurrentPage == 1) {
              adapter.setNewData(result.list);
            } else {
              adapter.addData(result.list);
            }
            // Once the returned page reaches totalPage, for example page 3 of 3, load-more is
            // marked finished. Otherwise the next page stays available.
            if (result.page >= result.totalPage) {
              adapter.loadMoreEnd();
            } else {
              adapter.loadMoreComplete();
            }
            mRefreshLayout.setRefreshing(false);
          }

          @Override
          public void onError(Throwable ex) {
            super.onError(ex);
            mRefreshLayout.setRefreshing(false);
            adapter.loadMoreFail();
          }
        }, this);
  }

  @Override
  public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {

  }

  @Override
  protected void onRestart() {
    super.onRestart();
    // Only the VIP type reloads the list when the screen comes back into view.
    if (openingLiveType == 1) getData(true);
  }

  /**
   * The provider decides which request and which field supply the count. The callback stores it
   * and then redraws the label.
   */
  private void getLeftTime() {
    provider.getLeftTime(leftTimes -> {
      OpeningLiveActivity.this.surplusAuthorizeNum = leftTimes;
      updateLeftTime();
    });
  }

  private void updateLeftTime() {
    tvLeftTime.setText(String.format("剩余次数：%d次", surplusAuthorizeNum));
  }

  @OnClick(R.id.ivSearch)
  public void onViewClicked() {
    String mobile = etSearch.getText().toString();
    search(mobile);
  }

  /**
   * Supplies defaults: open via opening, a remaining count of 0 and a null searchType. Each
   * subclass overrides only what differs.
   */
  class BaseActionDataProvider {
    void openAction(String mobile) {
      opening(mobile);
    }

    void getLeftTime(GetLeftTimesCallback callback) {
      callback.onLeftTime(0);
    }

    String confirmText() {
      return "开通";
    }

    String getDesc() {
      return "";
    }

    String getTitle() {
      return "开通直播";
    }

    String successTitle() {
      return "开通成功!";
    }

    String searchType() {
      return null;
    }
  }

  protected class LeaderProvider extends BaseActionDataProvider {
    @Override
    void getLeftTime(GetLeftTimesCallback callback) {
      APIManager.startRequest(liveService.getUserAuthorizeLevelInfo(),
          new BaseRequestListener<OpeningLiveVipLeaderInfo>() {
            @Override
            public void onSuccess(OpeningLiveVipLeaderInfo result) {
              super.onSuccess(result);
              // Supervisor and VIP read the same getUserAuthorizeLevelInfo response and differ
              // only in which count field they pass on.
              callback.onLeftTime(result.surplusSupervisorNum);
            }
          }, OpeningLiveActivity.this);
    }

    @Override
    String getDesc() {
      return "帮助我的客户开通督导权限";
    }

    @Override
    String getTitle() {
      return "开通督导";
    }

    @Override
    String searchType() {
      return "supervisor";
    }
  }

  protected class VipProvider extends BaseActionDataProvider {
    @Override
    void getLeftTime(GetLeftTimesCallback callback) {
      APIManager.startRequest(liveService.getUserAuthorizeLevelInfo(),
          new BaseRequestListener<OpeningLiveVipLeaderInfo>() {
            @Override
            public void onSuccess(OpeningLiveVipLeaderInfo result) {
              super.onSuccess(result);
              // Takes surplusVipNum from the same response that LeaderProvider reads
              // surplusSupervisorNum from.
              callback.onLeftTime(result.surplusVipNum);
            }
          }, OpeningLiveActivity.this);
    }

    @Override
    String getDesc() {
      return "帮用户开通直播VIP";
    }

    @Override
    String getTitle() {
      return "开通VIP";
    }

    @Override
    String searchType() {
      return "vip";
    }

  }

  protected class AnchorProvider extends BaseActionDataProvider {
    @Override
    void openAction(String mobile) {
      // Instead of granting directly, this creates an order and opens PayOrderActivity with its
      // orderCode and goodsType 1. The grant is completed later in getStatus.
      APIManager.startRequest(liveService.addAuthorizeOrder(mobile),
          new BaseRequestListener<OpeningLiveOrder>() {
            @Override
            public void onSuccess(OpeningLiveOrder result) {
              Intent intent = new Intent(OpeningLiveActivity.this, PayOrderActivity.class);
              intent.putExtra("orderCode", result.orderCode);
              intent.putExtra("goodsType", 1);
              startActivity(intent);
            }
          }, OpeningLiveActivity.this);
    }

    @Override
    void getLeftTime(GetLeftTimesCallback callback) {
      APIManager.startRequest(liveService.getAuthorizeUserInfo(),
          new BaseRequestListener<OpeningLiveAuthInfo>() {
            @Override
            public void onSuccess(OpeningLiveAuthInfo result) {
              super.onSuccess(result);
              // Anchor counts come from getAuthorizeUserInfo rather than the level-info request
              // the other two providers use.
              callback.onLeftTime(result.surplusAuthorizeNum);
            }
          }, OpeningLiveActivity.this);
    }

    @Override
    String confirmText() {
      return "去支付开通";
    }

    @Override
    String getDesc() {
      return "赠送名额使用通道";
    }

    @Override
    String getTitle() {
      return "开通主播";
    }

    @Override
    String successTitle() {
      return "开通成功，Ta可以进行直播啦～";
    }
  }


  /**
   * Lets getLeftTime receive the count from whichever request the provider makes, without knowing
   * its response type.
   */
  interface GetLeftTimesCallback {
    void onLeftTime(int leftTimes);
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void getStatus(PayMsg msg) {
    // Reacts only on the anchor screen and only to action 7. It then does the same bookkeeping as
    // a successful opening: decrement, success dialog, label refresh and list reload.
    if (openingLiveType == 2 && msg.getAction() == 7) {
      surplusAuthorizeNum--;
      showOpeningResult(true, "");
      updateLeftTime();
      getData(true);
    }
  }
}
