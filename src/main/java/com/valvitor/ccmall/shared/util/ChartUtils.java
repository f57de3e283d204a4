/*
 * Styles a LineChart and fills it with one line per series of long values, placing each point at
 * its list index along x. setLinesChart sets the chart, axis and legend options and gets its data
 * from two generateLineData steps. The first step turns values into Entry lists, and the second
 * wraps each list in a styled LineDataSet. X labels are looked up in xAxisValue by truncated
 * index. After animating, the chart highlights a point in the first data set.
 */
package com.valvitor.ccmall.shared.util;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.valvitor.ccmall.R;

import java.util.ArrayList;
import java.util.List;

public class ChartUtils {


    /**
     * Index 1 is the circle color when custom colors are given, and index 0 is the highlight line
     * color. Without custom colors, circle colors cycle through all three entries by i % 3.
     */
    public static final int[] LINE_FILL_COLORS = new int[]{
            0x80000000,
            0xFFB90100,
            Color.rgb(235, 228, 248)
    };
    /**
     * Line colors used by series index modulo 3 when no color resources are passed.
     */
    public final static int[] LINE_COLORS = new int[]{
            Color.rgb(140, 210, 118),
            Color.rgb(159, 143, 186),
            Color.rgb(233, 197, 23),
    };
    /**
     * Value text color applied to every data set.
     */
    private static int main_blue = 0xFF6DC4CE;


    /**
     * @param xAxisValue 横轴
     * @param names      曲线的名字  数组长度需要与 曲线 对应
     * @param values     曲线值
     * @param colors     曲线 的颜色
     */
    public static void setLinesChart(Context context, LineChart chart, final List<String> xAxisValue, List<String> names, List<List<Long>> values, int[] colors) {
        // Touch stays on so taps can highlight points, while drag, scale and pinch are off, so the
        // visible range cannot change.
        chart.setDrawBorders(false);
        chart.setDrawGridBackground(true);
        chart.setGridBackgroundColor(0x00000000);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setHighlightPerDragEnabled(false);


        // values may be null, which gives an empty LineData, but the highlight step at the end
        // still needs at least one series.
        LineData data = generateLineData(context, values, colors);
        chart.setData(data);
        chart.setNoDataText("");

        // 移除图表描述
        chart.setDescription(null);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.black));
        xAxis.setAxisLineWidth(1f);
        // This second call replaces the black color set just above, so the axis line uses
        // color_e6.
        xAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.color_e6));
        xAxis.setGridLineWidth(0.5f);
        xAxis.setLabelCount(4);
        xAxis.setTextColor(context.getResources().getColor(R.color.color_99));
        xAxis.setTextSize(10f);
        xAxis.setCenterAxisLabels(false);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The float x value is cut to an int index. Inside the list its label is returned,
                // otherwise the float itself as text; for example, 5 with three labels gives 5.0.
                int cc = (int) value;
                Log.v("value", cc + "  ");
                if (cc < xAxisValue.size() && cc >= 0) {
                    return xAxisValue.get((int) cc);
                } else {
                    return value + "";
                }
            }
        });

        YAxis yAxis_right = chart.getAxisRight();
        yAxis_right.setDrawAxisLine(false);
        yAxis_right.setDrawGridLines(false);
        yAxis_right.setDrawLabels(false);
        // The right axis is hidden but still starts at zero, and every data set depends on the
        // left axis.
        yAxis_right.setAxisMinimum(0f);
        yAxis_right.setStartAtZero(true);


        YAxis yAxis = chart.getAxisLeft();
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setDrawGridLines(true);
        yAxis.setDrawAxisLine(false);
        yAxis.enableGridDashedLine(10f, 10f, 10f);
        // Forces exactly four evenly spaced labels on the left axis, from the zero minimum to the
        // top value, with no extra space above or below.
        yAxis.setLabelCount(4, true);
        yAxis.setSpaceTop(0f);
        yAxis.setSpaceBottom(0f);
        yAxis.setAxisLineColor(context.getResources().getColor(R.color.color_e6));
        yAxis.setTextColor(context.getResources().getColor(R.color.color_99));
        yAxis.setGridColor(context.getResources().getColor(R.color.color_e6));
        yAxis.setAxisMinimum(0f);
        yAxis.setTextSize(10f);
        yAxis.setGridLineWidth(0.5f);
        yAxis.setDrawZeroLine(false);
        yAxis.setGranularityEnabled(false);

        Legend legend = chart.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        // With the legend turned off, the empty data set labels do not show.
        legend.setEnabled(false);

        chart.animateX(500);

        //数据的长度为你想要显示的数据位置
        int size = values.get(0).size();
        Highlight high = new Highlight(size, (float) 0, 0);
        chart.highlightValue(high);
    }


    /**
     * Converts each series into entries at x = 0, 1, 2 and so on, with each long widened to float,
     * so very large values lose precision. For example, [5, 9] becomes (0, 5) and (1, 9). A null
     * values list gives no series.
     */
    private static LineData generateLineData(Context context, List<List<Long>> values, int[] colors) {
        List<List<Entry>> entrys = new ArrayList<>();
        if (values != null) {
            for (int i = 0; i < values.size(); i++) {
                List<Entry> entry = new ArrayList<>();
                int length = values.get(i).size();
                for (int j = 0; j < length; j++) {
                    entry.add(new Entry(j, values.get(i).get(j)));
                }
                entrys.add(entry);
            }
        }
        return generateLineData(context, entrys, colors, 0);
    }

    /**
     * Builds one LineDataSet per entry list. When colors is given, it holds color resource IDs,
     * one per series, so it must be at least as long as values. Without it, the fixed palettes
     * repeat every three series.
     */
    private static LineData generateLineData(Context context, List<List<Entry>> values, int[] colors, int type) {
        List<ILineDataSet> lineDataSets = new ArrayList<>();
        if (values != null) {
            for ( int i = 0; i < values.size(); i++) {
                LineDataSet set = new LineDataSet(values.get(i), "");
                set.setValues(values.get(i));
                //颜色
                if (colors!=null){
                    set.setColor(context.getResources().getColor(colors[i]));
                    set.setCircleColor(LINE_FILL_COLORS[1]);
                    set.setDrawFilled(false);
                }else {
                    set.setColor(LINE_COLORS[i%3]);
                    // For example, the fourth series (i = 3) reuses LINE_COLORS[0] and
                    // LINE_FILL_COLORS[0].
                    set.setCircleColor(LINE_FILL_COLORS[i%3]);
                    set.setDrawFilled(false);
                }
                //样式
                set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                set.setAxisDependency(YAxis.AxisDependency.LEFT);
                //点击点
                set.setHighlightEnabled(true);
                set.setHighLightColor(LINE_FILL_COLORS[0]);
                //文字
                set.setValueTextColor(main_blue);
                //线
                set.setDrawCircleHole(false);
                set.setLineWidth(1f);
                //datas
                set.setDrawValues(false);
                set.setDrawCircles(false);
                // This later call replaces the cubic Bezier mode set above, so lines are drawn
                // straight between points.
                set.setMode(LineDataSet.Mode.LINEAR);
                lineDataSets.add(set);
            }
        }

        LineData lineData = new LineData(lineDataSets);
        // Sets the value text size for all data sets at once.
        lineData.setValueTextSize(10f);
        return lineData;
    }
}
