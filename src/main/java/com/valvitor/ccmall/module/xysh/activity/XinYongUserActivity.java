/*
 * Builds the user's profile screen: header views with avatar, name, phone, member grade, income
 * and running-card count, plus a four-column grid of menu entries that open other screens.
 * onCreate reads the cached XyshUser from SessionUtil, binds views, fills the grid and fires three
 * independent requests whose callbacks update the header and the grid; onResume refreshes the user
 * again each time the screen shows. The grid is addressed by position in several places, with
 * index 0 the real-name entry and index 1 the referrer entry, while clicks are dispatched by entry
 * title. xyshUser is shared by all handlers and rewritten whenever fresher data arrives.
 */
package com.valvitor.ccmall.module.xysh.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.page.WebViewCreditLifeActivity;
import com.valvitor.ccmall.module.user.QRCodeActivity;
import com.valvitor.ccmall.module.user.model.UpMemberModel;
import com.valvitor.ccmall.module.xysh.XyshService;
import com.valvitor.ccmall.module.xysh.adapter.XinYongUserAdapter;
import com.valvitor.ccmall.module.xysh.bean.QueryUserBankCardResult;
import com.valvitor.ccmall.module.xysh.bean.Translation;
import com.valvitor.ccmall.module.xysh.bean.XYSHCommonResult;
import com.valvitor.ccmall.module.xysh.bean.XyshUser;
import com.valvitor.ccmall.module.xysh.fragment.ContactUpMemberDialogFragment;
import com.valvitor.ccmall.module.xysh.fragment.XinYongHomeFragment;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.ProfitMoney;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.bean.XinYongUser;
import com.valvitor.ccmall.shared.bean.api.RequestResult;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.component.dialog.TranslationUpgradeDialog;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XinYongUserActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.ivAvatar)
    SimpleDraweeView mIvAvatar;
    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.tvPhone)
    TextView mTvPhone;
    @BindView(R.id.tvProfit)
    TextView tvProfit;
    @BindView(R.id.tvRunningCount)
    TextView tvRunningCount;

    @BindView(R.id.tvMemberGrade)
    TextView mTvMemberGrade;
    @BindView(R.id.tvDescribe)
    TextView mTvDescribe;
    @BindView(R.id.tvCheckRates)
    TextView mTvCheckRates;
    @BindView(R.id.tvUpgrade)
    TextView mTvUpgrade;

    private XinYongUserAdapter mAdapter = new XinYongUserAdapter();
    private IUserService service = ServiceManager.getInstance().createService(IUserService.class);
    private XyshService xyshService = ServiceManager.getInstance().createXyshService(XyshService.class);

    private TranslationUpgradeDialog mUpgradeDialog;

    /**
     * Read in onCreate before any view setup, because initView and initData dereference it;
     * replaced by updateUserInfo and by the real-name extra.
     */
    XyshUser xyshUser;
    /**
     * Stays null until getUpMember returns data, so the referrer entry does nothing when tapped
     * before then or when there is no referrer.
     */
    private UpMemberModel upMemberModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        xyshUser = SessionUtil.getInstance().getXyshUserInfo();
        setContentView(R.layout.activity_xinyong_user);
        ButterKnife.bind(this);

        // initData must run before the extra check below, which indexes entry 0 of the list it
        // creates.
        initView();
        initData();
        getProfit();
        // A caller may pass hasRealNameAuth=true to mark verification done immediately: entry 0
        // shows "已实名" and the updated flag is written back to the session copy so later reads
        // agree before the server refresh lands.
        if (getIntent().getBooleanExtra("hasRealNameAuth", false)) {
            mAdapter.getData().get(0).desc = "已实名";
            mAdapter.notifyDataSetChanged();
            xyshUser.rlAuthFlag = "1";
            SessionUtil.getInstance().setXyshUserInfo(xyshUser);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same handling as onCreate for when the existing instance is brought back with a new
        // intent instead of being recreated.
        if (intent.getBooleanExtra("hasRealNameAuth", false)) {
            mAdapter.getData().get(0).desc = "已实名";
            mAdapter.notifyDataSetChanged();
            xyshUser.rlAuthFlag = "1";
            SessionUtil.getInstance().setXyshUserInfo(xyshUser);
        }
    }

    private void getProfit() {
        // Only this callback checks isDestroyed; the two requests below update views without that
        // check and may finish in any order.
        APIManager.startRequest(service.memberProfit(), new BaseRequestListener<ProfitMoney>() {
            @Override
            public void onSuccess(ProfitMoney result) {
                super.onSuccess(result);
                if (!isDestroyed()) {
                    tvProfit.setText(String.format("累计收入 %s元", result.getProfitMoney()));
                }
            }
        }, this);
        APIManager.startRequest(xyshService.cardInfoGet(0), new Observer<QueryUserBankCardResult>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(QueryUserBankCardResult result) {
                // resCode "0" is treated as success; any other code leaves the count and name
                // untouched. Example: three cards with two running gives "执行中: 2张", and zero
                // running clears the text.
                if ("0".equals(result.resCode)) {
                    int count = 0;
                    for (QueryUserBankCardResult.BankInfListBean bankInfListBean : result.bankInfList) {
                        if (bankInfListBean.isRunning()) {
                            count += 1;
                        }
                    }
                    if (count > 0) {
                        tvRunningCount.setText(String.format("执行中: %d张", count));
                    } else {
                        tvRunningCount.setText("");
                    }

                    // Replaces the login nickname set in initView only when the card query returns
                    // a non-empty name.
                    if (!TextUtils.isEmpty(result.usrName)) {
                        mTvName.setText(result.usrName);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        });

        APIManager.startRequest(service.getUpMember(), new Observer<RequestResult<UpMemberModel>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(RequestResult<UpMemberModel> result) {
                // Code 2 or that message means there is no referrer, so entry 1 is dropped and the
                // grid shrinks to three; later entries shift down, which is harmless because
                // clicks are matched by title, not position.
                if (result.code == 2 || "上级不存在".equals(result.message)) {
                    mAdapter.getData().remove(1);
                    mAdapter.notifyDataSetChanged();
                } else if (result.data != null) {
                    UpMemberModel model = result.data;
                    String phone = model.getHiddenPhone();
                    upMemberModel = model;
                    // Index 1 is still the referrer entry here because removal happens only in the
                    // other branch.
                    mAdapter.getData().get(1).desc = phone;
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void initData() {
        // Entry order matters: position 0 (real-name) and position 1 (referrer) are updated by
        // index elsewhere, and each title must match a case in onClick exactly.
        List<XinYongUser> data = new ArrayList<>();
        data.add(new XinYongUser(R.drawable.icon_shimingrenzheng, "实名认证", xyshUser.hasRealNameAuth() ? "已实名" : "未实名"));
        data.add(new XinYongUser(R.drawable.icon_tuijianren, "联系推荐人", ""));
        data.add(new XinYongUser(R.drawable.icon_weixinmingp, "微信名片", ""));
        data.add(new XinYongUser(R.drawable.icon_bangzhuzhongxin, "帮助中心", ""));

        mAdapter.setNewData(data);
    }

    private void initView() {
        setLeftBlack();
        setTitle("我的");

        // Four columns so the four entries fill a single row.
        GridLayoutManager lm = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(lm);
        mRecyclerView.setAdapter(mAdapter);

        // The avatar, nickname and phone come from the login user; the nickname may later be
        // overwritten by the card query's usrName.
        User user = SessionUtil.getInstance().getLoginUser();
        FrescoUtil.setImage(mIvAvatar, user.avatar);
        mTvName.setText(user.nickname);
        mTvPhone.setText(user.phone);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position outside the current data, so the null
                // check guards the dispatch.
                XinYongUser item = mAdapter.getItem(position);
                if (item != null) {
                    onClick(item.title);
                }
            }
        });

        initGradeView(xyshUser.usrLvl);
    }

    /**
     * Maps level 0 to 4 onto a badge icon; any other value keeps the normal icon, and -1 skips all
     * header updates, leaving previous texts and icon in place. Example: level 2 puts the gold
     * badge to the right of the name.
     */
    private void initGradeView(int level) {
        int icon = R.drawable.ic_member_normal;
        switch (level) {
            case 0:
                icon = R.drawable.ic_member_normal;
                break;
            case 1:
                icon = R.drawable.ic_member_vip;
                break;
            case 2:
                icon = R.drawable.ic_member_gold;
                break;
            case 3:
                icon = R.drawable.ic_member_platinum;
                break;
            case 4:
                icon = R.drawable.ic_member_diamond;
                break;
            default:
                break;
        }
        if (level != -1) {
            Drawable drawable = getResources().getDrawable(icon);
            // setCompoundDrawables draws using the drawable's own bounds, so they must be set here
            // or the icon would have zero size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mTvName.setCompoundDrawables(null, null, drawable, null);
            mTvMemberGrade.setText(xyshUser.usrLvlName);
            mTvDescribe.setText(xyshUser.remark);
            mTvUpgrade.setVisibility(level == 4 ? View.GONE : View.VISIBLE);
            // 升级入口始终隐藏
            mTvUpgrade.setVisibility(View.GONE);
        }
    }

    private void getMoveTag() {
        // Shows the level-migration dialog only when the server sets moveTag; the dialog is
        // created once and reused on later calls.
        APIManager.startRequest(service.getMoveTag(), new BaseRequestListener<Translation>() {
            @Override
            public void onSuccess(Translation result) {
                super.onSuccess(result);
                if (result.moveTag) {
                    if (mUpgradeDialog == null) {
                        mUpgradeDialog = new TranslationUpgradeDialog(XinYongUserActivity.this);
                    }
                    // The dialog is shown before its texts are set, so the setters act on an
                    // already displayed dialog.
                    mUpgradeDialog.show();
                    mUpgradeDialog.setCurrentLevelText(xyshUser.usrLvlName);
                    mUpgradeDialog.setLatestLevelText(result.startVipStr);
                    mUpgradeDialog.setNextLevelText(result.endVipStr);
                    mUpgradeDialog.setOnConfirmListener(view -> {
                        moveCcpayVip();
                    });
                }
            }
        }, this);
    }

    private void moveCcpayVip() {
        // Reached only from the dialog's confirm button, so mUpgradeDialog is non-null when
        // onSuccess runs; on success the screen closes and the user is told the change is still
        // being processed.
        APIManager.startRequest(service.moveCcpayVip(""), new BaseRequestListener<Object>(this) {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                mUpgradeDialog.dismiss();
                ToastUtil.success("系统正在处理中，请稍后查看。");
                finish();
            }
        }, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here covers returns from the real-name and other screens, so the grade and
        // entry 0 reflect server state each time the screen shows.
        updateUserInfo();
    }

    private void updateUserInfo() {
        APIManager.startRequest(xyshService.userPersonCenter(SessionUtil.getInstance().getOAuthToken()), new Observer<XYSHCommonResult<XyshUser>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(XYSHCommonResult<XyshUser> result) {
                // On success the new user replaces both the session copy and the field before the
                // header and entry 0 are re-rendered; on failure the server message is toasted and
                // the old data kept.
                if (result.success) {
                    SessionUtil.getInstance().setXyshUserInfo(result.data);
                    xyshUser = result.data;
                    initGradeView(xyshUser.usrLvl);
                    mAdapter.getData().get(0).desc = xyshUser.hasRealNameAuth() ? "已实名" : "未实名";
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.error(result.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.error(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Dispatches grid taps by entry title; titles not present in the grid or not listed here do
     * nothing.
     */
    private void onClick(String title) {
        switch (title) {
            case "实名认证":
                if (xyshUser.hasRealNameAuth()) {
                    ToastUtil.success("已实名！");
                } else {
                    RealNameAuthActivity.start(this);
                }
                break;
            case "我要升级":
                break;
            case "联系推荐人":
                // Until getUpMember has delivered data this tap is silently ignored.
                if (upMemberModel != null) {
                    ContactUpMemberDialogFragment.newInstance(upMemberModel).show(getSupportFragmentManager(), "ContactUpMemberDialogFragment");
                }
                break;
            case "微信名片":
                MyWxMingxinActivity.start(this);
                break;
            case "银行卡管理":
                if (!xyshUser.hasRealNameAuth()) {
                    ToastUtil.error("您还没有实名，先去实名认证吧");
                } else {
                    BankAdminActivity.start(this);
                }
                break;
            case "帮助中心":
                HelpWebActivity.start(this);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.layoutReceivables)
    protected void receivable() {
        startActivity(new Intent(this, ReceivablesListActvity.class));
    }

    @OnClick(R.id.llBankAdmin)
    protected void bankAdmin() {
        // Bank card management requires completed real-name verification; otherwise only an error
        // toast is shown.
        if (!xyshUser.hasRealNameAuth()) {
            ToastUtil.error("您还没有实名，先去实名认证吧");
        } else {
            BankAdminActivity.start(this);
        }
    }

    @OnClick(R.id.ll_repayment_plan)
    public void onRepaymentPlan() {
        // Unlike bankAdmin, an unverified user gets the real-name dialog instead of a toast.
        if (!xyshUser.hasRealNameAuth()) {
            XinYongHomeFragment.showRealNameAuthDialog(this);
        } else {
            RepaymentListActivity.start(this, false, "plan");
        }
    }

    @OnClick({R.id.rlInvite, R.id.tvCheckRates, R.id.tvUpgrade})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlInvite:
                QRCodeActivity.start(this, "InvitationCodeByIconCreditCard");
                break;
            case R.id.tvCheckRates:
                // Both web pages use getHost plus a hash route and receive the user's level and
                // phone.
                WebViewCreditLifeActivity.start(this, String.format("%s/#/MyRate", getHost()), false, xyshUser.usrLvl, 2, xyshUser.usrTel);
                break;
            case R.id.tvUpgrade:
                WebViewCreditLifeActivity.start(this, String.format("%s/#/UpServer", getHost()), false, xyshUser.usrLvl, 2, xyshUser.usrTel);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEvent(EventMessage msg) {
        switch (msg.getEvent()) {
            case creditLifeUpgradeSuccess:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Base address shared by the rate and upgrade web pages.
     */
    private String getHost() {
        return "https://credit.shop.example/customizYTH";
    }
}
