/*
 * Stand-in for the app's REST API server (the superadmin API), for local tests only.
 * The real API cannot be had here, so this small JDK-only server answers the same
 * paths from its own generated data and in-memory state (nothing is canned).
 *
 * Start it alone (port 443 needs root or CAP_NET_BIND_SERVICE):
 *   java stubs/server/apistub/ApiServer.java target/test-tls/server.p12 changeit
 * Arguments: PKCS12 key store path and its password (these two are the defaults).
 * Tests may instead call ApiServer.start(keystore, password); it is idempotent.
 *
 * All paths live under /api/superadmin/ whatever the Host; answers are JSON.
 * Account: admin@firm.example / secret123. v3/ paths need "Authorization: Bearer <token>".
 */
package apistub;

import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import javax.net.ssl.*;

public final class ApiServer {
    private static final String BASE = "/api/superadmin/";
    private static final int PAGE_SIZE = 20;
    private static HttpsServer server; // guarded by ApiServer.class

    // ---- mutable state, guarded by LOCK -------------------------------------------------
    private static final Object LOCK = new Object();
    private static final String ADMIN_EMAIL = "admin@firm.example";
    private static final String ADMIN_NAME = "Aisyah Admin";
    private static String adminPassword = "secret123";
    private static final Map<String, String> TOKENS = new HashMap<>(); // access_token -> email

    // ---- generated data (read-only after class init) ------------------------------------
    private static final List<Map<String, Object>> LOANS = Data.cases(true);
    private static final List<Map<String, Object>> SNPS = Data.cases(false);

