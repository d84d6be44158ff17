// Stand-in for the company backend (the real one is not available): used by the tests and the
// start command. This file holds its data and does the work of each request.
package com.zalvenex.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * The backend's data (read from data.json, changed in memory by what the app posts) and one method
 * per request. Replies are shaped as the app's commands read them: the app's ResponseHandler takes
 * any 2xx as success and hands the command the root and root.data (RestCommand.DATA_KEY); any other
 * HTTP status is a failure, 401 makes the app fetch a new session key (RestIntentService).
 */
final class Backend {

    /** What the app gets back: HTTP status and JSON body. */
    record Reply(int status, JsonNode json) {
    }

    private static final JsonNodeFactory NODES = JsonNodeFactory.instance;
    private final ObjectMapper mapper = new ObjectMapper();
    private final SecureRandom random = new SecureRandom();

    private final ObjectNode data;
    /** sessionKey -> session (user id, device id); kept in memory only. */
    private final Map<String, Session> sessions = new HashMap<>();
    /** "userId/deviceId" -> message ids already handed to that device (the app stores each message it gets). */
    private final Map<String, Set<Integer>> deliveredMessages = new HashMap<>();
    /** What the app posted, by kind (lifts, cleanings, logouts, ...). */
    private final ObjectNode received = NODES.objectNode();
    private int nextMessageId;

    private static final class Session {
        final int userId;
        String deviceId = "";

        Session(int userId) {
            this.userId = userId;
        }
    }

    Backend(ObjectNode data) {
        this.data = data;
        for (String list : new String[]{"companies", "users", "trucks", "routes", "wasteTypes", "binTypes",
                "binOrders", "notServicingReasons", "bankMaintenanceReportParams", "jobs", "messages"}) {
            if (!data.path(list).isArray()) {
                throw new IllegalArgumentException("data file: \"" + list + "\" must be a list");
            }
        }
        if (!data.path("amqp").isObject() || !data.path("appUpdate").isObject()) {
            throw new IllegalArgumentException("data file: \"amqp\" and \"appUpdate\" must be objects");
        }
        int maxId = 0;
        for (JsonNode message : data.get("messages")) {
            maxId = Math.max(maxId, message.path("id").asInt());
        }
        nextMessageId = maxId + 1;
    }

    JsonNode amqpSettings() {
        return data.get("amqp");
    }

    // ---------------------------------------------------------------- requests without a session

    /** getclientbypin (GetServerUrl): the app reads root "url" (made https) and root "name". */
    synchronized Reply getClientByPin(FormBody form) {
        String pin = form.get("pin", "").trim();
        JsonNode company = findBy("companies", "pin", pin);
        if (company == null) {
            return error(404, "Unknown PIN");
        }
        ObjectNode root = NODES.objectNode();
        root.put("url", company.path("url").asText());
        root.put("name", company.path("name").asText());
        return new Reply(200, root);
    }

    /**
     * auth/login/ (Auth, GetSessionKey = Auth + AuthOnly=true). Wrong credentials get 403, not 401:
     * the app answers a 401 by asking for a session key, i.e. by posting auth/login/ again.
     */
    synchronized Reply auth(FormBody form) {
        String login = form.get("UserName", "");
        String passwordMd5 = form.get("Password", "");
        ObjectNode user = null;
        for (JsonNode candidate : data.get("users")) {
            if (candidate.path("login").asText().equalsIgnoreCase(login)
                    && candidate.path("passwordMd5").asText().equalsIgnoreCase(passwordMd5)) {
                user = (ObjectNode) candidate;
            }
        }
        if (user == null) {
            return error(403, "Wrong user name or password");
        }
        String key = newSessionKey();
        sessions.put(key, new Session(user.path("id").asInt()));

        ObjectNode out = NODES.objectNode();
        out.put("UserName", user.path("login").asText());
        out.put("sessionKey", key);
        if (Boolean.parseBoolean(form.get("AuthOnly", "false"))) {
            // GetSessionKey only reads sessionKey
            return ok(out);
        }
        user.put("truckNumber", form.get("TruckNumber", ""));
        record("logins", form).put("userId", user.path("id").asInt());

        int routeId = user.path("routeId").asInt();
        JsonNode route = findBy("routes", "id", routeId);
        out.put("name", user.path("name").asText());
        out.put("route_id", routeId);
        out.put("route_name", route == null ? "" : route.path("name").asText());
        out.put("UserId", user.path("id").asInt());
        out.put("AgentType", user.path("agentType").asInt());
        out.put("SecurityPass", user.path("securityPassMd5").asText());
        out.put("mq", amqpConfigBase64());
        return ok(out);
    }

