/*
 * Holds one student's values: an int jid, team name, name, position, photo and score, with plain
 * getters and setters and no other logic.
 */
package com.fenvolio.im.v2.campus.bean;

public class Student {

    private int jid;
    private String teamName;
    private String uName;
    private int uPosition;
    private String uPhoto;
    /**
     * The score is kept as a String, so nothing here parses or orders it numerically.
     */
    private String uScore;

    public int getJid() {
        return jid;
    }

    public String getTeamName() {
        return teamName;
    }

    /**
     * Accessors keep the lowercase u right after get/set; for example, the getter for uName is
     * getuName.
     */
    public String getuName() {
        return uName;
    }

    public int getuPosition() {
        return uPosition;
    }

    public String getuPhoto() {
        return uPhoto;
    }

    public String getuScore() {
        return uScore;
    }

    public void setJid(int jid) {
        this.jid = jid;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setuName(String uName) {
        this.uName = uName;
    }

    public void setuPosition(int uPosition) {
        this.uPosition = uPosition;
    }

    public void setuPhoto(String uPhoto) {
        this.uPhoto = uPhoto;
    }

    public void setuScore(String uScore) {
        this.uScore = uScore;
    }
}
