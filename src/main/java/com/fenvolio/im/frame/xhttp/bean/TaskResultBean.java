/*
 * Wraps one TaskResultData under data, beside SuperBean's result and msg. The same shape serves
 * many different answers, so for any one answer most fields are simply null or 0. ImgStr and
 * ItemType are the element types of its two lists.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The answer of the task pages' requests and of their JS bridge: ids of the stored answer, reply or item, the next page, pictures to show (imgList, from imgIndex), the reward and, for a camera task, the item types a teacher picks from.
 */
public class TaskResultBean extends SuperBean {

    TaskResultData data;

    public TaskResultData getData() {
        return data;
    }

    public static class TaskResultData implements Serializable {

        String answerId;
        String replyId;
        String jid;
        String itemId;
        String paperid;
        String extendField;
        int pageNum;
        /**
         * imgIndex is stored with no check against the size of imgList, which may itself be null,
         * so readers must bound it before indexing.
         */
        int imgIndex;
        /**
         * starNum, pointNum and diamondNum are independent ints that read 0 when the answer gives
         * no reward.
         */
        int starNum;
        int pointNum;
        int diamondNum;
        List<ImgStr> imgList;
        List<ItemType> itemTypeList;

        public String getAnswerId() {
            return answerId;
        }

        public String getReplyId() {
            return replyId;
        }

        public String getJid() {
            return jid;
        }

        public String getItemId() {
            return itemId;
        }

        /**
         * itemId is the only field of the result with a setter, so code can fill it in after the
         * answer arrives; every other field keeps its received value.
         */
        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getPaperid() {
            return paperid;
        }

        public String getExtendField() {
            return extendField;
        }

        public int getPageNum() {
            return pageNum;
        }

        public int getImgIndex() {
            return imgIndex;
        }

        public int getStarNum() {
            return starNum;
        }

        public int getPointNum() {
            return pointNum;
        }

        public int getDiamondNum() {
            return diamondNum;
        }

        public List<ImgStr> getImgList() {
            return imgList;
        }

        public List<ItemType> getItemTypeList() {
            return itemTypeList;
        }
    }

    public static class ImgStr implements Serializable {

        String imgStr;

        public String getImgStr() {
            return imgStr;
        }
    }

    public static class ItemType implements Serializable {

        String itemTypeId;
        String itemTag;
        int answerType;
        /**
         * isChoice is public and transient: Java serialization drops it, so it is false after a
         * round trip and on every new ItemType.
         */
        public transient boolean isChoice;

        public String getItemTypeId() {
            return itemTypeId;
        }

        public String getItemTag() {
            return itemTag;
        }

        public int getAnswerType() {
            return answerType;
        }
    }
}
