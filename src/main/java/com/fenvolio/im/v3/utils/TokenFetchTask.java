/*
 * Wraps AuthApi.requestAccessToken as a Callable, returning its token and passing its IOException
 * up.
 */
package com.fenvolio.im.v3.utils;

import java.io.IOException;
import java.util.concurrent.Callable;

final class TokenFetchTask implements Callable<String> {

    @Override
    public String call() throws IOException {
        return AuthApi.requestAccessToken();
    }
}
