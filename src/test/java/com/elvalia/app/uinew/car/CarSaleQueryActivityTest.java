/*
 * Tests the sales overview for the latest month and then for a month the user picks. It waits for
 * the pie chart's data, then checks the month label, the pie's center text and its two body-type
 * slices, and the first values of the year-on-year and month-on-month bar data sets. It then picks
 * an earlier month, waits for the new total in the pie's center, and checks that the SUV button
 * starts the single-type screen with its type.
 */
package com.elvalia.app.uinew.car;

import static com.elvalia.app.uinew.car.SalesTestSupport.await;
import static com.elvalia.app.uinew.car.SalesTestSupport.centerText;
import static com.elvalia.app.uinew.car.SalesTestSupport.chartData;
import static com.elvalia.app.uinew.car.SalesTestSupport.click;
import static com.elvalia.app.uinew.car.SalesTestSupport.pickMonth;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.elvalia.app.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The sales overview from its deep link, for the latest month and a month the user picks. */
@RunWith(RobolectricTestRunner.class)
public class CarSaleQueryActivityTest {

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @Test
    public void latestMonthThenPickedMonthAreCharted() {
        CarSaleQueryActivity activity = Robolectric.buildActivity(CarSaleQueryActivity.class).setup().get();
        PieChart pie = activity.findViewById(R.id.pie_chart);
        await(() -> chartData(pie) != null, 15000);

        assertEquals("2024-06", ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());
        // The center text is the month's total and the word 全部, split by a newline.
        assertEquals("182232\n全部", centerText(pie));
        assertEquals(2, ((PieData) chartData(pie)).getDataSet().getEntryCount());   // 轿车 SUV
        assertEquals("轿车", ((PieData) chartData(pie)).getDataSet().getEntryForIndex(0).getLabel());
        // Sedans take 124484 of 182232; the other slice is therefore 182232 - 124484 = 57748.
        assertEquals(124484f, ((PieData) chartData(pie)).getDataSet().getEntryForIndex(0).getY(), 0);
        // The bar chart holds two data sets, with index 0 read as year-on-year and index 1 as
        // month-on-month, and each is compared within 0.001.
        IBarDataSet yearOnYear = ((BarData) chartData(activity.findViewById(R.id.bar_chart))).getDataSetByIndex(0);
        IBarDataSet monthOnMonth = ((BarData) chartData(activity.findViewById(R.id.bar_chart))).getDataSetByIndex(1);
        assertEquals(9.38f, yearOnYear.getEntryForIndex(0).getY(), 0.001);
        assertEquals(1.94f, monthOnMonth.getEntryForIndex(0).getY(), 0.001);

        click(activity.findViewById(R.id.tv_time));
        // Tapping the month opens a picker, and choosing a month reloads the charts; the test
        // polls on the center text's leading total because the old text stays until the new data
        // arrives.
        pickMonth(2024, 3);
        await(() -> centerText(pie).startsWith("194400"), 5000);
        assertEquals("2024-03", ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("194400\n全部", centerText(pie));

        // The button carries its body type in the carType extra of the intent it starts.
        click(activity.findViewById(R.id.tv_car_suv));
        Intent single = shadowOf(activity).getNextStartedActivity();
        assertEquals(CarSaleQuerySingleActivity.class.getName(), single.getComponent().getClassName());
        assertEquals("SUV", single.getStringExtra("carType"));
    }
}
