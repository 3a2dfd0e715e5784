/*
 * Binds the reports of an emergency event: time, a status marker, a grid of attached pictures, the
 * description and the reporter. Each row gets its own nested RecyclerView backed by a new
 * TaskImageAdapter. Tapping a picture opens GPreviewBuilder's full-screen preview over all
 * pictures of that row. ZoomPicture reads the shared list_img, so each row's click listener first
 * points it back at that row's own list, because binding later rows overwrites the field.
 */
package com.welmerex.gzsite.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welmerex.gzsite.Loadmore.TestImageLoader;
import com.welmerex.gzsite.Model.EmergencyDetailsBean;
import com.welmerex.gzsite.Model.UserViewInfo;
import com.welmerex.gzsite.R;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 应急中心上报人员adapter
 */
public class EmergencyDetailsAdapter extends BaseQuickAdapter<EmergencyDetailsBean.DataBean, BaseViewHolder> {

    Context context;
    /**
     * These fields are reassigned on every convert call and describe only the row bound last.
     */
    TextView detailsTime,detailsImg,detailsText,detailsName;
    List<String> list_img;
    RecyclerView rv_task_pic;
    TaskImageAdapter taskPicAdapter;

    public EmergencyDetailsAdapter(Context context){
        super(R.layout.item_emergency_details,null);
        this.context=context;

        // Registers the image loader that ZoomMediaLoader uses in the preview. It runs once per
        // adapter, before any picture can be tapped.
        ZoomMediaLoader.getInstance().init(new TestImageLoader());
    }


    @Override
    protected void convert(BaseViewHolder helper, EmergencyDetailsBean.DataBean item) {

        detailsTime=(TextView)helper.getView(R.id.details_time);
        detailsImg=(TextView)helper.getView(R.id.details_img);
        rv_task_pic=(RecyclerView)helper.getView(R.id.rv_task_pic);
        detailsText=(TextView)helper.getView(R.id.details_text);
        detailsName=(TextView)helper.getView(R.id.details_name);

        if (item!=null){
            // substring(11,16) keeps 5 characters, hh:mm for a timestamp laid out as a
            // 10-character date, a space, then the time. The value needs at least 16 characters.
            detailsTime.setText(item.getCreateTime().substring(11,16));

            // Status "0", "1" and "2" each get their own marker background. Any other value sets
            // none.
            if ("0".equals(item.getStatus())) {
                detailsImg.setBackgroundResource(R.drawable.shape_radial_one);
            }else if ("1".equals(item.getStatus())){
                detailsImg.setBackgroundResource(R.mipmap.yuan_one_img);
            }else if ("2".equals(item.getStatus())){
                detailsImg.setBackgroundResource(R.drawable.shape_radial_two);
            }

            // The row's picture listener is kept as a tag keyed by the view's own id. Removing it
            // before adding a new one stops a reused row from collecting listeners that would open
            // an earlier row's pictures.
            Object oldPicListener=rv_task_pic.getTag(R.id.rv_task_pic);
            if (oldPicListener!=null){
                rv_task_pic.removeOnItemTouchListener((RecyclerView.OnItemTouchListener) oldPicListener);
                rv_task_pic.setTag(R.id.rv_task_pic,null);
            }
            if (item.getCrashEventImage()!=null){
                // Splits on ";". "a.jpg;b.jpg" gives two entries, and trailing empty pieces are
                // dropped by String.split.
                String [] imgs=item.getCrashEventImage().split(";");
                // Replaced on each bind; the row's click listener restores it before calling
                // ZoomPicture.
                list_img=new ArrayList<>();
                for (int i=0;i<imgs.length;i++){
                    list_img.add(imgs[i]);
                }

                //添加图片
                rv_task_pic.getParent().requestDisallowInterceptTouchEvent(true);
                // Pictures are laid out three per row.
                rv_task_pic.setLayoutManager(new GridLayoutManager(context, 3));
                rv_task_pic.setHasFixedSize(true);
                rv_task_pic.setItemAnimator(new DefaultItemAnimator());

                taskPicAdapter = new TaskImageAdapter(context);
                taskPicAdapter.setNewData(list_img);
                rv_task_pic.setAdapter(taskPicAdapter);
                // Captures this row's list so the listener still refers to it after list_img is
                // replaced while binding other rows.
                final List<String> rowImgs=list_img;
                RecyclerView.OnItemTouchListener picListener=new com.chad.library.adapter.base.listener.OnItemClickListener(){
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        list_img=rowImgs;
                        ZoomPicture(position);
                    }
                };
                rv_task_pic.addOnItemTouchListener(picListener);
                rv_task_pic.setTag(R.id.rv_task_pic,picListener);

            }else {
                // With no pictures the nested adapter is removed, so a reused row shows none. Its
                // old listener was already removed above.
                rv_task_pic.setAdapter(null);
            }

            detailsText.setText(item.getCrashEventDesc());
            detailsName.setText(item.getCrashCreater());
        }
    }

    /**
     * Builds one UserViewInfo per URL in list_img and opens the preview at the tapped position.
     * context is cast to Activity. An empty list returns without opening anything.
     */
    public void ZoomPicture(int position){
        //图片放大
        List<UserViewInfo> list = new ArrayList<>();
        if (list_img.isEmpty()) return;
        for (int i =0; i < list_img.size(); i++) {

            UserViewInfo userViewInfo = new UserViewInfo(String.valueOf(list_img.get(i)));
            userViewInfo.setUrl(String.valueOf(list_img.get(i)));
            if(i != list_img.size() ) {
                list.add(userViewInfo);
            }
        }
        GPreviewBuilder.from((Activity) context)
                .setData(list)
                .setCurrentIndex(position)
                .setSingleFling(false)
                .setDrag(false)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .start();
    }

}
