/*
 * Maps rows of zgdream through ORMLite annotations; the library fills the fields and this class
 * only reads them through getters.
 */
package com.telsaria.dream.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A dream of table zgdream: its title and content, the group and subcat of its category, and the
 * favourite flag of the older screens.
 */
@DatabaseTable(tableName = "zgdream")
public class ZgDream {
    /**
     * The id column is the primary key; id and groups have no getters here.
     */
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String title;
    @DatabaseField
    private String content;
    @DatabaseField
    private int groups;
    @DatabaseField
    private String subcat;
    @DatabaseField
    private int fav;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSubcat() {
        return subcat;
    }

    public int getFav() {
        return fav;
    }
}
