// Stand-in for the company backend (the real one is not available): used by the tests and the
// start command. It answers the app's REST calls from its own data (stubs/backend/data.json).
package com.zalvenex.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

/**
 * Serves, from the data file:
 * <ul>
 *   <li>https (server.example): the REST calls, all POST, under .../rest/rest/:
 *       getclientbypin, auth/login/, TruckRouter/&lt;request name&gt; (incl. TruckRouter/UploadOfflineData);
 *       plus GET /__log, the JSON list of the requests received (for tests);</li>
 *   <li>https (updates.example): POST /rest/rest/getapp and GET of the APK URL it hands out.</li>
 * </ul>
 * Each request is printed to stdout (method, path, form fields, file parts by name and size).
 * On start it declares the AMQP exchange the app binds its queue to, if a broker answers.
 * Prints READY once the server listens.
 *
 * <p>Arguments: data file, https port, keystore path (PKCS12 or JKS, key pair for
 * server.example and updates.example), keystore password, bind address.
 */
public final class BackendStandIn {

    private static final String REST_PATH = "/rest/rest/";
    /** app_name in main.properties; RestCommand.getUrl puts it before each request name. */
    private static final String APP_NAME = "TruckRouter";

    private final Backend backend;
    private final ObjectMapper mapper = new ObjectMapper();
    private final ArrayNode requestLog = JsonNodeFactory.instance.arrayNode();

    private BackendStandIn(Backend backend) {
        this.backend = backend;
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 5) {
            System.err.println("usage: BackendStandIn <data.json> <https port> <keystore> <keystore password> <bind address>");
            System.exit(2);
        }
        File dataFile = new File(args[0]);
        int httpsPort = Integer.parseInt(args[1]);
        File keystoreFile = new File(args[2]);
        char[] keystorePassword = args[3].toCharArray();
        InetAddress bindAddress = InetAddress.getByName(args[4]);
        if (!dataFile.isFile()) {
            fail("data file not found: " + dataFile);
        }
        if (!keystoreFile.isFile()) {
            fail("keystore not found: " + keystoreFile);
        }

        JsonNode data = new ObjectMapper().readTree(dataFile);
        if (!(data instanceof ObjectNode)) {
            fail("data file must hold a JSON object: " + dataFile);
        }
        BackendStandIn standIn = new BackendStandIn(new Backend((ObjectNode) data));

        SSLContext ssl = sslContext(keystoreFile, keystorePassword);

        declareAmqpExchange(standIn.backend.amqpSettings());

        HttpsServer https = HttpsServer.create(new InetSocketAddress(bindAddress, httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", standIn::handle);
        https.setExecutor(Executors.newCachedThreadPool());

        https.start();
        println("backend stand-in: https on port " + httpsPort + ", data " + dataFile);
        println("READY");
    }

    private static SSLContext sslContext(File keystoreFile, char[] password) throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType()); // PKCS12; also reads JKS
        try (InputStream in = new FileInputStream(keystoreFile)) {
            keyStore.load(in, password);
        } catch (IOException e) {
            fail("cannot open keystore " + keystoreFile + " (wrong password?): " + e.getMessage());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }

    /**
     * The app binds its queue to the direct exchange "wis.direct" (AdHockSubscriber, AdminPassSubscriber)
     * but does not declare it: the backend does.
     */
    private static void declareAmqpExchange(JsonNode amqp) {
        String host = amqp.path("host").asText("127.0.0.1");
        int port = amqp.path("port").asInt(5672);
        String exchange = amqp.path("exchange").asText("wis.direct");
        try {
            com.rabbitmq.client.ConnectionFactory factory = new com.rabbitmq.client.ConnectionFactory();
            factory.setHost(host);
            factory.setPort(port);
            factory.setVirtualHost(amqp.path("vhost").asText("/"));
            factory.setUsername(amqp.path("login").asText("guest"));
            factory.setPassword(amqp.path("password").asText("guest"));
            factory.setConnectionTimeout(3000);
            factory.setHandshakeTimeout(3000);
            factory.setAutomaticRecoveryEnabled(false);
            try (com.rabbitmq.client.Connection connection = factory.newConnection("backend-stand-in");
                 com.rabbitmq.client.Channel channel = connection.createChannel()) {
                channel.exchangeDeclare(exchange, com.rabbitmq.client.BuiltinExchangeType.DIRECT, true);
            }
            println("AMQP: declared direct exchange " + exchange + " on " + host + ":" + port);
        } catch (Exception | LinkageError e) {
            println("AMQP: no broker at " + host + ":" + port + " (" + e + "), going on without it");
        }
    }

