package com.calvanex.joshvideo;

/**
 * The server's base address and the endpoint names appended to it. JoshIndianSpleshActivity sets
 * link before any request is made.
 */
public class Utility {
    public static String link = "";
    public static String AllVideoData = "AllVideoData";
    public static String AllVideoDataLatest = "AllVideoDataLatest";
    public static String mainjson = "main.json";
    public static String VideoViewUpdate = "VideoViewUpdate";
    public static String VideoLikeUpdate = "VideoLikeUpdate";
}
