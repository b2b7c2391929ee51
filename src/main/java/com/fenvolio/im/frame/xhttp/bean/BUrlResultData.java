/*
 * Unlike the beans around it, this is not a SuperBean but a plain payload. It holds a tip text and
 * a list of UrlItem entries, each pairing an int id and a description with an UrlConfigBean.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The server addresses offered for the network modes (decrypted from the url-config answer).
 */
public class BUrlResultData implements Serializable {

    String tipDesc;
    List<UrlItem> items;

    public String getTipDesc() {
        return tipDesc;
    }

    public List<UrlItem> getItems() {
        return items;
    }

    public static class UrlItem implements Serializable {

        int itemId;
        String itemDesc;
        UrlConfigBean config;

        public int getItemId() {
            return itemId;
        }

        public String getItemDesc() {
            return itemDesc;
        }

        public UrlConfigBean getConfig() {
            return config;
        }
    }
}
