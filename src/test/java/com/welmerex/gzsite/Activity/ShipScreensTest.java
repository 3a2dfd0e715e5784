/*
 * Robolectric tests for adding a ship, viewing one cargo sheet and the operations charts, each run
 * against the TestSupport mock server. setUp signs in a company-P1 user with control level 2 on
 * module 11 and sets the profile's last project code to P1, the value the add form and the
 * operations requests are expected to send as companyCode. Each test queues replies, builds its
 * activity, reads the recorded requests in order and waits for the views the replies fill. part
 * pulls single fields out of a multipart body, openSheet builds a cargo sheet and waits until it
 * is filled, and onPage reaches into the operations pager.
 */
package com.welmerex.gzsite.Activity;

import static com.welmerex.gzsite.TestSupport.reply;
import static com.welmerex.gzsite.TestSupport.request;
import static com.welmerex.gzsite.TestSupport.signIn;
import static com.welmerex.gzsite.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;

/** Ships: add a ship, a cargo sheet and the operations charts. */
@RunWith(RobolectricTestRunner.class)
public class ShipScreensTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // Level 2 on module 11 is the level the ship-list test shows is needed to reach the add
        // screen.
        signIn("{\"level\":1,\"companyCode\":\"P1\",\"loginAuthList\":[{\"module\":\"11\",\"controlLevel\":\"2\"}]}");
        MyApplication.getInstance().userProfile.setProjectCodeLast("P1");
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.stopServer();
        signIn(null);
    }

    /** A tap, then the main looper runs (ButterKnife takes no second tap before that). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of one part of a multipart body, or null. */
    private static String part(String body, String name) {
        // A missing field gives null, which lets a test check that a part was never sent.
        int start = body.indexOf("name=\"" + name + "\"");
        if (start < 0) {
            return null;
        }
        // The value starts after the blank line that ends the part's headers (+4 skips CRLF CRLF)
        // and runs to the next boundary line; for name="team" followed by a blank line, 一队 and a
        // CRLF boundary, it returns "一队".
        start = body.indexOf("\r\n\r\n", start) + 4;
        return body.substring(start, body.indexOf("\r\n--", start));
    }

    @Test
    public void addShipNeedsNameAndTypeThenPostsTheFormAfterAConfirm() throws Exception {
        reply("/api/app/ship/getShipType", "{\"code\":0,\"data\":[{\"type_name\":\"货船\"},{\"type_name\":\"客船\"}]}");
        reply("/api/app/ship/insertShip", "{\"code\":0,\"message\":\"添加成功\",\"data\":1}");
        ShipAddActivity activity = Robolectric.buildActivity(ShipAddActivity.class).setup().get();
        // Creating the screen first fetches the ship types.
        assertEquals("/api/app/ship/getShipType", request().getPath());
        Spinner types = activity.findViewById(R.id.spinner_type);
        // The spinner gets its adapter only after the type reply arrives.
        waitFor(() -> types.getAdapter() != null);
        assertEquals("请选择船舶类型", types.getSelectedItem());

        click(activity.findViewById(R.id.bt_select));
        // The name is checked before the type, and each failed check shows its toast and posts
        // nothing.
        assertEquals("请输入船舶名称", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.text_name)).setText("长江一号");
        click(activity.findViewById(R.id.bt_select));
        assertEquals("请选择船舶类型", ShadowToast.getTextOfLatestToast());

        types.setSelection(1);
        ((EditText) activity.findViewById(R.id.text_ranks)).setText("一队");
        ((EditText) activity.findViewById(R.id.text_phone)).setText("13800000001");
        // The looper runs the spinner's selection callback before the next tap reads the form.
        shadowOf(Looper.getMainLooper()).idle();
        click(activity.findViewById(R.id.bt_select));
        // A valid form asks for confirmation first, and only the positive button posts it.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定要增加此船舶信息吗？", shadowOf(confirm).getMessage().toString());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));

        // insertShip is sent as a multipart form, which is why fields are read with part.
        RecordedRequest insert = request();
        assertEquals("/api/app/ship/insertShip", insert.getPath());
        String body = insert.getBody().readUtf8();
        assertEquals("P1", part(body, "companyCode"));
        assertEquals("长江一号", part(body, "shipName"));
        assertEquals("客船", part(body, "shipType"));
        assertEquals("一队", part(body, "team"));
        assertEquals("13800000001", part(body, "phone"));
        // The effective time was never filled, so no part for it is sent.
        assertNull(part(body, "effectiveTime"));
        // The toast text is the message from the insertShip reply.
        waitFor(() -> "添加成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Advancing the looper clock by one second runs delayed tasks due in that second, after
        // which the activity is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }

    /**
     * %s is the sheet status; the sheet has one goods line and one photo.
     */
    private static final String SHEET = "{\"code\":0,\"data\":{\"startTime\":\"2024-05-01 08:00\",\"endTime\":\"2024-05-02 17:00\","
            + "\"dockName\":\"一号码头\",\"status\":\"%s\",\"reason\":\"货物受潮\",\"imgList\":[\"http://127.0.0.1:8686/a.jpg\"],"
            + "\"shipQualifyInfo\":[{\"cargoCode\":\"G1\",\"cargoName\":\"黄沙\",\"cargoCount\":\"30\",\"unit\":\"吨\"}]}}";

    private ShipGoodsDetailsActivity openSheet(String status) throws Exception {
        reply("/api/app/ship/getShipCarrierInfo", String.format(SHEET, status));
        // The same code, time and sheet extras that a cargo history row tap passes, plus the ship
        // name.
        Intent start = new Intent().putExtra("code", "S1").putExtra("time", "2024-05-01 08:00")
                .putExtra("sheet", "K1").putExtra("name", "长江一号");
        ShipGoodsDetailsActivity activity = Robolectric.buildActivity(ShipGoodsDetailsActivity.class, start).setup().get();
        String body = request().getBody().readUtf8();
        // The extras map to the body as code to shipCode, time to startTime and sheet to sheetId.
        assertTrue(body, body.contains("\"shipCode\":\"S1\"") && body.contains("\"startTime\":\"2024-05-01 08:00\"")
                && body.contains("\"sheetId\":\"K1\""));
        View root = activity.getWindow().getDecorView();
        // Waiting for the wharf name means every caller gets a sheet that is already filled.
        waitFor(() -> "一号码头".equals(text(root, R.id.text_wharf)));
        return activity;
    }

    @Test
    public void cargoSheetShowsItsGoodsAndPhotos() throws Exception {
        ShipGoodsDetailsActivity activity = openSheet("合格");
        View root = activity.getWindow().getDecorView();
        assertEquals("长江一号", text(root, R.id.text_name));
        assertEquals("2024-05-02 17:00", text(root, R.id.text_out_time));
        // Status 合格 shows the goods list and hides the error block.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_goods_list).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_error).getVisibility());
        RecyclerView goods = activity.findViewById(R.id.rv_ship);
        // Forces a layout, as the row helper in the details test does, so row 0 exists.
        goods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        goods.layout(0, 0, 1080, 1920);
        View row = goods.getLayoutManager().findViewByPosition(0);
        assertEquals("黄沙", text(row, R.id.text_two));
        // cargoCount 30 and unit 吨 are joined as "30吨".
        assertEquals("30吨", text(row, R.id.text_three));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_photo).getVisibility());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_photo)).getAdapter().getItemCount());
    }

    @Test
    public void aFailedSheetShowsTheReasonAndNoSheetAsksNothing() throws Exception {
        // without a ship code (and start time) nothing is asked
        Robolectric.buildActivity(ShipGoodsDetailsActivity.class, new Intent().putExtra("name", "长江一号")).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // A count of zero shows that the activity without a ship code sent nothing before the
        // second sheet opens.
        assertEquals(0, TestSupport.server.getRequestCount());

        ShipGoodsDetailsActivity activity = openSheet("不合格");
        // Status 不合格 shows the error block with the reason and hides the goods list.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_error).getVisibility());
        assertEquals("货物受潮", text(activity.getWindow().getDecorView(), R.id.text_note));
        assertEquals(View.GONE, activity.findViewById(R.id.layout_goods_list).getVisibility());
    }

    /**
     * Two months, and two goods with a total and a per-month count each: 黄沙 50 and 70, 水泥 100 and
     * 200.
     */
    private static final String COUNTS = "{\"code\":0,\"data\":{\"timeList\":[\"2024-01\",\"2024-02\"],\"cargoList\":["
            + "{\"cargoName\":\"黄沙\",\"unit\":\"吨\",\"cargoCount\":\"120\",\"countList\":[\"50\",\"70\"]},"
            + "{\"cargoName\":\"水泥\",\"unit\":\"袋\",\"cargoCount\":\"300\",\"countList\":[\"100\",\"200\"]}]}}";

    private static <T extends View> T onPage(ShipOperationManagerActivity activity, int position, int id) {
        ViewPager pager = activity.findViewById(R.id.daily_watch_viewPager);
        // Goes through the adapter's getItem and expects the returned fragment to already have its
        // view.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView().findViewById(id);
    }

    @Test
    public void operationsChartTheGoodsOverTimeAndTheirShare() throws Exception {
        reply("/api/app/ship/getGoodsCounts", COUNTS);
        ShipOperationManagerActivity activity = Robolectric.buildActivity(ShipOperationManagerActivity.class).setup().get();
        assertEquals("{\"companyCode\":\"P1\"}", request().getBody().readUtf8());
        // The screen is expected to send two requests, each with body companyCode P1, and both are
        // read here.
        assertEquals("{\"companyCode\":\"P1\"}", request().getBody().readUtf8());

        LineChart line = onPage(activity, 0, R.id.chart_goods_line);
        waitFor(() -> line.getData() != null);
        LineData lines = line.getData();
        // One line per good, in the order of cargoList.
        assertEquals(2, lines.getDataSetCount());
        ILineDataSet sand = lines.getDataSetByIndex(0);
        assertEquals("黄沙", sand.getLabel());
        // Index 1 of 黄沙 is its February count 70, and the x-axis formatter maps that entry's x to
        // the timeList label "2024-02".
        Entry february = sand.getEntryForIndex(1);
        assertEquals(70f, february.getY(), 0f);
        assertEquals("2024-02", line.getXAxis().getValueFormatter().getFormattedValue(february.getX()));
        // the marker names the time, the goods and the count of a tapped point
        line.getMarker().refreshContent(february, null);
        View marker = (View) line.getMarker();
        assertEquals("2024-02", text(marker, R.id.tv_date));
        assertEquals("黄沙：70", text(marker, R.id.tv_value));

        PieChart pie = onPage(activity, 1, R.id.chart_goods_pie);
        waitFor(() -> pie.getData() != null);
        PieData share = pie.getData();
        // Pie entry 1 is 水泥, the second good.
        PieEntry cement = (PieEntry) share.getDataSetByIndex(0).getEntryForIndex(1);
        assertEquals("水泥", cement.getLabel());
        // The pie label joins the total 300 with the unit 袋, not the monthly counts.
        assertEquals("300袋", share.getDataSetByIndex(0).getValueFormatter().getPieLabel(cement.getValue(), cement));
    }

    @Test
    public void operationsShowTheServersRefusal() throws Exception {
        // A non-zero code with a message stands for a refusal, and the message is expected as a
        // toast.
        reply("/api/app/ship/getGoodsCounts", "{\"code\":1,\"message\":\"暂无统计权限\"}");
        ShipOperationManagerActivity activity = Robolectric.buildActivity(ShipOperationManagerActivity.class).setup().get();
        request();
        // Both requests are read as in the chart test.
        request();
        waitFor(() -> "暂无统计权限".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        LineChart line = onPage(activity, 0, R.id.chart_goods_line);
        // After the refusal no data is set on the line chart.
        assertNull(line.getData());
    }
}
