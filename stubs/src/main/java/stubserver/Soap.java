package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Stands in for the app's SOAP web service (/webservice.asmx, namespace http://tempuri.org/, SOAP 1.1) on the hosts
 * webservice.example, soap-service.example, service-host.example, lessons-api.example and webservice-host.example.
 * Every operation the app calls is answered from the Store, in the element shapes the app's tasks read with ksoap2:
 * one result element holding a primitive, a list of items, {topics}, or {isNext, topics}, pages of 20.
 */
final class Soap {
    static final int PAGE_SIZE = 20;
    private static final String[] LESSON = {"id", "name", "author", "content", "sound"};
    private static final String[] TOPIC = {"id", "image", "type"};
    private static final String[] PHRASE = {"id", "name", "mean", "example"};
    private static final String[] CRAZY = {"id", "name", "mean", "example", "category"};
    private static final String[] POST = {"id", "name", "mean", "description", "userID", "countLike", "countComment",
            "datetime", "picture", "userName"};
    private static final String[] COMMENT = {"id", "idPost", "text", "userID", "dateTime", "picture", "userName"};
    private static final String[] LIKE = {"id", "idPost", "userID", "dateTime", "picture", "userName"};
    private static final String[] USER = {"userID", "name", "email", "picture", "appName", "accessToken"};

    private final Store store;

    Soap(Store store) {
        this.store = store;
    }

