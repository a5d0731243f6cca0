/*
 * An ORMLite row of olddream with an integer primary key and read access to its title and content.
 */
package com.telsaria.dream.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A dream of table olddream, the original texts.
 */
@DatabaseTable(tableName = "olddream")
public class OldDream {
    /**
     * id = true makes this column the table's key.
     */
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String title;
    @DatabaseField
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
