/*
 * Holds one question-and-answer entry: the question text, its solution text, and an
 * EquipmentSource value that tags which equipment it concerns. All fields are plain properties
 * without validation.
 */
package com.syvilio.tabscan.network.bean.resultbean;

/**
 * A frequently asked question with its answer and the kind of equipment it is about.
 */
public class Question {
    private Long id;
    private String question;
    private String solution;
    /**
     * Referenced by its full name instead of through an import; it stays null until a setter or
     * the parser fills it.
     */
    private com.syvilio.tabscan.network.enums.EquipmentSource equipmentSource;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public com.syvilio.tabscan.network.enums.EquipmentSource getEquipmentSource() {
        return equipmentSource;
    }

    public void setEquipmentSource(com.syvilio.tabscan.network.enums.EquipmentSource equipmentSource) {
        this.equipmentSource = equipmentSource;
    }
}
