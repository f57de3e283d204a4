/*
 * Opens a share screen for one image by placing an XyshFragment in a plain fragment container. The
 * image is either a web address or, with isLocal, a file path on the device. A local path is
 * turned into a file URI and is also passed unchanged as "f".
 */
package com.valvitor.ccmall.module.page;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;

import java.io.File;

/**
 * Shows an image to share or save: a web address, or with isLocal a file on the device (a
 * screenshot of a page). The share page itself is XyshFragment.
 */
public class WebViewShotShareActivity extends BaseActivity {

    public static void start(Context context, String imageUrl) {
        // Without the flag the image is treated as a remote address.
        start(context, imageUrl, false);
    }

    public static void start(Context context, String image, boolean isLocal) {
        Intent intent = new Intent(context, WebViewShotShareActivity.class);
        intent.putExtra("image", image);
        intent.putExtra("isLocal", isLocal);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // After a recreate the fragment manager restores the fragment itself, so adding one here
        // would stack a second copy.
        if (savedInstanceState != null) {
            return;
        }
        String image = getIntent().getStringExtra("image");
        Bundle args = new Bundle();
        if (getIntent().getBooleanExtra("isLocal", false) && image != null) {
            args.putString("imageUrl", Uri.fromFile(new File(image)).toString());
            args.putString("f", image);
        } else {
            args.putString("imageUrl", image);
        }
        XyshFragment fragment = new XyshFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, fragment).commit();
    }
}
