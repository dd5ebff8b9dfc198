/*
 * Holds one practice program's title, its read flag and its position in the title array; only the
 * read flag can change after construction.
 */
package com.belnobex.learncodingcpp;

public class ProgramItem {

    private String title;
    private boolean read;
    private int index;

    public ProgramItem(String title, boolean read, int index) {
        this.title = title;
        this.read = read;
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setRead(boolean read){
        this.read = read;
    }

    public boolean isRead() {
        return read;
    }

    public int getIndex() {
        return index;
    }
}
