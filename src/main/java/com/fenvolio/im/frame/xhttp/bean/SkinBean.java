/*
 * Carries the list of skins under data, beside SuperBean's result and msg, each skin being a name,
 * a picture, a url and an isDefault flag. Every skin field has a setter, so entries can be built
 * or edited in code as well as read.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

public class SkinBean extends SuperBean {

    SkinListData data;

    public SkinListData getData() {
        return data;
    }

    public static class SkinListData implements Serializable {

        List<SkinData> skinList;

        public List<SkinData> getSkinList() {
            return skinList;
        }

        public static class SkinData implements Serializable {

            String skinName;
            String skinPic;
            String skinUrl;
            /**
             * isDefault is a plain boolean on each entry; nothing here keeps exactly one skin
             * marked default, so calling setDefault(true) on one entry leaves the others
             * unchanged.
             */
            boolean isDefault;

            public String getSkinName() {
                return skinName;
            }

            public void setSkinName(String skinName) {
                this.skinName = skinName;
            }

            public String getSkinPic() {
                return skinPic;
            }

            public void setSkinPic(String skinPic) {
                this.skinPic = skinPic;
            }

            public String getSkinUrl() {
                return skinUrl;
            }

            public void setSkinUrl(String skinUrl) {
                this.skinUrl = skinUrl;
            }

            public boolean isDefault() {
                return isDefault;
            }

            public void setDefault(boolean isDefault) {
                this.isDefault = isDefault;
            }
        }
    }
}
