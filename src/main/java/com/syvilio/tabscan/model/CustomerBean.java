/*
 * Serializable model of a customer question: id, question text, creation time and a list of inner
 * Solution entries. Each setter returns this so calls chain, e.g. new
 * CustomerBean().setId(id).setQuestion(q). The solution list is stored as passed in, not copied,
 * so changes through the caller's list affect this bean.
 */
package com.syvilio.tabscan.model;

import java.io.Serializable;
import java.util.List;

/**
 * Description：客户提问
 */
public class CustomerBean implements Serializable{

    private String id;
    private String question;
    private String createtime;
    /**
     * Null until setSolution is called. Each element is an inner Solution, so it is bound to an
     * enclosing CustomerBean instance.
     */
    private List<Solution> solution;

    public String getId() {
        return id;
    }

    public CustomerBean setId(String id) {
        this.id = id;
        return this;
    }

    public String getQuestion() {
        return question;
    }

    public CustomerBean setQuestion(String question) {
        this.question = question;
        return this;
    }

    public String getCreatetime() {
        return createtime;
    }

    public CustomerBean setCreatetime(String createtime) {
        this.createtime = createtime;
        return this;
    }

    public List<Solution> getSolution() {
        return solution;
    }

    public CustomerBean setSolution(List<Solution> solution) {
        this.solution = solution;
        return this;
    }


    /**
     * Solution is a non-static inner class, so each instance needs an enclosing CustomerBean. It
     * is Serializable, so a CustomerBean that has solutions can be serialized.
     */
    public class Solution implements Serializable {

        private String id;
        /**
         * Holds this answer's own text, separate from the outer bean's list of the same name.
         */
        private String solution;
        private String type;
        private String createdate;

        public String getId() {
            return id;
        }

        public Solution setId(String id) {
            this.id = id;
            return this;
        }

        public String getSolution() {
            return solution;
        }

        public Solution setSolution(String solution) {
            this.solution = solution;
            return this;
        }

        public String getType() {
            return type;
        }

        public Solution setType(String type) {
            this.type = type;
            return this;
        }

        public String getCreatedate() {
            return createdate;
        }

        /**
         * Like the outer setters, returns this so a Solution can be filled in one chain.
         */
        public Solution setCreatedate(String createdate) {
            this.createdate = createdate;
            return this;
        }
    }
}
