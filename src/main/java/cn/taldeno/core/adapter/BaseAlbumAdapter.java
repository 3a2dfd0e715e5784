/*
 * Drives a swipeable photo album from one list of image file paths. That list feeds both a Gallery
 * strip adapter and a ViewPager adapter, and addAll, clear and notifyDataSetChanged update both so
 * they stay in step. For each page the pager builds a zoomable ImageViewTouch from the decoded
 * file and remembers it by position through a soft reference for getImageView. It recycles that
 * page's bitmap when the page is destroyed.
 */
package cn.taldeno.core.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;

import cn.taldeno.core.R;
import cn.taldeno.core.application.BaseApplication;
import cn.taldeno.core.touch.ImageViewTouch;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 带有Gallery效果的
 */
public class BaseAlbumAdapter {
	private Context context;
	protected final List<String> list;
	protected BaseApplication application;
	private int resBg;
	private GalleryAdapter galleryAdapter;
	private AlubmPagerAdapter pageAdapter;

	private int img_def_big = R.drawable.img_default_big;
	/**
	 * 图片的缩放效果
	 */
	private float mInitialMaxZoom = 3F;

	public BaseAlbumAdapter(Context context) {
		super();
		this.context = context;
		this.list = new ArrayList<String>();
		application = (BaseApplication) context.getApplicationContext();
		this.pageAdapter = new AlubmPagerAdapter();
		this.galleryAdapter = new GalleryAdapter(context);
	}

	public AlubmPagerAdapter getPageAdapter() {
		return pageAdapter;
	}

	public void setPageAdapter(AlubmPagerAdapter pageAdapter) {
		this.pageAdapter = pageAdapter;
	}

	public int getResBg() {
		return resBg;
	}

	public void setResBg(int resBg) {
		this.resBg = resBg;
	}

	public GalleryAdapter getGalleryAdapter() {
		return galleryAdapter;
	}

	public void setGalleryAdapter(GalleryAdapter galleryAdapter) {
		this.galleryAdapter = galleryAdapter;
	}

	public void setGallery(Gallery gallery) {
		this.galleryAdapter.setGallery(gallery);
	}

	public boolean addAll(List<String> vs) {
		this.galleryAdapter.addAll(vs);
		// Both adapters receive the same paths, so a position refers to the same image in each.
		return list.addAll(vs);
	}

	public void clear() {
		this.galleryAdapter.clear();
		list.clear();
	}

	public int getCount() {
		return list == null ? 0 : list.size();
	}

	public String getItem(int position) {
		return list.get(position);
	}

	public void notifyDataSetChanged() {
		galleryAdapter.notifyDataSetChanged();
		pageAdapter.notifyDataSetChanged();
	}

	/**
	 * 图片滑动视图adapter
	 */
	class AlubmPagerAdapter extends PagerAdapter {

		/**
		 * 保存已创建的view实例
		 */
		public HashMap<Integer, SoftReference<ImageViewTouch>> views = new HashMap<Integer, SoftReference<ImageViewTouch>>();

		@Override
		public int getCount() {
			return BaseAlbumAdapter.this.getCount();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * The container is cast to ViewPager, so this adapter only works inside one.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			ImageViewTouch pic = new ImageViewTouch(context);
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			pic.setLayoutParams(layoutParams);
			// The zoom limit is read when a page is built, so setInitialMaxZoom affects only pages
			// created afterwards.
			pic.setInitialMaxZoom(mInitialMaxZoom);
			// A nonzero resBg skips the black fill; no other background is applied here.
			if (resBg == 0)
				pic.setBackgroundColor(Color.BLACK);

			// Each item is treated as a local file path and decoded at full size; decodeFile
			// returns null when the file cannot be decoded.
			pic.setImageBitmap(BitmapFactory.decodeFile(BaseAlbumAdapter.this.getItem(position)));
			((ViewPager) container).addView(pic);
			// Soft references let the system reclaim off-screen pages under memory pressure;
			// getImageView then returns null for that position, as it does for pages not yet built
			// or already destroyed.
			views.put(position, new SoftReference<ImageViewTouch>(pic));
			return pic;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			views.remove(position);
			ImageViewTouch v = (ImageViewTouch) object;
			// The bitmap is recycled before the view leaves the pager, so a destroyed page cannot
			// be shown again, and returning to that position builds and decodes a fresh view.
			v.mBitmapDisplayed.recycle();
			v.clear();
			((ViewPager) container).removeView(v);
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public Parcelable saveState() {
			// Returning null means the pager saves no adapter state, so pages are rebuilt from the
			// list after a restore.
			return null;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}
	};

	public ImageViewTouch getImageView(int position) {
		SoftReference<ImageViewTouch> ref = pageAdapter.views.get(position);
		return ref == null ? null : ref.get();
	}

	public void setImg_def_big(int img_def_big) {
		this.img_def_big = img_def_big;
	}

	public void setInitialMaxZoom(float mInitialMaxZoom) {
		this.mInitialMaxZoom = mInitialMaxZoom;
	}
}
