/*
 * Stand-in for the TakePhoto library's TResult: the images of one pick.
 */
package com.jph.takephoto.model;

import java.util.ArrayList;
import java.util.Collections;

public class TResult {

    private final ArrayList<TImage> images;

    public TResult(TImage image) {
        this.images = new ArrayList<>(Collections.singletonList(image));
    }

    public ArrayList<TImage> getImages() {
        return images;
    }

    public TImage getImage() {
        return images.isEmpty() ? null : images.get(0);
    }
}
