/*
 * Shows a confirmation screen whose title and description both come from the "title" intent extra.
 * When that extra is absent or empty, both fall back to the fixed default text, and the commit
 * button just closes the screen.
 */
package com.valvitor.ccmall.module.xysh.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;

public class AddSuccessActivity extends BaseActivity {

  @BindView(R.id.tvDesc)
  TextView mTvDesc;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_xinyong_add_success);
    // Binding must follow setContentView, because the views it looks up exist only once the layout
    // has been inflated.
    ButterKnife.bind(this);
    String title = getIntent().getStringExtra("title");
    setTitle(TextUtils.isEmpty(title) ? "添加成功" : title);
    setLeftBlack();
    mTvDesc.setText(TextUtils.isEmpty(title) ? "添加成功" : title);
  }

  @OnClick(R.id.tvCommit)
  protected void commit() {
    finish();
  }
}
