/*
 * Shrinks an image file to fit configured limits on file size, edge length and pixel count,
 * writing a JPEG copy into a cache directory. A Build collects the limits and creates the
 * compressor; defaults of -1, zero or the type's maximum mean a limit is not set. zipImage first
 * calls isNeedZip, which stores the path and reads the image's dimensions and file size into
 * instance fields. Only when the file is too big, too long or too large for memory does it decode
 * with a power-of-two sample size from getBitmapOptions and re-encode. Each isNeedZip call
 * overwrites these per-image fields, so one image must be finished before the next is started.
 */
package com.welmerex.gzsite.Util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Debug;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 压缩图片 步骤： 1. 压缩像素 2. 压缩质量
 */
public class ImageZip {
	private static final String TAG = "ImageZip";
	
	/** 最小尺寸：KB */
	private int mMinSizeKb;
	/** 最大尺寸：KB */
	private int mMaxSizeKb;
	/** 图片最小长度pix */
	private int mMinLengthPix;
	/** 图片最大长度pix */
	private int mMaxLengthPix;
	/** 最小质量 */
	private int mMinQuality;
	/** 最大质量 */	
	private int mMaxQuality;
	/** 最小像素 */
	private long mMinNumOfPixels;
	/** 最大像素点数 */
	private long mMaxNumOfPixels;
	/** 存储路径 */
	private File mCacheDir;
	/** 优化优先级 */
	private Priority mPriority;
		
	/**
	 * Per-image state that init fills from mImagePath: the bounds-only decode options, the
	 * dimensions and the file size in KB. mIsInit turns init into a no-op until isNeedZip clears
	 * it for a new path.
	 */
	private String mImagePath;
	private BitmapFactory.Options mOptions;
	private double mImageSizeKB;
	private int mImageWidth;
	private int mImageHeight;
	private boolean mIsInit;

	/**
	 * Floor for the memory reserve. The reserve is the larger of this and a tenth of the heap
	 * limit, e.g. 12.8 MB for a 128 MB heap.
	 */
	private static final int Reserve_Size = 4 * 1024 * 1024;
	private static final boolean DEBUG = false;
	/**
	 * Used only for the memory and pixel estimates here, at 4 bytes per pixel; it is not set on
	 * the decode options.
	 */
	private static final Bitmap.Config config = Bitmap.Config.ARGB_8888;

	/**
	 * QUALITY assumes a 4:1 compression ratio and encodes at quality 100; SIZE assumes 10:1 and
	 * encodes at 90.
	 */
	public enum Priority {
		QUALITY, SIZE,
	}

	/**
	 * @DESCRIPTION: 压缩构造器.
	 */
	public static class Build {
		/** 最小尺寸：kb */
		private int minSizeKb = -1;
		/** 最大尺寸：kb */
		private int maxSizeKb = Integer.MAX_VALUE;
		/** 图片最小长度pix */
		private int minLengthPix = -1;
		/** 图片最大长度pix */
		private int maxLengthPix = Integer.MAX_VALUE;
		/** 最小质量 */
		private int minQuality = 30;
		/** 最大质量 */
		private int maxQuality = 100;
		/** 最大像素大小 */
		private long maxNumOfPixels = Long.MAX_VALUE;
		/** 最小像素大小 */
		private long minNumOfPixels = 0;

		/**
		 * Left null, the ImageZip constructor chooses a temporary directory instead.
		 */
		private File cacheDir;
		private Priority priority = Priority.QUALITY;

		public Build setMinSize(int minSizeKb) {
			this.minSizeKb = minSizeKb;
			return this;
		}

		public Build setMaxSize(int maxSizeKb) {
			this.maxSizeKb = maxSizeKb;
			return this;
		}

		public Build setMinQuality(int minQuality) {
			this.minQuality = minQuality;
			return this;
		}

		public Build setMaxQuality(int maxQuality) {
			this.maxQuality = maxQuality;
			return this;
		}

		public Build setMinLength(int minLengthPix) {
			this.minLengthPix = minLengthPix;
			return this;
		}
		
		/**
		 * Zero or -1 lets the minimum come only from the minimum size in KB; any other value is
		 * combined with it by taking the larger of the two.
		 */
		public Build setMinNumOfPixels(int minNumOfPixels) {
			this.minNumOfPixels = minNumOfPixels;
			return this;
		}

		/**
		 * Zero or -1 lets the limit come only from the maximum size in KB; any other value is
		 * combined with it by taking the smaller of the two.
		 */
		public Build setMaxNumOfPixels(int maxNumOfPixels) {
			this.maxNumOfPixels = maxNumOfPixels;
			return this;
		}

