package com.valvitor.ccmall.module.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.home.HomeSkuListFragment;
import com.valvitor.ccmall.module.jkp.newjkp.search.JKPPlatformSearchActivity;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.page.PageType;
import com.valvitor.ccmall.shared.util.ToastUtil;

/**
 * Goods search: the keyword (extra "keyword") and the goods found for it. Extra "pageType" JKP
 * hands the keyword to the JKP platform search instead.
 */
public class SearchActivity extends BaseActivity {
    private EditText mKeywordEt;
    private HomeSkuListFragment mResultFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String keyword = getIntent().getStringExtra("keyword");
        String pageType = getIntent().getStringExtra("pageType");
        if (PageType.JKP.name().equals(pageType)) {
            JKPPlatformSearchActivity.start(this, 1, keyword);
            finish();
            return;
        }
        setContentView(R.layout.activity_search);
        setTitle("搜索");
        setLeftBlack();
        mKeywordEt = findViewById(R.id.keywordEt);
        mKeywordEt.setText(keyword);
        mKeywordEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                search();
                return true;
            }
            return false;
        });
        findViewById(R.id.tvSearch).setOnClickListener(v -> search());
        mResultFragment = HomeSkuListFragment.newInstance(keyword == null ? "" : keyword);
        getSupportFragmentManager().beginTransaction().add(R.id.searchResult, mResultFragment).commit();
    }

    private void search() {
        String keyword = mKeywordEt.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.error("请输入关键词");
            return;
        }
        mResultFragment.setKeyword(keyword);
    }
}
