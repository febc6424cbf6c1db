package com.pelneto.sample.utils.jazzy_pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose pages move with the chosen transition effect while swiping.
 */
public class JazzyViewPager extends ViewPager {

    public enum TransitionEffect {
        Standard, Tablet, CubeIn, CubeOut, FlipVertical, FlipHorizontal, Stack, ZoomIn, ZoomOut, RotateUp, RotateDown, Accordion
    }

    public JazzyViewPager(Context context) {
        super(context);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(final TransitionEffect effect) {
        setPageTransformer(effect == TransitionEffect.Stack, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                transform(effect, page, position);
            }
        });
    }

    /**
     * position is the page's place relative to the current page: 0 shown, -1 one to the left,
     * 1 one to the right.
     */
    private static void transform(TransitionEffect effect, View page, float position) {
        int width = page.getWidth();
        int height = page.getHeight();
        float offset = Math.max(-1f, Math.min(1f, position));
        float abs = Math.abs(offset);
        page.setAlpha(1f);
        page.setTranslationX(0f);
        page.setRotation(0f);
        page.setRotationX(0f);
        page.setRotationY(0f);
        page.setScaleX(1f);
        page.setScaleY(1f);
        page.setPivotX(width / 2f);
        page.setPivotY(height / 2f);
        switch (effect) {
            case Tablet:
                page.setRotationY(30f * offset);
                break;
            case CubeIn:
                page.setPivotX(offset > 0 ? 0 : width);
                page.setRotationY(-90f * offset);
                break;
            case CubeOut:
                page.setPivotX(offset < 0 ? width : 0);
                page.setRotationY(90f * offset);
                break;
            case FlipVertical:
                page.setTranslationX(-offset * width);
                page.setRotationX(180f * offset);
                page.setAlpha(abs < 0.5f ? 1f : 0f);
                break;
            case FlipHorizontal:
                page.setTranslationX(-offset * width);
                page.setRotationY(180f * offset);
                page.setAlpha(abs < 0.5f ? 1f : 0f);
                break;
            case Stack:
                if (offset > 0) {
                    page.setTranslationX(-offset * width);
                    page.setScaleX(1f - 0.25f * offset);
                    page.setScaleY(1f - 0.25f * offset);
                    page.setAlpha(1f - offset);
                }
                break;
            case ZoomIn:
                page.setScaleX(1f - abs * 0.5f);
                page.setScaleY(1f - abs * 0.5f);
                break;
            case ZoomOut:
                page.setScaleX(1f + abs);
                page.setScaleY(1f + abs);
                page.setAlpha(1f - abs);
                break;
            case RotateUp:
                page.setPivotY(0);
                page.setRotation(-15f * offset);
                break;
            case RotateDown:
                page.setPivotY(height);
                page.setRotation(15f * offset);
                break;
            case Accordion:
                page.setPivotX(offset < 0 ? 0 : width);
                page.setScaleX(1f - abs);
                break;
            case Standard:
            default:
                break;
        }
    }
}
