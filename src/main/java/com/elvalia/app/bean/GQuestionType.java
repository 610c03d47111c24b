/*
 * Read-only holder of a help question category's numeric id and name, with no setters or
 * constructor.
 */
package com.elvalia.app.bean;

import java.io.Serializable;

/**
 * A help question category.
 */
public class GQuestionType implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
