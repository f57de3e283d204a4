/*
 * Writes a product comment, or a follow-up to one, for a given order and product. onCreate reads
 * the extras into fields that submit also uses; in follow-up mode it fetches my earlier comment
 * for that order and product and shows it in the list above the input. submit trims the text,
 * rejects it when blank, and posts addComment with the same order, product and a fixed FULL_SCORE.
 * Both modes use the same addComment call; only the title and the success toast differ.
 */
package com.valvitor.ccmall.module.product;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.product.adapter.ProductCommentAdapter;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.ProductComment;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IProductService;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Comments on a bought product, or adds the follow-up to the comment (extras "orderCode",
 * "productId", "img", "name", and "isAdd" for a follow-up, which shows the first comment above
 * the input).
 */
public class OrderAddCommentActivity extends BaseActivity {
    /** A full score: five stars of 10 points. */
    private static final int FULL_SCORE = 50;

    @BindView(R.id.thumbIv)
    SimpleDraweeView mThumbIv;
    @BindView(R.id.titleTv)
    TextView mTitleTv;
    @BindView(R.id.contentEt)
    EditText mContentEt;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.submitBtn)
    TextView mSubmitBtn;

    private String mOrderCode;
    private String mProductId;
    private boolean mIsAdd;
    private IProductService mProductService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_add_comment);
        ButterKnife.bind(this);
        mOrderCode = getIntent().getStringExtra("orderCode");
        mProductId = getIntent().getStringExtra("productId");
        // Without the extra the screen writes a first comment.
        mIsAdd = getIntent().getBooleanExtra("isAdd", false);
        setTitle(mIsAdd ? "追加评价" : "发表评价");
        setLeftBlack();
        FrescoUtil.setImageSmall(mThumbIv, getIntent().getStringExtra("img"));
        mTitleTv.setText(getIntent().getStringExtra("name"));
        mProductService = ServiceManager.getInstance().createService(IProductService.class);
        // The layout manager is always set, but an adapter is only set in follow-up mode, so the
        // first-comment screen shows no list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (mIsAdd) {
            APIManager.startRequest(mProductService.getMyProductComment(mProductId, mOrderCode),
                    new BaseRequestListener<List<ProductComment>>() {
                        @Override
                        public void onSuccess(List<ProductComment> result) {
                            // The reply is copied into a new list for the adapter, which also gets
                            // the order and product to tie the comment to them.
                            mRecyclerView.setAdapter(new ProductCommentAdapter(new ArrayList<>(result), mOrderCode, mProductId));
                        }
                    }, this);
        }
    }

    @OnClick(R.id.submitBtn)
    void submit() {
        // Trimming makes input of only spaces count as empty, so it shows the error toast and
        // sends nothing.
        String content = mContentEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.error("请输入评价内容");
            return;
        }
        // The score is always FULL_SCORE since the screen has no rating input, and a follow-up
        // sends it as well.
        APIManager.startRequest(mProductService.addComment(mOrderCode, mProductId, content, FULL_SCORE),
                new BaseRequestListener<Object>(this) {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtil.success(mIsAdd ? "追评成功" : "评价成功");
                        // Closing returns to the comment list, which reloads in onRestart and so
                        // shows the new comment.
                        finish();
                    }
                }, this);
    }
}
