/*
 * Registers the cargo arrival of one ship and uploads it as a multipart form. The ship comes in as
 * JSON under the "bean" extra. On start it parses that ship, loads cargo types and docks from the
 * server, and, when the ship's state is "1", fetches the earlier entry and downloads its photos to
 * prefill the form. The toggle switches between a standard section (sender, remark, and cargo rows
 * added through a dialog) and a failure section (a reason); whichever section is visible decides
 * what is submitted. Photos are kept in two parallel lists, selectedPictures for paths and
 * picFiles for files plus one trailing placeholder tile, which NOW_SELECT_COUNT keeps in step and
 * setData redraws.
 */
package com.welmerex.gzsite.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welmerex.gzsite.Adapter.ShipEnterGoodsAdapter;
import com.welmerex.gzsite.Adapter.TaskPicAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Loadmore.TestImageLoader;
import com.welmerex.gzsite.Model.BaseIntResponse;
import com.welmerex.gzsite.Model.PicBean;
import com.welmerex.gzsite.Model.ShipArriavalGoodDetailsBean;
import com.welmerex.gzsite.Model.ShipArriveListBean;
import com.welmerex.gzsite.Model.ShipGoodTypeBean;
import com.welmerex.gzsite.Model.ShipWharfListBean;
import com.welmerex.gzsite.Model.UserViewInfo;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.BitmapUtil;
import com.welmerex.gzsite.Util.DirUtils;
import com.welmerex.gzsite.Util.ShareUtils;
import com.welmerex.gzsite.Util.ToastUtil;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.file.FileUtils;
import com.xuexiang.xutil.net.JsonUtil;
import com.zcw.togglebutton.ToggleButton;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.kareluo.imaging.util.BitmapUtils;

import net.arvin.selector.SelectorHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 货物登记
 */
public class ShipEnterActivity extends SuperActivity {
    /**
     * Request code that marks the picture selector's reply, so onActivityResult handles only that
     * result.
     */
    private static final int REQUEST_CODE_SELECT_IMG = 1001;
    @BindView(R.id.icon_left)
    ImageView icon_left;
    @BindView(R.id.icon_right)
    ImageView icon_right;
    @BindView(R.id.text_context)
    TextView text_context;
    //照片
    @BindView(R.id.rv_task_pic)
    RecyclerView rvTaskPic;

    /**
     * Set in initView from getApplicationContext; the query methods read the user profile and HTTP
     * service through it, so initView must run before any of them, as it does in onCreate.
     */
    public MyApplication mApp;

    /**
     * Cargo types from the last successful type query; null until then. openDialogGoods indexes
     * into this list, so it must be loaded and non-empty first.
     */
    private List<ShipGoodTypeBean.DataBean> mGoodTypes;
    /**
     * Index into mGoodTypes picked in the add-cargo dialog; -1 means the hint row is showing and
     * nothing is chosen.
     */
    private int mGoodCode = -1;
    @BindView(R.id.rv_task_goods)
    RecyclerView mRvGoods;
    /**
     * Holds the cargo rows; its data list is serialized to JSON as stockList on submit and must be
     * non-empty for a standard submit.
     */
    private ShipEnterGoodsAdapter mGoodsAdapter;

    /**
     * Ship parsed from the intent; stays null when the extra is missing or unparsable, and submit
     * then refuses to run.
     */
    private ShipArriveListBean.DataBean mShipBean;
    @BindView(R.id.text_name)
    TextView mTxtName;
    @BindView(R.id.text_type)
    TextView mTxtType;
    @BindView(R.id.text_man)
    EditText mTxtMan;
    @BindView(R.id.text_remark)
    EditText mTxtRemark;
    @BindView(R.id.text_result)
    EditText mTxtResult;

    //开关 切换按钮状态
    @BindView(R.id.toggle)
    ToggleButton mToggle;

    @BindView(R.id.layout_faild)
    LinearLayout mLayoutFaild;
    @BindView(R.id.layout_standard)
    LinearLayout mLayoutStandard;

