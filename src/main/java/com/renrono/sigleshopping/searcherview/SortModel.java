package com.renrono.sigleshopping.searcherview;

import java.util.Map;

/**
 * One row of the sorted list: the region's id and name, the letter it files under and the row the
 * server sent.
 */
public class SortModel {
    private String id;
    private String name;
    private String sortLetters;
    private Map<String, Object> datas;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setDatas(Map<String, Object> datas) {
        this.datas = datas;
    }
}
