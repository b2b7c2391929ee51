/*
 * Lists every image path in the device's external media store and groups those paths into folders
 * for an album picker. groupImagesByFolder calls queryImagePaths, then buckets each path by its
 * parent directory name. The Camera folder is always placed first, and its paths are kept ordered
 * newest first by file modification time.
 */
package com.fenvolio.im.frame.album.loader;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.fenvolio.im.frame.album.folder.AlbumFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumLoader {

	public static final String CAMERA_FOLDER_NAME = "Camera";

	/**
	 * The ACTION_PICK intent is built only to read back the external images content URI. Rows are
	 * sorted by the path string, descending, not by date.
	 */
	public static ArrayList<String> queryImagePaths(final Context context) {
		final Intent intent = new Intent(Intent.ACTION_PICK,
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		final Uri uri = intent.getData();
		final ArrayList<String> paths = new ArrayList<String>();

		final String[] columns = { MediaStore.Images.Media.DATA };
		final Cursor cursor = context.getContentResolver().query(uri, columns,
				null, null, MediaStore.Images.Media.DATA + " DESC");

		while (cursor.moveToNext()) {
			final String path = cursor.getString(0);
			paths.add(path);
		}
		return paths;
	}

	/**
	 * folderName and folders are parallel lists: index i in one always matches index i in the
	 * other. folderTime only ever holds times for Camera paths, in the same order as that folder's
	 * paths.
	 */
	public static List<AlbumFolder> groupImagesByFolder(final Context context) {
		final List<String> paths = queryImagePaths(context);
		final List<AlbumFolder> folders = new ArrayList<AlbumFolder>();

		List<Long> folderTime = new ArrayList<Long>();
		List<String> folderName = new ArrayList<String>();
		if (paths != null) {
			for (final String path : paths) {
				final String[] split = path.split("/");
				// For example, "/sdcard/DCIM/Camera/a.jpg" splits into [..., "Camera", "a.jpg"]
				// and yields "Camera".
				final String folderPath = split[split.length - 2]; // 倒数第二段作为标记目录
				int indexOfFolder = 0;
				for (indexOfFolder = 0; indexOfFolder < folderName.size(); indexOfFolder++) {
					if (folderName.get(indexOfFolder).equals(folderPath)) {
						if (CAMERA_FOLDER_NAME.equals(folderPath)) {
							Long lastModify = new File(path).lastModified();
							int i;
							// Inserts before the first older entry, so the times and Camera paths
							// stay in descending order. A file newer than all others lands at
							// index 0.
							for (i = 0; i < folderTime.size(); i++) {
								if (lastModify > folderTime.get(i)) {
									folders.get(indexOfFolder).paths.add(i, path);
									folderTime.add(i, lastModify);
									break;
								}
							}
							if (i >= folderTime.size()) {
								folders.get(indexOfFolder).paths.add(path);
								folderTime.add(lastModify);
							}

						} else {
							folders.get(indexOfFolder).paths.add(path);
						}
						break;
					}
				}
				// The index reaches the size only when the loop ended without a break, meaning no
				// folder with this name exists yet.
				if (indexOfFolder >= folderName.size()) {
					final AlbumFolder folder = new AlbumFolder();
					folder.name = folderPath;
					folder.paths.add(path);
					if (CAMERA_FOLDER_NAME.equals(folderPath)) {
						folderTime.add(new File(path).lastModified());
						// Camera is inserted at index 0 of both lists together, so the other
						// folders shift but stay aligned.
						folderName.add(0, folderPath);
						folders.add(0, folder);
					} else {
						folderName.add(folderPath);
						folders.add(folder);
					}
				}
			}
		}
		return folders;
	}
}
