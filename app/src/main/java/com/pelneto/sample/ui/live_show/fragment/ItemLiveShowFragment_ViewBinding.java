/*
 * Connects the fragment's annotated view fields to views in the inflated layout. It also routes
 * clicks on the example and example-meaning views to the fragment's onClick. Each lookup fails
 * fast with an exception naming the field if the id is absent or the view has the wrong type.
 * unbind reverses everything exactly once: it nulls the fields, detaches both listeners and clears
 * its own target reference, so a second call throws.
 */
package com.pelneto.sample.ui.live_show.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class ItemLiveShowFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as already cleared.
     */
    private ItemLiveShowFragment target;

    /**
     * The two views that received listeners are kept so unbind can detach them.
     */
    private View view2131362721;
    private View view2131362727;

    @UiThread
    public ItemLiveShowFragment_ViewBinding(final ItemLiveShowFragment target, View source) {
        this.target = target;

        View view;
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        // These two views are fetched raw and then cast, unlike the others, because the raw view
        // is also needed to attach the click listener.
        view = Utils.findRequiredView(source, R.id.txt_example, "field 'txtExample' and method 'onClick'");
        target.txtExample = Utils.castView(view, R.id.txt_example, "field 'txtExample'", TextView.class);
        view2131362721 = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives too soon after the
        // previous one, so rapid taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_mean_of_example, "field 'txtMeanOfExample' and method 'onClick'");
        target.txtMeanOfExample = Utils.castView(view, R.id.txt_mean_of_example, "field 'txtMeanOfExample'", TextView.class);
        view2131362727 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.txtSpell = Utils.findRequiredViewAsType(source, R.id.txt_spell, "field 'txtSpell'", TextView.class);
        target.imgWord = Utils.findRequiredViewAsType(source, R.id.img_word, "field 'imgWord'", ImageView.class);
        target.txtMean = Utils.findRequiredViewAsType(source, R.id.txt_mean, "field 'txtMean'", TextView.class);
        target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
        target.txtCategory = Utils.findRequiredViewAsType(source, R.id.txt_category, "field 'txtCategory'", TextView.class);
        target.layoutMeanExample = Utils.findRequiredViewAsType(source, R.id.layout_mean_example, "field 'layoutMeanExample'", LinearLayout.class);
        target.layoutExample = Utils.findRequiredViewAsType(source, R.id.layout_example, "field 'layoutExample'", LinearLayout.class);
        target.txtYourMean = Utils.findRequiredViewAsType(source, R.id.txt_your_mean, "field 'txtYourMean'", TextView.class);
    }

    @Override
    public void unbind() {
        ItemLiveShowFragment target = this.target;
        // Calling unbind twice is rejected here, because the fields and listeners have already
        // been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtName = null;
        target.txtExample = null;
        target.txtMeanOfExample = null;
        target.txtSpell = null;
        target.imgWord = null;
        target.txtMean = null;
        target.txtError = null;
        target.txtCategory = null;
        target.layoutMeanExample = null;
        target.layoutExample = null;
        target.txtYourMean = null;

        // Detaching the listeners drops their captured reference to the fragment, so the views no
        // longer keep it reachable.
        view2131362721.setOnClickListener(null);
        view2131362721 = null;
        view2131362727.setOnClickListener(null);
        view2131362727 = null;
    }
}
