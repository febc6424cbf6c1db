/*
 * Public-field holder with int id and idPost, plus text, user and time strings.
 */
package com.pelneto.sample.model;

public class Comment {
    public String datetime;
    public int id;
    public int idPost;
    public String picture;
    public String text;
    public String time;
    public String userID;
    public String userName;
}
