package com.valvitor.ccmall.module.community.publish;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The posts published from this device, newest first: picture and video posts in one list,
 * link posts in another.
 */
public class PublishHistory {
    private static final String PREFS = "publish_history";
    private static final Gson GSON = new Gson();

    /**
     * One published post. type is the publish type: 0 single picture, 1 pictures, 2 video, 3 link.
     */
    public static class Record {
        public int type;
        public String content;
        public String link;
        public List<String> urls = new ArrayList<>();
        public long time;
    }

    public static List<Record> load(Context context, boolean isLink) {
        String json = prefs(context).getString(key(isLink), null);
        if (json == null) {
            return new ArrayList<>();
        }
        List<Record> records = GSON.fromJson(json, new TypeToken<List<Record>>() {
        }.getType());
        return records == null ? new ArrayList<Record>() : records;
    }

    public static void add(Context context, Record record) {
        boolean isLink = record.type == 3;
        List<Record> records = load(context, isLink);
        records.add(0, record);
        prefs(context).edit().putString(key(isLink), GSON.toJson(records)).apply();
    }

    private static String key(boolean isLink) {
        return isLink ? "link" : "pic";
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