    public static synchronized void start(String keystorePath, String password) {
        if (server != null) return;
        try {
            char[] pw = password.toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keystorePath)) { ks.load(in, pw); }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pw);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            HttpsServer s;
            try {
                s = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            } catch (BindException e) {
                return; // another class loader of this JVM already serves port 443
            }
            s.setHttpsConfigurator(new HttpsConfigurator(ctx));
            ThreadFactory daemons = r -> { Thread t = new Thread(r, "api-stub"); t.setDaemon(true); return t; };
            s.setExecutor(Executors.newFixedThreadPool(4, daemons));
            s.createContext("/", ApiServer::handle);
            // start from a daemon thread: the dispatcher thread inherits that, so the stub never keeps a JVM alive
            Thread starter = new Thread(s::start, "api-stub-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
        } catch (Exception e) {
            throw new IllegalStateException("API stub could not start: " + e, e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start(args.length > 0 ? args[0] : "target/test-tls/server.p12", args.length > 1 ? args[1] : "changeit");
        synchronized (ApiServer.class) {
            if (server == null) {
                System.err.println("API stub: port 127.0.0.1:443 is busy or not permitted");
                System.exit(1);
            }
        }
        System.out.println("API stub listening on https://127.0.0.1:443" + BASE);
        new CountDownLatch(1).await(); // handler threads are daemons: keep the JVM alive
    }

    // ---- HTTP plumbing ------------------------------------------------------------------

    /** An answer other than 200: status plus {"message": ...}. */
    private static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        ApiError(int status, String message) { super(message, null, false, false); this.status = status; }
    }

    private static void handle(HttpExchange ex) {
        int status = 200;
        Object body;
        try {
            body = route(ex);
        } catch (ApiError e) {
            status = e.status;
            body = obj("message", e.getMessage());
        } catch (Exception e) {
            status = 500;
            body = obj("message", "Server Error");
        }
        try (OutputStream out = ex.getResponseBody()) {
            byte[] bytes = json(body).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, bytes.length);
            out.write(bytes);
        } catch (IOException ignored) { // client went away
        } finally {
            ex.close();
        }
    }

    private static Object route(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getRawPath();
        if (path == null || !path.startsWith(BASE)) throw notFound();
        String p = path.substring(BASE.length());
        if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        Map<String, String> q = parseForm(ex.getRequestURI().getRawQuery());
        if (method.equals("POST")) {
            try (InputStream in = ex.getRequestBody()) {
                q.putAll(parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            }
        }
        if (p.startsWith("v3/")) {
            return routeV3(method, p.substring(3), q, authenticate(ex.getRequestHeaders().getFirst("Authorization")));
        }
        if (method.equals("POST") && p.equals("login")) return login(q);
        if (method.equals("POST") && p.equals("password/reset")) return resetPassword(q);
        throw notFound();
    }

    private static Object routeV3(String method, String p, Map<String, String> q, String email) {
        if (method.equals("GET") && p.equals("account/profile")) {
            return obj("email", email, "name", ADMIN_NAME, "is_suspended", 0);
        }
        if (method.equals("POST") && p.equals("account/password/change")) {
            String pw = q.getOrDefault("password", "");
            if (pw.length() < 7) throw new ApiError(422, "The password must be at least 7 characters.");
            synchronized (LOCK) { adminPassword = pw; }
            return obj("message", "Password updated.");
        }
        String[] s = p.split("/");
        if (method.equals("GET") && s.length == 3 && (s[0].equals("loan") || s[0].equals("snp"))) {
            boolean loan = s[0].equals("loan");
            List<Map<String, Object>> all = loan ? LOANS : SNPS;
            int n = pageNumber(s[2]);
            switch (s[1]) {
                case "page": return page(all, n);
                case "search": return page(select(all, searchFor(q.getOrDefault("query", ""))), n);
                case "filter": return page(select(all, filterFor(q, loan)), n);
                default: break;
            }
        }
        throw notFound();
    }

    private static ApiError notFound() { return new ApiError(404, "Not found."); }

    /** The email the bearer token was issued to; 401 for a missing or unknown token. */
    private static String authenticate(String header) {
        String prefix = "Bearer ";
        if (header != null && header.regionMatches(true, 0, prefix, 0, prefix.length())) {
            String token = header.substring(prefix.length()).trim();
            synchronized (LOCK) {
                if (TOKENS.containsKey(token)) return TOKENS.get(token);
            }
        }
        throw new ApiError(401, "Unauthenticated.");
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    // ---- account endpoints --------------------------------------------------------------

    private static Object login(Map<String, String> q) {
        String email = q.getOrDefault("email", "").trim();
        String password = q.getOrDefault("password", "");
        synchronized (LOCK) {
            if (!email.equalsIgnoreCase(ADMIN_EMAIL) || !password.equals(adminPassword)) {
                throw new ApiError(401, "These credentials do not match our records.");
            }
            String access = UUID.randomUUID().toString();
            TOKENS.put(access, ADMIN_EMAIL);
            return obj("token_type", "Bearer", "expires_in", 86400,
                    "access_token", access, "refresh_token", UUID.randomUUID().toString());
        }
    }

    private static Object resetPassword(Map<String, String> q) {
        String email = q.getOrDefault("email", "").trim();
        if (!email.equalsIgnoreCase(ADMIN_EMAIL)) {
            throw new ApiError(404, "We can't find a user with that email address.");
        }
        return obj("message", "We have emailed your password reset link to " + email + ".");
    }

    // ---- case lists: paging, search, filter ---------------------------------------------

    private static int pageNumber(String s) {
        if (!s.matches("[0-9]{1,6}") || Integer.parseInt(s) < 1) throw notFound();
        return Integer.parseInt(s);
    }

    private static Map<String, Object> page(List<Map<String, Object>> cases, int n) {
        int total = cases.size();
        int pages = (total + PAGE_SIZE - 1) / PAGE_SIZE;
        int from = (n - 1) * PAGE_SIZE;
        Object data = from >= total ? List.of() : cases.subList(from, Math.min(total, from + PAGE_SIZE));
        return obj("total_records", total, "total_pages", pages, "current_page", n, "data", data);
    }

    private static List<Map<String, Object>> select(List<Map<String, Object>> all, Predicate<Map<String, Object>> p) {
        return all.stream().filter(p).collect(Collectors.toList());
    }

    @SuppressWarnings("unchecked")
    private static Predicate<Map<String, Object>> searchFor(String query) {
        String needle = query.toLowerCase(Locale.ROOT);
        return c -> {
            for (String k : new String[] {"ref_no", "project_name", "developer_name", "address", "state"}) {
                if (String.valueOf(c.get(k)).toLowerCase(Locale.ROOT).contains(needle)) return true;
            }
            for (String k : new String[] {"purchasers", "borrowers", "vendors"}) {
                for (Map<String, Object> person : (List<Map<String, Object>>) c.getOrDefault(k, List.of())) {
                    if (String.valueOf(person.get("name")).toLowerCase(Locale.ROOT).contains(needle)) return true;
                }
            }
            return false;
        };
    }

    private static final String[][] LOAN_EQUALS = {
        {"billing_address", "state"}, {"alt_billing_address", "bank_branch"}, {"category", "bank_facility_type"},
        {"attribute", "tenure"}, {"document", "title"}, {"resource_item", "spa_lawyer"}};
    private static final String[][] SNP_EQUALS = {
        {"type", "file_type"}, {"document", "title"}, {"billing_address", "state"},
        {"resource_item", "lawyer"}, {"branch", "agent"}};

    /** Every non-empty parameter must match; bad dates or price ranges give 422. */
    private static Predicate<Map<String, Object>> filterFor(Map<String, String> q, boolean loan) {
        Predicate<Map<String, Object>> p = c -> true;
        for (String[] rule : loan ? LOAN_EQUALS : SNP_EQUALS) {
            String want = q.get(rule[0]);
            if (want != null && !want.isEmpty()) p = p.and(c -> want.equals(c.get(rule[1])));
        }
        String start = date(q.get("start_date"), "start_date");
        String end = date(q.get("end_date"), "end_date");
        if (start != null) p = p.and(c -> ((String) c.get("open_date")).compareTo(start) >= 0);
        if (end != null) p = p.and(c -> ((String) c.get("open_date")).compareTo(end) <= 0);
        String range = q.get("price_range");
        if (range != null && !range.isEmpty()) {
            String[] mm = range.split(":", -1);
            if (mm.length != 2) throw new ApiError(422, PRICE_RANGE_MESSAGE);
            double min = number(mm[0]);
            double max = number(mm[1]);
            p = p.and(c -> {
                double price = Double.parseDouble((String) c.get("price"));
                return min <= price && (max == -1 || price <= max);
            });
        }
        return p;
    }

    private static final String PRICE_RANGE_MESSAGE = "The price_range must look like min:max.";

    private static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(422, PRICE_RANGE_MESSAGE);
        }
    }

    private static String date(String value, String name) {
        if (value == null || value.isEmpty()) return null;
        try {
            return LocalDate.parse(value.trim()).toString();
        } catch (DateTimeParseException e) {
            throw new ApiError(422, "The " + name + " must be a date (yyyy-MM-dd).");
        }
    }

    // ---- JSON ---------------------------------------------------------------------------

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String json(Object v) {
        StringBuilder sb = new StringBuilder();
        write(sb, v);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object v) {
        if (v == null) {
            sb.append("null");
        } else if (v instanceof String) {
            quote(sb, (String) v);
        } else if (v instanceof Number || v instanceof Boolean) {
            sb.append(v);
        } else if (v instanceof Map || v instanceof Collection) {
            boolean isMap = v instanceof Map;
            sb.append(isMap ? '{' : '[');
            String sep = "";
            for (Object o : isMap ? ((Map<?, ?>) v).entrySet() : (Collection<?>) v) {
                sb.append(sep);
                sep = ",";
                if (isMap) {
                    quote(sb, String.valueOf(((Map.Entry<?, ?>) o).getKey()));
                    sb.append(':');
                    o = ((Map.Entry<?, ?>) o).getValue();
                }
                write(sb, o);
            }
            sb.append(isMap ? '}' : ']');
        } else {
            throw new IllegalArgumentException("not JSON: " + v.getClass());
        }
    }

    private static void quote(StringBuilder sb, String s) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
            else if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
            else sb.append(ch);
        }
        sb.append('"');
    }

    // ---- deterministic sample data ------------------------------------------------------

    private static final class Data {
        static final String[] STATES = {"Selangor", "Johor", "Penang", "Kuala Lumpur"};
        static final String[] FACILITIES = {"Term Loan", "Overdraft", "Islamic Financing"};
        static final String[] TENURES = {"Freehold", "Leasehold"};
        static final String[] TITLES = {"Individual", "Strata", "Master"};
        static final String[] LAWYERS = {"Tan & Co", "Lim Partners", "Rahman Associates"};
        static final String[] AGENTS = {"Acme Realty", "Prime Homes"};
        static final String[] LOAN_TYPES = {"Refinance", "Purchase"};
        static final String[] SNP_TYPES = {"Subsale", "Primary"};
        static final String[] PROJECTS = {"Taman Melati", "Bukit Indah Residences", "Sri Hartamas Villas",
            "Putra Heights", "Melati Court"};
        static final String[] DEVELOPERS = {"Sunrise Land Sdn Bhd", "Eco Builders Bhd", "Mega Properties Sdn Bhd"};
        static final String[] STREETS = {"Mawar", "Kenanga", "Cempaka", "Anggerik"};
        static final String[] BANKS = {"Maybank", "CIMB Bank", "Public Bank", "RHB Bank"};
        static final String[] STAFF = {"Farah", "Kelvin", "Nadia", "Jason", "Kavitha", "Azman", "Chong"};
        static final String[] FIRST = {"Ahmad", "Siti", "Wei Ming", "Priya", "Hafiz", "Mei Ling", "Ravi", "Nurul"};
        static final String[] LAST = {"Abdullah", "Tan", "Lim", "Kumar", "Ismail", "Wong"};
        static final String[] NOTES = {"Documents received from client.", "Awaiting bank confirmation.",
            "Stamping submitted.", "Client informed by phone.", "Original title collected."};
        static final int PEOPLE = 24;
        static final LocalDate FIRST_DAY = LocalDate.of(2024, 1, 1);

        /** 45 cases of one type, newest open_date first. */
        static List<Map<String, Object>> cases(boolean loan) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 1; i <= 45; i++) list.add(makeCase(loan, i));
            list.sort(Comparator.comparing((Map<String, Object> c) -> (String) c.get("open_date")).reversed());
            return List.copyOf(list);
        }

        static String pick(String[] values, int n) { return values[Math.floorMod(n, values.length)]; }

        static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }

        static String stamp(LocalDate day, int i) {
            return String.format("%sT%02d:%02d:00+0800", day, 9 + i % 8, (i * 7) % 60);
        }

        static Map<String, Object> person(int k) {
            k = Math.floorMod(k, PEOPLE);
            String first = FIRST[k % 8];
            String last = LAST[(k / 8 + k % 8) % 6]; // (k%8, k/8) unique for k < 24, so names are unique
            String nric = String.format("%02d%02d%02d-%02d-%04d", 60 + k, k % 12 + 1, k % 28 + 1, 10 + k % 4, k + 1);
            return obj("nric", nric,
                    "name", first + " " + last,
                    "email", (first + "." + last).replace(" ", "").toLowerCase(Locale.ROOT) + "@mail.example",
                    "contact", String.format("01%d-%03d %04d", k % 10, 100 + k * 7, 1000 + k * 37),
                    "address", (k + 3) + ", Jalan " + pick(STREETS, k + 1) + " " + (k % 5 + 1) + ", "
                            + pick(STATES, k));
        }

        static Map<String, Object> makeCase(boolean loan, int i) {
            int o = loan ? 0 : 1; // shifts the cycles so loan and snp cases differ
            String id = (loan ? "L" : "S") + String.format("%03d", i);
            LocalDate open = FIRST_DAY.plusDays((i - 1) * 16L + (loan ? i % 3 : 5 + i % 4));
            double price = 150000 + ((i * 409 + o * 131) % 751) * 1000.0; // 150000..900000, uneven steps
            String state = pick(STATES, i + o);
            Map<String, Object> c = obj(
                    "id", id,
                    "ref_no", String.format("%s/%d/%04d", loan ? "LN" : "SP", open.getYear(), i),
                    "file_type", pick(loan ? LOAN_TYPES : SNP_TYPES, i / 7 + o),
                    "project_name", pick(PROJECTS, i * 2 + o),
                    "developer_name", pick(DEVELOPERS, i + 2 * o),
                    "address", (i * 3 % 40 + 1) + ", Jalan " + pick(STREETS, i + o) + " " + (i % 9 + 1) + ", " + state,
                    "state", state,
                    "bank_branch", pick(STATES, i / 4 + 1 + o),
                    "bank_facility_type", pick(FACILITIES, i / 2 + o),
                    "tenure", pick(TENURES, i / 5 + o),
                    "title", pick(TITLES, i / 3 + o),
                    "agent", pick(AGENTS, i / 6 + o),
                    "geran_no", "GRN " + (40000 + i * 13 + o * 500),
                    "lot_no", "Lot " + (1000 + i * 7 + o * 300),
                    "encumbered", (i + o) % 4 == 0 ? "Yes" : "No",
                    "price", money(price),
                    "admin", pick(STAFF, i + o),
                    "bank_ref", String.format("BR/%s/%05d", loan ? "L" : "S", 20000 + i * 37),
                    "vendor_agent", pick(AGENTS, i + o) + " (" + pick(FIRST, i) + ")",
                    "clerk", pick(STAFF, i / 2 + 2),
                    "banker", pick(FIRST, i * 5 + o) + " (" + pick(BANKS, i) + ")",
                    "manager", pick(STAFF, i / 4 + 5),
                    "open_date", open.toString(),
                    "created_at", stamp(open, i),
                    "completed_at", i % 5 == 0 ? stamp(open.plusDays(20), i + 3) : null);
            int p1 = i * 5 + o * 7;
            List<Map<String, Object>> purchasers = new ArrayList<>(List.of(person(p1)));
            if (i % 3 == 0) purchasers.add(person(p1 + 11));
            c.put("purchasers", purchasers);
            int v = i * 7 + 5 + o * 3; // vendor: the next person not already a purchaser
            while (v % PEOPLE == p1 % PEOPLE || (i % 3 == 0 && v % PEOPLE == (p1 + 11) % PEOPLE)) v++;
            c.put("vendors", List.of(person(v)));
            if (loan) {
                c.put("spa_lawyer", pick(LAWYERS, i / 7));
                c.put("vendor_lawyer", pick(LAWYERS, i / 7 + 1));
                c.put("bank_name", pick(BANKS, i));
                c.put("bank_loan_amount", money(price * 0.9));
                c.put("letter_instruction_date", i % 3 != 0 ? open.plusDays(2).toString() : null);
                c.put("letter_offer_date", i % 3 != 0 ? open.plusDays(9).toString() : null);
                List<Map<String, Object>> borrowers = new ArrayList<>(List.of(person(p1)));
                if (i % 2 == 0) borrowers.add(person(i * 3 + 2));
                c.put("borrowers", borrowers);
            } else {
                c.put("lawyer", pick(LAWYERS, i / 7 + 2));
            }
            String[] sections = loan ? new String[] {"Letter of Offer", "Stamp Duty", "Loan Disbursement"}
                                     : new String[] {"SPA Signed", "Consent", "Completion"};
            int[] remarkCounts = {1 + i % 2, i % 2 == 0 ? 1 : 0, 0};
            List<Map<String, Object>> checklist = new ArrayList<>();
            for (int s = 0; s < 3; s++) {
                String sid = id + "-C" + (s + 1);
                List<Map<String, Object>> remarks = new ArrayList<>();
                for (int r = 1; r <= remarkCounts[s]; r++) {
                    remarks.add(obj("id", sid + "-R" + r, "remarks", pick(NOTES, i + s + r),
                            "clerk", c.get("clerk"), "created_at", stamp(open.plusDays(s * 3L + r), i + r)));
                }
                checklist.add(obj("id", sid, "title", sections[s], "sort", s + 1, "remarks", remarks));
            }
            c.put("checklist", checklist);
            return c;
        }
    }
}
