/*
 * Serializable model of a submitted question: id, question type, question text, solution and date,
 * all strings. Every setter returns this, so a bean can be filled in one chain, e.g. new
 * QuestionBean().setId(id).setQuestion(q). No field is validated; unset fields stay null.
 */
package com.syvilio.tabscan.model;

import java.io.Serializable;

/**
 * Description：Ask question bean.提交问题实体
 */

public class QuestionBean implements Serializable{

    private String id;
    private String question_type;
    private String question;
    private String solution;
    private String date;

    public String getId() {
        return id;
    }

    public QuestionBean setId(String id) {
        this.id = id;
        return this;
    }

    public String getQuestion_type() {
        return question_type;
    }

    public QuestionBean setQuestion_type(String question_type) {
        this.question_type = question_type;
        return this;
    }

    public String getQuestion() {
        return question;
    }

    public QuestionBean setQuestion(String question) {
        this.question = question;
        return this;
    }

    public String getSolution() {
        return solution;
    }

    public QuestionBean setSolution(String solution) {
        this.solution = solution;
        return this;
    }

    public String getDate() {
        return date;
    }

    public QuestionBean setDate(String date) {
        this.date = date;
        return this;
    }
}
