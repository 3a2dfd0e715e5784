package com.welmerex.gzsite.Activity;

import static android.os.Looper.getMainLooper;
import static com.welmerex.gzsite.TestSupport.reply;
import static com.welmerex.gzsite.TestSupport.request;
import static com.welmerex.gzsite.TestSupport.signIn;
import static com.welmerex.gzsite.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.TestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Vehicle alarms (M2) and the alarm detail lists (M3, M5).
 */
@RunWith(RobolectricTestRunner.class)
public class WarnActivitiesTest {

    private static final String USER = "{\"level\":1,\"companyCodeList\":[{\"loginId\":\"C1\",\"userName\":\"一公司\",\"level\":2}]}";

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        signIn(USER);
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(getMainLooper()).idle();
        TestSupport.stopServer();
        signIn(null);
    }

    /** Lays the list out and taps the row of this index. */
    static void tapRow(RecyclerView rv, int index) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        View row = rv.getChildAt(index);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void vehicleAlarmsListTheCompanysSpeedingAndOpenTheDriversAlarms() throws Exception {
        reply("/api/app/event/list", "{\"code\":0,\"data\":{\"list\":["
                + "{\"workerId\":\"w1\",\"vehicleCode\":\"粤A12345\",\"workerName\":\"张三\",\"phone\":\"13800000001\",\"count\":12}]}}");
        WarnInfoActivity activity = Robolectric.buildActivity(WarnInfoActivity.class).setup().get();
        assertEquals("车辆告警", ((TextView) activity.findViewById(R.id.text_context)).getText().toString());

        JSONObject body = new JSONObject(request().getBody().readUtf8());
        assertEquals("C1", body.getString("companyCode"));
        assertEquals("车辆超速", body.getString("type"));
        assertEquals(1, body.getInt("pageNum"));
        assertEquals(10, body.getInt("pageSize"));
        RecyclerView rv = activity.findViewById(R.id.rv_warn_info);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 1 && rv.getChildCount() > 0);
        View row = rv.getChildAt(0);
        assertEquals("粤A12345", text(row, R.id.text_one));
        assertEquals("张三", text(row, R.id.text_two));
        assertEquals("13800000001", text(row, R.id.text_three));
        assertEquals("12分钟", text(row, R.id.text_four));

        tapRow(rv, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlarmDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("w1", next.getStringExtra("id"));
        assertEquals("21", next.getStringExtra("type"));
    }

    @Test
    public void vehicleAlarmsNonZeroReplyShowsTheServersMessage() throws Exception {
        reply("/api/app/event/list", "{\"code\":3,\"message\":\"无权限\"}");
        Robolectric.buildActivity(WarnInfoActivity.class).setup();
        request();
        waitFor(() -> "无权限".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static <T extends Activity> T open(Class<T> type, String id, String kind) throws Exception {
        T activity = Robolectric.buildActivity(type, new Intent().putExtra("id", id).putExtra("type", kind)).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void vehicleAlarmDetailsPageThroughTheDriversAlarms() throws Exception {
        reply("/api/app/event/eventDetail", "{\"code\":0,\"data\":{\"pages\":1,\"list\":["
                + "{\"vehicleCode\":\"粤A12345\",\"workerName\":\"张三\",\"phone\":\"13800000001\",\"createTime\":\"2024-05-01 08:30:15\"}]}}");
        AlarmDetailsActivity activity = open(AlarmDetailsActivity.class, "w1", "21");

        JSONObject body = new JSONObject(request().getBody().readUtf8());
        assertEquals("w1", body.getString("id"));
        assertEquals("21", body.getString("type"));
        assertEquals(1, body.getInt("page"));
        assertEquals(10, body.getInt("pageSize"));
        RecyclerView rv = activity.findViewById(R.id.rv_worker_list);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 1 && rv.getChildCount() > 0);
        assertEquals("粤A12345", text(rv.getChildAt(0), R.id.text_one));
        assertEquals("08:30:15", text(rv.getChildAt(0), R.id.text_four));

        // one page only: loading more asks nothing and says so
        SmartRefreshLayout prl = activity.findViewById(R.id.prl_view);
        prl.autoLoadMore();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("已经到最后一页了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, TestSupport.server.getRequestCount());
    }

    @Test
    public void alarmEventsShowTheKindFromTheMessageAndANonZeroReplyFails() throws Exception {
        reply("/api/app/event/eventDetail", "{\"code\":0,\"data\":{\"pages\":1,\"list\":["
                + "{\"message\":\"进入危险区域报警\",\"workerName\":\"李四\",\"phone\":\"13800000002\",\"createTime\":\"2024-05-01 09:00:00\"}]}}");
        AlarmEventActivity activity = open(AlarmEventActivity.class, "w2", "13");
        assertEquals("13", new JSONObject(request().getBody().readUtf8()).getString("type"));
        RecyclerView rv = activity.findViewById(R.id.rv_worker_list);
        waitFor(() -> rv.getChildCount() > 0);
        assertEquals("进入危险区域", text(rv.getChildAt(0), R.id.text_one));
        assertEquals("李四", text(rv.getChildAt(0), R.id.text_two));

        reply("/api/app/event/eventDetail", "{\"code\":1}");
        open(AlarmEventActivity.class, "w2", "13");
        request();
        waitFor(() -> "失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