    /**
     * Grid adapter fed the picBeans list that setData rebuilds.
     */
    private TaskPicAdapter taskPicAdapter;
    private File photoFile;
    /**
     * Cap passed to the selector; setData and ZoomPicture also drop the entry at this index, which
     * holds the placeholder once six photos are chosen.
     */
    private int MAX_SELECT_COUNT = 6;
    /**
     * Number of real photos in picFiles, which is also the index of the placeholder tile right
     * after them.
     */
    private int NOW_SELECT_COUNT = 0;//当前选择的照片数量
    /**
     * Real photo files in display order, always followed by exactly one placeholder entry,
     * photoFile.
     */
    public List<File> picFiles = new ArrayList<>();
    /**
     * Reused list that setData clears, refills and hands to the grid adapter.
     */
    List<PicBean> picBeans = new ArrayList<>();
    /**
     * Absolute paths of the photos in the same order as the real entries of picFiles; handed back
     * to the selector so it opens with them already chosen.
     */
    private ArrayList<String> selectedPictures = new ArrayList<>();

    @BindView(R.id.spinner_code)
    Spinner mSpinnerDock;
    /**
     * Dock code sent as dockCode. It is seeded from the ship's dock code, then overwritten by the
     * dock spinner, and is empty while the hint row is selected.
     */
    private String mWharf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

