/*
 * Holds the title, text, thumbnail address and link for one share, with getters that substitute
 * string resources from the stored context when a value is absent.
 */
package com.fenvolio.im.frame.share;

import android.content.Context;

import com.fenvolio.im.R;

public class ShareParams {
	String title;
	String content;
	String logoUrl;
	String url;
	Context context;

	public static ShareParams create(Context context,String title,
			String content, String logoUrl, String url) {
		ShareParams params = new ShareParams();
		params.setContent(content);
		params.setLogoUrl(logoUrl);
		params.setTitle(title);
		params.setUrl(url);
		params.setContext(context);
		return params;
	}

	public Context getContext() {
		return context;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		// Null or empty falls back to the resource; for example create(ctx, "", ...) makes
		// getTitle return share_title. This reads context, so it must already be set, as create
		// does.
		if (null == title || title.length() == 0) {
			return context.getResources().getString(R.string.share_title);
		}
		return title;
	}

	public String getUrl() {
		if (null == url || url.length() == 0) {
			return context.getResources().getString(R.string.share_url);
		}
		return url;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public String getLogoUrl() {
		if (null == logoUrl || logoUrl.length() == 0) {
			return context.getResources().getString(R.string.app_logo_url);
		}
		return logoUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setContext(Context ctx) {
		this.context = ctx;

	}

	public String getContent() {
		// Only null falls back here, so an empty content string is returned as it is.
		if (null == content) {
			return context.getResources().getString(R.string.share_content);
		}
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
