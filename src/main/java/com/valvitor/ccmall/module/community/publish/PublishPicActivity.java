/*
 * Shows the picked media as thumbnails. On publish, it copies each picked URI into a cache file
 * and uploads the files in order through ICommunityService. Once every upload has answered, it
 * saves the post with the returned addresses to PublishHistory and closes. Cache files are tracked
 * in mCacheFiles and deleted when the screen is destroyed. mUploadedUrls is cleared at the start
 * of each publish and filled by the upload replies.
 */
package com.valvitor.ccmall.module.community.publish;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.community.ICommunityService;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Image;
import com.valvitor.ccmall.shared.bean.api.RequestResult;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.util.ConvertUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Publishes the picked media: extra "key" holds the picked URIs and "type" the publish type
 * (0 single picture, 1 pictures, 2 video, 3 link). Publishing uploads the files one after the
 * other and records the post in the publish history.
 */
public class PublishPicActivity extends BaseActivity {
    private ArrayList<Uri> mUris;
    private int mType;
    private EditText mEtContent;
    private EditText mEtLink;
    private final List<String> mUploadedUrls = new ArrayList<>();
    /**
     * Every cache file that copyToCache creates, including ones whose copy failed, so onDestroy
     * can delete them all.
     */
    private final List<File> mCacheFiles = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (File file : mCacheFiles) {
            file.delete();
        }
        mCacheFiles.clear();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_pic);
        setTitle("发布");
        setLeftBlack();
        mUris = getIntent().getParcelableArrayListExtra("key");
        if (mUris == null) {
            mUris = new ArrayList<>();
        }
        mType = getIntent().getIntExtra("type", 0);
        mEtContent = findViewById(R.id.etContent);
        mEtLink = findViewById(R.id.etLink);
        // Only link posts (type 3) take a link; every other type hides the field.
        mEtLink.setVisibility(mType == 3 ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.tvType)).setText(typeName(mType) + "（" + mUris.size() + "）");
        LinearLayout layoutMedia = findViewById(R.id.layoutMedia);
        // Each thumbnail is a 90dp square with an 8dp gap on its right, added in the order of the
        // picked URIs.
        int size = ConvertUtil.dip2px(90);
        for (Uri uri : mUris) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.rightMargin = ConvertUtil.dip2px(8);
            imageView.setLayoutParams(lp);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundResource(R.drawable.default_image);
            // Video URIs are not loaded into the ImageView, so their tiles show only the default
            // background.
            if (mType != 2) {
                imageView.setImageURI(uri);
            }
            layoutMedia.addView(imageView);
        }
        findViewById(R.id.tvPublish).setOnClickListener(v -> publish());
    }

    /**
     * Any type other than 0, 1 or 2 is named as a link, so an unknown value reads as a link post.
     */
    static String typeName(int type) {
        switch (type) {
            case 0:
                return "单张图片";
            case 1:
                return "多张图片";
            case 2:
                return "视频";
            default:
                return "链接";
        }
    }

    private void publish() {
        // A link post needs both a link and at least one picked file, because the empty check
        // below applies to every type.
        if (mType == 3 && TextUtils.isEmpty(mEtLink.getText())) {
            ToastUtil.error("请输入链接");
            return;
        }
        if (mUris.isEmpty()) {
            ToastUtil.error("请选择要发布的内容");
            return;
        }
        List<Observable<RequestResult<Image>>> uploads = new ArrayList<>();
        ICommunityService service = ServiceManager.getInstance().createService(ICommunityService.class);
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), "publish");
        // All files are copied before any upload starts; one failed copy stops the publish with
        // nothing sent.
        for (Uri uri : mUris) {
            File file = copyToCache(uri);
            if (file == null) {
                ToastUtil.error("文件读取失败");
                return;
            }
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            uploads.add(service.uploadImageNew(description, MultipartBody.Part.createFormData("file", file.getName(), body)));
        }
        mUploadedUrls.clear();
        // concat subscribes to one upload after another, so replies arrive in the order of mUris
        // and the URLs are saved in that order.
        APIManager.startRequest(Observable.concat(uploads), new BaseRequestListener<Image>(this) {
            private int mReplies;

            @Override
            public void onSuccess(Image result) {
                if (result != null) {
                    mUploadedUrls.add(result.imgUrl);
                }
                // A null reply adds no URL but still counts. For example, after three replies for
                // three URIs the post is saved even if fewer than three URLs were collected.
                if (++mReplies == mUris.size()) {
                    onPublished();
                }
            }
        }, this);
    }

    private void onPublished() {
        PublishHistory.Record record = new PublishHistory.Record();
        record.type = mType;
        record.content = mEtContent.getText().toString();
        record.link = mType == 3 ? mEtLink.getText().toString() : null;
        record.urls.addAll(mUploadedUrls);
        record.time = System.currentTimeMillis();
        PublishHistory.add(this, record);
        ToastUtil.success("发布成功");
        finish();
    }

    private File copyToCache(Uri uri) {
        // System.nanoTime gives each copy its own name inside the cache directory.
        File file = new File(getCacheDir(), "publish_" + System.nanoTime());
        mCacheFiles.add(file);
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // A null stream counts as a failed copy, the same as a read error.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
