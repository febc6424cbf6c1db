package com.pelneto.sample.ui.newfeeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.CountLikeCommentNewFeed;
import com.pelneto.sample.asyntask.DeleteNewFeed;
import com.pelneto.sample.asyntask.GetFollowUserInfo;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.NewFeed;
import com.pelneto.sample.model.User;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.notifi.NotifiNewFeedActivity;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.ui.profile.ProfileActivity;
import com.pelneto.sample.ui.profile.follow.UserFlowActivity;
import com.pelneto.sample.utils.SharePreUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The news feed, a profile, its follow lists and a post opened from its push, signed in as u1 and
 * run against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.pelneto.sample.com.squareup.picasso");
        Path data = Files.createTempFile("feed", ".txt");
        Files.write(data, String.join("\n",
                "@user|userID|name|email|picture|appName|accessToken",
                "user|u1|Lan|lan@example.com|||tok-u1",
                "user|u2|Minh|minh@example.com|||tok-u2",
                "@post|id|name|mean|description|userID|datetime|isPush|isShow",
                "post|7|river|dòng sông|Ví dụ: The river is long.|u2|1600000000000|1|1",
                "").getBytes(StandardCharsets.UTF_8));
        server = StubServer.start(80, 443, data);
        DatabaseHelper.getInstance().saveUser(new User("Lan", "u1", "lan@example.com", ""));
    }

    @After
    public void stopServer() {
        DatabaseHelper.getInstance().clearUser();
        server.stop();
    }

    @Test
    public void feed_postLikeUnlikeCommentSearchProfileAndAddWord() {
        NewFeedActivity activity = Robolectric.buildActivity(NewFeedActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> row(list, 0) != null && row(list, 0).findViewById(R.id.txtVocabulary) != null);

        click(activity.findViewById(R.id.btnPost));
        Dialog post = ShadowDialog.getLatestDialog();
        ((EditText) post.findViewById(R.id.etVocabulary)).setText("apple");
        ((EditText) post.findViewById(R.id.etMean)).setText("quả táo");
        click(post.findViewById(R.id.tvPositive));
        waitUntil(() -> row(list, 0) != null && "apple".equals(text(row(list, 0), R.id.txtVocabulary)));

        // like, unlike, like: the server counts the like once
        for (int i = 0; i < 3; i++) {
            click(row(list, 0).findViewById(R.id.txtActionLike));
        }
        assertEquals("1", text(row(list, 0), R.id.txtCountLike));
        assertEquals(activity.getString(R.string.remove_like_newfeed), text(row(list, 0), R.id.txtActionLike));

        click(row(list, 0).findViewById(R.id.txtActionComment));
        ((EditText) activity.findViewById(R.id.etComment)).setText("Nice word");
        click(activity.findViewById(R.id.imgComment));
        RecyclerView comments = activity.findViewById(R.id.rvComments);
        waitUntil(() -> comments.getAdapter().getItemCount() == 1);
        waitUntil(() -> "1".equals(text(activity.findViewById(R.id.bottomSheet), R.id.txtCountComment)));
        List<Integer> counts = counts(8);
        assertEquals(1, (int) counts.get(0));
        assertEquals(1, (int) counts.get(1));
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();

        ((EditText) activity.findViewById(R.id.et_search)).setText("river");
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && row(list, 0) != null
                && "river".equals(text(row(list, 0), R.id.txtVocabulary)));

        shadowOf(activity).clearNextStartedActivities();
        click(row(list, 0).findViewById(R.id.imgAvatar));
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("u2", profile.getStringExtra(ProfileActivity.USER_ID));

        click(row(list, 0).findViewById(R.id.imgOption));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txtAddWord));
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewWordActivity.class.getName(), add.getComponent().getClassName());
        Vocabulary word = add.getParcelableExtra("vocabulary_from_sach_giai");
        assertEquals("river", word.name);
        assertEquals("The river is long.", word.example1);
    }

    @Test
    public void profile_nameCountsPostsLikeRollbackAndFollow() {
        Intent intent = new Intent().putExtra(ProfileActivity.USER_ID, "u2");
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        waitUntil(() -> "Minh".equals(text(activity.findViewById(R.id.txtName), 0)));
        assertEquals("0", text(activity.findViewById(R.id.txtCountFollower), 0));
        RecyclerView posts = activity.myPostFragment.getView().findViewById(R.id.recyclerView);
        waitUntil(() -> row(posts, 0) != null && row(posts, 0).findViewById(R.id.txtVocabulary) != null
                && "river".equals(text(row(posts, 0), R.id.txtVocabulary)));

        click(row(posts, 0).findViewById(R.id.txtActionLike));
        waitUntil(() -> counts(7).get(0) == 1);

        // an unlike the server refuses (the post is gone) is taken back
        final boolean[] deleted = {false};
        new DeleteNewFeed("7", val -> deleted[0] = val);
        waitUntil(() -> deleted[0]);
        click(row(posts, 0).findViewById(R.id.txtActionLike));
        waitUntil(() -> SharePreUtils.getInstance().checkLikeNewFeed(activity, "7"));
        assertEquals("1", text(row(posts, 0), R.id.txtCountLike));

        click(activity.findViewById(R.id.btnFollow));
        final List<Integer>[] info = new List[1];
        waitUntil(() -> {
            new GetFollowUserInfo("u2", val -> info[0] = val);
            idle();
            return info[0] != null && info[0].get(1) == 1;
        });
        assertEquals(0, (int) info[0].get(0));
    }

    @Test
    public void userFlow_opensFromProfileOnTheChosenList() {
        Intent intent = new Intent().putExtra(ProfileActivity.USER_ID, "u2");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        waitUntil(() -> "Minh".equals(text(profile.findViewById(R.id.txtName), 0)));
        click(profile.findViewById(R.id.layoutFollowers));
        Intent open = shadowOf(profile).getNextStartedActivity();
        assertEquals(UserFlowActivity.class.getName(), open.getComponent().getClassName());

        UserFlowActivity activity = Robolectric.buildActivity(UserFlowActivity.class, open).setup().get();
        assertEquals("Minh", activity.getSupportActionBar().getTitle().toString());
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        RecyclerView users = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.recyclerView);
        // until the first page answers, row 0 is the endless list's loading row
        waitUntil(() -> row(users, 0) != null && row(users, 0).findViewById(R.id.txtUserName) != null
                && "Minh".equals(text(row(users, 0), R.id.txtUserName)));
    }

    @Test
    public void push_likeWithRollbackCommentAndAddWord() {
        NotifiNewFeedActivity activity = open(post(7));
        click(activity.findViewById(R.id.txtActionLike));
        waitUntil(() -> counts(7).get(0) == 1);
        assertEquals("1", text(activity.findViewById(R.id.txtCountLikeNotifi), 0));

        click(activity.findViewById(R.id.txtActionComment));
        ((EditText) activity.findViewById(R.id.etComment)).setText("Hay quá");
        click(activity.findViewById(R.id.imgComment));
        waitUntil(() -> ((RecyclerView) activity.findViewById(R.id.rvComments)).getAdapter().getItemCount() == 1);
        assertEquals(1, (int) counts(7).get(1));

        click(activity.findViewById(R.id.imgOption));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txtAddWord));
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals("river", ((Vocabulary) add.getParcelableExtra("vocabulary_from_sach_giai")).name);

        // a post the server does not hold: the like is refused and the header count goes back
        NotifiNewFeedActivity missing = open(post(99));
        click(missing.findViewById(R.id.txtActionLike));
        waitUntil(() -> "0".equals(text(missing.findViewById(R.id.txtCountLikeNotifi), 0)));
        assertFalse(SharePreUtils.getInstance().checkLikeNewFeed(missing, "99"));
    }

    private static NewFeed post(int id) {
        NewFeed post = new NewFeed();
        post.id = id;
        post.name = "river";
        post.mean = "dòng sông";
        post.description = "Ví dụ: The river is long.";
        post.userID = "u2";
        post.datetime = "1600000000000";
        post.userName = "Minh";
        return post;
    }

    private static NotifiNewFeedActivity open(NewFeed post) {
        Intent intent = new Intent().putExtra(MyConstant.TOPIC, post);
        return Robolectric.buildActivity(NotifiNewFeedActivity.class, intent).setup().get();
    }

    /** [likes, comments] of a post, as the server counts them. */
    private static List<Integer> counts(int id) {
        final List<Integer>[] counts = new List[1];
        new CountLikeCommentNewFeed("" + id, val -> counts[0] = val);
        waitUntil(() -> counts[0] != null);
        return counts[0];
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) (id == 0 ? view : view.findViewById(id))).getText().toString();
    }

    private static void click(View view) {
        assertNotNull(view);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
