/*
 * Carries a question name and a boolean isDeleteAll flag, both supplied to the constructor and
 * changeable later through setters.
 */
package com.pribetia.xtyk.bean.eventbus;

public class DeleteAssemblyBus {
    private String questionName;
    private boolean isDeleteAll;

    public DeleteAssemblyBus(String questionName, boolean isDeleteAll) {
        this.questionName = questionName;
        this.isDeleteAll = isDeleteAll;
    }

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    /**
     * The boolean accessors follow the isDeleteAll/setDeleteAll form, so under JavaBeans naming
     * the property is deleteAll.
     */
    public boolean isDeleteAll() {
        return isDeleteAll;
    }

    public void setDeleteAll(boolean deleteAll) {
        isDeleteAll = deleteAll;
    }
}
