/*
 * Holds the answer's data as one raw string; turning it into usable values is left to callers.
 */
package com.fenvolio.im.frame.xhttp.bean;

/**
 * The url-config answer: data is the DES-encrypted, url-encoded BUrlResultData.
 */
public class GetUrlConfigBean extends SuperBean {

    String data;

    public String getData() {
        return data;
    }
}
