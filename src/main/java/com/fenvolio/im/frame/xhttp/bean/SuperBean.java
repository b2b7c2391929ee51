/*
 * Both fields are public and also have getters; with no constructor they start as 0 and null, so
 * an unfilled bean does not read as success.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;

/**
 * The envelope of the server's JSON answers: a result code (1 means success, callers read
 * other values as failures or special cases) and a message to show. The beans of each request
 * extend it with their own data.
 */
public class SuperBean implements Serializable {

    public int result;
    public String msg;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
