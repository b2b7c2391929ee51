/*
 * Holds a configuration answer. data carries a domainConfig of type UrlConfigBean, an itemConfig
 * whose only field is the text ecampus, and an int isUsedSecurity. The int stays 0 when absent,
 * and both config objects stay null, so check them before reading ecampus.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;

public class GetProtocolConfigBean extends SuperBean {

    DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        UrlConfigBean domainConfig;
        ItemConfig itemConfig;
        int isUsedSecurity;

        public UrlConfigBean getDomainConfig() {
            return domainConfig;
        }

        public ItemConfig getItemConfig() {
            return itemConfig;
        }

        public int getIsUsedSecurity() {
            return isUsedSecurity;
        }

        public static class ItemConfig implements Serializable {

            String ecampus;

            public String getEcampus() {
                return ecampus;
            }
        }
    }
}
