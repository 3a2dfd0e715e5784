/*
 * Drives a form that registers a piece of equipment entering a site. The user picks a company
 * code, a device category and a device type, types or photographs the device number (read by Baidu
 * OCR), picks an operator and a factory date and, in special mode, attaches pictures; everything
 * is then posted as one multipart request. Spinner choices are copied into fields such as
 * mCompanyCode and type as they change, and onClick checks those fields before submitData reads
 * them. Pictures live in picFiles, with photoFile kept as the trailing add tile and
 * NOW_SELECT_COUNT counting the real pictures before it. setRvData must run after every change to
 * that list to redraw the grid.
 */
package com.welmerex.gzsite.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.Word;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welmerex.gzsite.Adapter.TaskPicAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Loadmore.TestImageLoader;
import com.welmerex.gzsite.Model.BaseRoot;
import com.welmerex.gzsite.Model.DevTypeBean;
import com.welmerex.gzsite.Model.DoTaskBean;
import com.welmerex.gzsite.Model.PicBean;
import com.welmerex.gzsite.Model.UserViewInfo;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.BitmapUtil;
import com.welmerex.gzsite.Util.DateUtils;
import com.welmerex.gzsite.Util.PhotoPickerDialog;
import com.welmerex.gzsite.Util.TextUtil;
import com.welmerex.gzsite.Util.ToastUtil;
import com.kongzue.dialog.v3.WaitDialog;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.xuexiang.xutil.common.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.kareluo.imaging.IMGEditActivity;

