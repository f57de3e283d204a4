/*
 * Shows the PK challenges open for one activity and lets the user join one or create a new one.
 * The activity id and PK score come from the intent and are sent with both the list request and
 * the create action. Each getData call starts two independent requests: one caches the user's
 * score in mScoreModel and shows it in mTvScore, and the other replaces the list. A row click
 * relies on that cached score to choose between a not-enough-score dialog and a confirmation
 * dialog that joins the challenge.
 */
package com.valvitor.ccmall.module.challenge.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.challenge.adapter.ChallengPKAdapter;
import com.valvitor.ccmall.module.challenge.manager.ChallengeManager;
import com.valvitor.ccmall.shared.basic.BaseListActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Challenge;
import com.valvitor.ccmall.shared.bean.ScoreModel;
import com.valvitor.ccmall.shared.component.dialog.WJDialog;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IChallengeService;
import com.valvitor.ccmall.shared.service.contract.IPointService;

import java.util.List;

public class ChallengePkListActivity extends BaseListActivity {

  /**
   * onListItemClick reads rows back from this adapter by position, so it must be the same instance
   * that getAdapter returns.
   */
  private ChallengPKAdapter mAdapter = new ChallengPKAdapter();

  private IChallengeService mService = ServiceManager.getInstance().createService(IChallengeService.class);
  IPointService mPointService = ServiceManager.getInstance().createService(IPointService.class);
  @BindView(R.id.tvScore)
  protected TextView mTvScore;

  /**
   * Null until the score request succeeds, and row clicks are ignored until then.
   */
  private ScoreModel mScoreModel;
  private String mActivityId;
  private int mPkScore;

  @Override
  public void getIntentData() {
    super.getIntentData();
    mActivityId = getIntent().getStringExtra("activityId");
    // Defaults to 10 when the extra is missing, and that value then goes to both the list request
    // and addPkChallenge.
    mPkScore = getIntent().getIntExtra("pkScore", 10);
  }

  @Override
  public boolean isLoadMore() {
    // The list request below takes no page argument, so one call returns the whole list.
    return false;
  }

  @Override
  public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
    final Challenge item = mAdapter.getItem(position);
    if (item == null || mScoreModel == null) {
      return;
    }
    // The check is strict: with totalScore 5 and pkScore 10 the no-score dialog shows, while with
    // 10 and 10 the user may join.
    if (mScoreModel.totalScore < item.pkScore) {
      ChallengeManager.showNoScoreDialog(this);
    } else {
      final WJDialog wjDialog = new WJDialog(this);
      wjDialog.show();
      wjDialog.setContentText("您准备好了吗");
      wjDialog.setCancelText("再想想");
      wjDialog.setConfirmText("我能行");
      wjDialog.setConfirmTextColor(R.color.red);
      wjDialog.setOnCancelListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View v) {
                                       wjDialog.dismiss();
                                     }
                                   }
      );
      wjDialog.setOnConfirmListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The dialog is dismissed before the join call, so it does not stay on screen over
          // whatever the join shows.
          wjDialog.dismiss();
          ChallengeManager.joinPkChallenge(ChallengePkListActivity.this, item.challengeId, item.memberId);
        }
      });
    }
  }

  @Override
  public BaseQuickAdapter getAdapter() {
    return mAdapter;
  }

  @Override
  public boolean isShowListDivider() {
    return true;
  }

  @Override
  public void getData(boolean isRefresh) {
    // isRefresh is not read, and every call reloads both the score and the list; the two requests
    // can finish in either order.
    APIManager.startRequest(mPointService.getScore(), new BaseRequestListener<ScoreModel>() {
      @Override
      public void onSuccess(ScoreModel model) {
        super.onSuccess(model);
        mScoreModel = model;
        mTvScore.setText(String.valueOf(model.totalScore));
      }
    }, this);
    // Only the list listener gets mRefreshLayout, and setNewData replaces the rows rather than
    // appending to them.
    APIManager.startRequest(mService.getPkChallengeList(mActivityId, mPkScore, mPkScore), new BaseRequestListener<List<Challenge>>(mRefreshLayout) {
      @Override
      public void onSuccess(List<Challenge> result) {
        mAdapter.setNewData(result);
      }
    }, this);
  }

  @OnClick(R.id.tvAddPkChallenge)
  public void addPkChallenge() {
    // Creates a challenge with the same activity id and PK score that the list was filtered by.
    ChallengeManager.addPkChallenge(this, mActivityId, mPkScore);
  }

  @Override
  public int getContentLayoutRes() {
    return R.layout.activity_challenge_pk_list;
  }

  @Override
  public String getTitleStr() {
    return "巅峰对决";
  }
}
