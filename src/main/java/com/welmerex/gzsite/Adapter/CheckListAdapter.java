/*
 * Shows a selectable list of workers in a RecyclerView, each row with a round avatar, name, work
 * type, phone and a check box. The caller hands in rows through setNewData or addData. Each bean's
 * checked flag is the state that counts: it is copied into the flag array and the check box on
 * every bind. Tapping a row's content layout flips the bean's flag and reports the bean and its
 * new state to the CheckItemListener. It then redraws the whole list, so every row is bound again
 * from its bean.
 */
package com.welmerex.gzsite.Adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welmerex.gzsite.Model.DoTaskListBean;
import com.welmerex.gzsite.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 劳务列表adapter
 */
public class CheckListAdapter extends RecyclerView.Adapter<CheckListAdapter.ViewHolder>{

    /**
     * Starts as an empty list, so getItemCount returns 0 before any data is set.
     */
    private List<DoTaskListBean.DataBean.ListBean> mDatas=new ArrayList<>();
    private Context mContext;
    /**
     * Mirrors each row's checked state by position. It starts with 100 entries and grows when a
     * larger position is bound.
     */
    private boolean[] flag= new boolean[100];
    /**
     * May be null; the row click checks it before calling.
     */
    private CheckItemListener mCheckListener;
    public CheckListAdapter(Context context, CheckItemListener checkListener) {
        mContext = context;
        mCheckListener = checkListener;
    }

    /**
     * clear() empties the list held until now, which is the one the caller passed last time, unless
     * it is the same object as datas. The
     * adapter then keeps the new list by reference. datas must not be null, because getItemCount
     * calls size() on it.
     */
    public void setNewData(List<DoTaskListBean.DataBean.ListBean> datas){
        if (mDatas != datas) {
            mDatas.clear();
        }
        mDatas  = datas;
        notifyDataSetChanged();
    }
    /**
     * Appends in place to the list held now. After setNewData that is the caller's own list
     * object, so the caller's list grows too.
     */
    public void addData(List<DoTaskListBean.DataBean.ListBean> datas){
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_do_task_worker_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,  int position) {
        final DoTaskListBean.DataBean.ListBean bean = mDatas.get(position);
        // The avatar is loaded only when a head image string is present; otherwise no load is
        // started for this bind.
        if (!TextUtils.isEmpty(bean.getHeadImage())){
            String url = bean.getHeadImage();
            Uri imageUri = Uri.parse(url);
            if (holder == null || imageUri == null || imageUri.equals("")) {
                return;
            }
            // Loads at 39x39, cropped to a circle, with the default icon both while loading and on
            // failure.
            Glide.with(mContext)
                    .load(imageUri)
                    .placeholder(R.drawable.icon_set_default)
                    .error(R.drawable.icon_set_default)
                    .override(39, 39)
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .into((ImageView) holder.item_worker_head);
        }
        // An empty value clears the TextView so no text from a recycled row remains.
        if (!TextUtils.isEmpty(bean.getWorkerName())){
            holder.item_worker_name.setText(bean.getWorkerName());
        } else {
            holder.item_worker_name.setText("");
        }
        if (!TextUtils.isEmpty(bean.getWorkType())){
            holder.item_text_position.setText(bean.getWorkType());
        } else {
            holder.item_text_position.setText("");
        }
        if (!TextUtils.isEmpty(bean.getCellPhone())){
            holder.item_worker_phone.setText(bean.getCellPhone());
        } else {
            holder.item_worker_phone.setText("");
        }
        // The check-change listener is cleared before setChecked so the change made in code fires
        // no callback. Turning off clickable stops the box from toggling itself, so state changes
        // come only from the row click below.
        holder.item_cb.setOnCheckedChangeListener(null);
        holder.item_cb.setClickable(false);
        holder.item_content_ll.setOnClickListener(null);
        holder.item_cb.setTag(position);
        // Grows the array before it is indexed. Example: binding position 150 with length 100
        // gives a new length of max(151, 200) = 200.
        if (position >= flag.length) {
            flag = Arrays.copyOf(flag, Math.max(position + 1, flag.length * 2));
        }
        flag[position] = bean.isChecked();
        holder.item_cb.setChecked(flag[position]);
        holder.item_content_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flag is set to the inverse of the bean's current state before the bean is
                // toggled, so both end up equal. An unchecked bean gives flag true, the bean
                // becomes checked, and the listener receives (bean, true).
                flag[position] = !mDatas.get(position).isChecked();
                mDatas.get(position).setChecked(!mDatas.get(position).isChecked());
                if (mCheckListener != null) {
                    mCheckListener.itemChecked(mDatas.get(position), mDatas.get(position).isChecked());
                }
                // Rebinding every row makes each check box re-read its bean after the toggle.
                notifyDataSetChanged();
            }
        });
    }
    /**
     * Glide.clear cancels any pending avatar load for this ImageView, so a reused row does not
     * receive another worker's image.
     */
    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        if(holder != null){
            Glide.clear(holder.item_worker_head);
        }
        super.onViewRecycled(holder);
    }
    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    /**
     * Called after a row tap, with the tapped bean and its state after the toggle.
     */
    public interface CheckItemListener {
        void itemChecked(DoTaskListBean.DataBean.ListBean mList, boolean isChecked);
    }
    /**
     * Looks up each child of item_do_task_worker_list once, when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView item_worker_head;
        private TextView item_worker_name;
        private TextView item_text_position;
        private TextView item_worker_phone;
        private CheckBox item_cb;
        private LinearLayout item_content_ll;

        public ViewHolder(View itemView) {
            super(itemView);
            item_worker_head=itemView.findViewById(R.id.item_worker_head);
            item_cb=itemView.findViewById(R.id.item_cb);
            item_worker_name=itemView.findViewById(R.id.item_worker_name);
            item_text_position=itemView.findViewById(R.id.item_text_position);
            item_worker_phone=itemView.findViewById(R.id.item_worker_phone);
            item_content_ll=itemView.findViewById(R.id.item_content_ll);
        }
    }
}
