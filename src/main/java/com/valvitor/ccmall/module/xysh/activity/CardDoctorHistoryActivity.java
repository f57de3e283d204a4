/*
 * Lists the user's past credit card appraisals, using the base list activity with the adapter,
 * title, layout and divider this class supplies. getData loads the whole list for the session
 * token in one request, so there is no paging. On success the request replaces the adapter data
 * and ends load-more. Tapping a row opens that item's productResult as a URL in the web view.
 */
package com.valvitor.ccmall.module.xysh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.page.WebViewJavaActivity;
import com.valvitor.ccmall.module.xysh.XyshService;
import com.valvitor.ccmall.module.xysh.adapter.CardDoctorHistoryAdapter;
import com.valvitor.ccmall.module.xysh.bean.CardDoctorHistoryItem;
import com.valvitor.ccmall.module.xysh.bean.XYSHCommonResult;
import com.valvitor.ccmall.shared.basic.BaseListActivity;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.util.SessionUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 查看列表
 */
public class CardDoctorHistoryActivity extends BaseListActivity {

    private CardDoctorHistoryAdapter mAdapter;
    private XyshService service = ServiceManager.getInstance().createXyshService(XyshService.class);


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Created before super.onCreate, so getAdapter already has a value while the base class's
        // onCreate runs.
        mAdapter = new CardDoctorHistoryAdapter();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data, which is the full list from the last
        // successful load.
        CardDoctorHistoryItem item = mAdapter.getData().get(position);
        Intent intent = new Intent(this, WebViewJavaActivity.class);
        intent.putExtra("url", item.productResult);
        startActivity(intent);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }


    @Override
    public void getData(boolean first) {
        APIManager.startRequest(
                service.getCreditCardAppraisalByUserNo(SessionUtil.getInstance().getOAuthToken()),
                new Observer<XYSHCommonResult<List<CardDoctorHistoryItem>>>() {
                    @Override
                    public void onNext(XYSHCommonResult<List<CardDoctorHistoryItem>> result) {
                        // A failed result keeps the old list and shows no message, but the refresh
                        // spinner still stops below.
                        if (result.success) {
                            mAdapter.setNewData(result.data);
                            // Called with true so the load-more footer is hidden, since the reply
                            // already holds every record.
                            mAdapter.loadMoreEnd(true);
                        }
                        mRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {}

                    @Override
                    public void onError(Throwable e) {
                        // On a network error the refresh stops and a short retry message is shown.
                        mRefreshLayout.setRefreshing(false);
                        Toast.makeText(CardDoctorHistoryActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {}
                }
        );
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CardDoctorHistoryActivity.class);
        context.startActivity(intent);
    }


    @Override
    public boolean isShowListDivider() {
        return true;
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.activity_card_doctor_history;
    }

    @Override
    public String getTitleStr() {
        return "历史评测结果";
    }
}
