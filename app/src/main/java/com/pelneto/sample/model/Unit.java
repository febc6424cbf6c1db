/*
 * Plain holder of a unit's string fields, with no behaviour.
 */
package com.pelneto.sample.model;

public class Unit {

  public String id;
  public String title;
  public String titleTranslate;
  public String page;

  public String classID;
  public String unitLesson;

}
