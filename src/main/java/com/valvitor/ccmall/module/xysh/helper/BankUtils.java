/*
 * Bank-card helpers for the xysh screens. They keep a cached list of supported banks, pick an icon
 * from a bank name, mask card numbers, check expiry dates and run an online card-type check.
 * downSupportBanks fills the shared static list that getSupportBanks and getSupportBankByAbbr
 * read, so lookups find banks only after a successful download. checkCard sends the card number to
 * a card-BIN endpoint over OkHttp and reports back on the calling thread through a listener. When
 * the listener is an OnCheckCardBankResultListener, the bank name is passed too.
 */
package com.valvitor.ccmall.module.xysh.helper;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.xysh.XyshService;
import com.valvitor.ccmall.module.xysh.bean.SelectSupportBankItem;
import com.valvitor.ccmall.module.xysh.bean.XYSHCommonResult;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BankUtils {
  public static final String sAppToken = "YOUR_APP_TOKEN";
  /**
   * Shared by every caller and empty until the first successful download. It stays the same list
   * object afterwards because downSupportBanks refills it in place.
   */
  private static List<SelectSupportBankItem> sSupportBanks = new ArrayList<>();

  public static void downSupportBanks() {
    // The service is made per call, so it follows the base URL setting in force.
    APIManager.startRequest(ServiceManager.getInstance().createXyshService(XyshService.class).getSupportBankList(), new Observer<XYSHCommonResult<List<SelectSupportBankItem>>>() {
      @Override
      public void onSubscribe(Disposable d) {

      }

      @Override
      public void onNext(XYSHCommonResult<List<SelectSupportBankItem>> xyshCommonResult) {
        // A failed result or an error leaves the previous contents untouched. Clearing and
        // refilling in place means lists already handed out by getSupportBanks see the new banks.
        if (xyshCommonResult.success) {
          sSupportBanks.clear();
          sSupportBanks.addAll(xyshCommonResult.data);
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

  public static List<SelectSupportBankItem> getSupportBanks() {
    // Returns the live shared list, not a copy, so it reflects later downloads and any change made
    // through it affects every caller.
    return sSupportBanks;
  }

  public static SelectSupportBankItem getSupportBankByAbbr(String bankAbbr) {
    // Linear search that returns the first item whose abbreviation equals the argument. It returns
    // null when the list is not loaded yet or nothing matches, including a null bankAbbr.
    for (SelectSupportBankItem item : sSupportBanks) {
      if (item.bankAbbr.equals(bankAbbr)) {
        return item;
      }
    }

    return null;
  }

  /**
   * Substring tests run in a fixed order and the first hit wins. A name containing both 农业 and 中国
   * gets the 农业 icon because 中国 is tested near the end. Empty, null or unmatched names get the
   * generic icon.
   */
  public static int getBankIconByName(String bankName) {
    if (TextUtils.isEmpty(bankName)) {
      return R.drawable.ic_common_bank;
    } else if (bankName.contains("北京")) {
      return R.drawable.ic_bank_of_beijing;
    } else if (bankName.contains("工商")) {
      return R.drawable.ic_industrial_and_commercial_bank_of_china;
    } else if (bankName.contains("光大")) {
      return R.drawable.ic_china_everbright_bank;
    } else if (bankName.contains("广发")) {
      return R.drawable.ic_china_guangfa_bank;
    } else if (bankName.contains("广州")) {
      return R.drawable.ic_bank_of_guangzhou;
    } else if (bankName.contains("杭州")) {
      return R.drawable.ic_bank_of_hangzhou;
    } else if (bankName.contains("恒丰")) {
      return R.drawable.ic_hengfeng_bank;
    } else if (bankName.contains("华瑞")) {
      return R.drawable.ic_shanghai_huarui_bank;
    } else if (bankName.contains("华夏")) {
      return R.drawable.ic_hua_xia_bank;
    } else if (bankName.contains("建设")) {
      return R.drawable.ic_china_construction_bank_corporation;
    } else if (bankName.contains("交通")) {
      return R.drawable.ic_bank_of_communications;
    } else if (bankName.contains("民生")) {
      return R.drawable.ic_china_minsheng_bank;
    } else if (bankName.contains("宁波")) {
      return R.drawable.ic_bank_of_ningbo;
    } else if (bankName.contains("农业")) {
      return R.drawable.ic_agricultural_bank_of_china;
    } else if (bankName.contains("平安")) {
      return R.drawable.ic_ping_an_bank;
    } else if (bankName.contains("浦发")) {
      return R.drawable.ic_spd_bank;
    } else if (bankName.contains("上海")) {
      return R.drawable.ic_bank_of_shanghai;
    } else if (bankName.contains("潍坊")) {
      return R.drawable.ic_bank_of_weifang;
    } else if (bankName.contains("兴业")) {
      return R.drawable.ic_industrial_bank;
    } else if (bankName.contains("邮储")) {
      return R.drawable.ic_postal_savings_bank_of_china;
    } else if (bankName.contains("招商")) {
      return R.drawable.ic_china_merchants_bank;
    } else if (bankName.contains("浙商")) {
      return R.drawable.ic_china_zheshang_bank;
    } else if (bankName.contains("中国")) {
      return R.drawable.ic_bank_of_china;
    } else if (bankName.contains("中信")) {
      return R.drawable.ic_citic_bank;
    } else {
      return R.drawable.ic_common_bank;
    }
  }

  /**
   * 格式化银行卡号
   */
  public static String formatBankCardNo(String cardNo) {
    int blockSize = 4;
    // Counts 4-character blocks, rounded up. 16 digits give 4 blocks: three "**** " masks plus
    // substring(12), the last four digits. 19 digits give 5 blocks: four masks and only the last
    // three digits. An empty cardNo gives 0 blocks and a negative substring index, which throws.
    int AVG_LENGTH = (cardNo.length() + blockSize - 1) / blockSize;
    StringBuilder formattedNo = new StringBuilder();
    for (int k = 0; k < AVG_LENGTH - 1; k++) {
      formattedNo.append("**** ");
    }
    formattedNo.append(cardNo.substring((AVG_LENGTH - 1) * blockSize));
    return formattedNo.toString();
  }

  public static String cutBankCardNo(String cardNo) {
    // Keeps the last four characters; a cardNo shorter than four makes the index negative and
    // throws.
    return cardNo.substring(cardNo.length() - 4);
  }

  /**
   * 查询卡类型
   */
  private static OkHttpClient httpClient = new OkHttpClient();

  /**
   * The System property naming the base URL of the card-BIN check (as ccmall.baseUrl names the
   * server's); without it the check asks the outside host.
   */
  public static final String CARD_BIN_URL_PROPERTY = "ccmall.cardBinUrl";

  /**
   * 借记卡
   */
  public static final int CARD_CHECK_ACCEPT_DEBIT = 1;
  /**
   * 信用卡
   */
  public static final int CARD_CHECK_ACCEPT_CREDIT = 2;
  /**
   * 借记卡和信用卡
   */
  public static final int CARD_CHECK_ACCEPT_DEBIT_CREDIT = 3;

  public static void checkCard(Activity activity, String cardNo, int acceptType, final OnCheckCardResultListener listener) {
    String base = System.getProperty(CARD_BIN_URL_PROPERTY, "https://ccdcapi.alipay.com/");
    // A trailing slash is added to the base only when it is missing, so the property works with or
    // without one.
    String url = String.format("%svalidateAndCacheCardInfo.json?cardNo=%s&cardBinCheck=true", base.endsWith("/") ? base : base + "/", cardNo);
    Request request = new Request.Builder()
      .url(url)
      .get()
      .build();
    // The Handler binds to the calling thread's Looper, so checkCard must run on a Looper thread
    // such as the main thread. OkHttp runs these callbacks on its own thread, and each result is
    // posted back through this Handler.
    Handler handler = new Handler();
    httpClient.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        ToastUtil.hideLoading();
        handler.post(()->{
          if (listener instanceof OnCheckCardBankResultListener) {
            ((OnCheckCardBankResultListener) listener).onCheckResult(false, null, null);
          } else {
            listener.onCheckResult(false, null);
          }
        });
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        ToastUtil.hideLoading();
        try {
          JSONObject object = JSON.parseObject(response.body().string());
          String cardType = object.getString("cardType");
          String bankName = object.getString("bank");
          // Debit (DC) counts as accepted for acceptType 1 or 3. For example, acceptType 2 with a
          // DC card reports isAccepted false with cardType "DC", so the caller still learns the
          // type.
          if ("DC".equals(cardType)) {
            handler.post(()->{
              if (listener instanceof OnCheckCardBankResultListener) {
                ((OnCheckCardBankResultListener) listener).onCheckResult(acceptType == CARD_CHECK_ACCEPT_DEBIT || acceptType == CARD_CHECK_ACCEPT_DEBIT_CREDIT, "DC", bankName);
              } else {
                listener.onCheckResult(acceptType == CARD_CHECK_ACCEPT_DEBIT || acceptType == CARD_CHECK_ACCEPT_DEBIT_CREDIT, "DC");
              }
            });
          } else if ("CC".equals(cardType)) {
                // Credit (CC) counts as accepted for acceptType 2 or 3.
                handler.post(()->{
                  if (listener instanceof OnCheckCardBankResultListener) {
                    ((OnCheckCardBankResultListener) listener).onCheckResult(acceptType == CARD_CHECK_ACCEPT_CREDIT || acceptType == CARD_CHECK_ACCEPT_DEBIT_CREDIT, "CC", bankName);
                  } else {
                    listener.onCheckResult(acceptType == CARD_CHECK_ACCEPT_CREDIT || acceptType == CARD_CHECK_ACCEPT_DEBIT_CREDIT, "CC");
                  }
                });
          } else {
            // Any other or missing cardType reports not accepted, with a null type and bank.
            handler.post(()->{
              if (listener instanceof OnCheckCardBankResultListener) {
                ((OnCheckCardBankResultListener) listener).onCheckResult(false, null, null);
              } else {
                listener.onCheckResult(false, null);
              }
            });
          }
        } catch (Exception e) {
          // An unparseable body gives the same result as a network failure.
          handler.post(()->{
            if (listener instanceof OnCheckCardBankResultListener) {
              ((OnCheckCardBankResultListener) listener).onCheckResult(false, null, null);
            } else {
              listener.onCheckResult(false, null);
            }
          });
        }
      }
    });
  }

  public interface OnCheckCardResultListener {
    void onCheckResult(boolean isAccepted, String cardType);
  }

  /**
   * Extend this to receive the bank name as well. The two-argument method is empty because
   * checkCard calls only the three-argument one on these listeners.
   */
  public static abstract class OnCheckCardBankResultListener implements OnCheckCardResultListener {

    @Override
    public void onCheckResult(boolean isAccepted, String cardType) {

    }

    public abstract void onCheckResult(boolean isAccepted, String cardType, String bankName);
  }

  /**
   * 校验有效日期
   */
  public static boolean checkPeriodOfValidity(String periodOfValidity) {
    // Expects MMYY as exactly four digits; input such as MM/YY with a slash fails here.
    if (!Pattern.matches("[0-9]{4}", periodOfValidity)) {
      return false;
    }

    int month = Integer.valueOf(periodOfValidity.substring(0, 2));
    int year = Integer.valueOf(periodOfValidity.substring(2));
    if (month <= 0 || month > 12) {
      return false;
    }
    int currentYear = Calendar.getInstance().get(Calendar.YEAR) % 100;
    // Calendar.MONTH counts from 0, hence the +1.
    int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
    // Rejects dates before the current month; the current month itself passes. With currentYear 25
    // and currentMonth 3, 0225 fails and 0325 passes.
    if (year < currentYear) {
      return false;
    } else if (year == currentYear && currentMonth > month) {
      return false;
    }

    // Rejects dates more than ten years ahead. With the same values the limit is 35, so 0335
    // passes and 0435 fails.
    int limitYear = currentYear + 10;
    if (year > limitYear) {
      return false;
    } else if (year == limitYear && month > currentMonth) {
      return false;
    }

    return true;
  }
}