    void handle(HttpExchange exchange) throws Exception {
        String op = null;
        int status = 200;
        String body;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element envelope = factory.newDocumentBuilder().parse(exchange.getRequestBody()).getDocumentElement();
            Element call = firstChild((Element) envelope.getElementsByTagNameNS("*", "Body").item(0));
            op = call.getLocalName();
            Map<String, String> params = new LinkedHashMap<>();
            for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    params.put(n.getLocalName(), isNil((Element) n) ? null : n.getTextContent());
                }
            }
            String result;
            synchronized (store) {
                result = answer(op, params);
            }
            body = "<" + op + "Response xmlns=\"http://tempuri.org/\"><" + op + "Result>" + result + "</" + op
                    + "Result></" + op + "Response>";
        } catch (Exception e) {
            status = 500;
            body = "<soap:Fault><faultcode>soap:" + (e instanceof UnsupportedOperationException ? "Client" : "Server")
                    + "</faultcode><faultstring>" + esc(op + ": " + e) + "</faultstring></soap:Fault>";
        }
        StubServer.send(exchange, status, "text/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
                + "<soap:Body>" + body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8));
    }

    /** The inner XML of the operation's result element. */
    private String answer(String op, Map<String, String> p) {
        switch (op) {
            // webservice.example (and webservice-host.example)
            case "getListAdmodSetting":
                return "<AdmodSetting>" + fields(store.table("admod").get(0), "Banner", "Interstitial", "NativeAds")
                        + "</AdmodSetting>";
            case "comics":
                return list("Comic", store.table("comic"), "id", "name");
            case "comicChapters": {
                List<Map<String, String>> chapters = store.where("chapter", "comic", p.get("query"));
                return list("Chapter", chapters.isEmpty() ? store.search("chapter", p.get("query"), "name") : chapters,
                        "id", "name");
            }
            case "getCountTopicEnglish":
                return String.valueOf(store.table("topic").size());
            case "getCountEnglishVietNameseLesson":
                return String.valueOf(store.table("lesson").size());
            case "getCountEnglishGrammar":
                return String.valueOf(store.table("grammar").size());
            case "getCountEnglishSpeaking":
                return String.valueOf(store.table("speaking").size());
            case "countLikeCommentNewFeed":
                return ints(store.where("like", "idPost", p.get("id")).size(),
                        store.where("comment", "idPost", p.get("id")).size());
            case "getEnglishVietNameseLessonsWithPage":
                return page("Lesson", store.table("lesson"), p, LESSON);
            case "getNewEnglishVietNameseLesson":
                return topics("Lesson", newest("lesson", p), LESSON);
            case "searchEnglishVietNameseLesson":
                return list("Lesson", store.search("lesson", p.get("query"), "name", "author"), LESSON);
            case "getShuffleEnglishVietNameseLesson":
                return topics("Lesson", shuffled("lesson"), LESSON);
            case "getEnglishGrammarWithPage":
                return page("Lesson", store.table("grammar"), p, LESSON);
            case "searchEnglishGrammar":
                return list("Lesson", store.search("grammar", p.get("query"), "name", "author"), LESSON);
            case "getEnglishPhrases":
                return list("Phrase", store.table("phrase"), "id");
            case "searchEnglishPhrases":
                return list("Phrase", store.search("phrase", p.get("query"), "name", "mean"), PHRASE);
            case "updateLikeNewFeed":
            case "updateCommentNewFeed":
                // the counts are always derived from the like and comment rows, so this only reports the post
                return bool(store.find("post", "id", p.get("id")) != null);
            case "getTopicEnglishsWithPageAndType":
                return page("Topic", store.where("topic", "type", p.get("type")), p, TOPIC);
            // soap-service.example
            case "getNewFeedWithPage":
                return page("NewFeed", feed(store.table("post")), p, POST);
            case "getMyPost":
                return page("NewFeed", feed(store.where("post", "userID", p.get("userId"))), p, POST);
            case "getNewFeedReactionWithPage": {
                List<Map<String, String>> posts = new ArrayList<>();
                for (Map<String, String> post : store.table("post")) {
                    if (reacted(post.get("id"), p.get("userID"))) {
                        posts.add(post);
                    }
                }
                return page("NewFeed", feed(posts), p, POST);
            }
            case "seachNewFeedWithPage":
                return page("NewFeed", feed(store.search("post", p.get("key"), "name", "mean", "description")), p, POST);
            case "deleteNewFeed": {
                String id = p.get("id");
                boolean removed = store.table("post").removeIf(r -> r.get("id").equals(id));
                store.table("like").removeIf(r -> r.get("idPost").equals(id));
                store.table("comment").removeIf(r -> r.get("idPost").equals(id));
                return bool(removed);
            }
            case "insertComment": {
                if ("-1".equals(p.get("id"))) {
                    if (store.find("post", "id", p.get("idPost")) == null) {
                        return bool(false);
                    }
                    store.insert("comment", "idPost", p.get("idPost"), "userID", p.get("userID"),
                            "datetime", p.get("datetime"), "text", p.get("text"));
                    return bool(true);
                }
                Map<String, String> comment = store.find("comment", "id", p.get("id"));
                if (comment != null) {
                    comment.put("text", p.get("text"));
                }
                return bool(comment != null);
            }
            case "deleteComment":
                return bool(store.table("comment").removeIf(r -> r.get("id").equals(p.get("id"))));
            case "getLikeByNewFeed":
                return list("Like", reactions("like", p.get("postID")), LIKE);
            case "deleteLike":
                return bool(store.table("like").removeIf(
                        r -> r.get("userID").equals(p.get("userID")) && r.get("idPost").equals(p.get("postID"))));
            case "getUserFollowInfo": {
                String user = p.get("userID");
                int likes = 0;
                for (Map<String, String> post : store.where("post", "userID", user)) {
                    likes += store.where("like", "idPost", post.get("id")).size();
                }
                return ints(store.where("follow", "userID", user).size(),
                        store.where("follow", "userIDFollow", user).size(), likes);
            }
            case "insertFaceUser": {
                Map<String, String> user = store.find("user", "userID", p.get("userID"));
                if (user == null) {
                    user = store.insert("user");
                }
                for (String field : USER) {
                    user.put(field, nz(p.get(field)));
                }
                return bool(true);
            }
            case "getCategoryEnglishCrazy":
                return list("Category", store.table("crazycategory"), "id", "name");
            case "getEnglishCrazyWithPage":
                return page("EnglishCrazy", store.where("crazy", "category", p.get("category")), p, CRAZY);
            case "searchEnglishCrazies":
                return list("EnglishCrazy", store.search("crazy", p.get("query"), "name", "mean"), PHRASE);
            case "getEnglishCrazies":
                return list("EnglishCrazy", store.table("crazy"), "id");
            case "getNewRussianGrammar":
                return topics("Lesson", newest("grammar", p), LESSON);
            case "getTopicEnglishes":
                return list("Topic", store.table("topic"), TOPIC);
            // lessons-api.example
            case "getCommentByNewFeed":
                return list("Comment", reactions("comment", p.get("postID")), COMMENT);
            case "getFaceUserByID": {
                Map<String, String> user = store.find("user", "userID", p.get("userid"));
                return user == null ? "" : fields(user, "userID", "name", "picture", "email", "accessToken");
            }
            case "getNewRussianSpeaking":
                return topics("Lesson", newest("speaking", p), LESSON);
            case "searchEnglishSpeaking":
                // the speaking list pages through this operation with <page>, its search sends <query>
                return p.containsKey("page") ? page("Lesson", store.table("speaking"), p, LESSON)
                        : list("Lesson", store.search("speaking", p.get("query"), "name", "author"), LESSON);
            case "getEnglishPhraseWithPage":
                return page("Phrase", store.table("phrase"), p, PHRASE);
            // service-host.example
            case "insertNewFeed": {
                Map<String, String> post = store.find("post", "id", p.get("id"));
                if (post == null) {
                    post = store.insert("post");
                }
                post.put("userID", nz(p.get("userId")));
                for (String field : new String[]{"name", "mean", "description", "datetime", "isPush", "isShow"}) {
                    post.put(field, nz(p.get(field)));
                }
                return bool(true);
            }
            case "insertLike":
                if (store.find("post", "id", p.get("postID")) == null) {
                    return bool(false);
                }
                if (!has(store.where("like", "idPost", p.get("postID")), p.get("userID"))) {
                    store.insert("like", "idPost", p.get("postID"), "userID", p.get("userID"),
                            "datetime", p.get("datetime"));
                }
                return bool(true);
            case "insertUserFollow":
                if (!has(store.where("follow", "userIDFollow", p.get("userIDFollow")), p.get("userID"))) {
                    store.insert("follow", "userID", p.get("userID"), "userIDFollow", p.get("userIDFollow"),
                            "datetime", p.get("datetime"));
                }
                return bool(true);
            case "insertRegIDEnglish":
                if (store.find("regid", "regId", p.get("regId")) == null) {
                    store.insert("regid", "regId", p.get("regId"));
                }
                return bool(true);
            case "insertUserEmail":
                if (store.where("email", "email", p.get("email")).isEmpty()) {
                    store.insert("email", "email", p.get("email"), "appName", p.get("appName"));
                }
                return bool(true);
            case "getTopicEnglishesWithPage":
                return page("Topic", store.table("topic"), p, TOPIC);
            case "getNewTopicEnglish":
                return topics("Topic", newest("topic", p), TOPIC);
            case "getShuffleTopicEnglish":
                return topics("Topic", shuffled("topic"), TOPIC);
            default:
                throw new UnsupportedOperationException("unknown operation");
        }
    }

    private boolean reacted(String postId, String userId) {
        return has(store.where("like", "idPost", postId), userId)
                || has(store.where("comment", "idPost", postId), userId);
    }

    private static boolean has(List<Map<String, String>> rows, String userId) {
        for (Map<String, String> row : rows) {
            if (row.get("userID").equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /** The last "index" rows (the newest), newest first; none for 0 or less. */
    private List<Map<String, String>> newest(String kind, Map<String, String> p) {
        List<Map<String, String>> rows = store.table(kind);
        int index = Math.min(Integer.parseInt(p.get("index")), rows.size());
        List<Map<String, String>> found = new ArrayList<>(rows.subList(rows.size() - Math.max(index, 0), rows.size()));
        Collections.reverse(found);
        return found;
    }

    private List<Map<String, String>> shuffled(String kind) {
        List<Map<String, String>> rows = new ArrayList<>(store.table(kind));
        Collections.shuffle(rows);
        return rows.subList(0, Math.min(PAGE_SIZE, rows.size()));
    }

    /** Posts with their like and comment counts and their author, newest first. */
    private List<Map<String, String>> feed(List<Map<String, String>> posts) {
        List<Map<String, String>> views = new ArrayList<>();
        for (Map<String, String> post : posts) {
            Map<String, String> view = withUser(post);
            view.put("countLike", String.valueOf(store.where("like", "idPost", post.get("id")).size()));
            view.put("countComment", String.valueOf(store.where("comment", "idPost", post.get("id")).size()));
            views.add(view);
        }
        views.sort(NEWEST_FIRST);
        return views;
    }

    /** The likes or comments of a post with the user who wrote them, newest first. */
    private List<Map<String, String>> reactions(String kind, String postId) {
        List<Map<String, String>> views = new ArrayList<>();
        for (Map<String, String> row : store.where(kind, "idPost", postId)) {
            views.add(withUser(row));
        }
        views.sort(NEWEST_FIRST);
        return views;
    }

    private Map<String, String> withUser(Map<String, String> row) {
        Map<String, String> view = new LinkedHashMap<>(row);
        Map<String, String> user = store.find("user", "userID", row.get("userID"));
        view.put("userName", user == null || user.get("name").isEmpty() ? row.get("userID") : user.get("name"));
        view.put("picture", user == null || user.get("picture").isEmpty() ? Web.avatarUrl(row.get("userID"))
                : user.get("picture"));
        view.put("dateTime", row.get("datetime"));
        return view;
    }

    private static final Comparator<Map<String, String>> NEWEST_FIRST = Comparator
            .comparing((Map<String, String> r) -> Long.parseLong(r.get("datetime")))
            .thenComparing(r -> Integer.parseInt(r.get("id"))).reversed();

    private static String page(String tag, List<Map<String, String>> rows, Map<String, String> p, String... names) {
        int from = (Integer.parseInt(p.get("page")) - 1) * PAGE_SIZE;
        int to = Math.min(rows.size(), from + PAGE_SIZE);
        List<Map<String, String>> items = from >= 0 && from < to ? rows.subList(from, to)
                : Collections.<Map<String, String>>emptyList();
        return "<isNext>" + (from >= 0 && to < rows.size()) + "</isNext>" + topics(tag, items, names);
    }

    private static String topics(String tag, List<Map<String, String>> rows, String... names) {
        return "<topics>" + list(tag, rows, names) + "</topics>";
    }

    private static String list(String tag, List<Map<String, String>> rows, String... names) {
        StringBuilder sb = new StringBuilder();
        for (Map<String, String> row : rows) {
            sb.append('<').append(tag).append('>').append(fields(row, names)).append("</").append(tag).append('>');
        }
        return sb.toString();
    }

    private static String fields(Map<String, String> row, String... names) {
        StringBuilder sb = new StringBuilder();
        for (String name : names) {
            sb.append('<').append(name).append('>').append(esc(row.get(name))).append("</").append(name).append('>');
        }
        return sb.toString();
    }

    private static String ints(int... values) {
        StringBuilder sb = new StringBuilder();
        for (int value : values) {
            sb.append("<int>").append(value).append("</int>");
        }
        return sb.toString();
    }

    private static String bool(boolean value) {
        return String.valueOf(value);
    }

    private static String nz(String value) {
        return value == null ? "" : value;
    }

    static String esc(String text) {
        return nz(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Element firstChild(Element parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        throw new IllegalArgumentException("empty soap body");
    }

    private static boolean isNil(Element element) {
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Node a = attributes.item(i);
            if (("nil".equals(a.getLocalName()) || "null".equals(a.getLocalName())) && "true".equals(a.getNodeValue())) {
                return true;
            }
        }
        return false;
    }
}
