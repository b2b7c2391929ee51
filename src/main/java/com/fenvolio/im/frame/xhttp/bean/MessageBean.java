/*
 * A flat entry whose public fields, including the int unread_num, are set and read directly.
 */
package com.fenvolio.im.frame.xhttp.bean;

public class MessageBean extends SuperBean {

    public String id;
    public String name;
    public String photo;
    public String time;
    public String content;
    public int unread_num;
}
