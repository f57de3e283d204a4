package com.valvitor.ccmall.module.page;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.page.CustomPageFragment;

/**
 * A page made in the back office (extra "pageId"): hosts the CustomPageFragment that loads the
 * page's elements and shows them.
 */
public class CustomPageActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_page_host);
        setTitle("专题");
        setLeftBlack();
        if (savedInstanceState == null) {
            CustomPageFragment fragment = CustomPageFragment.newInstance(getIntent().getStringExtra("pageId"));
            // The fragment loads when it is shown, as a pager page is.
            fragment.setUserVisibleHint(true);
            getSupportFragmentManager().beginTransaction().add(R.id.layoutPage, fragment).commit();
        }
    }
}
