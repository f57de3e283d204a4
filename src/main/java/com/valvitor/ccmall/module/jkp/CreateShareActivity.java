/*
 * Reads the JKPPlatformGoodsDetail from "detail", fills the title, price and QR views, builds the
 * image strip, and then shows the initial selection state and share text. The three show toggles
 * keep their state only in each view's selected flag. getShareContent reads those flags every
 * time, so both the preview and the copied text follow the current toggles. mSelectedImg drives
 * the strip highlight and the large image, and mShareImgSelected decides whether image sharing is
 * allowed. Sharing draws llShareContainer into a bitmap, saves it as a PNG in the cache and hands
 * the file to ShareDialog.
 */
package com.valvitor.ccmall.module.jkp;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.jkp.newjkp.entity.JKPPlatformGoodsDetail;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.component.dialog.ShareDialog;
import com.valvitor.ccmall.shared.util.ConvertUtil;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

/**
 * 创建分享 of a platform item (extras "catType" and "detail"): the share text, built from the
 * title, the prices and, as switched on, the earning, the member's invite code and the link; the
 * copy buttons; and the share picture (the item image chosen below, the prices and the QR code of
 * the link), shared as an image when it is selected.
 */
public class CreateShareActivity extends BaseActivity {
    @BindView(R.id.tvProfit)
    TextView tvProfit;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvShareContent)
    TextView tvShareContent;
    @BindView(R.id.tvShowProfit)
    TextView tvShowProfit;
    @BindView(R.id.tvShowInviteCode)
    TextView tvShowInviteCode;
    @BindView(R.id.tvShowGoodLink)
    TextView tvShowGoodLink;
    @BindView(R.id.tvOnlyCopyCmm)
    TextView tvOnlyCopyCmm;
    @BindView(R.id.tvOnlyCopyLink)
    TextView tvOnlyCopyLink;
    @BindView(R.id.tvOnlyCopyTitle)
    TextView tvOnlyCopyTitle;
    @BindView(R.id.tvCopyShareTxt)
    TextView tvCopyShareTxt;
    @BindView(R.id.tvShareImg)
    TextView tvShareImg;
    @BindView(R.id.tvShareImgTitle)
    TextView tvShareImgTitle;
    @BindView(R.id.ivShareImgSelectState)
    ImageView ivShareImgSelectState;
    @BindView(R.id.tvRetailPrice)
    TextView tvRetailPrice;
    @BindView(R.id.tvMarketPrice)
    TextView tvMarketPrice;
    @BindView(R.id.tvCoupon)
    TextView tvCoupon;
    @BindView(R.id.ivGoodImg)
    ImageView ivGoodImg;
    @BindView(R.id.ivQrCode)
    ImageView ivQrCode;
    @BindView(R.id.llShareContainer)
    LinearLayout llShareContainer;
    @BindView(R.id.rvImgs)
    RecyclerView rvImgs;

    private JKPPlatformGoodsDetail mDetail;
    /**
     * Starts selected and is flipped by tapping the share container. While it is false, the image
     * share is refused.
     */
    private boolean mShareImgSelected = true;
    /**
     * Index into the image list. Its initial value 0 matches the first image, which onCreate loads
     * into the large view.
     */
    private int mSelectedImg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_share);
        ButterKnife.bind(this);
        setTitle("创建分享");
        setLeftBlack();
        mDetail = (JKPPlatformGoodsDetail) getIntent().getSerializableExtra("detail");
        if (mDetail == null) {
            ToastUtil.error("商品已过期或不存在!");
            finish();
            return;
        }
        // All three toggles start on, so the first text includes the earning, the invite code and
        // the link whenever those are present.
        tvShowProfit.setSelected(true);
        tvShowInviteCode.setSelected(true);
        tvShowGoodLink.setSelected(true);
        tvTitle.setText(mDetail.itemTitle);
        tvProfit.setText(String.format("预估收益：¥%s", mDetail.forecastProfit));
        tvRetailPrice.setText(String.format("¥%s", mDetail.retailPrice));
        tvMarketPrice.setText(String.format("¥%s", mDetail.itemPrice));
        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvCoupon.setText(String.format("%s元券", mDetail.couponMoney));
        // getLink does not depend on the toggles, so the QR code is drawn once at 90dp and never
        // redrawn.
        ivQrCode.setImageBitmap(QRCodeEncoder.syncEncodeQRCode(getLink(), ConvertUtil.dip2px(90), Color.BLACK, null));
        initImages();
        showShareImgState();
        showShareContent();
    }

    private void initImages() {
        List<String> images = new ArrayList<>();
        // The small images come first. itemPic is used only when there are none. If both are
        // missing, the strip is empty and the large image is never loaded.
        if (mDetail.smallImages != null) {
            images.addAll(mDetail.smallImages);
        }
        if (images.isEmpty() && !TextUtils.isEmpty(mDetail.itemPic)) {
            images.add(mDetail.itemPic);
        }
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_jkp_share_img, images) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                Glide.with(CreateShareActivity.this).load(item).into((ImageView) helper.getView(R.id.ivShareImg));
                // Only the row whose position equals mSelectedImg is marked selected.
                helper.getView(R.id.ivShareImg).setSelected(helper.getAdapterPosition() == mSelectedImg);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            mSelectedImg = position;
            // A full refresh is needed so the row that was highlighted before loses its mark as
            // well.
            a.notifyDataSetChanged();
            // The large image is part of llShareContainer, so this choice is what the shared
            // picture shows.
            Glide.with(this).load(images.get(position)).into(ivGoodImg);
        });
        rvImgs.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvImgs.setAdapter(adapter);
        if (!images.isEmpty()) {
            Glide.with(this).load(images.get(0)).into(ivGoodImg);
        }
    }

    /**
     * The coupon link when the item has one, else the item link.
     */
    private String getLink() {
        // Example: with an empty couponShortUrl the result is clickUrl. If both are empty, the
        // result is clickUrl as it stands.
        return TextUtils.isEmpty(mDetail.couponShortUrl) ? mDetail.clickUrl : mDetail.couponShortUrl;
    }

    private String getShareContent() {
        // The title and both prices are always included. Optional lines follow in a fixed order:
        // earning, invite code, link. For example, with only the link toggle on and a coupon link
        // set, the text is the title, 原价, 券后价 and then the coupon link.
        StringBuilder text = new StringBuilder(mDetail.itemTitle)
                .append("\n原价：¥").append(mDetail.itemPrice)
                .append("\n券后价：¥").append(mDetail.retailPrice);
        if (tvShowProfit.isSelected()) {
            text.append("\n预估收益：¥").append(mDetail.forecastProfit);
        }
        User user = SessionUtil.getInstance().getLoginUser();
        // The invite code needs the toggle, a logged-in user and a non-empty code all together.
        // Otherwise the line is left out.
        if (tvShowInviteCode.isSelected() && user != null && !TextUtils.isEmpty(user.invitationCode)) {
            text.append("\n邀请码：").append(user.invitationCode);
        }
        if (tvShowGoodLink.isSelected() && !TextUtils.isEmpty(getLink())) {
            text.append("\n").append(getLink());
        }
        return text.toString();
    }

    private void showShareContent() {
        tvShareContent.setText(getShareContent());
    }

    private void showShareImgState() {
        ivShareImgSelectState.setImageResource(mShareImgSelected ? R.mipmap.icon_selected : R.mipmap.icon_unselect);
        tvShareImgTitle.setText(mShareImgSelected ? "已选择分享图片" : "未选择分享图片");
    }

    private void copy(String text) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("share", text));
        ToastUtil.success("复制成功");
    }

    @OnClick({R.id.tvShowProfit, R.id.tvShowInviteCode, R.id.tvShowGoodLink, R.id.tvOnlyCopyCmm,
            R.id.tvOnlyCopyLink, R.id.tvOnlyCopyTitle})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvShowProfit:
            case R.id.tvShowInviteCode:
            case R.id.tvShowGoodLink:
                // Flipping the view's own selected flag is the whole toggle state. getShareContent
                // reads it back when it builds the text.
                view.setSelected(!view.isSelected());
                if (view.getId() == R.id.tvShowProfit) {
                    // The earning toggle also hides the earning label in the share picture, not
                    // just the line in the text.
                    tvProfit.setVisibility(view.isSelected() ? View.VISIBLE : View.GONE);
                }
                // The preview is rebuilt so it shows the new toggle state right away.
                showShareContent();
                break;
            case R.id.tvOnlyCopyCmm:
                // Copies getLink, which prefers the coupon link.
                copy(getLink());
                break;
            case R.id.tvOnlyCopyLink:
                // Copies the item link first and falls back to getLink only when clickUrl is
                // empty.
                copy(TextUtils.isEmpty(mDetail.clickUrl) ? getLink() : mDetail.clickUrl);
                break;
            case R.id.tvOnlyCopyTitle:
                copy(mDetail.itemTitle);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.tvCopyShareTxt, R.id.tvShareImg})
    void onShare(View view) {
        switch (view.getId()) {
            case R.id.tvCopyShareTxt:
                // The text is built fresh here, so it matches the toggles at the moment of the
                // tap.
                copy(getShareContent());
                break;
            case R.id.tvShareImg:
                if (!mShareImgSelected) {
                    ToastUtil.error("请选择要分享的图片");
                    return;
                }
                // Null means the picture could not be written, and the user is told so here.
                File file = saveShareImage();
                if (file == null) {
                    ToastUtil.error("图片生成失败");
                    return;
                }
                new ShareDialog(this, file, null).show();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.llShareContainer)
    void onSelectShareContainer() {
        mShareImgSelected = !mShareImgSelected;
        showShareImgState();
    }

    /**
     * The share picture as drawn on screen, saved as a PNG in the cache.
     */
    private File saveShareImage() {
        // Bitmap.createBitmap rejects a zero width or height, which the container has before
        // layout. Taking at least 1 avoids that.
        int width = Math.max(llShareContainer.getWidth(), 1);
        int height = Math.max(llShareContainer.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Draws the container as it is at that moment, with the chosen image, the prices and the
        // QR code.
        llShareContainer.draw(new Canvas(bitmap));
        // The file name depends only on itemId, so sharing the same item again overwrites the same
        // cache file.
        File file = new File(getCacheDir(), "jkp_share_" + mDetail.itemId + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            // A write failure returns null, which onShare reports to the user instead of opening
            // the dialog.
            return null;
        }
    }
}
