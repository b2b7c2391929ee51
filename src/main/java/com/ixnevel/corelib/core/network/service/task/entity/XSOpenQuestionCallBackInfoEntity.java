/*
 * The resource's type and url are plain strings, nested under answer_resource.
 */
package com.ixnevel.corelib.core.network.service.task.entity;

/**
 * The saved answer of an open question: the uploaded resource.
 */
public class XSOpenQuestionCallBackInfoEntity {
    public AnswerResourceBean answer_resource;

    public static class AnswerResourceBean {
        public String type;
        public String url;
    }
}
