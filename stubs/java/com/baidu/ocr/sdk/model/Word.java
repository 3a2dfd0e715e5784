// Stand-in for the Baidu OCR SDK (com.baidu.ocr): a cloud recognition service (not served either) that can't be reached here.
package com.baidu.ocr.sdk.model;

/** One line of text read from a picture. */
public class Word {
    private String words;

    public String getWords() {
        return words;
    }
}
