/*
 * Screen for creating a live room, or for editing one when the intent carries a "liveId" extra, by
 * collecting a cover image, a title, an optional password, an optional forecast start time, a
 * second image and linked products. onCreate reads the extras, wires the radio toggles and, in
 * edit mode, loads the room so its stored image URLs can be reused. Commit asks for permissions,
 * validates the form, uploads whichever images were newly picked and then calls creatRoom, which
 * builds the request from the URL fields those uploads filled. On success it posts a change event
 * and opens either the notice screen or the push screen, while EventBus events close this screen
 * or update the linked-product count.
 */
package com.valvitor.ccmall.module.live.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.utils.KeyboardUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.community.ICommunityService;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.AddLive;
import com.valvitor.ccmall.shared.bean.Image;
import com.valvitor.ccmall.shared.bean.LiveRoom;
import com.valvitor.ccmall.shared.bean.SkuInfo;
import com.valvitor.ccmall.shared.bean.UploadResponse;
import com.valvitor.ccmall.shared.bean.api.RequestResult;
import com.valvitor.ccmall.shared.bean.body.AddLiveBody;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.component.dialog.LiveProductDialog;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.manager.UploadManager;
import com.valvitor.ccmall.shared.service.contract.ILiveService;
import com.valvitor.ccmall.shared.service.contract.IUploadService;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.PermissionsUtils;
import com.valvitor.ccmall.shared.util.StringUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;
import com.valvitor.ccmall.shared.util.UiUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 创建直播间
 *
 */
