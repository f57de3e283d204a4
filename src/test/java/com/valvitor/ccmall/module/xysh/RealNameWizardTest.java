/*
 * Drives the three-step real-name wizard end to end against the test server, starting from a
 * freshly logged-in new account. Each step runs in an AgentFActivity built from the intent the
 * previous step started. Next is first tapped with nothing filled in, to check that step's
 * validation toast, and then the photos and fields are supplied. Photos arrive by answering the
 * picker's pending request for result, and tryNext keeps tapping next until the following step
 * starts. The bank step's result code is then fed back to the earlier hosts to check that they
 * finish as well.
 */
package com.valvitor.ccmall.module.xysh;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.clickListItem;
import static com.valvitor.ccmall.TestSupport.imageFile;
import static com.valvitor.ccmall.TestSupport.row;
import static com.valvitor.ccmall.TestSupport.waitForStarted;
import static com.valvitor.ccmall.TestSupport.waitForToast;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.xysh.activity.SelectBankActivity;
import com.valvitor.ccmall.module.xysh.fragment.BankCardFragment;
import com.valvitor.ccmall.module.xysh.fragment.CreditFragment;
import com.valvitor.ccmall.module.xysh.fragment.PictureFragment;
import com.valvitor.ccmall.shared.basic.AgentFActivity;
import com.valvitor.ccmall.shared.bean.Bank;
import com.valvitor.ccmall.shared.util.SessionUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * The three-step real-name wizard hosted in AgentFActivity: ID photos and name, the
 * personal photo, the bank card; the last step ends the chain.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameWizardTest {
    /**
     * Test server whose stored tables the final step reads back through row().
     */
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server();

    @Before
    public void setUp() {
        // Logs in with the NEW_PHONE account, which XinYongUserTest treats as not yet verified.
        TestSupport.login(TestSupport.NEW_PHONE, TestSupport.NEW_PASSWORD);
        // The storage and camera permissions are granted up front, so the photo steps are not held
        // up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private static AgentFActivity host(Intent intent) {
        // setup() takes the activity through create, start and resume, so the hosted fragment's
        // views exist before anything is clicked.
        return Robolectric.buildActivity(AgentFActivity.class, intent).setup().get();
    }

    /**
     * Opens the sample diagram, goes on to the picker and answers it with the file.
     */
    private static void pickPhoto(Activity activity, int imageId, File file) {
        click(activity, imageId);
        click(activity, R.id.diagram_text);
        // getNextStartedActivityForResult removes the pending picker request from the queue, so
        // each pick needs its own request.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getAbsolutePath());
        // The result is matched to the request through its intent and carries the single chosen
        // path in the list extra the picker returns.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("extra_result_selection_path", paths));
    }

    @Test
    public void eachStepLeadsToTheNextAndTheLastEndsTheChain() {
        // The wizard opens on CreditFragment; the null arguments and the true flag are passed to
        // AgentFActivity.intent as they stand.
        AgentFActivity credit = host(AgentFActivity.intent(RuntimeEnvironment.getApplication(), CreditFragment.class, null, true));
        click(credit, R.id.next);
        waitForToast("请上传身份证正面！");
        pickPhoto(credit, R.id.ID_face, imageFile("front.png"));
        pickPhoto(credit, R.id.ID_con, imageFile("back.png"));
        ((EditText) credit.findViewById(R.id.name)).setText("王小明");
        ((EditText) credit.findViewById(R.id.ID)).setText("33010619900101123X");
        // The photos count once compressed.
        waitUntil(() -> tryNext(credit));
        // The "fragment" extra of the started host names the class of the next step.
        Intent pictureStep = waitForStarted(credit, AgentFActivity.class);
        assertEquals(PictureFragment.class.getCanonicalName(), pictureStep.getStringExtra("fragment"));
        // The name typed on the first step is stored in the session under usrName.
        assertEquals("王小明", SessionUtil.getInstance().getString("usrName"));

        // The next step is hosted from the exact intent the previous step started, so all of its
        // extras carry over.
        AgentFActivity picture = host(pictureStep);
        click(picture, R.id.next);
        waitForToast("请选择本人照片");
        pickPhoto(picture, R.id.ID_face, imageFile("me.png"));
        waitUntil(() -> tryNext(picture));
        Intent bankStep = waitForStarted(picture, AgentFActivity.class);
        assertEquals(BankCardFragment.class.getCanonicalName(), bankStep.getStringExtra("fragment"));
        // Only the presence of livingbody is checked, not its value.
        assertNotNull(SessionUtil.getInstance().getString("livingbody"));

        AgentFActivity bank = host(bankStep);
        click(bank, R.id.next);
        waitForToast("请选择开户行");
        click(bank, R.id.tvBankName);
        ShadowActivity.IntentForResult banks = shadowOf(bank).getNextStartedActivityForResult();
        // Tapping the bank name must open SelectBankActivity for a result; it is answered with a
        // Bank that has only bankName set.
        assertEquals(SelectBankActivity.class.getName(), banks.intent.getComponent().getClassName());
        Bank picked = new Bank();
        picked.bankName = "中国工商银行";
        shadowOf(bank).receiveResult(banks.intent, Activity.RESULT_OK, new Intent().putExtra("bank", picked));
        ((EditText) bank.findViewById(R.id.idNum)).setText("6222020200556677889");
        ((EditText) bank.findViewById(R.id.phone)).setText("13900000002");
        // Province, city and area are chosen in this order, taking the first entry each time; the
        // asserts below depend on those first entries.
        int[] levels = {R.id.province, R.id.city, R.id.area};
        for (int level : levels) {
            click(bank, level);
            // isShowing is also checked because getLatestDialog keeps returning the last dialog
            // created, even after it closes.
            waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog list = ShadowDialog.getLatestDialog();
            clickListItem(list.getWindow().getDecorView(), R.id.recycler, 0);
        }
        assertEquals("浙江省", ((TextView) bank.findViewById(R.id.province)).getText().toString());
        assertEquals("杭州市", ((TextView) bank.findViewById(R.id.city)).getText().toString());
        click(bank, R.id.next);
        waitForToast("实名认证成功！");
        assertTrue(bank.isFinishing());
        // The last step finishes with result code 1015, and that code is what closes the earlier
        // steps.
        assertEquals(1015, shadowOf(bank).getResultCode());
        assertEquals("6222020200556677889", SessionUtil.getInstance().getString("idNum"));
        // The steps' data went to the server, which now holds the member as verified.
        String memberId = SessionUtil.getInstance().getLoginUser().id;
        // row() finds the server row in the named table whose key column matches memberId.
        assertEquals("王小明", row(mServer, "xyshRealName", "memberId", memberId).get("usrName").getAsString());
        assertEquals("1", row(mServer, "xyshUsers", "memberId", memberId).get("rlAuthFlag").getAsString());

        // The result closes the earlier steps.
        shadowOf(picture).receiveResult(bankStep, 1015, null);
        // The picture step's host finishes as soon as it receives 1015.
        assertTrue(picture.isFinishing());
        // (Robolectric keeps one pending request per like intent, which the step above used up.)
        credit.getSupportFragmentManager().findFragmentByTag("f").onActivityResult(AgentFActivity.Companion.getREQUEST_CODE(), 1015, null);
        assertTrue(credit.isFinishing());
    }

    /**
     * Taps next; true once the step has opened the following one (other started screens, the
     * pickers, are passed over).
     */
    private static boolean tryNext(Activity activity) {
        // Each call taps next exactly once; waitUntil repeats the call until it returns true.
        click(activity, R.id.next);
        Intent next;
        // Started intents that are not the next host are removed with getNextStartedActivity so
        // the loop moves on. A matching one is only peeked and stays queued for waitForStarted.
        while ((next = shadowOf(activity).peekNextStartedActivity()) != null) {
            // An intent without a component compares as null, so it is discarded like a picker.
            if (AgentFActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName())) {
                return true;
            }
            shadowOf(activity).getNextStartedActivity();
        }
        // The queue is empty and no step has started yet, so waitUntil taps again.
        return false;
    }
}
