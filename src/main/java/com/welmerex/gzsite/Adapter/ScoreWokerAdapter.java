/*
 * Holds the workers chosen for a scoring task, plus one trailing blank entry that renders as an
 * add-worker button. The constructor and setDataList both append that blank entry before handing
 * the list to setNewData. Convert tells the blank entry apart by its empty guid.
 * getArrayCardNumber and getArrayId read back the shown items' card numbers and guids, leaving out
 * entries without them.
 */
package com.welmerex.gzsite.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.ScoreWokerListBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.View.GlideRoundTransform;
import com.xuexiang.xutil.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class ScoreWokerAdapter extends BaseQuickAdapter<ScoreWokerListBean.DataBean.TeamMasterlistBean.WorkerMasterlistBean, BaseViewHolder> {
    private Context mContext;
    public ScoreWokerAdapter(Context context) {
        super(R.layout.item_do_task_list,null);
        mContext = context;
        // Field initializers run before this constructor body, so userList already exists here.
        // The adapter starts with only the add entry.
        userList.add(new ScoreWokerListBean.DataBean.TeamMasterlistBean.WorkerMasterlistBean());
        setNewData(userList);
    }

    List<ScoreWokerListBean.DataBean.TeamMasterlistBean.WorkerMasterlistBean> userList = new ArrayList<>();

    @Override
    protected void convert(BaseViewHolder helper, ScoreWokerListBean.DataBean.TeamMasterlistBean.WorkerMasterlistBean item) {
        // An empty guid marks the add entry, which shows the add icon and hides the name. Real
        // workers show their head image, or the default icon, plus their name. The name is made
        // visible again because recycled views may have had it hidden.
        if (StringUtils.isEmpty(item.getGuid())){
            Glide.with(mContext).load(R.drawable.task_add_worker).placeholder(R.drawable.task_add_worker)
                    .error(R.drawable.task_add_worker).override(40, 40)
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 2)).bitmapTransform(new CropCircleTransformation(mContext))
                    .into((ImageView) helper.getView(R.id.img_item_do_task));
            helper.getView(R.id.text_item_do_task).setVisibility(View.GONE);
        }else {
            Glide.with(mContext).load(item.getHeadingImgUrl()).placeholder(R.drawable.icon_set_default)
                    .error(R.drawable.icon_set_default).override(40, 40)
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 2)).bitmapTransform(new CropCircleTransformation(mContext))
                    .into((ImageView) helper.getView(R.id.img_item_do_task));
            helper.getView(R.id.text_item_do_task).setVisibility(View.VISIBLE);
            ((TextView)helper.getView(R.id.text_item_do_task)).setText(item.getWorkerName());
        }
    }
    public void setDataList(List<ScoreWokerListBean.DataBean.TeamMasterlistBean.WorkerMasterlistBean> list){
        userList.clear();
        // The passed list becomes the adapter's data and the blank add entry is appended to it, so
        // the caller's own list grows by one. For example, two workers give three rows.
        userList = list;
        userList.add(new ScoreWokerListBean.DataBean.TeamMasterlistBean.WorkerMasterlistBean());
        setNewData(userList);
    }
    public List<String> getArrayCardNumber(){
        List<String> str = new ArrayList<>();
        // Walks every position up to getItemCount, skipping null items and items with no card
        // number. With two carded workers plus the add entry, this returns two numbers.
        for (int i = 0; i < getItemCount(); i++) {
            ScoreWokerListBean.DataBean.TeamMasterlistBean.WorkerMasterlistBean list = getItem(i);
            if (list!=null && !StringUtils.isEmpty(list.getCardNumber())){
                str.add(list.getCardNumber());
            }
        }
        return str;

    }
    public List<String> getArrayId(){
        List<String> str = new ArrayList<>();
        // Uses the same walk to collect guids. Entries with an empty guid, which convert shows as
        // the add button, are left out.
        for (int i = 0; i < getItemCount(); i++) {
            ScoreWokerListBean.DataBean.TeamMasterlistBean.WorkerMasterlistBean list = getItem(i);
            if (list!=null && !StringUtils.isEmpty(list.getGuid())){
                str.add(list.getGuid());
            }
        }
        return str;

    }
}
