/*
 * Checks that the generated data-binding classes inflate their layouts and write their variables
 * into the views. Each test inflates a binding, sets its variables, and drains the paused main
 * looper so the pending bindings run before any view is read. The comment row shows its reply part
 * only when the item has a reply. The voice header shows the course's fields and follows later
 * changes to the player's observable progress. The two image bindings each have the expected view
 * as their root.
 */
package com.valvitor.ccmall.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.gson.Gson;
import com.valvitor.ccmall.BR;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.community.Comment;
import com.valvitor.ccmall.module.community.Course;
import com.valvitor.ccmall.module.community.VoiceDetailActivity;
import com.valvitor.ccmall.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uk.co.senab.photoview.PhotoView;

/**
 * The generated bindings, each inflating its layout and writing its variables into the views.
 */
@RunWith(RobolectricTestRunner.class)
public class GeneratedBindingsTest {
    /**
     * Inflates through the app theme wrapped around the application, rather than through the bare
     * application context.
     */
    private final LayoutInflater mInflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    /**
     * Throws if the id is not in the tree, or if its view is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void commentRowShowsTheReplyOnlyWhenThereIsOne() {
        ViewItemCommentBinding row = ViewItemCommentBinding.inflate(mInflater);
        // Sets the variable through the generic BR-id path, while the second row below uses the
        // typed setter. Both paths feed the same item variable.
        row.setVariable(BR.item, new Gson().fromJson("{\"nickName\":\"小王\",\"content\":\"讲得好\","
                + "\"postTime\":\"03-05\",\"reply\":\"谢谢\",\"replyTime\":\"03-06\"}", Comment.class));
        // The binding writes its views only when its pending bindings run on the main looper, so
        // the looper is drained before reading them.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("小王", row.tvName.getText().toString());
        assertEquals("03-05", row.tvTime.getText().toString());
        assertEquals("讲得好", row.tvContent.getText().toString());
        // With a reply and reply time given, the reply layout's second child is shown.
        assertEquals(View.VISIBLE, row.llReply.getChildAt(1).getVisibility());

        ViewItemCommentBinding noReply = ViewItemCommentBinding.inflate(mInflater);
        noReply.setItem(new Gson().fromJson("{\"nickName\":\"小李\",\"content\":\"好\"}", Comment.class));
        shadowOf(Looper.getMainLooper()).idle();
        // The item has no reply fields, so both children of the reply layout stay hidden.
        assertEquals(View.GONE, noReply.llReply.getChildAt(0).getVisibility());
        assertEquals(View.GONE, noReply.llReply.getChildAt(1).getVisibility());
    }

    @Test
    public void voiceHeaderFollowsTheCourseAndThePlayer() {
        ViewHeaderVoiceDetailBinding header = ViewHeaderVoiceDetailBinding.inflate(mInflater);
        Course course = new Course();
        course.setTitle("晨读");
        course.setBrowseCount(12);
        course.setCommentCount(3);
        course.setCreateDate("2024-03-05");
        // The header binds two variables: the course for its fixed texts and this handler for the
        // player's progress.
        VoiceDetailActivity.DataHandler data = new VoiceDetailActivity.DataHandler();
        header.setItem(course);
        header.setData(data);
        shadowOf(Looper.getMainLooper()).idle();
        View root = header.getRoot();
        assertEquals("晨读", text(root, R.id.textTitle));
        assertEquals("12", text(root, R.id.textBrowseCount));
        // The comment count appears only inside a composed text, so it is found by exact text
        // anywhere in the tree rather than by id.
        assertTrue(TestSupport.findText(root, "评论(3)") != null);
        assertEquals("2024-03-05", header.tvCreateTime.getText().toString());
        // The progress shows its starting value before any player update.
        assertEquals("00:00", text(root, R.id.textProgress));

        // Changing the observable field schedules a rebind after the first one, which the next
        // idle applies.
        data.progress.set("01:05");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("01:05", text(root, R.id.textProgress));
    }

    @Test
    public void imageBindingsInflateTheirViews() {
        ViewImageBinding image = ViewImageBinding.inflate(mInflater);
        // The image layout is a single view, so the binding's root and its image field are the
        // same object.
        assertEquals(image.getRoot(), image.ivImage);
        assertTrue(ViewImagePreviewBinding.inflate(mInflater).getRoot() instanceof PhotoView);
    }
}
