/*
 * Starts and takes lucky-point challenges and then leads the user to the challenge detail screen.
 * addPkChallenge and joinPkChallenge each send one IChallengeService request, and on success both
 * call showChallenge, which posts Event.challengeTrans, opens ChallengePKDetailActivity when an
 * activity id is known, and closes the calling screen if the context is an Activity.
 * joinPkChallenge first refuses a challenge that the logged-in member started. showNoScoreDialog
 * stands apart and only informs the user.
 */
package com.valvitor.ccmall.module.challenge.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valvitor.ccmall.module.challenge.activity.ChallengePKDetailActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Challenge;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.component.dialog.WJDialog;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IChallengeService;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 巅峰对决的发起与应战. Both calls end on the detail screen of the member's own challenge in the
 * activity: the screen that asked is closed and ChallengePKDetailActivity opens for the
 * challenge's activity, and Event.challengeTrans tells other screens that the challenges changed.
 */
public class ChallengeManager {

    /**
     * Private: the class offers only static helpers and is never instantiated.
     */
    private ChallengeManager() {
    }

    /**
     * 积分不足提示
     */
    public static void showNoScoreDialog(Context context) {
        final WJDialog dialog = new WJDialog(context);
        // The dialog is shown first and then filled; its only button, the confirm button, just
        // dismisses it.
        dialog.show();
        dialog.setContentText("您的幸运积分不足，快去赚取积分吧");
        dialog.hideCancelBtn();
        dialog.setConfirmText("我知道了");
        dialog.setOnConfirmListener(v -> dialog.dismiss());
    }

    /**
     * 发起挑战: stakes score lucky points in the activity and waits for someone to take it.
     */
    public static void addPkChallenge(final Context context, final String activityId, int score) {
        IChallengeService service = ServiceManager.getInstance().createService(IChallengeService.class);
        APIManager.startRequest(service.addPkChallenge(activityId, score), new BaseRequestListener<Challenge>(context) {
            @Override
            public void onSuccess(Challenge result) {
                super.onSuccess(result);
                ToastUtil.success("发起挑战成功");
                // The id from the reply wins over the argument: result.activityId "a1" with
                // argument "a2" opens "a1", and a null result or null id falls back to "a2", so a
                // successful start always reaches showChallenge with an id.
                showChallenge(context, result != null && result.activityId != null ? result.activityId : activityId);
            }
        }, context);
    }

    /**
     * 应战: takes the challenge that memberId started. A member cannot take his own challenge.
     */
    public static void joinPkChallenge(final Context context, String challengeId, String memberId) {
        User user = SessionUtil.getInstance().getLoginUser();
        // The check needs a logged-in user and a non-empty memberId; without either, the request
        // is still sent.
        if (user != null && !TextUtils.isEmpty(memberId) && memberId.equals(user.id)) {
            ToastUtil.error("不能应战自己发起的挑战");
            return;
        }
        IChallengeService service = ServiceManager.getInstance().createService(IChallengeService.class);
        APIManager.startRequest(service.joinPkChallenge(challengeId), new BaseRequestListener<Challenge>(context) {
            @Override
            public void onSuccess(Challenge result) {
                super.onSuccess(result);
                ToastUtil.success("应战成功");
                // There is no fallback id here, so a null result still posts the event and closes
                // the screen but opens no detail page.
                showChallenge(context, result != null ? result.activityId : null);
            }
        }, context);
    }

    private static void showChallenge(Context context, String activityId) {
        // Posted on every success, whether or not a detail page can be opened.
        EventBus.getDefault().post(new EventMessage(Event.challengeTrans));
        if (activityId != null) {
            Intent intent = new Intent(context, ChallengePKDetailActivity.class);
            intent.putExtra("activityId", activityId);
            if (!(context instanceof Activity)) {
                // Starting an activity from a context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK, for example from an application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        // The calling screen is closed after the detail page is started, so going back skips the
        // form that started or took the challenge.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
