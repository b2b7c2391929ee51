/*
 * Gson type token for a list of string-keyed maps of mock rules.
 */
package com.fenvolio.im.http2;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class MockListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
