/*
 * Searches workers by name as the user types, or by the text from a QR scan, and lists the
 * matches. Each text change calls initData, which cancels any request still running before it
 * starts a new one, so only the newest reply fills the list. The last successful reply is kept in
 * searchWorkerBean, and a tap reads the worker's guid, name, phone and picture path from it by
 * position. It then opens WorkerDetailsActivity with those values and closes this screen.
 */
package com.welmerex.gzsite.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welmerex.gzsite.Adapter.SearchWorkerListAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Model.SearchWorkerBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ConstantUtil;
import com.welmerex.gzsite.Util.ToastUtil;
import com.kongzue.dialog.v3.WaitDialog;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchWorkerActivity extends SuperActivity {

    @BindView(R.id.worker_search_editText)
    EditText worker_search_editText;
    @BindView(R.id.rv_worker_list)
    RecyclerView rv_worker_list;
    @BindView(R.id.search_back)
    TextView search_back;

    private SearchWorkerListAdapter mAdapter;
    private MyApplication mApp;

    private int PAGE_SIZE = 100;
    /**
     * Holds the last successful reply and starts as an empty bean, so it is never null when the
     * click handler reads it.
     */
    private SearchWorkerBean searchWorkerBean = new SearchWorkerBean();
    private String workerGuid;
    private String workerName;
    private String  workerPic;
    private String workerPhone;
    /**
     * Handle to the request in flight; initData unsubscribes it before starting another.
     */
    private Subscription mSearchSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initView();
        rv_worker_list.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
    }

    private void initView() {
        mApp = (MyApplication) getApplication();
        worker_search_editText.addTextChangedListener(mTextWatcher);
    }
    TextWatcher mTextWatcher =new TextWatcher() {
        private CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,int count) {
            if (s.length() != temp.length()) {
                s.length();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

            // An empty box hides the list but keeps its space in the layout. Any other text shows
            // the list and starts a search with the full current text.
            if (temp.length() == 0) {
                rv_worker_list.setVisibility(View.INVISIBLE);

            }else{
                rv_worker_list.setVisibility(View.VISIBLE);

                initData(s.toString());
            }
        }
    };


    private void initData(String name) {

        WaitDialog.show(SearchWorkerActivity.this, "查询中...");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            String companyCode = mApp.userProfile.getProjectCodeLast();
            jsonObject.put("companyCode",companyCode);
            jsonObject.put("workerName",name);
        } catch (Exception e) {
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // Example: typing "a" and then "ab" sends two requests; the "a" request is cancelled when
        // the "ab" one starts, so a slow reply for "a" can't overwrite the results for "ab".
        if (mSearchSubscription != null) {
            mSearchSubscription.unsubscribe();
        }
        mSearchSubscription = mApp.getOkHttpApi().getCommonService().getWorkerMasterByName(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SearchWorkerBean>() {
                    @Override
                    public void onCompleted() {
                        WaitDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        WaitDialog.dismiss();
                        // On a network error the list is cleared as well as the dialog.
                        setRvData(null);
                        ToastUtil.showToastShort("失败");
                    }

                    @Override
                    public void onNext(SearchWorkerBean result) {
                        WaitDialog.dismiss();
                        if (result != null) {
                            if (result.getCode() == 0) {
                                // The click handler reads rows from this stored reply, so it is
                                // updated only when the code is 0.
                                searchWorkerBean = result;
                                setRvData(searchWorkerBean.getData());
                                mAdapter.setEnableLoadMore(true);
                            } else {
                                ToastUtil.showToastShort("失败");
                            }
                        } else {
                            ToastUtil.showToastShort("返回为空");
                        }
                    }
                });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_search_worker;
    }

    private void initAdapter() {
        mAdapter = new SearchWorkerListAdapter(this);
        rv_worker_list.setAdapter(mAdapter);

        rv_worker_list.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SearchWorkerActivity.this, WorkerDetailsActivity.class);
                Bundle mBundle = new Bundle();
                workerGuid = searchWorkerBean.getData().get(position).getGuid();
                workerName = searchWorkerBean.getData().get(position).getWorker_name();
                workerPhone = searchWorkerBean.getData().get(position).getPhone();
                // An empty path leaves workerPic as it was, which is null unless an earlier tap
                // set it.
                if (!TextUtils.isEmpty(searchWorkerBean.getData().get(position).getFilePath())) {
                    workerPic = searchWorkerBean.getData().get(position).getFilePath();
                }
                mBundle.putString("workerGuid",workerGuid);
                mBundle.putString("workerName",workerName);
                mBundle.putString("workerPhone",workerPhone);
                mBundle.putString("workerPic",workerPic);
                intent.putExtras(mBundle);
                startActivity(intent);
                // This screen closes after opening the details screen, so going back from the
                // details screen skips the search.
                finish();
            }
        });
    }
    /**
     * Replaces the whole list each time; there is no appending here.
     */
    private void setRvData( List data) {
        mAdapter.setNewData(data);
        mAdapter.notifyDataSetChanged();
    }
    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // ConstantUtil.REQUEST_QR_CODE must match the request code used to launch CaptureActivity.
        // The scanner's "result" extra becomes the search name.
        if (resultCode == RESULT_OK && requestCode == ConstantUtil.REQUEST_QR_CODE) {
            if (data != null) {
                String result = data.getStringExtra("result");
                initData(result);
            }
        }

    }

        @OnClick({R.id.search_back, R.id.icon_bar_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_bar_scan:
                            // The scanner is started for a result; onActivityResult picks it up
                            // with the same request code.
                            Intent intent = new Intent(SearchWorkerActivity.this, CaptureActivity.class);
                            startActivityForResult(intent, ConstantUtil.REQUEST_QR_CODE);
                break;
            case R.id.search_back:
                finish();
                break;
        }
    }
}
