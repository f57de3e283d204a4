/*
 * Shows the logged-in member's nickname and four entries into WorldOrderListActivity, each passing
 * a status filter: an empty string for all orders, or "3", "4" and "5" for orders to ship, shipped
 * and done.
 */
package com.valvitor.ccmall.module.world.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.util.SessionUtil;

/**
 * 我的全球购: the member's name and the ways into the global-purchase orders, all of them or
 * those of one status ("3" to ship, "4" shipped, "5" done).
 */
public class WorldUserCenterActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, WorldUserCenterActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_world_user_center);
        setTitle("我的全球购");
        setLeftBlack();
        User user = SessionUtil.getInstance().getLoginUser();
        TextView tvUserName = findViewById(R.id.tvUserName);
        // With no logged-in user the name is left blank, so no field is read from null.
        tvUserName.setText(user == null ? "" : user.nickname);
        // The order screen takes the status as a string, and the empty string is the one used for
        // the unfiltered list.
        findViewById(R.id.tvAllOrder).setOnClickListener(v -> WorldOrderListActivity.start(this, ""));
        findViewById(R.id.tvToShip).setOnClickListener(v -> WorldOrderListActivity.start(this, "3"));
        findViewById(R.id.tvShipped).setOnClickListener(v -> WorldOrderListActivity.start(this, "4"));
        findViewById(R.id.tvDone).setOnClickListener(v -> WorldOrderListActivity.start(this, "5"));
    }
}