public class CreatLiveRoomActivity extends BaseActivity {
    /**
     * Request codes that tell the two Matisse pickers apart when their results come back in
     * onActivityResult.
     */
    private static int REQUEST_AVATAR_CHOOSE = 1000;
    private static int REQUEST_FILE_CHOOSE = 1001;
    /**
     * mPageService serves the uploadImageNew calls, mILiveService serves getLive and addLive, and
     * mUploadService serves the compressed cover upload.
     */
    private ICommunityService mPageService = ServiceManager.getInstance().createService(ICommunityService.class);
    private ILiveService mILiveService = ServiceManager.getInstance().createService(ILiveService.class);
    private IUploadService mUploadService = ServiceManager.getInstance().createService(IUploadService.class);
    @BindView(R.id.etTitle)
    EditText mEtTitle;
    @BindView(R.id.etPassword)
    EditText mEtPassword;
    @BindView(R.id.ivAvatar)
    SimpleDraweeView mIvAvatar;
    @BindView(R.id.tvToSelectFile)
    TextView mTvToSelectFile;
    @BindView(R.id.tvSelectFile)
    TextView mTvSelectFile;
    @BindView(R.id.radioPasswd)
    AppCompatRadioButton radioPasswd;
    @BindView(R.id.radioTime)
    AppCompatRadioButton radioTime;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvRelate)
    TextView tvRelate;
    @BindView(R.id.tvCommit)
    TextView tvCommit;
    /**
     * A freshly picked cover is kept as a local Uri until it is uploaded, while mAvatarUrl holds
     * the server address from getLiveDetail or from an upload; checkData accepts either one as a
     * cover.
     */
    private Uri mAvatarUri;
    private String mAvatarUrl = "";
    /**
     * Same split for the second image; if nothing is picked, mFileUrl keeps its loaded or empty
     * value and is sent as is.
     */
    private Uri mFileUri;
    private String mFileUrl = "";
    private boolean mShopkeeper;
    /**
     * Set by the time picker or by the loaded room detail, and reset to null every time radioTime
     * is toggled.
     */
    private Date mForecastTime;
    /**
     * Created lazily on the first relate tap and reused after that; creatRoom rebuilds the SKU
     * lists only when it exists.
     */
    private LiveProductDialog mLiveProductDialog;
    /**
     * Empty in create mode; creatRoom uses its emptiness to choose between the add and update
     * endpoints.
     */
    private String mLiveId;
    /**
     * Both SKU lists are refilled in creatRoom from the dialog's data, split by productType.
     */
    private List<String> mSkuIds = new ArrayList<>();
    private AddLive mAddLive;
    private List<String> mJiKaoPuSkuIds = new ArrayList<>();
    //文件上传
    private boolean mIsFirstUp;

    /**
     * Puts only the shopkeeper flag in the intent, so a room opened through this method is in
     * create mode.
     */
    public static void start(Context context, boolean shopkeeper){
        Intent intent = new Intent(context, CreatLiveRoomActivity.class);
        intent.putExtra("shopkeeper", shopkeeper);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onMainThreadEvent receives events only
        // while the screen exists.
        EventBus.getDefault().register(this);
        // Pans the window instead of resizing it when the keyboard opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_creat_live_room);
        // Must run before initView, which configures the bound views.
        ButterKnife.bind(this);
           // Must run before initData, because initData decides on the mLiveId read here.
           initIntent();
        initView();
        initData();
    }

    private void initData() {
        // Only edit mode has a room to load.
        if (!TextUtils.isEmpty(mLiveId)) {
            getLiveDetail();
        }
    }

        private void initIntent() {
            mLiveId = getIntent().getStringExtra("liveId");
            mShopkeeper = getIntent().getBooleanExtra("shopkeeper", false);
    }

    private void getLiveDetail() {
        APIManager.startRequest(mILiveService.getLive(mLiveId,1), new BaseRequestListener<LiveRoom>(this) {
            @Override
            public void onSuccess(LiveRoom data) {
                // Fills the form from the stored room and copies its image URLs into mAvatarUrl
                // and mFileUrl, so an edit passes the cover check and resends those URLs without
                // new picks.
                if (!TextUtils.isEmpty(data.liveImage))
                    FrescoUtil.setImage(mIvAvatar, data.liveImage);
                mEtTitle.setText(data.title);
                if (!TextUtils.isEmpty(data.startTime)) {
                    // The server string is parsed with TimeUtils' default pattern and shown at
                    // minute precision.
                    mForecastTime = TimeUtils.string2Date(data.startTime);
                    tvTime.setText(TimeUtils.date2String(mForecastTime, "yyyy-MM-dd HH:mm"));
                }
                // Shows the "file chosen" label only when the room already has a second image, and
                // the prompt label otherwise.
                mTvSelectFile.setVisibility(TextUtils.isEmpty(data.liveDoc) ? View.GONE : View.VISIBLE);
                mTvToSelectFile.setVisibility(TextUtils.isEmpty(data.liveDoc) ? View.VISIBLE : View.GONE);
                mAvatarUrl = data.liveImage;
                mFileUrl = data.liveDoc;
            }
        }, this);
    }

    private void initView() {
        // 默认设置 单选-设置密码-和不设置密码
        mEtPassword.setEnabled(false);
        // The password box is editable only while radioPasswd is checked; checkData then requires
        // text in it, and creatRoom sends its MD5 hash.
        radioPasswd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mEtPassword.setEnabled(isChecked ? true : false);
            mEtPassword.setHint(isChecked ? "请设置密码" : "不设置密码");
            if (isChecked) mEtPassword.requestFocus();
        });

        //默认单选-设置预告开播时间-和不需预告开播
        tvTime.setEnabled(false);
        // Toggling in either direction clears any chosen time, so turning the forecast back on
        // forces a new pick; the commit label switches between creating a forecast and starting
        // live.
        radioTime.setOnCheckedChangeListener((buttonView, isChecked) -> {
            tvTime.setEnabled(isChecked ? true : false);
            tvTime.setText("");
            mForecastTime = null;
            tvTime.setHint(isChecked ? "请选择预告开播时间" : "不创建预告");
            if (isChecked) {
                tvCommit.setText("创建预告");
                KeyboardUtils.hideSoftInput(this);
            } else {
                tvCommit.setText("发起直播");
            }
        });
        setLeftBlack();
        setTitle("创建直播");
    }

    /**
     * One listener shared by every picker built in selectTime; it stores the chosen Date and shows
     * it as, for example, "2030-05-01 20:00".
     */
    private TimePickerView.OnTimeSelectListener mListener = new TimePickerView.OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date, View v) {//选中事件回调
            mForecastTime = date;
            tvTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd HH:mm"));
        }
    };

    @OnClick(R.id.llForecastTime)
    protected void selectTime() {
        // Hides the keyboard so it does not cover the picker.
        KeyboardUtils.hideSoftInput(this);
        int colorCancel = getResources().getColor(R.color.text_gray);
        int colorText = getResources().getColor(R.color.text_black);
        int colorRed = getResources().getColor(R.color.red_live);
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        // The current moment is the picker's lower bound and its initial selection.
        calendar.setTimeInMillis(System.currentTimeMillis());
        Calendar startDate = Calendar.getInstance();
        // Upper bound of the selectable range, set far in the future.
        startDate.set(2200, 12, 30);
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, mListener)
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setSubmitColor(colorRed)//确定按钮文字颜色
                .setCancelColor(colorCancel)//取消按钮文字颜色
                .setTextColorOut(colorCancel)//分割线以外的文字颜色
                .setTextColorCenter(colorText)//分割线之间的文字颜色
                .setRangDate(calendar, startDate)
                .setTitleColor(colorCancel)//标题文字颜色
                .setDate(calendar)
                .build();
        // Resets the selection to now each time the picker opens, so an earlier pick is not
        // preselected.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    @OnClick(R.id.ll_avatar)
    protected void selectAvatar() {
        // RxPermissions emits a single Boolean that is true only when all five permissions are
        // granted; only then does a one-image Matisse picker with camera capture open, and its
        // result arrives under REQUEST_AVATAR_CHOOSE.
        new RxPermissions(this)
                .request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE")
                .subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if(aBoolean) {
                    Matisse.from(CreatLiveRoomActivity.this)
                            .choose(MimeType.ofImage())
                            .captureStrategy(new CaptureStrategy(true, "com.globalmingpin.qqmp"))
                            .theme(R.style.Matisse_Dracula)
                            .countable(false)
                            .maxSelectable(1)
                            .imageEngine(new PicassoEngine())
                            .forResult(REQUEST_AVATAR_CHOOSE);
                }else{
                    // On denial the user is sent to the app's permission settings and shown an
                    // error.
                    PermissionsUtils.goPermissionsSetting(CreatLiveRoomActivity.this);
                    ToastUtil.error("发起直播需要开启相机权限");
                }
            }
        });

    }
    @OnClick(R.id.flFile)
    protected void selectFile() {
        // Same flow as selectAvatar, but the picked image is returned under REQUEST_FILE_CHOOSE
        // and becomes the second image.
        new RxPermissions(this)
                .request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE")
                .subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if(aBoolean) {
                    Matisse.from(CreatLiveRoomActivity.this)
                            .choose(MimeType.ofImage())
                            .captureStrategy(new CaptureStrategy(true, "com.globalmingpin.qqmp"))
                            .theme(R.style.Matisse_Dracula)
                            .countable(false)
                            .maxSelectable(1)
                            .imageEngine(new PicassoEngine())
                            .forResult(REQUEST_FILE_CHOOSE);
                }else{
                    PermissionsUtils.goPermissionsSetting(CreatLiveRoomActivity.this);
                    ToastUtil.error("发起直播需要开启相机权限");
                }
            }
        });

    }

    @OnClick(R.id.llRedate)
    protected void relate() {
        // Reusing one dialog keeps the user's product choices between openings; creatRoom reads
        // them through getData.
        if (mLiveProductDialog == null)
            mLiveProductDialog = new LiveProductDialog(this, mLiveId, false, mShopkeeper, true);
        mLiveProductDialog.show();
    }

    @OnClick(R.id.tvCommit)
    protected void commit() {
        // Submitting is gated by the same permission set, and validation runs only after all of
        // them are granted.
        new RxPermissions(this)
                .request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE")
                .subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if(aBoolean) {
                    checkData();
                }else{
                    PermissionsUtils.goPermissionsSetting(CreatLiveRoomActivity.this);
                    ToastUtil.error("发起直播需要开启相机权限");
                }
            }
        });
    }

    /**
     * 创建直播预告要封面
     * 标题
     * 直播时间
     * 如果设置密码直播
     */
    private void checkData() {
        // Checks run in order, and the first failure shows a toast and stops the submission.
        String title = mEtTitle.getText().toString();
        String passwd = mEtPassword.getText().toString();
        // A cover counts if one was just picked or if a server URL was already loaded.
        if (mAvatarUri == null && TextUtils.isEmpty(mAvatarUrl)) {
            ToastUtil.error("请选择封面");
            return;
        }
        if (TextUtils.isEmpty(title)) {
            ToastUtil.error("请输入直播间标题");
            return;
        }

        // A time is required only in forecast mode, and a password only when the password radio is
        // checked.
        if (radioTime.isChecked() && mForecastTime == null) {
            ToastUtil.error("请选择直播时间");
            return;
        }
        if (radioPasswd.isChecked() && TextUtils.isEmpty(passwd)){
            ToastUtil.error("请输入密码");
            return;
        }

        // Picks the upload path: both images new goes to uploadImage, only the cover new goes to
        // uploadAvatarImage, only the second image new goes to uploadFileImage, and neither goes
        // straight to creatRoom with the existing URLs; each upload path calls creatRoom when it
        // succeeds.
        if (mAvatarUri != null && mFileUri != null) {
            uploadImage();
        } else if (mAvatarUri != null) {
            uploadAvatarImage();
        } else if (mFileUri != null) {
            uploadFileImage();
        } else {
            creatRoom();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the picker is cancelled, which keeps the earlier pick; the first Uri
        // is taken because the picker allows one image.
        if (requestCode == REQUEST_AVATAR_CHOOSE && data != null) {
            List<Uri> select = Matisse.obtainResult(data);
            mAvatarUri = select.get(0);
            mIvAvatar.setImageURI(mAvatarUri);

        } else if (requestCode == REQUEST_FILE_CHOOSE && data != null) {
            List<Uri> select = Matisse.obtainResult(data);
            mFileUri = select.get(0);
            // Swapping the labels shows that a second image is now chosen.
            mTvToSelectFile.setVisibility(View.GONE);
            mTvSelectFile.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("CheckResult")
    private void uploadImage() {
        ToastUtil.showLoading(this);
        // Routes the first upload result to the cover and the second to the second image.
        mIsFirstUp = true;
        String descriptionString = "1.0";

        MediaType contentType = MediaType.parse("multipart/form-data");
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), descriptionString);
        // Unlike uploadAvatarImage, both files here are sent without Luban compression, and both
        // requests share one description part.
        File file = UploadManager.uri2File(mAvatarUri, this);
        RequestBody requestFile = RequestBody.create(contentType, file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        Observable<RequestResult<Image>> imageObservable = mPageService.uploadImageNew(description, body);

        MediaType contentTypeRecode = MediaType.parse("multipart/form-data");
        File recode = UploadManager.uri2File(mFileUri, this);
        RequestBody requestFileRecode = RequestBody.create(contentTypeRecode, recode);
        MultipartBody.Part bodyRecode = MultipartBody.Part.createFormData("file", recode.getName(), requestFileRecode);
        Observable<RequestResult<Image>> imageObservableRecode = mPageService.uploadImageNew(description, bodyRecode);

        // 先上传封面，再上传文件，两者都完成后创建直播间
        if (imageObservableRecode != null && imageObservable != null)
            Observable.concat(imageObservable, imageObservableRecode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<RequestResult<Image>>() {
                        @Override
                        public void accept(RequestResult<Image> imageRequestResult) throws Exception {
                            // concat subscribes to the second upload only after the first
                            // completes, so the first emission is the cover; creatRoom runs only
                            // after the second result arrives.
                            if (mIsFirstUp) {
                                mAvatarUrl = imageRequestResult.data.imgUrl;
                                mIsFirstUp = false;
                            } else {
                                mFileUrl = imageRequestResult.data.imgUrl;
                                creatRoom();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Either upload failing hides the loader and stops the flow before
                            // creatRoom; a cover URL stored from the first upload stays set.
                            ToastUtil.hideLoading();
                            ToastUtil.error("上传图片出错");
                        }
                    });
    }

    /**
     * 上传封面
     */
    @SuppressLint("CheckResult")
    private void uploadAvatarImage() {
        // Luban compresses the picked cover first: onStart shows the loader, onSuccess uploads the
        // compressed file, and the server URL is read from UploadResponse.url rather than
        // Image.imgUrl.
        File file = UploadManager.uri2File(mAvatarUri, this);
        Luban.with(this)
                .load(file)
                .setCompressListener(new OnCompressListener() { //设置回调

                    @Override
                    public void onStart() {
                        ToastUtil.showLoading(CreatLiveRoomActivity.this);
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The part is created with the media type string "image", and the
                        // description carries "1.0".
                        RequestBody requestFile = RequestBody.create(MediaType.parse("image"), file);
                        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), "1.0");
                        APIManager.startRequest(mUploadService.uploadImage(body, description), new BaseRequestListener<UploadResponse>(CreatLiveRoomActivity.this) {
                            @Override
                            public void onSuccess(UploadResponse data) {
                                mAvatarUrl = data.url;
                                creatRoom();
                            }
                        }, CreatLiveRoomActivity.this);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure hides the loader, and no upload or room request
                        // follows.
                        ToastUtil.hideLoading();
                        ToastUtil.error("上传图片出错");
                    }
                }).launch();
    }

    /**
     * Uploads only the second image, uncompressed, through uploadImageNew, stores the returned
     * imgUrl and then calls creatRoom.
     */
    private void uploadFileImage() {
        MediaType contentTypeRecode = MediaType.parse("multipart/form-data");
        String descriptionString = "1.0";
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), descriptionString);
        File recode = UploadManager.uri2File(mFileUri, this);
        RequestBody requestFileRecode = RequestBody.create(contentTypeRecode, recode);
        MultipartBody.Part bodyRecode = MultipartBody.Part.createFormData("file", recode.getName(), requestFileRecode);
        Observable<RequestResult<Image>> imageObservableRecode = mPageService.uploadImageNew(description, bodyRecode);

        APIManager.startRequest(imageObservableRecode, new BaseRequestListener<Image>(this) {
            @Override
            public void onSuccess(Image data) {
                mFileUrl = data.imgUrl;
                creatRoom();
            }
        }, this);
    }
    /**
     * 只有在用户登录状态才创建直播间
     */
    private void creatRoom() {
        // Nothing is sent unless checkUserLogin returns true.
        if (UiUtils.checkUserLogin(this)) {
            // The start time is always the current moment; the forecast time is sent only when the
            // forecast radio is checked and a date is set, and null otherwise.
            String startTime = TimeUtils.date2String(new Date());
            String forecastTime = null;
            if (mForecastTime != null && radioTime.isChecked())
                forecastTime = TimeUtils.date2String(mForecastTime);
            String title = mEtTitle.getText().toString();
            // The password is trimmed before use, but the title is not.
            String pwd=mEtPassword.getText().toString().trim();
            // An empty mLiveId selects the add endpoint and any other value selects the update
            // endpoint; the path is passed into addLive.
            String url = TextUtils.isEmpty(mLiveId) ? "live/addLive" : "vhall/updateLive";
            // The lists are cleared before refilling so a repeated submit does not duplicate IDs;
            // if the dialog was never opened, they stay as they are (empty unless filled earlier).
            if (mLiveProductDialog != null) {
                mSkuIds.clear();
                mJiKaoPuSkuIds.clear();
                for (SkuInfo data : mLiveProductDialog.getData()) {
                    // productType 0 goes to mJiKaoPuSkuIds and every other type goes to mSkuIds;
                    // for example, types [0, 2, 0] put two IDs in the first list and one in the
                    // second.
                    if (data.productType==0){
                     mJiKaoPuSkuIds.add(data.skuId);
                    }else {
                        mSkuIds.add(data.skuId);
                    }
                }
            }
            // The password field carries the MD5 of the trimmed text only when radioPasswd is
            // checked, and an empty string otherwise.
            AddLiveBody body = new AddLiveBody(mLiveId, startTime, title, mFileUrl, mAvatarUrl, radioPasswd.isChecked() ? StringUtil.md5(pwd) : "", mSkuIds,mJiKaoPuSkuIds);
            body.setForecastTime(forecastTime);
            body.setLivePasswordDecode(pwd);
            APIManager.startRequest(mILiveService.addLive(url, body), new BaseRequestListener<AddLive>(CreatLiveRoomActivity.this) {
                @Override
                public void onSuccess(AddLive data) {
                    // After the liveRoomChange event, forecast mode opens the notice screen with
                    // the local cover Uri (null if no new cover was picked) and finishes;
                    // otherwise the push screen opens, and this screen stays until a
                    // startLiveSuccess event.
                    mAddLive = data;
                    EventBus.getDefault().post(new EventMessage(Event.liveRoomChange));
                    if (radioTime.isChecked()) {
                        LiveNoticeActivity.start(CreatLiveRoomActivity.this, true, data.liveId, mAvatarUri);
                        finish();
                    } else {
                        startLive(data.liveId, data.memberId);
                    }
                }
            }, CreatLiveRoomActivity.this);
        }
    }

    private void startLive(String liveId,String memberId) {
        // Passes the new room's liveId and memberId along with fixed flag and string arguments.
        LivePushActivity.startActivity(this, liveId, true, false, false,1, false,"","",false,memberId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEvent(EventMessage message) {
        // logout and startLiveSuccess simply close the screen, and loginError rebroadcasts logout
        // before closing.
        switch (message.getEvent()) {
            case logout:
            case startLiveSuccess:
                finish();
                break;
            case loginError:
                EventBus.getDefault().post(new EventMessage(Event.logout));
                ToastUtil.error("登录失效，请重新登录");
                finish();
                break;
            case addLiveProduct:
                // The payload is cast unchecked to a SKU list, copied into the dialog and counted;
                // three items show "已关联3件商品", and an empty list clears the label.
                List<SkuInfo> skuInfoList = (List<SkuInfo>) message.getData();
                mLiveProductDialog.setData(skuInfoList);
                if (skuInfoList.size() > 0) {
                    tvRelate.setText(MessageFormat.format("已关联{0}件商品", skuInfoList.size()));
                } else {
                    tvRelate.setText("");
                }
                break;
            default:
                break;
        }
    }

}