		public Build setMaxLength(int maxLengthPix) {
			this.maxLengthPix = maxLengthPix;
			return this;
		}

		public Build setCacheDir(File cacheDir) {
			this.cacheDir = cacheDir;
			return this;
		}

		public Build setPriority(Priority priority) {
			this.priority = priority;
			return this;
		}

		/**
		 * Arguments follow the constructor's order, with the minimum pixel count placed before the
		 * maximum.
		 */
		public ImageZip build() {
			return new ImageZip(minSizeKb, maxSizeKb, minLengthPix,
					maxLengthPix, minQuality, maxQuality, minNumOfPixels, maxNumOfPixels, cacheDir, priority);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append("Build [minSizeKb=");
			sb.append(minSizeKb);
			sb.append(",\n maxSizeKb=");
			sb.append(maxSizeKb);
			sb.append(",\n minLengthPix=");
			sb.append(minLengthPix);
			sb.append(",\n maxLengthPix=");
			sb.append(maxLengthPix);
			sb.append(",\n minQuality=");
			sb.append(minQuality);
			sb.append(",\n maxQuality=");
			sb.append(maxQuality);
			sb.append(",\n maxNumOfPixels=");
			sb.append(maxNumOfPixels);
			sb.append(",\n minNumOfPixels=");
			sb.append(minNumOfPixels);
			sb.append(",\n ");
			if (cacheDir != null) {
				sb.append("cacheDir=");
				sb.append(cacheDir);
				sb.append(",\n ");
			}
			if (priority != null) {
				sb.append("priority=");
				sb.append(priority);
			}
			sb.append("]");
			return sb.toString();
		}
	}

	public static Build getBuild() {
		return new Build();
	}

	/**
	 * @param minSizeKb
	 *            最小尺寸：KB
	 * @param maxSizeKb
	 *            最大尺寸：KB
	 * @param minLengthPix
	 *            最小像素点：px
	 * @param maxLengthPix
	 *            最大像素点：px
	 * @param minQuality
	 *            最小质量：0~100
	 * @param maxQuality
	 *            最大质量：0~100
	 * @param maxNumOfPixels
	 *            图片最大允许像素
	 * @param cacheDir
	 *            图片存储目录，默认临时目录
	 */
	public ImageZip(int minSizeKb, int maxSizeKb, int minLengthPix,
			int maxLengthPix, int minQuality, int maxQuality, long minNumOfPixels, long maxNumOfPixels,
			File cacheDir, Priority priority) {
		mMinSizeKb = minSizeKb;
		mMinNumOfPixels = minNumOfPixels;
		mMaxNumOfPixels = maxNumOfPixels;
		mMaxSizeKb = maxSizeKb;
		mMinLengthPix = minLengthPix;
		mMaxLengthPix = maxLengthPix;
		mMinQuality = minQuality;
		// Quality is raised to at least 10 here and capped at 100 below, whatever the builder
		// held.
		mMinQuality = mMinQuality >= 10 ? mMinQuality : 10;
		mMaxQuality = maxQuality;
		mMaxQuality = mMaxQuality <= 100 ? mMaxQuality : 100;
		mCacheDir = cacheDir;

		// With no directory given, a fresh file from File.createTempFile becomes a directory of
		// the same name: it is deleted, then mkdirs is called. If creating the temp file throws, a
		// "temp" path on external storage is used instead.
		if (cacheDir == null) {
			File file = null;
			try {
				file = File.createTempFile("temp", "");
			} catch (IOException e) {
				file = new File(Environment.getExternalStorageDirectory(),
						"temp");
			}
			// A path that does not exist is left as it is. An existing plain file is replaced by a
			// directory of the same name.
			if (!file.exists()) {
			} else {
				if (file.isDirectory()) {
				} else {
					file.delete();
					file.mkdirs();
				}
			}
			mCacheDir = file;
		}

		if (priority == null) {
			mPriority = Priority.QUALITY;
		} else {
			mPriority = priority;
		}
	}

