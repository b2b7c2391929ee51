/*
 * Stands in for the speech-evaluation SDK's com.constraint.ResultBody (served by no registry): how an
 * evaluation ended. The code and the error id are one value, as are the message and the error text.
 */
package com.constraint;

public class ResultBody {

    private int errId;
    private String errorMsg;
    private String tokenId;
    private String recordId;
    private String applicationId;
    private String requestId;
    private String rawJson;

    /**
     * 0 when the evaluation succeeded.
     */
    public int getErrId() {
        return errId;
    }

    public void setErrId(int errId) {
        this.errId = errId;
    }

    public int getCode() {
        return errId;
    }

    public void setCode(int code) {
        this.errId = code;
    }

    public String getMessage() {
        return errorMsg;
    }

    public void setMessage(String message) {
        this.errorMsg = message;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setRawJson(String rawJson) {
        this.rawJson = rawJson;
    }

    @Override
    public String toString() {
        return "ResultBody{errId=" + errId + ", errorMsg='" + errorMsg + "', tokenId='" + tokenId
                + "', recordId='" + recordId + "', applicationId='" + applicationId + "', requestId='"
                + requestId + "', rawJson='" + rawJson + "'}";
    }
}
