// Stand-in for RongCloud IMLib: null-safe String / Integer parcel writes and reads (a presence flag, then the value).
package io.rong.common;

import android.os.Parcel;

public class ParcelUtils {
    private static final int EXIST_SEPARATOR = 1;
    private static final int NON_SEPARATOR = 0;

    public static void writeToParcel(Parcel out, String obj) {
        if (obj != null) {
            out.writeInt(EXIST_SEPARATOR);
            out.writeString(obj);
        } else {
            out.writeInt(NON_SEPARATOR);
        }
    }

    public static void writeToParcel(Parcel out, Integer obj) {
        if (obj != null) {
            out.writeInt(EXIST_SEPARATOR);
            out.writeInt(obj);
        } else {
            out.writeInt(NON_SEPARATOR);
        }
    }

    public static String readFromParcel(Parcel in) {
        return in.readInt() == EXIST_SEPARATOR ? in.readString() : null;
    }

    public static Integer readIntFromParcel(Parcel in) {
        return in.readInt() == EXIST_SEPARATOR ? in.readInt() : null;
    }
}
