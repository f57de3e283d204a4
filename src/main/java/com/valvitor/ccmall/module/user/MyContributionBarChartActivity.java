/*
 * Shows the user's contribution figures as two bar charts plus several text values, and links to a
 * ranking screen and two balance lists. onCreate binds the views, styles both charts through
 * initBarChart, then requests the contribution data. The success callback passes each series to
 * showBarChart and writes the summary values into the text views. showBarChart sorts the incoming
 * list in place, and the axis label formatter later reads that same list, so bar positions and
 * labels stay aligned.
 */
package com.valvitor.ccmall.module.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.balance.BalanceListActivity;
import com.valvitor.ccmall.module.community.DateUtils;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Contribution;
import com.valvitor.ccmall.shared.bean.ContributionData;
import com.valvitor.ccmall.shared.enums.AccountType;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IUserService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyContributionBarChartActivity extends BaseActivity {

    @BindView(R.id.tvPSPVaule)
    TextView mTvPSPVaule;

    @BindView(R.id.barChartPSP)
    BarChart mBarChartPSP;

    @BindView(R.id.barChartTSP)
    BarChart mBarChartTSP;

    @BindView(R.id.tvTSP)
    TextView mTvTSP;

    @BindView(R.id.tvTSPVaule)
    TextView mTvTSPVaule;

    @BindView(R.id.tvTSE)
    TextView mTvTSE;

    @BindView(R.id.tvTSL)
    TextView mTvTSL;

    @BindView(R.id.tvPCP)
    TextView mTvPCP;

    /**
     * X axes of the two charts, captured in initView and reused by showBarChart once the request
     * returns.
     */
    private XAxis xAxisPSP;

    private XAxis xAxisTSP;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_contribution_barchart);
        // Views must be bound before initView touches them. initView must run before initData
        // because the response callback reads xAxisPSP and xAxisTSP.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        setLeftBlack();
        setTitle("我的贡献值");
        getHeaderLayout().setRightText("排行榜");
        getHeaderLayout().setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyContributionBarChartActivity.this, MyContributionSortListActivity.class));
            }
        });
        xAxisPSP = mBarChartPSP.getXAxis();
        xAxisTSP = mBarChartTSP.getXAxis();
        initBarChart(mBarChartPSP, xAxisPSP);
        initBarChart(mBarChartTSP, xAxisTSP);
    }

    private void initData() {
        IUserService service = ServiceManager.getInstance().createService(IUserService.class);

        // Only onSuccess is overridden here, so any other outcome is handled by
        // BaseRequestListener.
        APIManager.startRequest(service.getContribution(), new BaseRequestListener<Contribution>(this) {
            @Override
            public void onSuccess(Contribution contribution) {
                super.onSuccess(contribution);
                showBarChart(mBarChartPSP, contribution.psp.list, R.color.barchart_psp, xAxisPSP);
                showBarChart(mBarChartTSP, contribution.tsp.list, R.color.barchart_tsp, xAxisTSP);
                mTvPSPVaule.setText(contribution.psp.value);
                mTvTSPVaule.setText(contribution.tsp.value);
                mTvTSE.setText(contribution.tse.value);
                mTvTSL.setText(contribution.tsl.value);
                mTvPCP.setText(contribution.pcp.value);
            }
        }, this);
    }

    private void initBarChart(BarChart barChart, XAxis xAxis) {
        barChart.setBackgroundColor(Color.WHITE);
        //禁止绘制网格背景
        barChart.setDrawGridBackground(false);
        //禁止绘制阴影
        barChart.setDrawBarShadow(false);
        // Highlighting, zooming and dragging are switched off here, and setTouchEnabled(false) at
        // the end turns off all touch input, so the chart only displays data.
        barChart.setHighlightFullBarEnabled(false);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setDragEnabled(false);

        //禁止绘制边框
        barChart.setDrawBorders(false);

        Description description = new Description();
        description.setEnabled(false);
        barChart.setDescription(description);

        //x轴刻度显示在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置刻度宽度
        xAxis.setGranularity(1);

        //隐藏右边Y轴及相应数值
        YAxis rightYAxis = barChart.getAxisRight();
        // The right axis is hidden but still given a minimum of 0, because showBarChart binds its
        // data set to the right axis; this makes the bars scale from zero.
        rightYAxis.setEnabled(false);
        //禁止绘制Y轴轴向线
        rightYAxis.setDrawAxisLine(false);
        // 这里从0开始
        rightYAxis.setAxisMinimum(0);

        YAxis leftYAxis = barChart.getAxisLeft();
        // 禁止绘制左边Y轴轴向线
        leftYAxis.setDrawAxisLine(false);
        leftYAxis.setAxisMinimum(0);

        xAxis.setDrawGridLines(false);
        leftYAxis.enableGridDashedLine(10f, 10f, 0);
        leftYAxis.setTextColor(getResources().getColor(R.color.text_gray));

        barChart.setTouchEnabled(false);
    }

    /**
     * 生成柱状图
     */
    public void showBarChart(BarChart barChart, final List<ContributionData> list, int color, XAxis axis) {

        // Sorts the caller's list in place by the createDate string, ignoring case. The formatter
        // below reads this same list by index, so this sort decides both bar order and label
        // order.
        Collections.sort(list, (o1, o2) ->
                o1.createDate.compareToIgnoreCase(o2.createDate));

        List<IBarDataSet> dataSets = new ArrayList<>();
        List<BarEntry> yAxisValues = new ArrayList<>();
        List<String> xAxisValues = new ArrayList<>();

        int i = 0;
        for (ContributionData item : list) {
            xAxisValues.add(DateUtils.getMonthDay(item.createDate + " 00:00:00"));
            // Each bar's x is its position in the sorted list (0, 1, 2, ...), and its height is
            // point divided by 100; for example, a point of 250 draws a bar of height 2.5.
            yAxisValues.add(new BarEntry(i, item.point.floatValue() / 100));
            i++;
        }

        BarDataSet barDataSet = new BarDataSet(yAxisValues, "");
        barDataSet.setDrawValues(false);
        barDataSet.setColor(getResources().getColor(color));
        barDataSet.setFormLineWidth(0);
        barDataSet.setFormSize(0);
        barDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        dataSets.add(barDataSet);

        //这里用来显示X轴标签
        axis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Rounds a non-negative axis value to the nearest bar index: 1.7 + 0.5 = 2.2 gives
                // 2, and 1.4 + 0.5 = 1.9 gives 1. A value of -0.6 gives -0.1, which truncates
                // toward zero to 0.
                int index = (int) (value + 0.5);
                Log.v("value", index + "  ");
                // Only indices inside the list that are also even get a date, so bars 0, 2, 4 and
                // so on are labelled and every other label is an empty string.
                if (index < list.size() && index >= 0 && index % 2 == 0) {
                    return DateUtils.getMonthDay(list.get(index).createDate + " 00:00:00");
                }
                return "";
            }
        });

        BarData data = new BarData(dataSets);
        data.setBarWidth(0.5f);
        barChart.setData(data);

        axis.setCenterAxisLabels(true);
        // Forces exactly list.size() + 1 evenly spaced labels, for example 7 labels for 6 bars.
        // The formatter's rounding maps each label value back to a bar index.
        axis.setLabelCount(list.size() + 1, true);
        axis.setTextColor(getResources().getColor(R.color.text_gray));

        barChart.notifyDataSetChanged();
        barChart.invalidate();
    }

    @OnClick(R.id.tvPSPDetail)
    protected void PSPDetail() {
        // Both detail handlers open the same balance list screen and differ only in the
        // AccountType passed under the "type" extra.
        Intent intent = new Intent(this, BalanceListActivity.class);
        intent.putExtra("type", AccountType.PSP);
        startActivity(intent);
    }

    @OnClick(R.id.tvTSPDetail)
    protected void TSPDetail() {
        Intent intent = new Intent(this, BalanceListActivity.class);
        intent.putExtra("type", AccountType.TSP);
        startActivity(intent);
    }

    @OnClick(R.id.tvPCPDetail)
    protected void PCPDetail() {

    }

}
