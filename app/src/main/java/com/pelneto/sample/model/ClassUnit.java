/*
 * Plain holder: int id plus classID, unitID, title and titleTranslate strings.
 */
package com.pelneto.sample.model;

public class ClassUnit {
    public int id;
    public String classID;
    public String unitID;
    public String title;
    public String titleTranslate;
}
