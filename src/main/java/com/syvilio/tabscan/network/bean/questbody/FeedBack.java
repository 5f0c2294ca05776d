/*
 * Holds a feedback question: its category, text, an image string, the equipment source, two
 * timestamps kept as strings, the asking user and a list of replies. Each field is written either
 * through a void setter or through a fluent method that returns this, so calls can be chained.
 * addReply and removeReply keep both ends of the question–reply link in step by also setting or
 * clearing the reply's back-reference. Equality and hash code depend on id alone, so an instance
 * with a null id equals only itself.
 */
package com.syvilio.tabscan.network.bean.questbody;

import com.syvilio.tabscan.model.User;
import com.syvilio.tabscan.network.enums.EquipmentSource;
import com.syvilio.tabscan.network.enums.FeedBackType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A FeedBack.
 */
public class FeedBack implements Serializable {

    /**
     * Java serialization compares this value when reading an instance back, so changing it makes
     * earlier serialized FeedBack data fail to load.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    private FeedBackType questionType;

    private String question;

    private String images;

    private EquipmentSource equipmentSource;

    private String createdDate;

    private String updatedDate;

    private User user;

    /**
     * Starts as an empty ArrayList so addReply works on a new instance; after replies(null) or
     * setReplies(null), addReply and removeReply throw NullPointerException.
     */
    private List<FeedBackReply> replies = new ArrayList<>();

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public FeedBackType getQuestionType() {
        return questionType;
    }

    public FeedBack questionType(FeedBackType questionType) {
        this.questionType = questionType;
        return this;
    }

    public void setQuestionType(FeedBackType questionType) {
        this.questionType = questionType;
    }

    public String getQuestion() {
        return question;
    }

    public FeedBack question(String question) {
        this.question = question;
        return this;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getImages() {
        return images;
    }

    public FeedBack images(String images) {
        this.images = images;
        return this;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public EquipmentSource getEquipmentSource() {
        return equipmentSource;
    }

    public FeedBack equipmentSource(EquipmentSource equipmentSource) {
        this.equipmentSource = equipmentSource;
        return this;
    }

    public void setEquipmentSource(EquipmentSource equipmentSource) {
        this.equipmentSource = equipmentSource;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public FeedBack createdDate(String createdDate) {
        this.createdDate = createdDate;
        return this;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public FeedBack updatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
        return this;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public User getUser() {
        return user;
    }

    public FeedBack user(User questionUser) {
        this.user = questionUser;
        return this;
    }

    public void setUser(User questionUser) {
        this.user = questionUser;
    }

    public List<FeedBackReply> getReplies() {
        return replies;
    }

    /**
     * Stores the given list itself rather than a copy, so later addReply calls also change the
     * caller's list; the back-references of replies already in it are not set.
     */
    public FeedBack replies(List<FeedBackReply> replies) {
        this.replies = replies;
        return this;
    }

    /**
     * The reply is appended first and then pointed at this feedback, so both directions agree; a
     * null reply is added to the list and then throws NullPointerException at setQuestion.
     */
    public FeedBack addReply(FeedBackReply replies) {
        this.replies.add(replies);
        replies.setQuestion(this);
        return this;
    }

    /**
     * ArrayList.remove matches by equals, which compares ids, so a different instance with the
     * same non-null id is removed; the passed reply's back-reference is cleared even when it was
     * not in the list.
     */
    public FeedBack removeReply(FeedBackReply replies) {
        this.replies.remove(replies);
        replies.setQuestion(null);
        return this;
    }

    public void setReplies(List<FeedBackReply> replies) {
        this.replies = replies;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FeedBack question = (FeedBack) o;
        // A null id on either side returns false before ids are compared. For example, two objects
        // with id 5 are equal, but one with id 5 and one with a null id are not.
        if (question.getId() == null || getId() == null) {
            return false;
        }
        return Objects.equals(getId(), question.getId());
    }

    /**
     * Built from id only, with 0 for a null id, so objects that equals treats as equal share a
     * hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(getId());
    }

    /**
     * Leaves out user and replies, so printing does not walk into the reply objects.
     */
    @Override
    public String toString() {
        return "FeedBack{" +
            "id=" + getId() + ", "+
            "questionType='" + getQuestionType() + '\'' +
            ", question='" + getQuestion() + '\'' +
            ", images='" + getImages() + '\'' +
            ", equipmentSource='" + getEquipmentSource() + '\'' +
            ", createdDate='" + getCreatedDate() + '\'' +
            ", updatedDate='" + getUpdatedDate() + '\'' +
            '}';
    }
}
