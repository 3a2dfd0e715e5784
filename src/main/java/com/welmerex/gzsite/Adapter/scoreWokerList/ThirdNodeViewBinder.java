/*
 * Binds the deepest rows, one per worker: name, phone and a small head photo loaded with Glide
 * into the icon view. Unlike the two upper binders, it has no arrow or toggle handling. It needs a
 * Context, held from construction, for each image request.
 */
package com.welmerex.gzsite.Adapter.scoreWokerList;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.welmerex.gzsite.Model.ScoreWokerListBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.View.GlideRoundTransform;
import com.welmerex.gzsite.View.treeCheckView.TreeNode;
import com.welmerex.gzsite.View.treeCheckView.base.CheckableNodeViewBinder;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class ThirdNodeViewBinder extends CheckableNodeViewBinder{
    private TextView mTxtTitle;
    private TextView mTxtPhone;
    private ImageView mImageView;
    private Context mcontext;

    public ThirdNodeViewBinder(Context context,View itemView) {
        super(itemView);
        mTxtTitle = (TextView) itemView.findViewById(R.id.txt_title);
        mTxtPhone = (TextView) itemView.findViewById(R.id.txt_phone);
        mImageView = (ImageView) itemView.findViewById(R.id.icon_head);
        mcontext = context;
    }

    @Override
    public void bindView(TreeNode treeNode) {
        // The node value must be a worker bean; a node at this level holding anything else fails
        // here with a ClassCastException.
        ScoreWokerListBean.DataBean.TeamMasterlistBean.WorkerMasterlistBean workerMasterlistBean = (ScoreWokerListBean.DataBean.TeamMasterlistBean.WorkerMasterlistBean) treeNode.getValue();
        mTxtTitle.setText(workerMasterlistBean.getWorkerName());
        mTxtPhone.setText(workerMasterlistBean.getPhone());
        // Glide shows the default worker icon both while loading and when loading fails. It
        // requests a 40 by 40 pixel image, to which the crop, rounding and circle transformations
        // are applied.
        Glide.with(mcontext)
                .load(workerMasterlistBean.getHeadingImgUrl())
                .placeholder(R.drawable.item_bg_worker_icon)
                .error(R.drawable.item_bg_worker_icon)
                .override(40, 40)
                .transform(new BitmapTransformation[]{new CenterCrop(mcontext), new GlideRoundTransform(mcontext, 2)})
                .bitmapTransform(new CropCircleTransformation(mcontext))//圆形
                .into(mImageView);

    }

    @Override
    public int getCheckableViewId() {
        return R.id.cb_item;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_treecheck_woker_three;
    }

}
