/*
 * Robolectric tests of the consume-back screen, each opening the activity on a chosen tab through
 * the "page" extra and finding that tab's fragment in the support fragment manager. The list
 * adapter is looked up once and then polled with waitUntil, so the tests expect the fragments to
 * fill and refilter that same adapter as server replies arrive. In the first test a click on
 * llSelect must leave only the row whose status is still in progress.
 */
package com.valvitor.ccmall.module.user;

import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.user.adapter.NewRetailConsumeBackAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 11: the preferred-products cash-back list (PreferredProductsFragment, page 1 of its host)
 * with "hide completed"; page 0 lists the gift money-back.
 */
@RunWith(RobolectricTestRunner.class)
public class MyConsumeBackMoneyActivityTest {
    /**
     * A JUnit rule, so it is set up around each test; it is built with the member's phone number.
     */
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.MEMBER_PHONE);

    /**
     * Returns the adapter of the first fragment of the given type whose view exists. Fragments
     * without a view are skipped because findViewById would otherwise be called on null. If none
     * matches, the test fails with an AssertionError naming the type.
     */
    private static NewRetailConsumeBackAdapter adapterOf(MyConsumeBackMoneyActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerView);
                return (NewRetailConsumeBackAdapter) list.getAdapter();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void preferredProductsListHidesCompletedOnes() {
        MyConsumeBackMoneyActivity activity = Robolectric.buildActivity(MyConsumeBackMoneyActivity.class,
                new Intent().putExtra("page", 1)).setup().get();
        NewRetailConsumeBackAdapter adapter = adapterOf(activity, PreferredProductsFragment.class);
        waitUntil(() -> adapter.getData().size() == 2);
        assertEquals("优选茶叶", adapter.getData().get(0).productName);

        PreferredProductsFragment fragment = (PreferredProductsFragment) activity.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof PreferredProductsFragment).findFirst().get();
        // The adapter reference taken before this click is still polled afterwards, so the
        // filtered rows must land in the same adapter.
        fragment.getView().findViewById(R.id.llSelect).performClick();
        waitUntil(() -> adapter.getData().size() == 1);
        assertEquals("返还中", adapter.getData().get(0).statusStr);
    }

    @Test
    public void giftPageListsTheGiftMoneyBack() {
        MyConsumeBackMoneyActivity activity = Robolectric.buildActivity(MyConsumeBackMoneyActivity.class,
                new Intent().putExtra("page", 0)).setup().get();
        NewRetailConsumeBackAdapter adapter = adapterOf(activity, ConsumeBackFragment.class);
        waitUntil(() -> adapter.getData().size() == 2);
        assertEquals("NR20240301001", adapter.getData().get(0).orderCode);
    }
}
