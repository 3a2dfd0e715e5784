/*
 * Tests the library's jobs with Robolectric against an ExampleApplication that install builds,
 * attaches and wires in as the running application. Before every test install clears the library's
 * static stores, so each test gets an empty cache and analytics state, and setUp builds a plain
 * Activity to host views and tasks. The tests cover analytics rows, JSON writing, the share panel,
 * location, the cache, list, grid and common tasks, pull-to-refresh, the album adapters, the
 * application's flags and read state, and the JSON helpers. Background tasks are awaited with
 * waitFor; main-thread work is run by idling the main looper.
 */
package cn.taldeno.example;

import static com.welmerex.gzsite.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.taldeno.analyse.HouseAnalyse;
import cn.taldeno.analyse.dao.AnalyticsDao;
import cn.taldeno.analyse.data.AnalyseMetaData;
import cn.taldeno.analyse.ext.json.JSONException;
import cn.taldeno.analyse.ext.json.JSONString;
import cn.taldeno.analyse.ext.json.JSONStringer;
import cn.taldeno.core.R;
import cn.taldeno.core.action.ActionTag;
import cn.taldeno.core.adapter.BaseAlbumAdapter;
import cn.taldeno.core.adapter.BaseListAdapter;
import cn.taldeno.core.bean.NoticeDataRec;
import cn.taldeno.core.bean.NotificationDataRec;
import cn.taldeno.core.sop.ShareUtil;
import cn.taldeno.core.sop.bean.Share;
import cn.taldeno.core.task.BaseGridAsyncTask;
import cn.taldeno.core.task.CommonAsyncTask;
import cn.taldeno.core.util.JsonUtil;
import cn.taldeno.core.util.RefreshInfo;
import cn.taldeno.core.util.store.CacheDBService;
import cn.taldeno.core.view.pulltorefresh.PullToRefreshGridView;
import cn.taldeno.core.view.pulltorefresh.PullToRefreshListView;

import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The cn.taldeno library's jobs, run through ExampleApplication and the library's classes. */
@RunWith(RobolectricTestRunner.class)
public class ExampleJobsTest {

    private ExampleApplication app;
    private Activity activity;

    /**
     * Makes an ExampleApplication the running application in place of the app's own (the library casts
     * getApplicationContext() and Activity.getApplication() to its BaseApplication), and creates it. The
     * library's per-process stores are dropped first: each test has a new application with its own files.
     */
    public static ExampleApplication install() {
        // Without this the cache service built for an earlier test's application would be reused,
        // along with its files.
        ReflectionHelpers.setStaticField(CacheDBService.class, "instance", null);
        // The analytics statics are set once per process, so they are cleared to be rebuilt from
        // the new application.
        for (String field : new String[] {"deviceId", "digest", "mAnalyticsDao"}) {
            ReflectionHelpers.setStaticField(HouseAnalyse.class, field, null);
        }
        // The new application reuses the base context of Robolectric's own application, so
        // resources and files resolve as usual.
        Context base = RuntimeEnvironment.getApplication().getBaseContext();
        ExampleApplication app = new ExampleApplication();
        // attach is a hidden Application method; calling it gives the new object its base context
        // before onCreate runs.
        ReflectionHelpers.callInstanceMethod(Application.class, app, "attach", ClassParameter.from(Context.class, base));
        // Points the package info at the new object, so getApplicationContext() on contexts from
        // this base returns it instead of the app's own application.
        ReflectionHelpers.setField(ReflectionHelpers.getField(base, "mPackageInfo"), "mApplication", app);
        // Later code that asks Robolectric for the application, such as activity building in
        // setUp, gets this object.
        RuntimeEnvironment.application = app;
        // Granted before onCreate, so anything onCreate does with phone state already has the
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Called last, once base context, package info and permission are all in place.
        app.onCreate();
        return app;
    }

