/*
 * Builds a bottom share dialog with one view per share target, a cancel button and a backdrop
 * view. Clicking a target closes the dialog, packs the ShareParams values into Umeng share media
 * and starts a ShareAction for that platform, reporting to the single ShareCallback the builder
 * creates in its constructor. The cancel button either forwards to a caller-supplied
 * DialogInterface listener or simply cancels, depending on whether setCancelListener was called
 * before build.
 */
package com.fenvolio.im.frame.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fenvolio.im.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareDialog extends Dialog {

	public ShareDialog(Activity activity, int themeResId) {
		super(activity, themeResId);

	}

	public static class ShareDialogBuilder {
		private Activity activity;
		private Button cancelButton;
		/**
		 * Package-private because ShareDialogButtonListener reads it when the cancel button is
		 * clicked; it must be set before build to take effect.
		 */
		OnClickListener cancelListener;
		private UMShareListener shareListener;

		public ShareDialogBuilder(Activity activity) {
			this.activity = activity;
			// One callback instance serves every share started from any dialog this builder
			// builds.
			this.shareListener = new ShareCallback(this);
		}

		public ShareDialogBuilder setCancelListener(OnClickListener listener) {
			this.cancelListener = listener;
			return this;
		}

		public ShareDialog build(ShareParams params) {
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final ShareDialog dialog = new ShareDialog(activity,
					R.style.frame_dialog_normal_style);
			View layout = inflater.inflate(R.layout.base_share_bottom_dialog,
					null);
			dialog.addContentView(
					layout,
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));

			// The choice is made once at build time, so setting a listener afterwards does not
			// change a dialog that is already built.
			if (this.cancelListener != null) {
				layout.findViewById(R.id.cancle_bt).setOnClickListener(
						new ShareDialogButtonListener(this, dialog));
			} else {
				layout.findViewById(R.id.cancle_bt).setOnClickListener(
						new ShareDialogCancelListener(this, dialog));
			}

			layout.findViewById(R.id.wxcircle_view).setOnClickListener(
					new ShareTargetListener(params, dialog));
			layout.findViewById(R.id.wx_view).setOnClickListener(
					new ShareTargetListener(params, dialog));
			layout.findViewById(R.id.sina_view).setOnClickListener(
					new ShareTargetListener(params, dialog));
			layout.findViewById(R.id.qzone_view).setOnClickListener(
					new ShareTargetListener(params, dialog));
			layout.findViewById(R.id.qq_view).setOnClickListener(
					new ShareTargetListener(params, dialog));
			// A click on base_view cancels the dialog, the same outcome as touching outside it.
			layout.findViewById(R.id.base_view).setOnClickListener(
					new ShareDialogBaseListener(this, dialog));
			dialog.setContentView(layout);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setCancelable(true);
			return dialog;
		}

		/**
		 * An inner class so it can use the builder's activity and shareListener; one instance is
		 * created per target view, all holding the same params and dialog.
		 */
		class ShareTargetListener implements View.OnClickListener {

			ShareParams params;
			DialogInterface dialog;

			public ShareTargetListener(ShareParams params,
					DialogInterface dialog) {
				this.params = params;
				this.dialog = dialog;
			}

			@Override
			public void onClick(View v) {
				// The dialog is cancelled before sharing starts, so it is gone whether the share
				// later succeeds, fails or is cancelled.
				dialog.cancel();
				UMWeb web;

				switch (v.getId()) {
				case R.id.qq_view:
					// Each ShareParams getter falls back to a string resource when its field is
					// null or empty, so the web media gets a url, title and thumbnail address even
					// when the caller left them blank.
					web = new UMWeb(params.getUrl());
					web.setTitle(params.getTitle());
					web.setThumb(new UMImage(activity, params.getLogoUrl()));
					web.setDescription(params.getContent());
					new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
							.setCallback(shareListener).withMedia(web).share();
					break;

				case R.id.qzone_view:
					web = new UMWeb(params.getUrl());
					web.setTitle(params.getTitle());
					web.setThumb(new UMImage(activity, params.getLogoUrl()));
					web.setDescription(params.getContent());
					new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)
							.setCallback(shareListener).withMedia(web).share();
					break;
				case R.id.sina_view:
					web = new UMWeb(params.getUrl());
					web.setTitle(params.getTitle());
					web.setThumb(new UMImage(activity, params.getLogoUrl()));
					web.setDescription(params.getContent());
					new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
							.setCallback(shareListener).withMedia(web).share();
					break;
				case R.id.wx_view:
					web = new UMWeb(params.getUrl());
					web.setTitle(params.getTitle());
					web.setThumb(new UMImage(activity, params.getLogoUrl()));
					web.setDescription(params.getContent());
					new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
							.setCallback(shareListener).withMedia(web).share();
					break;
				case R.id.wxcircle_view:
					// Unlike the other targets, this one shares only the logo image and the
					// content text, with no link or title.
					new ShareAction(activity)
							.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
							.setCallback(shareListener).withMedia(
									new UMImage(activity, params.getLogoUrl()))
							.withText(params.getContent()).share();
					break;
				}
			}
		}
	}
}
