/*
 * Plain holder: int id plus unitID, title and content strings.
 */
package com.pelneto.sample.model;

public class GrammarLesson {
    public int id;
    public String unitID;
    public String title;
    public String content;
}
