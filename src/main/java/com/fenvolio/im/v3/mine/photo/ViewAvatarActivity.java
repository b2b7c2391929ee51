/*
 * Screen that shows the user's avatar over a blurred copy and lets the user replace it. The bitmap
 * passed in the "photo_img" extra is blurred into the background through loadBitmap and
 * AvatarHandler. The foreground avatar is loaded from the "photo" preference. The change button
 * opens a camera-or-album dialog that starts ImgClipActivity with request 210. The returned file
 * is uploaded, and AvatarUploadCallback then updates the bitmap, the preference and the avatar and
 * posts an "avatar_changed" event.
 */
package com.fenvolio.im.v3.mine.photo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.ImageView;

import com.fenvolio.im.R;
import com.fenvolio.im.device.BitmapBlurer;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.dialog.ImgChoiceDialog;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.media.LoadingProgressHelper;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

public class ViewAvatarActivity extends BaseActivity {

	Button changeButton;
	ImageView avatarView;
	ImageView bgView;
	/**
	 * Latest avatar image: set from the intent, replaced by loadBitmap and read by AvatarHandler
	 * for the blurred background.
	 */
	Bitmap bitmap;

	/**
	 * Built on the first showChoiceDialog call and reused afterwards.
	 */
	ImgChoiceDialog dialog;

	/**
	 * One listener serves both dialog buttons and tells them apart by the button id.
	 */
	DialogInterface.OnClickListener dialogListener = new AvatarSourceDialogListener(
			this);

	/**
	 * Creates the dialog once and shows it only if it is not already showing, so repeated taps do
	 * not stack dialogs.
	 */
	final void showChoiceDialog() {
		if (dialog == null) {

			dialog = new ImgChoiceDialog.ChooseDialogBuilder(getActivity())
					.setPositiveButton(R.string.choice_img_from_camera,
							dialogListener)
					.setNegativeButton(R.string.choice_img_from_sdcard,
							dialogListener).create();
		}
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_avatar);
		initViews();
	}

	private void initViews() {
		bgView = findViewById(R.id.bg_avatar);
		avatarView = findViewById(R.id.img_avatar);
		// The caller must pass a bitmap under "photo_img"; getExtras returns null when the intent
		// has no extras.
		bitmap = getIntent().getExtras().getParcelable("photo_img");
		// An empty url matches neither branch in loadBitmap, so this call only triggers the blur
		// of the intent's bitmap.
		loadBitmap("");
		loadAvatar();
		changeButton = findViewById(R.id.btn_change_avatar);
		changeButton.setOnClickListener(new AvatarChangeClickListener(this));
		findViewById(R.id.title_back).setOnClickListener(new AvatarBackClickListener(this));
	}
	
	final void postAvatarChanged() {
		// Posts the plain string "avatar_changed" on the default EventBus for subscribers of
		// String events.
		EventBus.getDefault().post("avatar_changed");
	}

	final void loadAvatar() {
		String path = PreferenceUtils.getString2((Context) getActivity(),
				"photo", "");
		// Inserts "_480_480" before the last dot, e.g. "a/b.png" becomes "a/b_480_480.png"; a
		// missing path or one with no dot is shown as stored.
		int dot = path.lastIndexOf(".");
		String result = dot < 0 ? path : new StringBuffer(path).insert(dot,
				"_480_480").toString();
		ImageLoaderHelper.displayWithSizes(result,
				avatarView, 0, R.drawable.v2_img_user_default);
	}

	/**
	 * Created while the activity is constructed, so the handler is bound to that thread's looper
	 * and the blur runs there.
	 */
	Handler handler = new AvatarHandler(this);

	private void uploadAvatar(String path) {
		LoadingProgressHelper.startLoadingActivity(getActivity());
		HttpRequests.uploadPhoto(getActivity(), path,
				new AvatarUploadCallback(this));
	}

	final void loadBitmap(String url) {
		// Urls containing "http" are downloaded, paths starting with "/" are decoded from disk,
		// and anything else keeps the current bitmap; a download error is printed and also keeps
		// it.
		if (url.contains("http")) {
			URL fileUrl = null;
			try {
				fileUrl = new URL(url);
				bitmap = BitmapFactory.decodeStream(fileUrl.openStream());
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (url.startsWith("/")) {
			bitmap = BitmapFactory.decodeFile(url);
		}
		// The message is sent in every case, so the background is re-blurred even when no new
		// image was loaded.
		Message message = new Message();
		message.obj = url;
		handler.sendMessage(message);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed picks are ignored.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 210:
			// ImgClipActivity returns the clip's path under this key; only a file that exists is
			// uploaded.
			String path = data.getStringExtra("bitmap");
			if (new File(path).exists()) {
				uploadAvatar(path);
			}
			break;
		}
	}

	/**
	 * Decodes an image from a url or a path the same way loadBitmap does, storing it in the
	 * activity's bitmap field. It then blurs the image with radius 4 off the main thread and shows
	 * the result as the background in onPostExecute.
	 */
	class AvatarDecodeTask extends AsyncTask<Bitmap, Void, Bitmap> {

		private final String url;

		public AvatarDecodeTask(String url) {

			this.url = url;

		}

		@Override
		protected Bitmap doInBackground(Bitmap... params) {
			URL fileUrl = null;
			try {
				if (url.contains("http")) {
					fileUrl = new URL(url);
					bitmap = BitmapFactory.decodeStream(fileUrl.openStream());
				} else if (url.startsWith("/")) {
					bitmap = BitmapFactory.decodeFile(url);
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// If neither branch applied or decoding failed, the bitmap field still holds its
			// earlier image, and that is what gets blurred.
			return new BitmapBlurer(getActivity()).blur(bitmap, 4.0f);
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			super.onPostExecute(bitmap);

			bgView.setImageBitmap(bitmap);
		}
	}

    @Override
    public void refreshOnResume() {
    }
}