import net.arvin.selector.SelectorHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EquipMentIntoActivity extends SuperActivity {

    /**
     * Request code for the image editor that is opened on a captured photo. Its result adds the
     * edited file to the grid.
     */
    public static final int REQ_CHANGE_PHOTO = 1003;
    @BindView(R.id.icon_left)
    ImageView icon_left;
    @BindView(R.id.icon_right)
    ImageView icon_right;
    @BindView(R.id.text_context)
    TextView text_context;
    @BindView(R.id.btn_one)
    Button btnOne;
    @BindView(R.id.btn_two)
    Button btnTwo;
    @BindView(R.id.prl_view)
    SwipeRefreshLayout prl_view;
    @BindView(R.id.layout_photo)
    LinearLayout layout_photo;
    @BindView(R.id.text_on)
    TextView text_on;

    private MyApplication mApp;
    /**
     * Position chosen in the category spinner (0, 1 or 2). It is sent as the special value, so
     * pull-to-refresh reloads the same category.
     */
    private int mTypeIndex;
    /**
     * Login id of the chosen company entry. It stays null when the profile has no company list,
     * and the submit check then stops with a toast.
     */
    private String mCompanyCode;

    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.text_three)
    TextView textThree;
    /**
     * Type names from the server plus one trailing prompt entry, so its length is one more than
     * the size of list_spinner.
     */
    private String[] Itemsone;

    public String endTime;
    @BindView(R.id.spinner_code)
    Spinner spinnerCode;
    @BindView(R.id.spinner_one)
    Spinner spinnerOne;
    @BindView(R.id.spinner_type)
    Spinner mSpinnerType;
    /**
     * Device types from the last successful query. Any spinner position below Itemsone.length - 1
     * indexes straight into this list.
     */
    private List<DevTypeBean.DataBean> list_spinner;

    /**
     * Stands for the add tile in picFiles. It is appended after the real pictures and removed
     * before upload.
     */
    private File photoFile;
    /**
     * Upper limit passed to the picture selector. setRvData and ZoomPicture also skip the list
     * index equal to it, so with six pictures chosen the add tile is not drawn.
     */
    public int MAX_SELECT_COUNT = 6;
    /**
     * Number of real pictures in picFiles, which is also the grid position of the add tile.
     */
    public int NOW_SELECT_COUNT = 0;
    private static final int REQUEST_CODE_SELECT_IMG = 1001;
    private static final int REQUEST_CODE_CAPTURE = 1002;
    /**
     * Real picture files in selection order, followed by photoFile.
     */
    public List<File> picFiles = new ArrayList<>();
    @BindView(R.id.rv_task_pic)
    RecyclerView rv_task_pic;
    TaskPicAdapter taskPicAdapter;
    List<PicBean> picBeans = new ArrayList<>();
    List<DoTaskBean> doTaskBeans = new ArrayList<>();
    private String userid = null;
    private String username = null;
    /**
     * Device id of the chosen type, or empty while the prompt entry is shown. The submit check
     * refuses an empty value.
     */
    private String type = "";
    /**
     * True in special mode, where the picture section is shown and at least one picture is
     * required. Only in this mode does submitData strip the add tile and upload pictures.
     */
    private boolean mBspecial = true;

    @BindView(R.id.img_one)
    ImageView imgOne;

    @BindView(R.id.edit_one)
    EditText editOne;

    /**
     * Paths returned by the picture selector. They are passed back to it so that earlier choices
     * stay checked.
     */
    private ArrayList<String> selectedPictures = new ArrayList<>();

    private static final int REQUEST_CODE_LICENSE_PLATE = 122;

    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    @BindView(R.id.img_two)
    ImageView imgTwo;
    @BindView(R.id.warn_red_dot)
    ImageView warnRedDot;

    private PhotoPickerDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

        // Asks the grid's parent not to intercept touch events, so the grid keeps its own
        // gestures.
        rv_task_pic.getParent().requestDisallowInterceptTouchEvent(true);
        rv_task_pic.setLayoutManager(new GridLayoutManager(this, 3));
        rv_task_pic.setHasFixedSize(true);
        rv_task_pic.setItemAnimator(new DefaultItemAnimator());
        // initPicAdapter seeds picFiles with the add tile, so the grid shows that tile before any
        // picture is chosen.
        initPicAdapter();

        // Setting up the category spinner last triggers the first type query, after initView has
        // configured the refresh layout that the query uses.
        initTypeAdapter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_equipment_into;
    }

    private void initView() {
        text_context.setText("设备入场");
        icon_left.setImageResource(R.drawable.back);
        icon_right.setVisibility(View.INVISIBLE);

        dialog = new PhotoPickerDialog(this);

        mApp = (MyApplication) getApplicationContext();
        // Reads mApp, so it must run after the assignment above.
        initCodeAdapter();

        prl_view.setColorSchemeColors(Color.rgb(0x53, 0x72, 0xfc));
        prl_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the types for the current category, which rebuilds the type spinner and
                // resets it to the prompt entry.
                queryType(mTypeIndex);
            }
        });
    }

    private void initCodeAdapter() {
        // The spinner shows each entry's user name, while the login id at the same position is
        // kept. With a null or empty list the spinner stays empty and mCompanyCode stays null.
        if (mApp.userProfile.getUserInfo() != null
                && mApp.userProfile.getUserInfo().getCompanyCodeList() != null
                && mApp.userProfile.getUserInfo().getCompanyCodeList().size() > 0) {
            List<String> datasetcount = new ArrayList<>();
            for (int i = 0; i < mApp.userProfile.getUserInfo().getCompanyCodeList().size(); i++) {
                datasetcount.add(mApp.userProfile.getUserInfo().getCompanyCodeList().get(i).getUserName());
            }
            ArrayAdapter<String> adapterCode = new ArrayAdapter<String>(this, R.layout.custom_spinner_item, datasetcount);
            adapterCode.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerCode.setAdapter(adapterCode);
            spinnerCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    mCompanyCode = mApp.userProfile.getUserInfo().getCompanyCodeList().get(pos).getLoginId();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Preset to the first entry because the spinner starts on position 0 and its listener
            // runs only later.
            mCompanyCode = mApp.userProfile.getUserInfo().getCompanyCodeList().get(0).getLoginId();
        }
    }

    private void initTypeAdapter() {
        // The position of each label is the category index sent as special: 0, 1 or 2.
        String[] item = new String[]{"车辆", "特种设备", "常规设备"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.custom_spinner_item, item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerType.setAdapter(adapter);
        mSpinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                mTypeIndex = pos;
                queryType(mTypeIndex);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Loads the types for the first category at once, matching the spinner's starting
        // position.
        mTypeIndex = 0;
        queryType(mTypeIndex);
    }

    private void queryType(int index) {
        // Shown for both pull-to-refresh and category changes; each subscriber path turns it off
        // again.
        prl_view.setRefreshing(true);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            // The body becomes {"special":"<index>"}, for example {"special":"1"} for the second
            // category.
            jsonObject.put("special", "" + index);
        } catch (Exception e) {

        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                (jsonObject).toString());
        mApp.getOkHttpApi().getCommonService()
                .getDevManageTypeList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DevTypeBean>() {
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
                    public void onNext(DevTypeBean result) {
                        try {
                            if (result != null) {
                                // Code 0 means success. Any other code only shows a toast and
                                // leaves the previous type spinner in place.
                                if (result.getCode() == 0) {
                                    list_spinner = result.getData();
                                    // Example: three types give a four-entry array, with the
                                    // prompt at index 3.
                                    Itemsone = new String[result.getData().size() + 1];
                                    for (int i = 0; i < result.getData().size(); i++) {
                                        Itemsone[i] = result.getData().get(i).getTypeName();
                                    }
                                    Itemsone[Itemsone.length - 1] = "请选择类型";
                                    ArrayAdapter<String> adapterone = new ArrayAdapter<String>(EquipMentIntoActivity.this,
                                            android.R.layout.simple_spinner_item, Itemsone) {
                                        @Override
                                        public View getView(int position, View convertView, ViewGroup parent) {
                                            return super.getView(position, convertView, parent);
                                        }

                                        // 末尾的提示项不在下拉列表中显示
                                        @Override
                                        public int getCount() {
                                            // With four entries the dropdown lists only three, yet
                                            // setSelection can still show index 3 in the closed
                                            // spinner.
                                            int count = super.getCount();
                                            return count > 0 ? count - 1 : count;
                                        }

                                    };
                                    adapterone.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    spinnerOne.setAdapter(adapterone);
                                    spinnerOne.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                                            // Cleared first, so that landing on the prompt
                                            // position leaves no stale device id.
                                            type = "";
                                            if (pos < Itemsone.length - 1) {
                                                type = list_spinner.get(pos).getDeviceId();
                                            }
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> parent) {

                                        }
                                    });
                                    // Starts on the prompt, so no type counts as chosen until the
                                    // user picks one. The listener then sees the prompt position
                                    // and leaves type empty.
                                    spinnerOne.setSelection(Itemsone.length - 1);
                                } else {
                                    ToastUtil.showToastShort("请求失败");
                                }
                            } else {
                                ToastUtil.showToastShort("返回失败");
                            }
                        } catch (Exception e) {
                            // Any exception while building the spinner, such as a null data list,
                            // ends up here.
                            ToastUtil.showToastShort("数据解析错误");
                        }
                        prl_view.setRefreshing(false);
                    }
                });
    }


    /**
     * 初始化 拍照图片的Adapter 并初始化 照片与拍照 数据
     */
    private void initPicAdapter() {
        taskPicAdapter = new TaskPicAdapter(this);
        rv_task_pic.setAdapter(taskPicAdapter);
        rv_task_pic.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The add tile sits right after the real pictures. A tap at NOW_SELECT_COUNT
                // therefore opens the selector, and a tap at any lower position opens the preview.
                if (position == NOW_SELECT_COUNT) {
                    //去选择图片
                    SelectorHelper.selectPictures(EquipMentIntoActivity.this, MAX_SELECT_COUNT, true,
                            selectedPictures, REQUEST_CODE_SELECT_IMG);
                } else {
                    ZoomPicture(position);
                }
            }
        });

        taskPicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removes the same index from selectedPictures and from picFiles, relying on both
                // lists holding the pictures in the same order.
                selectedPictures.remove(position);
                picFiles.remove(position);
                NOW_SELECT_COUNT--;
                setRvData(picFiles);
            }
        });
        // Seeds the list with only the add tile, so a NOW_SELECT_COUNT of 0 points at it.
        picFiles.add(photoFile);
        setRvData(picFiles);
    }

    private void setFile(Intent data) {
        /**
         * 编辑完成后的图片集合
         */
        ArrayList<String> backPics = data.getStringArrayListExtra("key_back_pictures");
        // An empty or missing result keeps the earlier selection.
        if (backPics != null && backPics.size() > 0) {
            selectedPictures.clear();
            selectedPictures.addAll(backPics);
        }
        // With no selection at all, picFiles is left untouched.
        if (selectedPictures.isEmpty()) {
            return;
        }
        // Rebuilds picFiles from the paths and recounts. Example: three paths give three files and
        // a count of 3, with the add tile then appended at index 3.
        picFiles.clear();
        NOW_SELECT_COUNT = 0;
        for (int i = 0; i < selectedPictures.size(); i++) {
            File file = new File(selectedPictures.get(i));
            picFiles.add(file);
            NOW_SELECT_COUNT++;
        }
        picFiles.add(photoFile);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picture selector result: picFiles is rebuilt from the returned paths and the grid is
        // redrawn.
        if (requestCode == REQUEST_CODE_SELECT_IMG && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            setFile(data);

            setRvData(picFiles);
        } else if (requestCode == REQUEST_CODE_CAPTURE && resultCode == RESULT_OK) {
            // A captured photo goes to the image editor first; the edited result comes back under
            // REQ_CHANGE_PHOTO.
            Intent intent = new Intent(this, IMGEditActivity.class);
            try {
                Uri uri = Uri.fromFile(photoFile);

                intent.putExtra("IMAGE_URI", uri);
                startActivityForResult(intent, REQ_CHANGE_PHOTO);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 101 && resultCode == 102) {
            // Replaces the task list with the one carried in the DoWorkerBean extra.
            doTaskBeans.clear();
            // Serializable 处理序列化
            doTaskBeans = (List<DoTaskBean>) data.getSerializableExtra("DoWorkerBean");
        } else if (requestCode == REQ_CHANGE_PHOTO && resultCode == RESULT_OK) {
            // An edited photo is accepted only when the returned path names a file that exists.
            if (data != null) {
                String path = data.getStringExtra("path");
                File file = null;
                if (!TextUtils.isEmpty(path)) {
                    file = new File(path);
                }
                if (file != null && file.exists()) {
                    // Swaps the trailing add tile for the new file, then appends the tile after it
                    // so the tile stays last. The count grows by one.
                    picFiles.remove(picFiles.size() - 1);
                    picFiles.add(file);
                    picFiles.add(photoFile);
                    NOW_SELECT_COUNT++;
                    setRvData(picFiles);
                }
            }
        }

        if (requestCode == 222 && resultCode == 111) {
            // Operator picked in SearchUserActivity, which was started with request 222. The name
            // fills text_on, which the submit check requires, and the id is later sent as
            // mainOperatorId.
            userid = data.getStringExtra("userid");
            username = data.getStringExtra("username");
            text_on.setText(username);
            text_on.setTextColor(Color.BLACK);
        }

        if (requestCode == REQUEST_CODE_LICENSE_PLATE && resultCode == RESULT_OK) {
            // Camera result for the device number: the photo saved at getSaveTempCardFile is sent
            // to general text recognition.
            GeneralParams param = new GeneralParams();
            // 设置识别返回文字方向
            param.setDetectDirection(true);
            // 返回文字的位置坐标
            param.setVertexesLocation(true);
            // 设置文字颗粒度，small:识别小颗粒度文字
            param.setRecognizeGranularity("small");
            param.setImageFile(new File(getSaveTempCardFile().getAbsolutePath()));

            WaitDialog.show(this, "正在解析");

            OCR.getInstance(this).recognizeGeneral(param, new OnResultListener<GeneralResult>() {
                @Override
                public void onResult(GeneralResult result) {
                    // Only the first recognised word group is used as the device number. When
                    // nothing is recognised, the field keeps its value.
                    if (result.getWordList().size() > 0) {

                        Word word = result.getWordList().get(0);
                        final String text = word.getWords();

                        // The field is set through runOnUiThread, so the update happens on the
                        // main thread whichever thread delivers the result.
                        EquipMentIntoActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                editOne.setText(text);
                            }
                        });
                    }
                    // The waiting dialog is dismissed on both the result path and the error path.
                    WaitDialog.dismiss();
                }

                @Override
                public void onError(OCRError error) {
                    ToastUtil.showToastShort(error.getMessage());
                    WaitDialog.dismiss();
                }
            });
        }

    }

    private void submitData() {
        String colorType;
        // The mode is read back from the tab colour. #4162FB on textOne means special mode and
        // sends "1"; any other colour, such as the #999999 set by text_two, sends "0".
        if (textOne.getCurrentTextColor() == Color.parseColor("#4162FB")) {
            colorType = "1";
        } else {
            colorType = "0";
        }
        Map<String, RequestBody> externalFileParameters = new HashMap<>();
        // deviceId is sent as an empty part.
        RequestBody deviceId = RequestBody.create(MediaType.parse("text/plain"), "");
        RequestBody vehicleCode = RequestBody.create(MediaType.parse("text/plain"), editOne.getText().toString());
        RequestBody typeId = RequestBody.create(MediaType.parse("text/plain"), type);
        RequestBody factoryTime = RequestBody.create(MediaType.parse("text/plain"), textThree.getText().toString());
        RequestBody companyCode = RequestBody.create(MediaType.parse("text/plain"), mCompanyCode);
        RequestBody special = RequestBody.create(MediaType.parse("text/plain"), colorType);
        // userid comes from the operator search result.
        RequestBody mainOperatorId = RequestBody.create(MediaType.parse("text/plain"), userid);

        // Only special mode uploads pictures. The trailing add tile is removed first, so only real
        // files go to compression.
        if (mBspecial) {
            if (picFiles.size() > 0) {
                picFiles.remove(picFiles.size() - 1);
            }
            List<File> zipFile = BitmapUtil.getCompressionImage(this, picFiles, true);
            for (int i = 0; i < zipFile.size(); i++) {
                RequestBody requestBody =
                        RequestBody.create(MediaType.parse("multipart/form-data")
                                , zipFile.get(i));
                // The key is shaped so that a part header written as name="key" reads
                // name="files"; filename="<path>", which gives each picture part a file name.
                externalFileParameters.put("files\"; filename=\"" + zipFile.get(i).getPath(), requestBody);
            }
        }

        externalFileParameters.put("deviceId", deviceId);
        externalFileParameters.put("vehicleCode", vehicleCode);
        externalFileParameters.put("typeId", typeId);
        externalFileParameters.put("factoryTime", factoryTime);
        externalFileParameters.put("companyCode", companyCode);
        externalFileParameters.put("special", special);
        externalFileParameters.put("mainOperatorId", mainOperatorId);

        // Text fields and picture parts travel together in one multipart call.
        mApp.getOkHttpApi().getCommonService().EquipAddCommit(externalFileParameters)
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
                        // On a network error the add tile is appended again and every entry before
                        // it is removed. The grid is left with only the tile and a count of 0, so
                        // the user must pick the pictures again.
                        picFiles.add(photoFile);
                        ToastUtil.showToastShort("网络异常！");
                        NOW_SELECT_COUNT = 0;
                        for (int i = picFiles.size() - 2; i >= 0; i--) {
                            picFiles.remove(i);
                        }
                        setRvData(picFiles);

                    }

                    @Override
                    public void onNext(BaseRoot result) {
                        WaitDialog.dismiss();
                        if (result != null) {
                            if (result.getCode() == 0) {
                                ToastUtil.showToastShort("成功入场");
                                // Closes the screen one second after the success toast.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 1000);
                            } else if (result.getCode() == 5401) {
                                // 5401 means the device number already exists. The pictures are
                                // kept, and the add tile is restored only in special mode, where
                                // it was removed, so the user can correct the number and resubmit.
                                ToastUtil.showToastShort("设备号已存在");
                                if (mBspecial) {
                                    picFiles.add(photoFile);
                                    setRvData(picFiles);
                                }
                            } else {
                                // Any other code resets the pictures the same way as the network
                                // error path.
                                picFiles.add(photoFile);
                                ToastUtil.showToastShort("失败！");
                                NOW_SELECT_COUNT = 0;
                                for (int i = picFiles.size() - 2; i >= 0; i--) {
                                    picFiles.remove(i);
                                }
                                setRvData(picFiles);
                            }
                        } else {
                            // A null result resets the pictures in the same way.
                            picFiles.add(photoFile);
                            ToastUtil.showToastShort("抱歉，未成功！");
                            NOW_SELECT_COUNT = 0;
                            for (int i = picFiles.size() - 2; i >= 0; i--) {
                                picFiles.remove(i);
                            }
                            setRvData(picFiles);
                        }
                    }
                });
    }

