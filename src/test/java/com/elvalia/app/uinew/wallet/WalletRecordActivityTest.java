/*
 * Checks that the records screen, reached from the management screen's bill entry, groups user
 * 10001's gold records into one group per month, newest first, and that confirming the month
 * picker leaves only that month. The expected months are worked out from today's date, because the
 * data set places the records a fixed number of days back. The number of groups therefore depends
 * on the day the test runs.
 */
package com.elvalia.app.uinew.wallet;

import static com.elvalia.app.AccountTestSupport.tapShown;
import static com.elvalia.app.AccountTestSupport.until;
import static com.elvalia.app.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.bean.SignRecordBean;
import com.elvalia.app.uinew.wallet.adapter.SignRecordAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.List;
import java.util.TreeSet;

import backend.BackendServer;

/** The gold records by month, from the wallet management's bill entry, for user 10001 of the data set. */
@RunWith(RobolectricTestRunner.class)
public class WalletRecordActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @Test
    public void recordsAreGroupedByMonthAndAMonthCanBePicked() {
        WalletManagerActivity manager = WalletManagerActivityTest.open("13800000001");
        tapShown(manager.findViewById(R.id.tv_bill));
        WalletRecordActivity records = Robolectric.buildActivity(WalletRecordActivity.class, nextStarted(manager, 500)).setup().get();
        RecyclerView list = records.findViewById(R.id.recycler_view);
        SignRecordAdapter adapter = (SignRecordAdapter) list.getAdapter();
        // the data set's records of user 10001, days before today
        TreeSet<String> months = new TreeSet<>();
        // Several offsets can fall in one month, so the TreeSet drops duplicate labels and sorts
        // the rest. The zero-padded year-then-month text sorts in date order. For example, on the
        // 10th, offsets 1, 2 and 3 give this month and 12 gives the previous one.
        for (int daysAgo : new int[]{95, 40, 12, 3, 2, 1}) {
            months.add(LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern("yyyy年MM月")));
        }
        // Groups load asynchronously; the test waits until there is one for each distinct month.
        assertTrue(until(() -> adapter.getGroupCount() == months.size()));
        List<SignRecordBean> groups = adapter.getGroupList();
        // The adapter's first group is the newest month, which is the set's last element, and its
        // last group is the oldest.
        assertEquals(months.descendingSet().first(), groups.get(0).getName());
        assertEquals(months.first(), groups.get(groups.size() - 1).getName());
        // The oldest group can only hold the record from 95 days back, since 40 days back always
        // lands in a later month; its getIn total is 11000.
        assertEquals("11000", groups.get(groups.size() - 1).getIn());

        // Measured and laid out by hand so the first group's views exist to be tapped.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        tapShown(list.getChildAt(0).findViewById(R.id.tv_time));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The test takes the picker's starting month to be the current one, so confirming without
        // scrolling picks this month, formatted like the group labels.
        String picked = new SimpleDateFormat("yyyy年MM月").format(Calendar.getInstance().getTime());
        tapShown(picker.findViewById(R.id.tv_submit));
        // only the picked month (this one) is left: its records, or none
        assertTrue(until(() -> adapter.getGroupCount() == (months.contains(picked) ? 1 : 0)));
        // The current month has records only if an offset falls inside it. On the 1st of a month,
        // offsets 1, 2 and 3 all land in the previous month, so no group is left.
        if (months.contains(picked)) {
            assertEquals(picked, adapter.getGroupList().get(0).getName());
        }
    }
}