	/**
	 * Reads only the bounds, since inJustDecodeBounds decodes no pixels, and gets the file size
	 * through FileSize. Once mIsInit is set, the check methods can call this again at no cost.
	 */
	private synchronized void init() throws FileNotFoundException {
		if (mIsInit)
			return;
		mOptions = new BitmapFactory.Options();
		mOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(mImagePath, mOptions);
		mImageWidth = mOptions.outWidth;
		mImageHeight = mOptions.outHeight;

		File file = new File(mImagePath);
		mImageSizeKB = FileSize.setFile(file).getSizeKB();
		mIsInit = true;
		Log.i(TAG,"imagePath" + mImagePath + "\n" + 
				"width:" + mImageWidth + ", height:" + mImageHeight + ", size="
						+ FileSize.setFile(file).getSize());
	}

	/**
	 * 图片像素压缩判断
	 * 
	 * @return
	 * @throws FileNotFoundException
	 */
	private boolean isNeedZipPixel() throws FileNotFoundException {
		init();

		boolean isPixelNeedZip = false;
		int longSide = Math.max(mImageWidth, mImageHeight);
		// An explicit maximum length takes precedence. The minimum length is consulted only when
		// no maximum is set, and then any long side above it triggers resampling, e.g. a minimum
		// of 800 and a 1000 px side.
		if (mMaxLengthPix != Integer.MAX_VALUE) {
			if (longSide > mMaxLengthPix) {
				isPixelNeedZip = true;
			}
		} else if (mMinLengthPix > 0 && longSide > mMinLengthPix) {
			isPixelNeedZip = true;
		}

		// Even within the length limits, an image whose full ARGB_8888 decode would not fit the
		// heap forces resampling.
		if (!checkBitmapFitsInMemory(mImageWidth, mImageHeight, config)) {
			isPixelNeedZip = true;
		}
		return isPixelNeedZip;
	}

	/**
	 * 图片质量压缩判断
	 * 
	 * @return
	 * @throws FileNotFoundException
	 */
	private boolean isNeedZipQuality() throws FileNotFoundException {
		init();
		boolean isQualityZip = false;
		// The default limit is Integer.MAX_VALUE KB, so with it only the pixel checks decide.
		if (mImageSizeKB > mMaxSizeKb) {
			isQualityZip = true;
		}
		return isQualityZip;
	}

	/**
	 * 是否需要压缩
	 * 
	 * @param imagePath
	 *            图片路径
	 * @return
	 * @throws FileNotFoundException
	 */
	public boolean isNeedZip(String imagePath) throws FileNotFoundException {
		// Clearing the flag makes init re-read the bounds and size for the new path. The ||
		// short-circuits, so the pixel check is skipped when the file is already too big.
		mIsInit = false;
		mImagePath = imagePath;
		init();
		return (isNeedZipQuality() || isNeedZipPixel());
	}

