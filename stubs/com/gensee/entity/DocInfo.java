// Stand-in for the GenSee SDK: a document of a recording, with the time (ms) and title of each page.
package com.gensee.entity;

public class DocInfo {
    private final String docId;
    private final String docName;
    private final int[] pageTimeStamps;
    private final String[] pageTitles;

    public DocInfo(String docId, String docName, int[] pageTimeStamps, String[] pageTitles) {
        this.docId = docId;
        this.docName = docName;
        this.pageTimeStamps = pageTimeStamps.clone();
        this.pageTitles = pageTitles.clone();
    }

    public String getDocName() {
        return docName;
    }

    public int getPageCount() {
        return pageTimeStamps.length;
    }

    /** When page {@code index} (0-based) is shown, in ms from the start of the recording. */
    public int getPageTimeStamp(int index) {
        return pageTimeStamps[index];
    }

    public String getPageTitle(int index) {
        return pageTitles[index];
    }

    @Override
    public String toString() {
        return "DocInfo{" + docId + ", " + docName + ", " + pageTimeStamps.length + " pages}";
    }
}