    /** GetTrucks (no session): Trucks[] of data.Truck {Number}. */
    synchronized Reply getTrucks() {
        ArrayNode trucks = NODES.arrayNode();
        for (JsonNode truck : data.get("trucks")) {
            trucks.addObject().put("Number", truck.path("number").asText());
        }
        return ok(NODES.objectNode().set("Trucks", trucks));
    }

    /** GetTime (no session): data.time = server time in epoch seconds (read with asInt). */
    Reply getTime() {
        return ok(NODES.objectNode().put("time", System.currentTimeMillis() / 1000L));
    }

    /** getapp (updater): data {apkVersionNumber, apkResourceUrl} (app_updater/ApkUpdateDetails). */
    synchronized Reply getApp(FormBody form, String host) {
        String pin = form.get("pin", "").trim();
        if (!pin.isEmpty() && findBy("companies", "pin", pin) == null) {
            return error(404, "Unknown PIN");
        }
        record("updateChecks", form);
        ObjectNode out = NODES.objectNode();
        // UpdateApk does Integer.parseInt(apkVersionNumber) and compares it with the installed versionCode
        out.put("apkVersionNumber", String.valueOf(data.get("appUpdate").path("versionCode").asInt()));
        out.put("apkResourceUrl", "https://" + host + apkPath());
        return ok(out);
    }

    String apkPath() {
        return data.get("appUpdate").path("apkPath").asText("/downloads/CommercialManager.apk");
    }

