// Stand-in for HorizontalRefreshLayout: a refresh started at the left (start) or right (end) edge.
package xiao.free.horizontalrefreshlayout;

public interface RefreshCallBack {
    void onLeftRefreshing();

    void onRightRefreshing();
}
