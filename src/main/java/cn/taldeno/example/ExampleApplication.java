package cn.taldeno.example;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.taldeno.analyse.AnalyseConfig;
import cn.taldeno.analyse.HouseAnalyse;
import cn.taldeno.core.adapter.BaseListAdapter;
import cn.taldeno.core.application.BaseApplicationWithMapService;
import cn.taldeno.core.sop.ShareUtil;
import cn.taldeno.core.task.BaseListAsyncTask;
import cn.taldeno.core.util.RefreshInfo;
import cn.taldeno.core.util.lbs.MyLocation;
import cn.taldeno.core.util.store.CacheDBService;
import cn.taldeno.core.view.pulltorefresh.PullToRefreshAdapterViewBase;
import cn.taldeno.core.view.pulltorefresh.PullToRefreshListView;

import java.util.List;

/**
 * The cn.taldeno library's example: the part an app built on it writes. Its application class extends the
 * library's, and each static method runs one of the library's jobs once. It is not this app's application
 * (that is com.welmerex.gzsite.Application.MyApplication).
 */
public class ExampleApplication extends BaseApplicationWithMapService {

    @Override
    protected void onAppCreate() {
        HouseAnalyse.setInitConfig(new AnalyseConfig(null, getMetrics(), "example", 10, "example"));
        AppCore.getCoreConfig().setAnalyse(true);
    }

    @Override
    public void onAppCancel() {
    }

    @Override
    protected void onAppDestory() {
    }

    /** The example has no screen to restart into. */
    @Override
    public Class getRestartClass() {
        return null;
    }

    @Override
    public String getCityName() {
        return "南京";
    }

    /** Records a click on the activity into the analytics store, then flushes the store. */
    public static boolean recordAndFlush(Activity activity) {
        HouseAnalyse.onViewClick(activity, "example_button", "click", null);
        return HouseAnalyse.flush();
    }

    /** The apps that can take a shared picture. */
    public static List<ResolveInfo> shareList(Context context) {
        return ShareUtil.getShareList(context);
    }

    /** Asks the location client for a fix, waiting at most waitMillis; null when there is none. */
    public static Location locate(Context context, long waitMillis) {
        return new MyLocation(context).getLocationByBaiduLocApi(true, waitMillis, true);
    }

    /** Puts a value and a list into the cache, and reads the value back. */
    public static String cache(Context context, String key, String value, List<String> list) {
        CacheDBService cache = ((ExampleApplication) context.getApplicationContext()).getCacheService();
        cache.addCache(key, value);
        cache.putList(key + "_list", list);
        return cache.getCache(key);
    }

    /** Shows a pull-to-refresh list on the activity and fills it with rows through a list task. */
    public static PullToRefreshListView fillList(final Activity activity, final List<String> rows) {
        final PullToRefreshListView listView = new PullToRefreshListView(activity);
        final BaseListAdapter<String> adapter = new BaseListAdapter<String>(activity) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView != null ? (TextView) convertView : new TextView(context);
                row.setText(getItem(position));
                return row;
            }
        };
        final RefreshInfo refreshInfo = new RefreshInfo();
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshAdapterViewBase.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshInfo.refresh = true;
                load(activity, listView, refreshInfo, adapter, rows);
            }

            @Override
            public void onFooterRefresh() {
                refreshInfo.refresh = false;
                load(activity, listView, refreshInfo, adapter, rows);
            }
        });
        activity.setContentView(listView);
        load(activity, listView, refreshInfo, adapter, rows);
        return listView;
    }

    private static void load(Activity activity, PullToRefreshListView listView, RefreshInfo refreshInfo,
            BaseListAdapter<String> adapter, final List<String> rows) {
        new BaseListAsyncTask<String>(activity, listView, refreshInfo, adapter) {
            @Override
            public List<String> onDoInBackgroup() {
                return rows;
            }
        }.execute();
    }
}
