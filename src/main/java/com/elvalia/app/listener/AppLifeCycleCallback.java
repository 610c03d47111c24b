/*
 * Logs every activity lifecycle transition at debug level under one tag, writing the activity's
 * local class name followed by the callback name. It acts only after being registered with an
 * Application through registerActivityLifecycleCallbacks. It keeps no state and changes nothing
 * about the activities.
 */
package com.elvalia.app.listener;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AppLifeCycleCallback implements Application.ActivityLifecycleCallbacks {


    /**
     * All seven callbacks log under this one tag, so their output can be filtered together.
     */
    private final String TAG = "ActivityRunning";

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, activity.getLocalClassName() + " onCreate");
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        Log.d(TAG, activity.getLocalClassName() + " onStart");
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        Log.d(TAG, activity.getLocalClassName() + " onResume");
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        Log.d(TAG, activity.getLocalClassName() + " onPause");
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        Log.d(TAG, activity.getLocalClassName() + " onStop");
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        Log.d(TAG, activity.getLocalClassName() + " onSaveInstanceState");

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        Log.d(TAG, activity.getLocalClassName() + " onDestroy");

    }

}
