/*
 * Scans an express code with the camera, tied to the activity's lifecycle: onStart opens the
 * camera and starts spotting, onStop closes the camera, and onDestroy releases the view. The first
 * result decoded is posted on the default EventBus as a MsgStatus with the code, and the activity
 * then finishes, so each opening yields at most one scan.
 */
package com.valvitor.ccmall.module.qrcode;

import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.auth.event.MsgStatus;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Scans a parcel's express code with the camera and hands it back as MsgStatus 64 carrying the
 * code (the ship dialog fills it in), then closes.
 */
public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {
    private static final int MSG_EXPRESS_CODE = 64;

    private ZXingView mZXingView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        setTitle("扫描快递单号");
        setLeftBlack();
        mZXingView = findViewById(R.id.scanZxingView);
        mZXingView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mZXingView.startCamera();
        mZXingView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // The camera stops before the superclass call, so the screen holds no camera while it is
        // hidden.
        mZXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // The scanned text goes into the message's code, and the message is posted before finish
        // runs.
        MsgStatus msg = new MsgStatus(MSG_EXPRESS_CODE);
        msg.setCode(result);
        EventBus.getDefault().post(msg);
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // On a camera error the screen only shows a toast and stays open.
        ToastUtil.error("打开相机出错");
    }
}
