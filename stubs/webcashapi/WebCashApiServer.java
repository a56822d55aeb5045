// Stand-in for the WebCash_API server that the app posts to, which can't be had here. It keeps its
// users in memory and answers each endpoint that the app calls with the fields that the app reads.
// Tests and the start example run it on 127.0.0.1 and point the app at getUrl() through the
// webcash.api setting.
package webcashapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WebCashApiServer implements HttpHandler {

    private static final String PATH = "/WebCash_API/";

    /** What each team member earns the user at levels 1 to 10, from the app's Invite & Earn table. */
    private static final String[] COMMISSION = {"4", "3", "2", "1", "0.75", "0.55", "0.30", "0.20", "0.15", "0.10"};

    private static class User {
        String id, name, mobile, email, password, gender, referenceCode, otp;
        User sponsor;
        LocalDate joined;
        boolean loggedIn;
    }

    private final List<User> users = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;

    /** Starts listening on 127.0.0.1 at the given port; 0 takes any free one. */
    public WebCashApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().substring(PATH.length());
        int code = HttpURLConnection.HTTP_OK;
        String body;
        try {
            JSONObject data = new JSONObject(read(exchange.getRequestBody())).getJSONObject("data");
            JSONObject answer = respond(endpoint, data);
            if (answer == null) {
                code = HttpURLConnection.HTTP_NOT_FOUND;
                answer = new JSONObject().put("message", "No such endpoint: " + endpoint);
            }
            body = answer.toString();
        } catch (JSONException e) {
            code = HttpURLConnection.HTTP_BAD_REQUEST;
            body = JSONObject.quote("Bad request: " + e.getMessage());
        }
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    private synchronized JSONObject respond(String endpoint, JSONObject data) throws JSONException {
        switch (endpoint) {
            case "Registration":
                return register(data);
            case "Login":
                return login(data);
            case "Reset_Pass_OTP":
                return resetPasswordOtp(data);
            case "Update_Profile":
                return updateProfile(data);
            case "Refcode_share":
                return referenceCode(data);
            case "User_Team_level":
                return teamLevels(data);
            case "Active_Team_Users":
                return activeTeamUsers(data);
            case "Dashbord_Incomes":
                return dashboardIncomes(data);
            default:
                return null;
        }
    }

    private JSONObject register(JSONObject data) throws JSONException {
        String email = data.optString("email"), mobile = data.optString("mobile");
        for (User user : users) {
            if (user.email.equalsIgnoreCase(email) || user.mobile.equals(mobile)) {
                return refusal("Email or mobile number is already registered");
            }
        }
        User user = new User();
        user.id = String.valueOf(users.size() + 1);
        user.name = data.optString("username");
        user.mobile = mobile;
        user.email = email;
        user.password = data.optString("password");
        user.gender = data.optString("gender");
        user.referenceCode = "WC" + (1000 + users.size() + 1);
        for (User sponsor : users) {
            if (sponsor.referenceCode.equals(data.optString("ref_code"))) {
                user.sponsor = sponsor;
            }
        }
        user.joined = LocalDate.now();
        users.add(user);
        return answer("Registration successful", new JSONObject());
    }

    private JSONObject login(JSONObject data) throws JSONException {
        User user = findByEmail(data.optString("email"));
        if (user == null || !user.password.equals(data.optString("password"))) {
            return refusal("Invalid email or password");
        }
        user.loggedIn = true;
        return profile("Login successful", user);
    }

    private JSONObject resetPasswordOtp(JSONObject data) throws JSONException {
        User user = findByEmail(data.optString("email"));
        if (user == null) {
            return refusal("Email is not registered");
        }
        user.otp = String.format("%06d", random.nextInt(1000000));
        return answer("OTP sent to your email", new JSONObject().put("OTP", user.otp).put("email", user.email));
    }

    private JSONObject updateProfile(JSONObject data) throws JSONException {
        User user = findById(data.optString("user_id"));
        if (user == null) {
            return refusal("User not found");
        }
        user.name = data.optString("username");
        user.mobile = data.optString("mobile");
        user.email = data.optString("email");
        if (!data.optString("password").isEmpty()) {
            user.password = data.optString("password");
        }
        user.gender = data.optString("gender");
        return profile("Profile updated", user);
    }

    private JSONObject referenceCode(JSONObject data) throws JSONException {
        User user = findByEmail(data.optString("email"));
        if (user == null) {
            return refusal("Email is not registered");
        }
        return answer("Reference code", new JSONObject().put("reference_code", user.referenceCode));
    }

    private JSONObject teamLevels(JSONObject data) throws JSONException {
        User user = findById(data.optString("user_id"));
        if (user == null) {
            return new JSONObject().put("staus", false).put("message", "User not found");
        }
        JSONObject levels = new JSONObject();
        List<List<User>> team = team(user);
        for (int level = 1; level <= team.size(); level++) {
            levels.put("level_" + level, team.get(level - 1).size());
        }
        return new JSONObject().put("staus", true).put("message", "Team levels").put("data", levels);
    }

    private JSONObject activeTeamUsers(JSONObject data) throws JSONException {
        User user = findById(data.optString("user_id"));
        if (user == null) {
            return refusal("User not found");
        }
        int total = 0, active = 0;
        for (List<User> level : team(user)) {
            for (User member : level) {
                total++;
                if (member.loggedIn) {
                    active++;
                }
            }
        }
        return answer("Team users", new JSONObject().put("total_count", total)
                .put("active_count", active).put("passive_count", total - active));
    }

    /** Joinings and earnings of the user's team today, yesterday, this month and in all. */
    private JSONObject dashboardIncomes(JSONObject data) throws JSONException {
        User user = findById(data.optString("user_id"));
        if (user == null) {
            return new JSONObject().put("staus", false).put("message", "User not found");
        }
        LocalDate today = LocalDate.now();
        int[] counts = new int[4];
        BigDecimal[] amounts = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        List<List<User>> team = team(user);
        for (int level = 0; level < team.size(); level++) {
            for (User member : team.get(level)) {
                boolean[] periods = {member.joined.equals(today), member.joined.equals(today.minusDays(1)),
                        YearMonth.from(member.joined).equals(YearMonth.from(today)), true};
                for (int period = 0; period < periods.length; period++) {
                    if (periods[period]) {
                        counts[period]++;
                        amounts[period] = amounts[period].add(new BigDecimal(COMMISSION[level]));
                    }
                }
            }
        }
        JSONObject incomes = new JSONObject().put("count_today", counts[0]).put("count_yesterday", counts[1])
                .put("count_monthly", counts[2]);
        String[] names = {"amount_today", "amount_yesterday", "amount_monthly", "amount_total"};
        for (int period = 0; period < names.length; period++) {
            incomes.put(names[period], amounts[period].setScale(2).toPlainString());
        }
        return new JSONObject().put("staus", true).put("message", "Dashboard incomes").put("data", incomes);
    }

    /** Level 1 are those whom the user sponsored, each next level the recruits of the one before. */
    private List<List<User>> team(User user) {
        List<List<User>> team = new ArrayList<>();
        List<User> level = Collections.singletonList(user);
        while (team.size() < COMMISSION.length) {
            List<User> next = new ArrayList<>();
            for (User member : users) {
                if (member.sponsor != null && level.contains(member.sponsor)) {
                    next.add(member);
                }
            }
            team.add(next);
            level = next;
        }
        return team;
    }

    private User findByEmail(String email) {
        for (User user : users) {
            if (user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    private User findById(String id) {
        for (User user : users) {
            if (user.id.equals(id)) {
                return user;
            }
        }
        return null;
    }

    private static JSONObject profile(String message, User user) throws JSONException {
        return answer(message, new JSONObject().put("user_id", user.id).put("full_name", user.name)
                .put("email", user.email).put("mobile", user.mobile).put("gender", user.gender).put("image", ""));
    }

    /** An answer with a top-level message and staus inside data. */
    private static JSONObject answer(String message, JSONObject data) throws JSONException {
        return new JSONObject().put("message", message).put("data", data.put("staus", true));
    }

    private static JSONObject refusal(String message) throws JSONException {
        return new JSONObject().put("message", message)
                .put("data", new JSONObject().put("staus", false).put("message", message));
    }
}
