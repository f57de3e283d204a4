/*
 * Lists link records as rows that show the link, its application date and a status label, and
 * gives each row two actions. Tapping the link opens it in the in-app web view. The copy button
 * opens a confirmation dialog whose confirm step dismisses it and passes the activity-wide share
 * title plus the row's link to the share dialog. Both contexts come from the constructor and are
 * shared by all rows.
 */
package com.valvitor.ccmall.module.myclients.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.myclients.JdExtensionActivity;
import com.valvitor.ccmall.module.myclients.bean.JdJobUrlsBean;
import com.valvitor.ccmall.module.page.WebViewJavaActivity;
import com.valvitor.ccmall.shared.component.dialog.WJDialog;
import com.valvitor.ccmall.shared.util.ShareUtils;

import java.util.List;

public class JdExtensionAdapter extends BaseQuickAdapter<JdJobUrlsBean.DatasBean, BaseViewHolder> {

    public Context mContext ;
    /**
     * Needed only by the share step; when it is null, confirming just logs an error and nothing is
     * shared.
     */
    public Activity mActivity ;

    public JdExtensionAdapter(@Nullable List<JdJobUrlsBean.DatasBean> data, Context ctx, Activity pmActivity) {
        super(R.layout.item_jd_extension, data);
        mContext = ctx ;
        mActivity = pmActivity ;
    }

    @Override
    protected void convert(BaseViewHolder helper, JdJobUrlsBean.DatasBean item) {
        helper.setText(R.id.tv_link, item.clickUrl)
                .setText(R.id.tv_date, item.receiveDate +" 申请")
                .setText(R.id.tv_status,item.status==1?"未享用":"已享用");

        helper.getView(R.id.tv_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mContext, WebViewJavaActivity.class);
                it.putExtra("url", item.clickUrl);
                mContext.startActivity(it);
            }
        });
        helper.getView(R.id.tv_copy).setOnClickListener(v -> {

            WJDialog dialog = new WJDialog(mContext);
            dialog.show();
            dialog.setTitle("温馨提示");
            dialog.setContentText("分享文案已复制，是否前往\n微信粘贴分享？");
            dialog.setCancelText("取消");
            dialog.setConfirmText("确定");
            dialog.setConfirmTextColor(R.color.red);
            dialog.setOnConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    if(mActivity != null){
                        // The share text is the title, a newline, then the link; title "T" and
                        // link "u" give "T\nu".
                        ShareUtils.showShareDialog(mActivity, JdExtensionActivity.shareTitle+"\n"+item.clickUrl);
                    }else{
                        Log.e("test","mActivity is null");
                    }
                }
            });
        });

    }
}
