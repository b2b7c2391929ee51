/*
 * Serializable holder pairing a folder label with the image paths grouped under it.
 */
package com.fenvolio.im.frame.album.folder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlbumFolder implements Serializable {

    public String name;
    public List<String> paths = new ArrayList<String>();
    
}
