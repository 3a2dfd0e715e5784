/*
 * Shows the workers assigned to an existing task as round avatars with names. convert first
 * branches on isFirst to pick the size and styling. Within each branch it loads the default icon
 * when the head image is null, or else the head image with that icon as placeholder and error. The
 * name falls back to 未知 when null. Background and text colour are set in both branches on every
 * bind, so a view that shows the first worker and is then reused for another worker is restyled.
 */
package com.welmerex.gzsite.Adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.TaskInfoBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.View.GlideRoundTransform;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 查看任务的劳务人员显示
 */
public class DoTaskWorkerHandleAdapter extends BaseQuickAdapter<TaskInfoBean.Data.Worker, BaseViewHolder> {


    /**
     * Used for Glide loads and for looking up drawables and colours.
     */
    Context context;
    public DoTaskWorkerHandleAdapter(Context context) {
        super(R.layout.item_do_task_list, null);
        this.context=context;
    }

    /**
     * The first worker gets a 39x39 image, the img_bg_head_first background and first_name text
     * colour. The others get 40x40 and the layout's default background and colour.
     */
    @Override
    protected void convert(BaseViewHolder helper, TaskInfoBean.Data.Worker item) {
        if (item.isFirst()){
            // A null head image loads the default icon itself, so placeholder, error and final
            // image are the same drawable.
            if (item.getHead_IMAGE()==null){
                Glide.with(context)
                        .load(R.drawable.icon_set_default)
                        .placeholder(R.drawable.icon_set_default)
                        .error(R.drawable.icon_set_default)
                        .override(39, 39)
                        .transform(new CenterCrop(context), new GlideRoundTransform(context, 2))
                        .bitmapTransform(new CropCircleTransformation(context))
                        .into((ImageView) helper.getView(R.id.img_item_do_task));
            }else {
                Glide.with(context)
                        .load(item.getHead_IMAGE())
                        .placeholder(R.drawable.icon_set_default)
                        .error(R.drawable.icon_set_default)
                        .override(39, 39)
                        .transform(new CenterCrop(context), new GlideRoundTransform(context, 2))
                        .bitmapTransform(new CropCircleTransformation(context))
                        .into((ImageView) helper.getView(R.id.img_item_do_task));
            }
            // This branch sets the highlighted background. The other branch restores the
            // layout's default, so a recycled view does not keep it.
            helper.getView(R.id.img_item_do_task).setBackground(context.getResources().getDrawable(R.drawable.img_bg_head_first));
            // The first_name colour is applied in both name cases, since the other branch sets
            // name_normal on the same TextView.
            if (item.getWorker_NAME()==null){
                ((TextView)helper.getView(R.id.text_item_do_task)).setText("未知");
                ((TextView)helper.getView(R.id.text_item_do_task)).setTextColor(context.getResources().getColor(R.color.first_name));
            }else {
                ((TextView)helper.getView(R.id.text_item_do_task)).setText(item.getWorker_NAME());
                ((TextView)helper.getView(R.id.text_item_do_task)).setTextColor(context.getResources().getColor(R.color.first_name));
            }
        }else {
            // Same null-image rule as the first branch, at 40x40.
            if (item.getHead_IMAGE()==null){
                Glide.with(context)
                        .load(R.drawable.icon_set_default)
                        .placeholder(R.drawable.icon_set_default)
                        .error(R.drawable.icon_set_default)
                        .override(40, 40)
                        .transform(new CenterCrop(context), new GlideRoundTransform(context, 2))
                        .bitmapTransform(new CropCircleTransformation(context))
                        .into((ImageView) helper.getView(R.id.img_item_do_task));
            }else {
                Glide.with(context)
                        .load(item.getHead_IMAGE())
                        .placeholder(R.drawable.icon_set_default)
                        .error(R.drawable.icon_set_default)
                        .override(40, 40)
                        .transform(new CenterCrop(context), new GlideRoundTransform(context, 2))
                        .bitmapTransform(new CropCircleTransformation(context))
                        .into((ImageView) helper.getView(R.id.img_item_do_task));
            }
            // The text colour is set to name_normal on every non-first bind as well, which undoes
            // the first_name colour on a reused view.
            helper.getView(R.id.img_item_do_task).setBackground(null);
            ((TextView)helper.getView(R.id.text_item_do_task)).setTextColor(context.getResources().getColor(R.color.name_normal));
            // Same null-name fallback as above.
            if (item.getWorker_NAME()==null){
                ((TextView)helper.getView(R.id.text_item_do_task)).setText("未知");
            }else {
                ((TextView)helper.getView(R.id.text_item_do_task)).setText(item.getWorker_NAME());
            }
        }

    }
}