/*----------------------------------适配器相关---------------------------------*/


    /**
     * 刷新图片列表
     *
     * @param data 图片文件列表
     */
    private void setRvData(List<File> data) {
        // Rebuilds picBeans from the files and marks only the final entry as last.
        picBeans.clear();
        for (int i = 0; i < data.size(); i++) {
            PicBean picBean = new PicBean();
            picBean.setFile(data.get(i));
            if ((i + 1) == data.size()) {
                picBean.setIslast(true);
            } else {
                picBean.setIslast(false);
            }
            //剔除隐藏图片
            if (i != MAX_SELECT_COUNT) {
                // Index MAX_SELECT_COUNT holds the add tile once six pictures are chosen. Example:
                // seven entries give six beans, and the tile at index 6 is left out.
                picBeans.add(picBean);
            }
        }
        taskPicAdapter.setNewData(picBeans);
        taskPicAdapter.notifyDataSetChanged();
    }

    /**
     * 查看大图，并携带当前 position
     *
     * @param position 位置
     */
    public void ZoomPicture(int position) {
        // Registers the preview library's image loader before each preview.
        ZoomMediaLoader.getInstance().init(new TestImageLoader());
        List<UserViewInfo> list = new ArrayList<>();
        if (picFiles.isEmpty()) {
            return;
        }
        // Skips the trailing add tile and index MAX_SELECT_COUNT, so the preview holds only real
        // pictures and a grid position maps to the same preview index.
        for (int i = 0; i < picFiles.size(); i++) {
            UserViewInfo userViewInfo = new UserViewInfo(String.valueOf(picFiles.get(i)));
            userViewInfo.setUrl(String.valueOf(picFiles.get(i)));
            //剔除隐藏图片
            if (i != MAX_SELECT_COUNT && i != (picFiles.size() - 1)) {
                list.add(userViewInfo);
            }
        }

        GPreviewBuilder.from(this)
                .setData(list)
                .setCurrentIndex(position)
                .setSingleFling(false)
                .setDrag(false)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .start();
    }


    private void chooseStartDate() {
        // Dates range from January 1 fifty years back up to today, and the picker opens on today.
        DateTimePicker picker = new DateTimePicker(this, -1);
        picker.setDateRangeStart(DateUtils.getTodayYear() - 50, 1, 1);
        picker.setDateRangeEnd(DateUtils.getTodayYear(), DateUtils.getTodayMonth(),
                DateUtils.getTodayDay());
        picker.setTopLineColor(0x995372FC);
        picker.setLabelTextColor(0xFF5372FC);
        picker.setDividerColor(0xFF5372FC);
        picker.setSelectedItem(DateUtils.getTodayYear(), DateUtils.getTodayMonth(),
                DateUtils.getTodayDay(), 0, 0);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // The pieces are joined with dashes in year, month, day order, as the picker hands
                // them over.
                String time = year + "-" + month + "-" + day;
                textThree.setText(time);
            }
        });

        picker.show();
    }


    @OnClick({R.id.icon_left, R.id.btn_one, R.id.btn_two,
            R.id.text_one, R.id.text_two, R.id.text_three, R.id.text_on, R.id.img_one})
    public void onClick(View view) {
        // One handler serves every view listed in the annotation above.
        switch (view.getId()) {
            case R.id.icon_left:
                finish();
                break;
            case R.id.btn_one:
                // Resets the form in special mode: it clears the number, date and operator name,
                // moves to the first real type, and drops every picture before the add tile.
                hideInput();
                editOne.setText("");
                mBspecial = true;
                textOne.setTextColor(Color.parseColor("#4162FB"));
                textTwo.setTextColor(Color.parseColor("#999999"));
                layout_photo.setVisibility(View.VISIBLE);
                // Position 0 is the first real type, so type receives that type's id rather than
                // the empty prompt value.
                spinnerOne.setSelection(0, true);
                textThree.setText("");
                text_on.setText("");
                NOW_SELECT_COUNT = 0;
                for (int i = picFiles.size() - 2; i >= 0; i--) {
                    picFiles.remove(i);
                }
                setRvData(picFiles);
                break;
            case R.id.btn_two:
                hideInput();
                editOne.clearFocus();
                // Checks run in form order and stop at the first missing value, with a toast.
                if (StringUtils.isEmpty(mCompanyCode)) {
                    ToastUtil.showToastShort("请选择工区网格");
                    return;
                }
                if (TextUtils.isEmpty(editOne.getText())) {
                    ToastUtil.showToastShort("请输入设备号");
                    return;
                }
                if (TextUtil.isEmpty(type)) {
                    ToastUtil.showToastShort("请选择设备类型");
                    return;
                }
                if (TextUtils.isEmpty(text_on.getText())) {
                    ToastUtil.showToastShort("请选择操作人员");
                    return;
                }
                if (TextUtils.isEmpty(textThree.getText())) {
                    ToastUtil.showToastShort("请选择出厂日期！");
                    return;
                }

                // A size of 1 means only the add tile is present, so special mode needs at least
                // one real picture.
                if (mBspecial && picFiles.size() <= 1) {
                    ToastUtil.showToastShort("特种设备请至少选择一个图片！");
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("您确定要发起此任务吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EquipMentIntoActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // This waiting dialog is dismissed by each outcome of the submit
                                // call.
                                WaitDialog.show(EquipMentIntoActivity.this, "正在入场");
                                submitData();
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
                break;
            case R.id.text_two:
                hideInput();
                // Ordinary mode hides the picture section. The tab colours set here are what
                // submitData reads to send special as "0".
                mBspecial = false;
                editOne.clearFocus();
                textOne.setTextColor(Color.parseColor("#999999"));
                textTwo.setTextColor(Color.parseColor("#4162FB"));
                layout_photo.setVisibility(View.GONE);
                break;
            case R.id.text_three:
                hideInput();
                editOne.clearFocus();

                chooseStartDate();
                break;
            case R.id.text_on:
                // The chosen operator comes back in onActivityResult with request 222 and result
                // 111.
                Intent intent = new Intent(this, SearchUserActivity.class);
                startActivityForResult(intent, 222);
                break;
            case R.id.img_one:
                // Opens the camera only when the application reports a usable OCR token; otherwise
                // the tap does nothing.
                if (MyApplication.getInstance().checkBaiduTokenStatus()) {
                    Intent intent2 = new Intent(this, CameraActivity.class);

                    // The camera writes to the same temporary file that the recognition step later
                    // reads.
                    intent2.putExtra("outputFilePath",
                            getSaveTempCardFile().getAbsolutePath());
                    intent2.putExtra("contentType",
                            "general");
                    startActivityForResult(intent2, REQUEST_CODE_LICENSE_PLATE);
                }
                break;
            case R.id.text_one:
                hideInput();
                editOne.clearFocus();
                // Switches back to special mode without clearing the form or the pictures.
                mBspecial = true;
                textOne.setTextColor(Color.parseColor("#4162FB"));
                textTwo.setTextColor(Color.parseColor("#999999"));
                layout_photo.setVisibility(View.VISIBLE);
                break;
        }
    }

}
