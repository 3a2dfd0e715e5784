/*
 * Runs a form for adding a worker: it loads company, team and worker-type choices, collects
 * personal fields, a head image and an optional certificate image, and uploads everything as one
 * multipart request. Spinner choices are turned into ids (mCompanyCode, teamId, workerType, sex)
 * by their selection listeners, and onClick checks those ids and the text fields before it calls
 * submitData. Choosing a company reloads the team list through queryTeamList. The ID-card buttons
 * open an OCR camera, and recIDCard fills the name, number, gender, ethnic group, birthday and
 * expiry fields from the result. The photo buttons set the flag is before opening the picker
 * dialog, and onActivityResult reads that flag to decide which image list gets the returned file.
 */
package com.welmerex.gzsite.Activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.bumptech.glide.Glide;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Model.BaseRoot;
import com.welmerex.gzsite.Model.TeamBean;
import com.welmerex.gzsite.Model.WorkerTypeBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.BitmapUtil;
import com.welmerex.gzsite.Util.DateUtils;
import com.welmerex.gzsite.Util.IDCardUtils;
import com.welmerex.gzsite.Util.PhotoPickerDialog;
import com.welmerex.gzsite.Util.ToastUtil;
import com.welmerex.gzsite.View.DirUtils;
import com.kongzue.dialog.v3.WaitDialog;
import com.xuexiang.xutil.common.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import net.arvin.selector.SelectorHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddUserActivity extends SuperActivity {

    public int MAX_SELECT_COUNT = 6;
    /**
     * Request code for the OCR camera used on both ID-card sides; onActivityResult sends this
     * result to recIDCard.
     */
    private static final int REQUEST_CODE_CAMERA = 102;
    /**
     * Request code for the system camera launched by takePhoto; the result is stored in whichever
     * photo list the flag is selects.
     */
    private static final int REQUEST_CODE_CAPTURE = 1002;
    /**
     * Request code for the gallery selector; the result is read by setFile.
     */
    private static final int REQUEST_CODE_SELECT_IMG =1001;
    public static final int REQ_CHANGE_PHOTO = 1003;

    private MyApplication mApp;
    @BindView(R.id.warn_red_dot)
    ImageView warn_red_dot;
    @BindView(R.id.icon_right)
    ImageView icon_right;
    @BindView(R.id.text_context)
    TextView text_context;
    @BindView(R.id.icon_left)
    ImageView icon_left;

    @BindView(R.id.prl_view)
    SwipeRefreshLayout prl_view;
    /**
     * Head image for the upload. It holds at most one file, because every write clears it before
     * adding, and submission stops while it is empty.
     */
    private List<File> photoFile = new ArrayList<>();
    /**
     * Certificate image, which is optional. Like photoFile it is cleared before each add, so it
     * holds at most one file.
     */
    private List<File> photoFileTwo = new ArrayList<>();
    /**
     * Target path of the camera capture in progress, moved into a list once a photo is returned.
     */
    private File pendingCaptureFile;

    @BindView(R.id.img_one)
    ImageView imgOne;
    @BindView(R.id.img_two)
    ImageView imgTwo;
    @BindView(R.id.img_three)
    ImageView imgThree;
    private PhotoPickerDialog dialog;
    /**
     * Picks the photo slot: true sends the next gallery or camera result to photoFile and imgOne,
     * false sends it to photoFileTwo and imgThree. It is saved with the instance state so a camera
     * result can still find its slot after the activity is recreated.
     */
    private boolean is= true;
    @BindView(R.id.spinner_code)
    Spinner spinnerCode;
    @BindView(R.id.spinner_two)
    Spinner spinnerTwo;
    @BindView(R.id.spinner_three)
    Spinner spinnerThree;

    @BindView(R.id.text_sex)
    Spinner textSex;
    @BindView(R.id.text_party)
    Spinner textParty;

    @BindView(R.id.text_urgent_name)
    EditText textUrgentName;
    @BindView(R.id.text_urgent_phone)
    EditText textUrgentPhone;

    @BindView(R.id.text_six)
    TextView textSix;
    @BindView(R.id.text_seven)
    TextView textSeven;
    @BindView(R.id.text_address)
    TextView textAddress;

    @BindView(R.id.img_card)
    ImageView imgCard;
    /**
     * Teams from the latest successful team query, indexed like the team spinner, minus its
     * trailing placeholder.
     */
    private List<TeamBean.DataBean> listone = new ArrayList<>();
    /**
     * Worker types from the latest successful query, indexed like the worker-type spinner, minus
     * its trailing placeholder.
     */
    private List<WorkerTypeBean.DataBean.ListBean> listtwo = new ArrayList<>();
    /**
     * Login id of the chosen company entry, sent as companyCode. It stays null when the user has
     * no company list, and the submit check then rejects the form.
     */
    private String mCompanyCode;
    /**
     * Team id from the team spinner; it is "" while the placeholder is selected.
     */
    private String teamId;
    /**
     * Worker type from the worker-type spinner; it is "" while the placeholder is selected.
     */
    private String workerType;
    /**
     * Gender code sent to the server: "0" or "1", or "" while the placeholder is selected.
     */
    private String sex;

    @BindView(R.id.text_four)
    TextView textFour;
    @BindView(R.id.text_fiv)
    TextView textFiv;
    @BindView(R.id.text_ten)
    TextView textten;

    @BindView(R.id.text_birthday)
    TextView textBirthday;
    @BindView(R.id.btn_one)
    Button btnOne;

    private  String  ethnic; //名族

    /**
     * Full path list returned by the gallery selector for the head slot; only its first entry is
     * turned into a file.
     */
    private ArrayList<String> selectedPictures = new ArrayList<>();        //选择的图片的地址集
    /**
     * Same as selectedPictures, but for the certificate slot.
     */
    private ArrayList<String> selectedPicturesTwo = new ArrayList<>();        //选择的图片的地址集

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The camera may outlive this process; the capture result needs the path and the slot.
            pendingCaptureFile = (File) savedInstanceState.getSerializable("pendingCaptureFile");
            is = savedInstanceState.getBoolean("is");
        }
        // initview has to run first, because it assigns mApp, and initAdapter reads the company
        // list through mApp.
        initview();
        initAdapter();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // pendingCaptureFile and is are saved together so that a capture result that arrives after
        // recreation can be matched to its file and its slot.
        outState.putSerializable("pendingCaptureFile", pendingCaptureFile);
        outState.putBoolean("is", is);
    }

    @Override
    public  int getContentViewId() {
        return R.layout.activity_add_user;
    }

    private void initview() {
        // mApp gives both the user profile with the company list and the HTTP service used by
        // every request here.
        mApp = (MyApplication) getApplication();
        dialog = new PhotoPickerDialog(this);
        text_context.setText("新增人员");
        icon_left.setImageResource(R.drawable.back);
        icon_left.setVisibility(View.VISIBLE);
        icon_right.setVisibility(View.INVISIBLE);
        warn_red_dot.setVisibility(View.INVISIBLE);
        prl_view.setColorSchemeColors(Color.rgb(83, 114, 252));
        // Pulling to refresh runs initAdapter again, which rebuilds the gender and party spinners
        // and reissues the worker-type request and, through the company spinner, the team request.
        prl_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initAdapter();
            }
        });

    }

    private void initAdapter() {
        // The refresh indicator is cleared when either the worker-type or the team request
        // completes or fails, whichever finishes first.
        prl_view.setRefreshing(true);
        // The last entry is a placeholder. The adapter's getCount hides it from the dropdown, and
        // the spinner is then set to that index so the placeholder appears as the starting choice.
        final String[] sexItem ={"男","女","请选择性别"};
        final String[] parytItem ={"否","是"};
        final ArrayAdapter<String> adapterSex =  new ArrayAdapter<String>(this, R.layout.custom_spinner_item,sexItem) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return super.getView(position, convertView, parent);
            }
            // Reports one fewer item than the array holds. For the three gender entries it reports
            // 2, so the dropdown shows only the two real choices, while index 2, the placeholder,
            // can still be set programmatically.
            public int getCount() {
                int count = super.getCount();
                return count > 0 ? count - 1 : count;
            }
        };
        adapterSex.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        textSex.setAdapter(adapterSex);
        textSex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    // Position 1 ("女") sends "1" and position 0 sends "0". The placeholder at
                    // position 2 gives "", which stops submission at the gender check in onClick.
                    if(pos==1){
                        sex="1";
                    }else if(pos==0){
                        sex="0";
                    }else{
                        sex="";
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
        });
        // Selects index 2, the placeholder. Through the listener above this leaves sex as "", so
        // the user has to pick a gender or fill it by OCR.
        textSex.setSelection(sexItem.length-1);

        final ArrayAdapter<String> adapterParty =  new ArrayAdapter<String>(this, R.layout.custom_spinner_item,parytItem) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return super.getView(position, convertView, parent);
            }
        };
        adapterParty.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        textParty.setAdapter(adapterParty);
        // Party defaults to position 0. submitData sends the selected position itself as
        // politicsType, so "否" becomes "0" and "是" becomes "1".
        textParty.setSelection(0);

        // The worker-type list does not depend on the company, so it is requested on every init,
        // even when no company spinner is built.
        queryWorkerType();
       /*   1.   查询二级公司登陆账号*/
        if (mApp.userProfile.getUserInfo() != null && mApp.userProfile.getUserInfo().getCompanyCodeList() != null&&mApp.userProfile.getUserInfo().getCompanyCodeList().size()>0){
            List<String> datasetcount = new ArrayList<>();
            for(int i = 0 ; i<mApp.userProfile.getUserInfo().getCompanyCodeList().size() ; i++){
                // The spinner shows each entry's user name, while the listener below sends the
                // same entry's login id, so the two lists have to stay aligned by index.
                datasetcount.add(mApp.userProfile.getUserInfo().getCompanyCodeList().get(i).getUserName());
            }
            final ArrayAdapter<String> adapterCode =  new ArrayAdapter<>(this, R.layout.custom_spinner_item,datasetcount);
            adapterCode.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerCode.setAdapter(adapterCode);
            spinnerCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                        // Each company selection, including the spinner's first automatic one,
                        // reloads the team list. That resets the team spinner to its placeholder,
                        // so teamId has to be chosen again after the company changes.
                        mCompanyCode = mApp.userProfile.getUserInfo().getCompanyCodeList().get(pos).getLoginId();
                        queryTeamList(mCompanyCode);
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
             });
            // Sets the first entry's login id at once, so mCompanyCode has a value before the
            // spinner reports its first selection.
            mCompanyCode =  mApp.userProfile.getUserInfo().getCompanyCodeList().get(0).getLoginId();
        }

    }
    //3.  通过公司查询班组
    private void queryTeamList(String  code ) {
        // Requests the teams of one company with a JSON body {"companyCode": code} and rebuilds
        // the team spinner from the reply. A code other than 0 or a null reply only shows a toast
        // and leaves the old spinner in place.
        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("companyCode",code);
        } catch (Exception e) { }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        mApp.getOkHttpApi().getCommonService().getTeamByCompanyCode(body)
                .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TeamBean>() {
                    @Override
                    public void onCompleted() {
                        // Each request clears the shared refresh indicator when it finishes or
                        // fails.
                        prl_view.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        prl_view.setRefreshing(false);
                        ToastUtil.showToastShort( "网络异常");
                    }

                    @Override
                    public void onNext(final TeamBean result) {

                        if (result != null) {
                            if (result.getCode() == 0) {
                                Log.i("TAG", "onNext: "+result.getData());
                                // Replaces listone before the adapter is built, so the listener
                                // below indexes the same list the spinner shows.
                                listone = result.getData();
                                // The array has one slot more than the team list, for the
                                // placeholder. With 3 teams it has length 4, indexes 0 to 2 hold
                                // team names, and index 3 holds "请选择班组".
                                final  String[] Itemsone  = new String[result.getData().size() + 1];
                                for(int i =0;i<result.getData().size();i++){
                                    Itemsone[i] = result.getData().get(i).getTeamName();
                                }

                                Itemsone[Itemsone.length - 1] = "请选择班组";
                                final ArrayAdapter<String> adapterone =  new ArrayAdapter<String>(AddUserActivity.this, R.layout.custom_spinner_item,Itemsone) {
                                    @Override
                                    public View getView(int position, View convertView, ViewGroup parent) {
                                        return super.getView(position, convertView, parent);
                                    }
                                    public int getCount() {
                                        int count = super.getCount();
                                        return count > 0 ? count - 1 : count;
                                    }
                                };
                                adapterone.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spinnerThree.setAdapter(adapterone);
                                spinnerThree.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                                        // Any position below the placeholder index maps straight
                                        // to listone. The placeholder position gives "", which the
                                        // submit check rejects.
                                        if(pos<Itemsone.length-1){
                                            teamId = listone.get(pos).getTeamId();
                                        }else{
                                            teamId = "";
                                        }

                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {
                                    }
                                });
                                // Starts on the placeholder, so no team is chosen until the user
                                // picks one.
                                spinnerThree.setSelection(Itemsone.length - 1);

                            } else {
                                ToastUtil.showToastShort( "请求失败");
                            }
                        } else {
                            ToastUtil.showToastShort("返回失败");
                        }
                    }
                });
    }
    //2. 工种选择数据
    private void queryWorkerType() {
        // Requests the worker-type list with page and pageSize both set to 0, and builds the
        // worker-type spinner from the reply in the same placeholder-last way as the team spinner.
        JSONObject jsonObjectone=null;
        try {
            jsonObjectone = new JSONObject();
            jsonObjectone.put("page",0);
            jsonObjectone.put("pageSize",0);
        } catch (Exception e) { }
        RequestBody bodyone = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObjectone.toString());
        mApp.getOkHttpApi().getCommonService().getWorkerType(bodyone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkerTypeBean>() {
                    @Override
                    public void onCompleted() {
                        prl_view.setRefreshing(false);
                    }
                    @Override
                    public void onError(Throwable e) {
                        prl_view.setRefreshing(false);
                        ToastUtil.showToastShort( "网络异常");
                    }
                    @Override
                    public void onNext(final WorkerTypeBean result) {
                        if (result != null) {
                            if (result.getCode() == 0) {
                                // One extra slot holds the "请选择工种" placeholder at the last index.
                                // With 5 types, index 5 is the placeholder.
                                final  String[] Itemstwo  = new String[result.getData().getList().size() + 1];
                                listtwo =result.getData().getList();
                                List<String> list =new ArrayList<>();
                                for(int i =0;i<result.getData().getList().size();i++){
                                    Itemstwo[i] = result.getData().getList().get(i).getTypeName();
                                    list.add(result.getData().getList().get(i).getTypeName());
                                }

                                Itemstwo[Itemstwo.length - 1] = "请选择工种";
                                final ArrayAdapter<String> adaptertwo =  new ArrayAdapter<String>(AddUserActivity.this, R.layout.custom_spinner_item,Itemstwo) {
                                    @Override
                                    public View getView(int position, View convertView, ViewGroup parent) {
                                        return super.getView(position, convertView, parent);
                                    }
                                    public int getCount() {
                                        int count = super.getCount();
                                        return count > 0 ? count - 1 : count;
                                    }
                                };
                                adaptertwo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spinnerTwo.setAdapter(adaptertwo);
                                spinnerTwo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                                     // Positions before the placeholder map to listtwo by index;
                                     // the placeholder gives "", which blocks submission.
                                     if(pos<Itemstwo.length-1){
                                         workerType = listtwo.get(pos).getWorkerType();
                                     }else{
                                         workerType = "";
                                     }
                                    }
                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });
                                // Starting on the placeholder means workerType is "" until the
                                // user makes a choice.
                                spinnerTwo.setSelection(Itemstwo.length - 1);

                            } else {
                                ToastUtil.showToastShort( "请求失败");
                            }
                        } else {
                            ToastUtil.showToastShort("返回失败");
                        }
                    }
                });
    }

    //完善数据
    private void submitData() {

        // Builds the multipart upload. Text fields become text/plain parts, the images become
        // form-data file parts, and all of them go into one map keyed by part name. It is called
        // only from the confirm dialog, after onClick has checked that the company, head image,
        // team, worker type and gender are set.
        Map<String, RequestBody> externalFileParameters = new HashMap<>();
        RequestBody requestBody1 = RequestBody.create(MediaType.parse("text/plain"),textBirthday.getText().toString());
        // workerRole is always sent as "2" from this screen.
        RequestBody requestBody2 = RequestBody.create(MediaType.parse("text/plain"),"2");
        RequestBody requestBody3 = RequestBody.create(MediaType.parse("text/plain"), teamId);
        RequestBody requestBody4 = RequestBody.create(MediaType.parse("text/plain"),textFour.getText().toString());
        RequestBody requestBody5 = RequestBody.create(MediaType.parse("text/plain"),textSix.getText().toString());
        RequestBody requestBody6 = RequestBody.create(MediaType.parse("text/plain"),textFiv.getText().toString());

        // cardType and degree (below) are always sent empty, and seriousIllness is always "0".
        RequestBody requestBody7 = RequestBody.create(MediaType.parse("text/plain"),"");   //证件

        RequestBody requestBody8 = RequestBody.create(MediaType.parse("text/plain"),workerType);
        RequestBody requestBody9 = RequestBody.create(MediaType.parse("text/plain"),mCompanyCode);
        RequestBody requestBody10 = RequestBody.create(MediaType.parse("text/plain"),"");   //学历
        // The ethnic group is read from the text view, which the OCR front side or the user fills
        // in.
        RequestBody requestBody11 = RequestBody.create(MediaType.parse("text/plain"),textten.getText().toString());

        RequestBody requestBody12 = RequestBody.create(MediaType.parse("text/plain"),sex);
        RequestBody requestBody13 = RequestBody.create(MediaType.parse("text/plain"),"0");
        RequestBody requestBody14 = RequestBody.create(MediaType.parse("text/plain"),textUrgentName.getText().toString());
        RequestBody requestBody15 = RequestBody.create(MediaType.parse("text/plain"),textUrgentPhone.getText().toString());

        // The selected position of the party spinner is the value sent: 0 or 1.
        RequestBody requestBody20 = RequestBody.create(MediaType.parse("text/plain"),textParty.getSelectedItemPosition()+"");

        // The head image goes first and the certificate, if any, second. The second entry exists
        // only when a certificate image was chosen.
        List<File> list_files = new ArrayList<>();
        if(photoFile.size()>0){
            list_files.add(photoFile.get(0));
        }
        if(photoFileTwo.size()>0){
            list_files.add(photoFileTwo.get(0));
        }
        if(list_files.size()>0){
            // Indexes 0 and 1 of the compressed list are then sent as the head part and the
            // certificate part.
            List<File> zipFile =  BitmapUtil.getCompressionImage(this, list_files, true);
            if (zipFile.get(0) != null) {
                RequestBody requestBody16 = RequestBody.create(MediaType.parse("multipart/form-data"), zipFile.get(0));
                // The key closes the part name and appends a filename attribute, so once it is
                // written as name="…", the part header reads name="headimageUrl";
                // filename="<path>".
                externalFileParameters.put("headimageUrl\"; filename=\"" + zipFile.get(0).getPath(), requestBody16);
            }
            // The certificate part is added only when a second compressed file exists.
            if(zipFile.size()>1){
                if (zipFile.get(1) != null) {
                    RequestBody requestBody17 = RequestBody.create(MediaType.parse("multipart/form-data"), zipFile.get(1));
                    externalFileParameters.put("certificateImageUrl\"; filename=\"" + zipFile.get(1).getPath(), requestBody17);
                }
            }


        }
        externalFileParameters.put("birthday", requestBody1);
        externalFileParameters.put("cardNumber", requestBody5);
        externalFileParameters.put("cardType", requestBody7);
        externalFileParameters.put("companyCode", requestBody9);
        externalFileParameters.put("degree", requestBody10);
        externalFileParameters.put("ethnic", requestBody11);
        externalFileParameters.put("gender", requestBody12);
        externalFileParameters.put("phone", requestBody6);
        externalFileParameters.put("seriousIllness", requestBody13);
        externalFileParameters.put("teamId", requestBody3);
        externalFileParameters.put("urgentName", requestBody14);
        externalFileParameters.put("urgentPhone", requestBody15);
        externalFileParameters.put("workerName", requestBody4);
        externalFileParameters.put("workerRole", requestBody2);
        externalFileParameters.put("workerType", requestBody8);
        externalFileParameters.put("politicsType", requestBody20);

        // The wait dialog is dismissed on each outcome: on a next result, on completion and on
        // error.
        WaitDialog.show(AddUserActivity.this, "正在上传");
           mApp.getOkHttpApi().getCommonService().WorkerAddCommit(externalFileParameters)
                .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseRoot>() {
                        @Override
                        public void onCompleted() {
                            WaitDialog.dismiss();
                        }
                        @Override
                        public void onError(Throwable e) {
                            WaitDialog.dismiss();
                            Log.e("settings", "onError: " + e.getMessage() );
                            ToastUtil.showToastShort("网络异常！");
                        }
                        @Override
                        public void onNext(BaseRoot result) {
                            WaitDialog.dismiss();
                            if (result != null) {
                                // Code 0 is success. Any other code shows the server's message and
                                // keeps the form open for another try.
                                if (result.getCode() == 0) {
                                    ToastUtil.showToastShort( "成功新增人员");
                                    // Finishes the activity one second after the success toast is
                                    // shown.
                                    new Handler().postDelayed(new Runnable(){
                                        public void run() {
                                            finish();
                                        }
                                    }, 1000);

                                } else {
                                    ToastUtil.showToastShort( result.getMessage());
                                }
                            } else {
                                ToastUtil.showToastShort("抱歉，未成功！");
                            }
                       }
                    });

    }

    /**
     * Lets the user set the ID-card validity date by hand, within a range from 50 years before the
     * current year to 50 years after it. The picked year, month and day are joined with hyphens
     * into textSeven, and hour and minute are ignored. The back-side OCR can fill the same field.
     */
    private   void  chooseStartDate(){
        DateTimePicker picker = new DateTimePicker(this, -1);
        picker.setDateRangeStart(DateUtils.getTodayYear()-50, 1, 1);
        picker.setDateRangeEnd(DateUtils.getTodayYear()+50, DateUtils.getTodayMonth(), DateUtils.getTodayDay());
        picker.setTopLineColor(0x995372FC);
        picker.setLabelTextColor(0xFF5372FC);
        picker.setDividerColor(0xFF5372FC);
        picker.setSelectedItem(DateUtils.getTodayYear(), DateUtils.getTodayMonth(), DateUtils.getTodayDay(),0,0);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                String   time =  year+"-"+month+"-"+day;
                textSeven.setText(time);
            }
        });
        picker.show();
    }

    /**
     * Lets the user pick a birthday within the last 120 years, up to today, starting on today's
     * date. It writes year-month-day into textBirthday, which is sent as birthday.
     */
    private   void  chooseBirthdayDate(){
        DateTimePicker picker = new DateTimePicker(this, -1);
        picker.setDateRangeStart(DateUtils.getTodayYear()-120, 1, 1);
        picker.setDateRangeEnd(DateUtils.getTodayYear(), DateUtils.getTodayMonth(), DateUtils.getTodayDay());
        picker.setTopLineColor(0x995372FC);
        picker.setLabelTextColor(0xFF5372FC);
        picker.setDividerColor(0xFF5372FC);
        picker.setSelectedItem(DateUtils.getTodayYear(), DateUtils.getTodayMonth(), DateUtils.getTodayDay(),0,0);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                String   time =  year+"-"+month+"-"+day;
                textBirthday.setText(time);
            }
        });
        picker.show();
    }

    /**
     * One handler serves the back icon, both date fields, both ID-card sides, both photo slots and
     * the submit button, and chooses its action by view id.
     */
    @OnClick({ R.id.icon_left,R.id.img_card, R.id.text_seven,R.id.img_one, R.id.img_three,R.id.img_two,R.id.btn_one,R.id.text_birthday})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_one:
                // The checks run in a fixed order and stop at the first failure with its own
                // toast: company, head image, team, worker type, gender, name, phone, ID number,
                // validity date and ethnic group.
                if(StringUtils.isEmpty(mCompanyCode)){
                    ToastUtil.showToastShort("请选择工区网格！");
                    return;
                }
                // photoFile holds the head image from a gallery pick or a completed camera capture.
                if(photoFile==null||photoFile.size()<=0){
                    ToastUtil.showToastShort("请至少选择一个图片！");
                    return;
                }
                if(TextUtils.isEmpty(teamId)){
                    ToastUtil.showToastShort("请选择班组！");
                    return;
                }
                if(TextUtils.isEmpty(workerType)){
                    ToastUtil.showToastShort("请选择工种！");
                    return;
                }
                if(TextUtils.isEmpty(sex)){
                    ToastUtil.showToastShort("请选择性别！");
                    return;
                }
                if(TextUtils.isEmpty(textFour.getText())){
                    ToastUtil.showToastShort("请输入姓名！");
                    return;
                }

                // The phone number must have exactly 11 characters. For example, a 10-digit number
                // fails here with the prompt to enter a phone number.
                if(TextUtils.isEmpty(textFiv.getText())||textFiv.getText().toString().length()!=11){
                    ToastUtil.showToastShort("请输入手机号码！");
                    return;
                }

                // The ID number has to pass IDCardUtils.validateCard as well as being non-empty.
                if(TextUtils.isEmpty(textSix.getText())||!IDCardUtils.validateCard(textSix.getText().toString())){
                    ToastUtil.showToastShort("请输入身份证号码！");
                    return;
                }

                 if(TextUtils.isEmpty(textSeven.getText())){
                     ToastUtil.showToastShort("请选择身份证有效时间");
                     return;
                 }
                 if(TextUtils.isEmpty(textten.getText())){
                     ToastUtil.showToastShort("请输入名族");
                     return;
                 }

                // Submission waits for the user's confirmation; only the positive button calls
                // submitData.
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                builder.setMessage("您确定要发起此任务吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitData();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();
                break;

            case R.id.icon_left:
                finish();
                break;
                /*生日*/
            case R.id.text_birthday:
                chooseBirthdayDate();
                break;
                /*证件有效时间*/
            case R.id.text_seven:
                chooseStartDate();
                break;
                /*身份证正面*/
            case R.id.img_card:
                // The OCR camera is opened only when the application reports a valid recognition
                // token; otherwise the action stops with a toast.
                if(!MyApplication.getInstance().checkBaiduTokenStatus()){
                    ToastUtil.showToastShort("获取识字Token失败");
                    return;
                }
                Intent intent = new Intent(this, CameraActivity.class);
                // Both ID-card sides write to the same getSaveTempCardFile path. onActivityResult
                // calls it again to find the photo, and contentType tells it which side was taken.
                intent.putExtra("outputFilePath",
                        getSaveTempCardFile().getAbsolutePath());
                intent.putExtra("contentType",
                        "IDCardFront");
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
                break;
            case R.id.img_one:/*头像*/
                // The flag has to be set before the dialog opens, because the gallery or camera
                // result is sent to a slot based on its value when the result arrives.
                is=true;
                showDialog();
                break;
            case R.id.img_three:/*证书*/
                is= false;
                showDialog();
                break;
            case R.id.img_two:/*身份证反面*/
                if(!MyApplication.getInstance().checkBaiduTokenStatus()){
                    ToastUtil.showToastShort("获取识字Token失败");
                    return;
                }
                Intent  intent_back = new Intent(this, CameraActivity.class);
                 intent_back.putExtra("outputFilePath",
                        getSaveTempCardFile().getAbsolutePath());
                intent_back.putExtra("contentType",
                        "IDCardBack");
                startActivityForResult(intent_back, REQUEST_CODE_CAMERA);
                break;

            default:
                break;
        }
    }

    /**
     * Sends results to three handlers by request code. Gallery picks go to setFile, camera
     * captures fill the slot chosen by is with pendingCaptureFile, and OCR camera shots go to
     * recIDCard. Cancelled results (not RESULT_OK) are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_SELECT_IMG && resultCode == RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                // A gallery result with no data returns early and changes nothing.
                setFile(data);
            } else if (requestCode ==REQUEST_CODE_CAPTURE && resultCode == Activity.RESULT_OK) {
            // The capture result does not read the intent. It uses pendingCaptureFile, which
            // takePhoto set and onSaveInstanceState kept, so it still works after the activity is
            // recreated.
            if(is){
                photoFile.clear();
                photoFile.add(pendingCaptureFile);
                // The head image is shown as a 120x120 circle crop, with a default icon while it
                // loads or on failure.
                Glide.with(this).load(photoFile.get(0)).placeholder(R.drawable.icon_set_default)
                        .error(R.drawable.icon_set_default).override(120,120).bitmapTransform(new CropCircleTransformation(this)).into(imgOne);

            }else{
                photoFileTwo.clear();
                photoFileTwo.add(pendingCaptureFile);
                // The certificate is shown at 250x100 with no crop.
                Glide.with(this).load(photoFileTwo.get(0)).placeholder(R.drawable.img_user_zs)
                       .error(R.drawable.img_user_zs).override(250,100).into(imgThree);
            }
        }
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The camera returns contentType as an extra, and that value alone decides which
                // side is recognised. A missing or unknown value skips recognition.
                String contentType = data.getStringExtra("contentType");
                String filePath = getSaveTempCardFile().getAbsolutePath();
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {
                        recIDCard("front", filePath);
                    } else if ("IDCardBack".equals(contentType)) {
                        recIDCard("back", filePath);
                    }
                }
            }
        }
    }

    /**
     * 利用百度AI进行识别操作
     * @param idCardSide
     * @param filePath
     */
    private void recIDCard(final String  idCardSide, String filePath) {
        // The recognition uses direction detection and image quality 20 on the 0 to 100 scale.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像参数压缩质量0-100
        param.setImageQuality(20);
        // The wait dialog covers the whole recognition. It is dismissed after any result,
        // including unrecognised statuses, and on error.
        WaitDialog.show(this, "正在解析");
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    final  IDCardResult rs =result;
                    Log.d("TAG", rs.toString());
                    // Fields are filled only when the image status is "normal". Each other listed
                    // status shows a matching toast, and any status not listed changes nothing.
                    if("normal".equals(result.getImageStatus())){
                        // The view updates are posted with runOnUiThread so they run on the main
                        // thread whichever thread delivers the result.
                        AddUserActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(idCardSide.equals("front")){  //front：正面
                                    textSix.setText(rs.getIdNumber().toString());
                                    textFour.setText(rs.getName().toString());
                                    textAddress.setText(rs.getAddress().toString());
                                    // Setting the spinner to 1 for "女" and 0 otherwise goes
                                    // through the gender listener, which turns these into sex
                                    // values "1" and "0".
                                    if("女".equals(rs.getGender().toString())){
                                        textSex.setSelection(1);
                                    }else{
                                        textSex.setSelection(0);
                                    }
                                    ethnic  = rs.getEthnic().toString();
                                    textten.setText(rs.getEthnic().toString());
                                    String brithday = rs.getBirthday().toString();  //类似这种格式20080704

                                    // A birthday such as "20080704" becomes "2008-07-04". A value
                                    // of any other length leaves textBirthday as it was.
                                    if(brithday.length()==8){
                                        String year = brithday.substring(0,4);
                                        String month = brithday.substring(4,6);
                                        String day = brithday.substring(6,8);
                                        StringBuffer stringBuffer=new StringBuffer();
                                        stringBuffer.append(year).append("-").append(month).append("-").append(day);
                                        textBirthday.setText(stringBuffer.toString());
                                    }

                                }else if(idCardSide.equals("back")){  //back：反面
                                    String expiryDate = rs.getExpiryDate().toString();
                                    // The expiry date is reformatted the same way, so "20301231"
                                    // becomes "2030-12-31". Any other length leaves textSeven
                                    // unchanged, and the user then has to pick the date with
                                    // chooseStartDate before submitting.
                                    if(expiryDate.length()==8){
                                        String year = expiryDate.substring(0,4);
                                        String month = expiryDate.substring(4,6);
                                        String day = expiryDate.substring(6,8);
                                        StringBuffer stringBuffer=new StringBuffer();
                                        stringBuffer.append(year).append("-").append(month).append("-").append(day);
                                        textSeven.setText(stringBuffer.toString());
                                    }
                                }
                            }
                        });
                    }else if ("reversed_side".equals(result.getImageStatus())) {
                        ToastUtil.showToastShort( "身份证正反面颠倒");
                    }else if ("non_idcard".equals(result.getImageStatus())) {
                        ToastUtil.showToastShort("上传的图片中不包含身份证");
                    } else if ("blurred".equals(result.getImageStatus())) {
                        ToastUtil.showToastShort("身份证模糊");
                    } else if ("other_type_card".equals(result.getImageStatus())) {
                        ToastUtil.showToastShort("其他类型证照");
                    } else if ("over_exposure".equals(result.getImageStatus())) {
                        ToastUtil.showToastShort("身份证关键字段反光或过曝");
                    } else if ("over_dark".equals(result.getImageStatus())) {
                        ToastUtil.showToastShort("身份证欠曝（亮度过低）");
                    } else if ("unknown".equals(result.getImageStatus())) {
                        ToastUtil.showToastShort("未知状态");
                    }
                }
                WaitDialog.dismiss();
            }
            @Override
            public void onError(OCRError error) {
                ToastUtil.showToastShort(error.toString());
                WaitDialog.dismiss();
            }

        });
    }

    /**
     * Connects the two actions of the picker dialog: the first opens the gallery selector and the
     * second starts a camera capture. Both use the same request code whatever is holds, because
     * the slot is chosen later from is when the result comes back.
     */
    public void showDialog() {
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is) {
                    // The two false flags and the request code are passed to SelectorHelper;
                    // setFile handles the result under REQUEST_CODE_SELECT_IMG.
                    SelectorHelper.selectPicture(AddUserActivity.this, false, false,REQUEST_CODE_SELECT_IMG);
                } else {
                    SelectorHelper.selectPicture(AddUserActivity.this, false, false,REQUEST_CODE_SELECT_IMG);
                }
                // The dialog is dismissed after the selector is launched, on both paths.
                dialog.dismiss();
            }
        },new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (is) {
                    // The pending capture path is kept aside; the list takes it, keeping at most
                    // one head image, only once the camera returns a photo.
                    pendingCaptureFile = takePhoto(AddUserActivity.this);
                } else {
                    // The certificate capture also uses pendingCaptureFile. Only one capture can
                    // be pending, and a new one replaces the old path.
                    pendingCaptureFile = takePhoto(AddUserActivity.this);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Turns the selector result into the file for the active slot. It reads the path list under
     * "key_back_pictures", keeps a copy, and uses only its first path. An empty or missing list
     * returns without touching either slot, so the current image stays.
     */
    private void  setFile( Intent data) {
        ArrayList<String> backPics = data.getStringArrayListExtra("key_back_pictures");
        if (backPics == null || backPics.size() <= 0) {
            return;
        }

       // is is read here, at result time, so the slot is the one set by the last button pressed
       // before the dialog opened.
       if(is) {
            selectedPictures.clear();
            selectedPictures.addAll(backPics);
            photoFile.clear();
            File jian = new File(selectedPictures.get(0));
            photoFile.add(jian);
            Glide.with(this).load(photoFile.get(0)).placeholder(R.drawable.icon_set_default)
                    .error(R.drawable.icon_set_default).override(120,120).bitmapTransform(new CropCircleTransformation(this)).into(imgOne);

        }else{
           selectedPicturesTwo.clear();
           selectedPicturesTwo.addAll(backPics);
           photoFileTwo.clear();
           File jian = new File(selectedPicturesTwo.get(0));
           photoFileTwo.add(jian);
           // A certificate picked from the gallery is shown at 150x100 with a different error
           // drawable than a captured one, and with no placeholder.
           Glide.with(this).load(photoFileTwo.get(0)).error(R.drawable.img_add_user).override(150,100).into(imgThree);
        }

    }


    /**
     * 拍照，Android 7.0及以上通过MediaStore获取输出Uri
     * @param activity
     * @return
     */
    private File takePhoto(Activity activity) {
        // Each capture gets a new file named by the current time in milliseconds in the "images"
        // cache directory, so earlier captures are not overwritten.
        File dir = DirUtils.getDiskCacheDir(activity,"images");
        File temp = new File(dir, System.currentTimeMillis()+ ".jpg");
        Intent intent;
        Uri pictureUri;
        // On API 24 and above the output Uri comes from a new MediaStore row whose DATA column
        // holds the temp path. Older versions pass a plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, temp.getAbsolutePath());
            pictureUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        } else {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            pictureUri = Uri.fromFile(temp);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, pictureUri);
        activity.startActivityForResult(intent, REQUEST_CODE_CAPTURE);
        // Returns the intended file at once, before the camera has written anything. Callers keep
        // it as pendingCaptureFile and add it to a list only after a RESULT_OK capture.
        return temp;
    }
}
