/*
 * Shows the detail screen for an order identified by the "orderCode" extra. onCreate sets the
 * layout, binds views, reads that code and starts a profit request for it through the order
 * service. A click on the question-mark icon opens a fixed explanatory dialog.
 */
package com.valvitor.ccmall.newRetail.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.OrderProfit;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IOrderService;

public class MySellOrderDetailActivity extends BaseActivity {

    @BindView(R.id.tv_upgrad)
    TextView tv_upgrad;

    IOrderService orderService;
    String orderCode;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sell_order_detail_layout);
        ButterKnife.bind(this);
        // A missing extra leaves orderCode null, and that null is passed on to getOrderProfit as
        // it is.
        orderCode = getIntent().getStringExtra("orderCode");
        orderService = ServiceManager.getInstance().createService(IOrderService.class);

       APIManager.startRequest(orderService.getOrderProfit(orderCode), new BaseRequestListener<OrderProfit>(){
           @Override
           public void onSuccess(OrderProfit result) {
               super.onSuccess(result);

           }
       },this);


    }
    @OnClick(R.id.iv_question_mark)
    public void allClick(View v){
        // The id check limits the handler to the icon, even though allClick accepts any view.
        if (v.getId() == R.id.iv_question_mark){
            AlertDialog.Builder builder=new AlertDialog.Builder(this);
            builder.setMessage("您需升级成C1用户，并且客户在未收货时提前「快速升级」或已「确认收货」，提成才能解冻");
            // Because the dialog is not cancelable, back presses and outside taps don't close it;
            // only the positive button dismisses it.
            builder.setCancelable(false);
            builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();

        }
    }


}
