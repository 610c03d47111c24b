/*
 * Tests the single body-type screen, opened with a carType extra. For SUVs it waits for the share
 * pie, checks the title and the one-month figures, then picks an earlier start month and checks
 * the share pie, the level pie and the monthly line over the new range. A second test picks an end
 * month before the start month and checks that it is refused with a toast and that the end month
 * stays unchanged.
 */
package com.elvalia.app.uinew.car;

import static com.elvalia.app.uinew.car.SalesTestSupport.await;
import static com.elvalia.app.uinew.car.SalesTestSupport.click;
import static com.elvalia.app.uinew.car.SalesTestSupport.centerText;
import static com.elvalia.app.uinew.car.SalesTestSupport.chartData;
import static com.elvalia.app.uinew.car.SalesTestSupport.pickMonth;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.elvalia.app.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.PieData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** One body type's sales, opened from the overview's SUV button, over a range the user picks. */
@RunWith(RobolectricTestRunner.class)
public class CarSaleQuerySingleActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    private static CarSaleQuerySingleActivity open(String carType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarSaleQuerySingleActivity.class);
        // The carType value also forms the title, with 销量 appended, as the first test checks.
        intent.putExtra("carType", carType);   // as the overview's buttons hand it in
        return Robolectric.buildActivity(CarSaleQuerySingleActivity.class, intent).setup().get();
    }

    @Test
    public void typeShareLevelsAndMonthsOverThePickedRange() {
        CarSaleQuerySingleActivity activity = open("SUV");
        PieChart share = activity.findViewById(R.id.pie_chart1);
        // Waits for the share pie's first data before reading any figure.
        await(() -> chartData(share) != null, 15000);
        assertEquals("SUV销量", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("182232", centerText(share));   // all sales of the latest month
        // For one month the whole is 182232 and the SUV slice 57748, which is 182232 - 124484
        // sedans from the overview.
        assertEquals(57748f, ((PieData) chartData(share)).getDataSet().getEntryForIndex(0).getY(), 0);

        click(activity.findViewById(R.id.tv_start_time));
        pickMonth(2024, 4);
        // Over April to June the whole becomes 539425 and the SUV slice 171315; the test polls on
        // the whole because it changes only after the new range loads.
        await(() -> "539425".equals(centerText(share)), 5000);
        assertEquals(171315f, ((PieData) chartData(share)).getDataSet().getEntryForIndex(0).getY(), 0);
        assertEquals("2024-04", ((TextView) activity.findViewById(R.id.tv_start_time)).getText().toString());
        PieChart levels = activity.findViewById(R.id.pie_chart2);
        // The level pie's first slice is 中型SUV with 171315, the same value as the SUV slice in the
        // share pie.
        assertEquals("中型SUV", ((PieData) chartData(levels)).getDataSet().getEntryForIndex(0).getLabel());
        assertEquals(171315f, ((PieData) chartData(levels)).getDataSet().getEntryForIndex(0).getY(), 0);
        // months oldest first on the chart
        LineChart months = activity.findViewById(R.id.line_chart);
        // Three points for April, May and June: index 0 is April's 56852 and index 2 is June's
        // 57748, the single month's figure.
        assertEquals(3, ((LineData) chartData(months)).getDataSetByIndex(0).getEntryCount());
        assertEquals(56852f, ((LineData) chartData(months)).getDataSetByIndex(0).getEntryForIndex(0).getY(), 0);
        assertEquals(57748f, ((LineData) chartData(months)).getDataSetByIndex(0).getEntryForIndex(2).getY(), 0);
    }

    @Test
    public void startAfterEndIsRefused() {
        // Sedans are used here only to open the screen; the range check does not depend on the
        // type.
        CarSaleQuerySingleActivity activity = open("轿车");
        PieChart share = activity.findViewById(R.id.pie_chart1);
        await(() -> chartData(share) != null, 15000);
        click(activity.findViewById(R.id.tv_end_time));
        // The start defaults to 2024-06, so picking February as the end puts it before the start,
        // which produces the toast and leaves the end at 2024-06.
        pickMonth(2024, 2);
        assertEquals("开始时间需要小于结束时间哦~~", ShadowToast.getTextOfLatestToast());
        assertEquals("2024-06", ((TextView) activity.findViewById(R.id.tv_end_time)).getText().toString());
    }
}
