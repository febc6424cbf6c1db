package com.pelneto.sample.base;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Paging of the lists: the loading row at the end asks for the next page once, and
 * onDataReady(false) ends the paging.
 */
@RunWith(RobolectricTestRunner.class)
public class EndlessRecyclerAdapterTest {

    @Test
    public void asksOnceAtTheEndAndStopsOnDataReadyFalse() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final BaseAdapter<String, BaseHolder<String>> words = new BaseAdapter<String, BaseHolder<String>>(activity.getLayoutInflater()) {
            @Override
            public BaseHolder<String> onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                return new BaseHolder<>(view);
            }
        };
        words.setDataSource(Arrays.asList("a", "b", "c"));
        final int[] asked = {0};
        EndlessRecyclerAdapter endless = new EndlessRecyclerAdapter(activity, words, new EndlessRecyclerAdapter.RequestToLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                asked[0]++;
            }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(endless);
        activity.setContentView(list);

        layout(list);
        assertEquals(4, endless.getItemCount());
        assertEquals(1, asked[0]);
        layout(list);
        assertEquals(1, asked[0]);

        endless.onDataReady(true);
        layout(list);
        assertEquals(2, asked[0]);

        endless.onDataReady(false);
        layout(list);
        assertEquals(3, endless.getItemCount());
        assertEquals(2, asked[0]);
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }
}
