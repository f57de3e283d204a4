// Stand-in for HorizontalRefreshLayout: a spinning progress indicator as the edge view.
package xiao.free.horizontalrefreshlayout.refreshhead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import xiao.free.horizontalrefreshlayout.RefreshHeader;

/**
 * Each call builds a new indeterminate ProgressBar from the stored context, without attaching it
 * to the container.
 */
public class LoadingRefreshHeader implements RefreshHeader {
    private final Context mContext;

    public LoadingRefreshHeader(Context context) {
        mContext = context;
    }

    @Override
    public View getRefreshHeaderView(ViewGroup container) {
        ProgressBar bar = new ProgressBar(mContext);
        bar.setIndeterminate(true);
        return bar;
    }
}
