/*
 * Public-field like record: its id, the idPost it belongs to, the user id, name and picture, and
 * time and datetime strings. The full constructor assigns all seven fields, and the empty one
 * leaves ints at 0 and strings null.
 */
package com.pelneto.sample.model;

public class Like {
    public int id;
    public int idPost;
    public String time;
    public String userID;
    public String picture;
    public String userName;
    public String datetime;

    public Like(int id, int idPost, String time, String userID, String picture, String userName, String datetime) {
        this.id = id;
        this.idPost = idPost;
        this.time = time;
        this.userID = userID;
        this.picture = picture;
        this.userName = userName;
        this.datetime = datetime;
    }

    public Like() {
    }
}
