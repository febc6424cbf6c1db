package com.pelneto.sample.asyntask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.model.Vocabulary;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

import stubserver.StubServer;

/**
 * The SOAP and web tasks of asyntask/ through their own callbacks, against the replacement server started on
 * this test's data (21 lessons, grammar and speaking lessons each; two users; one dictionary word).
 */
@RunWith(RobolectricTestRunner.class)
public class SoapTasksTest {
    private StubServer server;
    private final List<Object[]> results = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        StringBuilder data = new StringBuilder();
        for (String kind : new String[]{"lesson", "grammar", "speaking"}) {
            data.append('@').append(kind).append("|id|name|author|content|sound|text\n");
            for (int i = 1; i <= 21; i++) {
                data.append(kind).append('|').append(i).append('|').append(kind).append(' ').append(i)
                        .append("|A|html-").append(i).append("|N/A|t\n");
            }
        }
        data.append("@user|userID|name|email|picture|appName|accessToken\nuser|u1|Lan|||||\nuser|u2|Minh|||||\n")
                .append("@word|name|spell|definition|vi|example|exampleVi|images\n")
                .append("word|apple|ˈæp.əl|a round fruit;the tree on which apples grow|quả táo|An apple a day.|Mỗi ngày một quả táo.|apple-1\n")
                .append("word|what's up?|wɒts ʌp|a greeting|chào|What's up, Lan?|Chào Lan.|up-1\n");
        Path file = Files.createTempFile("soaptasks", ".txt");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        server = StubServer.start(80, 443, file);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void lessons() {
        lessonSet("lesson", () -> new CountLessonTask(this::got), p -> new EnglishLessonWithPageTask(p, this::got),
                i -> new EnglishLessonNewTask(i, this::got), q -> new EnglishLessonSearchTask(q, this::got));
    }

    @Test
    public void grammar() {
        lessonSet("grammar", () -> new CountEnglishGrammarTask(this::got), p -> new EnglishGrammarTask(p, this::got),
                i -> new EnglishGrammarNewTask(i, this::got), q -> new EnglishGrammarSearchTask(q, this::got));
    }

    @Test
    public void speaking() {
        lessonSet("speaking", () -> new CountEnglishSpeakingTask(this::got), p -> new EnglishSpeakingTask(p, this::got),
                i -> new EnglishSpeakingNewTask(i, this::got), q -> new EnglishSpeakingSearchTask(q, this::got));
    }

    /** Count, page 1 (20, more to come), page 2 (the last one), the 2 newest, and a search, of one lesson set. */
    private void lessonSet(String kind, Runnable count, IntConsumer page, IntConsumer newest, Consumer<String> search) {
        count.run();
        assertEquals(21, next()[0]);
        page.accept(1);
        Object[] first = next();
        assertEquals(20, names(first).size());
        assertEquals(true, first[2]);
        page.accept(2);
        Object[] second = next();
        assertEquals(Arrays.asList(kind + " 21"), names(second));
        assertEquals(false, second[2]);
        newest.accept(2);
        assertEquals(Arrays.asList(kind + " 21", kind + " 20"), names(next()));
        search.accept(kind + " 2");
        assertEquals(Arrays.asList(kind + " 2", kind + " 20", kind + " 21"), names(next()));
    }

    @Test
    public void newsFeedRound() {
        new SendNewFeed("-1", "river", "dòng sông", "The river is long.", "u2", "0", "0", this::got);
        assertEquals(true, next()[0]);
        for (int i = 0; i < 2; i++) {
            new SendLikeNewFeed("u1", "1", this::got);
            assertEquals(true, next()[0]);
        }
        new SendComment("-1", "1", "Nice word", "u1", this::got);
        assertEquals(true, next()[0]);
        assertEquals(Arrays.asList(1, 1), counts("1"));
        for (int i = 0; i < 2; i++) {
            new SendFollowUser("u1", "u2", this::got);
            assertEquals(true, next()[0]);
        }
        assertEquals(Arrays.asList(0, 1, 1), followInfo("u2"));

        new DeleteNewFeed("1", this::got);
        assertEquals(true, next()[0]);
        assertEquals(Arrays.asList(0, 0), counts("1"));
        assertEquals(Arrays.asList(0, 1, 0), followInfo("u2"));
    }

    @Test
    public void dictionaryPagesFillAVocabulary() {
        new GenerateInfoVocabulary("apple", this::got);
        Vocabulary word = (Vocabulary) next()[0];
        assertEquals("apple", word.name);
        assertEquals("1. a round fruit 2. the tree on which apples grow", word.mean);
        assertEquals("quả táo", word.your_mean);
        assertEquals("ˈæp.əl", word.spell);
        assertEquals("An apple a day.", word.example1);
        assertEquals("Mỗi ngày một quả táo.", word.mean_example1);

        new GenerateInfoVocabulary("what's up?", this::got);
        Vocabulary phrase = (Vocabulary) next()[0];
        assertEquals("chào", phrase.your_mean);
        assertEquals("wɒts ʌp", phrase.spell);
    }

    @Test
    public void aStoppedServerGivesTheFailureValues() {
        server.stop();
        server = null;
        new EnglishLessonWithPageTask(1, this::got);
        assertEquals(Arrays.asList(new ArrayList<Lesson>(), true, false), Arrays.asList(next()));
        new CountLikeCommentNewFeed("1", this::got);
        assertEquals(new ArrayList<Integer>(), next()[0]);
    }

    @Test
    public void aResponseWithNoResultIsAFailure() throws Exception {
        server.stop();
        server = null;
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        empty.createContext("/", exchange -> {
            byte[] body = ("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                    + "<getCategoryEnglishCrazyResponse xmlns=\"http://tempuri.org/\"/></soap:Body></soap:Envelope>")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/xml");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        empty.start();
        try {
            new EnglishCrazyCategoryTask(RuntimeEnvironment.getApplication(), this::got);
            assertEquals(Arrays.asList(new ArrayList<>(), true), Arrays.asList(next()));
            new EnglishSpeakingTask(1, this::got);
            assertEquals(Arrays.asList(new ArrayList<Lesson>(), true, false), Arrays.asList(next()));
        } finally {
            empty.stop(0);
        }
    }

    private List<Object> counts(String post) {
        new CountLikeCommentNewFeed(post, this::got);
        return (List<Object>) next()[0];
    }

    private List<Object> followInfo(String user) {
        new GetFollowUserInfo(user, this::got);
        return (List<Object>) next()[0];
    }

    /** Any task's callback: its arguments are queued for next(). */
    private void got(Object... values) {
        results.add(values);
    }

    /** The next callback's arguments, once the main looper has run it. */
    private Object[] next() {
        waitUntil(() -> !results.isEmpty());
        return results.remove(0);
    }

    /** The lesson names of a list callback, after checking that it reports no connection error. */
    private static List<String> names(Object[] got) {
        if (got.length > 1) {
            assertEquals(false, got[1]);
        }
        List<String> names = new ArrayList<>();
        for (Object lesson : (List<?>) got[0]) {
            names.add(((Lesson) lesson).name);
        }
        return names;
    }

    private static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
