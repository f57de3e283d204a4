/*
 * Each constructor fills in one kind of content, and buildMessage turns what is set into a WeChat
 * message, checking for a picture first, then a link, then text. The three button methods differ
 * only in scene and in whether the link goes as a mini-program. All three go through share, which
 * reports the start to the listener, builds the message, checks that WeChat is installed and sends
 * the request. Failures found along the way go to fail, which notifies the listener or shows a
 * toast; a request WeChat accepts closes the sheet.
 */
package com.valvitor.ccmall.shared.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.util.CommonUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Bottom sheet that shares one thing to WeChat friends or Moments: a picture file, a text (shown
 * in the sheet) or a web link (optionally also as a mini-program card). The share goes through the
 * WeChat app; the UMShareListener, when given, hears the start and the outcome of handing it over.
 */
public class ShareDialog extends Dialog {

    /**
     * Thumb width in pixels; the height follows the picture's aspect.
     */
    private static final int THUMB_SIZE = 150;

    @BindView(R.id.tvShareText)
    TextView tvShareText;
    @BindView(R.id.llShareTextContainer)
    LinearLayout llShareTextContainer;
    @BindView(R.id.tvMini)
    TextView tvMini;
    @BindView(R.id.viewMini)
    View viewMini;

    private final Activity mActivity;
    private File mImageFile;
    private String mText;
    private String mTitle;
    private String mDesc;
    private String mUrl;
    private boolean mShowMini;
    /**
     * Only the picture constructor sets it; for text and links, failures are shown as toasts.
     */
    private UMShareListener mListener;

    /**
     * Shares a picture file.
     */
    public ShareDialog(Activity activity, File imageFile, UMShareListener listener) {
        super(activity, R.style.CmpBottomDialog);
        mActivity = activity;
        mImageFile = imageFile;
        mListener = listener;
    }

    /**
     * Shares a text; the sheet shows it above the buttons.
     */
    public ShareDialog(Activity activity, String text) {
        super(activity, R.style.CmpBottomDialog);
        mActivity = activity;
        mText = text;
    }

    /**
     * Shares a web link with its title and description; showMini adds the mini-program button.
     * The card goes without the thumb picture, which WeChat wants as bytes, not as a URL.
     */
    public ShareDialog(Activity activity, String title, String desc, String thumb, String url, boolean showMini) {
        super(activity, R.style.CmpBottomDialog);
        mActivity = activity;
        mTitle = title;
        mDesc = desc;
        mUrl = url;
        mShowMini = showMini;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        ButterKnife.bind(this);
        CommonUtil.initDialogWindow(getWindow(), Gravity.BOTTOM);
        boolean hasText = !TextUtils.isEmpty(mText);
        // The text block is shown only for a non-empty text, which only the text constructor sets.
        llShareTextContainer.setVisibility(hasText ? View.VISIBLE : View.GONE);
        tvShareText.setText(mText);
        // The mini-program button needs both showMini and a link; without a URL it stays hidden
        // even when showMini is true.
        boolean mini = mShowMini && !TextUtils.isEmpty(mUrl);
        tvMini.setVisibility(mini ? View.VISIBLE : View.GONE);
        viewMini.setVisibility(mini ? View.VISIBLE : View.GONE);
    }

    void shareToFriend() {
        // Friends use the session scene and Moments the timeline scene; the mini-program share
        // also goes to the session scene.
        share(SendMessageToWX.Req.WXSceneSession, SHARE_MEDIA.WEIXIN, false);
    }

    void shareToCircle() {
        share(SendMessageToWX.Req.WXSceneTimeline, SHARE_MEDIA.WEIXIN_CIRCLE, false);
    }

    void miniProgram() {
        share(SendMessageToWX.Req.WXSceneSession, SHARE_MEDIA.WEIXIN, true);
    }

    void onClose() {
        dismiss();
    }

    private void share(int scene, SHARE_MEDIA media, boolean asMini) {
        if (mListener != null) {
            // Called before anything can fail, so a listener sees onStart even when fail follows.
            mListener.onStart(media);
        }
        WXMediaMessage message;
        try {
            message = buildMessage(asMini);
        } catch (RuntimeException | OutOfMemoryError e) {
            fail(media, e);
            return;
        }
        // Null means there is nothing to send, e.g. a picture file that cannot be decoded, or a
        // dialog with no text or link.
        if (message == null) {
            fail(media, new IllegalStateException("没有可分享的内容"));
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, mActivity.getString(R.string.cmp_wechat_app_id), true);
        if (!api.isWXAppInstalled()) {
            fail(media, new IllegalStateException("未安装微信"));
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time stamp keeps the transactions of separate shares apart.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        // True only means WeChat took the request. onResult fires then and the sheet closes
        // without waiting for the user to finish sharing.
        if (api.sendReq(req)) {
            if (mListener != null) {
                mListener.onResult(media);
            }
            dismiss();
        } else {
            fail(media, new IllegalStateException("分享失败"));
        }
    }

    private void fail(SHARE_MEDIA media, Throwable throwable) {
        if (mListener != null) {
            mListener.onError(media, throwable);
        } else {
            // Without a listener, the error's message, e.g. 未安装微信, is shown as a toast.
            android.widget.Toast.makeText(mActivity, throwable.getMessage(), android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    private WXMediaMessage buildMessage(boolean asMini) {
        // A picture takes precedence over link and text, and is sent as an image even for the
        // mini-program button.
        if (mImageFile != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(mImageFile.getAbsolutePath());
            if (bitmap == null) return null;
            WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
            // The thumb keeps the aspect at 150 wide: a 1080×1920 picture gives 150×266, since
            // 150*1920/1080 is cut to 266. Math.max guards the division against a zero width.
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE * bitmap.getHeight() / Math.max(1, bitmap.getWidth()), true);
            message.thumbData = toBytes(thumb);
            return message;
        }
        if (!TextUtils.isEmpty(mUrl)) {
            WXMediaMessage message;
            if (asMini) {
                WXMiniProgramObject mini = new WXMiniProgramObject();
                mini.webpageUrl = mUrl;
                // The mini program is named by a string resource, as the app id is in share.
                mini.userName = mActivity.getString(R.string.cmp_wechat_mini_program_id);
                mini.path = "";
                message = new WXMediaMessage(mini);
            } else {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = mUrl;
                message = new WXMediaMessage(webpage);
            }
            message.title = mTitle;
            message.description = mDesc;
            return message;
        }
        if (!TextUtils.isEmpty(mText)) {
            WXTextObject textObject = new WXTextObject();
            textObject.text = mText;
            WXMediaMessage message = new WXMediaMessage(textObject);
            // The text also goes in as the description, so the message carries it twice.
            message.description = mText;
            return message;
        }
        return null;
    }

    private static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The thumb is encoded as JPEG at quality 80, and WeChat takes it as these bytes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}
