/*
 * Supplies ResourceDownloadService with the list of live-gift animations. loadFileList runs on the
 * base class's worker thread, so it calls live/getGiftList synchronously with blockingFirst. It
 * then maps each animation's file name to its address. getTargetDir points the downloads at
 * GiftDownloadUtil's folder, and onFinished raises the application flag after every run.
 */
package com.valvitor.ccmall.module.blockchain.services;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valvitor.ccmall.MyApplication;
import com.valvitor.ccmall.module.blockchain.utils.GiftDownloadUtil;
import com.valvitor.ccmall.shared.bean.api.RequestResult;
import com.valvitor.ccmall.shared.manager.ServiceManager;

import io.reactivex.Observable;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.GET;

/**
 * Downloads the animations of the live gifts into GiftDownloadUtil's folder, so the live room
 * plays them from the device. MyApplication.isDownGiftOver is set when a run ends, which lets the
 * next start run again.
 */
public class LiveGiftDownloadServices extends ResourceDownloadService {

    public interface GiftApi {
        @GET("live/getGiftList")
        Observable<RequestResult<List<Gift>>> getGiftList();
    }

    public static class Gift {
        public String giftId;
        public String name;
        public String animationUrl;
    }

    public static void start(Context context) {
        context.startService(new Intent(context, LiveGiftDownloadServices.class));
    }

    @Override
    protected Map<String, String> loadFileList() throws Exception {
        RequestResult<List<Gift>> result = ServiceManager.getInstance().createService(GiftApi.class)
                .getGiftList().blockingFirst();
        // A failed answer throws, so the base run logs it, downloads nothing and reports
        // incomplete.
        if (!result.isSuccess()) {
            throw new IllegalStateException(result.getMessage());
        }
        Map<String, String> files = new LinkedHashMap<>();
        if (result.data != null) {
            for (Gift gift : result.data) {
                // Gifts without an animation address are skipped. Two gifts whose addresses end in
                // the same file name share one entry, which keeps the later address.
                if (!TextUtils.isEmpty(gift.animationUrl)) {
                    files.put(fileNameOf(gift.animationUrl), gift.animationUrl);
                }
            }
        }
        return files;
    }

    @Override
    protected File getTargetDir() {
        return GiftDownloadUtil.getDownloadDir(this);
    }

    @Override
    protected void onFinished(boolean complete) {
        // The flag is set even when complete is false, so a partial run counts as over too.
        MyApplication.isDownGiftOver = true;
    }
}
