/*
 * Fetches the current time from the session's sysdateUrl on a background thread and hands it to a
 * TimeCallback. The response body is parsed as a TimeBean and its data value is returned. If the
 * fetch or the parse gives nothing usable, the device clock is used. onPostExecute delivers the
 * value on the main thread, so callers such as the image send path can touch the activity.
 */
package com.fenvolio.im.frame.request;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.xhttp.bean.TimeBean;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class TimeFetchTask extends AsyncTask<Integer, Integer, Long> {

	TimeCallback listener;

	/**
	 * Receives the chosen time, whether it came from the server or from the device clock.
	 */
	public interface TimeCallback {
		public void onTimeReceived(long time);
	}

	private Context context;

	public TimeFetchTask(Context context, TimeCallback listener) {
		this.listener = listener;
		this.context = context;
	}

	@Override
	protected Long doInBackground(Integer... params) {

		try {
			HttpGet request = new HttpGet(SessionManager.getSession(context).sysdateUrl);
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse httpResponse = httpClient.execute(request);
			// Only a 200 status is parsed. Any other status skips straight to the device-clock
			// fallback.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				Logger.debug(strResult);
				TimeBean serverTime = new Gson().fromJson(strResult,
						TimeBean.class);
				// Gson parse failures are not IOException, so they are caught separately.
				if (serverTime != null) {
					return serverTime.data;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			Logger.verbose(e.toString());
		} catch (JsonParseException e) {
			e.printStackTrace();
			Logger.verbose(e.toString());
		}

		// Reached on non-200 responses, unusable bodies and I/O errors, so callers always get a time.
		return System.currentTimeMillis();

	}

	@Override
	protected void onPostExecute(Long result) {
		// Runs on the main thread, so the listener can safely update views or start sends.
		listener.onTimeReceived(result);
	}

}
