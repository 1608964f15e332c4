package com.veltania.models;

import com.google.gson.annotations.SerializedName;

/**
 * One feedback question; "id" maps to feedback_qid. status is read as text, and question comes from the
 * feedback language row joined in FeedbacksManager.getFeedbackQuestions.
 */
public class FeedbacksModel {
    @SerializedName("id")
    private int feedback_qid;

    @SerializedName("status")
    private String status;

    @SerializedName("is_delete")
    private int is_delete;

    @SerializedName("question")
    private String question;

    public int getFeedback_qid() {
        return feedback_qid;
    }

    public void setFeedback_qid(int feedback_qid) {
        this.feedback_qid = feedback_qid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
