/*
 * Screen that compares two filter sets, a fenzi side and a fenmu side, over a chosen month range
 * and draws the result as a two-slice pie chart. Once the presenter loader finishes, it asks for
 * the filter options (brands, countries, levels) and for the available month range. The
 * month-range reply seeds both times and fires the first percent request. From then on, each
 * filter dialog, brand-picker event or time-picker choice updates the side's fields and chip row,
 * then asks again for the filter options and the percent data. Replies all come back through
 * onData, keyed by request type.
 */
package com.elvalia.app.uinew.car;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.gyf.immersionbar.ImmersionBar;
import com.elvalia.app.R;
import com.elvalia.app.base.BaseActivity;
import com.elvalia.app.bean.EventKey;
import com.elvalia.app.bean.EventObj;
import com.elvalia.app.event.CarContrastEvent;
import com.elvalia.app.global.Constant;
import com.elvalia.app.mvp.contact.ApiConstact;
import com.elvalia.app.mvp.presenter.ApiPresenter;
import com.elvalia.app.mvp.presenter.base.PresenterLoader;
import com.elvalia.app.ui.widget.ToastUtils;
import com.elvalia.app.uinew.car.bean.CarSalePercentBean;
import com.elvalia.app.uinew.car.bean.CarSalePercentConfigBean;
import com.elvalia.app.uinew.car.bean.CarSaleTimeBean;
import com.elvalia.app.uinew.car.dialog.CarSalePercentCountryDialog;
import com.elvalia.app.uinew.car.dialog.CarSalePercentDialog;
import com.elvalia.app.uinew.car.dialog.CarSalePercentLevelDialog;
import com.elvalia.app.utils.ListUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own IApiView, so every presenter reply lands in onData below. Filter state lives in
 * plain fields that the click handlers, the EventBus handler and the request builders all read and
 * write, so changing one field's meaning touches several methods.
 */
