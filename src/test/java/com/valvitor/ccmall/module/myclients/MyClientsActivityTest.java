/*
 * Opens MyClientsActivity for a member whose server data holds one client. The first test checks
 * that the level menu and the ll_check toggle narrow the list and its count label. The second test
 * sets and then cancels that client as a branch store through confirmation dialogs, checking both
 * the row label and the isBranchShop field of user 10003 in the server store. setUp waits for the
 * single client row before each test.
 */
package com.valvitor.ccmall.module.myclients;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.pickMenu;
import static com.valvitor.ccmall.TestSupport.row;
import static com.valvitor.ccmall.TestSupport.rowCount;
import static com.valvitor.ccmall.TestSupport.text;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 1-2: the member's clients filtered by level and branch store, and setting or cancelling a
 * client as branch store.
 */
@RunWith(RobolectricTestRunner.class)
public class MyClientsActivityTest {
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.MEMBER_PHONE);
    private MyClientsActivity mActivity;
    private RecyclerView mList;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(MyClientsActivity.class).setup().get();
        mList = mActivity.findViewById(R.id.rvList);
        // Both tests start from the one seeded client row.
        waitUntil(() -> rowCount(mList) == 1);
    }

    /**
     * Reads the server's users array directly. A missing isBranchShop counts as 0, and -1 means
     * user 10003 is not in the store, so asserting 0 or 1 against it fails.
     */
    private int branchShop() {
        for (JsonElement u : mServer.store().root().getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            if ("10003".equals(user.get("id").getAsString())) {
                return user.has("isBranchShop") ? user.get("isBranchShop").getAsInt() : 0;
            }
        }
        return -1;
    }

    @Test
    public void listsTheClientsByLevel() {
        assertEquals("客户列表 (1人)", text(mActivity, R.id.tv_client_num));
        assertEquals("王小明", text(row(mList, 0), R.id.nameTv));

        click(mActivity.findViewById(R.id.tv_degree));
        // Menu item 2 sets the label to VIP member, and the client no longer matches.
        pickMenu(2);
        waitUntil(() -> "客户列表 (0人)".equals(text(mActivity, R.id.tv_client_num)));
        assertEquals("VIP会员", text(mActivity, R.id.tv_degree));
        assertEquals(0, rowCount(mList));

        click(mActivity.findViewById(R.id.tv_degree));
        // Menu item 1 brings the client back.
        pickMenu(1);
        waitUntil(() -> rowCount(mList) == 1);

        // The ll_check toggle adds a further filter that this client does not meet.
        click(mActivity.findViewById(R.id.ll_check));
        waitUntil(() -> "客户列表 (0人)".equals(text(mActivity, R.id.tv_client_num)));
    }

    @Test
    public void setsAndCancelsABranchStore() {
        click(row(mList, 0).findViewById(R.id.ll_set_store));
        AlertDialog set = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定该会员设为您的新零售分店吗？", text(set.findViewById(R.id.tv_confirm_gift_type), R.id.tv_confirm_gift_type));
        click(set.findViewById(R.id.confirmBtn));
        // Confirming replaces the question dialog with a status dialog. The test waits until the
        // latest dialog is a different one.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != set);
        AlertDialog status = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("设置成功", text(status.findViewById(R.id.tv_title), R.id.tv_title));
        // The server user now has isBranchShop 1, and the row offers cancelling instead.
        assertEquals(1, branchShop());
        assertEquals("取消分店", text(row(mList, 0), R.id.tvSetStore));

        // The status dialog is dismissed before the row's button is tapped again.
        click(status.findViewById(R.id.ll_know));
        click(row(mList, 0).findViewById(R.id.ll_set_store));
        AlertDialog cancel = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定取消会员的分店权限吗？", text(cancel.findViewById(R.id.tv_confirm_gift_type), R.id.tv_confirm_gift_type));
        // In the cancel dialog, cancelBtn is the button that carries out the cancellation, as the
        // toast and the store value of 0 then show.
        click(cancel.findViewById(R.id.cancelBtn));
        waitUntil(() -> "取消分店成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, branchShop());
        assertEquals("设为分店", text(row(mList, 0), R.id.tvSetStore));
    }
}
