package com.cyretro.activity.bean;

/**
 * One document page in the replay chapter list.
 */
public class ChapterInfo {

    /**
     * Time of the page in the recording, in ms.
     */
    private int pageTimeStamp;

    private String pageTitle;

    private String docName;

    /**
     * Values are set only here and have no setters; pageTitle and docName are kept as passed, null
     * included.
     */
    public ChapterInfo(int pageTimeStamp, String pageTitle, String docName) {
        this.pageTimeStamp = pageTimeStamp;
        this.pageTitle = pageTitle;
        this.docName = docName;
    }

    public int getPageTimeStamp() {
        return this.pageTimeStamp;
    }

    public String getPageTitle() {
        return this.pageTitle;
    }

    public String getDocName() {
        return this.docName;
    }
}