public class CarSalePercentActivity extends BaseActivity<ApiPresenter, ApiConstact.IApiView, ApiConstact.IApiModel> implements ApiConstact.IApiView {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.pie_chart)
    PieChart pieChart;
    @BindView(R.id.fenzi_flowlayout)
    LinearLayout fenziTagFlowLayout;
    @BindView(R.id.tv_fenzi_brand)
    TextView tvFenziBrand;
    @BindView(R.id.tv_fenzi_country)
    TextView tvFenziCountry;
    @BindView(R.id.tv_fenzi_level)
    TextView tvFenziLevel;
    @BindView(R.id.fenmu_flowlayout)
    LinearLayout fenmuTagFlowLayout;
    @BindView(R.id.tv_fenmu_brand)
    TextView tvFenmuBrand;
    @BindView(R.id.tv_fenmu_country)
    TextView tvFenmuCountry;
    @BindView(R.id.tv_fenmu_level)
    TextView tvFenmuLevel;

    /**
     * Holds the ButterKnife binding made in onCreate; onDestroy releases it, and the null check
     * there covers the case where onCreate never got that far.
     */
    private Unbinder unbinder;
    /**
     * Created on the first tap on the description view and reused on later taps, so only one
     * instance is ever built per activity.
     */
    private CarSalePercentDialog mCarSalePercentDialog;

    /**
     * Index 0 colours the first pie slice and index 1 the second, for both the slices and their
     * value text. It is declared Integer[] rather than int[] because Arrays.asList on an int[]
     * would give a List<int[]> instead of the List<Integer> the data set setters take.
     */
    private final Integer[] PIE_COLORS = {
            Color.parseColor("#3663FD"), Color.parseColor("#FF9717")
    };

    /**
     * Convenience launcher; it adds no extras, since the screen fetches all its data itself.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CarSalePercentActivity.class);
        context.startActivity(intent);
    }

    /**
     * Calls super first, then drops the view bindings so the bound views are no longer referenced
     * after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * The layout must be set before ButterKnife.bind, because binding looks up the ids inside the
     * current content view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_sale_percent);
        unbinder = ButterKnife.bind(this);

        ImmersionBar.with(this)
                .titleBar(rlTitle)//传状态栏填充高度的View
                .statusBarDarkFont(false)
                .init();
    }

    /**
     * Supplies the loader that builds the ApiPresenter, giving it this activity as the view and a
     * new ApiModel. The request helpers skip their work while mPresenter is still null.
     */
    @Override
    public Loader<ApiPresenter> onCreateLoader(int i, Bundle bundle) {
        return new PresenterLoader<>(this,
                () -> new ApiPresenter(CarSalePercentActivity.this, new ApiConstact.ApiModel()));
    }

    /**
     * Guards loaderFinish so that the two first requests are sent only once, even if the loader
     * reports finished again.
     */
    private boolean loadFinished;

    /**
     * Runs the start-up sequence: first the filter options, then the month range. The month-range
     * reply is what triggers the first percent request, through onData.
     */
    @Override
    public void loaderFinish() {
        super.loaderFinish();
        if (!loadFinished) {
            requestConfigData();
            requestTimeData();
            loadFinished = true;
        }
    }

    /**
     * Asks for the selectable month range. The reply in onData sets up the picker and both times.
     */
    private void requestTimeData() {
        if (mPresenter != null) {
            mPresenter.getCarSaleTimeCondition();
        }
    }

    /**
     * Asks for the filter options that fit the current fenzi selection. Only fenzi fields are
     * sent, so the fenmu choices never narrow the brand, country and level lists.
     */
    private void requestConfigData() {
        if (mPresenter != null) {
            // A missing brand event sends empty strings for brand, group and series ids. The "不限"
            // title is sent as an empty string, so the server sees no title filter in either case.
            mPresenter.getCarSalePercentConfig(fenziContrastEvent == null ? "" : fenziContrastEvent.getBrandId(),
                    fenziContrastEvent == null ? "" : fenziContrastEvent.getGroupId(),
                    fenziContrastEvent == null ? "" : fenziContrastEvent.getSeriesId(),
                    fenziCountryValue,
                    TextUtils.equals(fenziTitle, "不限") ? "" : fenziTitle,
                    fenziLevel);
        }
    }

    /**
     * Builds one condition string per side and sends both with the chosen months. Nothing is sent
     * until both startTime and endTime hold a value, so calls made before the month-range reply
     * are dropped.
     */
    private void requestData() {
        // The time check keeps the request from going out with a missing month; the month-range
        // reply in onData fills both times and calls this method again.
        if (mPresenter != null && !TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            HashMap<String, Object> params = new HashMap<>();
            // Key|value pairs are joined by "$". For example, with country value "A", title "不限",
            // level "" and a brand event whose brand id is set and whose name is "B", the result
            // is "country|A$type|$level|$brand|B".
            StringBuilder sb = new StringBuilder();
            sb.append("country");
            sb.append("|");
            sb.append(fenziCountryValue);
            sb.append("$");

            sb.append("type");
            sb.append("|");
            sb.append(TextUtils.equals(fenziTitle, "不限") ? "" : fenziTitle);
            sb.append("$");

            sb.append("level");
            sb.append("|");
            sb.append(fenziLevel);

            // Brand, series group and series pairs are added only when their id is non-empty. The
            // pair itself carries the name, not the id.
            if (fenziContrastEvent != null) {
                if (!TextUtils.isEmpty(fenziContrastEvent.getBrandId())) {
                    sb.append("$");
                    sb.append("brand");
                    sb.append("|");
                    sb.append(fenziContrastEvent.getBrandName());
                }

                if (!TextUtils.isEmpty(fenziContrastEvent.getGroupId())) {
                    sb.append("$");
                    sb.append("seriesgroup");
                    sb.append("|");
                    sb.append(fenziContrastEvent.getGroupName());
                }

                if (!TextUtils.isEmpty(fenziContrastEvent.getSeriesId())) {
                    sb.append("$");
                    sb.append("series");
                    sb.append("|");
                    sb.append(fenziContrastEvent.getSeriesName());
                }
            }
            // Country, type and level are always present, even when empty, so the server always
            // gets those three keys in that order.
            params.put("fenzi", sb.toString());

            // Same layout as the fenzi string, built from the fenmu fields and the fenmu brand
            // event.
            StringBuilder sb2 = new StringBuilder();
            sb2.append("country");
            sb2.append("|");
            sb2.append(fenmuCountryValue);
            sb2.append("$");

            sb2.append("type");
            sb2.append("|");
            sb2.append(TextUtils.equals(fenmuTitle, "不限") ? "" : fenmuTitle);
            sb2.append("$");

            sb2.append("level");
            sb2.append("|");
            sb2.append(fenmuLevel);
            if (fenmuContrastEvent != null) {
                if (!TextUtils.isEmpty(fenmuContrastEvent.getBrandId())) {
                    sb2.append("$");
                    sb2.append("brand");
                    sb2.append("|");
                    sb2.append(fenmuContrastEvent.getBrandName());
                }

                if (!TextUtils.isEmpty(fenmuContrastEvent.getGroupId())) {
                    sb2.append("$");
                    sb2.append("seriesgroup");
                    sb2.append("|");
                    sb2.append(fenmuContrastEvent.getGroupName());
                }

                if (!TextUtils.isEmpty(fenmuContrastEvent.getSeriesId())) {
                    sb2.append("$");
                    sb2.append("series");
                    sb2.append("|");
                    sb2.append(fenmuContrastEvent.getSeriesName());
                }
            }
            params.put("fenmu", sb2.toString());
            // The two month strings are passed as-is; they come from the month-range reply or from
            // the picker's "yyyy-MM" format.
            mPresenter.getCarSalePercent(startTime, endTime, params);
        }
    }

    /**
     * One handler for every clickable view. Each filter case opens its picker only when the
     * matching option list has arrived from the config request.
     */
    @OnClick({R.id.iv_left, R.id.tv_desc, R.id.tv_start_time, R.id.tv_end_time, R.id.tv_fenzi_brand, R.id.tv_fenzi_country, R.id.tv_fenzi_level,
            R.id.tv_fenmu_brand, R.id.tv_fenmu_country, R.id.tv_fenmu_level, R.id.tv_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Reset puts both sides back to their start values (no brand, empty country, "不限"
            // title, empty level) and clears both chip rows directly, without going through the
            // add helpers.
            case R.id.tv_reset:
                fenziContrastEvent = null;
                fenziCountryName = "";
                fenziCountryValue = "";
                fenziTitle = "不限";
                fenziLevel = "";
                fenziTagFlowLayout.removeAllViews();

                fenmuContrastEvent = null;
                fenmuCountryName = "";
                fenmuCountryValue = "";
                fenmuTitle = "不限";
                fenmuLevel = "";
                fenmuTagFlowLayout.removeAllViews();
                // Both times go back to the latest available month. This needs a month-range reply
                // to have arrived first; without one, the times stay as they were.
                if (null != carSaleTimeBean) {
                    startTime = carSaleTimeBean.getEnd_date();
                    endTime = carSaleTimeBean.getEnd_date();
                    tvStartTime.setText(endTime);
                    tvEndTime.setText(endTime);
                }
                // The percent data is not requested here. The fresh month-range reply calls
                // requestData from onData once it arrives.
                requestConfigData();
                requestTimeData();

                // Restyles all three condition buttons so they show the cleared state.
                setBrandStatus();
                setCountryStatus();
                setLevelStatus();
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_desc:
                // Shown lazily, and the same dialog object is reused on every later tap.
                if (mCarSalePercentDialog == null) {
                    mCarSalePercentDialog = new CarSalePercentDialog(this);
                }
                mCarSalePercentDialog.show();
                break;
            case R.id.tv_start_time:
                // The picker exists only after a valid month-range reply. isStart tells the
                // picker's callback which of the two times to update.
                if (pvTime != null) {
                    isStart = true;
                    pvTime.show();
                }
                break;
            case R.id.tv_end_time:
                if (pvTime != null) {
                    isStart = false;
                    pvTime.show();
                }
                break;
            // Marks the fenzi side as the target before the brand picker opens. The CAR_CONTRAST
            // event that comes back reads isFenzi to decide which side to fill.
            case R.id.tv_fenzi_brand:
                if (!ListUtil.isNullOrEmpty(brandList)) {
                    isFenzi = true;
                    List<CarSalePercentConfigBean.Brand> temps = brandList;
                    // The flag passed to the brand picker here is always 3. The boolean depends on
                    // the fenmu brand's flag: true for 1, false for 2. With any other fenmu flag,
                    // no picker opens.
                    int flag = 3;
                    if (fenmuContrastEvent != null) {
                        int fenmuFlag = fenmuContrastEvent.getFlag();
                        switch (fenmuFlag) {
                            case 1:
                                flag = 3;
                                CarSalePercentBrandActivity.start(this, temps, flag, true);
                                break;
                            case 2:
                                flag = 3;
                                CarSalePercentBrandActivity.start(this, temps, flag, false);
                                break;
                        }
                    } else {
                        // With no fenmu brand chosen, the picker opens with flag 3 and true.
                        CarSalePercentBrandActivity.start(this, temps, flag, true);
                    }
                }
                break;
            case R.id.tv_fenzi_country:
                // The country dialog lists the config countries, with an optional leading entry
                // that clears the choice.
                if (!ListUtil.isNullOrEmpty(countryList)) {
                    List<CarSalePercentConfigBean.Country> countries = new ArrayList<>();
                    // A chosen fenzi brand forces the fenzi country value to that brand's country,
                    // replacing any earlier dialog choice.
                    if (fenziContrastEvent != null) {
                        fenziCountryValue = fenziContrastEvent.getBrandCountry();
                    }
                    // The "全部" entry, whose value is empty, is offered only when neither side has
                    // a country value. Once either side is fixed to a country, the fenzi side
                    // can't be cleared from this dialog.
                    if (TextUtils.isEmpty(fenmuCountryValue) && TextUtils.isEmpty(fenziCountryValue)) {
                        CarSalePercentConfigBean.Country country = new CarSalePercentConfigBean.Country();
                        country.setName("全部");
                        country.setValue("");
                        countries.add(country);
                    }
                    countries.addAll(countryList);
                    // 国别
                    CarSalePercentCountryDialog countryDialog = new CarSalePercentCountryDialog(activity, countries, fenziCountryName, fenziCountryValue);
                    // On a choice, the country chip shows the name while the value is what gets
                    // sent. An empty value (the "全部" entry) removes the chip, because
                    // addFenziCondition drops a chip when its value is empty.
                    countryDialog.setOnClickBottomListener((type, value) -> {
                        fenziCountryName = type;
                        fenziCountryValue = value;
                        addFenziCondition("country", fenziCountryName);
                        requestConfigData();
                        requestData();
                        setCountryStatus();
                    }).show();
                }
                break;
            case R.id.tv_fenzi_level:
                // The level dialog for the fenzi side. A title can stand alone or come with a
                // concrete level value.
                if (!ListUtil.isNullOrEmpty(levelList)) {
                    List<CarSalePercentConfigBean.Level> levels = new ArrayList<>();
                    // Both country values are first refreshed from their brand events, because the
                    // "不限" entry below depends on them.
                    if (fenmuContrastEvent != null) {
                        fenmuCountryValue = fenmuContrastEvent.getBrandCountry();
                    }
                    if (fenziContrastEvent != null) {
                        fenziCountryValue = fenziContrastEvent.getBrandCountry();
                    }
                    // "不限" is offered only when the fenmu title is still "不限" and neither side has
                    // a country. Otherwise the fenzi side must keep a concrete title.
                    if (TextUtils.equals(fenmuTitle, "不限") && TextUtils.isEmpty(fenmuCountryValue) && TextUtils.isEmpty(fenziCountryValue)) {
                        CarSalePercentConfigBean.Level type = new CarSalePercentConfigBean.Level();
                        type.setName("不限");
                        levels.add(type);
                    }
                    levels.addAll(levelList);
                    // The dialog gets the current fenzi title and level so it can show the present
                    // choice.
                    CarSalePercentLevelDialog levelDialog = new CarSalePercentLevelDialog(activity, levels, fenziTitle, fenziLevel);
                    levelDialog.setOnClickBottomListener((type, value) -> {
                        fenziTitle = type;
                        fenziLevel = value;
                        // An empty level means only a title was picked, so the chip shows the
                        // title and any level chip goes away. A non-empty level replaces the title
                        // chip with a level chip. For example, picking title "T" with level ""
                        // leaves one chip, "T".
                        if (TextUtils.equals("", fenziLevel)) {
                            addFenziCondition("title", fenziTitle);
                            addFenziCondition("level", "");
                        } else {
                            addFenziCondition("title", "");
                            addFenziCondition("level", fenziLevel);
                        }
                        requestConfigData();
                        requestData();
                        setLevelStatus();
                    }).show();
                }
                break;
            case R.id.tv_fenmu_brand:
                // Marks the fenmu side as the target for the next CAR_CONTRAST event.
                if (!ListUtil.isNullOrEmpty(brandList)) {
                    isFenzi = false;
                    List<CarSalePercentConfigBean.Brand> temps = brandList;
                    int flag = 3;
                    // The flag passed depends on the fenzi brand's flag: 1 gives 1, while 2 and 3
                    // both give 2. The boolean is always true. With any other fenzi flag, no
                    // picker opens.
                    if (fenziContrastEvent != null) {
                        int fenziFlag = fenziContrastEvent.getFlag();
                        switch (fenziFlag) {
                            case 1:
                                flag = 1;
                                CarSalePercentBrandActivity.start(this, temps, flag, true);
                                break;
                            case 2:
                                flag = 2;
                                CarSalePercentBrandActivity.start(this, temps, flag, true);
                                break;
                            case 3:
                                flag = 2;
                                CarSalePercentBrandActivity.start(this, temps, flag, true);
                                break;
                        }
                    } else {
                        // With no fenzi brand chosen, the fenmu picker opens with flag 2.
                        flag = 2;
                        CarSalePercentBrandActivity.start(this, temps, flag, true);
                    }
                }
                break;
            case R.id.tv_fenmu_country:
                // The fenmu country dialog. Unlike the fenzi one, its clearing entry depends only
                // on the fenmu country value.
                if (!ListUtil.isNullOrEmpty(countryList)) {
                    List<CarSalePercentConfigBean.Country> countries = new ArrayList<>();
                    if (fenmuContrastEvent != null) {
                        fenmuCountryValue = fenmuContrastEvent.getBrandCountry();
                    }
                    // The "全部" entry (empty value) is offered only while the fenmu side has no
                    // country, which includes any brand-forced country set just above.
                    if (TextUtils.isEmpty(fenmuCountryValue)) {
                        CarSalePercentConfigBean.Country country = new CarSalePercentConfigBean.Country();
                        country.setName("全部");
                        country.setValue("");
                        countries.add(country);
                    }
                    countries.addAll(countryList);
                    // 国别
                    CarSalePercentCountryDialog countryDialog = new CarSalePercentCountryDialog(activity, countries, fenmuCountryName, fenmuCountryValue);
                    // A fenmu country choice is copied to the fenzi side as well, so both sides
                    // end up with the same country, and both chip rows and the fenzi-based config
                    // request are refreshed.
                    countryDialog.setOnClickBottomListener((type, value) -> {
                        fenmuCountryName = type;
                        fenmuCountryValue = value;
                        fenziCountryName = type;
                        fenziCountryValue = value;
                        addFenmuCondition("country", fenmuCountryName);
                        addFenziCondition("country", fenziCountryName);
                        requestConfigData();
                        requestData();
                        setCountryStatus();
                    }).show();
                }
                break;
            case R.id.tv_fenmu_level:
                // The fenmu level dialog. Its options depend on the fenmu country and on what the
                // fenzi side already holds.
                if (!ListUtil.isNullOrEmpty(levelList)) {
                    List<CarSalePercentConfigBean.Level> levels = new ArrayList<>();
                    if (fenmuContrastEvent != null) {
                        fenmuCountryValue = fenmuContrastEvent.getBrandCountry();
                    }

                    // "不限" is offered only when the fenmu side has no country, either chosen or
                    // forced by its brand.
                    if (TextUtils.isEmpty(fenmuCountryValue)) {
                        CarSalePercentConfigBean.Level type = new CarSalePercentConfigBean.Level();
                        type.setName("不限");
                        levels.add(type);
                    }

                    // The full level tree is offered when the fenzi side is still "不限" or already
                    // has a concrete level. If the fenzi side has a title but no level, only the
                    // top-level entries are offered.
                    if (TextUtils.equals("不限", fenziTitle) || !TextUtils.isEmpty(fenziLevel)) {
                        levels.addAll(levelList);
                    } else {
                        // offer the levels without their sub entries
                        for (int i = 0; i < levelList.size(); i++) {
                            // Each entry is cloned, and the clone's sub list is cleared, so the
                            // dialog shows the titles with no sub entries under them.
                            CarSalePercentConfigBean.Level level = levelList.get(i).clone();
                            level.getList().clear();
                            levels.add(level);
                        }
                    }
                    CarSalePercentLevelDialog levelDialog = new CarSalePercentLevelDialog(activity, levels, fenmuTitle, fenmuLevel);
                    // The fenmu chip follows the same title/level rule as on the fenzi side: an
                    // empty level shows the title chip, and a non-empty level shows the level chip
                    // instead.
                    levelDialog.setOnClickBottomListener((type, value) -> {
                        fenmuTitle = type;
                        fenmuLevel = value;
                        if (TextUtils.equals("", fenmuLevel)) {
                            addFenmuCondition("title", fenmuTitle);
                            addFenmuCondition("level", "");
                        } else {
                            addFenmuCondition("title", "");
                            addFenmuCondition("level", fenmuLevel);
                        }
                        // The fenmu choice may be copied to the fenzi side. A concrete fenmu level
                        // is always copied. A fenmu title with no level is copied only when the
                        // fenzi side is still "不限" with no level. Any other fenzi choice stays as
                        // it is.
                        if (!TextUtils.equals("不限", fenmuTitle) && !TextUtils.equals("", fenmuLevel)) {
                            fenziTitle = fenmuTitle;
                            fenziLevel = fenmuLevel;
                            if (TextUtils.equals("", fenmuLevel)) {
                                addFenziCondition("title", fenziTitle);
                                addFenziCondition("level", "");
                            } else {
                                addFenziCondition("title", "");
                                addFenziCondition("level", fenziLevel);
                            }
                        } else if (!TextUtils.equals("不限", fenmuTitle) && TextUtils.equals("", fenmuLevel) &&
                                TextUtils.equals("不限", fenziTitle) && TextUtils.equals("", fenziLevel)) {
                            fenziTitle = fenmuTitle;
                            fenziLevel = fenmuLevel;
                            if (TextUtils.equals("", fenmuLevel)) {
                                addFenziCondition("title", fenziTitle);
                                addFenziCondition("level", "");
                            } else {
                                addFenziCondition("title", "");
                                addFenziCondition("level", fenziLevel);
                            }
                        }
                        requestConfigData();
                        requestData();
                        setLevelStatus();
                    }).show();
                }
                break;
        }
    }

    /**
     * Country name shown on the fenzi chip; the matching value below is what goes into requests
     * and decides the button style.
     */
    private String fenziCountryName = "";// 国别
    private String fenziCountryValue = "";// 国别

    /**
     * "不限" marks no title filter. It is turned into an empty string before sending and leaves the
     * level button unchecked.
     */
    private String fenziTitle = "不限";
    /**
     * An empty value means no concrete level was picked. A non-empty value replaces the title chip
     * with a level chip.
     */
    private String fenziLevel = "";// 等级

    private String fenmuCountryName = "";// 国别
    private String fenmuCountryValue = "";// 国别

    /**
     * Same meaning as fenziTitle, for the fenmu side.
     */
    private String fenmuTitle = "不限";
    private String fenmuLevel = "";// 等级

    /**
     * Both times stay null until the month-range reply arrives, and requestData sends nothing
     * while either one is empty.
     */
    private String startTime;
    private String endTime;
    /**
     * Built only in initTimeDialog, so it stays null until a valid month-range reply arrives, and
     * the time buttons do nothing before then.
     */
    private TimePickerView pvTime;
    /**
     * Set just before the picker opens, and read by its callback to know which time to update.
     */
    private boolean isStart;

    /**
     * Kept so that reset can restore both times to the reply's end date.
     */
    private CarSaleTimeBean carSaleTimeBean;
    /**
     * These three lists are filled by the config reply and replaced on every later reply. Each
     * picker is skipped while its list is null or empty.
     */
    private List<CarSalePercentConfigBean.Brand> brandList;
    private List<CarSalePercentConfigBean.Country> countryList;
    private List<CarSalePercentConfigBean.Level> levelList;

    /**
     * Receives the brand picker's result on the main thread, so the fields and chip rows can be
     * changed directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventObj<Object> obj) {
        switch (obj.getEventCode()) {
            case EventKey.CAR_CONTRAST:
                CarContrastEvent event = (CarContrastEvent) obj.getO();
                if (null != event) {
                    // isFenzi was set by whichever brand button opened the picker. The fenzi
                    // branch overwrites that side completely, with a fresh copy of every field of
                    // the event.
                    if (isFenzi) {
                        fenziContrastEvent = new CarContrastEvent();
                        fenziContrastEvent.setBrandId(event.getBrandId());
                        fenziContrastEvent.setBrandName(event.getBrandName());
                        fenziContrastEvent.setBrandCountry(event.getBrandCountry());
                        fenziContrastEvent.setGroupId(event.getGroupId());
                        fenziContrastEvent.setGroupName(event.getGroupName());
                        fenziContrastEvent.setSeriesId(event.getSeriesId());
                        fenziContrastEvent.setSeriesName(event.getSeriesName());

                        if (isFenzi) {
                            fenziContrastEvent.setFlag(event.getFlag());
                        } else {
                            switch (event.getFlag()) {
                                case 1:
                                    fenziContrastEvent.setFlag(1);
                                    break;
                                case 2:
                                    fenziContrastEvent.setFlag(2);
                                    break;
                            }
                        }

                        // The flag decides which chips appear: 1 shows the brand only, 2 adds the
                        // group, and 3 adds the series. Levels below the flag are set empty, which
                        // removes any older chip for them.
                        switch (fenziContrastEvent.getFlag()) {
                            case 1:
                                addFenziCondition("brand", fenziContrastEvent.getBrandName());
                                addFenziCondition("group", "");
                                addFenziCondition("series", "");
                                break;
                            case 2:
                                addFenziCondition("brand", fenziContrastEvent.getBrandName());
                                addFenziCondition("group", fenziContrastEvent.getGroupName());
                                addFenziCondition("series", "");
                                break;
                            case 3:
                                addFenziCondition("brand", fenziContrastEvent.getBrandName());
                                addFenziCondition("group", fenziContrastEvent.getGroupName());
                                addFenziCondition("series", fenziContrastEvent.getSeriesName());
                                break;
                        }
                    } else {
                        // For a fenmu result, the fenzi side also takes the brand, but only if it
                        // has none yet. Only flags 1 and 2 are carried over; for any other flag,
                        // the new object keeps its default flag.
                        if (fenziContrastEvent == null) {
                            fenziContrastEvent = new CarContrastEvent();
                            fenziContrastEvent.setBrandId(event.getBrandId());
                            fenziContrastEvent.setBrandName(event.getBrandName());
                            fenziContrastEvent.setBrandCountry(event.getBrandCountry());
                            fenziContrastEvent.setGroupId(event.getGroupId());
                            fenziContrastEvent.setGroupName(event.getGroupName());
                            fenziContrastEvent.setSeriesId(event.getSeriesId());
                            fenziContrastEvent.setSeriesName(event.getSeriesName());

                            if (isFenzi) {
                                fenziContrastEvent.setFlag(event.getFlag());
                            } else {
                                switch (event.getFlag()) {
                                    case 1:
                                        fenziContrastEvent.setFlag(1);
                                        break;
                                    case 2:
                                        fenziContrastEvent.setFlag(2);
                                        break;
                                }
                            }

                            // Unlike the fenzi branch above, chips for levels below the flag are
                            // not cleared here. That path only runs when fenziContrastEvent was
                            // null, so earlier brand chips are not expected.
                            switch (fenziContrastEvent.getFlag()) {
                                case 1:
                                    addFenziCondition("brand", fenziContrastEvent.getBrandName());
                                    break;
                                case 2:
                                    addFenziCondition("brand", fenziContrastEvent.getBrandName());
                                    addFenziCondition("group", fenziContrastEvent.getGroupName());
                                    break;
                                case 3:
                                    addFenziCondition("brand", fenziContrastEvent.getBrandName());
                                    addFenziCondition("group", fenziContrastEvent.getGroupName());
                                    addFenziCondition("series", fenziContrastEvent.getSeriesName());
                                    break;
                            }
                        }

                        // The fenmu copy takes brand and group but no series fields, so the fenmu
                        // request string never carries a series pair.
                        fenmuContrastEvent = new CarContrastEvent();
                        fenmuContrastEvent.setBrandId(event.getBrandId());
                        fenmuContrastEvent.setBrandName(event.getBrandName());
                        fenmuContrastEvent.setBrandCountry(event.getBrandCountry());
                        fenmuContrastEvent.setGroupId(event.getGroupId());
                        fenmuContrastEvent.setGroupName(event.getGroupName());
                        fenmuContrastEvent.setFlag(event.getFlag());
                        // Only flags 1 and 2 produce fenmu chips; a flag of 1 clears any older
                        // group chip.
                        switch (fenmuContrastEvent.getFlag()) {
                            case 1:
                                addFenmuCondition("brand", fenmuContrastEvent.getBrandName());
                                addFenmuCondition("group", "");
                                break;
                            case 2:
                                addFenmuCondition("brand", fenmuContrastEvent.getBrandName());
                                addFenmuCondition("group", fenmuContrastEvent.getGroupName());
                                break;
                        }
                    }

                    // After either side changes, the options are refreshed for the fenzi
                    // selection, a new percent request is sent, and the brand buttons are
                    // restyled.
                    requestConfigData();
                    requestData();
                    setBrandStatus();
                }
                break;
        }
    }

    /**
     * These two fields hold the brand, group and series picked for each side. Null means no brand
     * filter. Reset sets them back to null.
     */
    private CarContrastEvent fenziContrastEvent;
    private CarContrastEvent fenmuContrastEvent;

    /**
     * Records which side opened the brand picker, so the returning CAR_CONTRAST event updates that
     * side.
     */
    private boolean isFenzi;

    /**
     * A brand button looks checked (bold, accent colour) when its side holds a brand event, and
     * unchecked when the event is null.
     */
    private void setBrandStatus() {
        if (fenziContrastEvent == null) {
            tvFenziBrand.setBackgroundResource(R.drawable.shape_car_sale_condition_uncheck);
            tvFenziBrand.setTextColor(getResources().getColor(R.color.color_626C83));
            tvFenziBrand.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            tvFenziBrand.setBackgroundResource(R.drawable.shape_car_sale_condition_check);
            tvFenziBrand.setTextColor(getResources().getColor(R.color.color_3663FD));
            tvFenziBrand.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        if (fenmuContrastEvent == null) {
            tvFenmuBrand.setBackgroundResource(R.drawable.shape_car_sale_condition_uncheck);
            tvFenmuBrand.setTextColor(getResources().getColor(R.color.color_626C83));
            tvFenmuBrand.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            tvFenmuBrand.setBackgroundResource(R.drawable.shape_car_sale_condition_check);
            tvFenmuBrand.setTextColor(getResources().getColor(R.color.color_3663FD));
            tvFenmuBrand.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * A country button counts as checked when its side's country value is non-empty, no matter
     * which name is shown.
     */
    private void setCountryStatus() {
        if (TextUtils.isEmpty(fenziCountryValue)) {
            tvFenziCountry.setBackgroundResource(R.drawable.shape_car_sale_condition_uncheck);
            tvFenziCountry.setTextColor(getResources().getColor(R.color.color_626C83));
            tvFenziCountry.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            tvFenziCountry.setBackgroundResource(R.drawable.shape_car_sale_condition_check);
            tvFenziCountry.setTextColor(getResources().getColor(R.color.color_3663FD));
            tvFenziCountry.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        if (TextUtils.isEmpty(fenmuCountryValue)) {
            tvFenmuCountry.setBackgroundResource(R.drawable.shape_car_sale_condition_uncheck);
            tvFenmuCountry.setTextColor(getResources().getColor(R.color.color_626C83));
            tvFenmuCountry.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            tvFenmuCountry.setBackgroundResource(R.drawable.shape_car_sale_condition_check);
            tvFenmuCountry.setTextColor(getResources().getColor(R.color.color_3663FD));
            tvFenmuCountry.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * A level button counts as checked whenever the title differs from "不限", with or without a
     * concrete level.
     */
    private void setLevelStatus() {
        if (TextUtils.equals("不限", fenziTitle)) {
            tvFenziLevel.setBackgroundResource(R.drawable.shape_car_sale_condition_uncheck);
            tvFenziLevel.setTextColor(getResources().getColor(R.color.color_626C83));
            tvFenziLevel.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            tvFenziLevel.setBackgroundResource(R.drawable.shape_car_sale_condition_check);
            tvFenziLevel.setTextColor(getResources().getColor(R.color.color_3663FD));
            tvFenziLevel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        if (TextUtils.equals("不限", fenmuTitle)) {
            tvFenmuLevel.setBackgroundResource(R.drawable.shape_car_sale_condition_uncheck);
            tvFenmuLevel.setTextColor(getResources().getColor(R.color.color_626C83));
            tvFenmuLevel.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            tvFenmuLevel.setBackgroundResource(R.drawable.shape_car_sale_condition_check);
            tvFenmuLevel.setTextColor(getResources().getColor(R.color.color_3663FD));
            tvFenmuLevel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * Keeps one chip per type in the fenzi row, with each chip's type stored as its view tag.
     * Every chip after the first is prefixed with "/", so the row reads like a path. For example,
     * adding brand "B" and then group "G" shows "B" and "/G"; removing the brand leaves "G".
     */
    private void addFenziCondition(String type, String value) {
        boolean find = false;
        // If a chip of this type already exists, it is updated or removed in place, and the method
        // returns without adding a new one.
        if (fenziTagFlowLayout.getChildCount() > 0) {
            int index = -1;
            for (int i = 0; i < fenziTagFlowLayout.getChildCount(); i++) {
                TextView textView = (TextView) fenziTagFlowLayout.getChildAt(i);
                if (TextUtils.equals(type, (String) textView.getTag())) {
                    // 找到了
                    index = i;
                    find = true;
                    // An existing chip keeps its position. Only the first chip is written without
                    // the "/" prefix.
                    if (!TextUtils.isEmpty(value) && !TextUtils.equals(value, "不限")) {
                        if (index == 0) {
                            textView.setText(value);
                        } else {
                            textView.setText(String.format("/%s", value));
                        }
                    } else {
                        // An empty or "不限" value removes the chip. If it was the first chip, the
                        // new first chip loses its leading "/" so the row doesn't start with a
                        // slash.
                        fenziTagFlowLayout.removeView(textView);
                        if (index == 0 && fenziTagFlowLayout.getChildCount() > 0) {
                            TextView first = (TextView) fenziTagFlowLayout.getChildAt(0);
                            first.setText(first.getText().toString().replaceFirst("^/", ""));
                        }
                    }
                    return;
                }
            }
        }

        // With no existing chip, an empty or "不限" value adds nothing, so clearing a type that was
        // never shown does nothing.
        if (!find && TextUtils.isEmpty(value)) {
            return;
        }

        if (!find && TextUtils.equals(value, "不限")) {
            return;
        }

        // A fresh chip is appended at the end. Its text gets a leading "/" only if the row already
        // holds chips.
        TextView textView = (TextView) LayoutInflater.from(CarSalePercentActivity.this).inflate(R.layout.item_car_sale_flow_layout, null);
        textView.setTag(type);
        if (fenziTagFlowLayout.getChildCount() > 0) {
            textView.setText(String.format("/%s", value));
        } else {
            textView.setText(value);
        }
        fenziTagFlowLayout.addView(textView);
    }

    /**
     * Same chip rules as addFenziCondition, applied to the fenmu row.
     */
    private void addFenmuCondition(String type, String value) {
        boolean find = false;
        if (fenmuTagFlowLayout.getChildCount() > 0) {
            int index = -1;
            for (int i = 0; i < fenmuTagFlowLayout.getChildCount(); i++) {
                TextView textView = (TextView) fenmuTagFlowLayout.getChildAt(i);
                if (TextUtils.equals(type, (String) textView.getTag())) {
                    // 找到了
                    index = i;
                    find = true;
                    if (!TextUtils.isEmpty(value) && !TextUtils.equals(value, "不限")) {
                        if (index == 0) {
                            textView.setText(value);
                        } else {
                            textView.setText(String.format("/%s", value));
                        }
                    } else {
                        fenmuTagFlowLayout.removeView(textView);
                        if (index == 0 && fenmuTagFlowLayout.getChildCount() > 0) {
                            TextView first = (TextView) fenmuTagFlowLayout.getChildAt(0);
                            first.setText(first.getText().toString().replaceFirst("^/", ""));
                        }
                    }
                    return;
                }
            }
        }

        if (!find && TextUtils.isEmpty(value)) {
            return;
        }

        if (!find && TextUtils.equals(value, "不限")) {
            return;
        }

        TextView textView = (TextView) LayoutInflater.from(CarSalePercentActivity.this).inflate(R.layout.item_car_sale_flow_layout, null);
        textView.setTag(type);
        if (fenmuTagFlowLayout.getChildCount() > 0) {
            textView.setText(String.format("/%s", value));
        } else {
            textView.setText(value);
        }
        fenmuTagFlowLayout.addView(textView);
    }

    /**
     * Presenter callback for all three requests; the request type tells which kind of reply the
     * data object is.
     */
    @Override
    public void onData(int type, Object data) {
        switch (type) {
            // Replaces the three option lists only when the reply is non-null. A null reply keeps
            // the lists from the previous reply.
            case Constant.REQUEST_CAR_SALE_PERCENT_CONFIG:
                CarSalePercentConfigBean carSalePercentConfigBean = (CarSalePercentConfigBean) data;
                if (null != carSalePercentConfigBean) {
                    brandList = carSalePercentConfigBean.getCarList();
                    countryList = carSalePercentConfigBean.getCountrys();
                    levelList = carSalePercentConfigBean.getLevel();
                }
                break;
            // The reply is stored even when null or incomplete. In that case the picker isn't
            // built and the times stay unset, so no percent request goes out.
            case Constant.REQUEST_CAR_SALE_TIME:
                carSaleTimeBean = (CarSaleTimeBean) data;
                if (null != carSaleTimeBean && !TextUtils.isEmpty(carSaleTimeBean.getStart_date())
                        && !TextUtils.isEmpty(carSaleTimeBean.getEnd_date())) {
                    // The dates are split on "-", and the first two parts are read as year and
                    // month. Both dates need at least two parts before anything is set up.
                    String[] start = carSaleTimeBean.getStart_date().split("-");
                    String[] end = carSaleTimeBean.getEnd_date().split("-");
                    if (start.length > 1 && end.length > 1) {
                        initTimeDialog(Integer.parseInt(start[0]), Integer.parseInt(start[1]),
                                Integer.parseInt(end[0]), Integer.parseInt(end[1]));

                        // Both times start at the latest available month, so the first request
                        // covers a one-month range.
                        startTime = carSaleTimeBean.getEnd_date();
                        endTime = carSaleTimeBean.getEnd_date();
                        tvStartTime.setText(endTime);
                        tvEndTime.setText(endTime);

                        // This is the first point where both times are set, so this call is what
                        // sends the initial percent request.
                        requestData();
                    }
                }
                break;
            // A null reply leaves the chart as it was.
            case Constant.REQUEST_CAR_SALE_PERCENT:
                CarSalePercentBean carSalePercentBean = (CarSalePercentBean) data;
                if (null != carSalePercentBean) {
                    initPieChart(carSalePercentBean.getData());
                }
                break;
        }
    }

    /**
     * Draws two slices from the first two entries of the reply. With fewer than two entries, it
     * returns and keeps the previous chart.
     */
    private void initPieChart(List<CarSalePercentBean.CarSalePercentData> data) {
        if (ListUtil.isNullOrEmpty(data) || data.size() <= 1) {
            return;
        }

        // The first slice is entry 0 minus entry 1, and the second is entry 1 itself, each
        // labelled with its count followed by "辆". For example, 100 and 30 give slices of 70 and
        // 30, which the percent display shows as 70% and 30%.
        List<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry((float) (data.get(0).getValue() - data.get(1).getValue()), data.get(0).getValue() - data.get(1).getValue() + "辆"));
        entries.add(new PieEntry((float) data.get(1).getValue(), data.get(1).getValue() + "辆"));

        // Percent mode, together with the PercentFormatter below, makes the chart show each
        // slice's share rather than its raw value.
        pieChart.setUsePercentValues(true);//使用百分比显示
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);
        pieChart.setDragDecelerationFrictionCoef(0.95f);//设置pieChart图表转动阻力摩擦系数[0,1]
        pieChart.setDrawCenterText(false);
        pieChart.setExtraOffsets(20.f, 0.f, 20.f, 0.f);
        pieChart.setDrawHoleEnabled(true);//是否绘制饼状图中间的圆
        pieChart.setHoleColor(Color.WHITE);//设置pieChart图表中间的圆的填充色
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        pieChart.setHoleRadius(58f);//饼状图中间圆的半径大小
        pieChart.setTransparentCircleRadius(61f);//半透明圆环的半径大小
        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(0);//设置pieChart图表起始角度
        pieChart.setRotationEnabled(true);//设置pieChart图表是否可以手动旋转
        pieChart.setHighlightPerTapEnabled(true);//设置piecahrt图表点击Item高亮是否可用

        Legend l = pieChart.getLegend();//设置比例图
        l.setEnabled(false);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);

        // The empty label goes with the legend, which is turned off above.
        PieDataSet set = new PieDataSet(entries, "");
        set.setSliceSpace(0f);
        set.setSelectionShift(5f);
        // Slice and value-text colours come from the same two-entry array, so each value label
        // matches its slice.
        set.setColors(Arrays.asList(PIE_COLORS));
        set.setValueLineColor(Color.parseColor("#A9A9A9"));
        set.setValueTextColors(Arrays.asList(PIE_COLORS));
        // The values are drawn outside the slices, joined by grey value lines.
        set.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        // The PercentFormatter is given the chart so it can check whether percent mode is on.
        PieData pieData = new PieData(set);
        // 设置%
        pieData.setValueFormatter(new PercentFormatter(pieChart));
        pieData.setValueTextSize(12f);
        pieChart.setData(pieData);

        // undo all highlights
        pieChart.highlightValues(null);

        // Forces a redraw, so the new data shows right away.
        pieChart.invalidate();
    }

    /**
     * Builds the year-and-month picker, limited to the range given by the month-range reply.
     * Calendar months count from 0, so month 3 is stored as 2, and the day is fixed at 1.
     */
    private void initTimeDialog(int startYear, int startMonth, int endYear, int endMonth) {
        Calendar endDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(startYear, startMonth - 1, 1);
        endDate.set(endYear, endMonth - 1, 1);
        // Both pickers share this one callback, and isStart decides which time it updates. A
        // choice that would put the start after the end shows a toast and leaves the old times in
        // place.
        pvTime = new TimePickerBuilder(this, (date, v) -> {
            try {
                // Both the picked date and the stored times are compared in "yyyy-MM" form, so
                // days and hours play no part. Equal months give a difference of 0 and are
                // accepted.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
                // endTime is always set here, because the picker is only built in the same onData
                // step that sets both times.
                if (isStart) {
                    String time = simpleDateFormat.format(date);
                    Date startTimeDate = simpleDateFormat.parse(time);
                    Date endTimeDate = simpleDateFormat.parse(endTime);
                    // The toast and early return keep the old start time and send no request.
                    if ((startTimeDate.getTime() - endTimeDate.getTime()) > 0) {
                        ToastUtils.showToast(CarSalePercentActivity.this, "开始时间需要小于结束时间哦~~");
                        return;
                    }
                    startTime = time;
                    tvStartTime.setText(time);
                    requestData();
                } else {
                    // Same check with the roles swapped: the new end is compared against the
                    // current start.
                    String time = simpleDateFormat.format(date);
                    Date startTimeDate = simpleDateFormat.parse(startTime);
                    Date endTimeDate = simpleDateFormat.parse(time);
                    if ((startTimeDate.getTime() - endTimeDate.getTime()) > 0) {
                        ToastUtils.showToast(CarSalePercentActivity.this, "开始时间需要小于结束时间哦~~");
                        return;
                    }
                    endTime = time;
                    tvEndTime.setText(time);
                    requestData();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        })
                .setDate(endDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    // The custom layout replaces the picker's own buttons. The submit button has
                    // to call returnData, or the selection callback above would never run.
                    final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_submit);
                    TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                    tvCancel.setOnClickListener(v1 -> pvTime.dismiss());
                    tvSubmit.setOnClickListener(v12 -> {
                        pvTime.returnData(); // 调用TimePickView 返回选择数据的方法
                        pvTime.dismiss();
                    });
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2.0F)
                .isCenterLabel(false)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
    }

}
