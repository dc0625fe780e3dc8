// Stand-in for the courier server, which can't be had: users, vendors, slots, addresses and bookings
// in memory from seed.json, answering the app's form posts with status, message and data JSON; an
// unknown user_id gets HTTP 201 (the app's ended session). Run on its own: see the README.
package courier;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.*;
import java.nio.file.*;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class CourierServer {
    public static final int PORT = 8089;
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-uuuu").withResolverStyle(ResolverStyle.STRICT);
    private static final Map<String, String[]> REQUIRED = Map.of(
            "login", new String[]{"email", "password"},
            "getTimeSlotByDate", new String[]{"vendor_id", "selected_date"},
            "addAddress", new String[]{"user_address"},
            "setDefaultAddress", new String[]{"address_id"},
            "deleteUserAddress", new String[]{"address_id"},
            "profileUpdate", new String[]{"first_name", "last_name", "phone"},
            "changePassword", new String[]{"old_password", "new_password"},
            "bookAppointment", new String[]{"vendor_id", "slot_date", "time_id", "address_id"});
    private static HttpServer server;
    private static Map<String, List<Map<String, String>>> db;

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Courier stub server on http://127.0.0.1:" + PORT);
    }

    /** Loads the seed afresh, and listens on the first call. */
    public static synchronized void start() throws IOException {
        db = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/server/courier/seed.json")), UTF_8),
                new TypeToken<Map<String, List<Map<String, String>>>>() {}.getType());
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            server.createContext("/", CourierServer::handle);
            server.start();
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) p.put(URLDecoder.decode(kv[0], UTF_8), URLDecoder.decode(kv[1], UTF_8).trim());
        }
        String call = exchange.getRequestURI().getPath().substring(1);
        Map<String, Object> reply = new LinkedHashMap<>();
        int code = 200;
        synchronized (CourierServer.class) {
            Map<String, String> user = find("users", "user_id", p.get("user_id"));
            String missing = null;
            for (String field : REQUIRED.getOrDefault(call, new String[0])) {
                if (missing == null && p.getOrDefault(field, "").isEmpty()) missing = field;
            }
            if (!call.equals("login") && user == null) {
                code = 201;
                fail(reply, "Your session has ended, please sign in again");
            } else if (missing != null) {
                fail(reply, missing + " is required");
            } else {
                answer(call, p, user, reply);
            }
        }
        byte[] out = new Gson().toJson(reply).getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private static void answer(String call, Map<String, String> p, Map<String, String> user, Map<String, Object> reply) {
        String userId = p.get("user_id");
        Map<String, String> vendor = find("vendors", "vendor_id", p.get("vendor_id"));
        Map<String, String> address = find("addresses", "address_id", p.get("address_id"));
        if (address != null && !address.get("user_id").equals(userId)) address = null;
        switch (call) {
            case "login":
                for (Map<String, String> u : db.get("users")) {
                    if (u.get("email").equalsIgnoreCase(p.get("email")) && u.get("password").equals(p.get("password"))) {
                        Map<String, String> data = new HashMap<>(u);
                        data.remove("password");
                        reply(reply, "success", "Signed in", data);
                        return;
                    }
                }
                fail(reply, "Wrong email or password");
                return;
            case "nearestVendor":
                List<Map<String, String>> vendors = new ArrayList<>(db.get("vendors"));
                vendors.sort(Comparator.comparingDouble(v -> Double.parseDouble(v.get("distance"))));
                reply(reply, "success", "Vendors found", vendors);
                return;
            case "getHistory":
                Map<String, List<Map<String, String>>> lists = new HashMap<>();
                for (String list : new String[]{"confirmed", "pending", "finished"}) lists.put(list, new ArrayList<>());
                for (Map<String, String> b : where("bookings", "user_id", userId)) {
                    Map<String, String> v = find("vendors", "vendor_id", b.get("vendor_id"));
                    boolean past = date(b.get("date")).isBefore(LocalDate.now());
                    lists.get(past ? "finished" : b.get("status").toLowerCase()).add(row("bookingDate", b.get("date"),
                            "bookingStatus", past ? "Finished" : b.get("status"),
                            "vendorName", v.get("firstname") + " " + v.get("lastname"), "service", v.get("summary")));
                }
                reply.putAll(lists);
                reply(reply, "success", "History found", null);
                return;
            case "getTimeSlotByDate":
                if (date(p.get("selected_date")) == null) {
                    fail(reply, "Not a valid date: " + p.get("selected_date"));
                } else if (vendor == null) {
                    fail(reply, "Unknown vendor");
                } else {
                    List<Map<String, String>> free = new ArrayList<>();
                    for (Map<String, String> slot : where("slots", "vendor_id", vendor.get("vendor_id"))) {
                        if (!taken(vendor, p.get("selected_date"), slot.get("time_id"))) free.add(slot);
                    }
                    reply(reply, "success", free.size() + " slots free", free);
                }
                return;
            case "getUserAddress":
                List<Map<String, String>> addresses = where("addresses", "user_id", userId);
                reply(reply, addresses.isEmpty() ? "fail" : "success", addresses.isEmpty() ? "No address found" : "Addresses found", addresses);
                return;
            case "addAddress":
                db.get("addresses").add(row("address_id", nextId("addresses", "address_id"), "user_id", userId,
                        "user_address", p.get("user_address"), "is_default", where("addresses", "user_id", userId).isEmpty() ? "1" : "0"));
                reply(reply, "success", "Address added", null);
                return;
            case "setDefaultAddress":
            case "deleteUserAddress":
                if (address == null) {
                    fail(reply, "Unknown address");
                } else if (call.equals("deleteUserAddress")) {
                    db.get("addresses").remove(address);
                    reply(reply, "success", "Address deleted", null);
                } else {
                    for (Map<String, String> a : where("addresses", "user_id", userId)) a.put("is_default", a == address ? "1" : "0");
                    reply(reply, "success", "Default address set", null);
                }
                return;
            case "profileUpdate":
                for (String field : REQUIRED.get(call)) user.put(field, p.get(field));
                reply(reply, "success", "Profile updated", null);
                return;
            case "changePassword":
                if (!user.get("password").equals(p.get("old_password"))) {
                    fail(reply, "Old password is wrong");
                } else {
                    user.put("password", p.get("new_password"));
                    reply(reply, "success", "Password changed", null);
                }
                return;
            case "bookAppointment":
                Map<String, String> slot = find("slots", "time_id", p.get("time_id"));
                if (vendor == null || date(p.get("slot_date")) == null || address == null
                        || slot == null || !slot.get("vendor_id").equals(vendor.get("vendor_id"))) {
                    fail(reply, "Unknown vendor, date, time slot or address");
                } else if (taken(vendor, p.get("slot_date"), p.get("time_id"))) {
                    fail(reply, "This time slot is already booked");
                } else {
                    db.get("bookings").add(row("booking_id", nextId("bookings", "booking_id"), "user_id", userId,
                            "vendor_id", p.get("vendor_id"), "date", p.get("slot_date"), "time_id", p.get("time_id"),
                            "address_id", p.get("address_id"), "status", "Pending"));
                    reply(reply, "success", "Booking placed", null);
                }
                return;
            default:
                fail(reply, "Unknown call " + call);
        }
    }

    private static Map<String, String> row(String... keysAndValues) {
        Map<String, String> row = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) row.put(keysAndValues[i], keysAndValues[i + 1]);
        return row;
    }

    private static void fail(Map<String, Object> reply, String message) {
        reply(reply, "fail", message, null);
    }

    private static void reply(Map<String, Object> reply, String status, String message, Object data) {
        reply.put("status", status);
        reply.put("message", message);
        if (data != null) reply.put("data", data);
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text, DATE);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean taken(Map<String, String> vendor, String date, String timeId) {
        for (Map<String, String> b : where("bookings", "vendor_id", vendor.get("vendor_id"))) {
            if (b.get("date").equals(date) && b.get("time_id").equals(timeId)) return true;
        }
        return false;
    }

    private static List<Map<String, String>> where(String table, String key, String value) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : db.get(table)) {
            if (row.get(key).equals(value)) rows.add(row);
        }
        return rows;
    }

    private static Map<String, String> find(String table, String key, String value) {
        List<Map<String, String>> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static String nextId(String table, String key) {
        int max = 0;
        for (Map<String, String> row : db.get(table)) max = Math.max(max, Integer.parseInt(row.get(key)));
        return String.valueOf(max + 1);
    }
}
