package com.valvitor.ccmall.shared.basic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.component.HeaderLayout;

/**
 * The app's screens: the content sits under a header bar, which stays hidden until the screen
 * gives it a title or a back button.
 */
public class BaseActivity extends AppCompatActivity {
    private View mBaseView;
    protected HeaderLayout mHeaderLayout;
    /**
     * The keyboard, for screens that show or hide it.
     */
    protected InputMethodManager mInputMethodManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        getBaseContentLayout();
    }

    @Override
    public void setContentView(int layoutResID) {
        View content = LayoutInflater.from(this).inflate(layoutResID, getBaseContentLayout(), false);
        setContentInBase(content, content.getLayoutParams());
    }

    @Override
    public void setContentView(View view) {
        setContentInBase(view, null);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        setContentInBase(view, params);
    }

    private FrameLayout getBaseContentLayout() {
        if (mBaseView == null) {
            mBaseView = LayoutInflater.from(this).inflate(R.layout.base_layout, null);
            mHeaderLayout = mBaseView.findViewById(R.id.headerLayout);
            mHeaderLayout.setVisibility(View.GONE);
        }
        return mBaseView.findViewById(R.id.baseContentLayout);
    }

    private void setContentInBase(View content, ViewGroup.LayoutParams params) {
        FrameLayout container = getBaseContentLayout();
        container.removeAllViews();
        if (params == null) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        container.addView(content, params);
        if (mBaseView.getParent() == null) {
            super.setContentView(mBaseView);
        }
    }

    /**
     * The header bar above the content.
     */
    public HeaderLayout getHeaderLayout() {
        getBaseContentLayout();
        return mHeaderLayout;
    }

    public void showHeader() {
        getHeaderLayout().setVisibility(View.VISIBLE);
    }

    /**
     * Shows the header with the title.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        showHeader();
        getHeaderLayout().setTitle(title);
    }

    /**
     * Shows the header with a black back arrow that closes the screen.
     */
    public void setLeftBlack() {
        showHeader();
        getHeaderLayout().setLeftDrawable(R.mipmap.icon_back_black);
        getHeaderLayout().setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shows the header bar as it is, with no title set yet.
     */
    public void setTitleNoLine() {
        showHeader();
    }

    /**
     * The height, in pixels, of the strip above the header that stands in for the status bar
     * when the screen draws under it.
     */
    public void setBarPadingHeight(int height) {
        getBaseContentLayout();
        View barPading = mBaseView.findViewById(R.id.barPading);
        ViewGroup.LayoutParams params = barPading.getLayoutParams();
        params.height = height;
        barPading.setLayoutParams(params);
    }

    public void setBarPadingColor(int color) {
        getBaseContentLayout();
        mBaseView.findViewById(R.id.barPading).setBackgroundColor(color);
    }

    /**
     * The screen's pull-to-refresh layout, shown in the app's colours.
     */
    public void setLayoutRefresh(SwipeRefreshLayout layoutRefresh) {
        if (layoutRefresh != null) {
            layoutRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        }
    }
}
