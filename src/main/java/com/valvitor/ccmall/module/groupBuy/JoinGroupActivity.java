/*
 * Shows the group code from the "id" extra. Only for a super group with a code does it ask
 * IUserService for the super matches. When that request returns, the text becomes the code plus
 * the server's match total.
 */
package com.valvitor.ccmall.module.groupBuy;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.SuperMatch;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IUserService;

/**
 * A group of a group buy (extra "id", the group code). A super group (extra "isSuperGroup") shows
 * how many have matched into it, from the server.
 */
public class JoinGroupActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_page);
        setTitle("拼团");
        setLeftBlack();
        String groupCode = getIntent().getStringExtra("id");
        TextView tvContent = findViewById(R.id.tvPageContent);
        tvContent.setText("拼团编号：" + groupCode);
        // Normal groups, and a missing code, stop here with only the code shown. In that case no
        // request is made.
        if (!getIntent().getBooleanExtra("isSuperGroup", false) || groupCode == null) {
            return;
        }
        // Page 1 with size 10 is requested, but only result.total is shown. The count is therefore
        // the server's total, not the number of rows returned.
        APIManager.startRequest(ServiceManager.getInstance().createService(IUserService.class).getSuperMatchList(1, 10, groupCode),
                new BaseRequestListener<PaginationEntity<SuperMatch, Object>>(this) {
                    @Override
                    public void onSuccess(PaginationEntity<SuperMatch, Object> result) {
                        tvContent.setText("拼团编号：" + groupCode + "\n已匹配 " + result.total + " 人");
                    }
                }, this);
    }
}
