/*
 * Gson model of the project-list reply: the result code and message are inherited from SuperBean,
 * and data holds the projects, each with a numeric projectId and a display projectName.
 */
package com.fenvolio.im.mvp.login.bean;

import com.fenvolio.im.frame.xhttp.bean.SuperBean;

import java.util.List;

public class ThirdProjectBean extends SuperBean {
    private List<ThirdProjectData> data;

    public List<ThirdProjectData> getData() {
        return data;
    }

    public void setData(List<ThirdProjectData> data) {
        this.data = data;
    }


    public class ThirdProjectData{
        /**
         * Compared against the saved preference id to restore a selection.
         */
        private long projectId;
        private String projectName;

        public long getProjectId() {
            return projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectId(long projectId) {
            this.projectId = projectId;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }
    }
}
