/*
 * First step of a business licence submission: a photo, the operator's name and an ID number. The
 * photo is held in one of two forms. mImgUrl holds an earlier upload passed in through start, and
 * mImgUri holds one picked now through UploadManager.selectImage and Matisse. Picking a new photo
 * clears the URL. next checks the three inputs, passes them to BusinessLicenseBankAccActivity and
 * closes this screen.
 */
package com.valvitor.ccmall.module.auth;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.manager.UploadManager;
import com.valvitor.ccmall.shared.util.ToastUtil;
import com.zhihu.matisse.Matisse;

import java.util.List;

/**
 * 营业执照: the licence photo, the operator's name and ID card number; next goes on to the
 * business account bank card (BusinessLicenseBankAccActivity), which uploads a newly picked photo.
 * Opened with the photo URL of an earlier submission to change it.
 */
public class BusinessLicenseActivity extends BaseActivity {
    private SimpleDraweeView mIvLicense;
    private EditText mEtName;
    private EditText mEtIdCard;
    /**
     * URL of an earlier photo; it becomes null once a new photo is picked.
     */
    private String mImgUrl;
    /**
     * Local photo picked in this session and not yet uploaded.
     */
    private Uri mImgUri;

    public static void start(Context context, String businessLicenseImgUrl) {
        Intent starter = new Intent(context, BusinessLicenseActivity.class);
        starter.putExtra("businessLicenseImgUrl", businessLicenseImgUrl);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_license);
        setTitle("营业执照");
        setLeftBlack();
        mIvLicense = findViewById(R.id.ivLicense);
        mEtName = findViewById(R.id.etName);
        mEtIdCard = findViewById(R.id.etIdCard);
        mImgUrl = getIntent().getStringExtra("businessLicenseImgUrl");
        // Without an earlier photo, the image keeps whatever the layout shows.
        if (!TextUtils.isEmpty(mImgUrl)) {
            mIvLicense.setImageURI(mImgUrl);
        }
        findViewById(R.id.layoutLicense).setOnClickListener(v -> UploadManager.selectImage(this));
        findViewById(R.id.tvNext).setOnClickListener(v -> next());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries data counts, so a cancel keeps the current photo.
        if (requestCode == UploadManager.REQUEST_CODE_SELECT_IMAGE && resultCode == RESULT_OK && data != null) {
            List<Uri> uris = Matisse.obtainResult(data);
            // Only the first picked image is used.
            if (uris != null && !uris.isEmpty()) {
                // A new photo replaces the earlier one; the bank card screen uploads it.
                mImgUri = uris.get(0);
                mImgUrl = null;
                mIvLicense.setImageURI(mImgUri);
            }
        }
    }

    private void next() {
        // Either form of photo passes, for example a URL from start with no new pick.
        if (mImgUri == null && TextUtils.isEmpty(mImgUrl)) {
            ToastUtil.error("请上传营业执照");
            return;
        }
        String name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.error("请输入经营者姓名");
            return;
        }
        String idCard = mEtIdCard.getText().toString().trim();
        if (TextUtils.isEmpty(idCard)) {
            ToastUtil.error("请输入身份证号");
            return;
        }
        // One photo value is always set at this point: the picked Uri with a null URL, or a
        // non-empty URL with a null Uri.
        BusinessLicenseBankAccActivity.start(this, mImgUri, mImgUrl, name, idCard);
        // Because this screen finishes, pressing back on the next screen does not return here.
        finish();
    }
}
