/*
 * Uploads the files behind queued chat messages on the IntentService worker thread. startUpload
 * sends an intent carrying a client file id, and onHandleIntent hands it to uploadClientFile,
 * which loads the stored messages for that id. For each message it picks an endpoint from the
 * global upload configuration by the token's uploadServiceType, builds form fields from a
 * comma-separated template, and posts either one file or, for file type 4, a video plus an
 * optional thumbnail through UploadHttpClient. Upload callbacks write progress and send status
 * back through updateMessage, which saves the message and raises an "uploadProgress" event.
 * markUploading and removeUploading keep each id's status, and a static id list under
 * "clientFileIds", in the EChatCore cache.
 */
package com.landaria.echatsdk.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.landaria.echatsdk.SdkGlobalStore;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.data.source.WebSocketMessageDataSource;
import com.landaria.echatsdk.model.UploadServiceData;
import com.landaria.echatsdk.model.WebSocketMessage;
import com.landaria.echatsdk.model.msg.local.LocalMsg;
import com.landaria.echatsdk.model.msg.local.VideoLocalMsg;
import com.landaria.echatsdk.model.msg.receive.HandshakedMsg;
import com.landaria.echatsdk.utils.EChatUtils;
import com.landaria.echatsdk.utils.JsonUtil;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.RegexUtils;
import com.landaria.echatsdk.utils.TimeUtils;
import com.landaria.echatsdk.utils.privacy.PrivacyReporter;
import com.landaria.echatsdk.utils.privacy.UploadHttpClient;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * As an IntentService it handles queued intents one at a time on a single worker thread. Which
 * thread runs the UploadHttpClient callbacks is decided by that client, not by this class.
 */
public class UploadService extends IntentService {
    private static final String LOG_TAG = "EChat_UploadService";

    private static final String ACTION_UPLOAD = "com.landaria.echatsdk.service.action.UPLOAD";

    private static final String EXTRA_CLIENT_FILE_ID = "com.landaria.echatsdk.CLIENT_FILEID";
    private static final long DELAY_MILLIS = 500;

    /**
     * The list is static, so every instance of the service in the process shares it, and the whole
     * list is put into the cache again after each change. markUploading appends without a
     * membership check, and it runs both before an upload and after a successful one, so an id can
     * appear in the list more than once.
     */
    private static final ArrayList<String> uploadingClientFileIds = new ArrayList<>();

    public UploadService() {
        super("UploadService");
    }

