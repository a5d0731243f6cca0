/*
 * Plain holder read through getters; only fav can be changed after creation.
 */
package com.telsaria.dream.pojo;

/**
 * A dream as DreamDao reads it: the zgdream or olddream row, with the t_fav columns where a row
 * there exists (fav is null where none does).
 */
public class Dream {
    private int id;
    private String title;
    private String content;
    /**
     * Boxed so a missing favourite row can read as null rather than 0; the two Long times are
     * boxed the same way.
     */
    private Integer fav;
    private Long createdTime;
    private Long modifiedTime;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Integer getFav() {
        return fav;
    }

    public void setFav(Integer fav) {
        this.fav = fav;
    }
}
