/*
 * Issues a helmet to a worker through cascading choices: a company code, then a team, then a
 * worker, plus a helmet SN that is typed or scanned. Choosing a company code posts it as JSON to
 * getPersonList. This happens automatically for the first code on start, on each spinner change
 * and on pull-to-refresh. onNext keeps in list_data only the teams that have people, and
 * setSpinner rebuilds the team and worker spinners from that list. The team listener fills strtwo
 * and records provincePosition, and the worker listener turns that index plus the chosen row into
 * the person id. The bind button checks the inputs, confirms, and has onBindByNet post the id and
 * SN; the screen closes a second after a zero result code.
 */
package com.welmerex.gzsite.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Model.PersonListsBean;
import com.welmerex.gzsite.Model.UserInfoBean;
import com.welmerex.gzsite.Model.bingingBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ConstantUtil;
import com.welmerex.gzsite.Util.ToastUtil;
import com.kongzue.dialog.v3.WaitDialog;
import com.xuexiang.xutil.common.StringUtils;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HelmetDetailActivity extends SuperActivity {
    @BindView(R.id.text_context)
    TextView        text_context;
    @BindView(R.id.icon_left)
    ImageView       icon_left;
    @BindView(R.id.icon_right)
    ImageView       icon_right;
    @BindView(R.id.prl_view)
    SwipeRefreshLayout prl_view;
    @BindView(R.id.spinner_code)
    Spinner spinnerCode;
    @BindView(R.id.spin_team)
    Spinner         spin_team;
    @BindView(R.id.spin_personnel)
    Spinner         spin_personnel;
    /**
     * Assigned in initView, which onCreate calls before initCodeAdapter reads userProfile through
     * it; running initCodeAdapter first would dereference a null mApp.
     */
    public MyApplication mApp;

    @Override
    public int getContentViewId() {
        return R.layout.activity_helmet_detail;
    }
    @BindView(R.id.text_qrcode)
    TextView text_qrcode;
    @BindView(R.id.ed_sn)
    TextView ed_sn;
    public String     sn,workId;

    /**
     * Stays null when the user has no company codes; in that case no person list is ever loaded.
     */
    CodeAdapter      codeAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        // Must follow initView, because the person-list requests it starts go through mApp and the
        // refresh layout.
        initCodeAdapter();
    }

    private void initCodeAdapter() {
        // Without user info or with an empty code list, the spinner gets no adapter and
        // mCompanyCode stays null. Refresh then only stops the indicator, and binding shows the
        // choose-grid toast.
        if (mApp.userProfile.getUserInfo()!=null&&mApp.userProfile.getUserInfo().getCompanyCodeList() != null && mApp.userProfile.getUserInfo().getCompanyCodeList().size() > 0) {
            codeAdapter = new CodeAdapter(this, mApp.userProfile.getUserInfo().getCompanyCodeList());
            spinnerCode.setAdapter(codeAdapter);
            // Spinner normally reports its initial row once it is laid out, which can repeat the
            // request made below; mPersonListSub cancels the earlier one.
            spinnerCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The code sent to the server is the entry's login id, while CodeAdapter
                    // displays its user name for the same position.
                    mCompanyCode = mApp.userProfile.getUserInfo().getCompanyCodeList().get(position).getLoginId();
                    getData(mCompanyCode);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            mCompanyCode = mApp.userProfile.getUserInfo().getCompanyCodeList().get(0).getLoginId();
            getData(mCompanyCode);
        }
    }


    /**
     * 加载
     */
    private String mCompanyCode;
    /**
     * Holds the in-flight person-list request, so that a new getData call cancels the previous
     * one. Without this, a slower response for an earlier company could overwrite the lists built
     * for the newer one.
     */
    private Subscription mPersonListSub;
    private void getData(String code) {

        prl_view.setRefreshing(true);

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("companyCode", code);
        } catch (Exception e) {
        }

        // The JSON object is sent as a UTF-8 JSON request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        if (mPersonListSub != null) {
            mPersonListSub.unsubscribe();
        }
        mPersonListSub = mApp.getOkHttpApi().getCommonService().getPersonList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PersonListsBean>() {
                    @Override
                    public void onCompleted() {
                        prl_view.setRefreshing(false);

                    }

                    @Override
                    public void onError(Throwable e) {
                        prl_view.setRefreshing(false);
                        ToastUtil.showToastShort("网络异常");
                    }

                    @Override
                    public void onNext(PersonListsBean result) {
                        try {
                            if (result != null) {
                                if (result.getCode() == 0) {
                                    // A fresh list replaces the old one, and teams whose person
                                    // list is null or empty are dropped. For example, with three
                                    // teams where the middle one is empty, list_data holds two
                                    // teams and the team spinner shows the header plus two rows.
                                    list_data=new ArrayList<>();
                                    for(int i=0;i<result.getData().size();i++)
                                    {
                                        if(result.getData().get(i).getPersonList()!=null&&result.getData().get(i).getPersonList().size()>0)
                                        {
                                            list_data.add(result.getData().get(i));
                                        }
                                    }
                                    setSpinner();
                                } else {
                                    ToastUtil.showToastShort("请求失败");
                                }
                            } else {
                                ToastUtil.showToastShort("返回失败");
                            }
                        } catch (Exception e) {
                            ToastUtil.showToastShort("数据解析错误");
                        }
                        // Runs on every outcome of onNext, so the refresh indicator always stops
                        // here.
                        prl_view.setRefreshing(false);

                    }
                });
    }


    /**
     * spinner的相关参数信息
     */
    static int          provincePosition = -1;
    /**
     * Team names with a header at index 0, so team row n maps to list_data index n-1.
     */
    private List<String> strone;
    /**
     * Worker names of the selected team, or the single placeholder row when no team is chosen.
     */
    private List<String> strtwo;
    private List<PersonListsBean.DataBean> list_data=new ArrayList<>();
    ProvinceAdapter     provinceAdapter = null;
    BaseAdapter         cityAdapter = null;
    /**
     * ID of the selected person; the bind button treats null or empty as no worker chosen.
     */
    private String id=null;

    private void setSpinner()
    {
        // Both adapters read these fields directly rather than copies, so whatever the fields hold
        // is what the spinners show.
        strone=new ArrayList<>();
        strtwo=new ArrayList<>();
        if(list_data!=null&&list_data.size()>0)
        {
            strone.add("请选择班组");
            for (int i=0;i<list_data.size();i++)
            {
                strone.add(list_data.get(i).getTeamName());
            }
        }else
        {
            strone.add("请选择班组");
        }
        provinceAdapter = new ProvinceAdapter(this);
        spin_team.setAdapter(provinceAdapter);
        spin_team.setSelection(0, true);
        // strtwo is still empty here, so the worker spinner has no rows until the team listener
        // adds the placeholder or names.
        cityAdapter = new CityAdapter(this);
        spin_personnel.setAdapter(cityAdapter);
        spin_personnel.setSelection(0, true);
    }

    private void initView() {
        text_context.setText("安全帽发放");
        icon_left.setImageResource(R.drawable.back);
        icon_right.setVisibility(View.INVISIBLE);
        mApp= (MyApplication) getApplicationContext();
        prl_view.setColorSchemeColors(Color.rgb(83, 114, 252));
        prl_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A reload happens only once a company code exists; otherwise the indicator is
                // stopped at once.
                if(!StringUtils.isEmpty(mCompanyCode))
                {
                    getData(mCompanyCode);
                }else
                {
                    prl_view.setRefreshing(false);
                }

            }
        });


        spin_team.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long itemId) {
                // strtwo is cleared in place because CityAdapter reads this same list;
                // notifyDataSetChanged below then redraws the worker spinner.
                strtwo.clear();
                // Resetting id stops a worker chosen under the previous team from being bound.
                id="";
                if (position < strone.size()) {
                    // Row 0 is the header. Team row 2, for example, maps to list_data index 1;
                    // that team's names fill strtwo and id takes its first person, matching worker
                    // row 0, which is selected below.
                    if (position == 0||list_data.isEmpty()) {
                        strtwo.add("请选择工人");
                        provincePosition = -1;
                    } else {
                        for (int i = 0; i < list_data.get(position-1).getPersonList().size(); i++) {
                            strtwo.add(list_data.get(position-1).getPersonList().get(i).getWORKER_NAME());
                        }
                        provincePosition = position - 1;
                        // get(0) relies on onNext keeping only teams that have at least one
                        // person.
                        id=list_data.get(provincePosition).getPersonList().get(0).getID();
                    }
                } else {
                    provincePosition = -1;
                }
                cityAdapter.notifyDataSetChanged();
                // The worker spinner goes back to row 0 so it matches the id set above.
                spin_personnel.setSelection(0, true);


            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });



        spin_personnel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long itemId) {
                System.out.println(provincePosition+","+position);
                // A negative provincePosition means the header or no team is selected, so the
                // placeholder row yields no id.
                if(provincePosition<0||position>=strtwo.size())
                {
                    id="";
                }else
                {
                    // Worker rows map one-to-one onto personList indices, because strtwo was
                    // filled from that list in the same order.
                    id=list_data.get(provincePosition).getPersonList().get(position).getID();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });





    }

    @OnClick({R.id.icon_left, R.id.text_qrcode,R.id.btn_reset, R.id.btn_bind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_left:
                finish();
                break;
            case R.id.text_qrcode:
                Intent openCameraIntent = new Intent(this, CaptureActivity.class);
                startActivityForResult(openCameraIntent, ConstantUtil.REQUEST_QR_CODE);
                break;
            case R.id.btn_reset:
                ed_sn.setText("");
                break;
            case R.id.btn_bind:
                // Checks run in order (company code, worker, SN), and only the first missing item
                // is reported.
                if (StringUtils.isEmpty(mCompanyCode)) {
                    ToastUtil.showToastShort("请选择工区网格");
                }else if(TextUtils.isEmpty(id)) {
                    ToastUtil.showToastShort("请选择工人");
                }else if (TextUtils.isEmpty(ed_sn.getText())) {
                    ToastUtil.showToastShort("请选填写安全帽SH号！");
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("您确定绑定安全帽吗？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The positive-button callback is already on the main thread, so
                            // onBindByNet runs straight away.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    onBindByNet();
                                }
                            });
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();
                }
                break;
        }
    }
    private void onBindByNet() {
        WaitDialog.show(this, "获取中...");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            // The person id and the SN are read at send time, so the values on screen when the
            // user confirms are what gets posted.
            jsonObject.put("id", id);
            jsonObject.put("sn", ed_sn.getText().toString());
        } catch (Exception e) {
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        mApp.getOkHttpApi().getCommonService().binding(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<bingingBean>() {
                    @Override
                    public void onCompleted() {
                        WaitDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        WaitDialog.dismiss();
                        ToastUtil.showToastShort("网络异常");
                    }

                    @Override
                    public void onNext(bingingBean result) {
                        if (result != null) {
                            WaitDialog.dismiss();
                            // Only code 0 counts as bound; the screen then closes after one second
                            // so the toast stays visible.
                            if(result.getCode()==0)
                            {
                                ToastUtil.showToastShort("绑定成功");
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                       finish();
                                    }
                                }, 1000);
                            }
                            else
                            {
                                ToastUtil.showToastShort("请求失败");
                            }
                        } else {
                            ToastUtil.showToastShort("返回失败");
                        }
                    }
                });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan leaves ed_sn as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case ConstantUtil.REQUEST_QR_CODE:
                if (data != null) {
                    // Only the text before the first comma is kept. ConstantUtil.REQUEST_QR_CODE
                    // matches the request code used by the scan button.
                    sn = data.getStringExtra("result").split(",")[0];
                    ed_sn.setText(sn);
                }
                break;
        }
    }



    /**
     * Serves the team spinner straight from the outer strone field, so the list currently in that
     * field is what it shows.
     */
    class ProvinceAdapter extends BaseAdapter{
        private Context context;

        public ProvinceAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return strone.size();
        }

        @Override
        public Object getItem(int position) {
            return strone.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }



        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call, and convertView is not reused.
            View view = LayoutInflater.from(context).inflate(R.layout.my_simple_spinner_item, null);
            TextView tvgetView = (TextView) view.findViewById(R.id.text1);
            tvgetView.setText(strone.get(position));
            return view;
        }


    }

    /**
     * Serves the worker spinner from the outer strtwo field. The team listener changes that same
     * list in place and then calls notifyDataSetChanged.
     */
    class CityAdapter extends BaseAdapter{
        private Context context;

        public CityAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return strtwo.size();
        }

        @Override
        public Object getItem(int position) {
            return strtwo.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(context).inflate(R.layout.my_simple_spinner_item, null);
            TextView tvgetView = (TextView) view.findViewById(R.id.text1);
            tvgetView.setText(strtwo.get(position));
            return view;
        }
    }

    /**
     * Keeps a reference to the user's company code list and shows each entry's user name; row
     * positions match the list indices used by the selection listener.
     */
    class CodeAdapter extends BaseAdapter {
        private Context context;
        private List<UserInfoBean.CompanyCodeListBean> items;

        public CodeAdapter(Context handler, List<UserInfoBean.CompanyCodeListBean> item) {
            context = handler;
            items = item;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(context).inflate(R.layout.my_simple_spinner_item, null);
            TextView tvgetView = (TextView) view.findViewById(R.id.text1);
            tvgetView.setText((items.get(position).getUserName()));
            return view;

        }
    }


}
