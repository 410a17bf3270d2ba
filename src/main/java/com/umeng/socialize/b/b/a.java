/*
 * Prepares a cache folder named umeng_cache and empties it. a() builds the folder path, stores it
 * in c.d, creates the folder and then calls a(String), logging any exception rather than throwing
 * it; b() only repeats a().
 */
package com.umeng.socialize.b.b;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.umeng.socialize.utils.SLog;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class a {

	/**
	 * 初始化缓存目录
	 */
	public static void a() {
		if (Environment.getExternalStorageDirectory() != null
				&& !TextUtils.isEmpty(Environment
						.getExternalStorageDirectory().getPath())) {
			// External storage is used only when it exists and its path is non-empty; otherwise
			// the folder goes under the data directory.
			c.d = Environment.getExternalStorageDirectory().getPath()
					+ File.separator + "umeng_cache" + File.separator;
		} else {
			c.d = Environment.getDataDirectory().getPath() + File.separator
					+ "umeng_cache" + File.separator;
		}
		File productDir = new File(c.d);
		if (!productDir.exists()) {
			// mkdir creates only the last path level, and its result is not checked.
			productDir.mkdir();
		}

		// 清理缓存目录中的文件
		try {
			a(c.d);
		} catch (Exception e) {
			SLog.error(e);
		}

	}

	/**
	 * 清理目录缓存
	 */
	public static void b() {
		a();
	}

	/**
	 * 获取SDcard的可用空间大小
	 * 
	 * @return 可用空间，单位为兆
	 */
	public static int c() {
		StatFs statFs = new StatFs(Environment.getExternalStorageDirectory()
				.getPath());
		double availableBlocks = statFs.getAvailableBlocks();
		double blockSize = statFs.getBlockSize();
		// Example: 10,000 free blocks of 4,096 bytes give 40,960,000 bytes, divided by 1,048,576
		// that is about 39.06, cut to 39 MB.
		int availableMb = (int) ((availableBlocks * blockSize) / 1048576.0D);
		return availableMb;
	}

	/**
	 * 目录中的文件有内容或SDcard可用空间小于40兆时，按修改时间排序后删除目录下的全部文件
	 * 
	 * @param path 缓存目录
	 */
	public static void a(String path) {
		int totalSize = 0;
		File cacheDir = new File(path);
		File[] files = cacheDir.listFiles();
		if (files != null && files.length != 0) {
			int index;
			for (index = 0; index < files.length; ++index) {
				totalSize = (int) (files[index].length() + totalSize);
			}

			// c() runs only when the files total zero bytes. So deletion happens when any file has
			// content, or when every file is empty and less than 40 MB is free.
			if (totalSize > 0 || 40 > c()) {
				int count = files.length;

				// Sorts oldest first, so the oldest files are deleted first.
				Arrays.sort(files, new a_2());

				for (int i = 0; i < count; ++i) {
					files[i].delete();
				}
			}
		}
	}

	public static class a_2 implements Comparator {
		private a_2() {
		}

		public int a(File first, File second) {
			// Compares the timestamps directly instead of subtracting them, so a large difference
			// cannot be truncated into a wrong sign.
			return first.lastModified() > second.lastModified() ? 1
					: (first.lastModified() == second.lastModified() ? 0 : -1);
		}

		@Override
		public int compare(Object first, Object second) {
			return this.a((File) first, (File) second);
		}
	}
}