    // ---------------------------------------------------------------- request handling

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String host = exchange.getRequestHeaders().getFirst("Host");
        boolean updates = host != null && host.startsWith("updates.example");
        FormBody form = new FormBody();
        Backend.Reply reply;
        byte[] rawBody = null;
        String rawType = null;
        boolean logged = false;
        try {
            byte[] body = FormBody.readAll(exchange.getRequestBody());
            form = FormBody.parse(exchange.getRequestHeaders().getFirst("Content-Type"), body,
                    exchange.getRequestURI().getRawQuery());
            if (!updates && path.equals("/__log")) {
                if (!method.equals("GET")) {
                    reply = Backend.error(405, "GET only");
                } else {
                    synchronized (requestLog) {
                        send(exchange, 200, "application/json", mapper.writeValueAsBytes(requestLog));
                    }
                    return;
                }
            } else {
                logRequest(method, path, form);
                logged = true;
                if (updates && path.equals(backend.apkPath())) {
                    if (method.equals("GET") || method.equals("HEAD")) {
                        rawBody = backend.apkBytes();
                        rawType = "application/vnd.android.package-archive";
                        reply = new Backend.Reply(200, null);
                    } else {
                        reply = Backend.error(405, "GET only");
                    }
                } else if (!method.equals("POST")) {
                    reply = Backend.error(405, "The REST calls are POST");
                } else {
                    reply = route(path, form, updates, host);
                }
            }
        } catch (IOException e) {
            if (!logged) {
                logRequest(method, path, form);
            }
            reply = Backend.error(400, "Bad request body: " + e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Backend.error(500, String.valueOf(e));
        }
        println(method + " " + path + " -> " + reply.status() + describe(form));
        if (rawBody != null) {
            send(exchange, reply.status(), rawType, method.equals("HEAD") ? null : rawBody);
        } else {
            send(exchange, reply.status(), "application/json; charset=utf-8", mapper.writeValueAsBytes(reply.json()));
        }
    }

    private Backend.Reply route(String path, FormBody form, boolean updates, String host) throws IOException {
        int at = path.indexOf(REST_PATH);
        if (at < 0) {
            return Backend.error(404, "Not found: " + path);
        }
        String request = path.substring(at + REST_PATH.length());
        if (updates) {
            // updates.example: the updater (app_updater/rest/GetAppUpdateDataRequest)
            if (request.equals("getapp")) {
                return backend.getApp(form, host);
            }
            return Backend.error(404, "Not found on the update server: " + path);
        }
        if (request.equals("getclientbypin")) {
            return backend.getClientByPin(form);
        }
        if (request.equals("auth/login/") || request.equals("auth/login")) {
            return backend.auth(form);
        }
        if (!request.startsWith(APP_NAME + "/")) {
            return Backend.error(404, "Not found: " + path);
        }
        String name = request.substring(APP_NAME.length() + 1);
        // GetTrucks and GetTime are plain RestCommands (no session key); every other name is an AuthorizedRestCommand
        if (name.equals("GetTrucks")) {
            return backend.getTrucks();
        }
        if (name.equals("GetTime")) {
            return backend.getTime();
        }
        ObjectNode user = backend.sessionUser(form);
        if (user == null) {
            return Backend.error(401, "Unknown or missing sessionKey");
        }
        Backend.Reply reply = backend.command(name, user, form);
        return reply != null ? reply : Backend.error(404, "Unknown request " + name);
    }

    private void logRequest(String method, String path, FormBody form) {
        ObjectNode entry = JsonNodeFactory.instance.objectNode();
        entry.put("method", method);
        entry.put("path", path);
        ObjectNode fields = entry.putObject("fields");
        form.fields.forEach(fields::put);
        ArrayNode files = entry.putArray("files");
        for (FormBody.FilePart part : form.files) {
            files.addObject().put("name", part.name()).put("size", part.bytes().length);
        }
        synchronized (requestLog) {
            requestLog.add(entry);
        }
    }

    private static String describe(FormBody form) {
        StringBuilder sb = new StringBuilder();
        if (!form.fields.isEmpty()) {
            sb.append(" fields={");
            boolean first = true;
            for (Map.Entry<String, String> field : new TreeMap<>(form.fields).entrySet()) {
                String value = field.getValue();
                if (value.length() > 300) {
                    value = value.substring(0, 300) + "...(" + value.length() + " chars)";
                }
                sb.append(first ? "" : ", ").append(field.getKey()).append('=').append(value);
                first = false;
            }
            sb.append('}');
        }
        if (!form.files.isEmpty()) {
            sb.append(" files=[");
            for (int i = 0; i < form.files.size(); i++) {
                FormBody.FilePart part = form.files.get(i);
                sb.append(i == 0 ? "" : ", ").append(part.name()).append(" (").append(part.bytes().length).append(" bytes)");
            }
            sb.append(']');
        }
        return sb.toString();
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static synchronized void println(String line) {
        System.out.println(line);
        System.out.flush();
    }

    private static void fail(String message) {
        System.err.println("backend stand-in: " + message);
        System.exit(2);
    }
}
