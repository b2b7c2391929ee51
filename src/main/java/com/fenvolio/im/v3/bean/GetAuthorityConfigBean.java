/*
 * Holds a list of module entries under data, each an integer moudleId with an integer enable
 * value. Finding one module's setting means scanning moudleList for the matching id.
 */
package com.fenvolio.im.v3.bean;

import com.fenvolio.im.frame.xhttp.bean.SuperBean;

import java.util.List;

public class GetAuthorityConfigBean extends SuperBean {


    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<MoudleListBean> moudleList;

        public List<MoudleListBean> getMoudleList() {
            return moudleList;
        }

        public void setMoudleList(List<MoudleListBean> moudleList) {
            this.moudleList = moudleList;
        }

        public static class MoudleListBean {

            /**
             * Kept as an int, not a boolean, so any value that arrives is stored as is; an unset
             * one reads 0.
             */
            private int enable;
            private int moudleId;

            public int getEnable() {
                return enable;
            }

            public int getMoudleId() {
                return moudleId;
            }

            public void setEnable(int enable) {
                this.enable = enable;
            }

            public void setMoudleId(int moudleId) {
                this.moudleId = moudleId;
            }
        }
    }
}
