/*
 * Lists the posts that PublishHistory keeps on this device in a RecyclerView, with an empty-state
 * text when there are none. isLink and getHistoryTitle are the hooks a subclass overrides to show
 * the link list under its own title; this class shows the picture and video list.
 */
package com.valvitor.ccmall.module.community.publish;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * The picture and video posts published from this device, newest first.
 */
public class PublishHisActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_his);
        setTitle(getHistoryTitle());
        setLeftBlack();
        // Read once on creation, so posts published while this screen is open appear only when it
        // is opened again.
        List<PublishHistory.Record> records = PublishHistory.load(this, isLink());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new HistoryAdapter(records));
        TextView tvEmpty = findViewById(R.id.tvEmpty);
        // The empty text is shown only when the stored list has no records.
        tvEmpty.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    protected boolean isLink() {
        return false;
    }

    protected String getHistoryTitle() {
        return "发布历史";
    }

    static class HistoryAdapter extends BaseQuickAdapter<PublishHistory.Record, BaseViewHolder> {
        /**
         * Fixed to Locale.CHINA so the time text does not change with the device language.
         */
        private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

        HistoryAdapter(List<PublishHistory.Record> data) {
            super(R.layout.item_publish_his, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PublishHistory.Record item) {
            // The type row joins the type name with the number of uploaded files, e.g. type 1 with
            // three URLs shows "多张图片 · 3". A post without a link shows an empty link row.
            helper.setText(R.id.tvHisContent, item.content)
                    .setText(R.id.tvHisType, PublishPicActivity.typeName(item.type) + " · " + item.urls.size())
                    .setText(R.id.tvHisLink, item.link == null ? "" : item.link)
                    .setText(R.id.tvHisTime, mFormat.format(item.time));
        }
    }
}
