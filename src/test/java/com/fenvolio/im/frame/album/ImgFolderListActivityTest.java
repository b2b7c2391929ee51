/*
 * Checks the image picker from end to end against a fake image store: a content provider
 * registered under the media authority answers every query with one data column built from a
 * static path list. The test writes real files for some of those paths and leaves one path without
 * a file. It then opens the folder list, waits for its adapter, and opens the camera folder's
 * grid. There it picks one image, finishes the grid, and feeds the grid's result back into the
 * folder list. The folder list must pass the same path list on as its own result.
 */
package com.fenvolio.im.frame.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Pick images (job 49): the folders of the phone's images, one folder's grid, the chosen paths
 * handed back through the folder list to the screen that asked.
 */
@RunWith(RobolectricTestRunner.class)
public class ImgFolderListActivityTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();

    /** The phone's image store, listing the files the test made. */
    public static class Images extends ContentProvider {
        /**
         * Static, so the provider instance the framework creates reads what the test adds; it
         * outlives a test, so each test must clear it before filling it.
         */
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores projection, selection and order: every query gets one DATA column with the
            // listed paths in insertion order.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[] {path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Creates the folder chain first, then writes three bytes so the file exists and is not empty;
     * for folder "DCIM/Camera" and name "c1.jpg" the result is "<files>/DCIM/Camera/c1.jpg".
     */
    private static String image(File dir, String folder, String name) throws Exception {
        File file = new File(new File(dir, folder), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {1, 2, 3});
        }
        return file.getPath();
    }

    /**
     * Polls for up to five seconds, draining the main looper and sleeping 10 ms each round so
     * background loading can post its result; the final assert fails the test if the condition
     * never held.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void choosesImagesOfAFolderAndHandsTheirPathsBack() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        Images.paths.clear();
        String shot = image(dir, "Screenshots", "s1.png");
        String photo = image(dir, "DCIM/Camera", "c1.jpg");
        // Never written, so the store lists a path with no file behind it.
        String missing = new File(dir, "DCIM/Camera/gone.jpg").getPath();
        Images.paths.add(shot);
        Images.paths.add(photo);
        Images.paths.add(missing);
        // Registering under MediaStore.AUTHORITY routes the screen's media queries to Images
        // instead of the real store.
        Robolectric.setupContentProvider(Images.class, MediaStore.AUTHORITY);

        ActivityController<ImgFolderListActivity> folders =
                Robolectric.buildActivity(ImgFolderListActivity.class).setup();
        ListView list = folders.get().findViewById(R.id.ifl_list_view);
        // The adapter is only set once the scan finishes off the main thread, so it is null at
        // first.
        idleUntil(() -> list.getAdapter() != null);

        // The camera folder comes first, with its number of images.
        assertEquals(2, list.getAdapter().getCount());
        // Two folders come from three paths: Screenshots holds s1.png, and Camera holds c1.jpg
        // plus the missing gone.jpg, so its count reads 2 even though one file is gone.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Camera", ((TextView) first.findViewById(R.id.ifl_name)).getText().toString());
        assertEquals("（2）", ((TextView) first.findViewById(R.id.ifl_count)).getText().toString());

        list.performItemClick(first, 0, 0);
        // The folder list opens the grid for a result, which is why it must later receive that
        // result.
        ShadowActivity.IntentForResult opened = shadowOf(folders.get()).getNextStartedActivityForResult();
        assertEquals(ImgCardListActivity.class.getName(), opened.intent.getComponent().getClassName());

        // Built from the captured intent so the grid gets whatever folder extras the list put
        // there.
        ImgCardListActivity grid = Robolectric.buildActivity(ImgCardListActivity.class, opened.intent).setup().get();
        Button submit = grid.findViewById(R.id.title_finish);
        GridView images = grid.findViewById(R.id.iga_grid_view);
        // Nothing chosen: the screen stays.
        submit.performClick();
        assertTrue(!grid.isFinishing());

        // Grid position 0 is c1.jpg and position 1 is gone.jpg, in the order the store listed
        // them.
        View cell = images.getAdapter().getView(0, null, images);
        cell.findViewById(R.id.sdl_img).performClick();
        assertTrue(((CheckBox) cell.findViewById(R.id.sdl_box)).isChecked());
        // A file deleted after the scan can't be chosen.
        View gone = images.getAdapter().getView(1, null, images);
        gone.findViewById(R.id.sdl_img).performClick();
        assertTrue(!((CheckBox) gone.findViewById(R.id.sdl_box)).isChecked());

        // With exactly one image chosen, submitting now finishes with RESULT_OK and the path list
        // under FILES_KEY.
        submit.performClick();
        assertTrue(grid.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
        Intent chosen = shadowOf(grid).getResultIntent();
        List<String> files = chosen.getStringArrayListExtra(ImgCardListActivity.FILES_KEY);
        assertEquals(1, files.size());
        assertEquals(photo, files.get(0));

        // The folder list passes the choice on to the screen that opened it.
        shadowOf(folders.get()).receiveResult(opened.intent, Activity.RESULT_OK, chosen);
        assertTrue(folders.get().isFinishing());
        assertEquals(files, shadowOf(folders.get()).getResultIntent()
                .getStringArrayListExtra(ImgCardListActivity.FILES_KEY));
    }
}
