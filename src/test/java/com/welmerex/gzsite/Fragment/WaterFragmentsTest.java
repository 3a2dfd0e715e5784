/*
 * Robolectric tests of the water gauge history screens: a statistics fragment that holds a date
 * range, a tab row and a pager with a chart page and a list page, and the chart and list fragments
 * on their own. Each fragment is added to a FragmentActivity whose intent carries a "deviceid"
 * extra, and the chart and list also get the id and date range as arguments. Every fragment posts
 * to the one history endpoint, which rows() stubs; the chart's requests carry sort 1 and the
 * list's carry sort 0, so twoRequests() can pair the two requests by sort whatever order they come
 * in. Picking a new range reloads both pages, and the list asks for the next page only after a
 * full page.
 */
package com.welmerex.gzsite.Fragment;

import static com.welmerex.gzsite.TestSupport.reply;
import static com.welmerex.gzsite.TestSupport.request;
import static com.welmerex.gzsite.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.Entry;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.TestSupport;
import com.xuexiang.xutil.data.DateUtils;
import com.xuexiang.xutil.resource.ResUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The statistics tab of WaterDeviceDetailsActivity (WD5) with the chart (WD8) and list (WD7) it
 * hosts, in a plain FragmentActivity started with the host's "deviceid" extra while the host waits
 * for FragmentFactory.
 */
@RunWith(RobolectricTestRunner.class)
public class WaterFragmentsTest {

