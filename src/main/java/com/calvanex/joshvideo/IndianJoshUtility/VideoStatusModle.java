/*
 * Plain record of string fields for one video, which CommomPref converts to and from JSON lists.
 */
package com.calvanex.joshvideo.IndianJoshUtility;

import java.io.Serializable;

public class VideoStatusModle implements Serializable {
    public String id;
    public String cat;
    public String name;
    public String imageurl;
    public String videourl;
    public String vlike;
    public String view;
    public String lang;
}
