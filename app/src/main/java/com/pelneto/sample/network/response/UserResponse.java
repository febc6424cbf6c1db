/*
 * Nested plain holders for a user response: a name and an id, plus a picture whose data carries
 * size, a silhouette flag and a url.
 */
package com.pelneto.sample.network.response;

public class UserResponse {

    public Picture picture;

    public  String name;
    public  String id;

    public static class Picture{
        public Data data;

    }

    public static class Data{

        public  int height;
        public  boolean is_silhouette;
        public  String url;
        public  int width;

    }

}
