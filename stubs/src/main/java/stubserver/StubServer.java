package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the app's SOAP server and the web hosts the app calls (see Soap and Web): one server on the
 * loopback address, HTTP and HTTPS, routing by the Host header, all answers computed from one Store loaded from
 * stubs/server-data.txt. The app's URLs reach it through a hosts file (stubs/hosts) with the JVM flags
 * -Djdk.net.hosts.file=stubs/hosts -Djavax.net.ssl.trustStore=TRUSTSTORE -Djavax.net.ssl.trustStorePassword=changeit
 * and the server on ports 80 and 443.
 *
 * System properties: stubserver.data (the data file; default stubs/server-data.txt, also looked up from ../),
 * stubserver.keystore (default target/stubserver/keystore.p12, made with the JDK's keytool when missing; the
 * truststore.p12 beside it holds its certificate). Password of both: changeit.
 * Standalone: java -cp stubs/target/classes stubserver.StubServer [httpPort [httpsPort]] (default 80 443).
 */
public final class StubServer {
    static final List<String> SOAP_HOSTS = Arrays.asList("webservice.example", "soap-service.example",
            "service-host.example", "lessons-api.example", "webservice-host.example");
    static final List<String> WEB_HOSTS = Arrays.asList("drive.google.com", "images.search.yahoo.com",
            "dictionary.cambridge.org", "tratu.coviet.vn", "dict.laban.vn", "translate.yandex.net", "play.google.com",
            "graph.facebook.com");
    public static final String PASSWORD = "changeit";

    private final HttpServer http;
    private final HttpsServer https;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Soap soap;
    private final Web web;

    private StubServer(Store store, int httpPort, int httpsPort) throws Exception {
        soap = new Soap(store);
        web = new Web(store);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        https = HttpsServer.create(new InetSocketAddress(loopback, httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", this::route);
            server.setExecutor(executor);
            server.start();
        }
    }

    /** Starts with the default data file. */
    public static StubServer start(int httpPort, int httpsPort) throws Exception {
        return start(httpPort, httpsPort, dataFile());
    }

    /** Starts with the given data file (null: an empty store). */
    public static StubServer start(int httpPort, int httpsPort, Path data) throws Exception {
        return new StubServer(Store.load(data), httpPort, httpsPort);
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        executor.shutdownNow();
    }

    /** The truststore that holds the server's certificate (written at start). */
    public static Path trustStore() {
        return keyStore().resolveSibling("truststore.p12");
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 80, args.length > 1 ? Integer.parseInt(args[1]) : 443);
        System.out.println("stubserver: data " + dataFile().toAbsolutePath() + "; clients run with -Djdk.net.hosts.file="
                + "stubs/hosts -Djavax.net.ssl.trustStore=" + trustStore().toAbsolutePath()
                + " -Djavax.net.ssl.trustStorePassword=" + PASSWORD);
    }

    private void route(HttpExchange exchange) throws IOException {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).toLowerCase(Locale.ROOT)
                .replaceFirst(":[0-9]+$", "");
        try {
            if (SOAP_HOSTS.contains(host)) {
                soap.handle(exchange);
            } else {
                web.handle(host, exchange);
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Path dataFile() {
        String set = System.getProperty("stubserver.data");
        if (set != null) {
            return Path.of(set);
        }
        Path here = Path.of("stubs", "server-data.txt");
        return Files.exists(here) ? here : Path.of("..", "stubs", "server-data.txt");
    }

    private static Path keyStore() {
        return Path.of(System.getProperty("stubserver.keystore", "target/stubserver/keystore.p12"));
    }

    /** A self-signed certificate for every host name, made with keytool once, and a truststore holding it. */
    private static SSLContext sslContext() throws Exception {
        Path store = keyStore().toAbsolutePath();
        char[] password = PASSWORD.toCharArray();
        Path trustStore = store.resolveSibling("truststore.p12");
        boolean made = !Files.exists(store);
        if (made) {
            Files.createDirectories(store.getParent());
            StringBuilder san = new StringBuilder("SAN=dns:localhost");
            for (String host : WEB_HOSTS) {
                san.append(",dns:").append(host);
            }
            for (String host : SOAP_HOSTS) {
                san.append(",dns:").append(host);
            }
            Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "stubserver", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=stubserver", "-ext", san.toString(), "-storetype", "PKCS12", "-keystore",
                    store.toString(), "-storepass", PASSWORD, "-keypass", PASSWORD).inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed for " + store);
            }
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(store)) {
            keys.load(in, password);
        }
        if (made || !Files.exists(trustStore)) {
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, password);
            trust.setCertificateEntry("stubserver", keys.getCertificate("stubserver"));
            try (OutputStream out = Files.newOutputStream(trustStore)) {
                trust.store(out, password);
            }
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }
}
