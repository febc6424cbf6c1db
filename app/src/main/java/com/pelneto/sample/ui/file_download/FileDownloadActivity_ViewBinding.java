/*
 * Connects FileDownloadActivity to its layout. The constructor looks up each required view in the
 * source and stores it in the activity's fields. It routes clicks on the delete icon, the
 * clear-all button and the back icon to the activity's onClick through debouncing listeners.
 * unbind undoes this by nulling the fields and listeners, and may be called only once.
 */
package com.pelneto.sample.ui.file_download;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelneto.sample.R;

public class FileDownloadActivity_ViewBinding implements Unbinder {
  private FileDownloadActivity target;

  private View imgDeleteView;

  private View fabClearAllView;

  private View imgBackView;

  @UiThread
  public FileDownloadActivity_ViewBinding(FileDownloadActivity target) {
    // Uses the window's decor view as the source, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileDownloadActivity_ViewBinding(final FileDownloadActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the given field when the id is absent or the view
    // has another type.
    target.rcDetail = Utils.findRequiredViewAsType(source, R.id.rcDetail, "field 'rcDetail'", RecyclerView.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onClick'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    imgDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_clear_all, "field 'fabClearAll' and method 'onClick'");
    target.fabClearAll = Utils.castView(view, R.id.fab_clear_all, "field 'fabClearAll'", FloatingActionButton.class);
    fabClearAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back icon has no field; it is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FileDownloadActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcDetail = null;
    target.imgView = null;
    target.imgDelete = null;
    target.fabClearAll = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // click callbacks.
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
    fabClearAllView.setOnClickListener(null);
    fabClearAllView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
