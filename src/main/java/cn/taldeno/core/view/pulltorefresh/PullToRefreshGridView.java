/*
 * Wraps a HeaderGridView in the pull-to-refresh base and switches between a pull-down-only mode
 * without a footer and MODE_BOTH with one. The outer view creates an InternalGridView as its
 * refreshable child and forwards adapter, click and context-menu calls to it. Empty-view calls go
 * out through the outer view and come back in through setEmptyViewInternal. When the layout sets
 * itemBackground1, InternalGridView reads alignment, margins and android:verticalSpacing at
 * construction. On each draw it then tiles that bitmap down the grid, once per row, before the
 * children are painted.
 */
package cn.taldeno.core.view.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import cn.taldeno.core.R;
import cn.taldeno.core.constant.CorePreferences;
import cn.taldeno.core.util.ViewUtil;
import cn.taldeno.core.view.HeaderGridView;
import cn.taldeno.core.view.pulltorefresh.internal.EmptyViewMethodAccessor;

import java.lang.reflect.Field;

public class PullToRefreshGridView extends
		PullToRefreshAdapterViewBase<HeaderGridView> {

	/**
	 * 背景图align 向右
	 */
	public static final int BACKGROUND_ALIGN_RIGHT = 2;

	/**
	 * dispatchDraw only compares against BACKGROUND_ALIGN_TOP, so LEFT, RIGHT, BOTTOM or any other
	 * value all bottom-align the bitmap in its row.
	 */
	public static final int BACKGROUND_ALIGN_LEFT = 1;

	/**
	 * 背景图align 向下
	 */
	public static final int BACKGROUND_ALIGN_BOTTOM = 4;
	/**
	 * 背景图align 向上
	 */
	public static final int BACKGROUND_ALIGN_TOP = 3;

	/**
	 * Every constructor passes false to setDisableScrollingWhileRefreshing, so the setting is the
	 * same whether the view is built in code or inflated from XML through the AttributeSet
	 * constructor.
	 */
	public PullToRefreshGridView(Context context) {
		super(context);
		setDisableScrollingWhileRefreshing(false);
	}

	public PullToRefreshGridView(Context context, int mode) {
		super(context, mode);
		setDisableScrollingWhileRefreshing(false);
	}

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDisableScrollingWhileRefreshing(false);
	}

	/**
	 * 立即显示header加载view
	 */
	public void showRefreshView() {
		setHeaderRefreshingInternal(true);
	}

	@Override
	protected final HeaderGridView createRefreshableView(Context context,
			AttributeSet attrs) {
		// The inner subclass supplies the row background drawing and the empty-view routing; the
		// fixed id lets the grid be looked up by R.id.gridview.
		HeaderGridView gv = new InternalGridView(context, attrs);
		gv.setId(R.id.gridview);
		return gv;
	}

	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {
		// View.getContextMenuInfo is protected, so InternalGridView widens it to public and this
		// override reaches the grid's menu info through it.
		return ((InternalGridView) getRefreshableView()).getContextMenuInfo();
	}

	/**
	 * Updates the RefreshableView to show the state of the Refresh,
	 * 
	 * @param lastUpdated
	 */
	public void onRefreshComplete(CharSequence lastUpdated) {

		// Update the Last Refreshed text
		mHeaderLayout.setLastUpdate(lastUpdated);

		super.onRefreshComplete();
	}

	public void setFooterViewVisible(int visible) {
		// Only View.GONE hides the footer; VISIBLE, INVISIBLE or any other value takes the else
		// branch and enables it.
		if (View.GONE == visible) {
			// The parent check keeps removeView from being called when the footer is not a child
			// of this view.
			if (mFooterLayout.getParent() == this) {
				this.removeView(mFooterLayout);
			}
			mMode = MODE_PULL_DOWN_TO_REFRESH;
			// mCurrentMode is reset too, so it matches the new single pull-down mode.
			mCurrentMode = mMode;
			// A negative top padding of the header height keeps the header above the visible area;
			// with no footer the bottom padding is 0.
			setPadding(0, -mHeaderHeight, 0, 0);
		} else {
			mMode = MODE_BOTH;
			// Adding a view that already has a parent throws IllegalStateException, so addView is
			// skipped when the footer is already a child here.
			if (mFooterLayout.getParent() != this) {
				addView(mFooterLayout);
			}
			// The bottom padding mirrors the top one, again using mHeaderHeight, to keep the
			// footer below the visible area.
			setPadding(0, -mHeaderHeight, 0, -mHeaderHeight);
		}
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public ListAdapter getAdapter() {
		return getRefreshableView().getAdapter();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		getRefreshableView().setOnItemLongClickListener(listener);
	}

	/**
	 * Grid that can paint a repeated bitmap behind each row, and that implements
	 * EmptyViewMethodAccessor so the outer view owns setEmptyView.
	 */
	class InternalGridView extends HeaderGridView implements
			EmptyViewMethodAccessor {

		/**
		 * Set only when itemBackground1 is present; cleared for good if the bitmap cannot be
		 * decoded.
		 */
		private boolean needDrawRowBackground;

		private int backgroundResId;

		/**
		 * Used only to turn the dp value of verticalSpacing into pixels; stays null when no row
		 * background is configured.
		 */
		DisplayMetrics dm;

		/**
		 * Decoded lazily on the first background draw and reused after that.
		 */
		private Bitmap background;

		/**
		 * Vertical gap in pixels, added to the first child's height to get the row step.
		 */
		private int verSpace;

		private int itemAlign = BACKGROUND_ALIGN_BOTTOM;

		private int itemMarginLeft = 0;
		private int itemMarginRight = 0;
		private int itemMarginTop = 0;
		private int itemMarginBottom = 0;

		public InternalGridView(Context context, AttributeSet attrs) {
			super(context, attrs);
			initOthers(context, attrs);
		}

		/**
		 * Reads the PullToRefresh attributes, but skips everything except the itemBackground1
		 * check when that attribute is absent, leaving the field defaults (bottom alignment, zero
		 * margins). dm must be filled before getVerspace, which converts with it.
		 */
		public void initOthers(Context context, AttributeSet attrs) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs,
					R.styleable.PullToRefresh);

			needDrawRowBackground = typedArray
					.hasValue(R.styleable.PullToRefresh_itemBackground1);
			if (needDrawRowBackground) {
				WindowManager wm = (WindowManager) context
						.getApplicationContext().getSystemService(
								Context.WINDOW_SERVICE);
				dm = new DisplayMetrics();
				wm.getDefaultDisplay().getMetrics(dm);
				getVerspace(attrs);
				if (typedArray
						.hasValue(R.styleable.PullToRefresh_itemBackgroundAlign)) {
					// The TOP fallback here never takes effect because hasValue was already
					// checked; without the attribute, itemAlign keeps its BOTTOM initial value.
					itemAlign = typedArray
							.getInteger(
									R.styleable.PullToRefresh_itemBackgroundAlign,
									BACKGROUND_ALIGN_TOP);
				}

				itemMarginLeft = typedArray
						.getDimensionPixelSize(
								R.styleable.PullToRefresh_itemBackgroundMarginLeft,
								0);
				itemMarginRight = typedArray
						.getDimensionPixelSize(
								R.styleable.PullToRefresh_itemBackgroundMarginRight,
								0);
				itemMarginTop = typedArray
						.getDimensionPixelSize(
								R.styleable.PullToRefresh_itemBackgroundMarginTop,
								0);
				itemMarginBottom = typedArray
						.getDimensionPixelSize(
								R.styleable.PullToRefresh_itemBackgroundMarginBottom,
								0);
				backgroundResId = typedArray.getResourceId(
						R.styleable.PullToRefresh_itemBackground1, 0);
			}
			// Recycled on both paths, after all reads are done.
			typedArray.recycle();
		}

		/**
		 * Reads the raw android:verticalSpacing text rather than a resolved dimension, strips a
		 * dip or dp suffix and converts the number with dm, so "8dp" becomes dip2pix(dm, 8). Text
		 * in other units such as "8px", or a resource reference, fails to parse and leaves
		 * verSpace at 0.
		 */
		private void getVerspace(AttributeSet attrs) {
			String verticalSpaceValue = attrs.getAttributeValue(
					"http://schemas.android.com/apk/res/android",
					"verticalSpacing");
			if (!TextUtils.isEmpty(verticalSpaceValue)) {
				verticalSpaceValue = verticalSpaceValue.replace("dip", "")
						.replace("dp", "");
				try {
					verSpace = ViewUtil.dip2pix(dm,
							Float.parseFloat(verticalSpaceValue));
				} catch (NumberFormatException e) {
					verSpace = 0;
				}
			} else {
				verSpace = 0;
			}
		}

		@Override
		public void setEmptyView(View emptyView) {
			PullToRefreshGridView.this.setEmptyView(emptyView);
		}

		@Override
		public void setEmptyViewInternal(View emptyView) {
			// Reaches the grid's own setEmptyView, bypassing the redirect above.
			super.setEmptyView(emptyView);
		}

		@Override
		public ContextMenu.ContextMenuInfo getContextMenuInfo() {
			return super.getContextMenuInfo();
		}

		/**
		 * Reads the column count by reflection from a field named mNumColumns declared directly on
		 * HeaderGridView, because getDeclaredField does not search further up the hierarchy. Any
		 * failure, such as the field not existing there, yields 1.
		 */
		public int getColumns() {
			int numColls = 1;
			try {
				Field m_numColumns = this.getClass().getSuperclass()
						.getDeclaredField("mNumColumns");
				m_numColumns.setAccessible(true);
				numColls = m_numColumns.getInt(this);
			} catch (Exception e) {
				// field not reachable, fall back to a single column
			}
			return numColls;
		}

		@Override
		protected void dispatchDraw(Canvas canvas) {
			if (needDrawRowBackground) {
				int itemCount;
				// Rounds the child count up to whole rows: 7 children in 3 columns leave 7 % 3 =
				// 1, so 7 / 3 + 1 = 3. Below, only whether the result is above zero is used.
				if (getChildCount() % getColumns() == 0) {
					itemCount = getChildCount() / getColumns();
				} else {
					itemCount = getChildCount() / getColumns() + 1;
				}
				int top = 0;
				if (itemCount > 0) {
					// Rows start at the top of the first visible child, which can be negative when
					// that row is partly scrolled off.
					top = getChildAt(0).getTop();
				}
				int realWidth = getWidth() - itemMarginLeft - itemMarginRight;
				int height = getHeight();

				if (background == null) {
					background = BitmapFactory
							.decodeResource(
									getResources(),
									backgroundResId);
				}
				// If decoding yields null, the row background is switched off for all later draws
				// and the grid draws normally.
				if (background == null) {
					needDrawRowBackground = false;
					super.dispatchDraw(canvas);
					return;
				}
				int backgroundWidth = background.getWidth();

				int backgroundHeight = background.getHeight();
				if (backgroundWidth > realWidth) {
					backgroundWidth = background.getWidth();
					backgroundHeight = background.getHeight();
				}
				// Every bitmap starts at the left margin; only the vertical position varies.
				int x = itemMarginLeft;
				if (itemCount > 0) {

					// All rows are taken to share the first child's height; the step adds verSpace
					// for the gap between rows.
					int itemHeight = getChildAt(0).getMeasuredHeight()
							+ verSpace;
					CorePreferences.ERROR(itemHeight + "itemHeight");
					// Steps one row at a time from the first row's top until past the view's
					// height; the itemHeight > 0 check keeps y advancing on each pass.
					for (int y = top; itemHeight > 0 && y < height; y += itemHeight) {
						int tempY = y;
						// Top alignment offsets by the top margin; every other value
						// bottom-aligns, e.g. row step 200, bitmap 50 and bottom margin 10 put the
						// bitmap at y + 140.
						if (itemAlign == BACKGROUND_ALIGN_TOP) {
							tempY = tempY + itemMarginTop;
						} else {
							tempY = tempY + itemHeight - backgroundHeight
									- itemMarginBottom;
						}
						canvas.drawBitmap(background, x, tempY, null);
					}
				}
			}
			// Runs after the backgrounds so the children paint over them.
			super.dispatchDraw(canvas);
		}

	}
}