    /** The "APK" served at apkPath(): a small zip made from the version (no real APK exists here). */
    synchronized byte[] apkBytes() throws IOException {
        int version = data.get("appUpdate").path("versionCode").asInt();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            ZipEntry entry = new ZipEntry("stand-in-version.txt");
            entry.setTime(0L);
            zip.putNextEntry(entry);
            zip.write(("Commercial Manager stand-in package, versionCode " + version + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    // ---------------------------------------------------------------- requests with a session key

    /** Session user of an authorized request (AuthorizedRestCommand adds sessionKey, version, device_id), or null. */
    synchronized ObjectNode sessionUser(FormBody form) {
        Session session = sessions.get(form.get("sessionKey", ""));
        if (session == null) {
            return null;
        }
        if (form.get("device_id") != null) {
            session.deviceId = form.get("device_id");
        }
        return (ObjectNode) findBy("users", "id", session.userId);
    }

    /** Runs one authorized command by its request name; null when the name is unknown. */
    synchronized Reply command(String name, ObjectNode user, FormBody form) throws IOException {
        return switch (name) {
            case "GetWasteTypes" -> list("WasteTypes", "wasteTypes", src -> NODES.objectNode()
                    .put("Id", src.path("id").asInt())
                    .put("Description", src.path("description").asText()));
            case "GetBinTypes" -> list("BinTypes", "binTypes", src -> NODES.objectNode()
                    .put("Id", src.path("id").asInt())
                    .put("Size", src.path("size").asInt())
                    .put("Description", src.path("description").asText())
                    .put("TareWeight", src.path("tareWeight").asText()));
            case "GetDriverRoutes" -> list("Routes", "routes", src -> NODES.objectNode()
                    .put("Id", src.path("id").asInt())
                    .put("Name", src.path("name").asText())
                    .put("Token", src.path("token").asInt()));
            case "GetNotServicingReason" -> list("BinNotServicingReasons", "notServicingReasons", src -> NODES.objectNode()
                    .put("Key", src.path("key").asInt())
                    .put("Description", src.path("description").asText())
                    .put("Link", src.path("link").asText()));
            case "GetBinOrders" -> list("BinOrders", "binOrders", src -> NODES.objectNode()
                    .put("Id", src.path("id").asInt())
                    .put("Description", src.path("description").asText())
                    .put("Price", src.path("price").asText())
                    .put("BinTypeId", src.path("binTypeId").asInt())
                    .put("WasteTypeId", src.path("wasteTypeId").asInt()));
            case "GetBankMaintenanceReportParams" -> list("BankMaintenanceReportParams", "bankMaintenanceReportParams",
                    src -> NODES.objectNode()
                            .put("key", src.path("key").asText())
                            .put("name", src.path("name").asText())
                            .put("value", src.path("value").asBoolean(false)));
            case "GetCredentialsList" -> getCredentials(form);
            case "GetMessages" -> getMessages(user, form);
            case "GetTasks" -> getTasks(user, form);
            case "SetDriverRoute" -> setDriverRoute(user, form);
            case "SetLift" -> setLift(user, form);
            case "SetAdhocAccept" -> setAdhocAccept(form);
            case "SetMessageStatus" -> setMessageStatus(user, form);
            case "SetMessageReply" -> setMessageReply(user, form);
            case "SetNewMessage" -> setNewMessage(user, form);
            case "SetBankMaintenanceReport" -> setBankMaintenanceReport(form);
            case "UploadOfflineData" -> uploadOfflineData(form);
            case "SetGpsData" -> stored("gpsData", form, "coords");
            case "SetCleaning" -> stored("cleanings", form, null);
            case "SetFuelIntake" -> stored("fuelIntakes", form, null);
            case "logout" -> stored("logouts", form, null);
            default -> null;
        };
    }

    private interface Shape {
        ObjectNode apply(JsonNode source);
    }

    private Reply list(String replyKey, String dataKey, Shape shape) {
        ArrayNode items = NODES.arrayNode();
        for (JsonNode source : data.get(dataKey)) {
            items.add(shape.apply(source));
        }
        return ok(NODES.objectNode().set(replyKey, items));
    }

    /**
     * GetCredentialsList, AgentType[0..n]: Users[] {id, name, agent_type, hash} of the users of those
     * agent types. hash as the app's offline login compares it (models/UserModel.getHash):
     * SHA-256 hex (lower case) of MD5hex(login) + ":" + MD5hex(password); the stored MD5 of the
     * password is enough.
     */
    private Reply getCredentials(FormBody form) {
        List<String> agentTypes = form.list("AgentType");
        ArrayNode users = NODES.arrayNode();
        for (JsonNode user : data.get("users")) {
            String agentType = String.valueOf(user.path("agentType").asInt());
            if (!agentTypes.isEmpty() && !agentTypes.contains(agentType)) {
                continue;
            }
            String hash = sha256Hex(md5Hex(user.path("login").asText()) + ":" + user.path("passwordMd5").asText().toLowerCase());
            users.addObject()
                    .put("id", user.path("id").asInt())
                    .put("name", user.path("name").asText())
                    .put("agent_type", user.path("agentType").asInt())
                    .put("hash", hash);
        }
        return ok(NODES.objectNode().set("Users", users));
    }

    /**
     * GetTasks, driver = UserId: jobs[] of the driver's current route (CommercialTask fields), each
     * with tasks[] (Bin fields). Bins already reported by SetLift are done and left out, and so
     * are jobs without bins left. Every string field is sent (never null): the app calls
     * trim()/isEmpty() on them.
     */
    private Reply getTasks(ObjectNode sessionUser, FormBody form) {
        JsonNode driver = findBy("users", "id", parseInt(form.get("driver"), -1));
        JsonNode user = driver != null ? driver : sessionUser;
        int routeId = user.path("routeId").asInt();
        LocalDate today = LocalDate.now();
        String date = today.toString();
        long dayStart = today.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();

        ArrayNode jobs = NODES.arrayNode();
        for (JsonNode job : data.get("jobs")) {
            if (job.path("routeId").asInt() != routeId) {
                continue;
            }
            ArrayNode tasks = NODES.arrayNode();
            int position = 0;
            for (JsonNode bin : job.path("bins")) {
                position++;
                if (bin.path("done").asBoolean(false)) {
                    continue;
                }
                JsonNode binType = findBy("binTypes", "id", bin.path("binTypeId").asInt());
                JsonNode wasteType = findBy("wasteTypes", "id", bin.path("wasteTypeId").asInt());
                tasks.addObject()
                        .put("BinTaskID", bin.path("binTaskId").asInt())
                        .put("CustomerId", job.path("customerId").asInt())
                        .put("JobID", job.path("jobId").asInt())
                        .put("ChipCode", bin.path("chipCode").asText())
                        .put("BinType", binType == null ? "" : binType.path("description").asText())
                        .put("WasteType", wasteType == null ? "" : wasteType.path("description").asText())
                        .put("BinTaraWeight", binType == null ? "" : binType.path("tareWeight").asText())
                        .put("TaskDate", date)
                        .put("IsOverdue", job.path("overdue").asBoolean(false) ? 1 : 0)
                        .put("IsAdhoc", job.path("adhoc").asBoolean(false) ? 1 : 0)
                        .put("AdhocStatus", bin.path("adhocStatus").asInt(job.path("adhocStatus").asInt(0)))
                        .put("BinTaskPosition", position)
                        .put("FillPercent", bin.path("fillPercent").asText(""))
                        .put("DaysToNextInspection", bin.path("daysToNextInspection").asText(""));
            }
            if (tasks.isEmpty()) {
                continue;
            }
            ObjectNode out = jobs.addObject();
            out.put("CustomerID", job.path("customerId").asInt())
                    .put("Customer", job.path("customer").asText())
                    .put("CustomerName", job.path("contactName").asText(""))
                    .put("AddressLine1", job.path("address1").asText(""))
                    .put("AddressLine2", job.path("address2").asText(""))
                    .put("Phone", job.path("phone").asText(""))
                    .put("Note", job.path("note").asText(""))
                    .put("Date", date)
                    .put("LastCollectionDate", job.path("lastCollectionDate").asText(""))
                    .put("GateCode", job.path("gateCode").asText(""))
                    .put("SpecialInstructions", job.path("specialInstructions").asText(""))
                    .put("IsAdhoc", job.path("adhoc").asBoolean(false) ? 1 : 0)
                    .put("IsOverdue", job.path("overdue").asBoolean(false) ? 1 : 0)
                    .put("AdhocStatus", job.path("adhocStatus").asInt(0))
                    .put("SignatureRequired", job.path("signatureRequired").asInt(0))
                    .put("PictureRequired", job.path("pictureRequired").asInt(0))
                    .put("CallInAdvance", job.path("callInAdvance").asInt(0))
                    .put("KeyRequired", job.path("keyRequired").asInt(0))
                    .put("Lat", job.path("lat").asText(""))
                    .put("Lng", job.path("lng").asText(""))
                    .put("NcdTimestamp", dayStart);
            out.set("tasks", tasks);
        }
        return ok(NODES.objectNode().set("jobs", jobs));
    }

    /** SetDriverRoute, RouteId: the session user now drives that route (later GetTasks follow it). */
    private Reply setDriverRoute(ObjectNode user, FormBody form) {
        int routeId = parseInt(form.get("RouteId"), -1);
        if (findBy("routes", "id", routeId) == null) {
            return error(400, "Unknown route " + form.get("RouteId"));
        }
        user.put("routeId", routeId);
        record("routeChanges", form).put("userId", user.path("id").asInt());
        return ok(NODES.objectNode());
    }

    /**
     * SetLift: the bin (BinTaskId, unless IsNewBin=1) is done and no longer handed out by GetTasks.
     * Checksum must be the CRC32 (8 hex digits) of WeightData, as the app computes it.
     */
    private Reply setLift(ObjectNode user, FormBody form) {
        String weightData = form.get("WeightData");
        String checksum = form.get("Checksum");
        if (weightData != null && checksum != null) {
            CRC32 crc = new CRC32();
            crc.update(weightData.getBytes(StandardCharsets.UTF_8));
            if (!String.format("%08X", crc.getValue()).equalsIgnoreCase(checksum)) {
                return error(400, "Checksum does not match WeightData");
            }
        }
        ObjectNode lift = record("lifts", form);
        lift.put("userId", user.path("id").asInt());
        if (!"1".equals(form.get("IsNewBin"))) {
            int binTaskId = parseInt(form.get("BinTaskId"), -1);
            ObjectNode bin = findBin(binTaskId);
            lift.put("matchedBinTask", bin != null);
            if (bin != null) {
                bin.put("done", true);
                bin.put("liftStatus", form.get("Status", ""));
            }
        }
        return ok(NODES.objectNode());
    }

    /** SetAdhocAccept, Status=true|false, JobId[i] = BinTaskIDs: AdhocStatus 1 (accepted) or 2 (declined). */
    private Reply setAdhocAccept(FormBody form) {
        int state = Boolean.parseBoolean(form.get("Status", "false")) ? 1 : 2;
        for (String id : form.list("JobId")) {
            int binTaskId = parseInt(id, -1);
            for (JsonNode job : data.get("jobs")) {
                for (JsonNode bin : job.path("bins")) {
                    if (bin.path("binTaskId").asInt() == binTaskId) {
                        ((ObjectNode) bin).put("adhocStatus", state);
                        ((ObjectNode) job).put("adhocStatus", state);
                    }
                }
            }
        }
        record("adhocAnswers", form);
        return ok(NODES.objectNode());
    }

    /**
     * GetMessages: Messages[] meant for the driver (driverId = user id, or 0 = everyone) that this
     * device has not had yet; the app stores every message it gets (MessageDAO.create), so each goes
     * out once per device. Messages the driver wrote (SetNewMessage) are not sent back.
     */
    private Reply getMessages(ObjectNode user, FormBody form) {
        int userId = user.path("id").asInt();
        Set<Integer> delivered = deliveredMessages.computeIfAbsent(userId + "/" + form.get("device_id", ""), k -> new HashSet<>());
        ArrayNode messages = NODES.arrayNode();
        for (JsonNode message : data.get("messages")) {
            int to = message.path("driverId").asInt(0);
            int id = message.path("id").asInt();
            if (message.path("fromDriver").asBoolean(false) || (to != 0 && to != userId) || delivered.contains(id)) {
                continue;
            }
            delivered.add(id);
            messages.addObject()
                    .put("MessageId", id)
                    .put("Subject", message.path("subject").asText(""))
                    .put("Body", message.path("body").asText(""))
                    .put("AuthorName", message.path("author").asText(""))
                    .put("TimeStamp", message.path("timestamp").asText(""))
                    .put("LastReplySenderName", message.path("lastReplySender").asText(""))
                    .put("LastReplyMessage", message.path("lastReplyMessage").asText(""))
                    .put("CustomerId", message.path("customerId").asInt(0))
                    .put("RouteId", message.path("routeId").asInt(0));
        }
        return ok(NODES.objectNode().set("Messages", messages));
    }

    /** SetMessageStatus, messageId: the message is read by the driver. */
    private Reply setMessageStatus(ObjectNode user, FormBody form) {
        ObjectNode message = (ObjectNode) findBy("messages", "id", parseInt(form.get("messageId"), -1));
        if (message != null) {
            ArrayNode readBy = message.has("readBy") ? (ArrayNode) message.get("readBy") : message.putArray("readBy");
            readBy.add(user.path("id").asInt());
        }
        record("messageStatuses", form).put("matchedMessage", message != null);
        return ok(NODES.objectNode());
    }

    /** SetMessageReply, messageId + messageBody (+ file Image): becomes the message's last reply. */
    private Reply setMessageReply(ObjectNode user, FormBody form) {
        ObjectNode message = (ObjectNode) findBy("messages", "id", parseInt(form.get("messageId"), -1));
        if (message != null) {
            message.put("lastReplySender", user.path("name").asText());
            message.put("lastReplyMessage", form.get("messageBody", ""));
        }
        record("messageReplies", form).put("matchedMessage", message != null);
        return ok(NODES.objectNode());
    }

    /** SetNewMessage, messageSubject + messageBody (+ file Image): a new message from the driver to the office. */
    private Reply setNewMessage(ObjectNode user, FormBody form) {
        ObjectNode message = ((ArrayNode) data.get("messages")).addObject();
        message.put("id", nextMessageId++)
                .put("subject", form.get("messageSubject", ""))
                .put("body", form.get("messageBody", ""))
                .put("author", user.path("name").asText())
                .put("timestamp", form.get("CreatedAt", ""))
                .put("driverId", user.path("id").asInt())
                .put("fromDriver", true);
        record("newMessages", form).put("messageId", message.path("id").asInt());
        return ok(NODES.objectNode());
    }

    /** SetBankMaintenanceReport: Params is the JSON list of BankInspectionReportParam; images come as Image[key]. */
    private Reply setBankMaintenanceReport(FormBody form) {
        ObjectNode report = record("bankMaintenanceReports", form);
        try {
            report.set("paramsParsed", mapper.readTree(form.get("Params", "[]")));
        } catch (IOException e) {
            return error(400, "Params is not JSON: " + e.getMessage());
        }
        return ok(NODES.objectNode());
    }

    /** UploadOfflineData: multipart part "File" holding a zip; the entries are listed and kept with the record. */
    private Reply uploadOfflineData(FormBody form) {
        FormBody.FilePart file = form.file("File");
        if (file == null) {
            return error(400, "No File part");
        }
        ObjectNode upload = record("offlineUploads", form);
        ArrayNode entries = upload.putArray("zipEntries");
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(file.bytes()))) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                entries.addObject().put("name", entry.getName()).put("size", zip.readAllBytes().length);
            }
        } catch (IOException e) {
            upload.put("zipError", String.valueOf(e.getMessage()));
        }
        return ok(NODES.objectNode());
    }

    /** Posts that only need keeping: stored with their fields (a JSON field parsed) and answered with success. */
    private Reply stored(String kind, FormBody form, String jsonField) {
        ObjectNode entry = record(kind, form);
        if (jsonField != null && form.get(jsonField) != null) {
            try {
                entry.set(jsonField + "Parsed", mapper.readTree(form.get(jsonField)));
            } catch (IOException e) {
                return error(400, jsonField + " is not JSON: " + e.getMessage());
            }
        }
        return ok(NODES.objectNode());
    }

    // ---------------------------------------------------------------- helpers

    private ObjectNode record(String kind, FormBody form) {
        ArrayNode list = received.has(kind) ? (ArrayNode) received.get(kind) : received.putArray(kind);
        ObjectNode entry = list.addObject();
        ObjectNode fields = entry.putObject("fields");
        form.fields.forEach(fields::put);
        ArrayNode files = entry.putArray("files");
        for (FormBody.FilePart part : form.files) {
            files.addObject().put("name", part.name()).put("size", part.bytes().length);
        }
        return entry;
    }

    private String amqpConfigBase64() {
        JsonNode amqp = data.get("amqp");
        // amqp/data/AmqpConfig (Gson): host, vhost, login, password, isEnabled, port
        ObjectNode config = NODES.objectNode()
                .put("host", amqp.path("host").asText())
                .put("vhost", amqp.path("vhost").asText("/"))
                .put("login", amqp.path("login").asText())
                .put("password", amqp.path("password").asText())
                .put("isEnabled", amqp.path("isEnabled").asBoolean(true))
                .put("port", amqp.path("port").asInt(5672));
        return Base64.getEncoder().encodeToString(config.toString().getBytes(StandardCharsets.UTF_8));
    }

    private ObjectNode findBin(int binTaskId) {
        for (JsonNode job : data.get("jobs")) {
            for (JsonNode bin : job.path("bins")) {
                if (bin.path("binTaskId").asInt() == binTaskId) {
                    return (ObjectNode) bin;
                }
            }
        }
        return null;
    }

    private JsonNode findBy(String list, String field, Object value) {
        for (JsonNode item : data.get(list)) {
            JsonNode v = item.path(field);
            if (value instanceof Integer i ? (v.canConvertToInt() && v.asInt() == i) : v.asText().equals(value)) {
                return item;
            }
        }
        return null;
    }

    private String newSessionKey() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }

    static Reply ok(ObjectNode dataNode) {
        ObjectNode root = NODES.objectNode();
        root.set("data", dataNode);
        return new Reply(200, root);
    }

    static Reply error(int status, String message) {
        return new Reply(status, NODES.objectNode().put("error", message));
    }

    private static int parseInt(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String md5Hex(String text) {
        return digestHex("MD5", text);
    }

    static String sha256Hex(String text) {
        return digestHex("SHA-256", text);
    }

    private static String digestHex(String algorithm, String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
