// Stands in for the CRM server (a test/dev replacement, not the real server): the in-memory data and the logic
// behind each route, seeded from crm-data.json.
package crm;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class CrmStore {

    static final class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    static final class User {
        String id, username, password, first_name, last_name, mobile, role, img;

        String name() {
            return (first_name + " " + last_name).trim();
        }
    }

    static final class View {
        String cvid, viewname, tile;
        Map<String, String> filter = new HashMap<>();
    }

    static final class Field {
        String fieldname, fieldlabel, uitype, typeofdata = "0", relmodule, def, from;
        List<String> values = new ArrayList<>();
    }

    static final class Block {
        String title;
        List<Field> fields = new ArrayList<>();
    }

    static final class Module {
        String id, name, label, iconname, color, statusfield;
        List<String> labelfields = new ArrayList<>(), columns = new ArrayList<>();
        List<View> views = new ArrayList<>();
        List<Block> blocks = new ArrayList<>();
    }

    static final class Record {
        String id, module, created, modified;
        LinkedHashMap<String, String> fields = new LinkedHashMap<>();
    }

    static final class Comment {
        String recordid, userid, commentcontent, followupon, followuptime, createdtime;
    }

    static final class Change {
        String filedname, from, to;
    }

    static final class History {
        String recordid, type, time;
        List<Change> changes = new ArrayList<>();
    }

    static final class Attachment {
        String attachmentsid, recordid, file_name, name;
    }

    static final class Data {
        Map<String, String> flags = new LinkedHashMap<>();
        List<User> users = new ArrayList<>();
        List<Module> modules = new ArrayList<>();
        List<Record> records = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        List<History> history = new ArrayList<>();
        List<Attachment> attachments = new ArrayList<>();
    }

    static final class FileEntry {
        final byte[] bytes;
        final String type;

        FileEntry(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("H:mm:ss");
    private static final int PAGE = 100;
    private static final Set<String> CONTROL = Set.of("recordid", "isconvertedfromlead", "attached_file", "attached_file_delete");

    private final Data data;
    private final Map<String, Record> records = new LinkedHashMap<>();
    private final Map<String, FileEntry> files = new HashMap<>();
    private final Map<String, Set<String>> checkedIn = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private int nextId, nextAttachment;

    CrmStore() {
        try (Reader in = new InputStreamReader(CrmServer.class.getResourceAsStream("crm-data.json"), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(in, Data.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (Record r : data.records) {
            records.put(r.id, r);
            nextId = Math.max(nextId, Integer.parseInt(r.id) + 1);
            for (String v : r.fields.values()) seedFile(v);
        }
        for (User u : data.users) seedFile(u.img);
        for (Attachment a : data.attachments) {
            nextAttachment = Math.max(nextAttachment, Integer.parseInt(a.attachmentsid) + 1);
            seedFile("files/" + a.name);
        }
    }

    // ---------------------------------------------------------------- routes

    synchronized JsonObject login(String base, String username, String password) {
        for (User u : data.users) {
            if (u.username.equals(username) && u.password.equals(password)) {
                String token = UUID.randomUUID().toString();
                sessions.put(token, u.id);
                JsonObject o = new JsonObject();
                o.addProperty("success", true);
                o.addProperty("userid", u.id);
                o.addProperty("username", u.name());
                o.addProperty("mobile", u.mobile);
                o.addProperty("rolename", u.role);
                o.addProperty("img_url", abs(base, u.img));
                o.addProperty("session", token);
                return o;
            }
        }
        throw new Fail("Invalid username or password");
    }

    synchronized JsonObject home(String userid) {
        user(userid);
        JsonArray modules = new JsonArray();
        JsonArray dashboard = new JsonArray();
        for (Module m : data.modules) {
            JsonObject mo = new JsonObject();
            mo.addProperty("id", m.id);
            mo.addProperty("name", m.name);
            mo.addProperty("label", m.label);
            modules.add(mo);
            for (View v : m.views) {
                if (v.tile == null) continue;
                JsonObject t = new JsonObject();
                t.addProperty("label", v.tile);
                t.addProperty("modulename", m.name);
                t.addProperty("iconname", m.iconname);
                t.addProperty("mobileicon", "");
                t.addProperty("cvid", v.cvid);
                t.addProperty("count", inView(m, v).size());
                t.addProperty("color", m.color);
                dashboard.add(t);
            }
        }
        LocalDate today = LocalDate.now();
        JsonObject attendance = new JsonObject();
        attendance.addProperty("TodayInTime", intimeOn(userid, today));
        attendance.addProperty("Yesterday", intimeOn(userid, today.minusDays(1)));
        attendance.addProperty("Monday", intimeOn(userid, today.with(TemporalAdjusters.previousOrSame(java.time.DayOfWeek.MONDAY))));
        attendance.addProperty("Sunday", intimeOn(userid, today.with(TemporalAdjusters.previousOrSame(java.time.DayOfWeek.SUNDAY))));
        JsonObject result = new JsonObject();
        result.add("modules", modules);
        result.add("dashboard", dashboard);
        result.add("attendance", attendance);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("result", result);
        data.flags.forEach(o::addProperty);
        return o;
    }

    synchronized JsonObject list(String base, String module, String userid, JsonObject body) {
        Module m = module(module);
        user(userid);
        String filterid = str(body, "filterid");
        View view = m.views.get(0);
        if (!filterid.isEmpty()) {
            view = null;
            for (View v : m.views) if (v.cvid.equals(filterid)) view = v;
            if (view == null) throw new Fail("Unknown view " + filterid);
        }
        String search = str(body, "search").trim().toLowerCase();
        List<Record> rows = new ArrayList<>();
        for (Record r : inView(m, view)) if (search.isEmpty() || matches(m, r, search)) rows.add(r);
        int page;
        try {
            page = Integer.parseInt(str(body, "page").trim());
        } catch (NumberFormatException e) {
            page = 1;
        }
        int total = rows.size();
        int pages = Math.max(1, (total + PAGE - 1) / PAGE);
        page = Math.min(Math.max(page, 1), pages);
        int start = (page - 1) * PAGE;
        int end = Math.min(start + PAGE, total);
        JsonArray out = new JsonArray();
        for (Record r : rows.subList(start, end)) out.add(row(base, m, r, userid));
        JsonArray viewnames = new JsonArray();
        for (View v : m.views) {
            JsonObject vo = new JsonObject();
            vo.addProperty("cvid", v.cvid);
            vo.addProperty("viewname", v.viewname);
            viewnames.add(vo);
        }
        JsonObject result = new JsonObject();
        result.add("records", out);
        result.addProperty("module", m.name);
        result.add("viewnames", viewnames);
        result.addProperty("TotalRecordCount", "" + total);
        result.addProperty("PageValues", total == 0 ? "0 to 0 of 0" : (start + 1) + " to " + end + " of " + total);
        result.addProperty("PageNum", page);
        result.addProperty("Recordcount", end - start);
        JsonObject o = new JsonObject();
        o.addProperty("success", total > 0);
        o.add("result", result);
        return o;
    }

    synchronized JsonObject createForm(String base, String module, String userid, JsonObject body) {
        Module m = module(module);
        user(userid);
        String mode = str(body, "mode");
        String id = str(body, "RecordId");
        Record rec = null, src = null;
        if (!id.isEmpty() && mode.equals("Edit")) rec = record(m, id);
        if (!id.isEmpty() && mode.equals("Convert")) src = record(id);
        JsonArray blocks = new JsonArray();
        for (Block b : m.blocks) {
            JsonArray list = new JsonArray();
            for (Field f : b.fields) {
                String value;
                if (rec != null) value = get(rec, f.fieldname);
                else if (src != null) value = f.from == null ? get(src, f.fieldname)
                        : f.from.equals("$label") ? label(src) : f.from.equals("$id") ? src.id : get(src, f.from);
                else value = "";
                if (rec == null && value.isEmpty() && f.def != null) value = f.def;
                if (value.isEmpty() && f.uitype.equals("53")) value = "19x" + userid;
                JsonObject fo = new JsonObject();
                fo.addProperty("fieldid", m.id + "_" + f.fieldname);
                fo.addProperty("columnname", f.fieldname);
                fo.addProperty("uitype", f.uitype);
                fo.addProperty("fieldname", f.fieldname);
                fo.addProperty("fieldlabel", f.fieldlabel);
                fo.addProperty("typeofdata", f.typeofdata);
                fo.addProperty("recordValue", abs(base, value));
                JsonArray select = new JsonArray();
                if (f.uitype.equals("53")) {
                    for (User u : data.users) select.add(option(u.name(), u.id));
                } else if (f.uitype.equals("10")) {
                    JsonObject o = option("", value);
                    o.addProperty("relmodule", f.relmodule);
                    o.addProperty("recordLabel", records.containsKey(value) ? label(records.get(value)) : "");
                    select.add(o);
                } else {
                    for (String v : f.values) select.add(option(v, v));
                }
                if (select.size() > 0) fo.add("SelectValues", select);
                if (f.uitype.equals("69")) {
                    JsonArray files = new JsonArray();
                    if (rec != null) for (Attachment a : data.attachments) if (a.recordid.equals(rec.id)) files.add(attachment(base, a));
                    fo.add("attached_file", files);
                }
                list.add(fo);
            }
            JsonObject bo = new JsonObject();
            bo.addProperty("title", b.title);
            bo.add("list", list);
            blocks.add(bo);
        }
        JsonObject o = new JsonObject();
        o.add("success", blocks);
        return o;
    }

    synchronized JsonObject save(String base, String module, String userid, JsonObject body) {
        Module m = module(module);
        User u = user(userid);
        Map<String, String> values = flat(base, body);
        List<byte[]> uploads = new ArrayList<>();
        if (body.has("attached_file") && body.get("attached_file").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("attached_file")) {
                if (!e.isJsonObject()) continue;
                try {
                    uploads.add(Base64.getMimeDecoder().decode(str(e.getAsJsonObject(), "name")));
                } catch (IllegalArgumentException ex) {
                    throw new Fail("Invalid attachment");
                }
            }
        }
        String message;
        Record rec;
        String editId = str(body, "recordid");
        String fromId = str(body, "isconvertedfromlead");
        if (!editId.isEmpty()) {
            rec = record(m, editId);
            Map<String, String> merged = new HashMap<>(rec.fields);
            merged.putAll(values);
            validate(m, merged);
            update(rec, values, u);
            message = "Record updated successfully";
        } else if (!fromId.isEmpty()) {
            Record src = record(fromId);
            rec = create(m, values, u);
            if (src.module.equals("Calls")) {
                if (get(src, "callstatus").equals("0")) update(src, Map.of("callstatus", "1"), u);
            } else {
                update(src, Map.of("converted", "1"), u);
            }
            message = "Record converted successfully";
        } else {
            rec = create(m, values, u);
            message = m.name.equals("TrackLocation") && !get(rec, "tracktype").isEmpty()
                    ? get(rec, "tracktype") + " saved successfully" : "Record created successfully";
        }
        for (byte[] bytes : uploads) {
            Attachment a = new Attachment();
            a.attachmentsid = "" + nextAttachment++;
            a.recordid = rec.id;
            a.name = "att-" + a.attachmentsid + ".jpg";
            a.file_name = "IMG_" + a.attachmentsid + ".jpg";
            data.attachments.add(a);
            files.put(a.name, new FileEntry(bytes, "image/jpeg"));
        }
        for (String token : str(body, "attached_file_delete").split(",")) {
            String t = token.trim();
            if (t.isEmpty()) continue;
            data.attachments.removeIf(a -> {
                boolean hit = a.attachmentsid.equals(t) && a.recordid.equals(rec.id);
                if (hit) files.remove(a.name);
                return hit;
            });
        }
        JsonObject o = new JsonObject();
        o.addProperty("success", message);
        return o;
    }

    synchronized JsonObject detail(String base, String module, String recordid, String userid) {
        Module m = module(module);
        user(userid);
        Record rec = record(m, recordid);
        JsonArray blocks = new JsonArray();
        for (Block b : m.blocks) {
            JsonArray list = new JsonArray();
            for (Field f : b.fields) {
                JsonObject fo = new JsonObject();
                fo.addProperty("fieldlabel", f.fieldlabel);
                if (f.uitype.equals("69")) {
                    List<String> names = new ArrayList<>();
                    for (Attachment a : data.attachments) if (a.recordid.equals(rec.id)) names.add(abs(base, "files/" + a.name));
                    fo.addProperty("fieldvalue", String.join(", ", names));
                } else {
                    fo.addProperty("fieldvalue", abs(base, display(f, get(rec, f.fieldname))));
                }
                list.add(fo);
            }
            JsonObject bo = new JsonObject();
            bo.addProperty("title", b.title);
            bo.add("list", list);
            blocks.add(bo);
        }
        JsonObject o = new JsonObject();
        o.add("success", blocks);
        return o;
    }

    synchronized JsonObject attendance(String module, String status, String userid, String state, JsonObject body) {
        if (!module.equalsIgnoreCase("Attendance")) throw new Fail("Unknown module " + module);
        User u = user(userid);
        Record rec = today(userid);
        String action = status + "/" + state;
        if (action.equalsIgnoreCase("DayIn/in")) {
            String intime = str(body, "intime");
            if (rec == null && !intime.isEmpty()) {
                Map<String, String> v = new LinkedHashMap<>();
                v.put("empname", str(body, "empname").isEmpty() ? u.name() : str(body, "empname"));
                v.put("adate", LocalDate.now().format(DAY));
                v.put("intime", intime);
                v.put("alocation", str(body, "alocation"));
                v.put("astatus", str(body, "astatus").isEmpty() ? "Present" : str(body, "astatus"));
                for (int n = 1; n <= 3; n++) {
                    v.put("break" + n + "_intime", "");
                    v.put("break" + n + "_outtime", "");
                }
                v.put("breakstatus", "break1in");
                v.put("totalbreak", "00:00:00");
                v.put("totalhours", "00:00:00");
                v.put("outtime", "");
                v.put("endlocation", "");
                rec = create(module("Attendance"), v, u);
            }
        } else if (action.equalsIgnoreCase("Break/in") || action.equalsIgnoreCase("Break/out") || action.equalsIgnoreCase("DayOut/out")) {
            String time = str(body, action.startsWith("Break") ? "breaktime" : "outtime");
            if (rec != null && get(rec, "outtime").isEmpty() && !time.isEmpty()) {
                String bs = get(rec, "breakstatus");
                int n = bs.length() > 5 ? bs.charAt(5) - '0' : 0;
                Map<String, String> v = new LinkedHashMap<>();
                if (action.equalsIgnoreCase("Break/in") && n >= 1 && n <= 3 && bs.endsWith("in")) {
                    v.put("break" + n + "_intime", time);
                    v.put("breakstatus", "break" + n + "out");
                } else if (action.equalsIgnoreCase("Break/out") && n >= 1 && n <= 3 && bs.endsWith("out")) {
                    long total = seconds(get(rec, "totalbreak")) + between(get(rec, "break" + n + "_intime"), time);
                    v.put("break" + n + "_outtime", time);
                    v.put("breakstatus", "break" + (n + 1) + "in");
                    v.put("totalbreak", clock(total));
                    v.put("totalhours", clock(Math.max(0, between(get(rec, "intime"), time) - total)));
                } else if (action.equalsIgnoreCase("DayOut/out") && !bs.endsWith("out")) {
                    v.put("outtime", time);
                    v.put("endlocation", str(body, "endlocation"));
                    v.put("totalhours", clock(Math.max(0, between(get(rec, "intime"), time) - seconds(get(rec, "totalbreak")))));
                }
                if (!v.isEmpty()) update(rec, v, null);
            }
        } else {
            throw new Fail("Unknown attendance action " + action);
        }
        JsonObject o = new JsonObject();
        o.add("data", rec == null ? JsonNull.INSTANCE : attendanceState(rec));
        return o;
    }

    synchronized JsonObject attendanceHistory(String userid) {
        user(userid);
        JsonArray events = new JsonArray();
        Record rec = today(userid);
        if (rec != null) {
            events.add(event(get(rec, "intime"), get(rec, "alocation"), "Day In"));
            for (int n = 1; n <= 3; n++) {
                if (!get(rec, "break" + n + "_intime").isEmpty()) events.add(event(get(rec, "break" + n + "_intime"), "", "Break In"));
                if (!get(rec, "break" + n + "_outtime").isEmpty()) events.add(event(get(rec, "break" + n + "_outtime"), "", "Break Out"));
            }
            if (!get(rec, "outtime").isEmpty()) events.add(event(get(rec, "outtime"), get(rec, "endlocation"), "Day out"));
        }
        JsonObject o = new JsonObject();
        o.add("result", events);
        return o;
    }

    synchronized JsonObject relatedSearch(String userid, JsonObject body) {
        user(userid);
        Module m = module(str(body, "relatedModule"));
        String search = str(body, "searchValue").trim().toLowerCase();
        JsonArray result = new JsonArray();
        for (Record r : records.values()) {
            if (!r.module.equals(m.name) || !label(r).toLowerCase().contains(search)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", r.id);
            o.addProperty("name", label(r));
            result.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("result", result);
        return o;
    }

    synchronized JsonObject history(String module, String userid, JsonObject body) {
        user(userid);
        Record rec = record(str(body, "RecordId"));
        JsonObject o = new JsonObject();
        o.add("History", historyOf(rec.id));
        return o;
    }

    synchronized JsonObject addComment(String module, String userid, JsonObject body) {
        User u = user(userid);
        Record rec = record(str(body, "RecordId"));
        String content = str(body, "comments").trim();
        if (content.isEmpty()) throw new Fail("Enter Comment");
        String callid = str(body, "callid");
        Record call = null;
        if (!callid.isEmpty()) {
            call = records.get(callid);
            if (call == null || !call.module.equals("Calls")) throw new Fail("Call not found");
        }
        String status = str(body, "leadstatus");
        String statusfield = module(rec.module).statusfield;
        if (!status.isEmpty() && statusfield != null) update(rec, Map.of(statusfield, status), u);
        if (call != null && get(call, "callstatus").equals("2")) update(call, Map.of("callstatus", "3"), u);
        Comment c = new Comment();
        c.recordid = rec.id;
        c.userid = u.id;
        c.commentcontent = content;
        c.followupon = str(body, "followupon");
        c.followuptime = str(body, "followuptime");
        c.createdtime = LocalDateTime.now().format(STAMP);
        data.comments.add(c);
        JsonObject o = new JsonObject();
        o.addProperty("success", "Comment added successfully");
        o.add("Comments", commentsOf(rec.id));
        return o;
    }

    synchronized JsonObject comments(String module, String userid, JsonObject body) {
        user(userid);
        Record rec = record(str(body, "RecordId"));
        JsonObject success = new JsonObject();
        success.add("Comments", commentsOf(rec.id));
        Module m = module(rec.module);
        Field f = m.statusfield == null ? null : field(m, m.statusfield);
        if (f == null) {
            success.add("status", JsonNull.INSTANCE);
        } else {
            JsonArray values = new JsonArray();
            for (String v : f.values) {
                JsonObject vo = new JsonObject();
                vo.addProperty("leadstatus", v);
                values.add(vo);
            }
            JsonObject status = new JsonObject();
            status.add("SelectValues", values);
            status.addProperty("recordValue", get(rec, f.fieldname));
            success.add("status", status);
        }
        JsonObject o = new JsonObject();
        o.add("success", success);
        return o;
    }

    synchronized JsonObject legacyDashboard(JsonObject body) {
        session(body);
        String title = str(body, "module");
        Module m = null;
        for (Module x : data.modules) if (x.name.equalsIgnoreCase(title) || x.label.equalsIgnoreCase(title)) m = x;
        if (m == null) throw new Fail("Unknown module " + title);
        JsonArray list = new JsonArray();
        for (View v : m.views) {
            JsonObject o = new JsonObject();
            o.addProperty("cvname", v.viewname);
            o.addProperty("cvid", v.cvid);
            o.addProperty("recordCount", "" + inView(m, v).size());
            o.addProperty("module", m.name);
            o.addProperty("moduleId", m.id);
            list.add(o);
        }
        JsonObject result = new JsonObject();
        result.add("records", list);
        JsonObject o = new JsonObject();
        o.add("result", result);
        return o;
    }

    synchronized JsonObject legacySave(String base, JsonObject body) {
        User u = session(body);
        Module m = module(str(body, "module"));
        if (!body.has("element") || !body.get("element").isJsonArray()) throw new Fail("Missing element");
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray("element")) {
            if (!e.isJsonObject()) throw new Fail("Malformed element");
            Map<String, String> v = flat(base, e.getAsJsonObject());
            validate(m, v);
            rows.add(v);
        }
        JsonArray ids = new JsonArray();
        for (Map<String, String> v : rows) ids.add(create(m, v, u).id);
        JsonObject o = new JsonObject();
        o.addProperty("success", "Record saved");
        o.add("result", ids);
        return o;
    }

    synchronized FileEntry file(String name) {
        return files.get(name);
    }

    synchronized List<Map<String, String>> records(String module) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Record r : records.values()) {
            if (!r.module.equalsIgnoreCase(module)) continue;
            Map<String, String> copy = new LinkedHashMap<>(r.fields);
            copy.put("id", r.id);
            out.add(copy);
        }
        return out;
    }

    synchronized JsonArray historyOf(String recordid) {
        JsonArray out = new JsonArray();
        for (int i = data.history.size() - 1; i >= 0; i--) {
            History h = data.history.get(i);
            if (h.recordid.equals(recordid)) out.add(new Gson().toJsonTree(h));
        }
        for (JsonElement e : out) e.getAsJsonObject().remove("recordid");
        return out;
    }

    // ---------------------------------------------------------------- records

    private Record create(Module m, Map<String, String> values, User u) {
        validate(m, values);
        Record r = new Record();
        r.id = "" + nextId++;
        r.module = m.name;
        r.created = r.modified = LocalDateTime.now().format(STAMP);
        r.fields.putAll(values);
        r.fields.putIfAbsent("assigned_user_id", "19x" + u.id);
        if (m.name.equals("Calls") && get(r, "callstatus").isEmpty()) r.fields.put("callstatus", relatedLead(r).isEmpty() ? "0" : "2");
        records.put(r.id, r);
        History h = new History();
        h.recordid = r.id;
        h.type = "Created by " + u.name();
        h.time = r.created;
        data.history.add(h);
        if (m.name.equals("TrackLocation") && !get(r, "relatedId").isEmpty()) {
            Set<String> in = checkedIn.computeIfAbsent(u.id, k -> new HashSet<>());
            if (get(r, "tracktype").equals("Check In")) in.add(get(r, "relatedId"));
            if (get(r, "tracktype").equals("Check Out")) in.remove(get(r, "relatedId"));
        }
        return r;
    }

    private void update(Record r, Map<String, String> values, User u) {
        Module m = module(r.module);
        History h = new History();
        for (Map.Entry<String, String> e : values.entrySet()) {
            String old = get(r, e.getKey());
            if (old.equals(e.getValue())) continue;
            Field f = field(m, e.getKey());
            Change c = new Change();
            c.filedname = f == null ? e.getKey() : f.fieldlabel;
            c.from = f == null ? old : display(f, old);
            c.to = f == null ? e.getValue() : display(f, e.getValue());
            h.changes.add(c);
            r.fields.put(e.getKey(), e.getValue());
        }
        if (h.changes.isEmpty()) return;
        r.modified = LocalDateTime.now().format(STAMP);
        if (u == null) return;
        h.recordid = r.id;
        h.type = "Updated by " + u.name();
        h.time = r.modified;
        data.history.add(h);
    }

    private void validate(Module m, Map<String, String> values) {
        for (Block b : m.blocks) {
            for (Field f : b.fields) {
                String v = values.getOrDefault(f.fieldname, "").trim();
                if (f.typeofdata.equals("1") && !f.uitype.equals("69") && v.isEmpty()) throw new Fail(f.fieldlabel + " is mandatory");
                if (f.uitype.equals("13") && !v.isEmpty() && !v.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail("Enter a valid " + f.fieldlabel);
            }
        }
    }

    private JsonObject row(String base, Module m, Record r, String userid) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < 7; i++) {
            String c = i < m.columns.size() ? m.columns.get(i) : "";
            String v = c.isEmpty() ? "" : c.equals("$id") ? r.id : c.equals("$label") ? label(r) : abs(base, get(r, c));
            o.addProperty("value" + i, v);
        }
        o.addProperty("lastUpdate", r.modified);
        o.addProperty("trackStatus", checkedIn.getOrDefault(userid, Set.of()).contains(r.id) ? "Check Out" : "Check In");
        o.addProperty("relatedLeadId", m.name.equals("Calls") ? relatedLead(r) : "");
        return o;
    }

    private String relatedLead(Record call) {
        String number = digits(get(call, "dispnumber"));
        if (number.isEmpty()) return "";
        for (Record r : records.values()) if (r.module.equals("Leads") && digits(get(r, "mobile")).equals(number)) return r.id;
        return "";
    }

    private List<Record> inView(Module m, View v) {
        List<Record> out = new ArrayList<>();
        for (Record r : records.values()) {
            if (!r.module.equals(m.name)) continue;
            boolean ok = true;
            for (Map.Entry<String, String> e : v.filter.entrySet()) ok &= get(r, e.getKey()).equals(e.getValue());
            if (ok) out.add(r);
        }
        out.sort((a, b) -> Integer.parseInt(b.id) - Integer.parseInt(a.id));
        return out;
    }

    private boolean matches(Module m, Record r, String search) {
        if (label(r).toLowerCase().contains(search)) return true;
        for (String v : r.fields.values()) if (v.toLowerCase().contains(search)) return true;
        return false;
    }

    private JsonObject attendanceState(Record r) {
        JsonObject dayIn = new JsonObject();
        dayIn.addProperty("intime", get(r, "intime"));
        dayIn.addProperty("location", get(r, "alocation"));
        dayIn.addProperty("totalbreak", get(r, "totalbreak"));
        dayIn.addProperty("totalhours", get(r, "totalhours"));
        JsonObject o = new JsonObject();
        o.add("DayIn", dayIn);
        for (int n = 1; n <= 4; n++) {
            JsonObject b = new JsonObject();
            b.addProperty("intime", get(r, "break" + n + "_intime"));
            b.addProperty("outtime", get(r, "break" + n + "_outtime"));
            o.add("Break" + n, b);
        }
        JsonObject status = new JsonObject();
        status.addProperty("status", get(r, "breakstatus"));
        o.add("BreakStatus", status);
        JsonObject dayOut = new JsonObject();
        dayOut.addProperty("outtime", get(r, "outtime"));
        dayOut.addProperty("location", get(r, "endlocation"));
        o.add("DayOut", dayOut);
        return o;
    }

    private Record today(String userid) {
        String day = LocalDate.now().format(DAY);
        for (Record r : records.values()) {
            if (r.module.equals("Attendance") && get(r, "assigned_user_id").equals("19x" + userid) && get(r, "adate").equals(day)) return r;
        }
        return null;
    }

    private String intimeOn(String userid, LocalDate day) {
        for (Record r : records.values()) {
            if (r.module.equals("Attendance") && get(r, "assigned_user_id").equals("19x" + userid) && get(r, "adate").equals(day.format(DAY))) {
                return get(r, "intime");
            }
        }
        return "";
    }

    synchronized JsonArray commentsOf(String recordid) {
        JsonArray out = new JsonArray();
        for (int i = data.comments.size() - 1; i >= 0; i--) {
            Comment c = data.comments.get(i);
            if (!c.recordid.equals(recordid)) continue;
            User u = userOrNull(c.userid);
            JsonObject o = new JsonObject();
            o.addProperty("commentcontent", c.commentcontent);
            o.addProperty("first_name", u == null ? "" : u.first_name);
            o.addProperty("last_name", u == null ? "" : u.last_name);
            o.addProperty("createdtime", c.createdtime);
            o.addProperty("followupon", c.followupon);
            o.addProperty("followuptime", c.followuptime);
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- helpers

    private Module module(String name) {
        for (Module m : data.modules) if (m.name.equalsIgnoreCase(name)) return m;
        throw new Fail(name.isEmpty() ? "Unknown module" : "Unknown module " + name);
    }

    private Field field(Module m, String fieldname) {
        for (Block b : m.blocks) for (Field f : b.fields) if (f.fieldname.equals(fieldname)) return f;
        return null;
    }

    private User user(String id) {
        User u = userOrNull(id);
        if (u == null) throw new Fail("Unknown user");
        return u;
    }

    private User userOrNull(String id) {
        for (User u : data.users) if (u.id.equals(id)) return u;
        return null;
    }

    private User session(JsonObject body) {
        String id = sessions.get(str(body, "sessionId"));
        if (id == null) throw new Fail("Invalid session, please login again");
        return user(id);
    }

    private Record record(String id) {
        Record r = records.get(id);
        if (r == null) throw new Fail("Record not found " + id);
        return r;
    }

    private Record record(Module m, String id) {
        Record r = record(id);
        if (!r.module.equals(m.name)) throw new Fail("Record " + id + " is not in " + m.name);
        return r;
    }

    private String label(Record r) {
        List<String> parts = new ArrayList<>();
        for (String f : module(r.module).labelfields) if (!get(r, f).isEmpty()) parts.add(get(r, f));
        return String.join(" ", parts);
    }

    private String display(Field f, String v) {
        switch (f.uitype) {
            case "53":
                User u = userOrNull(v.startsWith("19x") ? v.substring(3) : v);
                return u == null ? v : u.name();
            case "10":
                return records.containsKey(v) ? label(records.get(v)) : v;
            case "56":
                return v.equals("1") ? "Yes" : "No";
            case "33":
                List<String> parts = new ArrayList<>();
                for (String p : v.split("\\|##\\|")) if (!p.trim().isEmpty()) parts.add(p.trim());
                return String.join(", ", parts);
            default:
                return v;
        }
    }

    private static String get(Record r, String field) {
        String v = r.fields.get(field);
        return v == null ? "" : v;
    }

    private static Map<String, String> flat(String base, JsonObject body) {
        Map<String, String> out = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (CONTROL.contains(e.getKey()) || e.getValue().isJsonNull()) continue;
            String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString();
            out.put(e.getKey(), v.startsWith(base + "files/") ? v.substring(base.length()) : v);
        }
        return out;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String abs(String base, String v) {
        return v.startsWith("files/") ? base + v : v;
    }

    private static JsonObject option(String fieldvalue, String id) {
        JsonObject o = new JsonObject();
        o.addProperty("fieldvalue", fieldvalue);
        o.addProperty("id", id);
        return o;
    }

    private static JsonObject attachment(String base, Attachment a) {
        JsonObject o = new JsonObject();
        o.addProperty("file_name", a.file_name);
        o.addProperty("name", base + "files/" + a.name);
        o.addProperty("attachmentsid", a.attachmentsid);
        return o;
    }

    private static JsonObject event(String time, String location, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("time", time);
        o.addProperty("location", location);
        o.addProperty("type", type);
        return o;
    }

    private static String digits(String s) {
        String d = s.replaceAll("\\D", "");
        return d.length() > 10 ? d.substring(d.length() - 10) : d;
    }

    private static long seconds(String hms) {
        try {
            return LocalTime.parse(hms.trim(), CLOCK).toSecondOfDay();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static long between(String from, String to) {
        if (from.isEmpty() || to.isEmpty()) return 0;
        long d = seconds(to) - seconds(from);
        return d < 0 ? d + 86400 : d;
    }

    private static String clock(long s) {
        return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    private void seedFile(String value) {
        if (value == null || !value.startsWith("files/")) return;
        String name = value.substring(6);
        if (name.endsWith(".mp3")) {
            byte[] frame = new byte[417];
            frame[0] = (byte) 0xFF;
            frame[1] = (byte) 0xFB;
            frame[2] = (byte) 0x90;
            frame[3] = (byte) 0x64;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < 40; i++) out.write(frame, 0, frame.length);
            files.put(name, new FileEntry(out.toByteArray(), "audio/mpeg"));
            return;
        }
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(Math.abs(name.hashCode()) % 200, 120, 180).getRGB();
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        files.put(name, new FileEntry(out.toByteArray(), "image/png"));
    }
}
