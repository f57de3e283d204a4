/*
 * Creates repayment plans through the xysh service and keeps the parameters of the last successful
 * create in static fields. reCreate uses them to repeat that request without the caller supplying
 * them again. Callers get results through CreateCallBack only on success; failures and errors
 * appear only as toasts. PlanCreateItem2PlanDetail reshapes a created plan into a PlanDetail, with
 * one group per transaction record.
 */
package com.valvitor.ccmall.module.xysh.helper;

import com.valvitor.ccmall.module.xysh.XyshService;
import com.valvitor.ccmall.module.xysh.bean.PlanCreateItem;
import com.valvitor.ccmall.module.xysh.bean.PlanDetail;
import com.valvitor.ccmall.module.xysh.bean.XYSHCommonResult;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PayBackPlanCreateHelper {
  /**
   * These hold the last successfully submitted parameters. They are written only in create's
   * success branch and read by reCreate. All state is static and shared app-wide.
   */
  private static String startDate;
  private static String endDate;
  private static double payBackAmount;
  private static double frozenAmount;
  private static String cardNo;
  private static String repaymentChannelId;
  private static String areaCode;
  private static int planType;
  private static String debitCardNo;

  private static String repayDate;
  private static String billDate;
  /**
   * Built once when the class first loads and reused for every request.
   */
  private static XyshService service = ServiceManager.getInstance().createXyshService(XyshService.class);

  public static void reCreate(CreateCallBack listener) {
    // A zero amount means nothing has been stored yet, so the callback gets null at once and no
    // request is sent.
    if (payBackAmount == 0) {
      listener.created(null);
      return;
    }
    create(payBackAmount, frozenAmount, startDate, endDate, cardNo, repaymentChannelId, areaCode, planType, debitCardNo, listener);
  }

  public static void create(double payBackAmount, double frozenAmount, String startDate, String endDate, String cardNo, String repaymentChannelId, String areaCode, int payBackType, String debitCardId, CreateCallBack listener) {
    APIManager.startRequest(service.payBackPlanCreate(payBackAmount, frozenAmount, startDate, endDate, cardNo, repaymentChannelId, areaCode, payBackType, debitCardId), new Observer<XYSHCommonResult<PlanCreateItem>>() {
      @Override
      public void onSubscribe(Disposable d) {

      }

      @Override
      public void onNext(XYSHCommonResult<PlanCreateItem> xyshCommonResult) {
        ToastUtil.hideLoading();
        if (xyshCommonResult.success) {
          // Saved only after the server reports success, so a failed request leaves the previous
          // plan's values for reCreate.
          PayBackPlanCreateHelper.payBackAmount = payBackAmount;
          PayBackPlanCreateHelper.frozenAmount = frozenAmount;
          PayBackPlanCreateHelper.startDate = startDate;
          PayBackPlanCreateHelper.endDate = endDate;
          PayBackPlanCreateHelper.cardNo = cardNo;
          PayBackPlanCreateHelper.repaymentChannelId = repaymentChannelId;
          PayBackPlanCreateHelper.areaCode = areaCode;
          PayBackPlanCreateHelper.planType = payBackType;
          PayBackPlanCreateHelper.debitCardNo = debitCardId;

          PayBackPlanCreateHelper.billDate = billDate;
          PayBackPlanCreateHelper.repayDate = repayDate;

          listener.created(xyshCommonResult.data);
        } else {
          // The listener is not called here; the caller sees only the toast.
          ToastUtil.error(xyshCommonResult.message);
        }
      }

      @Override
      public void onError(Throwable e) {
        ToastUtil.hideLoading();
        ToastUtil.error(e.getMessage());
      }

      @Override
      public void onComplete() {
        ToastUtil.hideLoading();
      }
    });
  }

  public static PlanDetail PlanCreateItem2PlanDetail(PlanCreateItem planCreateItem, float frozenAmout, int payType) {
    PlanDetail planDetail = new PlanDetail();
    planDetail.payBackDetail = new ArrayList<>();
    planDetail.startDt = planCreateItem.startDate;
    planDetail.endDt = planCreateItem.endDate;
    planDetail.consumeAmount = planCreateItem.repayAmount;
    planDetail.feeAmt = planCreateItem.pounDage;
    planDetail.frozenAmt = frozenAmout;
    planDetail.payType = payType;

    // Each group's label is the record's execute time formatted as yyyy-MM-dd in the device's
    // default time zone.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    for (PlanCreateItem.ListTranRecordsBean listTranRecordsBean : planCreateItem.listTranRecords) {
      PlanDetail.PayBackDetailBean payBackDetailBean = new PlanDetail.PayBackDetailBean();
      // Adding the bean before filling it works because the list holds the same object.
      planDetail.payBackDetail.add(payBackDetailBean);
      payBackDetailBean.txnDt = sdf.format(new Date(listTranRecordsBean.excuteTime));
      payBackDetailBean.datas = new ArrayList<>();

      for (PlanCreateItem.ListTranRecordsBean.ListTxnJnlsBean listTxnJnlsBean : listTranRecordsBean.listTxnJnls) {
        PlanDetail.PayBackDetailBean.PlanItem planItem = new PlanDetail.PayBackDetailBean.PlanItem();
        payBackDetailBean.datas.add(planItem);
        planItem.tranId = listTxnJnlsBean.tranId;
        // Field names differ between the two beans: tranSts becomes txnSts, paybackAmt becomes
        // payBackAmt and planType becomes payType.
        planItem.txnSts = listTxnJnlsBean.tranSts;
        planItem.planExcuteTime = listTxnJnlsBean.excuteTime;
        planItem.repayTime = listTxnJnlsBean.repayTime;
        planItem.txnAmt = listTxnJnlsBean.txnAmt;
        planItem.payBackAmt = listTxnJnlsBean.paybackAmt;

        planItem.payType = listTxnJnlsBean.planType;
      }
    }

    return planDetail;
  }

  public interface CreateCallBack {
    /**
     * Receives the created plan on success, or null when reCreate has nothing stored.
     */
    void created(PlanCreateItem planCreateItem);
  }
}
