package cn.taldeno.core.sop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Turns share images into the bytes the share targets take.
 */
public class Util {

	/**
	 * PNG bytes of the bitmap, which is recycled afterwards when needRecycle is set.
	 */
	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		if (needRecycle) {
			bmp.recycle();
		}
		return out.toByteArray();
	}

	/**
	 * JPEG bytes of the bitmap at the highest quality (in steps of 10) that fits maxKB kilobytes, or at
	 * quality 10 when none does.
	 */
	public static byte[] compressImage(Bitmap bmp, int maxKB) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int quality = 100;
		bmp.compress(Bitmap.CompressFormat.JPEG, quality, out);
		while (out.size() > maxKB * 1024 && quality > 10) {
			quality -= 10;
			out.reset();
			bmp.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		return out.toByteArray();
	}

	/**
	 * Reads an image from the stream and compresses it as compressImage does.
	 */
	public static byte[] compressInputStreamToByte(InputStream in, int maxKB) {
		Bitmap bmp = BitmapFactory.decodeStream(in);
		byte[] data = compressImage(bmp, maxKB);
		bmp.recycle();
		return data;
	}
}
