/*
 * Scans QR codes from the camera or from a picked gallery image, and routes each result by its
 * text. Drink-card codes go to registration or to a web activation page. Machine codes go to one
 * of two server calls, chosen by an on-screen switch whose state is kept in isSelect. The camera
 * runs between onStart and onStop, while recognition starts in onCreate and restarts after a
 * failed server call. Each resume asks the server whether to show the switch, and most routes end
 * with finish(), except the login prompt.
 */
package com.valvitor.ccmall.module.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.page.WebViewJavaActivity;
import com.valvitor.ccmall.module.qrcode.model.BaseBean;
import com.valvitor.ccmall.module.qrcode.model.CheckHighSchoolBindBean;
import com.valvitor.ccmall.module.user.LoginActivity;
import com.valvitor.ccmall.module.user.NewRegisterActivity;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.component.dialog.WJDialog;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.IScanQcodeService;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 通用扫码页面
 */
public class CommonScanActivity extends BaseActivity implements QRCodeView.Delegate {

    @BindView(R.id.zbarview)
    ZXingView mQRCodeView;
    @BindView(R.id.ivPhotoSelect)
    ImageView ivPhotoSelect;
    @BindView(R.id.switch1)
    Switch mSwitch;
    @BindView(R.id.tvBindWater)
    TextView mBindWater;
    /**
     * Request code that onActivityResult matches to recognise the photo picker's return.
     */
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;
    public static final int REQUEST_LOGIN_SUCCESS = 888;

    /**
     * Service proxy from the shared ServiceManager; each of its three calls below is sent through
     * APIManager.startRequest.
     */
    private IScanQcodeService mService = ServiceManager.getInstance().createService(IScanQcodeService.class);

