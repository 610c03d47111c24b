package com.elvalia.app.uinew.car.widget.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

/**
 * Live preview of the back camera. The owner opens and frees the camera with onStart and onStop.
 * While the view is disabled (after a capture, while the user confirms) the preview is not
 * restarted, so the captured frame stays on screen.
 */
@SuppressWarnings("deprecation")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "CameraPreview";

    private Camera mCamera;
    private boolean mSurfaceReady;
    private boolean mPreviewing;

    public CameraPreview(Context context) {
        this(context, null);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        addCallback();
    }

    /**
     * Registers this view for the surface's created, changed and destroyed events (once, however
     * often it is called).
     */
    public void addCallback() {
        getHolder().removeCallback(this);
        getHolder().addCallback(this);
    }

    /**
     * Opens the camera and starts the preview if the surface is ready.
     */
    public void onStart() {
        openCamera();
        startPreview();
    }

    /**
     * Stops the preview and frees the camera for other apps.
     */
    public void onStop() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        mPreviewing = false;
    }

    public void startPreview() {
        if (mCamera == null || !mSurfaceReady || !isEnabled()) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(getHolder());
            mCamera.startPreview();
            mPreviewing = true;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "startPreview", e);
        }
    }

    /**
     * Takes a picture; the callback gets the JPEG bytes. The preview stops with the capture.
     */
    public void takePhoto(Camera.PictureCallback callback) {
        if (mCamera == null || !mPreviewing) {
            return;
        }
        mPreviewing = false;
        try {
            mCamera.takePicture(null, null, callback);
        } catch (RuntimeException e) {
            Log.e(TAG, "takePicture", e);
        }
    }

    private void openCamera() {
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            Log.e(TAG, "open", e);
        }
        if (mCamera == null) {
            return;
        }
        int orientation = displayOrientation();
        mCamera.setDisplayOrientation(orientation);
        Camera.Parameters params = mCamera.getParameters();
        // Turns the JPEG so it is upright the way the screen shows it.
        params.setRotation(orientation);
        List<String> focusModes = params.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        mCamera.setParameters(params);
    }

    /**
     * Degrees to turn the back camera's image for the current screen rotation.
     */
    private int displayOrientation() {
        int degrees = 0;
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            switch (wm.getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
                default:
                    break;
            }
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return (info.orientation - degrees + 360) % 360;
            }
        }
        return (90 - degrees + 360) % 360;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mSurfaceReady = true;
        if (mCamera == null || !isEnabled()) {
            return;
        }
        if (mPreviewing) {
            mCamera.stopPreview();
            mPreviewing = false;
        }
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        if (mCamera != null) {
            mCamera.stopPreview();
        }
        mPreviewing = false;
    }
}
