/*
 * Runs Robolectric tests against a new ExampleApplication that ExampleJobsTest.install sets up
 * before each test, with a plain Activity as context. One test puts two push rows on either side
 * of the seven-day cut and checks that only the older is counted and deleted. Another drives a
 * load-more list task through success and each of its three exceptions and checks rows, page,
 * hooks and toast. The last steps the list footer through loading, failure with retry, success and
 * hiding.
 */
package cn.taldeno.core;

import static com.welmerex.gzsite.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.taldeno.core.adapter.BaseListAdapter;
import cn.taldeno.core.bean.NotificationDataRec;
import cn.taldeno.core.http.exception.HtppApiException;
import cn.taldeno.core.http.exception.HttpParseException;
import cn.taldeno.core.http.exception.NetworkUnavailableException;
import cn.taldeno.core.task.BaseListAsyncTask;
import cn.taldeno.core.util.RefreshInfo;
import cn.taldeno.core.util.store.CacheDBService;
import cn.taldeno.core.view.pulltorefresh.PullToRefreshAdapterViewBase;
import cn.taldeno.core.view.pulltorefresh.PullToRefreshListView;
import cn.taldeno.example.ExampleApplication;
import cn.taldeno.example.ExampleJobsTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The rules the library's jobs rest on: push cache expiry, the list task's result codes, the list footer. */
@RunWith(RobolectricTestRunner.class)
public class LibraryBranchesTest {

    private ExampleApplication app;
    private Activity activity;

    @Before
    public void setUp() {
        // install resets the library's static cache instance, so each test starts with an empty
        // store.
        app = ExampleJobsTest.install();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void pushRowsOlderThanSevenDaysExpire() {
        CacheDBService cache = app.getCacheService();
        // Eight and six days back put the rows on either side of the seven-day cut, so exactly one
        // counts as out of date.
        cache.addPushCache(push("old", 8));
        cache.addPushCache(push("recent", 6));
        assertEquals(1, cache.getOutOfDatePushCache().size());

        cache.deleteOutOfDatePushCache();
        // Both rows carry the city that push() gives them, so the query for that city sees all
        // that is left.
        List<NotificationDataRec> left = cache.getAllPushCache("南京");
        assertEquals(1, left.size());
        assertEquals("recent", left.get(0).getId());
    }

    /** A load-more page: 0 adds the rows and keeps the next page; 1 to 3 step the page back and call their hook. */
    @Test
    public void theListTaskTurnsEachOutcomeIntoItsResultCode() {
        // Indexed by code: 0 runs no hook, 1 runs commonDealError, 2 onHttpRequestError, 3
        // onParseError.
        String[] hooks = {"", "network", "api", "parse"};
        for (int code = 0; code < 4; code++) {
            final int result = code;
            PullToRefreshListView list = new PullToRefreshListView(activity);
            BaseListAdapter<String> adapter = rows();
            list.setAdapter(adapter);
            RefreshInfo more = new RefreshInfo();
            more.refresh = false;
            List<String> called = new ArrayList<>();
            // Cleared on each pass, so the toast check sees only this pass's toast, or none.
            ShadowToast.reset();
            new BaseListAsyncTask<String>(activity, list, more, adapter) {
                @Override
                public List<String> onDoInBackgroup() throws NetworkUnavailableException, HtppApiException,
                        HttpParseException {
                    if (result == 1) {
                        throw new NetworkUnavailableException();
                    } else if (result == 2) {
                        throw new HtppApiException();
                    } else if (result == 3) {
                        throw new HttpParseException();
                    }
                    return Arrays.asList("下一页");
                }

                @Override
                protected void commonDealError() {
                    // Code 2 expects "[api]": had commonDealError run as well, the list would read
                    // "[, api]" or "[api, ]", so the check also proves it isn't called for API or
                    // parse errors.
                    called.add(result == 1 ? "network" : "");
                }

                @Override
                protected void onHttpRequestError() {
                    called.add("api");
                }

                @Override
                protected void onParseError() {
                    called.add("parse");
                }
            }.execute();
            // The task works off the main thread; the wait ends when a row arrives (success) or a
            // hook has run (failure).
            waitFor(() -> adapter.getCount() == 1 || !called.isEmpty());

            assertEquals("code " + code, code == 0 ? 1 : 0, adapter.getCount());
            // On success the page stays at 2, the next page to load; on failure it is back at 1.
            assertEquals("code " + code, code == 0 ? 2 : 1, more.page);
            assertEquals("code " + code, code == 0 ? "[]" : "[" + hooks[code] + "]", called.toString());
            // Only the network case shows a toast, the network-unavailable text; for every other
            // code no toast appears at all.
            assertEquals("code " + code, code == 1 ? app.getString(R.string.text_network_unavailable) : null,
                    ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void theListFooterLoadsFailsOffersARetryAndHides() {
        PullToRefreshListView list = new PullToRefreshListView(activity);
        list.setAdapter(rows());
        List<String> loads = new ArrayList<>();
        list.setOnRefreshListener(new PullToRefreshAdapterViewBase.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loads.add("refresh");
            }

            @Override
            public void onFooterRefresh() {
                loads.add("more");
            }
        });
        ListView inner = list.getActureListView();
        ListAdapter wrapped = inner.getAdapter();
        // Footers come after the rows in the wrapping adapter, and rows() starts empty, so the
        // last position is the footer.
        View footer = wrapped.getView(wrapped.getCount() - 1, null, inner);
        View content = footer.findViewById(R.id.more);
        View progress = footer.findViewById(R.id.more_progress);
        TextView text = footer.findViewById(R.id.tv_more);
        assertEquals(View.GONE, content.getVisibility());

        list.showFooterLoadingView();
        assertEquals(View.VISIBLE, content.getVisibility());
        // First visible 0, one visible and one in total means the end is in view, which asks for
        // the next page once.
        list.onScroll(inner, 0, 1, 1);
        assertEquals("[more]", loads.toString());

        list.onRefreshComplete(false);
        // A failed load hides the spinner, shows the error text and lets a tap on the footer ask
        // for the page again.
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(app.getString(R.string.text_loading_error), text.getText().toString());
        footer.performClick();
        assertEquals("[more, more]", loads.toString());

        list.onRefreshComplete(true);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(app.getString(R.string.loading), text.getText().toString());
        // After a success the footer has no click listener, so a tap asks for nothing.
        assertFalse(footer.performClick());

        list.hideFooterLoadingView();
        assertEquals(View.GONE, content.getVisibility());
        // Hiding the footer starts no load: the count is still the two earlier "more" calls.
        assertTrue(loads.size() == 2);
    }

    /**
     * Replaces the record's timestamp with one daysAgo days before now; Locale.US keeps the digits
     * ASCII for the store's date text.
     */
    private ContentValues push(String id, int daysAgo) {
        ContentValues values = new NotificationDataRec(id, "预警", "塔吊超载", null, 0, "南京").getContentValues();
        values.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(new Date(System.currentTimeMillis() - daysAgo * 86400000L)));
        return values;
    }

    /**
     * A new TextView per row with no view reuse, enough for counting rows and reading their text.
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
