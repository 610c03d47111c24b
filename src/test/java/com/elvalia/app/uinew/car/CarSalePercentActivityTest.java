/*
 * Tests the market-share screen, where a numerator set of brands is measured against a denominator
 * set of body types. The pie holds two slices, read back by slices as "remainder,numerator". The
 * first test starts from everything against everything, picks one brand in the brand picker,
 * narrows the denominator to sedans in a dialog, and resets. Each step polls until the slices
 * change. The second test opens the explanation dialog and closes it with its cancel button.
 */
package com.elvalia.app.uinew.car;

import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.AppTestSupport.tap;
import static com.elvalia.app.uinew.car.SalesTestSupport.await;
import static com.elvalia.app.uinew.car.SalesTestSupport.chartData;
import static com.elvalia.app.uinew.car.SalesTestSupport.click;
import static com.elvalia.app.uinew.car.SalesTestSupport.first;
import static com.elvalia.app.uinew.car.SalesTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.app.R;
import com.elvalia.app.uinew.car.dialog.CarSalePercentDialog;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Market share of a numerator (a brand) in a denominator (a body type), from the deep link. */
@RunWith(RobolectricTestRunner.class)
public class CarSalePercentActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    /** [denominator minus numerator, numerator] as the pie shows them. */
    private static String slices(CarSalePercentActivity activity) {
        PieData data = chartData((PieChart) activity.findViewById(R.id.pie_chart));
        // Returns an empty string while the pie has no data, so callers can poll on emptiness;
        // otherwise both slice values are cut to ints and joined with a comma.
        return data == null ? "" : (int) data.getDataSet().getEntryForIndex(0).getY() + "," + (int) data.getDataSet().getEntryForIndex(1).getY();
    }

    @Test
    public void brandShareOfAllThenOfSedans() {
        CarSalePercentActivity activity = Robolectric.buildActivity(CarSalePercentActivity.class).setup().get();
        // Waits until the pie first has data before comparing the exact slices.
        await(() -> !slices(activity).isEmpty(), 15000);
        // With everything selected, numerator and denominator are equal, so the remainder slice is
        // 0 and the numerator slice is the whole month's 182232.
        assertEquals("0,182232", slices(activity));   // everything of everything, latest month

        click(activity.findViewById(R.id.tv_fenzi_brand));
        CarSalePercentBrandActivity brands = Robolectric.buildActivity(CarSalePercentBrandActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The brand picker's rows are in the first RecyclerView inside its index layout, and the
        // idle pause lets them lay out before a row is looked up.
        RecyclerView list = first(brands.findViewById(R.id.indexable_layout), RecyclerView.class);
        idle(100);
        tap(row(list, "比亚迪"));
        click(brands.findViewById(R.id.tv_submit));
        // One brand against everything: the numerator is 64836 and the remainder is 182232 - 64836
        // = 117396.
        await(() -> slices(activity).equals("117396,64836"), 5000);
        assertEquals("117396,64836", slices(activity));
        assertEquals("比亚迪", ((TextView) ((LinearLayout) activity.findViewById(R.id.fenzi_flowlayout)).getChildAt(0)).getText().toString());

        click(activity.findViewById(R.id.tv_fenmu_level));
        Dialog levels = ShadowDialog.getLatestDialog();
        idle(100);
        // The level dialog's row is tapped and submitted like the popup filters; the idle pause
        // before it lets the dialog's list lay out.
        tap(row(levels.findViewById(R.id.recycler_view), "轿车"));
        tap(levels.findViewById(R.id.tv_submit));
        // the numerator takes the denominator's type: 秦PLUS + 汉 of all sedans
        await(() -> slices(activity).equals("59648,64836"), 5000);
        assertEquals("59648,64836", slices(activity));
        // After the denominator changes, the numerator flow layout holds two entries instead of
        // the single picked brand.
        assertTrue(((LinearLayout) activity.findViewById(R.id.fenzi_flowlayout)).getChildCount() == 2);

        click(activity.findViewById(R.id.tv_reset));
        // Reset returns both slices to everything against everything and empties the numerator
        // flow layout.
        await(() -> slices(activity).equals("0,182232"), 5000);
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.fenzi_flowlayout)).getChildCount());
    }

    /** 说明 opens the notice on how the share is computed; its 取消 closes it. */
    @Test
    public void explanationOpensAndCloses() {
        CarSalePercentActivity activity = Robolectric.buildActivity(CarSalePercentActivity.class).setup().get();
        click(activity.findViewById(R.id.tv_desc));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof CarSalePercentDialog);
        idle(100);
        // The explanation text is looked up in the dialog window's decor view by the string
        // resource's value, so the check follows any change to that string.
        assertNotNull(CarViews.text(notice.getWindow().getDecorView(), activity.getString(R.string.sales_percent_explain)));
        tap(notice.findViewById(R.id.tv_cancel));
        // Tapping cancel must leave the dialog no longer showing.
        assertFalse(notice.isShowing());
    }
}
