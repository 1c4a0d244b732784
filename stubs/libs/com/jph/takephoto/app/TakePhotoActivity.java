/*
 * Stand-in for the TakePhoto library's TakePhotoActivity (not served by a registry). It hands out
 * the TakePhoto helper and receives its results; see TakePhoto for what replaces the device's
 * camera and gallery.
 */
package com.jph.takephoto.app;

import android.support.v7.app.AppCompatActivity;

import com.jph.takephoto.model.TResult;

public class TakePhotoActivity extends AppCompatActivity {

    private TakePhoto takePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhoto(this);
        }
        return takePhoto;
    }

    public void takeSuccess(TResult result) {
    }

    public void takeFail(TResult result, String msg) {
    }

    public void takeCancel() {
    }
}