        //获取货物类型
        queryShipGoodType(false);
        //获取码头
        queryShipWharf();
        // Only ships in state "1" have an earlier entry to load; for every other state the form
        // starts blank.
        if (mShipBean != null && "1".equals(mShipBean.getState()))
            queryDetails();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_ship_enter;
    }

    private void initView() {
        text_context.setText("货物登记");
        icon_left.setImageResource(R.drawable.back);
        icon_right.setImageResource(R.drawable.img_share);
        mApp = (MyApplication) getApplicationContext();

        // The ship arrives as a JSON string; if it is absent the name, type and dock stay unset.
        String str = getIntent().getStringExtra("bean");
        if (!StringUtils.isEmpty(str)) {
            mShipBean = JsonUtil.fromJson(str, ShipArriveListBean.DataBean.class);
            if (mShipBean != null) {
                mTxtName.setText(mShipBean.getShipName());
                mTxtType.setText(mShipBean.getShipType());
                mWharf = mShipBean.getDockCode();
            }
        }

        // Keeps the parent from intercepting touches so the photo grid receives its own gestures.
        rvTaskPic.getParent().requestDisallowInterceptTouchEvent(true);
        rvTaskPic.setLayoutManager(new GridLayoutManager(this, 3));
        rvTaskPic.setHasFixedSize(true);
        rvTaskPic.setItemAnimator(new DefaultItemAnimator());
        initPicAdapter();

        final ShipEnterActivity activity = this;
        mToggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // On shows the standard section and hides the failure section; off does the
                // reverse, and the animation direction flips with it. Visibility, not the toggle,
                // is what submit reads later.
                if (on) {
                    mLayoutStandard.setVisibility(View.VISIBLE);
                    mLayoutFaild.setVisibility(View.GONE);

                    mLayoutFaild.setAnimation(AnimationUtils.makeOutAnimation(activity, true));
                    mLayoutStandard.setAnimation(AnimationUtils.makeInAnimation(activity, true));
                } else {
                    mLayoutStandard.setVisibility(View.GONE);
                    mLayoutFaild.setVisibility(View.VISIBLE);

                    mLayoutStandard.setAnimation(AnimationUtils.makeOutAnimation(activity, false));
                    mLayoutFaild.setAnimation(AnimationUtils.makeInAnimation(activity, false));
                }
            }
        });

        mGoodsAdapter = new ShipEnterGoodsAdapter();
        mRvGoods.setAdapter(mGoodsAdapter);

        mGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                ShipArriavalGoodDetailsBean.DataBean.StockListBean item = (ShipArriavalGoodDetailsBean.DataBean.StockListBean) adapter.getItem(position);
                // Only the delete button inside a cargo row is handled; other child clicks do
                // nothing.
                if (view.getId() == R.id.btn_delete) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("您确定要删除此货物信息吗？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Removes the row at the position captured when the button was
                            // clicked, after the user confirms.
                            mGoodsAdapter.remove(position);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                }
            }
        });
    }

    private void initPicAdapter() {
        taskPicAdapter = new TaskPicAdapter(this);
        rvTaskPic.setAdapter(taskPicAdapter);
        rvTaskPic.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
//显示照片，点击“+”号则添加照片，否则放大图片显示
                if (position == NOW_SELECT_COUNT) {
                    // Example: with two photos picFiles is [a, b, placeholder], so tapping
                    // position 2 (equal to NOW_SELECT_COUNT) opens the selector with a and b
                    // preselected and a limit of six, while positions 0 and 1 open the zoomed
                    // preview.
                    SelectorHelper.selectPictures(ShipEnterActivity.this, MAX_SELECT_COUNT, true, selectedPictures, REQUEST_CODE_SELECT_IMG);
                } else {
                    ZoomPicture(position);
                }
            }
        });
        taskPicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //删除照片
                selectedPictures.remove(position);
                // The same index is removed from paths and files so the two lists stay aligned.
                // Lowering the count keeps it equal to the placeholder's new index before the grid
                // is redrawn.
                picFiles.remove(position);
                NOW_SELECT_COUNT--;
                setData(picFiles);
            }
        });
        // The grid starts with only the placeholder, so a single add tile shows at index 0,
        // matching NOW_SELECT_COUNT = 0.
        picFiles.add(photoFile);
        setData(picFiles);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled selections and other request codes are ignored, so the grid keeps its current
        // photos.
        if (requestCode == REQUEST_CODE_SELECT_IMG && resultCode == RESULT_OK) {
            if (null == data)
                return;
            setFile(data);
            setData(picFiles);
        }
    }

    private void setFile(Intent data) {
        // The selector's returned paths replace the current selection only when there is at least
        // one. An empty reply keeps the earlier selection.
        ArrayList<String> backPics = data.getStringArrayListExtra("key_back_pictures");
        if (null != backPics && backPics.size() > 0) {
            selectedPictures.clear();
            selectedPictures.addAll(backPics);
        }
        // With no paths, old or new, picFiles is left as it is and the caller just redraws it.
        if (selectedPictures.isEmpty()) {
            return;
        }
        // Rebuilds the files from the paths in order and recounts them, so NOW_SELECT_COUNT again
        // equals the number of real photos.
        picFiles.clear();
        NOW_SELECT_COUNT = 0;
        for (int i = 0; i < selectedPictures.size(); i++) {
            File file = new File(selectedPictures.get(i));
            picFiles.add(file);
            NOW_SELECT_COUNT++;
        }
        // Placeholder goes back at the end, after every real photo.
        picFiles.add(photoFile);
    }

    /**
     * Wraps each file in a PicBean and marks only the final one as islast, then hands the whole
     * list to the grid.
     */
    private void setData(List<File> datas) {
        picBeans.clear();
        for (int i = 0; i < datas.size(); i++) {
            PicBean picBean = new PicBean();
            picBean.setFile(datas.get(i));
            if (i + 1 == datas.size())
                picBean.setIslast(true);
            else
                picBean.setIslast(false);
            // Skips index 6. Example: with six photos picFiles has seven entries and the
            // placeholder sits at index 6, so the grid shows six photos and no add tile. With five
            // or fewer photos nothing is skipped.
            if (i != MAX_SELECT_COUNT) {
                picBeans.add(picBean);
            }
        }
        // Replaces the adapter data with the rebuilt list and forces a full redraw.
        taskPicAdapter.setNewData(picBeans);
        taskPicAdapter.notifyDataSetChanged();
    }

    public void ZoomPicture(int position) {
        // The preview library's image loader is set again on each call, before any preview starts.
        ZoomMediaLoader.getInstance().init(new TestImageLoader());
        List<UserViewInfo> listdata = new ArrayList<>();
        if (picFiles.isEmpty()) {
            return;
        }
        for (int i = 0; i < picFiles.size(); i++) {
            UserViewInfo userViewInfo = new UserViewInfo(picFiles.get(i) + "");
            userViewInfo.setUrl(picFiles.get(i) + "");
            // Leaves out the last entry (the placeholder) and index 6. Because photos come first,
            // a grid position equals the preview index. Example: [a, b, placeholder] with position
            // 1 gives listdata [a, b] and opens on b.
            if (i != MAX_SELECT_COUNT && (i != (picFiles.size() - 1))) {
                listdata.add(userViewInfo);
            }
        }
        GPreviewBuilder.from(this)
                .setData(listdata)
                .setCurrentIndex(position)
                .setSingleFling(false)
                .setDrag(false)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .start();
    }

    /**
     * 获取船舶码头
     */
    private void queryShipWharf() {
        Map<String, String> maps = new HashMap<>();
        // The request body is JSON holding the company code from the signed-in user's profile.
        maps.put("companyCode", mApp.userProfile.getProjectCodeLast());
        RequestBody requestData = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), cn.taldeno.core.util.JsonUtil.toJsonString(maps));
        mApp.getOkHttpApi().getCommonService().getShipWharfList(requestData).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ShipWharfListBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToastShort("网络异常");
            }

            @Override
            public void onNext(final ShipWharfListBean ret) {
                try {
                    if (ret != null) {
                        if (ret.getCode() == 0) {
                            if (ret.getData() != null && ret.getData().size() > 0) {
                                // Index of the dock whose code matches mWharf; stays -1 when
                                // mWharf is empty or matches none.
                                int index = -1;
                                // One extra slot at the end holds the hint text.
                                final String[] mItems = new String[ret.getData().size() + 1];
                                for (int i = 0; i < ret.getData().size(); i++) {
                                    mItems[i] = ret.getData().get(i).getDockName();
                                    if (!StringUtils.isEmpty(mWharf) && mWharf.equals(ret.getData().get(i).getDockCode())) {
                                        index = i;
                                    }
                                }
                                mItems[mItems.length - 1] = "请选择到货方式";
                                final ArrayAdapter<String> adapterone = new ArrayAdapter<String>(ShipEnterActivity.this, R.layout.my_spinner, mItems) {
                                    @Override
                                    public View getView(int position, View convertView, ViewGroup parent) {
                                        return super.getView(position, convertView, parent);
                                    }

                                    @Override
                                    public int getCount() {
                                        int count = super.getCount();
                                        return count > 0 ? count - 1 : count;
                                    }
                                };
                                adapterone.setDropDownViewResource(R.layout.ship_spinner_dropdown_item);
                                mSpinnerDock.setAdapter(adapterone);
                                mSpinnerDock.setOnItemSelectedListener(
                                        new AdapterView.OnItemSelectedListener() {
                                            @Override
                                            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                                                // Positions before the hint map to that dock's code.
                                                // The hint clears mWharf, which makes submit stop
                                                // with the choose-arrival-method prompt.
                                                if (arg2 < mItems.length - 1)
                                                    mWharf = ret.getData().get(arg2).getDockCode();
                                                else
                                                    mWharf = "";
                                            }

                                            @Override
                                            public void onNothingSelected(AdapterView<?> arg0) {

                                            }
                                        });
                                // Preselects the ship's own dock when it is in the list, otherwise
                                // shows the hint.
                                if (index >= 0)
                                    mSpinnerDock.setSelection(index);
                                else
                                    mSpinnerDock.setSelection(mItems.length - 1);
                            }
                        } else {
                            if (ret.getCode() != 0) {
                                ToastUtil.showToastShort(ret.getMessage());
                            }
                        }

                    } else {
                        ToastUtil.showToastShort("网络数据有异常");
                    }
                } catch (Exception e) {
                    ToastUtil.showToastShort("数据解析错误");
                }
            }

        });
    }


    /**
     * 获取货物类型查询
     */
    private void queryShipGoodType(final boolean open) {
        // This query sends an empty body. open says whether the add-cargo dialog should open once
        // the types arrive.
        RequestBody requestData = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");
        mApp.getOkHttpApi().getCommonService().getShipGoodType(requestData).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ShipGoodTypeBean>() {
            @Override
            public void onCompleted() {
                // The wait dialog is dismissed in every callback because the button path shows it
                // before calling here.
                WaitDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                WaitDialog.dismiss();
                ToastUtil.showToastShort("网络异常,无法获取货物类型");
            }

            @Override
            public void onNext(final ShipGoodTypeBean ret) {
                WaitDialog.dismiss();
                try {
                    if (ret != null) {
                        if (ret.getCode() == 0) {
                            if (ret.getData() != null && ret.getData().size() > 0) {
                                mGoodTypes = ret.getData();
                                // The button path passes true so the dialog opens as soon as types
                                // load; the call from onCreate only caches them. An empty list
                                // leaves mGoodTypes as it was and opens nothing.
                                if (open)
                                    openDialogGoods();
                            }
                        } else {
                            if (ret.getCode() != 0) {
                                ToastUtil.showToastShort(ret.getMessage() + ",,无法获取货物类型");
                            }
                        }

                    } else {
                        ToastUtil.showToastShort("网络数据有异常,无法获取货物类型");
                    }
                } catch (Exception e) {
                    ToastUtil.showToastShort("数据解析错误,无法获取货物类型");
                }
            }

        });
    }

    private void querySumbitData() {
        // onClick has already checked that mShipBean is set and mWharf is non-empty, which the
        // parts below depend on.
        WaitDialog.show(this, "正在上传");
        Map<String, RequestBody> parameters = new HashMap<>();

        // Every text field goes as its own plain-text part keyed by the server field name.
        RequestBody id = RequestBody.create(MediaType.parse("text/plain"), mShipBean.getId());
        parameters.put("shipId", id);

        RequestBody businessDocumentNo = RequestBody.create(MediaType.parse("text/plain"), mShipBean.getShipName());
        parameters.put("shipName", businessDocumentNo);

        RequestBody opName = RequestBody.create(MediaType.parse("text/plain"), mWharf);
        parameters.put("dockCode", opName);

        // A size above one means at least one real photo besides the placeholder; with none, no
        // file parts are sent.
        if (picFiles.size() > 1) {
            List<File> zipfile = BitmapUtil.getCompressionImage(this, picFiles, true);
            for (int i = 0; i < zipfile.size(); i++) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), zipfile.get(i));
                // The key carries quote characters so that, written inside a quoted part name, it
                // yields name files plus a filename set to the compressed file's path.
                parameters.put("files\"; filename=\"" + zipfile.get(i).getPath(), requestBody);
            }
        }

        // The visible section picks the mode. Standard sends status "1" with sender, remark and
        // cargo rows; failure sends status "2" with only the reason.
        if (mLayoutStandard.getVisibility() == View.VISIBLE) {
            RequestBody status = RequestBody.create(MediaType.parse("text/plain"), "1");
            parameters.put("stockStatus", status);

            RequestBody man = RequestBody.create(MediaType.parse("text/plain"), mTxtMan.getText().toString());
            parameters.put("senderPerson", man);

            RequestBody remark = RequestBody.create(MediaType.parse("text/plain"), mTxtRemark.getText().toString());
            parameters.put("desc", remark);

            // Cargo rows are sent as one JSON text part, not as separate fields.
            RequestBody goods = RequestBody.create(MediaType.parse("text/plain"), JsonUtil.toJson(mGoodsAdapter.getData()));
            parameters.put("stockList", goods);
        } else {
            RequestBody status = RequestBody.create(MediaType.parse("text/plain"), "2");
            parameters.put("stockStatus", status);
            RequestBody remark = RequestBody.create(MediaType.parse("text/plain"), mTxtResult.getText().toString());
            parameters.put("reason", remark);
        }

        mApp.getOkHttpApi().getCommonService().addEnterShipGoods(parameters).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseIntResponse>() {
            @Override
            public void onCompleted() {
                WaitDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                WaitDialog.dismiss();
                ToastUtil.showToastShort("网络异常！");
            }

            @Override
            public void onNext(final BaseIntResponse ret) {
                WaitDialog.dismiss();
                if (ret != null) {
                    // On success the server message is shown and the screen closes 1000 ms later,
                    // leaving the toast time to appear.
                    if (ret.getCode() == 0) {
                        ToastUtil.showToastShort(ret.getMessage());
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    } else {
                        ToastUtil.showToastShort(ret.getMessage());
                    }
                } else {
                    ToastUtil.showToastShort("网络异常");
                }
            }

        });
    }

    /**
     * 查询详情并处理数据
     */
    private void queryDetails() {
        // Without a ship id there is nothing to look up, so no request or wait dialog is started.
        if (StringUtils.isEmpty(mShipBean.getId()))
            return;
        Map<String, String> maps = new HashMap<>();
        maps.put("shipId", mShipBean.getId());
        WaitDialog.show(this, "正在加载");
        RequestBody requestData = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), cn.taldeno.core.util.JsonUtil.toJsonString(maps));
        mApp.getOkHttpApi().getCommonService().getEnterShipDetails(requestData).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ShipArriavalGoodDetailsBean>() {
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
            @RequiresApi(api = Build.VERSION_CODES.N)
            public void onNext(final ShipArriavalGoodDetailsBean ret) {
                WaitDialog.dismiss();
                try {
                    if (ret != null) {
                        if (ret.getCode() == 0) {
                            if (ret.getData() != null) {
                                ShipArriavalGoodDetailsBean.DataBean bean = ret.getData();
                                // A status equal to the qualified label fills the standard
                                // section; any other status fills the failure section with the
                                // reason.
                                if ("合格".equals(bean.getStatus())) {
                                    mLayoutFaild.setVisibility(View.GONE);
                                    mLayoutStandard.setVisibility(View.VISIBLE);
                                    if (!StringUtils.isEmpty(bean.getOperatorPerson())) {
                                        mTxtMan.setText(bean.getOperatorPerson());
                                    }
                                    if (!StringUtils.isEmpty(bean.getWtDesc())) {
                                        mTxtRemark.setText(bean.getWtDesc());
                                    }
                                    // Cargo rows are replaced only when the entry has some, so an
                                    // empty list leaves the current rows.
                                    if (bean.getStockList() != null && bean.getStockList().size() > 0) {
                                        mGoodsAdapter.setNewData(bean.getStockList());
                                    }
                                } else {
                                    mLayoutFaild.setVisibility(View.VISIBLE);
                                    mLayoutStandard.setVisibility(View.GONE);
                                    if (!StringUtils.isEmpty(bean.getReason())) {
                                        mTxtResult.setText(bean.getReason());
                                    }
                                }
                                // Stored photo URLs are downloaded and replace whatever the grid
                                // held.
                                if (bean.getImgList() != null && bean.getImgList().size() > 0) {
                                    downloadImg(bean.getImgList());
                                }
                            }
                        } else {
                            if (ret.getCode() != 0) {
                                ToastUtil.showToastShort(ret.getMessage());
                            }
                        }

                    } else {
                        ToastUtil.showToastShort("网络数据有异常");
                    }
                } catch (Exception e) {
                    ToastUtil.showToastShort("数据解析错误");
                }
            }
        });
    }

    private void openDialogGoods() {
        // Resets the choice so one left from an earlier dialog cannot pass validation before the
        // spinner reports a new one.
        mGoodCode = -1;
        CustomDialog.build(this, R.layout.dialog_ship_add_goods, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                Button btnCancel = (Button) v.findViewById(R.id.btn_cancel);
                Button btnOk = (Button) v.findViewById(R.id.btn_ok);
                final Spinner spinner = (Spinner) v.findViewById(R.id.spinner_type);
                final EditText editText = (EditText) v.findViewById(R.id.text_num);
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });

                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both a cargo type and a non-empty quantity are required before a row is
                        // added.
                        if (mGoodCode < 0) {
                            ToastUtil.showToastShort("请选择货物名称");
                            return;
                        }
                        if (StringUtils.isEmpty(editText.getText().toString())) {
                            ToastUtil.showToastShort("请选择货物数量");
                            return;
                        }

                        // Builds a row from the chosen type's name, unit and id; the quantity is
                        // stored as the raw text typed.
                        ShipArriavalGoodDetailsBean.DataBean.StockListBean bean = new ShipArriavalGoodDetailsBean.DataBean.StockListBean();
                        bean.setCargoName(mGoodTypes.get(mGoodCode).getCargoName());
                        bean.setUnit(mGoodTypes.get(mGoodCode).getUnit());
                        bean.setCargoCount(editText.getText().toString());
                        bean.setId(mGoodTypes.get(mGoodCode).getId());

                        dialog.doDismiss();
                        // The row is appended after the dialog closes; duplicate types are allowed
                        // as separate rows.
                        mGoodsAdapter.addData(bean);
                    }
                });

                // Same hint-at-end layout as the dock spinner, with getCount hiding the last item.
                final String[] mItems = new String[mGoodTypes.size() + 1];
                for (int i = 0; i < mGoodTypes.size(); i++) {
                    mItems[i] = mGoodTypes.get(i).getCargoName();
                }

                mItems[mItems.length - 1] = "请选择货物名称";

                final ArrayAdapter<String> adapterone = new ArrayAdapter<String>(ShipEnterActivity.this,
                        R.layout.my_spinner, mItems) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        return super.getView(position, convertView, parent);
                    }

                    @Override
                    public int getCount() {
                        int count = super.getCount();
                        return count > 0 ? count - 1 : count;
                    }
                };
                adapterone.setDropDownViewResource(R.layout.ship_spinner_dropdown_item);
                spinner.setAdapter(adapterone);
                spinner.setOnItemSelectedListener(
                        new Spinner.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                                // Real types set mGoodCode to their index; the hint sets it back
                                // to -1.
                                if (arg2 < mItems.length - 1)
                                    mGoodCode = arg2;
                                else
                                    mGoodCode = -1;
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {

                            }
                        });
                // Opens on the hint so nothing counts as chosen until the user picks a type.
                spinner.setSelection(mItems.length - 1);
            }
        }).setCancelable(false).show();
    }

    //  多张图片
    private void downloadImg(final List<String> urls) {
        // Empties both lists and the count on the main thread, leaving only the placeholder,
        // because onNext rebuilds them from the downloaded images.
        selectedPictures.clear();
        picFiles.clear();
        NOW_SELECT_COUNT = 0;
        picFiles.add(photoFile);
        setData(picFiles);

        // Downloads run one after another on an io thread, and each bitmap is emitted as soon as
        // it is loaded.
        Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                WaitDialog.show(ShipEnterActivity.this, "正在下载图片");
                // Clears earlier downloads.
                FileUtils.deleteDir(DirUtils.getDiskCacheDir(ShipEnterActivity.this, "download"));
                try {
                    for (int i = 0; i < urls.size(); i++) {
                        // Glide's get() blocks until the full-size bitmap is loaded; a failure on
                        // any URL skips the remaining ones.
                        Bitmap file = Glide.with(ShipEnterActivity.this).load(urls.get(i)).asBitmap().into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                        subscriber.onNext(file);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                    // Returning here keeps onCompleted from following onError.
                    return;
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onCompleted() {
                        WaitDialog.dismiss();
                        // The placeholder is already after the downloaded photos, keeping "+" last.
                        setData(picFiles);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure any photos already downloaded are dropped and the grid goes
                        // back to the single add tile.
                        WaitDialog.dismiss();
                        // Resets to just the placeholder and redraws the grid.
                        selectedPictures.clear();
                        picFiles.clear();
                        NOW_SELECT_COUNT = 0;
                        picFiles.add(photoFile);
                        setData(picFiles);
                        ToastUtil.showToastShort("图片下载失败");
                    }

                    @Override
                    public void onNext(Bitmap res) {
                        // Each bitmap is saved into the "download" cache folder, which was emptied
                        // when the download started.
                        File file = BitmapUtils.saveCacheImage(ShipEnterActivity.this, res, "download");
                        if (file != null) {
                            // Inserting at NOW_SELECT_COUNT places the photo just before the
                            // placeholder. Example: after two downloads picFiles is [p1, p2,
                            // placeholder], so the third goes in at index 2.
                            picFiles.add(NOW_SELECT_COUNT, file);
                            selectedPictures.add(file.getAbsolutePath());
                            NOW_SELECT_COUNT++;
                        }
                        // Redraws after every image so photos appear one by one; a failed save
                        // leaves the lists and count unchanged.
                        setData(picFiles);
                    }
                });
    }

    @Nullable
    @OnClick({R.id.icon_left, R.id.icon_right, R.id.btn_goods, R.id.bt_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_left:
                finish();
                break;
            case R.id.icon_right:
                ShareUtils.shareShot(this);
                break;
            case R.id.btn_goods:
                // Cargo types are fetched on demand if the load in onCreate returned nothing or
                // failed; the request then opens the dialog itself.
                if (mGoodTypes == null || mGoodTypes.isEmpty()) {
                    WaitDialog.show(this, "正在获取货物信息");
                    queryShipGoodType(true);
                } else
                    openDialogGoods();
                break;

            case R.id.bt_select:
                // Checks run in order: ship, dock, then either at least one cargo row (standard)
                // or a non-empty reason (failure). The first one that fails shows its toast and
                // stops the submit.
                if (mShipBean == null) {
                    ToastUtil.showToastShort("请重新选择船舶");
                    return;
                }
                if (StringUtils.isEmpty(mWharf)) {
                    ToastUtil.showToastShort("请选择到货方式");
                    return;
                }
                if (mLayoutStandard.getVisibility() == View.VISIBLE) {
                    if (mGoodsAdapter.getData().isEmpty()) {
                        ToastUtil.showToastShort("请选择货物");
                        return;
                    }
                } else {
                    if (StringUtils.isEmpty(mTxtResult.getText().toString())) {
                        ToastUtil.showToastShort("请输入不合格原因");
                        return;
                    }
                }

                querySumbitData();
                break;
        }
    }
}
