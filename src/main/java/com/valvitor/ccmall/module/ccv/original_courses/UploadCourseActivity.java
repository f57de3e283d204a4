/*
 * Runs a screen for creating or editing an audio course (type 1) or a video course (type 3). The
 * user picks a course cover and a play background image, then records audio or picks an MP4, and
 * each asset is uploaded once it is ready, so only server URLs are held when the course is sent.
 * Images go from the picker through onActivityResult, Luban compression and uploadSelectFile,
 * which stores the returned URL in the field for that type. A picked video first has a JPEG cover
 * saved and uploaded, and only that upload's success starts the video upload. Recording happens in
 * a bottom dialog driven by recordStatus, the RecordManager listeners and a Handler that ticks the
 * clocks. onUpload checks the title and URLs, and after a confirm dialog realCourseUpload sends
 * them with audioSecond.
 */
package com.valvitor.ccmall.module.ccv.original_courses;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.LogUtils;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.valvitor.ccmall.MyApplication;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.ccv.event.UploadCourseSuccessEvent;
import com.valvitor.ccmall.module.community.DateUtils;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.CCVAuditCourseResult;
import com.valvitor.ccmall.shared.bean.CCVAuditRecord;
import com.valvitor.ccmall.shared.bean.UploadResponse;
import com.valvitor.ccmall.shared.component.dialog.WJDialog;
import com.valvitor.ccmall.shared.contracts.RequestListener;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.manager.UploadManager;
import com.valvitor.ccmall.shared.service.contract.ICCVService;
import com.valvitor.ccmall.shared.util.PermissionsUtils;
import com.valvitor.ccmall.shared.util.ToastUtil;
import com.zhihu.matisse.Matisse;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Action1;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * When an existing course is passed to start, its URLs are filled in before anything is picked, so
 * an edit can be submitted without uploading again.
 */
public class UploadCourseActivity extends BaseActivity {

    /**
     * These request codes are also passed to compressPicture, where they decide which field and
     * upload type receive the compressed file.
     */
    public static final int REQ_SELECT_COURSE_BG = 1;
    public static final int REQ_SELECT_PLAY_BG = 2;
    /**
     * Its branch in onActivityResult checks only that data is non-null, not the result code.
     */
    private static final int REQ_SELECT_VIDEO_FILE = 3;


