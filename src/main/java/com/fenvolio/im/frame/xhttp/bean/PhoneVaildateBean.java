/*
 * Exposes a public PhoneVaildateData holding typeList. Inside PhoneVaildateData, its nested
 * UserData class (with type and jid) shadows the package-level UserData.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

public class PhoneVaildateBean extends SuperBean{

    public PhoneVaildateData  data;




    public class PhoneVaildateData implements Serializable{

        public List<UserData> typeList;


        public class UserData implements Serializable{

            public int type;
            public String jid;

        }




    }


}
