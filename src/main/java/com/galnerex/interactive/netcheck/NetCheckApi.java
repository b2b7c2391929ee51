package com.galnerex.interactive.netcheck;

import i.U;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Retrofit API for probing network reachability.
 */
public interface NetCheckApi {

    @GET
    Call<U> get( @Url String networkId);
}
