/*
 * Maps a feedback question entry by Gson from the id, question, q_id and lang_id keys. It also
 * implements Serializable, so instances can pass through Java object serialization.
 */
package com.veltania.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeedbackLanguagesModel implements Serializable {
    @SerializedName("id")
    private int feedback_lid;

    @SerializedName("question")
    private String question;

    @SerializedName("q_id")
    private int q_id;

    public int getFeedback_lid(){
        return feedback_lid;
    }

    public void setFeedback_lid(int feedback_lid){
        this.feedback_lid = feedback_lid;
    }

    public String getQuestion(){
        return  question;
    }
    public void setQuestion(String question){
        this.question = question;
    }

    public  int getQ_id(){
        return q_id;
    }
    public void setQ_id(int q_id){
        this.q_id = q_id;
    }
    public int getLang_id(){
        return lang_id;
    }
    public void setLang_id(int langId){
        lang_id = langId;
    }

    /**
     * Declaring this field after its accessors is legal in Java, and field order has no effect on
     * how Gson maps keys.
     */
    @SerializedName("lang_id")
    private int lang_id;


}
