/*
 * Plain getters and setters for a series' rating summary: overall score, count and text, star
 * counts, and named aspect scores. No parsing happens here, so grade, gradeCount and each aspect
 * value stay text, and callers convert them before doing arithmetic.
 */
package com.elvalia.app.uinew.car.bean;

import java.util.List;

/**
 * User ratings of a series: the score, its count and text, the counts per star from five down to
 * one (gradeList), and the score of each aspect (gradeItemList).
 */
public class CarSeriesKouBeiBean {

    private String grade;
    private String gradeCount;
    private String gradeText;
    /**
     * Index 0 counts five-star ratings and index 4 counts one-star ones, so the bar for n stars
     * reads index 5 - n; for example, 3 stars reads index 2.
     */
    private List<Integer> gradeList;
    private List<CarSeriesKouBeiEntity> gradeItemList;

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getGradeCount() {
        return gradeCount;
    }

    public void setGradeCount(String gradeCount) {
        this.gradeCount = gradeCount;
    }

    public String getGradeText() {
        return gradeText;
    }

    public void setGradeText(String gradeText) {
        this.gradeText = gradeText;
    }

    public List<Integer> getGradeList() {
        return gradeList;
    }

    public void setGradeList(List<Integer> gradeList) {
        this.gradeList = gradeList;
    }

    public List<CarSeriesKouBeiEntity> getGradeItemList() {
        return gradeItemList;
    }

    public void setGradeItemList(List<CarSeriesKouBeiEntity> gradeItemList) {
        this.gradeItemList = gradeItemList;
    }

    public static class CarSeriesKouBeiEntity {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
