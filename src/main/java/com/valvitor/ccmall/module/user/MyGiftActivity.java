/*
 * Displays the user's gift screen: a red header and status bar, and a money amount loaded from the
 * user service. initData requests the achievement record and, on success, writes its money
 * converted from cents to yuan into the bound text view. Two clickable views lead onward: one
 * opens MyGiftProductListActivity, the other OrderListActivity with mode 5.
 */
package com.valvitor.ccmall.module.user;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.order.OrderListActivity;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Achievement;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.MoneyUtil;

public class MyGiftActivity extends BaseActivity {

    @BindView(R.id.tvMoney)
    protected TextView mTvMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gift);
        // Binding precedes initData, since the request's success callback writes to mTvMoney.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // Only the success path is overridden here; result.money is treated as cents and turned
        // into a yuan string before display.
        APIManager.startRequest(ServiceManager.getInstance().createService(IUserService.class).getAchievement(), new BaseRequestListener<Achievement>(){
            @Override
            public void onSuccess(Achievement result) {
                mTvMoney.setText(MoneyUtil.centToYuanStrNoZero(result.money));

            }
        },this);
    }

    private void initView() {
        getHeaderLayout().setLeftDrawable(R.mipmap.icon_back_white);
        getHeaderLayout().setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        this.setTitle("我的礼包");
        mHeaderLayout.makeHeaderRed();
        // The status bar color call needs API 21 or later; below that the default bar stays.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.red));
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
    }

    @OnClick(R.id.tvProduct)
    protected void product() {
        startActivity(new Intent(this, MyGiftProductListActivity.class));
    }

    @OnClick(R.id.tvOrder)
    protected void order() {
        Intent intent = new Intent(this, OrderListActivity.class);
        // OrderListActivity receives the "mode" extra, and this screen always passes 5.
        intent.putExtra("mode", 5);
        startActivity(intent);

    }


}
