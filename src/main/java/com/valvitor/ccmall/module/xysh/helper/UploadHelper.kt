/*
 * A singleton that holds one shared, mutable map from String keys to okhttp RequestBody values.
 */
package com.valvitor.ccmall.module.xysh.helper

import java.util.HashMap
import okhttp3.RequestBody

object UploadHelper {
    val parts: HashMap<String, RequestBody> = HashMap(1)

}
