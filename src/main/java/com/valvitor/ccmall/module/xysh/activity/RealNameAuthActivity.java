/*
 * Collects a person's name, ID number and three ID-card photos, then submits them with the
 * logged-in user's phone and OAuth token as one multipart request. Tapping an image slot opens a
 * single-image picker under that slot's request code. onActivityResult compresses the chosen file
 * with Luban and, on success, shows it and stores its path in the matching field. onNext checks
 * login, the text fields and all three paths in order, so submission is blocked until every
 * compression has finished. A result code of "01" shows the server message; any other result opens
 * RealNameBankCardActivity.
 */
package com.valvitor.ccmall.module.xysh.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.xysh.XyshService;
import com.valvitor.ccmall.module.xysh.activity.realname_auth.RealNameBankCardActivity;
import com.valvitor.ccmall.module.xysh.bean.XYSHCommonResult;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.manager.UploadManager;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class RealNameAuthActivity extends BaseActivity {
    /**
     * Request codes tell onActivityResult which photo slot a picked image belongs to: 1 is the
     * front, 2 the back and 3 the hand-held photo, matching the order of the checks in onNext.
     */
    private static final int REQ_SELECT_ID_CARD_1 = 1;
    private static final int REQ_SELECT_ID_CARD_2 = 2;
    private static final int REQ_SELECT_ID_CARD_3 = 3;

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etIdCard)
    EditText etIdCard;
    @BindView(R.id.iv_idcard_1)
    SimpleDraweeView ivIdcard1;
    @BindView(R.id.iv_idcard_2)
    SimpleDraweeView ivIdcard2;
    @BindView(R.id.iv_idcard_3)
    SimpleDraweeView ivIdcard3;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Absolute paths of the compressed images. Each stays null until Luban reports success for
     * that slot, and onNext treats null or empty as not uploaded.
     */
    private String idCard1FilePath;
    private String idCard2FilePath;
    private String idCard3FilePath;

    /**
     * Created when the activity instance is constructed, before onCreate, and reused for every
     * submission.
     */
    XyshService service = ServiceManager.getInstance().createXyshService(XyshService.class);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realname_auth);
        ButterKnife.bind(this);
        setLeftBlack();
        setTitle("实名认证");
    }


    /**
     * Opens the screen with no extras; the login data is read from SessionUtil only when
     * submitting.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RealNameAuthActivity.class);
        context.startActivity(intent);
    }

    /**
     * Each check returns after its toast, so the user sees only the first missing item in this
     * order: login, name, ID number, then the front, back and hand-held photos.
     */
    @OnClick(R.id.tv_next)
    public void onNext() {
        User user = SessionUtil.getInstance().getLoginUser();
        if (user == null) {
            ToastUtil.error("请先登录");
            return;
        }

        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.error("请填写姓名");
            return;
        }

        String idCard = etIdCard.getText().toString().trim();

        if (TextUtils.isEmpty(idCard)) {
            ToastUtil.error("请填写身份证");
            return;
        }

        if (TextUtils.isEmpty(idCard1FilePath)) {
            ToastUtil.error("请上传身份证正面图片");
            return;
        }

        if (TextUtils.isEmpty(idCard2FilePath)) {
            ToastUtil.error("请上传身份证背面图片");
            return;
        }

        if (TextUtils.isEmpty(idCard3FilePath)) {
            ToastUtil.error("请上传手持身份证图片");
            return;
        }

        // The loading dialog is hidden in the observer's onNext or onError; onComplete does
        // nothing.
        ToastUtil.showLoading(this, true);
        // The phone number comes from the logged-in user and the token from the session. Each
        // image becomes a multipart part through getPart.
        APIManager.startRequest(service.userPersonRelauth(user.phone, name, idCard, SessionUtil.getInstance().getOAuthToken(),
                getPart("idhandlepic", idCard3FilePath),
                getPart("livingbody", idCard3FilePath),
                getPart("idfrontpic", idCard1FilePath),
                getPart("idbackpic", idCard2FilePath)), new Observer<XYSHCommonResult<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(XYSHCommonResult<Object> commonResult) {
                ToastUtil.hideLoading();
                // Only the code "01" is treated as failure. Any other code, including a null one,
                // moves on to the bank-card step.
                if ("01".equals(commonResult.resCode)) {
                    ToastUtil.error(commonResult.resMsg);
                } else {
                    RealNameBankCardActivity.start(RealNameAuthActivity.this);
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.hideLoading();
                ToastUtil.error("提交失败，请重试");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private MultipartBody.Part getPart(String name, String filePath) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), new File(filePath));
        return MultipartBody.Part.createFormData(name, System.currentTimeMillis() + ".jpg", requestFile);
    }

    /**
     * tv_next also routes here, but no case matches it, so for that view this method does nothing
     * and submission is left to onNext.
     */
    @OnClick({R.id.iv_idcard_1, R.id.iv_idcard_2, R.id.iv_idcard_3, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_idcard_1:
                UploadManager.selectImage(this, REQ_SELECT_ID_CARD_1, 1);
                break;
            case R.id.iv_idcard_2:
                UploadManager.selectImage(this, REQ_SELECT_ID_CARD_2, 1);
                break;
            case R.id.iv_idcard_3:
                UploadManager.selectImage(this, REQ_SELECT_ID_CARD_3, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks, missing data and request codes that belong to other screens.
        if (resultCode == RESULT_OK && data != null && (requestCode == REQ_SELECT_ID_CARD_1 || requestCode == REQ_SELECT_ID_CARD_2 ||requestCode == REQ_SELECT_ID_CARD_3)) {
            // The picker was asked for one image, so only the first path is used.
            List<String> selectList = Matisse.obtainPathResult(data);
            Log.d("Seven", "select path -> " + selectList.get(0));
            // Compression runs asynchronously and the slot is updated only in onSuccess, so a
            // quick tap on the next button can still find the path empty.
            Luban.with(getApplicationContext())
                    .load(new File(selectList.get(0))).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    Log.d("Seven", "select compress file -> " + file.getAbsolutePath() + " size -> " + file.length() / 1024 + "Kb");
                    // requestCode is the method parameter captured by this callback, and it maps
                    // the compressed file back to its slot. Picking again for a slot overwrites
                    // its earlier path.
                    if (requestCode == REQ_SELECT_ID_CARD_1) {
                        ivIdcard1.setImageURI(Uri.fromFile(file));
                        idCard1FilePath = file.getAbsolutePath();
                    } else if (requestCode == REQ_SELECT_ID_CARD_2) {
                        ivIdcard2.setImageURI(Uri.fromFile(file));
                        idCard2FilePath = file.getAbsolutePath();
                    } else if (requestCode == REQ_SELECT_ID_CARD_3) {
                        ivIdcard3.setImageURI(Uri.fromFile(file));
                        idCard3FilePath = file.getAbsolutePath();
                    }
                }

                // A failed compression leaves the slot's previous path and preview unchanged.
                @Override
                public void onError(Throwable e) {

                }
            }).launch();
        }
    }
}
