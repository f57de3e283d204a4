/*
 * Searches clients by keyword. search() trims the input, asks the user service for page 1 with up
 * to 50 results, and replaces the list with them, showing the empty view when nothing comes back.
 * Rows edited in ChangeCustomerNoteNameActivity are updated in place through onActivityResult, the
 * same way the recommend list does it.
 */
package com.valvitor.ccmall.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.user.adapter.FamilyRecommendTopAdapter;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Family;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.ToastUtil;

import java.util.Objects;

/**
 * 搜索客户: the member's clients whose name, note name or phone contain the keyword.
 */
public class FamilyRecommendSearchActivity extends BaseActivity {
    private EditText mEtKeyword;
    private View mNoDataView;
    private final FamilyRecommendTopAdapter mAdapter = new FamilyRecommendTopAdapter();
    private final IUserService mService = ServiceManager.getInstance().createService(IUserService.class);

    public static void start(Context context) {
        context.startActivity(new Intent(context, FamilyRecommendSearchActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_recommend_search);
        setTitle("搜索客户");
        setLeftBlack();
        mEtKeyword = findViewById(R.id.etKeyword);
        mNoDataView = findViewById(R.id.layoutNodata);
        RecyclerView rvList = findViewById(R.id.rvList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        findViewById(R.id.tvSearch).setOnClickListener(v -> search());
    }

    private void search() {
        // Trimmed, so a keyword of only spaces is refused instead of sent.
        String keyword = mEtKeyword.getText().toString().trim();
        if (keyword.isEmpty()) {
            ToastUtil.error("请输入搜索内容");
            return;
        }
        // Only the first page of 50 is fetched and there is no paging, so matches beyond 50 are
        // not shown.
        APIManager.startRequest(mService.searchClientList(1, 50, keyword), new BaseRequestListener<Family>(this) {
            @Override
            public void onSuccess(Family result) {
                // Replaces rather than appends, so each search shows only its own results.
                mAdapter.setDatas(result.datas);
                mNoDataView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        }, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK with data for request code 908 rewrites the note name of every row whose
        // memberId matches, then redraws the whole list.
        if (requestCode == ChangeCustomerNoteNameActivity.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            String memberId = data.getStringExtra("memberId");
            for (Family.DatasEntity item : mAdapter.getDatas()) {
                // Objects.equals also matches when both ids are null.
                if (Objects.equals(item.memberId, memberId)) {
                    item.noteName = data.getStringExtra("noteName");
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }
}
