package com.renrono.sigleshopping.tag;

/**
 * One choice in a TagGroup. po is the tag's place in the group; TagGroup.setTags fills it in, so
 * callers pass 0.
 */
public class Tag {
    private int id;
    int po;
    private String tagText;

    public Tag(int id, int po, String tagText) {
        this.id = id;
        this.po = po;
        this.tagText = tagText;
    }

    public int getPo() {
        return po;
    }

    public String getTagText() {
        return tagText;
    }
}
