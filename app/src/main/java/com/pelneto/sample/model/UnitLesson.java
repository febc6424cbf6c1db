/*
 * Plain holder of one lesson item's text, media and translation fields in two sets; isExpand is
 * the only field given an explicit start value (false).
 */
package com.pelneto.sample.model;

public class UnitLesson {

  public boolean isExpand = false;

  public int id;
  public int order;
  public String unitID;
  public String title;
  public String transcript;
  public String image;
  public String translate;
  public String sound;
  public String titleTranslate;
  public String answer;
  public String image2;
  public String sound2;
  public String transcript2;
  public String translate2;

}