    @Before
    public void setUp() {
        app = install();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void recordsAClickAndKeepsItStoredWhenTheUploadFails() {
        // The upload fails in the test environment, so the call returns false and the recorded
        // click must stay in the store.
        assertFalse(ExampleApplication.recordAndFlush(activity));

        List<AnalyseMetaData> rows = new AnalyticsDao(app).select();
        assertEquals(1, rows.size());
        AnalyseMetaData click = rows.get(0);
        assertEquals(4, click.getEvent());
        assertEquals("example_button", click.getEventobj());
        assertEquals("example", click.getApp());
        assertEquals("南京", click.getCity());
        assertNotNull(click.getUuid());
    }

    @Test
    public void theAnalyticsStoreInsertsCountsDeletesAndClears() {
        AnalyticsDao dao = new AnalyticsDao(app);
        // The final true argument already stores this event: after one explicit insert the count
        // is 2, and deleting this one leaves 1.
        AnalyseMetaData first = HouseAnalyse.onEvent(app, 3, "api/list", "list", null, null, true);
        dao.insert(HouseAnalyse.onEvent(app, 6, "10086", "call", null, null, false));
        assertEquals(2, dao.conut());
        // The explicitly inserted event, built with false, sorts first and has no start time (-1).
        assertEquals(-1, dao.select().get(0).getStarttime());

        dao.delete(first);
        assertEquals(1, dao.conut());
        assertEquals("10086", dao.select().get(0).getEventobj());
        dao.clear();
        assertEquals(0, dao.conut());
    }

    @Test
    public void theStringerWritesOneJsonText() throws JSONException {
        JSONString raw = () -> "{\"x\":1}";
        JSONStringer json = new JSONStringer();
        // A JSONString's text is written as is, and a null value is written as null.
        json.object().key("name").value("工地").key("n").value(2).key("list").array().value(true).value(raw)
                .value(null).endArray();
        // The object is still open, so no text is produced yet.
        assertNull("unfinished text", json.toString());
        json.endObject();
        assertEquals("{\"name\":\"工地\",\"n\":2,\"list\":[true,{\"x\":1},null]}", json.toString());
    }

    @Test
    public void theSharePanelSendsTheMessageToAnInstalledWeibo() {
        // Registers one activity for image shares, so shareList finds exactly that one target.
        Intent send = new Intent(Intent.ACTION_SEND).addCategory(Intent.CATEGORY_DEFAULT).setType("image/*");
        ResolveInfo weibo = new ResolveInfo();
        weibo.activityInfo = new ActivityInfo();
        weibo.activityInfo.packageName = ShareUtil.SINA_WEIBO_PACKAGE_NAME;
        weibo.activityInfo.name = "com.sina.weibo.ComposerDispatchActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(send, weibo);
        assertEquals(1, ExampleApplication.shareList(app).size());

        Share share = new Share();
        share.setSystemMsg("塔吊检查报告");
        ShareUtil.getInstance().setShare(share);
        ShareUtil.getInstance().show(activity, activity.getWindow().getDecorView());
        PopupWindow panel = shadowOf(app).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        // The tap must start the chosen package with the share's system message as its text and
        // close the panel.
        panel.getContentView().findViewById(R.id.sina_weibo).performClick();

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareUtil.SINA_WEIBO_PACKAGE_NAME, sent.getComponent().getPackageName());
        assertEquals("塔吊检查报告", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(panel.isShowing());
    }

    @Test
    public void aWeChatShareWithoutWeChatSaysSo() {
        Share share = new Share();
        share.setTitle("工地");
        ShareUtil.getInstance().setShare(share);
        ShareUtil.getInstance().setActivity(activity);
        // No package answers this share, so a toast reports it.
        ShareUtil.getInstance().weixinApi();
        // Runs the main thread's queued work before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.not_install_weixin), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutALocationServiceThereIsNoLocation() {
        // The test environment provides no location service, so no fix arrives and the client is
        // left stopped.
        assertNull(ExampleApplication.locate(activity, 200));
        assertNull(app.getLocation());
        assertFalse(app.getbLocationClient().isStarted());
    }

    @Test
    public void cacheEntriesAndListsAreStoredAndReadBack() {
        // cache returns the stored value and files the list under the key plus "_list", here
        // "crane_list", with its two entries.
        assertEquals("七号塔吊", ExampleApplication.cache(app, "crane", "七号塔吊", Arrays.asList("a", "b")));
        CacheDBService cache = app.getCacheService();
        assertEquals(2, cache.getList("crane_list").size());

        NoticeDataRec notice = new NoticeDataRec("n1", "停电通知", "明天停电", null, 0, null);
        cache.addListItem("notices", notice);
        // A record with only the same id "n1" counts as present, so the check does not rest on
        // title or message.
        assertTrue(cache.hasListItem("notices", new NoticeDataRec("n1", null, null, null, 0, null)));
        // The notice passed in gives the element type, so the read-back entries are NoticeDataRec
        // with their titles.
        assertEquals("停电通知", cache.getListWithCast(notice, "notices").get(0).getTitle());
        cache.removeListItem("notices", notice);
        assertFalse(cache.hasListItem("notices", notice));
    }

    @Test
    public void aListTaskFillsThePullToRefreshList() {
        PullToRefreshListView list = ExampleApplication.fillList(activity, Arrays.asList("一号", "二号", "三号"));
        // The list view wraps the adapter to add header and footer rows; the task's rows are in
        // the inner adapter.
        BaseListAdapter<?> adapter = (BaseListAdapter<?>) ((android.widget.HeaderViewListAdapter) list
                .getActureListView().getAdapter()).getWrappedAdapter();
        waitFor(() -> adapter.getCount() == 3);
        assertEquals("二号", adapter.getItem(1));
        TextView updated = list.findViewById(R.id.drop_down_to_refresh_list_last_updated_text);
        assertEquals(View.VISIBLE, updated.getVisibility());

        // pulling the list down by more than the header and letting go loads page 1 again
        shadowOf(Looper.getMainLooper()).idle();
        TextView label = list.findViewById(R.id.drop_down_to_refresh_list_text);
        // One timestamp for every event: only the positions matter to the pull gesture.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Fifteen moves carry the finger from y 100 to 400, a 300 px pull, past the point where
        // letting go refreshes.
        for (int y = 120; y <= 400; y += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        assertEquals(app.getString(R.string.pull_to_refresh_release_label), label.getText().toString());
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
        assertEquals(app.getString(R.string.pull_to_refresh_refreshing_label), label.getText().toString());
        // The label returns to the pull text once the reload ends; the count is still 3, so page 1
        // replaces the rows instead of adding to them.
        waitFor(() -> label.getText().toString().equals(app.getString(R.string.pull_to_refresh_pull_label)));
        assertEquals(3, adapter.getCount());
    }

    @Test
    public void aGridTaskFillsTheGridAndAFullPageOpensThePullUpFooter() {
        PullToRefreshGridView grid = new PullToRefreshGridView(activity);
        BaseListAdapter<String> adapter = rows();
        grid.setAdapter(adapter);
        RefreshInfo refresh = new RefreshInfo();
        // Two rows per page, so the two rows returned make a full page.
        refresh.setAvgpage(2);
        new BaseGridAsyncTask<String>(activity, grid, refresh, adapter) {
            @Override
            public List<String> onDoInBackgroup() {
                return Arrays.asList("A区", "B区");
            }
        }.execute();
        waitFor(() -> adapter.getCount() == 2);
        // After a full page the wrapper holds three children, the footer for pulling up among
        // them.
        assertEquals(3, grid.getChildCount());
    }

    @Test
    public void aGridFromALayoutDrawsTheRowBackgroundItsAttributesName() {
        // The row background and its 7 px left margin come from attributes, as they would from a
        // layout file.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.itemBackground1, "@drawable/item_bg_worker_icon")
                .addAttribute(R.attr.itemBackgroundMarginLeft, "7px")
                .build();
        PullToRefreshGridView grid = new PullToRefreshGridView(activity, attrs);
        BaseListAdapter<String> adapter = rows();
        adapter.addAll(Arrays.asList("A区", "B区"));
        grid.setAdapter(adapter);
        // Exact measure and layout give the grid a size without a window, so it can draw.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        grid.getRefreshableView().draw(canvas);
        String drawn = shadowOf(canvas).getDescription();
        // The canvas description lists what was drawn; the background must sit at x 7, the margin
        // given.
        assertTrue(drawn, drawn.contains("drawable/item_bg_worker_icon at (7,"));
    }

    @Test
    public void aCommonTaskHandsItsDataToTheMainThread() {
        List<String> got = new ArrayList<>();
        new CommonAsyncTask<String>(activity) {
            @Override
            public String onDoInBackgroup() {
                return "done";
            }

            @Override
            public void onAfterDoInBackgroup(String data) {
                got.add(data);
            }
        }.execute();
        // The data is computed in the background and delivered on the main thread, so the wait
        // covers both steps.
        waitFor(() -> !got.isEmpty());
        assertEquals("done", got.get(0));
    }

    @Test
    public void theAlbumFeedsItsGalleryAndPagerTheSamePictures() throws Exception {
        // A real 4 by 4 PNG on disk, so the second page has a picture to decode; the first path
        // names no file the test creates.
        File picture = new File(activity.getCacheDir(), "2.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BaseAlbumAdapter album = new BaseAlbumAdapter(activity);
        album.addAll(Arrays.asList("/sdcard/1.jpg", picture.getPath()));
        assertEquals(2, album.getGalleryAdapter().getCount());
        PagerAdapter pages = album.getPageAdapter();
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(pages);
        assertEquals(2, pages.getCount());
        // Building page 1 loads its picture into the album's image view for that position.
        pages.instantiateItem(pager, 1);
        assertNotNull(album.getImageView(1).getDrawable());
    }

    @Test
    public void theApplicationKeepsFlagsAndNotificationReadState() {
        assertTrue(app.getDiskCache() != null);
        // Action names start with the package name, keeping them apart from other apps' actions.
        assertTrue(ActionTag.INTENT_ACTION_LOGGED_IN.startsWith(app.getPackageName() + "."));
        // A new application reports a first run until the flag is set.
        assertTrue(app.isFirst());
        app.setIsFirst(false);
        assertFalse(app.isFirst());

        app.addNotificationDataRecRec(new NotificationDataRec("p1", "预警", "塔吊超载", null, 0, null));
        // One unread push is enough for the new-push flag; marking it read clears it again.
        assertTrue(app.isExistNewPushNotification());
        app.markNotificationIsAlreadyRead("p1");
        assertTrue(app.isNotificationAlreadyRead("p1"));
        assertFalse(app.isExistNewPushNotification());
    }

    @Test
    public void jsonHelpersWriteAndReadLists() {
        String text = JsonUtil.toJsonString(Arrays.asList(new NoticeDataRec("n1", "t", "m", "u", 0, "南京")));
        JsonArray array = JsonUtil.getJsonArray(text);
        // The city field survives writing the list to JSON and reading it back.
        assertEquals("南京", JsonUtil.toString(array.get(0).getAsJsonObject().get("city")));
    }

    /**
     * Same row adapter as in the other tests: a new TextView per row showing its string.
     */
    private BaseListAdapter<String> rows() {
        return new BaseListAdapter<String>(activity) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = new TextView(context);
                row.setText(getItem(position));
                return row;
            }
        };
    }
}