	/**
	 * 图片压缩
	 * 
	 * @param imagePath
	 *            图片路径
	 * @return 返回压缩后图片路径，如果未达到压缩条件，则返回原图片路径
	 */
	public String zipImage(String imagePath) throws FileNotFoundException {
		// isNeedZip also loads the fields that getBitmap and the sample-size helpers read, so it
		// has to run first.
		if (!isNeedZip(imagePath)) {
			return imagePath;
		}
		Bitmap bitmap = getBitmap();
		File destFile = new File(imagePath);
		FileOutputStream fos = null;
		try {
			String newImagePath = null;
			// The copy keeps the source's file name inside mCacheDir, so two sources with the same
			// name map to the same output file.
			File file = new File(mCacheDir, destFile.getName());
			newImagePath = file.getAbsolutePath();
			fos = new FileOutputStream(file);
			int quality = getQuality();

			// Output is always JPEG at the priority's quality, whatever the source format. If
			// getBitmap returned null, this call throws and the catch leads to returning the
			// original path.
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
			fos.flush();

			return newImagePath;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fos != null)
					fos.close();
			} catch (IOException e) {
			}
			// The decoded bitmap is recycled whether it was written or the write failed.
			if (bitmap != null && !bitmap.isRecycled())
				bitmap.recycle();
		}
		return imagePath;
	}

	/**
	 * Decodes the full image with the computed sample size and density scaling. The logged
	 * inSampleSize is the effective ratio of original to decoded width, so it includes any density
	 * scaling. Returns null when decoding fails.
	 */
	private Bitmap getBitmap() {
		Bitmap bitmap = null;
		BitmapFactory.Options options = getBitmapOptions();
		try {
			bitmap = BitmapFactory.decodeFile(mImagePath, options);
			Log.i(TAG,"Bitmap size:"
							+ FileSize.setSize(
									CompatUtils.getBitmapSize(bitmap))
									.getSize() + ", width:"
							+ bitmap.getWidth() + ",height:"
							+ bitmap.getHeight() + ",inSampleSize:"
							+ (mImageWidth * 1.f / bitmap.getWidth()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;

	}

	/**
	 * Turns real-valued scale limits into a power-of-two inSampleSize. lowerBound is the smallest
	 * power of two that meets the maximum limits, and upperBound is the largest that keeps the
	 * minimums. lowerBound is then raised until the decode fits in available memory.
	 */
	private BitmapFactory.Options getBitmapOptions() {
		double[] sizes = computeInitialSampleSize();
		int[] powSize = computePowSize(sizes);
		int lowerBound = (int) Math.pow(2, powSize[0]);
		int upperBound = (int) Math.pow(2, powSize[1]);

		// 按可用内存把下限提升到足够的2的幂
		int alading = getAvailableLowerPowSize();
		// Doubling from lowerBound keeps it a power of two, e.g. a lowerBound of 2 and alading of
		// 3 gives 4.
		if (lowerBound < alading) {
			int i = lowerBound;
			for (; i < alading; i *= 2) {

			}
			lowerBound = i;
		}

		BitmapFactory.Options opt = new BitmapFactory.Options();
		// With no minimum limit, the smallest sample size that meets the maximums and memory is
		// used.
		if (sizes[1] == Integer.MAX_VALUE) {
			opt.inSampleSize = lowerBound;
		} else if (lowerBound == upperBound) {
			opt.inSampleSize = lowerBound;
		} else {
			// The memory-raised lower bound has passed the upper bound, so the limits conflict.
			// The code steps down from lowerBound/2 toward sizes[1] without going below the memory
			// floor, then makes up the rest of the shrink with density scaling.
			if (lowerBound >= upperBound) {
				int sampleSize = lowerBound / 2;
				while (sampleSize > sizes[1] && sizes[1] != 0) {
					sampleSize = sampleSize / 2;
					if (sampleSize < alading) {
						sampleSize *= 2;
						break;
					}
				}
				for (; sampleSize < alading && sampleSize != 0; sampleSize *= 2) {
				}
				// right/480 is the extra scale applied after subsampling. With sizes[0]=3 and
				// sampleSize 2, right is 320, so the image is halved and then scaled by 2/3, a
				// total factor of 3.
				int right = (int) (sampleSize * 480.0 / sizes[0]);
				opt.inSampleSize = sampleSize;
				if (right < 480) {
					opt.inScaled = true;
					opt.inDensity = 480;
					opt.inTargetDensity = right;
				}
			} else {
				// When there is room between the bounds, both priorities take upperBound, the
				// strongest subsampling that still keeps the minimums.
				switch (mPriority) {
				case QUALITY:
				case SIZE:
					opt.inSampleSize = upperBound;
					break;
				default:
					opt.inSampleSize = lowerBound;
				}
			}
		}
		opt.inJustDecodeBounds = false;
		opt.inInputShareable = true;
		opt.inPurgeable = true;
		return opt;
	}

	/**
	 * Returns the smallest linear factor whose square brings the pixel count within available
	 * memory. For example, 4000x3000 with 3,000,000 available pixels gives ceil(sqrt(4)) = 2. An
	 * available count of 0 or -1 yields 1.
	 */
	private int getAvailableLowerPowSize() {
		double outWidth = mOptions.outWidth;
		double outHeight = mOptions.outHeight;
		long avlgPixels = getAvailableMaxNumOfPixels(config);
		int alading = 1;
		if (avlgPixels == 0 || avlgPixels == -1) {
			alading = 1;
		} else {
			alading = (int) Math
					.ceil(Math.sqrt(outWidth * outHeight / avlgPixels));
		}
		return alading;
	}

	/**
	 * Returns exponents: size[0] is the smallest power of two at or above sizes[0], and size[1]
	 * the largest at or below sizes[1]. For example, 2.5 and 9 give 2 and 3, meaning 4 and 8. When
	 * sizes[1] is unbounded or below 2^size[0], size[1] ends up as size[0]-1.
	 */
	private static int[] computePowSize(double[] sizes) {
		int[] size = new int[2];

		int power = 0;
		int power2 = 0;

		double lowerBound = sizes[0];
		double upperBound = sizes[1];

		int init = 1;
		while (init < lowerBound) {
			init = init * 2;
			power++;
			power2++;
		}

		if (upperBound != Integer.MAX_VALUE) {
			while (init <= upperBound) {
				init = init * 2;
				power2++;
			}
		}
		power2--;
		size[0] = power;
		size[1] = power2;

		return size;
	}

	/**
	 * Returns real scale factors [lower, upper]. lower is the largest shrink demanded by the
	 * maximum KB (converted to pixels through the compression ratio), the maximum pixel count and
	 * the maximum length, floored at 1. upper is the tightest factor the minimum limits allow, or
	 * Integer.MAX_VALUE when none applies.
	 */
	private double[] computeInitialSampleSize() {
		double outWidth = mOptions.outWidth;
		double outHeight = mOptions.outHeight;

		// The long cast keeps the default Integer.MAX_VALUE from overflowing. For example, 200 KB
		// with QUALITY gives 800 KB of raw data, or 204,800 pixels; a 1920x1080 image then needs a
		// factor of sqrt(2,073,600/204,800), about 3.18.
		long sizeKt = (long) mMaxSizeKb * getCompressionRatio();// 最大像素数
		long maxNumOfPixels = getNumOfPixelsFromSize(sizeKt, config);
		// 当mMaxNumOfPixels = 0时，代表不用设置最大值。
		if (mMaxNumOfPixels == 0 || mMaxNumOfPixels == -1) {
			mMaxNumOfPixels = maxNumOfPixels;
		} else {
			mMaxNumOfPixels = Math.min(maxNumOfPixels, mMaxNumOfPixels);
		}
		// mMaxNumOfPixels was overwritten just above, so a later call on this instance is limited
		// by the smaller of the stored value and its own.
		double lowerBound = 1;
		if (mMaxNumOfPixels == 0 || mMaxNumOfPixels == -1) {
			lowerBound = 1;
		} else {
			lowerBound = Math.sqrt(outWidth * outHeight / mMaxNumOfPixels);
		}
		double lowerBound2 = 1;
		if (mMaxLengthPix == 0 || mMaxLengthPix == -1) {
			lowerBound2 = 1;
		} else {
			// This factor brings the longer side down to the maximum length, e.g. 4000 px against
			// 1000 px gives 4.
			lowerBound2 = Math.max(outWidth / mMaxLengthPix, outHeight
					/ mMaxLengthPix);
		}

		lowerBound = lowerBound > lowerBound2 ? lowerBound : lowerBound2;
		// A factor below 1 would mean enlarging, so it is floored at 1.
		lowerBound = lowerBound < 1 ? 1 : lowerBound;

		sizeKt = (long) mMinSizeKb * getCompressionRatio();// 最小像素数
		maxNumOfPixels = getNumOfPixelsFromSize(sizeKt, config);
		// 当mMinNumOfPixels = 0时，代表不用设置最小值。
		if (mMinNumOfPixels == 0 || mMinNumOfPixels == -1) {
			mMinNumOfPixels = maxNumOfPixels;
		} else {
			mMinNumOfPixels = Math.max(maxNumOfPixels, mMinNumOfPixels);
		}
		double upperBound = Integer.MAX_VALUE;
		if (mMinNumOfPixels == 0 || mMinNumOfPixels == -1) {
			upperBound = Integer.MAX_VALUE;
		} else {
			upperBound = Math.sqrt(outWidth * outHeight / mMinNumOfPixels);
		}
		double upperBound2 = Integer.MAX_VALUE;
		if (mMinLengthPix == 0 || mMinLengthPix == -1) {
			upperBound2 = Integer.MAX_VALUE;
		} else {
			// This factor would bring the longer side to exactly the minimum length; sampling past
			// it would leave the image too small.
			upperBound2 = Math.max(outWidth / mMinLengthPix, outHeight
					/ mMinLengthPix);
		}
		upperBound = upperBound < upperBound2 ? upperBound : upperBound2;

		return new double[] { lowerBound, upperBound };
	}

	/**
	 * Assumed ratio of raw bitmap bytes to compressed file bytes, used to turn KB limits into
	 * pixel counts.
	 */
	private int getCompressionRatio() {
		switch (mPriority) {
		case QUALITY:
			return 4;

		case SIZE:
			return 10;

		default:
			return 10;
		}
	}

	private int getQuality() {
		switch (mPriority) {
		case QUALITY:
			return 100;

		case SIZE:
			return 90;

		default:
			return 90;
		}
	}

	/**
	 * Check if there is enough space to fit a bitmap with the specified
	 * dimensions in the memory cache
	 * 
	 * @param bmpwidth
	 *            Bitmap width
	 * @param bmpheight
	 *            Bitmap height
	 * @param config
	 *            Configuration of the bitmap
	 * @return true if the bitmap fits into the remaining memory
	 */
	public static boolean checkBitmapFitsInMemory(long bmpwidth,
			long bmpheight, Bitmap.Config config) {

		// Native heap memory used by bitmap
		long bitmapByteCount = bmpwidth * bmpheight
				* getBytesPerPixel(config);

		// Currently allocated native heap memory
		long nativeMem = Debug.getNativeHeapAllocatedSize();

		// Reserve 10% of the max memory, at least 4MB
		final long remainSpare = (long) Math.max(0.10
				* Runtime.getRuntime().maxMemory(), Reserve_Size);

		// For example, a 4000x3000 image needs 48,000,000 bytes on top of the current native
		// allocation and the reserve, all measured against the Java heap limit.
		long totalReq = bitmapByteCount + nativeMem + remainSpare;
		boolean possible = totalReq < Runtime.getRuntime().maxMemory();

		return (possible);
	}

	/**
	 * 计算大小为sizeKt的图片的最大像素点
	 * 
	 * @param sizeKt
	 *            最大限制大小,kb
	 * @param config
	 *            色彩系数
	 * @return 最大像素点
	 */
	public static long getNumOfPixelsFromSize(long sizeKt, Bitmap.Config config) {
		// For example, 800 KB at 4 bytes per pixel gives 1024*800/4 = 204,800 pixels.
		return (1024 * sizeKt) / getBytesPerPixel(config);
	}

	/**
	 * 计算最大可用像素点
	 * 
	 * @param config
	 *            色彩系数
	 * @return 最大像素点
	 */
	public static long getAvailableMaxNumOfPixels(Bitmap.Config config) {
		// Uses the same reserve rule as checkBitmapFitsInMemory. The result goes negative when
		// less memory remains than the reserve.
		long availSize = Runtime.getRuntime().maxMemory();
		availSize -= Debug.getNativeHeapAllocatedSize();
		availSize -= (long) Math.max(0.10 * Runtime.getRuntime().maxMemory(),
				Reserve_Size);
		return (availSize / getBytesPerPixel(config));
	}

	/**
	 * 计算最大可用内存,byte
	 * 
	 * @return
	 */
	public static long getMaxAvailableSizes() {
		// The same figure as getAvailableMaxNumOfPixels, before dividing by bytes per pixel.
		long availSize = Runtime.getRuntime().maxMemory();
		availSize -= Debug.getNativeHeapAllocatedSize();
		availSize -= (long) Math.max(0.10 * Runtime.getRuntime().maxMemory(),
				Reserve_Size);
		return availSize;
	}

	/**
	 * Return the byte usage per pixel of a bitmap based on its configuration.
	 * 
	 * @param config
	 *            The bitmap configuration.
	 * @return The byte usage per pixel.
	 */
	static int getBytesPerPixel(Bitmap.Config config) {
		// Formats not listed fall back to 1 byte per pixel.
		if (config == Bitmap.Config.ARGB_8888) {
			return 4;
		} else if (config == Bitmap.Config.RGB_565) {
			return 2;
		} else if (config == Bitmap.Config.ARGB_4444) {
			return 2;
		} else if (config == Bitmap.Config.ALPHA_8) {
			return 1;
		}
		return 1;
	}

	/**
	 * Checks if a bitmap can be used for inBitmap.
	 * 
	 * @param candidate
	 *            The bitmap to be used for inBitmap
	 * @param targetOptions
	 *            Options that will be used to decode with inBitmap
	 * @return true if <code>candidate</code> can be used for inBitmap re-use
	 *         with <code>targetOptions</code>
	 */
	@SuppressLint("NewApi")
	static boolean canUseForInBitmap(Bitmap candidate,
			BitmapFactory.Options targetOptions) {
		// On API 19 and later, a larger bitmap can be reused if its allocation covers the
		// subsampled size. For example, 4000x3000 at inSampleSize 2 needs 2000*1500*4 = 12,000,000
		// bytes.
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			int width = targetOptions.outWidth / targetOptions.inSampleSize;
			int height = targetOptions.outHeight / targetOptions.inSampleSize;
			int byteCount = width * height
					* getBytesPerPixel(candidate.getConfig());
			return byteCount <= candidate.getAllocationByteCount();
		}

		// Before Android 4.4 (KitKat) only a bitmap of exactly the same size
		// can be re-used, and only without sub-sampling.
		return candidate.getWidth() == targetOptions.outWidth
				&& candidate.getHeight() == targetOptions.outHeight
				&& targetOptions.inSampleSize == 1;
	}

}