    /**
     * Mirrors the switch's checked state and starts false. In the machine-code branch, true
     * selects machineBindCard and false selects checkHighSchoolBind.
     */
    boolean isSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comon_scan);
        ButterKnife.bind(this);
        setTitle("扫一扫");
        setLeftBlack();
        initView();
        // The delegate is set before recognition starts so that results reach onScanQRCodeSuccess;
        // the camera itself is opened later, in onStart.
        mQRCodeView.setDelegate(this);
        mQRCodeView.startSpot();
    }

    private void initView() {
        // Keeps isSelect equal to the checked flag on every toggle; the switch only matters once
        // checkHighSchoolUser has made it visible.
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isSelect = true;
                } else {
                    isSelect = false;
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera opens on every start and is released in onStop, so coming back from another
        // page reopens it.
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every resume, so the switch's visibility follows the server's latest
        // answer, for example after the user logs in from the prompt.
        checkHighSchoolUser();
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner view's resources when the page is destroyed.
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    /**
     * Parts of the last machine code after splitting on '-'; both binding calls read them.
     */
    String[] strings;

    /**
     * 正确扫码后相关信息的获取
     *
     * @param result 扫码的结果
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.e("test",result+"===========");
        if (result != null) {
            //云饮
            if (result.contains("cloudDrinkCode")) {
                ToastUtil.success("扫描成功");
                // Takes everything after "cloudDrinkCode=" to the end of the string, so
                // "...?cloudDrinkCode=42" yields "42". This pattern is checked first, so it wins
                // when several patterns match.
                String cardCode = result.substring(result.indexOf("cloudDrinkCode=")+"cloudDrinkCode=".length());
                jumpDrinkCloud(cardCode, null);
            } else if (result.contains("cardCode=") && result.contains("bindType") && result.contains("patriarch")) {
                ToastUtil.success("扫描成功");
                // The card code runs from "cardCode=" up to the next "&" (or the end), so
                // "cardCode=77&bindType=patriarch" gives "77".
                int cardStart = result.indexOf("cardCode=") + "cardCode=".length();
                int cardEnd = result.indexOf("&", cardStart);
                String cardCode = result.substring(cardStart, cardEnd < 0 ? result.length() : cardEnd);
                String bindType = "patriarch";
                jumpDrinkCloud(cardCode, bindType);
                //售水机高校扫码功能
            } else if (result.contains("CloudDrinkMachineInfo")) {
                ToastUtil.success("扫描成功");
                // Splits the text after "CloudDrinkMachineInfo=" on '-', so
                // "CloudDrinkMachineInfo=a-b-c" gives ["a","b","c"]. The calls below read indexes
                // 0 to 2, so at least three parts are needed.
                strings = result.substring(result.indexOf("CloudDrinkMachineInfo=") + "CloudDrinkMachineInfo=".length()).split("-");
                //判断是否登入
                if (SessionUtil.getInstance().isLogin()) {
                    // The switch picks the request; both requests send the parts in the order 1,
                    // 2, 0.
                    if (!isSelect) {
                        checkHighSchoolBind(strings);
                    } else {
                        machineBindCard(strings);
                    }
                } else {
                    //提示登入
                    WJDialog dialog = new WJDialog(this);
                    dialog.show();
                    dialog.setContentText("请先登录");
                    dialog.hideCancelBtn();
                    dialog.setConfirmText("确定");
                    dialog.setOnConfirmListener(view -> {
                        dialog.dismiss();
                        startActivity(new Intent(this, LoginActivity.class));
                    });
                }

            } else {
                // Any text matching none of the patterns shows an error and closes the page.
                ToastUtil.error("该二维码不符扫码规则");
                finish();
            }
        } else {
            // A null result only shows an error and leaves the page open.
            ToastUtil.error("扫描失败");
        }
    }

    /**
     * Logged-out users go to registration, carrying the card code and the bind type (null for
     * plain drink codes). Logged-in users go straight to the activation page. Either way, this
     * page closes.
     */
    private void jumpDrinkCloud(String cardCode, String bindType) {
        if (!SessionUtil.getInstance().isLogin()) {
            Intent intent = new Intent(this, NewRegisterActivity.class);
            intent.putExtra("cardCode", cardCode);
            intent.putExtra("bindType", bindType);
            startActivity(intent);
            finish();
        } else {
            checkBind(cardCode, bindType);
        }
    }

    /**
     * 摄像头环境亮度发生变化
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    /**
     * 打开相机出错
     */
    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtil.error("打开相机出错");
    }

    private void checkBind(String cardCode, String bindType) {
        // Opens the fixed activation page in the web view and passes the codes as extras.
        Intent intent = new Intent(this, WebViewJavaActivity.class);
        intent.putExtra("cardCode", cardCode);
        intent.putExtra("bindType", bindType);
        intent.putExtra("canGoBack", true);//用于webview页面使能返回
        intent.putExtra("url", "https://wx.shop.example/cloud-drink/active");

        startActivity(intent);
        finish();
    }

    @OnClick({R.id.ivPhotoSelect, R.id.llSwitch})
    public void viewClick(View view) {
        switch (view.getId()) {
            // The picker allows one image and offers no camera option; its result returns in
            // onActivityResult.
            case R.id.ivPhotoSelect: {
                startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                        .cameraFileDir(null)    // 拍照后照片的存放目录，传null则没有拍照功能
                        .maxChooseCount(1)     // 图片选择张数的最大值
                        .selectedPhotos(null) // 当前已选中的图片路径集合，可以传null
                        .pauseOnScroll(false)   // 滚动列表时是否暂停加载图片
                        .build(), REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY) {
            mQRCodeView.startSpotAndShowRect(); // 显示扫描框，并开始识别
            // Index 0 is the only entry, since the picker allows one choice. Decoding sends its
            // text to onScanQRCodeSuccess, the same as a camera scan.
            String picturePath = BGAPhotoPickerActivity.getSelectedPhotos(data).get(0);
            mQRCodeView.decodeQRCode(picturePath);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    //查询是否是高校用户
    private void checkHighSchoolUser() {
        // Only onNext acts; on error the switch keeps whatever visibility it already had.
        APIManager.startRequest(


                mService.checkHighSchoolUser(), new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Code 0 shows the switch and its label; any other code hides both.
                        if (baseBean.code == 0) {
                            mSwitch.setVisibility(View.VISIBLE);
                            mBindWater.setVisibility(View.VISIBLE);
                        } else {
                            mSwitch.setVisibility(View.GONE);
                            mBindWater.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }

    private void checkHighSchoolBind(String[] str) {
        APIManager.startRequest(mService.checkHighSchoolBind(str[1], str[2], str[0]), new Observer<CheckHighSchoolBindBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CheckHighSchoolBindBean baseBean) {
                // Code 0 opens jumpUrl when it is non-empty. Any other code shows the server's
                // message, or a fallback when it is null. The page closes after either outcome.
                if (baseBean.code == 0) {
                    if (baseBean.data != null && baseBean.data.jumpUrl != null && !baseBean.data.jumpUrl.equals("")) {
                        Intent intent = new Intent(CommonScanActivity.this, WebViewJavaActivity.class);
                        intent.putExtra("url", baseBean.data.jumpUrl);
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.error(baseBean.message != null ? baseBean.message : "操作异常");
                }
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // On a network failure the page stays open and recognition restarts, so the same
                // code can be scanned again.
                ToastUtil.error("网络异常");
                mQRCodeView.startSpot();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void machineBindCard(String[] str) {
        // Same handling as checkHighSchoolBind, but this is the request sent when the switch is
        // on.
        APIManager.startRequest(mService.machineBindCard(str[1], str[2], str[0]), new Observer<CheckHighSchoolBindBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CheckHighSchoolBindBean baseBean) {
                if (baseBean.code == 0) {
                    if (baseBean.data != null && baseBean.data.jumpUrl != null && !baseBean.data.jumpUrl.equals("")) {
                        Intent intent = new Intent(CommonScanActivity.this, WebViewJavaActivity.class);
                        intent.putExtra("url", baseBean.data.jumpUrl);
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.error(baseBean.message != null ? baseBean.message : "操作异常");
                }
                finish();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.error("网络异常");
                mQRCodeView.startSpot();
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
