/*
 * Screen where the user binds SN codes for smart terminals and sees how many binds remain. On
 * creation it starts a request for existing bindings, then sets the count to 0; a successful
 * response sets the real count and adds one row per bound code to llPos. The add button trims the
 * input, prefixes it with "SN" and submits it only while availableCount is positive. After a
 * successful bind the row is appended and the count drops by one locally, without reloading.
 */
package com.valvitor.ccmall.module.xysh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.xysh.XyshService;
import com.valvitor.ccmall.module.xysh.bean.SNCode;
import com.valvitor.ccmall.module.xysh.bean.XYSHCommonResult;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 绑定智能终端SN码
 */
public class BindITSNActivity extends BaseActivity {

    @BindView(R.id.ll_pos)
    LinearLayout llPos;
    @BindView(R.id.tv_bind_count)
    TextView tvBindCount;
    @BindView(R.id.etSN)
    EditText etSN;
    private XyshService service = ServiceManager.getInstance().createXyshService(XyshService.class);
    /**
     * Remaining bind chances; it is kept equal to the number shown in tvBindCount, and bindSN
     * checks it before sending any request.
     */
    private int availableCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_itsn);
        ButterKnife.bind(this);
        setLeftBlack();
        setTitle("绑定智能终端SN码");
        loadBindSN();
        updateBindAvailableCount(0);
    }

    private void updateBindAvailableCount(int count) {
        this.availableCount = count;
        // Html.fromHtml turns the markup into styled text; for a count of 3 the label reads 您有绑码机会
        // 3 次.
        tvBindCount.setText(Html.fromHtml("您有绑码机会 <span style=\"color:#EBB95B\">" + count + "</span> 次"));
    }

    private void loadBindSN() {
        APIManager.startRequest(service.getBindData(),
        new Observer<XYSHCommonResult<SNCode.SNCodeResult>>(){
            @Override
            public void onNext(XYSHCommonResult<SNCode.SNCodeResult> result) {
                // Either the success flag or code 0 counts as success here; the server's count
                // then replaces the local one and each returned code gets a row.
                if (result.success || result.code == 0) {
                    updateBindAvailableCount(result.data.count);
                  for(SNCode code: result.data.list) {
                    addPost(code.snCode);
                  }
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                // On failure only a toast appears, so the count stays at 0 and bindSN refuses
                // every attempt.
                ToastUtil.error("加载绑码数据失败，请稍后重试");
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }

    private void bindSN(final String sn) {
        // Checked locally, so no request is sent once the chances run out.
        if (availableCount <= 0) {
            ToastUtil.error("绑码次数不足");
            return;
        }
        // The loading indicator is hidden in both onNext and onError, so a finished request never
        // leaves it showing.
        ToastUtil.showLoading(this, true);
        APIManager.startRequest(service.bindSnCode(sn),
        new Observer<XYSHCommonResult<Object>>(){
          @Override
          public void onNext(XYSHCommonResult<Object> result) {
            ToastUtil.hideLoading();
            // Only code 0 counts as success here, unlike loadBindSN, which also accepts the
            // success flag.
            if (result.code == 0) {
              addPost(sn);
              // Decrements the local count, for example from 3 to 2, so no reload is needed to
              // update the label.
              updateBindAvailableCount(availableCount - 1);
            } else {
              ToastUtil.error(result.message);
            }
          }

          @Override
          public void onComplete() {
          }

          @Override
          public void onError(Throwable e) {
            ToastUtil.hideLoading();
          }

          @Override
          public void onSubscribe(Disposable disposable) {
          }
        });
    }

    private void addPost(String code) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflates with llPos as parent to get its layout params but without attaching, so addView
        // can then append the row at the end.
        View view = inflater.inflate(R.layout.item_bind_itsn, llPos, false);
        TextView tvPostNo = view.findViewById(R.id.tv_post_no);
        tvPostNo.setText(code);
        llPos.addView(view);
    }

    @OnClick({R.id.tvAdd})
    public void addSN() {
        // Surrounding spaces are trimmed, so an input of " 123 " is submitted as SN123, while
        // blank input never reaches bindSN.
        String sn = etSN.getText().toString().trim();
        if (TextUtils.isEmpty(sn)) {
            ToastUtil.error("请输入正确的SN码");
            return;
        }
        bindSN("SN" + sn);
    }

    /**
     * Starts the screen with a plain intent and no extras, since all data is loaded by the
     * activity itself.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BindITSNActivity.class);
        context.startActivity(intent);
    }
}
