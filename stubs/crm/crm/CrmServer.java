// Stands in for the CRM server (a test/dev replacement, not the real server): HTTP routing on 127.0.0.1 under
// /api/ for the app's routes, answering each from the in-memory CrmStore.
package crm;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CrmServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final CrmStore store = new CrmStore();

    private CrmServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "crm-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public static CrmServer start(int port) {
        try {
            return new CrmServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The stored records of a module, each as its field map plus "id". */
    public List<Map<String, String>> records(String module) {
        return store.records(module);
    }

    /** The change history of a record, newest first, as GetAllHistory returns it. */
    public JsonArray history(String recordId) {
        return store.historyOf(recordId);
    }

    /** The comments of a record, newest first, as GetAllComments returns them (with their follow-up date and time). */
    public JsonArray comments(String recordId) {
        return store.commentsOf(recordId);
    }

    public static void main(String[] args) {
        CrmServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            String path = ex.getRequestURI().getRawPath();
            String[] seg = path.startsWith("/api/") ? path.substring(5).split("/", -1) : new String[]{""};
            for (int i = 0; i < seg.length; i++) seg[i] = URLDecoder.decode(seg[i].replace("+", "%2B"), StandardCharsets.UTF_8);
            if (ex.getRequestMethod().equals("GET")) {
                CrmStore.FileEntry file = seg.length == 2 && seg[0].equals("files") ? store.file(seg[1]) : null;
                if (file == null) {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
                ex.getResponseHeaders().set("Content-Type", file.type);
                ex.sendResponseHeaders(200, file.bytes.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(file.bytes);
                }
                return;
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = host == null ? baseUrl() : "http://" + host + "/api/";
            JsonObject answer;
            try {
                answer = route(seg, base, body);
            } catch (CrmStore.Fail e) {
                answer = failure(seg, e.getMessage());
            } catch (RuntimeException e) {
                answer = failure(seg, "Server error: " + e);
            }
            byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
    }

    private JsonObject route(String[] s, String base, byte[] raw) {
        String r = s[0] + "/" + s.length;
        switch (r) {
            case "login/2":
                return store.login(base, s[1], CrmStore.str(json(raw), "password"));
            case "home/2":
                return store.home(s[1]);
            case "listModuleRecords/3":
                return store.list(base, s[1], s[2], json(raw));
            case "createRecords/3":
                return store.createForm(base, s[1], s[2], json(raw));
            case "SaveRecords/3":
                return store.save(base, s[1], s[2], json(raw));
            case "DetailView/4":
                return store.detail(base, s[1], s[2], s[3]);
            case "SaveAttendance/5":
                return store.attendance(s[1], s[2], s[3], s[4], json(raw));
            case "GetAttendanceHistory/2":
                return store.attendanceHistory(s[1]);
            case "GetRelatedModuleSearch/2":
                return store.relatedSearch(s[1], json(raw));
            case "GetAllHistory/3":
                return store.history(s[1], s[2], json(raw));
            case "AddComments/3":
                return store.addComment(s[1], s[2], json(raw));
            case "GetAllComments/3":
                return store.comments(s[1], s[2], json(raw));
            case "getDashbordItems/1":
                return store.legacyDashboard(json(raw));
            case "createSaveRecord/1":
                return store.legacySave(base, json(raw));
            default:
                throw new CrmStore.Fail("Unknown route " + String.join("/", s));
        }
    }

    private static JsonObject json(byte[] raw) {
        String text = new String(raw, StandardCharsets.UTF_8);
        if (text.isBlank()) return new JsonObject();
        try {
            JsonElement e = GSON.fromJson(text, JsonElement.class);
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
        }
        throw new CrmStore.Fail("Malformed JSON request");
    }

    /** The error answer in the shape the route's screen reads. */
    private static JsonObject failure(String[] seg, String message) {
        JsonObject o = new JsonObject();
        switch (seg[0]) {
            case "login":
            case "home":
                o.addProperty("success", false);
                break;
            case "listModuleRecords":
                JsonObject result = new JsonObject();
                result.add("records", new JsonArray());
                result.addProperty("module", "");
                result.add("viewnames", new JsonArray());
                result.addProperty("TotalRecordCount", "0");
                result.addProperty("PageValues", "0 to 0 of 0");
                result.addProperty("PageNum", 0);
                result.addProperty("Recordcount", 0);
                o.addProperty("success", false);
                o.add("result", result);
                break;
            case "SaveRecords":
                if (seg.length > 1 && seg[1].equalsIgnoreCase("TrackLocation")) o.addProperty("success", message);
                break;
            case "AddComments":
                o.addProperty("success", message);
                break;
            case "SaveAttendance":
                o.add("data", null);
                break;
            case "GetAttendanceHistory":
            case "GetRelatedModuleSearch":
                o.add("result", new JsonArray());
                break;
            case "GetAllHistory":
                o.add("History", new JsonArray());
                break;
            default:
                break;
        }
        o.addProperty("error", message);
        return o;
    }
}
