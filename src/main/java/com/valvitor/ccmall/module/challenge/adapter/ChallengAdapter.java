/*
 * Renders challenge rows in one of two ways. An ongoing challenge (activityStatus 1) whose expiry
 * is still ahead gets a per-second countdown in tvTitleTime. Any other challenge gets static text
 * in tvTitle, chosen by type. Each countdown's Disposable is stored as tvTitleTime's tag, so a
 * rebind can cancel the old timer. An attach-state listener pauses the timer when the view is
 * detached and restarts it on reattach, provided the tag still belongs to it. When a countdown
 * ends, it shows its final text and posts a countDownComplete event on the default EventBus.
 */
package com.valvitor.ccmall.module.challenge.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.Challenge;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.constant.Event;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class ChallengAdapter extends BaseQuickAdapter<Challenge, BaseViewHolder> {
  public ChallengAdapter(@Nullable List<Challenge> data) {
    super(R.layout.item_challeng_layout, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, Challenge item) {
    long start = TimeUtils.string2Millis(item.expiresDate);
    // Seconds left until expiresDate, truncated by integer division, so an expiry 90.5 s away
    // gives 90.
    long reMill = (start - System.currentTimeMillis()) / 1000;
    TextView tvTitle = (TextView) helper.getView(R.id.tvTitle);
    final TextView tvTitleTime = (TextView) helper.getView(R.id.tvTitleTime);
    // A recycled holder may still carry the previous item's timer, which would keep writing that
    // item's text into this row, so it is disposed and the tag is cleared.
    Object oldTimer = tvTitleTime.getTag();
    if (oldTimer instanceof Disposable) {
      ((Disposable) oldTimer).dispose();
    }
    tvTitleTime.setTag(null);
    // A challenge at or past its expiry (reMill 0 or less) falls through to the static title, even
    // while its status is 1.
    if (item.activityStatus == 1 && reMill > 0) {
      textViewCountDown(tvTitleTime, (int) reMill, item);
      tvTitleTime.setVisibility(View.VISIBLE);
      tvTitle.setVisibility(View.GONE);
    } else {
      tvTitleTime.setVisibility(View.GONE);
      tvTitle.setVisibility(View.VISIBLE);
      // Types 2, 3, 4 and any unknown type all use the same PK string resource, filled with
      // lifeCycle and getTypeString.
      switch (item.type) {
        case 0:
          helper.setText(R.id.tvTitle, Html.fromHtml(String.format("<font color=\"#333333\">挑战开始后%s小时内成功销售</font> <font color=\"#FFA800\"> %s </font> <font color=\"#333333\">份大礼包，可获得</font> <font color=\"#FFA800\"> %s </font> <font color=\"#333333\">幸运积分</font><font color=\"#EF0000\"> %s </font>",
            item.lifeCycle, item.target, item.score, getActivityStatusStr(item.activityStatus))));
          break;
        case 1:
          helper.setText(R.id.tvTitle, Html.fromHtml(String.format("<font color=\"#333333\">%s小时内成功升级至</font> <font color=\"#29D6D3\"> %s </font> <font color=\"#333333\">,可获得</font> <font color=\"#29D6D3\"> %s </font> <font color=\"#333333\">幸运积分</font><font color=\"#EF0000\">   %s </font>",
            item.lifeCycle, item.target, item.score, getActivityStatusStr(item.activityStatus))));
          break;
        case 2:
          helper.setText(R.id.tvTitle, Html.fromHtml(mContext.getResources().getString(R.string.challeng_item_pk_tip, item.lifeCycle, item.getTypeString(), "奖励")));
          break;
        case 3:
          helper.setText(R.id.tvTitle, Html.fromHtml(mContext.getResources().getString(R.string.challeng_item_pk_tip, item.lifeCycle, item.getTypeString(), "奖励")));
          break;
        case 4:
        default:
          helper.setText(R.id.tvTitle, Html.fromHtml(mContext.getResources().getString(R.string.challeng_item_pk_tip, item.lifeCycle, item.getTypeString(), "奖励")));
          break;
      }
    }

    // Type 0 gets the sell icon, type 1 the upgrade icon, and every other type the PK icon.
    helper.setImageResource(R.id.ivAvatar, item.type == 0 ? R.drawable.ic_challeng_sell : item.type == 1 ? R.drawable.ic_challeng_up : R.drawable.ic_challeng_pk);
  }

  public void textViewCountDown(final TextView tvTime, final int timeCount, final Challenge item) {
    // Ticks once a second starting at once, and take limits it to timeCount ticks: with timeCount
    // 3 the indices are 0, 1 and 2, mapped to 3, 2 and 1, then onComplete. onNext ignores the
    // mapped value and recomputes from expiresDate, so the text follows the clock even if ticks
    // drift.
    Observable.interval(0, 1, TimeUnit.SECONDS)//设置0延迟，每隔一秒发送一条数据
      .take(timeCount)//设置循环次数
      .observeOn(AndroidSchedulers.mainThread())
      .map(new Function<Long, Long>() {
        @Override
        public Long apply(@NonNull Long increaseTime) throws Exception {
          return timeCount - increaseTime;
        }
      })
      .subscribe(new Observer<Long>() {
        private Disposable disposable;

        @Override
        public void onSubscribe(@NonNull final Disposable d) {
          disposable = d;
          // The tag marks this subscription as the view's current timer; the rebind check and the
          // attach listener both compare against it.
          tvTime.setTag(d);
          tvTime.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
              // Restarts only a timer that was stopped by a detach. The listener then removes
              // itself, and a new countdown begins only if no rebind has replaced the tag. If time
              // has already run out, the count is clamped to 0, so take(0) completes at once and
              // the final text and event are produced.
              if (d.isDisposed()) {
                v.removeOnAttachStateChangeListener(this);
                if (v.getTag() == d) {
                  long reMill = (TimeUtils.string2Millis(item.expiresDate) - System.currentTimeMillis()) / 1000;
                  textViewCountDown(tvTime, (int) Math.max(0, reMill), item);
                }
              }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
              // Detaching always stops the ticks. The listener is kept only while this timer is
              // still current, so it can restart on reattach.
              d.dispose();
              if (v.getTag() != d) {
                v.removeOnAttachStateChangeListener(this);
              }
            }
          });
        }

        @Override
        public void onNext(@NonNull Long increaseTime) {
          // 按截止时间重新计算剩余秒数
          long start = TimeUtils.string2Millis(item.expiresDate);
          long reMill = (start - System.currentTimeMillis()) / 1000;
          // For 3725 seconds left: hh = 3725/3600 = 1, mm = 62 % 60 = 2, ss = 5, which shows as
          // "01:02:05".
          long hh = reMill / 3600;
          long mm = reMill / 60 % 60;
          long ss = reMill % 60;
          // Pads each part under 10 with a leading zero; hours above 99 simply show more digits.
          String timeString = String.format("%s:%s:%s", hh < 10 ? "0" + hh : hh, mm < 10 ? "0" + mm : mm, ss < 10 ? "0" + ss : ss);
          String disStr = "";
          switch (item.type) {
            case 0:
              disStr = String.format("<font color=\"#333333\">挑战开始后%s小时内成功销售</font> <font color=\"#FFA800\"> %s </font> <font color=\"#333333\">份大礼包，可获得</font> <font color=\"#FFA800\"> %s </font> <font color=\"#333333\">幸运积分</font><font color=\"#EF0000\"> (%s) </font>"
                , item.lifeCycle, item.target, item.score, timeString);
              break;
            case 1:
              disStr = String.format("<font color=\"#333333\">%s小时内成功升级至</font> <font color=\"#29D6D3\"> %s </font> <font color=\"#333333\">,可获得</font> <font color=\"#29D6D3\"> %s </font> <font color=\"#333333\">幸运积分</font><font color=\"#EF0000\">   (%s) </font>",
                item.lifeCycle, item.target, item.score, timeString);
              break;
            case 2:
              disStr = String.format("对决开始后%s小时后，PSP贡献值较高的可获得奖励</font><font color=\"#EF0000\">   (%s) </font>", item.lifeCycle, timeString);
              break;
            case 3:
              disStr = String.format("对决开始后%s小时后，TSP贡献值较高的可获得奖励</font><font color=\"#EF0000\">   (%s) </font>", item.lifeCycle, timeString);
              break;
            case 4:
              disStr = String.format("对决开始后%s小时后，TSE贡献值较高的可获得奖励</font><font color=\"#EF0000\">   (%s) </font>", item.lifeCycle, timeString);
              break;
            default:
              disStr = String.format("对决开始后%s小时后，TSE贡献值较高的可获得奖励</font><font color=\"#EF0000\">   (%s) </font>", item.lifeCycle, timeString);
              break;
          }
          tvTime.setText(Html.fromHtml(disStr));
        }

        @Override
        public void onError(@NonNull Throwable e) {

        }

        @Override
        public void onComplete() {
          //在这里执行倒计时完成后需要执行的操作
          if (tvTime.getTag() == disposable) {
            tvTime.setTag(null);
          }
          tvTime.setText("进行中");
          EventBus.getDefault().post(new EventMessage(Event.countDownComplete));
        }
      });
  }

  /**
   * Maps a status to the suffix used in the static titles: 2 and 3 get text, while 0, 1 and any
   * unknown status give an empty string.
   */
  private String getActivityStatusStr(int activityStatus) {
    switch (activityStatus) {
      case 0:
      case 1:
        return "";
      case 2:
        return "(挑战成功)";
      case 3:
        return "(挑战失败)";
    }
    return "";
  }
}
