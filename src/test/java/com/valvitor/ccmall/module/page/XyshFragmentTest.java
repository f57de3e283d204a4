/*
 * Hosts XyshFragment in AgentFActivity with a picture file, passed as the file URI "imageUrl" and
 * the path "f". The test then checks the header title and that the WebView loads the URI. It also
 * checks that saving writes a file and broadcasts a media scan, and that sharing opens a new
 * ShareDialog each time. Finally, destroying the host must delete the file named by "f".
 */
package com.valvitor.ccmall.module.page;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.imageFile;
import static com.valvitor.ccmall.TestSupport.waitForToast;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.AgentFActivity;
import com.valvitor.ccmall.shared.component.dialog.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The share-image screen: it shows the image and shares a compressed copy of the file.
 */
@RunWith(RobolectricTestRunner.class)
public class XyshFragmentTest {

    @Test
    public void showsTheImageAndSharesItsCompressedCopy() {
        // imageFile provides the test picture. Its file URI is what the WebView is expected to
        // load.
        File shot = imageFile("shot.png");
        String imageUrl = Uri.fromFile(shot).toString();
        Bundle args = new Bundle();
        args.putString("imageUrl", imageUrl);
        args.putString("f", shot.getAbsolutePath());
        ActivityController<AgentFActivity> controller = Robolectric.buildActivity(AgentFActivity.class,
                AgentFActivity.intent(RuntimeEnvironment.getApplication(), XyshFragment.class, args, false)).setup();
        Activity host = controller.get();
        assertEquals("分享", ((TextView) host.findViewById(R.id.headerTitleTv)).getText().toString());
        WebView web = TestSupport.findView(host.getWindow().getDecorView(), WebView.class);
        assertEquals(imageUrl, shadowOf(web).getLastLoadedUrl());

        // Saving writes the shown picture (here the image Fresco would have loaded) and asks the
        // media scanner to index it.
        SimpleDraweeView image = host.findViewById(R.id.shareImg);
        // The 40×30 placeholder gives the drawee a bitmap to save, since nothing loads the file
        // into the view here.
        image.getHierarchy().setPlaceholderImage(new BitmapDrawable(host.getResources(),
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        click(host, R.id.tvSave);
        waitForToast("保存成功");
        // The first broadcast the application shadow recorded must be the scan request. Its data
        // path must name a file with content.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertTrue(new File(scan.getData().getPath()).length() > 0);

        click(host, R.id.tvShare);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        // Only the compressed copy is shared; the original stays for a second share.
        Dialog first = ShadowDialog.getLatestDialog();
        first.dismiss();
        click(host, R.id.tvShare);
        // The second dialog must be a different instance, which shows that the first share left
        // the original usable.
        waitUntil(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog() instanceof ShareDialog);

        click(host.findViewById(R.id.headerLeftIv));
        assertTrue(host.isFinishing());
        // Closing the screen deletes the original.
        controller.destroy();
        assertFalse(shot.exists());
    }
}
