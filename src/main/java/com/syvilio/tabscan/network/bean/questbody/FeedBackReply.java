/*
 * Represents one reply to a FeedBack, holding its type, solution text, string timestamps and a
 * back-reference to the question it answers. Fluent methods return this for chaining beside the
 * void setters. FeedBack.addReply sets the link and FeedBack.removeReply clears it. Equality and
 * hash code use only id.
 */
package com.syvilio.tabscan.network.bean.questbody;

import com.syvilio.tabscan.network.enums.FeedBackReplyType;

import java.io.Serializable;
import java.util.Objects;

/**
 * A FeedBackReply.
 */
public class FeedBackReply implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private FeedBackReplyType type;

    private String solution;

    private String createdDate;

    private String updatedDate;

    /**
     * Back-reference to the owning question; toString omits it, so printing a reply does not print
     * the question and its other replies.
     */
    private FeedBack question;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public FeedBackReplyType getType() {
        return type;
    }

    public FeedBackReply type(FeedBackReplyType type) {
        this.type = type;
        return this;
    }

    public void setType(FeedBackReplyType type) {
        this.type = type;
    }

    public String getSolution() {
        return solution;
    }

    public FeedBackReply solution(String solution) {
        this.solution = solution;
        return this;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public FeedBackReply createdDate(String createdDate) {
        this.createdDate = createdDate;
        return this;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public FeedBackReply updatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
        return this;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public FeedBack getQuestion() {
        return question;
    }

    /**
     * Sets only this side of the link; the FeedBack's replies list is left unchanged, so use
     * FeedBack.addReply to link both ends.
     */
    public FeedBackReply question(FeedBack FeedBack) {
        this.question = FeedBack;
        return this;
    }

    public void setQuestion(FeedBack FeedBack) {
        this.question = FeedBack;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FeedBackReply reply = (FeedBackReply) o;
        // Either id being null gives false, so an unsaved reply equals only itself.
        // FeedBack.removeReply therefore removes an unsaved reply only when handed that same
        // instance.
        if (reply.getId() == null || getId() == null) {
            return false;
        }
        return Objects.equals(getId(), reply.getId());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getId());
    }

    @Override
    public String toString() {
        return "FeedBackReply{" +
            "id=" + getId() + ", "+
            "type='" + getType() + '\'' +
            ", solution='" + getSolution() + '\'' +
            ", createdDate='" + getCreatedDate() + '\'' +
            ", updatedDate='" + getUpdatedDate() + '\'' +
            '}';
    }
}