    @BindView(R.id.ivCourseBg)
    SimpleDraweeView ivCourseBg;
    @BindView(R.id.ivPlayBg)
    SimpleDraweeView ivPlayBg;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.tv_audio_cover_time)
    TextView tvAudioCoverTime;

    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.iv_video)
    ImageView ivVideo;


    @BindView(R.id.tv_title)
    EditText tvTitle;

    @BindView(R.id.upload)
    TextView upload;
    @BindView(R.id.ivCourseBgDelete)
    ImageView ivCourseBgDelete;
    @BindView(R.id.ivPlayBgDelete)
    ImageView ivPlayBgDelete;
    @BindView(R.id.ivVoiceBgDelete)
    ImageView ivVoiceBgDelete;
    @BindView(R.id.ivVideoBgDelete)
    ImageView ivVideoBgDelete;
    //选中或压缩后的图片地址
    private String courseBg;
    /**
     * Matisse Uri of the picked cover, used only to show the uncompressed image in ivCourseBg
     * right away.
     */
    private Uri courseBgUri;
    private String playBg;
    private Uri playBgUri;
    private String videoUrl;
    /**
     * Compressed cover produced by Luban, which is the file sent as upload type 1.
     */
    File courseByFile;
    File playBgFile;
    /**
     * Set once a picked video's cover is saved; read when the cover upload (type 4) succeeds to
     * start the video upload.
     */
    File videoFile;
    // 上传的 path
    private String uploadCourseBgUrl;
    /**
     * Server URL of the play background, set only by a successful type 2 upload or by edit
     * prefill.
     */
    private String uploadPlayBgUrl;
    /**
     * Server URL of the recorded audio (type 3 upload) or of the video (uploadVoiceFile); onUpload
     * needs it for both course types, and showRecordDialog treats non-null as an existing
     * recording.
     */
    private String uploadFileUrl;

    //上传类型 1 音频，3 视频
    //传值过来 默认1
    private int uploadType = 1;
    //视频封面
    private String uploadVideoCoverUrl;
    //录音 播放 相关开始
    private String recordState;
    /**
     * The dialog view fields are looked up on every showRecordDialog call and stay null until the
     * dialog first opens; setRecordUIState uses them without null checks.
     */
    RelativeLayout rlRecording;
    AnimationDrawable animationDrawable;
    ImageView ivRecordOrPlay;
    TextView tvRecording;
    TextView statusText;
    LinearLayout llBottom;
    TextView tvRecordTime;
    ImageView iVRecord;
    Dialog recordDialog;
    View recordDialogView;
    //音频视频相关对象
    private String audioUrl;
    //音频或视频的时长
    private int audioSecond = 0;
    /**
     * Seconds counted by RECORD_TIME ticks during recording; while it is 0, the duration labels
     * fall back to audioSecond.
     */
    private int recordTime;
    /**
     * Set when the dialog closes mid-recording, so the result listener drops the file produced by
     * that stop.
     */
    private boolean cancelRecord;
    /**
     * JPEG cover taken from the video's frame; reset to null before each save so a failed write is
     * detected.
     */
    File videoPicFile;
    private ICCVService mICCVService;
    /**
     * One retriever shared by every video pick, released in onDestroy.
     */
    MediaMetadataRetriever media = new MediaMetadataRetriever();
    @BindView(R.id.tv_file_desc)
    TextView tvFileDesc;

    /**
     * 传入的待编辑课程数据
     */
    private CCVAuditCourseResult courseResult;

    /**
     * Opens the screen to create a new course; uploadType is read back in initView, with 1 as the
     * default.
     */
    public static void start(Context context, int uploadType) {
        Intent intent = new Intent(context, UploadCourseActivity.class);
        intent.putExtra("uploadType", uploadType);
        context.startActivity(intent);
    }

    /**
     * Opens the screen to edit a course; the bean travels as a Serializable extra and is read by
     * getSerializableExtra in initView.
     */
    public static void start(Context context, int uploadType, CCVAuditCourseResult courseResult) {
        Intent intent = new Intent(context, UploadCourseActivity.class);
        intent.putExtra("uploadType", uploadType);
        intent.putExtra("courseBean", courseResult);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_course);
        ButterKnife.bind(this);
        setLeftBlack();
        // initView must run after ButterKnife.bind, because it reads the intent and writes
        // straight into the bound views.
        initView();

        // Service used only by realCourseUpload.
        mICCVService = ServiceManager.getInstance().createService(ICCVService.class);
        //录音相关
        mediaPlayer = new MediaPlayer();
        // RecordManager is a singleton shared across the app; the three listeners set here hold
        // this activity and are cleared in onDestroy.
        RecordManager.getInstance().init(MyApplication.getInstance(), false);
        RecordManager.getInstance().setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                // The state is kept as its enum name, and all later checks compare names against
                // this string.
                recordState = state.name();
                // Entering RECORDING starts the clock: message 1, which is RECORD_TIME, arrives
                // after 500 ms and then reschedules itself every second while recordStatus is 1.
                if (state.name().equals(RecordHelper.RecordState.RECORDING.name())) {
                    handler.sendEmptyMessageDelayed(1, 500);
                }
            }

            @Override
            public void onError(String error) {
            }
        });
        RecordManager.getInstance().setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                // A file is accepted only after a normal FINISH; a stop caused by closing the
                // dialog sets cancelRecord and its file is ignored.
                if (RecordHelper.RecordState.FINISH.name().equals(recordState) && !cancelRecord) {//录制完成
                    Log.e("test", "录音结果：" + result.getAbsolutePath());
                    audioUrl = result.getAbsolutePath();
                    // A separate player is prepared only to read the length, for example 245300 ms
                    // / 1000 = 245 s. It is released in finally, and if prepare fails, audioSecond
                    // keeps its old value.
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        mediaPlayer.setDataSource(audioUrl);
                        mediaPlayer.prepare();
                        audioSecond = mediaPlayer.getDuration() / 1000;
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        mediaPlayer.release();
                    }
                    // A non-null audioFile is what the dialog's confirm button checks before it
                    // uploads a new recording.
                    audioFile = new File(audioUrl);
                }
            }
        });
        //流监听
        RecordManager.getInstance().setRecordDataListener(new RecordDataListener() {
            @Override
            public void onData(byte[] data) {
            }
        });
        // At the end of playback, playOver stops the position loop and recordStatus returns to 2,
        // so the next tap plays again.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playOver = true;
                recordStatus = 2;
                setRecordUIState(2);
            }
        });
        // Once the player reports prepared, playOver is cleared and the PLAY_RECORD loop starts at
        // once; it keeps going until playOver is set again.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                playOver = false;
                handler.sendEmptyMessageDelayed(PLAY_RECORD, 0);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops pending clock and position messages, so the handler does not update views after
        // the activity is gone.
        handler.removeCallbacksAndMessages(null);
        // The listeners are cleared because the RecordManager singleton lives on after this
        // activity.
        RecordManager.getInstance().setRecordStateListener(null);
        RecordManager.getInstance().setRecordResultListener(null);
        RecordManager.getInstance().setRecordDataListener(null);
        mediaPlayer.release();
        // Any exception from releasing the retriever is only logged, so super.onDestroy still
        // runs.
        try {
            media.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Both image pickers pass 1 as the last argument and the video picker passes 3, with one item
     * allowed each time.
     */
    @OnClick({R.id.ivCourseBg, R.id.ivPlayBg, R.id.ll_voice, R.id.ll_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivCourseBg:
                UploadManager.selectUploadFile(this, REQ_SELECT_COURSE_BG, 1, 1);
                break;
            case R.id.ivPlayBg:
                UploadManager.selectUploadFile(this, REQ_SELECT_PLAY_BG, 1, 1);
                break;
            case R.id.ll_voice:
                showRecordDialog();
                break;
            case R.id.ll_video:
                UploadManager.selectUploadFile(this, REQ_SELECT_VIDEO_FILE, 1, 3);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first picked path and Uri are used. The preview changes at once, but
        // uploadCourseBgUrl changes only after compression and upload succeed, so a new course
        // cannot be submitted until then.
        if (requestCode == REQ_SELECT_COURSE_BG && resultCode == RESULT_OK) {
            List<String> realPath = Matisse.obtainPathResult(data);
            LogUtils.e("拿到图片" + realPath.get(0));
            courseBg = realPath.get(0);
            List<Uri> uri = Matisse.obtainResult(data);
            courseBgUri = uri.get(0);
            ivCourseBg.setImageURI(courseBgUri);
            ivCourseBgDelete.setVisibility(View.VISIBLE);
            //上传
            compressPicture(courseBg, REQ_SELECT_COURSE_BG);

        } else if (requestCode == REQ_SELECT_PLAY_BG && resultCode == RESULT_OK) {
            // Same flow as the cover, but the result is compressed and uploaded as type 2 into
            // uploadPlayBgUrl.
            List<String> realPath = Matisse.obtainPathResult(data);
            LogUtils.e("拿到图片" + realPath.get(0));
            playBg = realPath.get(0);
            List<Uri> uri = Matisse.obtainResult(data);
            playBgUri = uri.get(0);
            ivPlayBg.setImageURI(playBgUri);
            ivPlayBgDelete.setVisibility(View.VISIBLE);
            //上传
            compressPicture(playBg, REQ_SELECT_PLAY_BG);
        } else if (requestCode == REQ_SELECT_VIDEO_FILE && data != null) {
            // Video branch: the cover is extracted and saved first, then the extension and
            // duration are checked, and only then does the upload chain start.
            List<String> realPath = Matisse.obtainPathResult(data);
            LogUtils.e("拿到视频" + realPath.get(0));
            videoUrl = realPath.get(0);
            // Pointing the shared retriever at the new path replaces any video read before.
            media.setDataSource(videoUrl);
            // The duration comes back as a string in milliseconds and may be null.
            String second = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);//获取视频时长
            // In whole seconds, as the recording path stores it.
            int videoSecond = second != null ? Integer.parseInt(second) / 1000 : 0;
            //取视频第一帧作为封面
            Bitmap bitmap = media.getFrameAtTime(1);
            // The same compressed bitmap is both written to disk below and shown in ivVideo.
            bitmap = compressImage(bitmap);
            videoPicFile = null;

            try {
                // The cover goes to ccmall/imgs under external storage, named by the current time
                // in milliseconds with a .jpg suffix.
                String sdcard = Environment.getExternalStorageDirectory() + "/";
                String fileName = "ccmall/imgs";

                File fullPath = new File(sdcard + fileName, System.currentTimeMillis() + ".jpg");
                if (!fullPath.getParentFile().exists()) {
                    fullPath.getParentFile().mkdirs();
                }
                fullPath.createNewFile();
                FileOutputStream fos = new FileOutputStream(fullPath);
                // Written as JPEG at quality 90 on top of the size cut already done by
                // compressImage.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
                fos.close();
                // Tells the media scanner about the new file so that gallery apps list it.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(fullPath);
                intent.setData(uri);
                sendBroadcast(intent);

                videoPicFile = fullPath;

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Both catch blocks leave videoPicFile null, so any failed save ends the video pick
            // here.
            if (videoPicFile == null) {
                ToastUtil.error("视频封面保存失败");
                return;
            }
            videoFile = new File(videoUrl);
            // Only these two spellings of the suffix pass; "clip.Mp4", for example, is rejected.
            if (videoFile.getAbsolutePath().endsWith(".mp4") || videoFile.getAbsolutePath().endsWith(".MP4")) {
                // The length must be within 180000 to 300000 ms inclusive. For example, 200000
                // passes and 320000 is rejected. A null duration skips this check, and videoSecond
                // is then 0.
                if (second != null && (Long.parseLong(second) > 1000 * 60 * 5 || Long.parseLong(second) < 1000 * 60 * 3)) {
                    ToastUtil.error("视频文件时长3-5分钟");
                    return;
                }
                // audioSecond carries the video length to the server in the same field the audio
                // path uses.
                audioSecond = videoSecond;
                ivVideo.setImageBitmap(bitmap);
                ivVideoBgDelete.setVisibility(View.VISIBLE);
                // Starts the chain: cover upload as type 4, whose success then uploads videoFile.
                if (videoPicFile != null) {
                    uploadSelectFile(videoPicFile, 4);
                }
            } else {
                ToastUtil.error("支持MP4视频格式文件");
                return;
            }
        }
    }

    /**
     * Each delete clears its preview and server URL, so onUpload reports that item as missing
     * again.
     */
    @OnClick({R.id.ivCourseBgDelete, R.id.ivPlayBgDelete, R.id.ivVoiceBgDelete, R.id.ivVideoBgDelete})
    public void onViewClicked1(View view) {
        switch (view.getId()) {
            case R.id.ivCourseBgDelete:
                view.setVisibility(View.GONE);
                courseBg = null;
                ivCourseBg.setImageResource(R.mipmap.btn_upload_img);
                uploadCourseBgUrl = null;
                break;
            case R.id.ivPlayBgDelete:
                view.setVisibility(View.GONE);
                playBg = null;
                ivPlayBg.setImageResource(R.mipmap.btn_upload_img);
                uploadPlayBgUrl = null;
                break;
            case R.id.ivVoiceBgDelete:
                view.setVisibility(View.GONE);
                audioUrl = null;
                // recordStatus 0 makes the next dialog start from a fresh recording, and a null
                // audioFile stops confirm from uploading the old file.
                recordStatus = 0;
                ivVoice.setImageResource(R.mipmap.btn_recording_audio);
                tvAudioCoverTime.setVisibility(View.GONE);
                uploadFileUrl = null;
                audioFile = null;
                break;
            case R.id.ivVideoBgDelete:
                view.setVisibility(View.GONE);
                videoUrl = null;
                ivVideo.setImageResource(R.mipmap.btn_upload_video);
                uploadVideoCoverUrl = null;
                // A video course loses both its cover URL and its file URL, so a new pick must run
                // the whole chain again.
                uploadFileUrl = null;
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.upload)
    public void onUpload() {
        // Checks run in order: title, course cover, play background, then the file URL for type 1
        // or 3. The first missing item is reported and the rest are not checked.
        if (TextUtils.isEmpty(tvTitle.getText().toString().trim())) {
            ToastUtil.error("请填写课程标题");
            return;
        }
        if (uploadCourseBgUrl == null) {
            ToastUtil.error("请上传课程封面图");
            return;
        }
        if (uploadPlayBgUrl == null) {
            ToastUtil.error("请上传播放背景图");
            return;
        }
        if (uploadType == 1) {
            if (uploadFileUrl == null) {
                ToastUtil.error("请上传录音文件");
                return;
            }
        } else if (uploadType == 3) {
            if (uploadFileUrl == null) {
                ToastUtil.error("请上传视频文件");
                return;
            }
        }
        uploadCourseInfo();

    }

    private void uploadCourseInfo() {
        // realCourseUpload runs only from the confirm button; cancelling just closes the dialog.
        // The loading overlay is shown first and hidden in both request callbacks.
        WJDialog wjDialog = new WJDialog(this);
        wjDialog.show();
        wjDialog.setTitle("提示");
        wjDialog.setContentText("确定上传课程吗?");
        wjDialog.setCancelText("取消");
        wjDialog.setConfirmText("确定");
        wjDialog.setOnConfirmListener((view) -> {
            wjDialog.dismiss();

            ToastUtil.showLoading(this, false, false, "正在上传");
            //课程真正上传接口
            realCourseUpload();
        });
    }

    /**
     * 录制音频
     */
    private void showRecordDialog() {
        // A new dialog and view are built on each call, so the view fields and listeners always
        // point to the latest dialog.
        recordDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_record, null);
        recordDialog = new Dialog(this, R.style.dialog_bottom_full);
        // Closing the dialog stops the wave animation and cancels any recording still running.
        // animationDrawable is dropped because the next dialog's image view has its own
        // background.
        recordDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                stopVoiceWave();
                if (RecordHelper.RecordState.RECORDING.name().equals(recordState)) {
                    cancelRecord = true;
                    RecordManager.getInstance().stop();
                }
                if (animationDrawable != null) {
                    animationDrawable = null;
                }
            }
        });
        // Each opening starts at state 0 unless a file has already been uploaded.
        recordStatus = 0;
        recordDialog.setCanceledOnTouchOutside(true);
        recordDialog.setCancelable(true);
        Window window = recordDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        window.setContentView(recordDialogView);

        iVRecord = recordDialogView.findViewById(R.id.iv_start_record);
        rlRecording = recordDialogView.findViewById(R.id.rl_recording);
        statusText = recordDialogView.findViewById(R.id.tv_status_desc);
        llBottom = recordDialogView.findViewById(R.id.ll_bottom);
        tvRecording = recordDialogView.findViewById(R.id.tv_recording);
        ivRecordOrPlay = recordDialogView.findViewById(R.id.iv_voice_wave);
        TextView tvCancel = recordDialogView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = recordDialogView.findViewById(R.id.tv_confirm);
        tvRecordTime = recordDialogView.findViewById(R.id.tv_record_time);
        // An uploaded file, whether freshly recorded or prefilled for an edit, opens in the
        // finished state 2, so the first tap plays it.
        if (uploadFileUrl != null) {
            recordStatus = 2;
            if (recordTime > 0) {
                tvRecordTime.setText(DateUtils.getVoiceTime(recordTime + ""));
            } else {
                tvRecordTime.setText(DateUtils.getVoiceTime(audioSecond + ""));
            }
            setRecordUIState(2);
        }

        // recordStatus counts taps: 1 records, 2 stops recording, 3 plays, and 4 stops playback
        // and drops back to 2. For example, 0→1 record, 2 stop, 3 play, 4 stop (back to 2), 3 play
        // again.
        iVRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recordStatus += 1;
                if (recordStatus == 1) {
                    recordTime = 0;
                    setRecordUIState(1);
                    // The UI switches to state 1 before permission is granted; recording starts
                    // only if storage and microphone are all granted, otherwise the user is sent
                    // to the settings.
                    RxPermissions rxPermission = new RxPermissions(UploadCourseActivity.this);
                    rxPermission
                            .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean aBoolean) {
                                    if (aBoolean) {
                                        startRecord();
                                    } else {
                                        PermissionsUtils.goPermissionsSetting(UploadCourseActivity.this);
                                        ToastUtil.error("无法获得必要的权限");
                                    }
                                }
                            });

                } else if (recordStatus == 2) {
                    setRecordUIState(2);
                    // Stopping moves the recorder to FINISH, and the result listener then stores
                    // the file and its duration.
                    RecordManager.getInstance().stop();
                } else if (recordStatus == 3) {
                    setRecordUIState(3);
                    try {
                        // A local recording is played first; otherwise the uploaded URL is played,
                        // which covers a course opened for editing.
                        if (audioUrl != null) {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(audioUrl);
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                        } else {
                            if (uploadFileUrl != null) {
                                mediaPlayer.reset();
                                mediaPlayer.setDataSource(uploadFileUrl);
                                mediaPlayer.prepare();
                                mediaPlayer.start();
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (recordStatus == 4) {
                    setRecordUIState(4);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordDialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm uploads only a new local recording when nothing is uploaded yet. Its
                // length must be 180 to 300 s inclusive, so 179 is rejected, and the label shows
                // recordTime while the check uses audioSecond read from the file.
                recordDialog.dismiss();
                //上传录音音频
                if (uploadFileUrl == null && audioFile != null) {
                    if (!(audioSecond >= 180 && audioSecond <= 300)) {
                        audioUrl = null;
                        ToastUtil.error("录制时长3-5分钟");
                        return;
                    } else {
                        ivVoice.setImageResource(R.mipmap.icon_record_finisn);
                        ivVoiceBgDelete.setVisibility(View.VISIBLE);
                        tvAudioCoverTime.setVisibility(View.VISIBLE);
                        tvAudioCoverTime.setText(DateUtils.getVoiceTime(recordTime + ""));
                    }
                    uploadSelectFile(audioFile, 3);
                }
            }
        });
        // Sets the window to full width and content height at the bottom of the screen, after the
        // content view is in place.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recordDialog.show();
    }

    private void startRecord() {
        // Cleared here so that the stop ending this new recording is accepted by the result
        // listener.
        cancelRecord = false;
        RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.MP3);
        // Recordings are saved as MP3 in a Record/com.valvitor.ccmall folder under external
        // storage.
        final String dir = String.format(Locale.getDefault(), "%s/Record/com.valvitor.ccmall/",
                Environment.getExternalStorageDirectory().getAbsolutePath());
        RecordManager.getInstance().changeRecordDir(dir);
        RecordManager.getInstance().start();
    }

    /**
     * Compresses the picked image off the picker's path; requestCode chooses the target field and
     * upload type. onError does nothing, so on failure the URL stays unset and onUpload keeps
     * refusing.
     */
    private void compressPicture(String path, final int requestCode) {
        Luban.with(getApplicationContext())
                .load(new File(path))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (requestCode == REQ_SELECT_COURSE_BG) {
                            courseBg = file.getAbsolutePath();
                            courseByFile = file;
                            uploadSelectFile(courseByFile, 1);
                        } else if (requestCode == REQ_SELECT_PLAY_BG) {
                            playBg = file.getAbsolutePath();
                            playBgFile = file;
                            uploadSelectFile(playBgFile, 2);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();

    }

    /**
     * Re-encodes the bitmap as JPEG, lowering quality until the encoded size is about 100 KB or
     * less or quality zero has been tried, and decodes the result back into a Bitmap.
     */
    public static Bitmap compressImage(Bitmap image) {
        // The first encode at quality 100 only measures the size; the loop then retries at 90, 80
        // and so on.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 90;
        // The integer division means the loop goes on while the size is at least 101 KB. For
        // example, 150 KB at 100 is retried at 90, and 95 KB there stops it. After quality 0,
        // options becomes -10 and the loop ends whatever the size.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset(); // 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;// 每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * 真正上传首页课程接口
     */
    private void realCourseUpload() {
        // courseId stays an empty string for a new course and takes the existing id when editing.
        String title = tvTitle.getText().toString().trim();
        String courseId = "";
        if (courseResult != null) {
            courseId = courseResult.courseId;
        }
        // Sends every collected URL with audioSecond; uploadVideoCoverUrl is null for a new audio
        // course.
        Observable<CCVAuditRecord> ob = mICCVService.saveAuditRecord(courseId, String.valueOf(uploadType), title, uploadCourseBgUrl,
                uploadPlayBgUrl, uploadFileUrl, audioSecond, uploadVideoCoverUrl);
        APIManager.startRequest(ob, new BaseRequestListener<CCVAuditRecord>() {
            @Override
            public void onSuccess(final CCVAuditRecord result) {
                super.onSuccess(result);
                ToastUtil.hideLoading();
                // The form is closed before the result screen opens, and a success event with 0 is
                // posted for other screens.
                finish();
                UploadCourseResultActivity.start(UploadCourseActivity.this, result.courseId, "");
                EventBus.getDefault().post(new UploadCourseSuccessEvent(0));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.hideLoading();
            }
        }, this);
    }

    /**
     * Type 文件类型 1 课程背景 2 播放背景图 3 录音文件 4 视频封面
     */
    private void uploadSelectFile(File realpath, final int type) {
        // Each upload shows its own loading overlay and hides it on success or error. For type 4,
        // uploadVoiceFile shows it again for the video.
        ToastUtil.showLoading(this, false, false, "上传中");
        UploadManager.uploadFile(realpath, new RequestListener<UploadResponse>() {
            @Override
            public void onSuccess(UploadResponse uploadResponse) {
                ToastUtil.hideLoading();
                // The type picks the field that gets the returned URL: 1 course cover, 2 play
                // background, 3 audio, 4 video cover.
                if (type == 1) {
                    uploadCourseBgUrl = uploadResponse.url;
                } else if (type == 2) {
                    uploadPlayBgUrl = uploadResponse.url;
                } else if (type == 3) {
                    uploadFileUrl = uploadResponse.url;
                } else if (type == 4) {
                    uploadVideoCoverUrl = uploadResponse.url;
                    // The video upload starts only after the cover upload succeeds, so if the
                    // cover fails, no video is sent.
                    uploadVoiceFile(videoFile);
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.hideLoading();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onStart() {

            }
        }, this);
    }

    /**
     * Uploads the given file and stores its URL in uploadFileUrl; it is called only from the type
     * 4 success with videoFile.
     */
    private void uploadVoiceFile(File realpath) {
        ToastUtil.showLoading(this, false, false, "上传中");
        UploadManager.uploadFile(realpath, new RequestListener<UploadResponse>() {
            @Override
            public void onSuccess(UploadResponse uploadResponse) {
                uploadFileUrl = uploadResponse.url;
                ToastUtil.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.hideLoading();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onStart() {

            }
        }, this);
    }

    private void initView() {
        // With no extra the type defaults to 1 (audio); any value other than 1 or 3 leaves both
        // sections as the layout has them.
        uploadType = getIntent().getIntExtra("uploadType", 1);
        courseResult = (CCVAuditCourseResult) getIntent().getSerializableExtra("courseBean");
        if (uploadType == 1) {//音频类型1
            llVideo.setVisibility(View.GONE);
            llVoice.setVisibility(View.VISIBLE);
            tvFileDesc.setText("支持.MP3,录制时长3-5分钟");
            setTitle("上传语音课程");
        } else if (uploadType == 3) {//视频类型3
            llVideo.setVisibility(View.VISIBLE);
            llVoice.setVisibility(View.GONE);
            tvFileDesc.setText("支持.MP4,大小不超过50M");
            setTitle("上传视频课程");
        }
        // In edit mode the server URLs are prefilled so onUpload passes at once, and every delete
        // icon is shown, including those of the hidden section.
        if (courseResult != null) {
            ivCourseBgDelete.setVisibility(View.VISIBLE);
            ivPlayBgDelete.setVisibility(View.VISIBLE);
            ivVideoBgDelete.setVisibility(View.VISIBLE);
            ivVoiceBgDelete.setVisibility(View.VISIBLE);
            tvTitle.setText(courseResult.title);
            uploadCourseBgUrl = courseResult.thumbUrl;
            uploadPlayBgUrl = courseResult.audioBackground;
            uploadFileUrl = courseResult.audioUrl;
            // The duration arrives as a string and is parsed here; a null value gives 0, and it is
            // sent back unchanged unless a new file is picked.
            audioSecond = courseResult.audioSecond != null ? Integer.parseInt(courseResult.audioSecond) : 0;
            ivCourseBg.setImageURI(uploadCourseBgUrl);
            ivPlayBg.setImageURI(uploadPlayBgUrl);
            if (uploadType == 1) {//音频类型1
                ivVoice.setImageResource(R.mipmap.icon_record_finisn);
                tvAudioCoverTime.setVisibility(View.VISIBLE);
                tvAudioCoverTime.setText(DateUtils.getVoiceTime(audioSecond + ""));
            } else if (uploadType == 3) {//视频类型3
                // For a video course the cover URL comes from the bean's audioImg field and is
                // loaded with Glide.
                uploadVideoCoverUrl = courseResult.audioImg;
                Glide.with(MyApplication.getContext())
                        .load(uploadVideoCoverUrl)
                        .into(ivVideo);
            }
        }
    }


    /**
     * Local recording accepted by the result listener; confirm uploads it only while uploadFileUrl
     * is null.
     */
    File audioFile;
    private int recordStatus = 0;
    MediaPlayer mediaPlayer;
    /**
     * Message codes for the handler: the recording clock and the playback position loop.
     */
    private final int RECORD_TIME = 1;
    private final int PLAY_RECORD = 2;
    private boolean playOver;
    /**
     * Created without a Looper argument on the main thread, so its messages run there and may
     * update views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Each tick adds one second. Tick 299 updates the label and reschedules, while
                // tick 300 stops recording and switches to state 2. The loop reschedules only
                // while recordStatus is 1, so a manual stop ends it.
                case RECORD_TIME:
                    recordTime += 1;
                    if (recordTime >= 300) {
                        setRecordUIState(2);
                        RecordManager.getInstance().stop();
                    } else {
                        if (tvRecordTime != null && recordStatus == 1) {
                            tvRecordTime.setText(DateUtils.getVoiceTime(recordTime + ""));
                            handler.sendEmptyMessageDelayed(RECORD_TIME, 1000);
                        }
                    }
                    break;
                case PLAY_RECORD:
                    // While playing, the label shows the current position in whole seconds,
                    // refreshed every 500 ms until the completion listener or a stop sets playOver.
                    if (!playOver && tvRecordTime != null) {
                        // Integer division truncates the position, so 12750 ms shows as 12.
                        tvRecordTime.setText(DateUtils.getVoiceTime(mediaPlayer.getCurrentPosition() / 1000 + ""));
                        handler.sendEmptyMessageDelayed(PLAY_RECORD, 500);
                    }
                    break;
            }
        }
    };

    /**
     * Sets the dialog views for 1 recording, 2 recorded, 3 playing, 4 playback stopped. It needs
     * showRecordDialog to have set the view fields first.
     */
    private void setRecordUIState(int status) {
        if (status == 1) {//录音中
            iVRecord.setImageResource(R.mipmap.icon_end_record);
            rlRecording.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.INVISIBLE);
            tvRecording.setVisibility(View.VISIBLE);
            statusText.setText("点击停止录音");
            showVoiceWave();
        } else if (status == 2) {//录音完成
            iVRecord.setImageResource(R.mipmap.icon_record_play);
            rlRecording.setVisibility(View.VISIBLE);
            ivRecordOrPlay.setVisibility(View.INVISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            tvRecording.setVisibility(View.INVISIBLE);
            statusText.setText("点击播放");
            // Removing pending ticks freezes the clock at its last value.
            handler.removeMessages(RECORD_TIME);
            // A fresh recording shows its counted seconds; otherwise the stored duration of the
            // uploaded or prefilled file is shown.
            if (recordTime > 0) {
                tvRecordTime.setText(DateUtils.getVoiceTime(recordTime + ""));
            } else {
                tvRecordTime.setText(DateUtils.getVoiceTime(audioSecond + ""));
            }
            stopVoiceWave();
        } else if (status == 3) {//播放中
            iVRecord.setImageResource(R.mipmap.icon_end_record);
            rlRecording.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            tvRecording.setVisibility(View.INVISIBLE);
            statusText.setText("点击停止播放");
            showVoiceWave();
        } else if (status == 4) {//停止播放
            iVRecord.setImageResource(R.mipmap.icon_record_play);
            rlRecording.setVisibility(View.INVISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            tvRecording.setVisibility(View.INVISIBLE);
            statusText.setText("点击播放");
            // Playback is paused and rewound, and playOver ends the position loop.
            mediaPlayer.pause();
            mediaPlayer.seekTo(0);
            playOver = true;
            // Moves state 4 back to 2, so the next tap (3) plays again.
            recordStatus = recordStatus - 2;
            if (recordTime > 0) {
                tvRecordTime.setText(DateUtils.getVoiceTime(recordTime + ""));
            } else {
                tvRecordTime.setText(DateUtils.getVoiceTime(audioSecond + ""));
            }
        }
    }

    private void showVoiceWave() {
        if (animationDrawable == null) {
            // The wave is the background of ivRecordOrPlay and must be an AnimationDrawable; it is
            // cached until the dialog closes.
            animationDrawable = (AnimationDrawable) ivRecordOrPlay.getBackground();
        }
        if (!animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    private void stopVoiceWave() {
        // Looks up the animation here too, since the dialog can close before showVoiceWave has
        // ever run.
        if (animationDrawable == null) {
            animationDrawable = (AnimationDrawable) ivRecordOrPlay.getBackground();
        }
        if (animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    AlertDialog alertDialog = null;

}
