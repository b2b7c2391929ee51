/*
 * Retrofit interface that issues a GET to a full URL given at call time and returns the raw
 * response body.
 */
package com.galnerex.interactive.netcheck;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface NetCheckApi {

    @GET
    Call<ResponseBody> get( @Url String networkId);
}
