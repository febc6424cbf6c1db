package com.pelneto.sample.model;

/**
 * The signed-in Facebook user (table User) or a user read from the server.
 */
public class User {
    private String id;
    private String name;
    private String email;
    private String picture;
    private String permissions;
    private String accessToken;

    public User() {
    }

    public User(String name, String id, String email, String picture) {
        this.name = name;
        this.id = id;
        this.email = email;
        this.picture = picture;
    }

    public User(String picture, String name, String id, String email, String permissions) {
        this.picture = picture;
        this.name = name;
        this.id = id;
        this.email = email;
        this.permissions = permissions;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
