/*
 * Wires each widget of one expanded-lesson list row into the matching field of a
 * TopicRecyclerAdapter2.UnitLessonHoder, and clears those fields again on request. The constructor
 * looks up eighteen views by layout id inside the row view and stores them on the holder. unbind()
 * reverses that: it must be called at most once, because the first call drops the holder reference
 * and any later call throws. Between the two calls the holder's fields point at views inside the
 * source row.
 */
package com.pelneto.sample.ui.drawer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

import net.bohush.geometricprogressview.GeometricProgressView;

public class TopicRecyclerAdapter2$UnitLessonHoder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled; set in the constructor and nulled by the first unbind(),
     * which is how a repeated unbind is detected.
     */
    private TopicRecyclerAdapter2.UnitLessonHoder target;

    /**
     * Each lookup searches source for the id and casts the view to the given class; a missing id
     * or a wrong widget type fails at once with the quoted field name in the message, so the
     * layout and the holder's field types must stay in step.
     */
    public TopicRecyclerAdapter2$UnitLessonHoder_ViewBinding(TopicRecyclerAdapter2.UnitLessonHoder target, View source) {
        this.target = target;

        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
        target.tvTranscript = Utils.findRequiredViewAsType(source, R.id.tv_transcript, "field 'tvTranscript'", TextView.class);
        target.imgLesson = Utils.findRequiredViewAsType(source, R.id.img_lesson, "field 'imgLesson'", ImageView.class);
        target.songProgressBar = Utils.findRequiredViewAsType(source, R.id.seekBar2, "field 'songProgressBar'", SeekBar.class);
        target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txtStartTime, "field 'txtStartTime'", TextView.class);
        target.txtEndTime = Utils.findRequiredViewAsType(source, R.id.txtEndTime, "field 'txtEndTime'", TextView.class);
        target.imgPlay = Utils.findRequiredViewAsType(source, R.id.imgPlay, "field 'imgPlay'", ImageView.class);
        target.layoutSound = Utils.findRequiredViewAsType(source, R.id.layout_sound, "field 'layoutSound'", LinearLayout.class);
        target.layoutTranscript = Utils.findRequiredViewAsType(source, R.id.layout_transcript, "field 'layoutTranscript'", LinearLayout.class);
        target.layoutTranslate = Utils.findRequiredViewAsType(source, R.id.layout_translate, "field 'layoutTranslate'", LinearLayout.class);
        target.tvTranslate = Utils.findRequiredViewAsType(source, R.id.tv_translate, "field 'tvTranslate'", TextView.class);
        target.txtTitleTranslate = Utils.findRequiredViewAsType(source, R.id.title_translate, "field 'txtTitleTranslate'", TextView.class);
        target.progressViewImage = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressViewImage'", GeometricProgressView.class);
        target.progressViewSound = Utils.findRequiredViewAsType(source, R.id.progressView2, "field 'progressViewSound'", GeometricProgressView.class);
        target.layoutAnswer = Utils.findRequiredViewAsType(source, R.id.layout_answer, "field 'layoutAnswer'", LinearLayout.class);
        target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local before clearing this.target so the fields can still be nulled after
        // the guard has recorded that bindings are gone.
        TopicRecyclerAdapter2.UnitLessonHoder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextView = null;
        target.layoutContent = null;
        target.layoutTitle = null;
        target.tvTranscript = null;
        target.imgLesson = null;
        target.songProgressBar = null;
        target.txtStartTime = null;
        target.txtEndTime = null;
        target.imgPlay = null;
        target.layoutSound = null;
        target.layoutTranscript = null;
        target.layoutTranslate = null;
        target.tvTranslate = null;
        target.txtTitleTranslate = null;
        target.progressViewImage = null;
        target.progressViewSound = null;
        target.layoutAnswer = null;
        target.tvAnswer = null;
    }
}
