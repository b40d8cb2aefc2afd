// Stand-in for the network the app talks to: one HTTPS server on 127.0.0.1:443 answering for
// www.instagram.com, instagram.com, i.instagram.com (InstagramStandIn) and www.appmaker.example
// (BackendStandIn). The JVM's hosts file (stubs/hosts) points those names here; its key store is
// made in the build and named by -Dstandin.keyStore / -Dstandin.keyStorePassword.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
    /** One answer: content type and body. A handler's null answer is a 404. */
    record Reply(String type, byte[] body) {
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** System property holding the running server: every class loader (each Robolectric sandbox) has its own copy of this class. */
    private static final String RUNNING = "standin.server";
    private static HttpsServer server;

    /**
     * Starts the server for this copy's data; later calls do nothing while it runs. A server that
     * another class loader's copy started is stopped first, so the port serves this copy's data.
     */
    public static synchronized void start() throws Exception {
        Object running = System.getProperties().get(RUNNING);
        if (server != null && running == server) {
            return;
        }
        if (running instanceof HttpsServer) {
            ((HttpsServer) running).stop(0);
        }
        char[] password = System.getProperty("standin.keyStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keyStore"))) {
            keys.load(in, password);
        }
        // The first provider's TLS: under Robolectric that is Conscrypt, whose EC parameters the
        // JDK's own TLS cannot start with.
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", StandInServer::handle);
        https.start();
        server = https;
        System.getProperties().put(RUNNING, https);
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            System.getProperties().remove(RUNNING, server);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            Reply reply;
            if (host.equals("www.appmaker.example")) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                reply = BackendStandIn.answer(path, form(body));
            } else {
                reply = InstagramStandIn.answer(host, path, query);
            }
            if (reply == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            // Like a real server, the answer is compressed in an encoding the request accepts:
            // deflate before gzip (brotli is not made here).
            String accepted = String.valueOf(exchange.getRequestHeaders().getFirst("Accept-Encoding"));
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            OutputStream out = body;
            if (accepted.contains("deflate")) {
                exchange.getResponseHeaders().set("Content-Encoding", "deflate");
                out = new DeflaterOutputStream(body);
            } else if (accepted.contains("gzip")) {
                exchange.getResponseHeaders().set("Content-Encoding", "gzip");
                out = new GZIPOutputStream(body);
            }
            try (OutputStream encoder = out) {
                encoder.write(reply.body());
            }
            exchange.getResponseHeaders().set("Content-Type", reply.type());
            exchange.sendResponseHeaders(200, body.size());
            body.writeTo(exchange.getResponseBody());
        } finally {
            exchange.close();
        }
    }

    /** Reads "a=1&b=x%20y" (a query or a form body) into a map. */
    private static Map<String, String> form(String text) {
        Map<String, String> fields = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                String[] kv = pair.split("=", 2);
                fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return fields;
    }

    static Reply json(Object value) {
        return new Reply("application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    static Reply text(String value) {
        return new Reply("text/plain; charset=utf-8", value.getBytes(StandardCharsets.UTF_8));
    }

    /** A JSON object from key, value pairs, in the order given. */
    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
