// Stand-in for TakePhoto (com.jph.takephoto.app.TakePhoto): takes a photo with the camera or picks
// pictures from the gallery for an activity, and reports the picture's path to a
// TakeResultListener. The activity forwards its onCreate, onSaveInstanceState and
// onActivityResult calls.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.model.TResult;

public interface TakePhoto {

    /** Takes a photo with the camera, saved to the file of outPutUri. */
    void onPickFromCapture(Uri outPutUri);

    /** Picks one picture from the gallery. */
    void onPickFromGallery();

    /** Picks up to limit pictures. */
    void onPickMultiple(int limit);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
