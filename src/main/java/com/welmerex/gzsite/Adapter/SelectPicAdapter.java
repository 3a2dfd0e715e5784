/*
 * Shows a grid of picked image files followed by one trailing "add" tile, marked by islast.
 * Callers replace the whole set with setArrayList, remove one entry with deleteFile, and read the
 * files or their absolute paths back through getArrayFile and getArrayFilePath, which both skip
 * the tile. Each change edits picBeansList and then passes it to setNewData. convert draws the
 * tile from a fixed drawable with its close button hidden, and registers close-button clicks on
 * every row for the host to handle.
 */
package com.welmerex.gzsite.Adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmerex.gzsite.Model.PicBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.View.GlideRoundTransform;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class SelectPicAdapter extends BaseQuickAdapter<PicBean, BaseViewHolder> {
    /**
     * When the add tile is present it is the last element, because both setArrayList and
     * deleteFile append it after the files.
     */
    private List<PicBean> picBeansList = new ArrayList<>();
    /**
     * The default of 6 is always replaced by the constructor argument.
     */
    private int maxPic = 6;    //最多图片数量
    private Context context;

    /**
     * Starts with only the add tile, so an empty grid still has something to tap.
     */
    public SelectPicAdapter(Context context, int maxPic) {
        super(R.layout.item_pic_list, null);
        this.context = context;
        this.maxPic = maxPic;
        PicBean picBean = new PicBean();
        picBean.setIslast(true);
        picBeansList.add(picBean);
        setNewData(picBeansList);
    }

    @Override
    protected void convert(BaseViewHolder helper, PicBean item) {
        if (item.isIslast()) {
            Glide.with(context)
                    .load(R.drawable.img_item_pic)
                    .error(R.drawable.img_item_pic)
                    .override(108, 72)
                    .transform(new CenterCrop(context), new GlideRoundTransform(context, 2))
                    .into((ImageView) helper.getView(R.id.img_item_pic));

            // The tile has no file to remove, so its close button is hidden.
            helper.getView(R.id.img_task_close).setVisibility(View.GONE);
        } else {
            Glide.with(context)
                    .load(item.getFile())
                    .error(R.drawable.img_item_pic)
                    .override(108, 72)
                    .transform(new CenterCrop(context), new GlideRoundTransform(context, 2))
                    .into((ImageView) helper.getView(R.id.img_item_pic));
            helper.getView(R.id.img_task_close).setVisibility(View.VISIBLE);
        }
        // Registered on every row, including the tile where the button is GONE; the host's
        // child-click listener receives the position and can pass it to deleteFile.
        helper.addOnClickListener(R.id.img_task_close);
    }


    /**
     * Rebuilds the list from scratch, and files that no longer exist on disk are dropped.
     */
    public void setArrayList(List<File> list) {
        picBeansList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).exists()) {
                PicBean bean = new PicBean();
                bean.setIslast(false);
                bean.setFile(list.get(i));
                picBeansList.add(bean);
            }
        }

        // The check counts the incoming list, not the files kept: with maxPic 6 and 6 files of
        // which one is missing, 5 images remain and no add tile is appended.
        if (list.size() < maxPic) {
            PicBean picBean = new PicBean();
            picBean.setIslast(true);
            picBeansList.add(picBean);
        }
        setNewData(picBeansList);
    }

    /**
     * Returns null past the end; at the tile's position it returns the tile's file, which is never
     * set.
     */
    public File getFile(int i) {
        if (i >= picBeansList.size()) {
            return null;
        } else
            return picBeansList.get(i).getFile();
    }


    public List<File> getArrayFile() {
        List<File> files = new ArrayList<>();
        for (int i = 0; i < picBeansList.size(); i++) {
            if (!picBeansList.get(i).isIslast()) {
                files.add(picBeansList.get(i).getFile());
            }
        }
        return files;
    }

    public ArrayList<String> getArrayFilePath() {
        ArrayList<String> files = new ArrayList<>();
        for (int i = 0; i < picBeansList.size(); i++) {
            if (!picBeansList.get(i).isIslast()) {
                files.add(picBeansList.get(i).getFile().getAbsolutePath());
            }
        }
        return files;
    }

    /**
     * Needs API 24 because deleteFile uses the stream API.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void deleteFile(int i) {
        if (i < picBeansList.size()) {
            picBeansList.remove(i);

            // Re-adds the tile only when none is left, so a full grid regains it: 6 of 6 images
            // minus one gives 5 images plus the tile, and a grid that already has a tile gets no
            // second one.
            if (picBeansList.size() < maxPic) {
                List<PicBean> pic = picBeansList.stream().filter(PicBean::isIslast).collect(Collectors.toList());
                if (pic.size() == 0) {
                    PicBean picBean = new PicBean();
                    picBean.setIslast(true);
                    picBeansList.add(picBean);
                }
            }
            setNewData(picBeansList);
        }
    }
}
