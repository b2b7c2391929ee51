package com.fenvolio.im.v3.bean;

import com.fenvolio.im.frame.xhttp.bean.SuperBean;

/**
 * Result of applying for an answer id; only the result code is read.
 */
public class ApplyIdBean extends SuperBean {
}
