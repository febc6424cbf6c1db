package com.pelneto.sample.base;

/**
 * The field is volatile so a view bound or cleared on one thread is seen by others; view() returns
 * null after unbinding.
 */
public class Presenter<V> {
    private volatile V view;
    /**
     * Set the view (activity/fragment) to which the presenter is to communicate
     */
    public void bindView(V  view) {
        this.view = view;
    }
    /**
     * get the bound view
     */
    protected V view() {
        return view;
    }
    /**
     * Remove the view when it is destroyed
     */
    public void unbindView(V view) {
        // The argument is ignored; the current view is always cleared.
        this.view = null;
    }
    public void unbindView() {
        unbindView(this.view);
    }

}
