package com.pelneto.sample.ui.main_view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class MainViewActivity_ViewBinding implements Unbinder {
  private MainViewActivity target;
  private View layoutQuoteView;
  private View layoutGrammarView;
  private View layoutSpeakingView;
  private View layoutSentenceView;
  private View layoutVocabularyView;
  private View imgSettingView;
  private View layoutPhraseView;
  private View layoutConversationView;

  @UiThread
  public MainViewActivity_ViewBinding(MainViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainViewActivity_ViewBinding(final MainViewActivity target, View source) {
    this.target = target;

    View view;
    target.txtAppName = Utils.findRequiredViewAsType(source, R.id.txt_app_name, "field 'txtAppName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_quote, "method 'onClick'");
    layoutQuoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_grammar, "method 'onClick'");
    layoutGrammarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_speaking, "method 'onClick'");
    layoutSpeakingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sentence, "method 'onClick'");
    layoutSentenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_vocabulary, "method 'onClick'");
    layoutVocabularyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_setting, "method 'onClick'");
    imgSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_phrase, "method 'onClick'");
    layoutPhraseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_conversation, "method 'onClick'");
    layoutConversationView = view;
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
    MainViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAppName = null;

    layoutQuoteView.setOnClickListener(null);
    layoutQuoteView = null;
    layoutGrammarView.setOnClickListener(null);
    layoutGrammarView = null;
    layoutSpeakingView.setOnClickListener(null);
    layoutSpeakingView = null;
    layoutSentenceView.setOnClickListener(null);
    layoutSentenceView = null;
    layoutVocabularyView.setOnClickListener(null);
    layoutVocabularyView = null;
    imgSettingView.setOnClickListener(null);
    imgSettingView = null;
    layoutPhraseView.setOnClickListener(null);
    layoutPhraseView = null;
    layoutConversationView.setOnClickListener(null);
    layoutConversationView = null;
  }
}
