/*
 * Adds the member's avatar and level badge to the home page. onCreateView lets the parent build
 * the view first. Only for a logged-in user with a user object does it then show the avatar and
 * request the level. The answer is kept in mJkpLevel, which a later avatar tap reads to open that
 * level's benefits page in the app's web page. Until the answer arrives, or when it has no
 * memberTkBean, a tap does nothing.
 */
package com.valvitor.ccmall.module.jkp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.home.HomeFragment;
import com.valvitor.ccmall.module.page.WebViewJavaActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.JkpLevel;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.util.SessionUtil;

/**
 * The JKP goods home as a native page: the home page's categories and goods, with the member's
 * avatar and JKP level badge; the avatar opens the benefits of the level.
 */
public class JiKaoPuNativeFragment extends HomeFragment {
    @BindView(R.id.userAvatar)
    ImageView userAvatar;
    @BindView(R.id.ivLevel)
    ImageView ivLevel;
    @BindView(R.id.viewYinying)
    View viewYinYing;

    /**
     * Set from the answer in loadLevel, and null until then.
     */
    private JkpLevel mJkpLevel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        User user = SessionUtil.getInstance().getLoginUser();
        if (SessionUtil.getInstance().isLogin() && user != null) {
            userAvatar.setVisibility(View.VISIBLE);
            // String.valueOf gives the text "null" for a null avatar, so Uri.parse never receives
            // null.
            Glide.with(this).load(Uri.parse(String.valueOf(user.avatar)))
                    .apply(RequestOptions.placeholderOf(R.mipmap.default_avatar)).into(userAvatar);
            loadLevel(user.id);
        }
        return view;
    }

    private void loadLevel(String memberId) {
        APIManager.startRequest(ServiceManager.getInstance().createService(IJkpProductService.class).checktkLevelStatus(memberId),
                new BaseRequestListener<JkpLevel>() {
                    @Override
                    public void onSuccess(JkpLevel result) {
                        mJkpLevel = result;
                        // The answer may arrive when ivLevel is null or may lack the member part.
                        // Either way the badge stays hidden, but mJkpLevel has already been kept
                        // for the avatar tap.
                        if (ivLevel == null || result.memberTkBean == null) {
                            return;
                        }
                        int level = result.memberTkBean.jkpLevel;
                        // Levels below 6 get ic_svip, 6 and 7 get ic_lv1, and 8 and above get
                        // ic_lv2. For example, level 7 fails the first test and passes the second,
                        // giving ic_lv1.
                        ivLevel.setImageResource(level < 6 ? R.drawable.ic_svip : level < 8 ? R.drawable.ic_lv1 : R.drawable.ic_lv2);
                        ivLevel.setVisibility(View.VISIBLE);
                    }
                }, getContext());
    }

    @OnClick(R.id.userAvatar)
    void userCenter() {
        // Taps before the level has loaded, or after an answer without the member part, are
        // ignored.
        if (mJkpLevel != null && mJkpLevel.memberTkBean != null) {
            Intent intent = new Intent(getContext(), WebViewJavaActivity.class);
            // The level number ends the path, so level 5 opens the benefits page whose path ends
            // in /5.
            intent.putExtra("url", "https://wx.mall.example/jkp/benifit/" + mJkpLevel.memberTkBean.jkpLevel);
            startActivity(intent);
        }
    }
}
