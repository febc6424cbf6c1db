package com.pelneto.sample.ui.favourite.adapter;

/**
 * One action of the word sheet: its icon and its label.
 */
public class Item {
    private int drawableResource;
    private String title;

    public Item(int drawableResource, String title) {
        this.drawableResource = drawableResource;
        this.title = title;
    }

    public int getDrawableResource() {
        return drawableResource;
    }

    public String getTitle() {
        return title;
    }
}
