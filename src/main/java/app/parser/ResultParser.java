/*
 * Contract for turning a response into a TokenRequester and for checking a raw response string,
 * which may throw JSONException.
 */
package app.parser;

import app.model.TokenRequester;
import app.model.ResponseData;

import org.json.JSONException;

public interface ResultParser {
    TokenRequester parse(ResponseData responseData) throws InterruptedException;

    boolean isValid(String responseStr) throws JSONException;
}
