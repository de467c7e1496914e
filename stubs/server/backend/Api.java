/*
 * Stand-in for the app's backend (see BackendServer): the calls themselves. It holds the in-memory
 * store seeded from seed.json (users and students, collected contacts, SMS codes, applications,
 * uploaded images, courses, activities, projects, messages) and answers each tongmai.<name> call
 * with the JSON envelope the app's model classes read: {"RESPCODE","RESPMSG","RESULT"}.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.*;

/**
 * call() is synchronized and is the only way in, so the store below is read and changed by one
 * call at a time. run() and the helpers have no locking of their own and rely on that.
 */
class Api {
    /**
     * Prefix for the default avatar and picture URLs and for uploaded paths. upload returns it as
     * BASE_URL with the relative path apart, and edit_user puts the two back together.
     */
    static final String IMAGE_BASE = "http://img.example/";

    /** A refused call: its message goes back as RESPMSG with RESPCODE "1". */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        Fail(String msg) { super(msg); }
    }

    /**
     * The fields login sends back through pick. PASSWORD, COLLECT and SCHEDULE are not among them,
     * so they never leave in a login reply. A field the user lacks comes back as "".
     */
    private static final String[] USER_FIELDS = {"USER_ID", "USER_NAME", "USER_BALANCE", "USER_IMAGE", "SEX", "NAME",
            "CARD_NO", "ADDRESS", "COURSE", "CLASS", "STU_NO", "ROW", "IS_LEADER", "COMPANY_NAME", "INDUSTRY", "POSITION",
            "BUSINESS", "PROVINCE", "CITY", "WX_NO", "EMAIL", "LOVE", "RESOURCE", "NEED", "IS_VOUCH", "LETTER", "IS_APPLY",
            "STATE", "COURSE1", "CLASS1"};
    /** edit_user form key → stored field. */
    private static final String[][] EDITABLE = {{"NAME", "NAME"}, {"POSITION", "POSITION"}, {"COMPANY", "COMPANY_NAME"},
            {"COMPANY_NAME", "COMPANY_NAME"}, {"ADDRESS", "ADDRESS"}, {"BUSINESS", "BUSINESS"}, {"RESOURCE", "RESOURCE"},
            {"NEED", "NEED"}, {"INDUSTRY", "INDUSTRY"}, {"EMAIL", "EMAIL"}, {"SEX", "SEX"}, {"USER_IMAGE", "USER_IMAGE"}};

    /**
     * Keyed by USER_ID. It is insertion-ordered (seed order, then registrations), so students(),
     * distinct() and the lists built from them come out in that order, and byMobile returns the
     * first account with a given mobile.
     */
    final Map<String, JsonObject> users = new LinkedHashMap<String, JsonObject>();
    /**
     * Key is mobile + "|" + TYPE, for example "13800000000|1". A new get_code overwrites the old
     * entry, so only the latest code checks.
     */
    final Map<String, String> codes = new HashMap<String, String>();       // mobile|type → last code
    /**
     * check_code adds a key. regist (type 1) or reset_pwd (type 2) removes it when used, so one
     * check allows one registration or one reset. A new get_code for the same key also clears it.
     */
    final Set<String> verified = new HashSet<String>();                    // mobile|type checked
    /**
     * Only a path stored here is accepted as a relative USER_IMAGE by edit_user. Nothing is ever
     * removed.
     */
    final Map<String, byte[]> uploads = new HashMap<String, byte[]>();     // path on img.example → bytes
    /**
     * Each student_apply form, kept as sent. It is used only to refuse a second application with
     * the same COURSE_ID and MOBILE.
     */
    final List<JsonObject> applications = new ArrayList<JsonObject>();
    /**
     * Hotel key to hotel object, taken from the seed without a copy. Each schedule entry's HOTELS
     * array lists keys into it.
     */
    final JsonObject hotels;
    final List<JsonObject> courses, activities, projects, messages, adverts, keywords, areas;
    private final Random random = new Random();
    /**
     * Raised to the largest seeded USER_ID, then pre-incremented by regist. With seeded ids 1001
     * and 1005, the first new user gets 1006. Every seeded id must parse as an int, or the
     * constructor throws NumberFormatException.
     */
    private int nextId = 1000;

    Api(JsonObject seed) {
        for (JsonObject u : list(seed.getAsJsonArray("users"))) {
            // Copied so that the defaults and dates added below change only the store, not the
            // seed object.
            u = u.deepCopy();
            String id = str(u, "USER_ID");
            // Province and city are joined unless they are equal. PROVINCE "A" with CITY "A" gives
            // "A", and "A" with "B" gives "AB". This is only a default for ADDRESS.
            String place = str(u, "PROVINCE").equals(str(u, "CITY")) ? str(u, "CITY") : str(u, "PROVINCE") + str(u, "CITY");
            // Only keys the seed lacks are filled. IS_APPLY defaults to "1" for STATE "1"
            // (students), else "0". LETTER comes from NAME.
            defaults(u, "USER_IMAGE", IMAGE_BASE + "avatar/" + id + ".png", "IS_APPLY", "1".equals(str(u, "STATE")) ? "1" : "0",
                    "ADDRESS", place, "EMAIL", "u" + id + "@mail.example", "USER_BALANCE", "0", "IS_VOUCH", "0",
                    "IS_LEADER", "0", "LETTER", letter(str(u, "NAME")));
            if (!u.has("COLLECT")) u.add("COLLECT", new JsonArray());
            // list() hands back the copy's own entries, so DATE is written into the stored
            // schedule. The date is fixed when the store is built: M months from the current
            // month, with day D cut to the month's length, so D = 31 in a 30-day month gives day
            // 30.
            for (JsonObject s : list(u.getAsJsonArray("SCHEDULE"))) {   // month/day offsets → a real date
                YearMonth ym = YearMonth.now().plusMonths(s.get("M").getAsInt());
                s.addProperty("DATE", ym.atDay(Math.min(s.get("D").getAsInt(), ym.lengthOfMonth())).toString());
            }
            users.put(id, u);
            nextId = Math.max(nextId, Integer.parseInt(id));
        }
        hotels = seed.getAsJsonObject("hotels");
        // Courses, activities and projects get default IMAGE_URL and CONTENT_URL from their ids.
        // The other lists are copied as they are.
        courses = copies(seed, "courses", "COURSE_ID", "course");
        activities = copies(seed, "activities", "ACTIVITY_ID", "activity");
        projects = copies(seed, "projects", "PROJECT_ID", "project");
        messages = copies(seed, "messages", null, null);
        adverts = copies(seed, "adverts", null, null);
        keywords = copies(seed, "keywords", null, null);
        areas = copies(seed, "areas", null, null);
    }

    // ---------------------------------------------------------------- dispatch

    /** Runs one call; name is "login" or "tongmai.login". Never throws: failures become RESPCODE "1". */
    synchronized String call(String name, Map<String, String> f, String fileName, byte[] file) {
        JsonObject reply = new JsonObject();
        try {
            // The "tongmai." prefix is 8 characters long, so "tongmai.login" and "login" reach the
            // same case.
            Object[] r = run(name.startsWith("tongmai.") ? name.substring(8) : name, f, fileName, file);
            reply.addProperty("RESPCODE", "0");
            reply.addProperty("RESPMSG", (String) r[0]);
            // A null result is stored as JsonNull, so a successful reply always carries the RESULT
            // key in the tree.
            reply.add("RESULT", r[1] == null ? JsonNull.INSTANCE : (JsonElement) r[1]);
        } catch (Fail e) {
            reply.addProperty("RESPCODE", "1");
            reply.addProperty("RESPMSG", e.getMessage());
        }
        return new Gson().toJson(reply);
    }

    /**
     * Each case either returns ok(message, result) or throws Fail. A name not listed here falls
     * through to the default Fail.
     */
    private Object[] run(String name, Map<String, String> f, String fileName, byte[] file) {
        switch (name) {
            // ---- sign-in, codes, passwords
            case "login": {
                // USER_NAME is the account's mobile. An account without PASSWORD cannot log in at
                // all.
                JsonObject u = byMobile(req(f, "USER_NAME", "请输入用户名"));
                if (u == null || !u.has("PASSWORD")) throw new Fail("用户不存在");
                // The comparison ignores case, and regist, reset_pwd and edit_pwd store passwords
                // lower-cased. After registering "AbC", both "abc" and "ABC" log in.
                if (!str(u, "PASSWORD").equalsIgnoreCase(req(f, "PASSWORD", "请输入密码"))) throw new Fail("密码错误");
                return ok("登录成功", pick(u, USER_FIELDS));
            }
            case "get_code": {
                // TYPE "1" (register) needs an unknown mobile, and TYPE "2" (reset) needs a known
                // one. %06d pads the random number, so 4217 becomes "004217". The code is stored
                // only, never returned in the reply.
                String mobile = mobile(f, "MOBILE"), type = type(f);
                JsonObject u = byMobile(mobile);
                if ("1".equals(type) && u != null) throw new Fail("该手机号已注册");
                if ("2".equals(type) && u == null) throw new Fail("该手机号未注册");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile + "|" + type, code);
                verified.remove(mobile + "|" + type);
                return ok("验证码已发送", null);
            }
            case "check_code": {
                // USER_NAME holds the mobile here. The code stays in codes after a match, so it
                // can be checked again until the next get_code.
                String mobile = mobile(f, "USER_NAME"), type = type(f), code = codes.get(mobile + "|" + type);
                if (code == null) throw new Fail("请先获取验证码");
                if (!code.equals(req(f, "CHECK_CODE", "请输入验证码"))) throw new Fail("验证码错误");
                verified.add(mobile + "|" + type);
                return ok("验证成功", null);
            }
            case "regist": {
                String mobile = mobile(f, "USER_NAME"), pwd = req(f, "USER_PWD", "请输入密码");
                // The duplicate check runs before the verification is used, so a refused duplicate
                // keeps its verified mark.
                if (byMobile(mobile) != null) throw new Fail("该手机号已注册");
                if (!verified.remove(mobile + "|1")) throw new Fail("请先验证手机号");
                JsonObject u = new JsonObject();
                String id = String.valueOf(++nextId);
                u.addProperty("USER_ID", id);
                u.addProperty("USER_NAME", mobile);
                u.addProperty("PASSWORD", pwd.toLowerCase());
                // A new account has STATE "0", so it is not a student. It stays out of lists and
                // searches, and with no NAME its LETTER is "#".
                defaults(u, "STATE", "0", "IS_APPLY", "0", "IS_VOUCH", "0", "IS_LEADER", "0", "USER_BALANCE", "0", "LETTER", "#");
                u.add("COLLECT", new JsonArray());
                users.put(id, u);
                return ok("注册成功", null);
            }
            case "reset_pwd": {
                // The key is PHONE_NUMBER here. The registered check runs before the verification
                // for TYPE "2" is used.
                String mobile = mobile(f, "PHONE_NUMBER"), pwd = req(f, "PASSWORD", "请输入新密码");
                JsonObject u = byMobile(mobile);
                if (u == null) throw new Fail("该手机号未注册");
                if (!verified.remove(mobile + "|2")) throw new Fail("请先验证手机号");
                u.addProperty("PASSWORD", pwd.toLowerCase());
                return ok("密码重置成功", null);
            }
            case "edit_pwd": {
                JsonObject u = user(f);
                String old = req(f, "OLD_PWD", "请输入原密码"), pwd = req(f, "NEW_PWD", "请输入新密码");
                // An account without PASSWORD reads as "", and req never returns "", so its old
                // password never matches.
                if (!str(u, "PASSWORD").equalsIgnoreCase(old)) throw new Fail("原密码错误");
                u.addProperty("PASSWORD", pwd.toLowerCase());
                return ok("密码修改成功", null);
            }
            // ---- 人脉 and search
            case "get_index_advert":
                return ok("成功", array(adverts, "TITLE", "IMAGE", "LINK"));
            case "get_keyword":
                return ok("成功", array(keywords, "KEYWORD", "IMAGE"));
            case "get_student_list": {
                // With IS_VOUCH "1", only students marked IS_VOUCH "1" are listed. Any other value
                // lists every student.
                boolean vouch = "1".equals(f.get("IS_VOUCH"));
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject s : students()) if (!vouch || "1".equals(str(s, "IS_VOUCH"))) rows.add(renmai(s));
                return ok("成功", page(rows, f));
            }
            case "get_student_detail":
                // person() does not check STATE, so the detail of any account, student or not, can
                // be fetched.
                return ok("成功", detail(person(req(f, "STU_ID", "缺少学员编号"))));
            case "collect_student": {
                JsonObject u = user(f), s = person(req(f, "STUDENT_ID", "缺少学员编号"));
                // Both objects come from users, so comparing them by identity spots the user
                // collecting themself.
                if (s == u) throw new Fail("不能收藏自己");
                JsonArray c = u.getAsJsonArray("COLLECT");
                // Ids are compared as JSON primitives. A seeded COLLECT entry stored as the number
                // 1001 does not equal the string "1001" taken from USER_ID.
                if (c.contains(s.get("USER_ID"))) throw new Fail("您已收藏过该人脉");
                c.add(s.get("USER_ID"));
                return ok("收藏成功", null);
            }
            case "get_my_renmai_list": {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonElement id : user(f).getAsJsonArray("COLLECT")) rows.add(renmai(users.get(id.getAsString())));
                // New ids are appended to COLLECT, so reversing the list puts the latest collected
                // first before paging.
                Collections.reverse(rows);   // the newest first
                return ok("成功", page(rows, f));
            }
            case "delete_renmai": {
                JsonArray c = user(f).getAsJsonArray("COLLECT");
                int removed = 0;
                // STU_IDS is comma-separated and each part is trimmed. Each part removes at most
                // one matching entry. The call fails only when nothing is removed, so "1001, 9999"
                // with only 1001 collected still succeeds.
                for (String id : req(f, "STU_IDS", "请选择要删除的人脉").split(","))
                    if (c.remove(new JsonPrimitive(id.trim()))) removed++;
                if (removed == 0) throw new Fail("删除失败");
                return ok("删除成功", null);
            }
            case "get_contact_list": {   // the address book: the user's classmates
                // The caller need not be a student. A caller with an empty CLASS gets an empty
                // list, and so does a get_usercenter_count CONTACT_COUNT that reuses this case.
                JsonObject u = user(f);
                JsonArray out = new JsonArray();
                for (JsonObject s : students())
                    if (s != u && !str(u, "CLASS").isEmpty() && str(s, "COURSE").equals(str(u, "COURSE"))
                            && str(s, "CLASS").equals(str(u, "CLASS")))
                        out.add(pick(s, "USER_ID", "NAME", "USER_IMAGE", "LETTER"));
                return ok("成功", out);
            }
            case "get_message_list":
                // Messages without a USER_ID go to every user.
                return ok("成功", page(pickAll(messagesFor(user(f)), "TITLE", "CONTENT", "DATE", "URL"), f));
            case "get_area":
                return ok("成功", array(areas, "PROVINCE", "CITIES"));
            case "get_course_class": {
                JsonArray out = new JsonArray();
                // Courses appear in the order of first appearance among students. Each course's
                // classes follow student order, with duplicates skipped.
                for (JsonElement course : distinct("COURSE")) {
                    JsonObject o = new JsonObject();
                    o.add("COURSE", course);
                    JsonArray classes = new JsonArray();
                    for (JsonObject s : students())
                        if (course.getAsString().equals(str(s, "COURSE")) && !classes.contains(s.get("CLASS"))) classes.add(s.get("CLASS"));
                    o.add("CLASSES", classes);
                    out.add(o);
                }
                return ok("成功", out);
            }
            case "get_search_condition": {
                JsonObject o = new JsonObject();
                o.add("INDUSTRY", distinct("INDUSTRY"));
                o.add("POSITION", distinct("POSITION"));
                // "COURSE+CLASS" is a special name in distinct(). It joins the two fields, which
                // matches the CLASS value in renmai rows.
                o.add("CLASS", distinct("COURSE+CLASS"));
                return ok("成功", o);
            }
            case "search_student": {
                // KEYWORD is searched in the listed fields joined by spaces, plus course and class
                // run together. NAME and MOBILE are substring filters, and an empty one matches
                // everyone. AREA and CLS are "a|b" pairs, and HANG and POSITION are exact unless
                // empty or "全部". With no filters, every student matches. Results are not paged.
                String kw = opt(f, "KEYWORD");
                JsonArray out = new JsonArray();
                for (JsonObject s : students()) {
                    String all = "";
                    for (String k : new String[]{"NAME", "COMPANY_NAME", "INDUSTRY", "POSITION", "BUSINESS", "PROVINCE", "CITY"})
                        all += str(s, k) + " ";
                    all += str(s, "COURSE") + str(s, "CLASS");
                    if ((kw.isEmpty() || all.contains(kw)) && str(s, "NAME").contains(opt(f, "NAME"))
                            && str(s, "USER_NAME").contains(opt(f, "MOBILE")) && pair(f, "AREA", s, "PROVINCE", "CITY")
                            && pair(f, "CLS", s, "COURSE", "CLASS") && is(f, "HANG", s, "INDUSTRY")
                            && is(f, "POSITION", s, "POSITION"))
                        out.add(renmai(s));
                }
                return ok("成功", out);
            }
            // ---- courses, activities, projects
            case "get_course_list":
                return ok("成功", page(pickAll(courses, "COURSE_ID", "COURSE_TITLE", "COURSE_PRICE", "OLD_PRICE", "IMAGE_URL",
                        "CONTENT_URL"), f));
            case "student_apply": {
                // The course must exist. MOBILE is required but not format-checked, and NAME is
                // only required. The whole form is then stored.
                String courseId = req(f, "COURSE_ID", "缺少课程编号");
                if (find(courses, "COURSE_ID", courseId) == null) throw new Fail("该课程不存在");
                String mobile = req(f, "MOBILE", "请输入手机号");
                req(f, "NAME", "请输入姓名");
                for (JsonObject a : applications)
                    if (courseId.equals(str(a, "COURSE_ID")) && mobile.equals(str(a, "MOBILE")))
                        throw new Fail("您已报名该课程");
                JsonObject a = new JsonObject();
                for (Map.Entry<String, String> e : f.entrySet()) a.addProperty(e.getKey(), e.getValue());
                applications.add(a);
                // The app sends no USER_ID: the applicant is the user whose account is that mobile.
                JsonObject u = f.containsKey("USER_ID") ? users.get(f.get("USER_ID")) : byMobile(mobile);
                // A USER_ID that names no account, or a mobile with no account, marks nobody.
                if (u != null) u.addProperty("IS_APPLY", "1");
                return ok("报名成功", null);
            }
            case "get_activity_list":
                // byState accepts STATE "1" or "2" only and keeps rows whose STATE equals it,
                // before picking fields and paging.
                return ok("成功", page(pickAll(byState(activities, f), "ACTIVITY_ID", "TITLE", "IMAGE_URL", "DATE", "ADDRESS",
                        "STATE", "CONTENT_URL"), f));
            case "get_activity_detail": {
                JsonObject a = find(activities, "ACTIVITY_ID", req(f, "ACTIVITY_ID", "缺少活动编号"));
                if (a == null) throw new Fail("该活动不存在");
                return ok("成功", pick(a, "ACTIVITY_ID", "TITLE", "IMAGE_URL", "CONTENT", "DATE", "ADDRESS", "STATE"));
            }
            case "get_project_list":
                return ok("成功", page(pickAll(byState(projects, f), "PROJECT_ID", "TITLE", "IMAGE_URL", "CONTENT_URL",
                        "STATE"), f));
            case "get_project_detail": {
                JsonObject p = find(projects, "PROJECT_ID", req(f, "PROJECT_ID", "缺少项目编号"));
                if (p == null) throw new Fail("该项目不存在");
                return ok("成功", pick(p, "PROJECT_ID", "TITLE", "IMAGE_URL", "CONTENT", "STATE"));
            }
            // ---- user centre
            case "get_usercenter_count": {
                JsonObject u = user(f), o = new JsonObject();
                o.addProperty("COURSE_COUNT", String.valueOf(list(u.getAsJsonArray("SCHEDULE")).size()));
                // run() is called again with the same form, so CONTACT_COUNT follows exactly the
                // get_contact_list rules.
                o.addProperty("CONTACT_COUNT", String.valueOf(((JsonArray) run("get_contact_list", f, null, null)[1]).size()));
                o.addProperty("RENMAI_COUNT", String.valueOf(u.getAsJsonArray("COLLECT").size()));
                o.addProperty("MSG_COUNT", String.valueOf(messagesFor(u).size()));
                return ok("成功", o);
            }
            case "get_user_course_date_new": {
                TreeSet<String> months = new TreeSet<String>();
                // DATE is an ISO date set by the constructor, so its first 7 characters are
                // "yyyy-MM". The TreeSet removes repeats and sorts the months in order.
                for (JsonObject s : list(user(f).getAsJsonArray("SCHEDULE"))) months.add(str(s, "DATE").substring(0, 7));
                JsonArray out = new JsonArray();
                for (String m : months) out.add(m);
                return ok("成功", out);
            }
            case "get_user_course_detail_new": {
                JsonObject u = user(f);
                // DATE is matched as a prefix: "yyyy-MM" returns the whole month, and a full date
                // returns one day.
                String date = req(f, "DATE", "缺少日期");
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject s : list(u.getAsJsonArray("SCHEDULE"))) {
                    if (!str(s, "DATE").startsWith(date)) continue;
                    JsonObject o = pick(s, "DATE", "TIME", "TITLE", "CONTENT", "ADDRESS", "URL", "LAT", "LNG");
                    JsonArray hs = new JsonArray();
                    // Each entry needs a HOTELS array whose keys all exist in hotels. The copies
                    // keep the shared hotel objects out of the reply.
                    for (JsonElement h : s.getAsJsonArray("HOTELS")) hs.add(hotels.get(h.getAsString()).deepCopy());
                    o.add("HOTELS", hs);
                    rows.add(o);
                }
                // ISO date strings sort in calendar order. The sort is stable, so entries on the
                // same day keep their seed order.
                Collections.sort(rows, new Comparator<JsonObject>() {
                    public int compare(JsonObject a, JsonObject b) { return str(a, "DATE").compareTo(str(b, "DATE")); }
                });
                return ok("成功", toArray(rows));
            }
            case "edit_user": {
                JsonObject u = user(f);
                int n = 0;
                // Keys are applied in table order. If both COMPANY and COMPANY_NAME are sent,
                // COMPANY_NAME is written last and wins, and both count in n.
                for (String[] e : EDITABLE) {
                    if (!f.containsKey(e[0])) continue;
                    // A key that is present but blank is stored as "", except NAME, which is
                    // refused. Each field is written as it passes, so a Fail on a later key, such
                    // as a bad SEX, leaves an earlier NAME already changed.
                    String v = f.get(e[0]) == null ? "" : f.get(e[0]).trim();
                    if (e[0].equals("NAME") && v.isEmpty()) throw new Fail("姓名不能为空");
                    if (e[0].equals("SEX") && !v.equals("男") && !v.equals("女")) throw new Fail("性别错误");
                    if (e[0].equals("USER_IMAGE") && !v.startsWith("http://")) {
                        if (!uploads.containsKey(v)) throw new Fail("图片不存在");
                        v = IMAGE_BASE + v;
                    }
                    u.addProperty(e[1], v);
                    if (e[0].equals("NAME")) u.addProperty("LETTER", letter(v));
                    n++;
                }
                if (n == 0) throw new Fail("没有要修改的内容");
                return ok("修改成功", null);
            }
            case "upload": {
                if (file == null || file.length == 0) throw new Fail("请选择要上传的图片");
                // Only a name ending in ".png" (any case) keeps that extension; anything else, or
                // no name, becomes ".jpg". The number is the upload count plus one, and uploads
                // never shrinks, so the third upload of a day ends in "/3.jpg".
                String ext = fileName != null && fileName.toLowerCase().endsWith(".png") ? ".png" : ".jpg";
                String path = "upload/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/" + (uploads.size() + 1) + ext;
                uploads.put(path, file);
                JsonObject o = new JsonObject();
                o.addProperty("BASE_URL", IMAGE_BASE);
                o.addProperty("IMAGE_URL", path);
                return ok("上传成功", o);
            }
            default:
                throw new Fail("接口不存在");
        }
    }

    // ---------------------------------------------------------------- rows

    private JsonObject renmai(JsonObject s) {
        // The row used by every people list and search. CLASS is course and class run together,
        // CONTENT is the company name, and PHONE is the mobile.
        JsonObject o = new JsonObject();
        o.addProperty("STU_ID", str(s, "USER_ID"));
        o.addProperty("NAME", str(s, "NAME"));
        o.addProperty("IMAGE_URL", str(s, "USER_IMAGE"));
        o.addProperty("POSITION", str(s, "POSITION"));
        o.addProperty("CLASS", str(s, "COURSE") + str(s, "CLASS"));
        o.addProperty("CONTENT", str(s, "COMPANY_NAME"));
        o.addProperty("IM", md5(str(s, "USER_NAME")));   // the app's IM account is MD5(user name)
        o.addProperty("PHONE", str(s, "USER_NAME"));
        return o;
    }

    /**
     * The profile view for get_student_detail. It carries the same derived STU_ID, CLASS, IM and
     * image as renmai, but puts the mobile under MOBILE instead of PHONE.
     */
    private JsonObject detail(JsonObject s) {
        JsonObject o = pick(s, "NAME", "SEX", "POSITION", "COMPANY_NAME", "INDUSTRY", "ADDRESS", "BUSINESS", "RESOURCE",
                "NEED", "EMAIL");
        o.addProperty("STU_ID", str(s, "USER_ID"));
        o.addProperty("CLASS", str(s, "COURSE") + str(s, "CLASS"));
        o.addProperty("MOBILE", str(s, "USER_NAME"));
        o.addProperty("IM", md5(str(s, "USER_NAME")));
        o.addProperty("IMAGE_URL", str(s, "USER_IMAGE"));
        return o;
    }

    /**
     * Only STATE "1" counts as a student, in map order. Registered accounts start at "0".
     */
    private List<JsonObject> students() {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject u : users.values()) if ("1".equals(str(u, "STATE"))) out.add(u);
        return out;
    }

    private List<JsonObject> messagesFor(JsonObject u) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject m : messages) if (!m.has("USER_ID") || str(m, "USER_ID").equals(str(u, "USER_ID"))) out.add(m);
        Collections.reverse(out);   // the newest first
        return out;
    }

    private List<JsonObject> byState(List<JsonObject> rows, Map<String, String> f) {
        String state = req(f, "STATE", "缺少状态");
        if (!state.equals("1") && !state.equals("2")) throw new Fail("状态错误");
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject r : rows) if (state.equals(str(r, "STATE"))) out.add(r);
        return out;
    }

    /**
     * Values are kept in order of first appearance. Empty values are skipped, and repeats are
     * found by comparing string primitives.
     */
    private JsonArray distinct(String field) {
        JsonArray out = new JsonArray();
        for (JsonObject s : students()) {
            String v = field.equals("COURSE+CLASS") ? str(s, "COURSE") + str(s, "CLASS") : str(s, field);
            if (!v.isEmpty() && !out.contains(new JsonPrimitive(v))) out.add(v);
        }
        return out;
    }

    /** "a|b" against two fields; an empty or "全部" part (or the whole value "全部") matches anything. */
    private static boolean pair(Map<String, String> f, String key, JsonObject s, String f1, String f2) {
        // The limit -1 keeps a trailing empty part, so "A|" gives ["A", ""] and the city matches
        // anything. "" and "全部" give one part that matches everything. "A|B" needs both fields to
        // be equal.
        String[] p = opt(f, key).split("\\|", -1);
        return (any(p[0]) || p[0].equals(str(s, f1))) && (p.length < 2 || any(p[1]) || p[1].equals(str(s, f2)));
    }

    private static boolean is(Map<String, String> f, String key, JsonObject s, String field) {
        return any(opt(f, key)) || opt(f, key).equals(str(s, field));
    }

    /**
     * The value is trimmed first, so spaces alone also mean no filter.
     */
    private static boolean any(String v) {
        return v.trim().isEmpty() || v.trim().equals("全部");
    }

    /** {TOTAL_PAGE, CURRENT_PAGE, LIST} for CURRENT_PAGE (from 1) and PAGE_SIZE (default 15). */
    private static JsonObject page(List<JsonObject> rows, Map<String, String> f) {
        // With 31 rows and size 15, TOTAL_PAGE is (31 + 14) / 15 = 3. Page 4 gives from = min(31,
        // 45) = 31, so LIST is empty while CURRENT_PAGE says "4". No rows give TOTAL_PAGE "0".
        int page, size;
        try {
            page = opt(f, "CURRENT_PAGE").isEmpty() ? 1 : Integer.parseInt(opt(f, "CURRENT_PAGE"));
            size = opt(f, "PAGE_SIZE").isEmpty() ? 15 : Integer.parseInt(opt(f, "PAGE_SIZE"));
        } catch (NumberFormatException e) {
            throw new Fail("分页参数错误");
        }
        if (page < 1 || size < 1) throw new Fail("分页参数错误");
        JsonObject o = new JsonObject();
        o.addProperty("TOTAL_PAGE", String.valueOf((rows.size() + size - 1) / size));
        o.addProperty("CURRENT_PAGE", String.valueOf(page));
        int from = Math.min(rows.size(), (page - 1) * size);
        o.add("LIST", toArray(rows.subList(from, Math.min(rows.size(), from + size))));
        return o;
    }

    // ---------------------------------------------------------------- lookups and form fields

    private JsonObject user(Map<String, String> f) {
        // Every per-user call needs USER_ID first. It must name an account in users, whether
        // student or not.
        String id = req(f, "USER_ID", "请先登录");
        if (!users.containsKey(id)) throw new Fail("用户不存在");
        return users.get(id);
    }

    private JsonObject person(String id) {
        if (!users.containsKey(id)) throw new Fail("该学员不存在");
        return users.get(id);
    }

    /**
     * A linear scan by USER_NAME, which holds the mobile. It returns null when nothing matches, so
     * callers decide the error text.
     */
    private JsonObject byMobile(String mobile) {
        for (JsonObject u : users.values()) if (str(u, "USER_NAME").equals(mobile)) return u;
        return null;
    }

    private static String mobile(Map<String, String> f, String key) {
        String m = req(f, key, "请输入手机号");
        // The mobile must be 11 digits starting with 1. Surrounding spaces are already trimmed by
        // opt.
        if (!m.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        return m;
    }

    private static String type(Map<String, String> f) {
        String t = req(f, "TYPE", "缺少类型");
        if (!t.equals("1") && !t.equals("2")) throw new Fail("类型错误");
        return t;
    }

    /**
     * A value of only spaces counts as missing, because opt trims it to "".
     */
    private static String req(Map<String, String> f, String key, String msg) {
        String v = opt(f, key);
        if (v.isEmpty()) throw new Fail(msg);
        return v;
    }

    private static String opt(Map<String, String> f, String key) {
        String v = f.get(key);
        return v == null ? "" : v.trim();
    }

    // ---------------------------------------------------------------- JSON helpers

    private static Object[] ok(String msg, JsonElement result) {
        return new Object[]{msg, result};
    }

    /**
     * A missing key and a JSON null both read as "". A number reads as its text.
     */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /**
     * Arrays are deep-copied. Every other value goes through str, so a seeded number such as 30.5
     * is sent as the string "30.5", and a missing key as "".
     */
    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            JsonElement e = src.get(k);
            if (e != null && e.isJsonArray()) o.add(k, e.deepCopy());
            else o.addProperty(k, str(src, k));
        }
        return o;
    }

    private static List<JsonObject> pickAll(List<JsonObject> rows, String... keys) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject r : rows) out.add(pick(r, keys));
        return out;
    }

    private static JsonArray array(List<JsonObject> rows, String... keys) {
        return toArray(pickAll(rows, keys));
    }

    private static JsonArray toArray(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(r);
        return a;
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        // A missing array gives an empty list. The stored objects themselves are returned, not
        // copies, so changing them changes the store.
        if (a != null) for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    /** The seed's rows under key; rows with an id get default picture and page URLs, DAYS becomes DATE. */
    private static List<JsonObject> copies(JsonObject seed, String key, String idKey, String kind) {
        // DAYS is an offset from today, fixed when the store is built. Default URLs are added only
        // when idKey is given.
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : list(seed.getAsJsonArray(key))) {
            o = o.deepCopy();
            if (idKey != null) defaults(o, "IMAGE_URL", IMAGE_BASE + kind + "/" + str(o, idKey) + ".png",
                    "CONTENT_URL", "http://web.example/" + kind + "/" + str(o, idKey) + ".html");
            if (o.has("DAYS")) o.addProperty("DATE", LocalDate.now().plusDays(o.get("DAYS").getAsInt()).toString());
            out.add(o);
        }
        return out;
    }

    private static JsonObject find(List<JsonObject> rows, String key, String value) {
        for (JsonObject r : rows) if (value.equals(str(r, key))) return r;
        return null;
    }

    /** Sets each (key, value) pair that the object does not have yet. */
    private static void defaults(JsonObject o, String... kv) {
        // kv alternates key, value, key, value. A key the object already has keeps its value.
        for (int i = 0; i < kv.length; i += 2) if (!o.has(kv[i])) o.addProperty(kv[i], kv[i + 1]);
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            // Each byte is masked to 0–255 and printed as two lowercase hex digits, so the result
            // is always 32 characters long.
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The address-book letter of a name: the pinyin initial of its first character (GB2312 level-1 table), else "#". */
    static String letter(String name) {
        if (name.isEmpty()) return "#";
        char c = name.charAt(0);
        // An ASCII first character gives its upper-case letter ("li" gives "L"). Any other ASCII
        // character, such as a digit, gives "#".
        if (c < 128) return Character.isLetter(c) ? String.valueOf(Character.toUpperCase(c)) : "#";
        byte[] b;
        try {
            // A character GB2312 cannot encode is replaced by a single byte, so the length check
            // below sends it to "#".
            b = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        } catch (Exception e) {
            return "#";
        }
        if (b.length != 2) return "#";
        // The two bytes are joined into one big-endian number, which the loop looks up in the
        // ranges.
        int code = (b[0] & 0xff) << 8 | (b[1] & 0xff);
        int[] starts = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119, 49062, 49324, 49896, 50371,
                50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689, 54481, 55290};
        String letters = "ABCDEFGHJKLMNOPQRSTWXYZ";
        // starts has one entry more than letters, so starts[i + 1] always exists and closes the
        // last range. A code below the first start or at or past the last one gives "#".
        for (int i = 0; i < letters.length(); i++)
            if (code >= starts[i] && code < starts[i + 1]) return String.valueOf(letters.charAt(i));
        return "#";
    }
}
