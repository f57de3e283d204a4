/*
 * Supplies ResourceDownloadService with the chart templates listed by blockchain/getTemplateList,
 * each saved as templateId.html. getTemplateDir is static so that TemplateWebUtil can find the
 * same files without the service running. loadFileList runs on the base class's worker thread, so
 * it uses a blocking call.
 */
package com.valvitor.ccmall.module.blockchain.services;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valvitor.ccmall.shared.bean.api.RequestResult;
import com.valvitor.ccmall.shared.manager.ServiceManager;

import io.reactivex.Observable;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.GET;

/**
 * Downloads the chart templates of the blockchain pages into getTemplateDir, one file per
 * template named templateId.html.
 */
public class TemplateDownloadServices extends ResourceDownloadService {

    public interface TemplateApi {
        @GET("blockchain/getTemplateList")
        Observable<RequestResult<List<Template>>> getTemplateList();
    }

    public static class Template {
        public String templateId;
        public String url;
    }

    public static void start(Context context) {
        context.startService(new Intent(context, TemplateDownloadServices.class));
    }

    public static File getTemplateDir(Context context) {
        File dir = new File(context.getFilesDir(), "template");
        // The folder is created on the first call that finds it missing; later calls reuse it.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    @Override
    protected Map<String, String> loadFileList() throws Exception {
        RequestResult<List<Template>> result = ServiceManager.getInstance().createService(TemplateApi.class)
                .getTemplateList().blockingFirst();
        // A failed answer throws; the base class logs it and ends the run with nothing downloaded.
        if (!result.isSuccess()) {
            throw new IllegalStateException(result.getMessage());
        }
        Map<String, String> files = new LinkedHashMap<>();
        if (result.data != null) {
            for (Template template : result.data) {
                // Entries lacking an id or an address are skipped; id "k1" becomes file "k1.html".
                // The base class fetches only names not already on disk, so a template whose
                // address changes keeps its old file.
                if (!TextUtils.isEmpty(template.templateId) && !TextUtils.isEmpty(template.url)) {
                    files.put(template.templateId + ".html", template.url);
                }
            }
        }
        return files;
    }

    @Override
    protected File getTargetDir() {
        return getTemplateDir(this);
    }
}
