/*
 * Lets the user save a WeChat QR-code image and a visibility switch for their profile. onCreate
 * fills the image and the switch from the session's user info. Tapping the image opens an image
 * picker, and onActivityResult keeps and previews the picked Uri in selectedFile. Confirm uploads
 * that image first and hands the returned URL to updateWxQrcode. With no new image it resends the
 * stored URL, so only the switch state changes. selectedFile decides which path runs, and a
 * successful save closes the screen.
 */
package com.valvitor.ccmall.module.xysh.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.LogUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.xysh.XyshService;
import com.valvitor.ccmall.module.xysh.bean.XYSHCommonResult;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.UploadResponse;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.manager.UploadManager;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MyWxMingxinActivity extends BaseActivity {
    /**
     * URL of the card already stored in the session; empty means none is stored, and then confirm
     * needs a newly picked image.
     */
    private String wxCardUrl;
    private XyshService xyshService = ServiceManager.getInstance().createXyshService(XyshService.class);
    @BindView(R.id.iv_qrcode)
    SimpleDraweeView ivQrcode;
    /**
     * Image picked on this screen but not yet uploaded; null until onActivityResult sets it, and
     * cleared again after a successful save.
     */
    private Uri selectedFile;
    @BindView(R.id.sw_visible)
    SwitchCompat swVisible;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywx_mingxin);
        ButterKnife.bind(this);
        this.setLeftBlack();
        this.setTitle("我的微信名片");
        wxCardUrl = SessionUtil.getInstance().getXyshUserInfo().wxCardUrl;
        // With no stored URL the image view keeps its layout placeholder until the user picks one.
        if (!TextUtils.isEmpty(wxCardUrl)) {
            this.loadWxQrCode(wxCardUrl);
        }
        // Any positive isShow turns the switch on; for example 1 gives checked, while 0 or a
        // negative value leaves it off.
        int isShow = SessionUtil.getInstance().getXyshUserInfo().isShow;
        swVisible.setChecked(isShow > 0);
    }

    private void loadWxQrCode(String wxCardUrl) {
        FrescoUtil.setImageSmall(ivQrcode, wxCardUrl);
    }

    /**
     * Needs either a picked image or a stored URL, otherwise it shows an error before any loading
     * overlay appears; the overlay shown here is hidden by updateWxQrcode's observer.
     */
    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        if (selectedFile == null && TextUtils.isEmpty(wxCardUrl)) {
            ToastUtil.error("请先选择微信个人二维码!");
            return;
        }
        ToastUtil.showLoading(this);
        // A newly picked image wins over the stored URL, so re-picking replaces the card rather
        // than just toggling visibility.
        if (selectedFile != null) {
            this.uploadImage(selectedFile);
        } else {
            //处理开关
            this.updateWxQrcode(wxCardUrl);
        }
    }

    //选择图片
    @OnClick(R.id.iv_qrcode)
    public void selectImg() {
        UploadManager.selectImage(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2456 with RESULT_OK is handled, and only the first returned Uri is
        // kept; the preview is set from the local Uri before anything is uploaded.
        if (requestCode == 2456 && resultCode == RESULT_OK) {
            List<Uri> mSelected = Matisse.obtainResult(data);
            LogUtils.e("拿到图片" + mSelected.get(0).getPath());
            selectedFile = mSelected.get(0);
            ivQrcode.setImageURI(selectedFile);
        }
    }

    /**
     * The save runs only from onSuccess, after the upload has returned result.url, so the server
     * never receives a local Uri; upload failures are left to BaseRequestListener.
     */
    private void uploadImage(Uri imageUri) {
        UploadManager.uploadImage(this, imageUri, new BaseRequestListener<UploadResponse>(this) {
            @Override
            public void onSuccess(UploadResponse result) {
                String url = result.url;
                updateWxQrcode(url);
            }
        });
    }

    /**
     * The switch is read at save time, checked maps to 1 and unchecked to 0, so toggling after
     * picking an image still counts.
     */
    private void updateWxQrcode(String url) {
        int isShow = swVisible.isChecked() ? 1 : 0;
        Observable<XYSHCommonResult<Object>> observable = xyshService.addWxCard(url, isShow);
        APIManager.startRequest(observable, new Observer<XYSHCommonResult<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(XYSHCommonResult<Object> result) {
                // On failure the screen and selectedFile stay as they are, so pressing confirm
                // again retries the upload as well.
                if (result.success) {
                    ToastUtil.success(result.message);
                    selectedFile = null;
                    finish();
                } else {
                    ToastUtil.error(result.message);
                }
                ToastUtil.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.hideLoading();
                ToastUtil.error("保存失败,请检查网络后重试");
            }

            @Override
            public void onComplete() {
                ToastUtil.hideLoading();
            }
        });
    }

    /**
     * Plain launch with no extras; everything shown comes from the session.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MyWxMingxinActivity.class));
    }

}
