/*
 * Tracks whether any of the app's activities is visible or in the foreground by counting lifecycle
 * callbacks in static counters. The counters are shared by every instance and never reset. When
 * registered for activity lifecycle callbacks, each activity stop reports both states to the
 * listener. The static methods answer the same questions at any time from the same counters.
 */
package com.pelneto.sample;

import android.app.Activity;
import android.os.Bundle;

public class MyLifecycleHandler implements android.app.Application.ActivityLifecycleCallbacks {
    private static int resumed;
    private static int paused;
    private static int started;
    private static int stopped;
    private MyLifecleHandlerListener myLifecleHandlerListener;
    public MyLifecycleHandler(MyLifecleHandlerListener myLifecleHandlerListener){
        this.myLifecleHandlerListener = myLifecleHandlerListener;
    }
    public interface MyLifecleHandlerListener{
        void isApplicationIsInForeground(boolean isForeground);
        void isApplicationIsVisible(boolean isVisible);
    }
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }
    @Override
    public void onActivityStarted(Activity activity) {
        ++started;
    }
    @Override
    public void onActivityResumed(Activity activity) {
        ++resumed;
    }
    @Override
    public void onActivityPaused(Activity activity) {
        ++paused;
    }
    @Override
    public void onActivityStopped(Activity activity) {
        // Trace: with A resumed, opening B pauses A (paused 1), then starts and resumes B (started
        // 2, resumed 2), then stops A (stopped 1), so both checks are true. Pressing Home then
        // pauses and stops B, making 2 > 2 false for both.
        ++stopped;
        // Foreground means more resumes than pauses. This is checked on stop, after the next
        // activity of the app, if any, has resumed.
        myLifecleHandlerListener.isApplicationIsInForeground(resumed > paused);
        myLifecleHandlerListener.isApplicationIsVisible(started > stopped);
    }
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }
    @Override
    public void onActivityDestroyed(Activity activity) {
    }
    public static boolean isApplicationVisible() {
        return started > stopped;
    }
    public static boolean isApplicationInForeground() {
        return resumed > paused;
    }
}