    private static final String HISTORY = "/api/app/waterMachine/historyVal";
    /**
     * Each row gives hour, draft value and status, and every row carries the warning value 2.5 and
     * the alarm value 3.0 that the chart draws as lines.
     */
    private static final String ROW = "{\"time\":\"2024-05-01 %02d:00\",\"draftValue\":\"%s\",\"status\":%d,"
            + "\"earlyWarning\":\"2.5\",\"waringValue\":\"3.0\"}";

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stopServer();
    }

    /** A history reply of n rows whose status runs 0, 1, 2, 0 ... */
    private static String rows(int n) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // For i = 2 this gives time "2024-05-01 02:00", draft "3.5" and status 2.
            list.add(String.format(ROW, i, (1 + i) + ".5", i % 3));
        }
        return "{\"code\":0,\"data\":{\"list\":[" + String.join(",", list) + "]}}";
    }

    private static View show(Fragment fragment) {
        // The statistics fragment takes the device id from its host's intent.
        Intent intent = new Intent().putExtra("deviceid", "860000000000001");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    private static Bundle range(String start, String end) {
        // The chart and list fragments read the device id and date range from these arguments.
        Bundle args = new Bundle();
        args.putString("id", "860000000000001");
        args.putString("startDate", start);
        args.putString("endDate", end);
        return args;
    }

    /** The next two history requests (chart and list, in either order), by their "sort" value. */
    private static Map<Integer, JSONObject> twoRequests() throws Exception {
        Map<Integer, JSONObject> bySort = new HashMap<>();
        for (int i = 0; i < 2; i++) {
            JSONObject body = new JSONObject(request().getBody().readUtf8());
            // Keyed by sort, so request order does not matter; two requests with the same sort
            // would leave one entry, and get() would return null for the other sort.
            bySort.put(body.getInt("sort"), body);
        }
        return bySort;
    }

    private static <T extends View> List<T> find(View root, Class<T> type, List<T> into) {
        // Walks the tree depth first, parent before children in child order, so get(0) is the
        // first match in that order.
        if (type.isInstance(root)) {
            into.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                find(((ViewGroup) root).getChildAt(i), type, into);
            }
        }
        return into;
    }

    private static void layout(View view) {
        // A fixed exact size makes child views, such as list rows and pager pages, exist without a
        // window.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void statisticsLoadsChartAndListOfTheGaugeAndReloadsBothForAPickedRange() throws Exception {
        reply(HISTORY, rows(3));
        View root = show(new FragmentWaterStatistics());
        layout(root); // the pager makes its pages when it is measured

        // The default range runs from 30 days before today to today.
        String start = DateUtils.nDaysBeforeToday(30, false);
        String end = DateUtils.nDaysBeforeToday(0, false);
        TextView date = root.findViewById(R.id.text_date);
        assertEquals(start + " 至 " + end, date.getText().toString());
        Map<Integer, JSONObject> bySort = twoRequests();
        JSONObject chart = bySort.get(1);
        JSONObject list = bySort.get(0);
        for (JSONObject body : new JSONObject[]{chart, list}) {
            assertEquals("860000000000001", body.getString("deviceId"));
            assertEquals(start, body.getString("startTime"));
            assertEquals(end, body.getString("endTime"));
        }
        // The chart asks with pageSize 0, while the list asks for page 1 with 10 rows.
        assertEquals(0, chart.getInt("pageSize"));
        assertEquals(1, list.getInt("page"));
        assertEquals(10, list.getInt("pageSize"));

        LineChart lineChart = root.findViewById(R.id.chart_water);
        RecyclerView rv = root.findViewById(R.id.water_list_view);
        // The list is checked with at least 3 because a footer may follow the rows.
        waitFor(() -> lineChart.getData() != null && rv.getAdapter().getItemCount() >= 3);

        // the tab row moves the pager: tab 1 is the list
        ViewGroup tabs = root.findViewById(R.id.tab_layout);
        tabs.getChildAt(1).performClick();
        assertEquals(1, ((android.support.v4.view.ViewPager) root.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());

        date.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<DatePicker> pickers = find(dialog.getWindow().getDecorView(), DatePicker.class, new ArrayList<>());
        // DatePicker months start at 0, so 4 is May and the field then reads 2024-05-01.
        pickers.get(0).updateDate(2024, 4, 1);
        pickers.get(1).updateDate(2024, 4, 3);
        // The first Button in tree order is taken as the dialog's confirm button.
        find(dialog.getWindow().getDecorView(), Button.class, new ArrayList<>()).get(0).performClick();

        assertEquals("2024-05-01 至 2024-05-03", date.getText().toString());
        // A new range reloads both pages, and the list starts again from page 1.
        bySort = twoRequests();
        assertEquals("2024-05-01", bySort.get(1).getString("startTime"));
        assertEquals("2024-05-03", bySort.get(1).getString("endTime"));
        assertEquals("2024-05-01", bySort.get(0).getString("startTime"));
        assertEquals(1, bySort.get(0).getInt("page"));
    }

    private static View showList(String reply) {
        reply(HISTORY, reply);
        FragmentWaterHistoryList fragment = new FragmentWaterHistoryList();
        fragment.setArguments(range("2024-05-01", "2024-05-03"));
        return show(fragment);
    }

    @Test
    public void historyListShowsRowsColouredByStatusAndAsksForTheNextPage() throws Exception {
        View root = showList(rows(10));

        JSONObject first = new JSONObject(request().getBody().readUtf8());
        assertEquals("860000000000001", first.getString("deviceId"));
        assertEquals("2024-05-01", first.getString("startTime"));
        assertEquals("2024-05-03", first.getString("endTime"));
        assertEquals(1, first.getInt("page"));
        RecyclerView rv = root.findViewById(R.id.water_list_view);
        // More than 10 items means the ten rows plus a footer.
        waitFor(() -> rv.getAdapter().getItemCount() > 10);

        layout(rv);
        // The colours are indexed by status, so row i, with status i, should have colours[i].
        int[] colours = {R.color.color_ship_nomal_txt, R.color.color_ship_warn_txt, R.color.color_ship_high_txt};
        for (int i = 0; i < 3; i++) {
            View row = rv.getChildAt(i);
            assertEquals(String.format("2024-05-01 %02d:00", i), ((TextView) row.findViewById(R.id.text_one)).getText().toString());
            TextView draft = row.findViewById(R.id.text_two);
            assertEquals((1 + i) + ".5", draft.getText().toString());
            assertEquals(ResUtils.getColor(colours[i]), draft.getCurrentTextColor());
        }
        // a full page: the end row asks for page 2
        assertEquals(2, new JSONObject(request().getBody().readUtf8()).getInt("page"));
    }

    @Test
    public void historyListShortPageEndsThePaging() throws Exception {
        View root = showList(rows(3));
        request();
        RecyclerView rv = root.findViewById(R.id.water_list_view);
        // Three rows plus the end row make 4 items.
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        layout(rv);
        shadowOf(getMainLooper()).idle();
        assertEquals("没有更多数据了", ((TextView) rv.getChildAt(3)).getText().toString());
        // A short page ends the paging: only the first request was made.
        assertEquals(1, TestSupport.server.getRequestCount());
    }

    @Test
    public void historyListNonZeroReplyShowsTheMessageAndTheEmptyView() throws Exception {
        View root = showList("{\"code\":1,\"message\":\"设备不存在\"}");
        request();
        waitFor(() -> "设备不存在".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView rv = root.findViewById(R.id.water_list_view);
        // The only item is the empty view.
        assertEquals(1, rv.getAdapter().getItemCount());
        layout(rv);
        // The first TextView in tree order is the empty view's text.
        assertEquals(ResUtils.getString(R.string.no_data), find(rv, TextView.class, new ArrayList<>()).get(0).getText().toString());
    }

    @Test
    public void historyChartDrawsTheLevelsWithWarningLinesFromTheFirstRow() throws Exception {
        reply(HISTORY, rows(3));
        FragmentWaterHistoryChart fragment = new FragmentWaterHistoryChart();
        fragment.setArguments(range("2024-05-01", "2024-05-03"));
        View root = show(fragment);

        JSONObject body = new JSONObject(request().getBody().readUtf8());
        assertEquals("860000000000001", body.getString("deviceId"));
        // The chart's request uses sort 1.
        assertEquals(1, body.getInt("sort"));
        LineChart chart = root.findViewById(R.id.chart_water);
        waitFor(() -> chart.getData() != null);

        assertEquals(3, chart.getData().getDataSetByIndex(0).getEntryCount());
        Entry last = chart.getData().getDataSetByIndex(0).getEntryForIndex(2);
        assertEquals(2f, last.getX(), 0f);
        assertEquals(3.5f, last.getY(), 0f);
        // Each entry's x is the row index, its y is the draft value and its data is the row's
        // time.
        assertEquals("2024-05-01 02:00", last.getData());
        List<LimitLine> lines = chart.getAxisLeft().getLimitLines();
        // Both limit lines come from the first row: the warning value 2.5 first, then the alarm
        // value 3.0.
        assertEquals(2, lines.size());
        assertEquals("预警值", lines.get(0).getLabel());
        assertEquals(2.5f, lines.get(0).getLimit(), 0f);
        assertEquals("告警值", lines.get(1).getLabel());
        assertEquals(3.0f, lines.get(1).getLimit(), 0f);
    }
}
