/*
 * Walks a member through the original-course screens: the course list, the type chooser, the
 * review result of a rejected course and the upload form. Each screen is built by hand from the
 * intent the previous one started, found with started(), which drains the started-activity queue
 * and skips picker launches. Media picks are answered with Matisse-shaped results through pick(),
 * and uploaded() waits for each upload to be counted in the server's uploads collection before the
 * next step. The final question goes through confirmDialog(), and the server's course list for
 * member 10001 is read back to check what was saved.
 */
package com.valvitor.ccmall.module.ccv.original_courses;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.texts;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.module.community.Course;
import com.valvitor.ccmall.module.community.VoiceDetailActivity;
import com.valvitor.ccmall.shared.bean.CCVAuditCourseResult;
import com.valvitor.ccmall.shared.component.dialog.WJDialog;
import com.zhihu.matisse.Matisse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * My original courses: the list, choosing voice or video (and editing a rejected course), and
 * uploading a course, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class OriginalCoursesTest {
    /**
     * Given the member phone; the list and course data read below are member 10001's.
     */
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.MEMBER_PHONE);

    /**
     * The server's audit list for member 10001 in stored order; the rejected course sits at index
     * 1 and new uploads are appended at the end.
     */
    private JsonArray courses() {
        return TestSupport.userPath(mServer, "10001", "course/getCourseAuditList").getAsJsonArray("items");
    }

    /**
     * The list view's adapter, cast so its data and item listener can be reached.
     */
    private static BaseQuickAdapter<?, ?> adapter(Activity activity) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
    }

    /**
     * Waits until the activity has started the screen, passing over the pickers it opened.
     */
    private static Intent started(Activity activity, Class<?> expected) {
        // A one-element array lets the lambda hand the intent back, since a lambda cannot assign a
        // local variable.
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent intent;
            // Each get removes the intent from the queue, so a skipped picker or other screen is
            // not seen again by a later call.
            while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
                // Intents with no component, such as implicit picker requests, are passed over.
                if (intent.getComponent() != null && expected.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void courseListOpensEachCourse() {
        MyOriginalCoursesActivity activity = Robolectric.buildActivity(MyOriginalCoursesActivity.class).setup().get();
        // The list loads asynchronously; two courses are stored for this member.
        waitUntil(() -> adapter(activity).getData().size() == 2);
        assertEquals("课程审核通过后将展示在首页", ((TextView) activity.findViewById(R.id.tv_tips)).getText().toString());
        assertTrue(texts(activity.findViewById(R.id.recyclerView)).contains("家庭理财入门"));

        // A passed voice course opens its player; a rejected one its review result.
        adapter(activity).getOnItemClickListener().onItemClick(adapter(activity), null, 0);
        Intent voice = started(activity, VoiceDetailActivity.class);
        // The course reaches the player as a serialized extra.
        assertEquals("家庭理财入门", ((Course) voice.getSerializableExtra("COURSE")).getTitle());
        VoiceDetailActivity player = Robolectric.buildActivity(VoiceDetailActivity.class, voice).setup().get();
        // The player shows the stored length as minutes and seconds.
        assertEquals("03:05", ((TextView) player.findViewById(R.id.textDuration)).getText().toString());
        // Position 1 is the rejected course, id 96002, which opens its review result instead of a
        // player.
        adapter(activity).getOnItemClickListener().onItemClick(adapter(activity), null, 1);
        assertEquals("96002", started(activity, UploadCourseResultActivity.class).getStringExtra("courseId"));

        click(activity.findViewById(R.id.uploadNewCourses));
        // The list's tip text is handed to the chooser as tipInfo.
        assertEquals("课程审核通过后将展示在首页", started(activity, NewCourseActivity.class).getStringExtra("tipInfo"));
    }

    @Test
    public void chooseTypeAndEditARejectedCourse() {
        // A different tip shows the chooser displays whatever extra it was given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewCourseActivity.class).putExtra("tipInfo", "审核需1-3个工作日");
        NewCourseActivity choose = Robolectric.buildActivity(NewCourseActivity.class, intent).setup().get();
        assertEquals("审核需1-3个工作日", ((TextView) choose.findViewById(R.id.tv_tip)).getText().toString());
        // Choosing video and then next passes type 3 to the upload form.
        click(choose.findViewById(R.id.ll_video));
        click(choose.findViewById(R.id.next));
        assertEquals(3, started(choose, UploadCourseActivity.class).getIntExtra("uploadType", 0));

        // The rejected course: its reason, then edit and send it again.
        intent = new Intent(RuntimeEnvironment.getApplication(), UploadCourseResultActivity.class).putExtra("courseId", "96002");
        UploadCourseResultActivity result = Robolectric.buildActivity(UploadCourseResultActivity.class, intent).setup().get();
        TextView state = result.findViewById(R.id.tv_state);
        // The result state loads from the server, so the wait covers it before the reason is read.
        waitUntil(() -> "审核未通过".equals(state.getText().toString()));
        assertEquals("封面图不清晰，请更换后重新提交", ((TextView) result.findViewById(R.id.tv_remark)).getText().toString());
        click(result.findViewById(R.id.tv_edit));
        // Edit starts the chooser, which is built from that intent so the course travels on.
        NewCourseActivity edit = Robolectric.buildActivity(NewCourseActivity.class, started(result, NewCourseActivity.class)).setup().get();
        click(edit.findViewById(R.id.next));
        Intent upload = started(edit, UploadCourseActivity.class);
        // The chooser passes the stored course on as a serialized bean, which fills the form.
        assertEquals("96002", ((CCVAuditCourseResult) upload.getSerializableExtra("courseBean")).courseId);

        UploadCourseActivity form = Robolectric.buildActivity(UploadCourseActivity.class, upload).setup().get();
        EditText title = form.findViewById(R.id.tv_title);
        assertEquals("短视频拍摄技巧", title.getText().toString());
        title.setText("短视频拍摄技巧（新版）");
        // Upload asks for confirmation first.
        click(form.findViewById(R.id.upload));
        confirmDialog();
        // Resubmitting keeps the course id.
        assertEquals("96002", started(form, UploadCourseResultActivity.class).getStringExtra("courseId"));
        JsonObject course = courses().get(1).getAsJsonObject();
        assertEquals("短视频拍摄技巧（新版）", course.get("title").getAsString());
        // The stored course now has the new title and status 1.
        assertEquals(1, course.get("status").getAsInt());
    }

    @Test
    public void uploadANewVideoCourse() throws IOException {
        // Built first so it is alive to reload when the upload event arrives.
        MyOriginalCoursesActivity list = Robolectric.buildActivity(MyOriginalCoursesActivity.class).setup().get();
        waitUntil(() -> adapter(list).getData().size() == 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadCourseActivity.class).putExtra("uploadType", 3);
        UploadCourseActivity form = Robolectric.buildActivity(UploadCourseActivity.class, intent).setup().get();

        // The title is checked first, so the empty form is refused with a toast.
        click(form.findViewById(R.id.upload));
        assertEquals("请填写课程标题", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.tv_title)).setText("家常菜十讲");

        // Files go in the form's cache directory so the screen can read them by path.
        File dir = form.getCacheDir();
        // One valid 40 by 30 bitmap serves for both images; each is written out as PNG.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        pick(form, R.id.ivCourseBg, image(dir, "cover.png", picture));
        // Each image is uploaded as soon as it is picked, raising the server's count by one.
        waitUntil(() -> uploaded(1));
        // A picked cover shows its delete button.
        assertEquals(View.VISIBLE, form.findViewById(R.id.ivCourseBgDelete).getVisibility());
        pick(form, R.id.ivPlayBg, image(dir, "play.png", picture));
        waitUntil(() -> uploaded(2));
        File video = new File(dir, "lesson.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // The file only has to exist; its duration and frame come from the shadow retriever
            // entries below, keyed by its path.
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        // A duration of 200000 milliseconds, which the upload turns into 200 seconds.
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "200000");
        // A frame registered at time 1 gives the form a picture to upload as the video's cover,
        // making uploads three and four.
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 1, picture);
        // The video is picked through the video area.
        pick(form, R.id.ll_video, video);
        // The first frame as the cover, then the video itself.
        waitUntil(() -> uploaded(4));

        click(form.findViewById(R.id.upload));
        confirmDialog();
        // The result screen receives the new course's id.
        String courseId = started(form, UploadCourseResultActivity.class).getStringExtra("courseId");
        // The new course is appended last.
        JsonObject course = courses().get(courses().size() - 1).getAsJsonObject();
        assertEquals(courseId, course.get("courseId").getAsString());
        assertEquals("家常菜十讲", course.get("title").getAsString());
        // Type 3 is the video type the form was opened with.
        assertEquals(3, course.get("type").getAsInt());
        // The 200 000 ms video counts in seconds, as recordings do.
        assertEquals(200, course.get("audioSecond").getAsInt());
        assertTrue(course.get("audioUrl").getAsString().contains("/files/"));
        // The list screen reloads on the upload event.
        waitUntil(() -> adapter(list).getData().size() == 3);
    }

    /**
     * Confirms the "upload the course?" question (the loading dialog may be shown after it).
     */
    private static void confirmDialog() {
        // Later matches overwrite earlier ones, so the last showing WJDialog in show order is
        // taken.
        WJDialog question = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof WJDialog && dialog.isShowing()) {
                question = (WJDialog) dialog;
            }
        }
        // A missing question fails here rather than with a null click.
        assertNotNull(question);
        click(question.findViewById(R.id.confirmBtn));
    }

    /**
     * The server holds n uploads and the screen has taken the answer (its loading dialog is gone).
     */
    private boolean uploaded(int n) {
        // The latest dialog is the screen's loading dialog; it must exist and be closed, so the
        // screen has handled the answer and not only the server.
        Dialog loading = ShadowDialog.getLatestDialog();
        return mServer.store().coll("uploads").size() == n && loading != null && !loading.isShowing();
    }

    private static File image(File dir, String name, Bitmap bitmap) throws IOException {
        // Written as a real PNG so it can be decoded.
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Taps the picker's button and answers the picker with the file, as Matisse does.
     */
    private static void pick(Activity activity, int button, File file) {
        click(activity.findViewById(button));
        // The picker was started for a result; its request intent is needed to route the answer
        // back.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent data = new Intent()
                .putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Collections.singletonList(file.getAbsolutePath())))
                .putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, new ArrayList<>(Collections.singletonList(Uri.fromFile(file))));
        // RESULT_OK delivers the data to the activity's result handling, as a picker would.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
    }
}
