package com.valvitor.ccmall.module.page;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.PageConfig;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IPageService;

/**
 * A page made in the back office (extra "pageId", optional "title"): loads its configuration and
 * shows how many parts it has.
 */
public class CustomPageActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_page);
        String title = getIntent().getStringExtra("title");
        setTitle(title == null ? "专题" : title);
        setLeftBlack();
        String pageId = getIntent().getStringExtra("pageId");
        TextView tvContent = findViewById(R.id.tvPageContent);
        if (pageId == null) {
            tvContent.setText("页面不存在");
            return;
        }
        APIManager.startRequest(ServiceManager.getInstance().createService(IPageService.class).getPageConfig(pageId),
                new BaseRequestListener<PageConfig>(this) {
                    @Override
                    public void onSuccess(PageConfig result) {
                        if (result == null) {
                            tvContent.setText("页面不存在");
                            return;
                        }
                        int count = result.elements == null ? 0 : result.elements.size();
                        tvContent.setText(count == 0 ? "页面暂无内容" : "共 " + count + " 个模块");
                    }
                }, this);
    }
}
