/*
 * Connects a QuoteHolder to the views of its row. The constructor looks up the quote, date and
 * author text views and the copy image by id and type and stores them in the holder's fields, and
 * unbind clears them again.
 */
package com.pelneto.sample.gallery.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class QuoteAdapter$QuoteHolder_ViewBinding implements Unbinder {
  private QuoteAdapter.QuoteHolder target;

  public QuoteAdapter$QuoteHolder_ViewBinding(QuoteAdapter.QuoteHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row, naming the field in its
    // message.
    target.txtQuote = Utils.findRequiredViewAsType(source, R.id.txt_quote, "field 'txtQuote'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtAuthor = Utils.findRequiredViewAsType(source, R.id.txt_author, "field 'txtAuthor'", TextView.class);
    target.imgCopy = Utils.findRequiredViewAsType(source, R.id.img_copy, "field 'imgCopy'", ImageView.class);
  }

  @Override
  public void unbind() {
    QuoteAdapter.QuoteHolder target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtQuote = null;
    target.txtDate = null;
    target.txtAuthor = null;
    target.imgCopy = null;
  }
}
