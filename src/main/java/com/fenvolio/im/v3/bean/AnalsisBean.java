/*
 * Wraps a list of content entries. The outer class extends SuperBean and holds the list in data.
 * Each AnalsBean entry pairs a numeric contentId with a name, a file suffix and two URLs, all set
 * and read through plain accessors.
 */
package com.fenvolio.im.v3.bean;

import com.fenvolio.im.frame.xhttp.bean.SuperBean;

import java.io.Serializable;
import java.util.List;

public class AnalsisBean extends SuperBean {


    /**
     * Null until setData is called; nothing here substitutes an empty list.
     */
    private List<AnalsBean> data;

    public List<AnalsBean> getData() {
        return data;
    }

    public void setData(List<AnalsBean> data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance carries a reference to an enclosing AnalsisBean,
     * and building one directly needs an outer instance (outer.new AnalsBean()).
     */
    public class AnalsBean implements Serializable{

        private long contentId;
        private String contentName;
        private String fileSuffix;
        private String fileUrl;
        private String viewUrl;

        public long getContentId() {
            return contentId;
        }

        public String getContentName() {
            return contentName;
        }

        public String getFileSuffix() {
            return fileSuffix;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getViewUrl() {
            return viewUrl;
        }

        public void setContentId(long contentId) {
            this.contentId = contentId;
        }

        public void setContentName(String contentName) {
            this.contentName = contentName;
        }

        public void setFileSuffix(String fileSuffix) {
            this.fileSuffix = fileSuffix;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public void setViewUrl(String viewUrl) {
            this.viewUrl = viewUrl;
        }
    }
}
