/*
 * Shows one peak-duel challenge screen in one of three modes, chosen from intent extras and the
 * server's reply: an offer to start a challenge, the user's waiting or running duel, or the
 * outcome of a past duel. onCreate reads the extras, and initData then requests the challenge: by
 * challengeId when isHis is true, otherwise by activityId together with the user's point balance.
 * Each reply stores mChallenge and calls setData, which toggles layouts and fills the texts.
 * Tapping the challenge area opens a score dialog whose value goes to onValueChangeLister, which
 * checks the balance and then joins an existing challenge or creates a new one. A
 * countDownComplete event reruns initData so the page redraws.
 */
package com.valvitor.ccmall.module.challenge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.challenge.manager.ChallengeManager;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Challenge;
import com.valvitor.ccmall.shared.bean.ScoreModel;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.component.dialog.EditChallengePKScoreDialog;
import com.valvitor.ccmall.shared.component.dialog.WJDialog;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.contracts.OnValueChangeLister;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IChallengeService;
import com.valvitor.ccmall.shared.service.contract.IPointService;
import com.valvitor.ccmall.shared.util.CountDownRxUtils;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.MoneyUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 巅峰对决详情
 */

public class ChallengePKDetailActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvTime)
    TextView mTvTime;
    @BindView(R.id.tvCancelChallenge)
    TextView mTvChallenge;
    @BindView(R.id.ivChallengeBg)
    ImageView mIvChallengeBg;         //倒计时背景
    @BindView(R.id.layoutPkResult)
    LinearLayout mLayoutPkResult;     //pk列表入口
    @BindView(R.id.ivBg)
    ImageView mIvBg;                 //pk提示倒计时背景
    @BindView(R.id.layoutPk)
    RelativeLayout mLayoutPk;        //pk提示
    @BindView(R.id.layoutChallenge)
    FrameLayout mLayoutChallenge;    //发起挑战

    @BindView(R.id.ivMyAvatar)
    SimpleDraweeView mIvMyAvatar;        //我的头像
    @BindView(R.id.tvMyName)
    TextView mTvMyName;              //我的名字
    @BindView(R.id.tvMyScore)
    TextView mTvMyScore;             //我的积分
    @BindView(R.id.ivPKAvatar)
    SimpleDraweeView mIvPKAvatar;        //对方头像
    @BindView(R.id.tvPkName)
    TextView mTvPkName;              //对方名字
    @BindView(R.id.tvPkScore)
    TextView mTvPkScore;             //对方积分
    @BindView(R.id.ivWinnAvatar)
    SimpleDraweeView mIvWinnAvatar;        //胜者头像
    @BindView(R.id.tvWinnName)
    TextView mTvWinnName;            //胜者名字
    @BindView(R.id.tvWinnScore)
    TextView mTvWinnScore;           //胜者得分
    @BindView(R.id.layoutWinner)
    RelativeLayout mLayoutWinner;      //pk结果
    @BindView(R.id.tvPkType)
    TextView mTvPkType;              //对决要素
    @BindView(R.id.tvPkStartTime)
    TextView mTvPkStartTime;         //开始时间
    @BindView(R.id.tvPkEndTime)
    TextView mTvPkEndTime;           //结束时间
    @BindView(R.id.tvPkGetScore)
    TextView mTvPkGetScore;           //获得积分
    @BindView(R.id.layoutDraw)
    FrameLayout mLayoutDraw;          //平局布局

    @BindView(R.id.ivNoUser)
    ImageView mIvNoUser;               //无人接单

    @BindView(R.id.layoutPKUser)
    LinearLayout mLayoutPKUser;          //有人接单

    @BindView(R.id.tvNoUser)
    TextView mTvNoUser;               //无人接单提示

    /**
     * Shared by initData, the score listener and cancelChallenge for all challenge requests.
     */
    private IChallengeService mService = ServiceManager.getInstance().createService(IChallengeService.class);
    /**
     * Stays null until a challenge request in initData succeeds; challenge() checks it for null
     * before use.
     */
    private Challenge mChallenge;
    private String mActivityId;
    /**
     * Stake bounds handed to EditChallengePKScoreDialog; they default to 10 and 200 when the
     * extras are absent.
     */
    private int mMinScore, mMaxScore;
    /**
     * The user's point balance, compared with the chosen stake in onValueChangeLister.
     */
    private ScoreModel mScoreModel;
    /**
     * Built on the first valid tap and reused afterward, so the listener is attached only once.
     */
    private EditChallengePKScoreDialog mEditChallengePKScoreDialog;
    /**
     * True for a past challenge; it makes initData fetch by mChallengeId and sends setData to its
     * history branch.
     */
    private boolean mIsHis;
    private String mChallengeId;

    /**
     * Receives the stake picked in the score dialog. A stake above totalScore, e.g. 50 against a
     * balance of 30, shows the no-score dialog and sends no request. Otherwise getPkChallengeList
     * is queried with the stake as both bounds, so only challenges at exactly that score come
     * back.
     */
    private OnValueChangeLister onValueChangeLister = new OnValueChangeLister() {
        @Override
        public void changed(int value) {
            // Nothing happens until the score request from initData has returned. mScoreModel is
            // assigned only there, and only when not viewing history.
            if (mScoreModel == null) {
                return;
            }
            if (mScoreModel.totalScore < value) {
                ChallengeManager.showNoScoreDialog(ChallengePKDetailActivity.this);
            } else {
                APIManager.startRequest(mService.getPkChallengeList(mActivityId, value, value),
                        new BaseRequestListener<List<Challenge>>(ChallengePKDetailActivity.this) {
                            @Override
                            public void onSuccess(final List<Challenge> result) {
                                // Matches exist: the dialog's cancel button still creates a new
                                // challenge at this stake, while confirm opens
                                // ChallengePkListActivity with the same activityId and stake and
                                // closes this screen.
                                if (result.size()>0){
                                    final WJDialog wjDialog = new WJDialog(ChallengePKDetailActivity.this);
                                    wjDialog.show();
                                    wjDialog.setContentText("已为您匹配到可挑战的队友");
                                    wjDialog.setCancelText("发起挑战");
                                    wjDialog.setConfirmText("前往挑战");
                                    wjDialog.setConfirmTextColor(R.color.red);
                                    wjDialog.setOnCancelListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ChallengeManager.addPkChallenge(ChallengePKDetailActivity.this, mActivityId, value);
                                            wjDialog.dismiss();
                                        }
                                    });
                                    wjDialog.setOnConfirmListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            wjDialog.dismiss();
                                            Intent intent = new Intent(ChallengePKDetailActivity.this, ChallengePkListActivity.class);
                                            intent.putExtra("activityId", mActivityId);
                                            intent.putExtra("pkScore", value);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });

                                } else {
                                    // No open challenge at this stake, so a new one is created
                                    // directly without asking.
                                    ChallengeManager.addPkChallenge(ChallengePKDetailActivity.this, mActivityId, value );
                                }
                            }
                        }, ChallengePKDetailActivity.this);
            }
        }
    };



    /**
     * The views must be bound before initData's callbacks touch them, and the extras must be read
     * before initData picks a request. This registration is paired with the unregister in
     * onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_pk_detail);
        ButterKnife.bind(this);
        initIntent();
        initView();
        initData();
        EventBus.getDefault().register(this);
    }

    /**
     * The string extras come back null when absent, and only the ones for the current mode are
     * used.
     */
    private void initIntent() {
        mActivityId = getIntent().getStringExtra("activityId");
        mMinScore = getIntent().getIntExtra("minScore", 10);
        mMaxScore = getIntent().getIntExtra("maxScore", 200);
        mIsHis = getIntent().getBooleanExtra("isHis", false);
        mChallengeId = getIntent().getStringExtra("challengeId");
    }

    /**
     * Shows a loading indicator and starts the requests. In history mode only the challenge is
     * fetched, so mScoreModel stays null and the score listener does nothing. In live mode the
     * score and challenge requests are started independently, and nothing here orders their
     * replies. Also rerun on countDownComplete, which replaces mChallenge and redraws.
     */
    private void initData() {
        IPointService pointService = ServiceManager.getInstance().createService(IPointService.class);
        ToastUtil.showLoading(this);
        if (mIsHis) {
            APIManager.startRequest(mService.getChallenge(mChallengeId),
                    new BaseRequestListener<Challenge>(this) {
                @Override
                public void onSuccess(Challenge result) {
                    mChallenge = result;
                    setData();
                }
            }, this);
        } else {
            // Only stores the balance; it does not call setData.
            APIManager.startRequest(pointService.getScore(), new BaseRequestListener<ScoreModel>() {
                @Override
                public void onSuccess(ScoreModel result) {
                    super.onSuccess(result);
                    mScoreModel = result;
                }
            }, this);
            APIManager.startRequest(mService.checkChallenge(mActivityId), new BaseRequestListener<Challenge>(this) {
                @Override
                public void onSuccess(Challenge result) {
                    mChallenge = result;
                    setData();
                }
            }, this);
        }
    }

    /**
     * Picks the layout from mChallenge. A live page whose activityStatus is not 1 offers to start
     * a challenge. History shows a draw, no opponent, or a winner. A live page with activityStatus
     * 1 shows pkStatus 0 as waiting and 1 as running, and any other pkStatus leaves the views
     * unchanged.
     */
    private void setData() {
        if (mChallenge.activityStatus != 1 && !mIsHis) {
            mTvTime.setText("发起挑战");
            mLayoutChallenge.setVisibility(View.VISIBLE);
            // Fills the challeng_item_pk_tip string with lifeCycle, the type text and a plain
            // reward word.
            mTvTitle.setText(getResources().getString(R.string.challeng_item_pk_tip, mChallenge.lifeCycle,mChallenge.getTypeString(),"奖励"));
        } else if (mIsHis) {//历史
            // A draw needs pkStatus 2, both member ids present and an empty winner id.
            if (mChallenge.pkStatus == 2 && !TextUtils.isEmpty(mChallenge.pkDetail.memberId)
                    && !TextUtils.isEmpty(mChallenge.pkDetail.pkMemberId) && TextUtils.isEmpty(mChallenge.pkDetail.winMemberId)) { //平局

                mLayoutDraw.setVisibility(View.VISIBLE);

            } else if(!TextUtils.isEmpty(mChallenge.pkDetail.memberId) && TextUtils.isEmpty(mChallenge.pkDetail.pkMemberId)){ //无人接单参与者是发起者

                // Hides the reward line and the opponent row; mTvPkGetScore is still given text
                // below but stays hidden.
                mTvPkGetScore.setVisibility(View.GONE);
                mIvNoUser.setVisibility(View.VISIBLE);
                mLayoutPKUser.setVisibility(View.GONE);
                mTvNoUser.setVisibility(View.VISIBLE);

            } else { //已结束

                // Every other history case ends up here, including pkStatus values other than 2.
                // The initiator is the winner when winMemberId equals memberId; otherwise the
                // opponent is.
                mLayoutWinner.setVisibility(View.VISIBLE);
                boolean isMine = mChallenge.pkDetail.winMemberId.equals(mChallenge.pkDetail.memberId); //我赢了
                FrescoUtil.setImage(mIvWinnAvatar, isMine ? mChallenge.pkDetail.headImage : mChallenge.pkDetail.pkHeadImage);
                mTvWinnName.setText(isMine ? mChallenge.pkDetail.nickName : mChallenge.pkDetail.pkNickName);
                // Score is end minus start points, e.g. 1500 − 1200 = 300. Types 2 and 3 treat it
                // as cents and format it with centToYuanStrNoZero, while other types print the
                // integer.
                int winnerScore = isMine ? mChallenge.pkDetail.endPoint - mChallenge.pkDetail.startPoint: mChallenge.pkDetail.pkEndPoint - mChallenge.pkDetail.pkStartPoint;
                mTvWinnScore.setText(mChallenge.type == 2 || mChallenge.type == 3 ?
                        MoneyUtil.centToYuanStrNoZero(winnerScore):String.valueOf(winnerScore));
            }
            // Runs for all three history outcomes and fills both players' rows before the duel
            // details are set.
            setPkData();
            mLayoutPk.setVisibility(View.VISIBLE);
            mTvTitle.setVisibility(View.GONE);
            mTvPkType.setText(String.format("巅峰对决：%s贡献值较高获胜",mChallenge.getTypeString()));
            mTvPkStartTime.setText(String.format("开始时间：%s",mChallenge.startDate));
            mTvPkEndTime.setText(String.format("结束时间：%s",mChallenge.endDate));
            // The reward shown is twice pkScore (a stake of 50 shows 100), with the number
            // coloured via Html.fromHtml.
            mTvPkGetScore.setText(Html.fromHtml(String.format("获胜奖励：获得<font color =\"#ffac25\">%s</font>幸运积分",mChallenge.pkDetail.pkScore*2)));
        } else {
            if (mChallenge.pkStatus == 0) { //等待接单
                mLayoutChallenge.setVisibility(View.VISIBLE);
                mTvChallenge.setVisibility(View.VISIBLE);
                mTvTime.setText("等待挑战");
                // Same doubling as in history, e.g. pkScore 30 gives a title reward of 60 lucky
                // points.
                mTvTitle.setText(getResources().getString(R.string.challeng_item_pk_tip, mChallenge.lifeCycle, mChallenge.getTypeString(), String.format("%s幸运积分", mChallenge.pkDetail.pkScore * 2)));
            } else if (mChallenge.pkStatus == 1) { //进行中

                mLayoutChallenge.setVisibility(View.VISIBLE);
                mTvTitle.setVisibility(View.INVISIBLE);
                // Counts down in mTvTime toward expiresDate, using the label format and a
                // three-part time format.
                CountDownRxUtils.textViewCountDown(mTvTime,mChallenge.expiresDate, "距离结束还剩\n%s", "%s : %s : %s");
                // Hides the result entry and timer background inside the duel panel, which history
                // mode leaves visible.
                mLayoutPkResult.setVisibility(View.GONE);
                mIvBg.setVisibility(View.GONE);
                mLayoutPk.setVisibility(View.VISIBLE);
                setPkData();
            }
        }
    }

    /**
     * Each side's score is end point minus start point. For types 2 and 3 the score is converted
     * from cents, as in the winner row; other types show the raw integer.
     */
    private void setPkData() {
        FrescoUtil.setImage(mIvMyAvatar,mChallenge.pkDetail.headImage);
        FrescoUtil.setImage(mIvPKAvatar,mChallenge.pkDetail.pkHeadImage);
        mTvMyName.setText(mChallenge.pkDetail.nickName);
        mTvPkName.setText(mChallenge.pkDetail.pkNickName);
        int myScore = mChallenge.pkDetail.endPoint-mChallenge.pkDetail.startPoint;
        int pkScore = mChallenge.pkDetail.pkEndPoint-mChallenge.pkDetail.pkStartPoint;
        mTvMyScore.setText( mChallenge.type == 2 || mChallenge.type == 3 ?
                MoneyUtil.centToYuanStrNoZero(myScore):String.valueOf(myScore));
        mTvPkScore.setText( mChallenge.type == 2 || mChallenge.type == 3 ?
                MoneyUtil.centToYuanStrNoZero(pkScore):String.valueOf(pkScore));
    }

    private void initView() {
        setTitle("巅峰对决");
        setLeftBlack();
    }


    /**
     * Does nothing until a challenge has loaded, and also when activityStatus is 1. The dialog is
     * built with mMinScore and mMaxScore.
     */
    @OnClick(R.id.layoutChallenge)
    public void challenge(View v) {
        if (mChallenge!=null && mChallenge.activityStatus != 1) {
            if(mEditChallengePKScoreDialog == null){
                mEditChallengePKScoreDialog = new EditChallengePKScoreDialog(this,mMinScore,mMaxScore);
                mEditChallengePKScoreDialog.setOnChangeListener(onValueChangeLister);
            }
            mEditChallengePKScoreDialog.show();
        }
    }

    /**
     * Confirm only closes the dialog and keeps the challenge. Cancel sends cancelPkChallenge for
     * the loaded challenge.
     */
    @OnClick(R.id.tvCancelChallenge)
    protected void cancelChallenge() {
        final WJDialog wjDialog = new WJDialog(this);
        wjDialog.show();
        wjDialog.setContentText("再等一下就有人来挑战啦，确定要取消吗？");
        wjDialog.setCancelText("取消挑战");
        wjDialog.setConfirmText("继续等待");
        wjDialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wjDialog.dismiss();
            }
        });
        wjDialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showLoading(ChallengePKDetailActivity.this);
                APIManager.startRequest(mService.cancelPkChallenge(mChallenge.challengeId),
                        new BaseRequestListener<Object>(ChallengePKDetailActivity.this) {
                            @Override
                            public void onSuccess(Object result) {
                                wjDialog.dismiss();
                                // Posts challengeTrans so subscribers to that event can react,
                                // then closes this page.
                                EventBus.getDefault().post(new EventMessage(Event.challengeTrans));
                                ToastUtil.success("取消成功");
                                finish();
                            }
                        }, ChallengePKDetailActivity.this);
            }
        });
    }

    /**
     * Matches the registration in onCreate, so events stop reaching this activity once it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Only countDownComplete is handled, reloading the data and redrawing
     * through setData; other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsg(EventMessage message) {
        switch (message.getEvent()){
            case countDownComplete:
                initData();
                break;
        }
    }
}
