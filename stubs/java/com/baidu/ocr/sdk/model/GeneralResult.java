// Stand-in for the Baidu OCR SDK (com.baidu.ocr): a cloud recognition service (not served either) that can't be reached here.
package com.baidu.ocr.sdk.model;

import java.util.ArrayList;
import java.util.List;

/** The lines of text read from a picture. */
public class GeneralResult {
    private List<Word> wordList = new ArrayList<>();

    public List<Word> getWordList() {
        return wordList;
    }
}
