/*
 * Robolectric test of the score list fragment, which is opened on its own in a bare
 * FragmentActivity with a Page argument and then polled through its adapter. The same test opens
 * it four times with four page ids and checks the first row of each.
 */
package com.valvitor.ccmall.module.user.profit.fragment;

import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.module.user.profit.adapter.IntegralAdapter;
import com.valvitor.ccmall.shared.bean.Page;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 14: the four score lists (energy, assessment, achievement, monthly), one page id each.
 */
@RunWith(RobolectricTestRunner.class)
public class IntegralListFragmentTest {
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.MEMBER_PHONE);

    /**
     * Builds a new host each time; the Page carries the id as both of its values.
     */
    private static IntegralAdapter open(String pageId) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IntegralListFragment fragment = new IntegralListFragment();
        Bundle args = new Bundle();
        args.putSerializable("page", new Page(pageId, pageId));
        fragment.setArguments(args);
        // commitNow runs the transaction at once, so the fragment's view and adapter exist when
        // getAdapter is called below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return (IntegralAdapter) fragment.getAdapter();
    }

    @Test
    public void eachPageListsItsScores() {
        // Each id's rows are polled for separately, since each fragment loads its own list.
        IntegralAdapter energy = open("junenng");
        waitUntil(() -> energy.getData().size() == 1);
        assertEquals("+30", energy.getData().get(0).energyIntegralStr);

        IntegralAdapter assessment = open("kaohe");
        waitUntil(() -> assessment.getData().size() == 1);
        assertEquals("月度考核", assessment.getData().get(0).typeStr);

        IntegralAdapter achievement = open("achievements");
        waitUntil(() -> achievement.getData().size() == 1);
        assertEquals("moneyscore", achievement.getData().get(0).typeStr);

        IntegralAdapter monthly = open("statistics");
        waitUntil(() -> monthly.getData().size() == 2);
        assertEquals("2024-02", monthly.getData().get(0).createDate);
    }
}
