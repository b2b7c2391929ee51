/*
 * Gives access to the city database that ships as the asset citys.sqlite. On first use,
 * getDatabase copies the asset into the app's files directory, then opens that copy.
 */
package com.fenvolio.im.frame.database.city;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;

import com.fenvolio.im.frame.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 
 * 城市数据库工具类
 * */
public class CityDatabaseHelper {

	/** 文件读取缓冲区大小 */
	private static final int BUFFER_SIZE = 1024;
	/** 数据库文件名称 */
	private static final String DB_FILE_NAME = "citys.sqlite";

	private static CityDatabaseHelper instance;

	private Context context;
	private SQLiteDatabase database;
	/**
	 * Static cache of the target directory, resolved once and shared by all instances.
	 */
	private static String dbDir;

	public CityDatabaseHelper(Context context) {
		super();
		this.context = context;
	}

	public static synchronized CityDatabaseHelper getInstance(Context context) {
		if (instance == null) {
			instance = new CityDatabaseHelper(context);
		}

		return instance;
	}

	public synchronized SQLiteDatabase getDatabase() {
		// Locks on the shared instance as well as this object, so copying and opening happen one
		// at a time.
		synchronized (instance) {
			if (dbDir == null) {
				dbDir = FileUtils.getDirPath(context, "files");
			}
			// 数据库的文件名称
			File dbFile = new File(dbDir + DB_FILE_NAME);
			if (!dbFile.exists()) {
				try { // 如果文件不存在，文件拷贝工作
					new File(dbDir).mkdirs();
					// 从资源文件打开文件
					AssetManager am = context.getAssets();
					InputStream is = null;
					try {
						is = am.open(DB_FILE_NAME);
					} catch (IOException e1) {
						e1.printStackTrace();
					}

					// 创建文件输出的管道
					FileOutputStream fos = new FileOutputStream(dbFile);
					// 数据拷贝工作

					byte[] buffer = new byte[BUFFER_SIZE];
					int length = 0;
					while ((length = is.read(buffer)) > 0) {
						fos.write(buffer, 0, length);
					}
					// 刷新缓存区的数据
					fos.flush();
					// 关闭管道
					fos.close();
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
					// If copying fails, the partial file is deleted so the next call tries the
					// copy again.
					dbFile.delete();
				}
			}
			try {
				 
				// 得到数据库工具类
				database = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// If opening fails, this returns whatever database was opened before, which is null on
			// the first call.
			return database;
		}
	}
}