    /**
     * The intent names this class explicitly, and Android queues it for onHandleIntent. The id
     * travels as the EXTRA_CLIENT_FILE_ID extra and is not checked here, so a null id reaches the
     * repository lookup as it is.
     */
    public static void startUpload(Context context, String clientId) {
        Intent intent = new Intent(context, UploadService.class);
        intent.setAction(ACTION_UPLOAD);
        intent.putExtra(EXTRA_CLIENT_FILE_ID, clientId);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent, or one with any action other than ACTION_UPLOAD, is ignored without
        // logging.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_UPLOAD.equals(action)) {
                String clientId = intent.getStringExtra(EXTRA_CLIENT_FILE_ID);
                uploadClientFile(clientId);
            }
        }
    }

    /**
     * Every stored message for this id is processed in turn. A cancel path returns from the whole
     * method, so messages after the failing one are not tried. The catch at the end marks the
     * message that threw as failed and goes on with the next.
     */
    private void uploadClientFile(String clientId) {
        // When the repository returns no messages for the id, the method returns without touching
        // the cache or raising any event.
        List<WebSocketMessage> webSocketMessageList = EChatCore.getInstance().getWebSocketMessageRepository().getWebSocketMessagesBySyncInClientFileId(clientId);
        if (webSocketMessageList.isEmpty()) return;
        for (WebSocketMessage message : webSocketMessageList) {
            //读取消息
            final LocalMsg sourceMsg = PrivacyReporter.toLocalMsg(message);
            // This re-checks the id on the decoded message itself, so a stored row whose payload
            // carries another id is skipped rather than uploaded.
            if (!sourceMsg.getClientFileId().equals(clientId)) continue;
            //读取上传服务配置
            final UploadServiceData uploadServiceData = SdkGlobalStore.getUploadServiceData();
            if (uploadServiceData.datas == null) {
                //上传服务端配置为空
                LogUtils.wTag(LOG_TAG, "[uploading] upload server list is error, cancel");
                markFailed(message, sourceMsg);
                return;
            }
            //读取参数
            JSONObject tokenMsgJSONObject = JsonUtil.fromJson(sourceMsg.originMediaTokenMsgJson);
            try {
                if (tokenMsgJSONObject.has("uploadServiceType")) {
                    final int uploadServiceType = tokenMsgJSONObject.getInt("uploadServiceType");
                    //读取参数对应的上传服务配置
                    HandshakedMsg.FileUploadInfoBean service = uploadServiceData.datas.get(uploadServiceType);
                    if (service == null) {
                        //无对应上传服务配置
                        if (EChatCore.isDebug()) {
                            LogUtils.wTag(LOG_TAG, "[uploading] upload service is null, cancel");
                        }
                        markFailed(message, sourceMsg);
                        return;
                    } else if (EChatCore.isDebug()) {
                        LogUtils.wTag(LOG_TAG, "[uploading] upload service is " + JsonUtil.toJSON(service));
                    }
                    // The HTTPS URL wins whenever it is non-empty. Otherwise the plain upload URL
                    // is used, even if that one is empty too.
                    String url = TextUtils.isEmpty(service.fileUploadHttpsUrl) ? service.fileUploadUrl : service.fileUploadHttpsUrl;
                    String param = service.fileUploadParam;
                    // File type 4 goes to the video branch, which can send two requests. Every
                    // other type sends the single file at localFile.
                    if (sourceMsg.fileType != 4) {
                        //读取参数
                        Map<String,Object> tokenMapObject = JsonUtil.toMap(JsonUtil.fromJson(sourceMsg.originMediaTokenMsgJson));
                        String filePath = sourceMsg.localFile;
                        // An empty path or a missing file marks the message failed and ends the
                        // run, before the cache is touched.
                        if (TextUtils.isEmpty(filePath)) {
                            if (EChatCore.isDebug()) {
                                LogUtils.wTag(LOG_TAG, LOG_TAG + "[uploading] upload file local url is null, cancel ");
                            }
                            markFailed(message, sourceMsg);
                            return;
                        }
                        File file = new File(filePath);
                        if (!file.exists()) {
                            if (EChatCore.isDebug()) {
                                LogUtils.wTag(LOG_TAG, LOG_TAG + "[uploading] upload file  is not exist, cancel ");
                            }
                            markFailed(message, sourceMsg);
                            return;
                        }
                        // Insertion order is kept, so the form fields go out in template order,
                        // with "file" last.
                        LinkedHashMap<String, Object> postParams = new LinkedHashMap<>();
                        if (!TextUtils.isEmpty(param)) {
                            // Each comma-separated entry is parsed with two regexes. For
                            // "token=${upToken}", the greedy key pattern takes everything up to
                            // the last '=', giving "token", and the value pattern takes the text
                            // after "${" up to the first '}' or ')', giving "upToken". That name
                            // is then looked up in the token map.
                            List<String> postParamsStringList = Arrays.asList(RegexUtils.getSplits(param, ","));
                            if (!postParamsStringList.isEmpty()) {
                                for (int i = 0; i < postParamsStringList.size(); i++) {
                                    List<String> postParamsKeyList = RegexUtils.getMatches("^.+(?=\\=)", postParamsStringList.get(i));
                                    List<String> postParamsValueList = RegexUtils.getMatches("(?<=\\$\\{)[^\\}\\)]+", postParamsStringList.get(i));
                                    String key = null;    //key
                                    String tokenKey = null;    //value
                                    if (!postParamsKeyList.isEmpty()) {
                                        key = postParamsKeyList.get(0);
                                    }
                                    if (!postParamsValueList.isEmpty()) {
                                        tokenKey = postParamsValueList.get(0);
                                        // For these two keys the placeholder value is ignored, and
                                        // the name of the file on disk is used instead.
                                        if ("x:filename".equals(key)) {
                                            postParams.put(key, new File(filePath).getName());
                                            continue;
                                        } else if ("Content-Disposition".equals(key)) {
                                            postParams.put(key, "attachment;filename=" + new File(filePath).getName());
                                            continue;
                                        }
                                    } else {
                                        // An entry with no placeholder is a literal. For "a=b" the
                                        // split gives ["a","b"], so the field a is set to b. An
                                        // entry with no '=' gives fewer than two parts and adds
                                        // nothing.
                                        List<String> postParamsValueList1 = Arrays.asList(RegexUtils.getSplits(postParamsStringList.get(i), "="));
                                        if (!postParamsValueList1.isEmpty() && postParamsValueList1.size() >= 2) {
                                            LogUtils.iTag(LOG_TAG, "key is == " + key.equals(postParamsValueList1.get(0)));
                                            LogUtils.iTag(LOG_TAG, "value is " + postParamsValueList1.get(1));
                                            postParams.put(key, postParamsValueList1.get(1));
                                            continue;
                                        }
                                    }
                                    // A placeholder whose name is missing from the token map adds
                                    // no field, and the upload goes ahead without it.
                                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(tokenKey)) {
                                        if (tokenMapObject.containsKey(tokenKey)) {
                                            postParams.put(key, tokenMapObject.get(tokenKey));
                                        }
                                    }
                                }
                            }
                        }
                        // "file" is put after the template loop, so it replaces any template field
                        // of the same name, and it holds the File object, not a path.
                        postParams.put("file", file);
                        LogUtils.wTag(LOG_TAG, LOG_TAG + String.format(" upload url:%s, postParams:%s", url, JsonUtil.toJSON(postParams)));
                        // The cache records the message's current status under its id before the
                        // request starts, and the id is added to the shared list.
                        markUploading(clientId, sourceMsg.sendStatus);

                        UploadHttpClient.getInstance(this).upload(url, postParams, new UploadHttpClient.Callback<String>() {
                            // Both throttle fields live on this callback instance, so each upload
                            // tracks its own progress. The first update cannot come sooner than
                            // 200 ms after the callback is created.
                            long lastUpdateMillis = TimeUtils.getNowMills();

                            float lastProgress;

                            @Override
                            public void onProgress(long total, long current) {
                                // File type 3 shows no progress at all. Only the final success or
                                // failure updates it.
                                if (sourceMsg.fileType == 3) {
                                    //文件类型 3 不更新进度
                                    return;
                                }
                                // An update needs a rise of at least one point and a gap of more
                                // than 200 ms. With total 1000, current 250 and a last value of
                                // 24.5, the rise is 0.5, so the update is skipped. A total of zero
                                // would turn the result into a non-finite float.
                                float currentProgress = (float) current / total * 100.0F;
                                long now = System.currentTimeMillis();
                                if (currentProgress - lastProgress >= 1 && now - lastUpdateMillis > 200) {
                                    lastProgress = currentProgress;
                                    sourceMsg.progress = (int) lastProgress;
                                    lastUpdateMillis = now;
                                    // sendStatus is not changed here, so whether this save and
                                    // event happen depends on the status the message already had.
                                    // updateMessage notifies only for statuses 1 and 3.
                                    updateMessage(sourceMsg, message);
                                }
                            }

                            @Override
                            public void onReqSuccess(String response) {
                                if (EChatCore.isDebug()) {
                                    LogUtils.wTag(LOG_TAG, "onReqSuccess DEBUG INFO:upload successful - " + response);
                                    LogUtils.dTag(LOG_TAG, "onReqSuccess DEBUG INFO:upload successful - " + sourceMsg.toString());
                                }
                                // Only errorCode 1 counts as success. A response without the field
                                // defaults to 0, so the message becomes status 3 even though the
                                // HTTP request succeeded.
                                int errcode = JsonUtil.fromJson(response).optInt("errorCode", 0);
                                if (errcode == 1) {
                                    sourceMsg.sendStatus = 2;
                                } else {
                                    sourceMsg.sendStatus = 3;
                                }
                                sourceMsg.isUploading = false;
                                sourceMsg.progress = 100;
                                // On success the id stays in the cache with its final status. An
                                // error code or the failure callback removes it.
                                if (errcode == 1) {
                                    markUploading(clientId, sourceMsg.sendStatus);
                                } else {
                                    removeUploading(clientId);
                                }
                                // With status 2, updateMessage refreshes the message's data and
                                // time but returns before saving or notifying. With status 3, it
                                // saves and raises the event.
                                updateMessage(sourceMsg, message);
                            }

                            @Override
                            public void onReqFailed(String errorMsg) {
                                if (EChatCore.isDebug()) {
                                    LogUtils.iTag(LOG_TAG, "onReqFailed: " + errorMsg);
                                }
                                // A failure resets progress to 0, not to the last value reported.
                                // The message is saved and notified before the id leaves the
                                // cache.
                                sourceMsg.isUploading = false;
                                sourceMsg.sendStatus = 3;
                                sourceMsg.progress = 0;
                                updateMessage(sourceMsg, message);
                                removeUploading(clientId);

                            }
                        });
                    } else {
                        // 视频，视频缩略图一起
                        VideoLocalMsg localMsg = (VideoLocalMsg) sourceMsg;
                        String videoName = localMsg.localVideoName;
                        String videoPath = localMsg.localVideoPath;
                        String thumbName = localMsg.localThumbnailName;
                        String thumbPath = localMsg.localThumbnailPath;
                        String originMediaTokenJSONString = localMsg.originMediaTokenMsgJson;
                        // 视频缩略图
                        LinkedHashMap<String, Object> paramMap = new LinkedHashMap<>();
                        // 视频
                        LinkedHashMap<String, Object> videoParamsMap = new LinkedHashMap<>();
                        if (!TextUtils.isEmpty(param)) {
                            List<String> postParamsStringList = Arrays.asList(RegexUtils.getSplits(param, ","));
                            if (!postParamsStringList.isEmpty()) {
                                for (int i = 0; i < postParamsStringList.size(); i++) {
                                    List<String> postParamsKeyList = RegexUtils.getMatches("^.+(?=\\=)", postParamsStringList.get(i));
                                    List<String> postParamsValueList = RegexUtils.getMatches("(?<=\\$\\{)[^\\}\\)]+", postParamsStringList.get(i));
                                    String key = null;    //key
                                    String tokenKey = null;    //value
                                    if (!postParamsKeyList.isEmpty()) {
                                        key = postParamsKeyList.get(0);
                                    }
                                    if (!postParamsValueList.isEmpty()) {
                                        tokenKey = postParamsValueList.get(0);
                                        // The filename fields use the stored video name rather
                                        // than a name taken from the path. The thumbnail request
                                        // gets no filename field.
                                        if ("x:filename".equals(key)) {
                                            videoParamsMap.put(key, videoName);
                                            continue;
                                        } else if ("Content-Disposition".equals(key)) {
                                            videoParamsMap.put(key, "attachment;filename=" + videoName);
                                            continue;
                                        }
                                    } else {
                                        List<String> postParamsValueList1 = Arrays.asList(RegexUtils.getSplits(postParamsStringList.get(i), "="));
                                        if (!postParamsValueList1.isEmpty() && postParamsValueList1.size() >= 2) {
                                            LogUtils.iTag(LOG_TAG, "key is == " + key.equals(postParamsValueList1.get(0)));
                                            LogUtils.iTag(LOG_TAG, "value is " + postParamsValueList1.get(1));
                                            videoParamsMap.put(key, postParamsValueList1.get(1));
                                            continue;
                                        }
                                    }
                                    // The try wraps each template entry separately, so a malformed
                                    // token value is logged and that field is left out without
                                    // failing the message. Only the two-element check below ends
                                    // the run.
                                    try {
                                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(tokenKey)) {
                                            JSONObject jsonObject = new JSONObject(originMediaTokenJSONString);
                                            if (!jsonObject.isNull(tokenKey)) {
                                                String tokenArrayString = jsonObject.getString(tokenKey);
                                                // The token value is parsed again to see whether it
                                                // is a JSON array. For ["t1","t2"], the thumbnail
                                                // gets key=t1, and the video gets x:preKey=t1 and
                                                // key=t2. This ties the video to the thumbnail's
                                                // upload key.
                                                Object parsedToken = new JSONTokener(tokenArrayString).nextValue();
                                                if (parsedToken instanceof JSONArray) {
                                                    JSONArray tokenJSONArray = (JSONArray) parsedToken;
                                                    if (tokenJSONArray.length() == 2) {
                                                        paramMap.put(key, tokenJSONArray.get(0));
                                                        videoParamsMap.put("x:preKey", tokenJSONArray.get(0));
                                                        videoParamsMap.put(key, tokenJSONArray.get(1));
                                                    } else {
                                                        if (EChatCore.isDebug()) {
                                                            LogUtils.wTag(LOG_TAG, "[uploading] params is lack, canccel");
                                                        }
                                                        markFailed(message, sourceMsg);
                                                        return;
                                                    }
                                                } else {
                                                    // A scalar value goes into both maps unchanged.
                                                    paramMap.put(key, jsonObject.getString(tokenKey));
                                                    videoParamsMap.put(key, jsonObject.getString(tokenKey));
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        LogUtils.e(LOG_TAG, e);
                                    }
                                }
                            }
                        }
                        //上传文件  兼容content://storage
                        if(EChatUtils.isContent(thumbPath)){
                            paramMap.put("file", Uri.parse(thumbPath));
                        }else if(EChatUtils.isFile(thumbPath)){
                            paramMap.put("file", new File(Uri.parse(thumbPath).getPath()));
                        }else{
                            paramMap.put("file", new File(thumbPath));
                        }
                        if(EChatUtils.isContent(videoPath)){
                            videoParamsMap.put("file", Uri.parse(videoPath));
                        }else if(EChatUtils.isFile(videoPath)){
                            videoParamsMap.put("file", new File(Uri.parse(videoPath).getPath()));
                        }else{
                            videoParamsMap.put("file", new File(videoPath));
                        }
                        LogUtils.wTag(LOG_TAG, LOG_TAG + String.format(" upload url:%s, thumbnail postParams:%s", url, JsonUtil.toJSON(paramMap)));
                        LogUtils.wTag(LOG_TAG, LOG_TAG + String.format(" upload url:%s, videoParamsMap postParams:%s", url, JsonUtil.toJSON(videoParamsMap)));
                        // 服务类型 2 以外，先单独上传缩略图
                        if(uploadServiceType != 2){
                            UploadHttpClient.getInstance(getApplicationContext()).bindContext(this).upload(url, paramMap, new UploadHttpClient.Callback<String>() {
                                @Override
                                public void onProgress(long total, long current) {

                                }

                                @Override
                                public void onReqSuccess(String response) {
                                    if (EChatCore.isDebug()) {
                                        LogUtils.iTag(LOG_TAG, "onReqSuccess DEBUG INFO:upload video thumbnail successful - " + response);
                                    }
                                }

                                @Override
                                public void onReqFailed(String errorMsg) {
                                    if (EChatCore.isDebug()) {
                                        LogUtils.iTag(LOG_TAG, "onReqSuccess DEBUG INFO:upload video thumbnail fail - " + errorMsg);
                                    }
                                }
                            });
                        }
                        // The status is cached just before the video request, exactly as in the
                        // single-file branch.
                        markUploading(clientId, sourceMsg.sendStatus);
                        UploadHttpClient.getInstance(getApplicationContext()).bindContext(this).upload(url, videoParamsMap, new UploadHttpClient.Callback<String>() {
                            float lastProgress = 0;
                            long lastUpdateMillis = System.currentTimeMillis();

                            @Override
                            public void onProgress(long total, long current) {
                                // Integer progress of 10, 50 or 90 is always reported, so several
                                // callbacks that land on the same value each trigger a save. Other
                                // values need 300 ms since the last timed check and a rise of more
                                // than one point. From 20.0, a value of 21.0 is skipped, while
                                // 21.5 is reported.
                                float currentProgress = (float) current / total * 100.0F;
                                int intProgress = (int) currentProgress;
                                if (intProgress == 10 || intProgress == 50 || intProgress == 90) {
                                    //特别进度
                                    lastProgress = currentProgress;
                                    sourceMsg.progress = (int) lastProgress;
                                    updateMessage(sourceMsg, message);
                                } else if (System.currentTimeMillis() - lastUpdateMillis < 300) {
                                    //定时刷新
                                    return;
                                } else {
                                    // The timer is reset on every check that passes the 300 ms
                                    // gate, even when the rise is too small to report.
                                    lastUpdateMillis = System.currentTimeMillis();
                                    System.out.println(LOG_TAG + System.currentTimeMillis() + " current:" + current + ", total: " + total + ",progress: " + currentProgress);
                                    if (!(currentProgress - lastProgress <= 1)) {
                                        lastProgress = currentProgress;
                                        sourceMsg.progress = (int) lastProgress;
                                        updateMessage(sourceMsg, message);
                                    }
                                }
                            }

                            @Override
                            public void onReqSuccess(String response) {
                                if (EChatCore.isDebug()) {
                                    LogUtils.wTag(LOG_TAG, "onReqSuccess DEBUG INFO:upload successful - " + response);
                                    LogUtils.dTag(LOG_TAG, "onReqSuccess DEBUG INFO:upload successful - " + sourceMsg.toString());
                                }
                                // The result is handled as in the single-file branch. errorCode 1
                                // keeps the id cached with status 2, and anything else drops the
                                // id from the cache.
                                int errcode = JsonUtil.fromJson(response).optInt("errorCode", 0);
                                if (errcode == 1) {
                                    sourceMsg.sendStatus = 2;  // 成功
                                } else {
                                    sourceMsg.sendStatus = 3;  // 失败
                                }
                                sourceMsg.isUploading = false;
                                sourceMsg.progress = 100;
                                if (errcode == 1) {
                                    markUploading(clientId, sourceMsg.sendStatus);
                                } else {
                                    removeUploading(clientId);
                                }
                                updateMessage(sourceMsg, message);
                            }

                            @Override
                            public void onReqFailed(String errorMsg) {
                                if (EChatCore.isDebug()) {
                                    LogUtils.iTag(LOG_TAG, "onReqFailed: " + errorMsg);
                                }
                                // A failed video request sets status 3 and progress 0, saves and
                                // notifies, then drops the id from the cache. Only the video
                                // request's outcome decides the status.
                                sourceMsg.isUploading = false;
                                sourceMsg.sendStatus = 3;
                                sourceMsg.progress = 0;
                                updateMessage(sourceMsg, message);
                                removeUploading(clientId);
                            }
                        });
                    }
                } else {
                    LogUtils.wTag(LOG_TAG, "[uploading] upload params is error, cancel");
                    return;
                }
            } catch (Exception e) {
                // 出错时跳过该消息
                LogUtils.e(LOG_TAG, e);
                markFailed(message, sourceMsg);
            }
        }
    }

    /**
     * The whole message is serialized into the stored row's data on every call, so progress and
     * status always travel together.
     */
    private void updateMessage(LocalMsg sourceMsg, WebSocketMessage message) {
        message.setData(JsonUtil.toJSON(sourceMsg));
        // Statuses 2, 3 and 4 stamp the row with the current time. Progress-only updates keep the
        // earlier time.
        if (sourceMsg.sendStatus == 3 ||
                sourceMsg.sendStatus == 4 ||
                sourceMsg.sendStatus == 2) {
            message.setTime(TimeUtils.getNowMills());
        }
        // For status 2 the row is updated in memory only. It is neither saved nor announced, so
        // the cache entry left by markUploading is the remaining record of success.
        if (sourceMsg.sendStatus == 2) {
            // 成功状态不保存数据库
            LogUtils.iTag(LOG_TAG, "get errcode = 1, not to save db" + JsonUtil.toJSON(sourceMsg));
            return;
        }
        // Every status other than 2 reaches this point and is saved. The save callback ignores the
        // returned id.
        if (sourceMsg.sendStatus != 1 || sourceMsg.sendStatus != 2) {
            LogUtils.iTag(LOG_TAG, "save db" + JsonUtil.toJSON(sourceMsg));
            EChatCore.getInstance().getWebSocketMessageRepository().save(message, new WebSocketMessageDataSource.GetMessageIdCallback() {
                @Override
                public void onLoaded(Long id) {
                }
            });
        }
        if (sourceMsg.sendStatus == 3 || sourceMsg.sendStatus == 1) {
            // 只有失败和上传中状态，可通知UI
            LogUtils.iTag(LOG_TAG, "SendStatus.FAILED/SENDING notify ui");
            // The token JSON is cleared on the shared message object before the event. Later calls
            // for the same message therefore serialize and save it without the token.
            sourceMsg.originMediaTokenMsgJson = null;
            PrivacyReporter.sendEvent("uploadProgress", JsonUtil.toJSON(sourceMsg));
        }
    }

    /**
     * Failure drops the token JSON before saving, so the saved row no longer holds upload
     * credentials. The cache is left untouched, so an id cached earlier keeps its entry.
     */
    private void markFailed(WebSocketMessage message, LocalMsg sourceMsg) {
        sourceMsg.sendStatus = 3;
        sourceMsg.originMediaTokenMsgJson = null;
        sourceMsg.isUploading = false;
        updateMessage(sourceMsg, message);
    }

    /**
     * The status is stored under the id itself. The list is appended to and stored again under
     * "clientFileIds", so readers of that key see every id marked so far.
     */
    private void markUploading(String clientId, Integer status) {
        EChatCore.getInstance().getCache().put(clientId, status);
        uploadingClientFileIds.add(clientId);
        EChatCore.getInstance().getCache().put("clientFileIds", uploadingClientFileIds);
    }

    /**
     * ArrayList.remove(Object) drops only the first matching entry. An id added twice leaves one
     * copy in the republished list.
     */
    private void removeUploading(String clientId) {
        EChatCore.getInstance().getCache().remove(clientId);
        uploadingClientFileIds.remove(clientId);
        EChatCore.getInstance().getCache().put("clientFileIds", uploadingClientFileIds);
    }
}
