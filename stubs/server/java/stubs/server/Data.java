// Stand-in for the app's backend server: loads the seed files (stubs/server/data/*.json) and turns seed items into the
// JSON shapes the app's beans read (InfoBean, ChannelBean, TagsBean, PersonBean, AdvBean, VersionBean, ...).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.File;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class Data {
    static final String DIR = "stubs/server/data/";
    final String base;            // "http://localhost:<port>/"
    final long now = System.currentTimeMillis();
    final JsonObject content, fund, users;
    final Map<String, JsonObject> channelsByName = new LinkedHashMap<String, JsonObject>();
    final Map<String, JsonObject> channelsById = new LinkedHashMap<String, JsonObject>();
    final Map<String, JsonObject> articles = new LinkedHashMap<String, JsonObject>();   // seed items by id
    final Map<String, JsonObject> tags = new LinkedHashMap<String, JsonObject>();
    final Map<String, JsonObject> categories = new LinkedHashMap<String, JsonObject>();
    final Map<String, JsonObject> persons = new LinkedHashMap<String, JsonObject>();
    final Map<String, JsonObject> managers = new LinkedHashMap<String, JsonObject>();
    final Map<String, JsonObject> funds = new LinkedHashMap<String, JsonObject>();

    Data(String base) {
        this.base = base;
        content = load("content.json");
        fund = load("fund.json");
        users = load("users.json");
        for (JsonElement e : content.getAsJsonArray("channels")) {
            JsonObject c = e.getAsJsonObject();
            channelsByName.put(s(c, "chnlName"), c);
            channelsById.put(s(c, "id"), c);
        }
        index(content, "articles", "id", articles);
        index(content, "tags", "id", tags);
        index(content, "tagCategories", "id", categories);
        index(content, "persons", "code", persons);
        index(fund, "managers", "managerCode", managers);
        index(fund, "funds", "secucode", funds);
    }

    private static void index(JsonObject root, String key, String idKey, Map<String, JsonObject> into) {
        for (JsonElement e : root.getAsJsonArray(key)) into.put(e.getAsJsonObject().get(idKey).getAsString(), e.getAsJsonObject());
    }

    /** Reads a seed file from -Dstandin.data, the project folder (found upward from the working directory or the classes) or the class path; "{S}" becomes the base URL. */
    private JsonObject load(String name) {
        String text = null;
        try {
            List<File> tries = new ArrayList<File>();
            String dir = System.getProperty("standin.data");
            if (dir != null) tries.add(new File(dir, name));
            for (File d = new File("").getAbsoluteFile(); d != null; d = d.getParentFile()) tries.add(new File(d, DIR + name));
            try { // next to the compiled classes (e.g. <build dir>/test-classes), upward
                for (File d = new File(Data.class.getProtectionDomain().getCodeSource().getLocation().toURI()); d != null; d = d.getParentFile())
                    tries.add(new File(d, DIR + name));
            } catch (Exception ignored) {
                // no code source: the other places still apply
            }
            for (File f : tries) {
                if (f.isFile()) { text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8); break; }
            }
            if (text == null) {
                InputStream in = Data.class.getClassLoader().getResourceAsStream(DIR + name);
                if (in == null) in = Data.class.getClassLoader().getResourceAsStream(name);
                if (in == null) throw new IllegalStateException("seed file not found: " + DIR + name);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                in.close();
                text = new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return JsonParser.parseString(text.replace("{S}", base)).getAsJsonObject();
    }

    // ---- small JSON helpers ----
    static String s(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e == null || e.isJsonNull() ? null : e.getAsString(); }
    static String s(JsonObject o, String k, String def) { String v = s(o, k); return v == null ? def : v; }
    static int i(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e == null || e.isJsonNull() ? 0 : e.getAsInt(); }
    static double d(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e == null || e.isJsonNull() ? 0 : e.getAsDouble(); }
    static boolean b(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e != null && !e.isJsonNull() && e.getAsBoolean(); }
    static List<String> strs(JsonObject o, String k) {
        List<String> l = new ArrayList<String>();
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) l.add(x.getAsString());
        return l;
    }
    static JsonArray arr(List<String> l) { JsonArray a = new JsonArray(); for (String x : l) a.add(x); return a; }
    static JsonObject copy(JsonObject o) { return o.deepCopy(); }

    /** Time "h hours before the server started" in the app's format yyyy-MM-dd'T'HH:mm:ss.SSSZ (China time). */
    String time(double hoursAgo) { return fmt(now - (long) (hoursAgo * 3600_000L)); }
    static String fmt(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return f.format(new Date(millis));
    }
    long millis(JsonObject seed) { return now - (long) (d(seed, "agoH") * 3600_000L); }
    String site() { return s(content, "siteId", "1"); }
    String img(String path) { return base + "images/" + path; }

    // ---- channels ----
    JsonObject channel(JsonObject c, int order) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(c, "id"));
        o.addProperty("chnlName", s(c, "chnlName"));
        o.addProperty("title", s(c, "title"));
        o.addProperty("channelType", 2);
        o.addProperty("commentEnabled", true);
        o.addProperty("defaultPosition", order);
        o.addProperty("lockPosition", order < 3);
        o.addProperty("modDate", time(240));
        o.addProperty("onRed", false);
        o.addProperty("onUp", false);
        o.addProperty("online", true);
        o.addProperty("selfBuilt", false);
        o.addProperty("siteId", site());
        o.addProperty("sortWeight", d(c, "sortWeight"));
        o.addProperty("status", 0);
        JsonObject m = new JsonObject();
        m.addProperty("channelId", Integer.parseInt(s(c, "id")));
        m.addProperty("chnlName", s(c, "chnlName"));
        m.addProperty("chnlDesc", s(c, "title"));
        m.addProperty("chnlOrder", order);
        m.addProperty("chnlType", 1);
        m.addProperty("listLocation", 0);
        m.addProperty("parentId", 0);
        m.addProperty("siteId", Integer.parseInt(site()));
        m.addProperty("status", 0);
        o.add("metaInfo", m);
        return o;
    }

    // ---- articles ----
    String chnlId(JsonObject a) { JsonObject c = channelsByName.get(s(a, "ch")); return c == null ? "0" : s(c, "id"); }
    String plainText(JsonObject a) {
        StringBuilder sb = new StringBuilder();
        for (String p : strs(a, "body")) sb.append(p).append('\n');
        return sb.length() == 0 ? s(a, "digest", "") : sb.toString().trim();
    }
    List<String> thumbs(JsonObject a) {
        List<String> l = new ArrayList<String>();
        for (int k = 1; k <= i(a, "pics"); k++) l.add(img("doc/" + s(a, "id") + "_" + k + ".png"));
        return l;
    }
    String html(JsonObject a) {
        StringBuilder sb = new StringBuilder();
        for (String p : strs(a, "body")) sb.append("<p>").append(p).append("</p>");
        for (String t : thumbs(a)) sb.append("<p><img src=\"").append(t).append("\"/></p>");
        return sb.toString();
    }

    /** The metaInfo block of an article (InfoBean.MetaInfo). */
    JsonObject meta(JsonObject a) {
        String id = s(a, "id");
        int type = i(a, "type");
        String t = time(d(a, "agoH"));
        JsonObject m = new JsonObject();
        m.addProperty("byliner", s(a, "byliner", "本站记者"));
        m.addProperty("chnlId", Integer.parseInt(chnlId(a)));
        m.addProperty("chnlName", s(a, "ch"));
        m.addProperty("digest", s(a, "digest", ""));
        JsonObject doc = new JsonObject();
        doc.add("contentPic", arr(thumbs(a)));
        doc.addProperty("docTitle", s(a, "docTitle", s(a, "title")));
        doc.addProperty("content", plainText(a));
        m.add("doc", doc);
        m.addProperty("docId", Integer.parseInt(id));
        m.addProperty("docOrder", Integer.parseInt(id));
        m.addProperty("docOrderPri", i(a, "pri"));
        m.addProperty("docPubTime", t);
        m.addProperty("docStatus", 10);
        m.addProperty("docType", type);
        m.addProperty("docWordsCount", plainText(a).length());
        m.addProperty("enablePush", b(a, "push"));
        m.addProperty("enableVoice", b(a, "voice"));
        m.addProperty("listStyle", i(a, "pics") >= 3 ? 3 : i(a, "pics"));
        m.addProperty("listTitle", s(a, "title"));
        m.addProperty("metadataId", Integer.parseInt(id));
        m.addProperty("operTime", t);
        m.addProperty("shareDesc", s(a, "digest", ""));
        m.addProperty("shareUrl", base + "h5/share/" + id);
        m.addProperty("siteId", Integer.parseInt(site()));
        m.addProperty("source", s(a, "source", "本站"));
        m.add("thumbnails", arr(thumbs(a)));
        m.addProperty("liveLabel", i(a, "liveLabel"));
        JsonArray classify = new JsonArray();
        for (String tagId : strs(a, "tags")) {
            JsonObject tag = tags.get(tagId);
            if (tag == null) continue;
            JsonObject l = new JsonObject();
            l.addProperty("id", tagId);
            l.addProperty("labelName", s(tag, "name"));
            l.addProperty("labelDesc", s(tag, "desc", ""));
            l.addProperty("labelHead", img("tag/" + tagId + ".png"));
            l.addProperty("shareUrl", base + "h5/tag/" + tagId);
            classify.add(l);
        }
        m.add("classify", classify);
        String cover = thumbs(a).isEmpty() ? img("doc/" + id + "_cover.png") : thumbs(a).get(0);
        if (type == 4) m.addProperty("linkDoc", s(a, "link", base + "h5/link/" + id));
        if (type == 7) {
            JsonObject v = new JsonObject();
            v.addProperty("url", base + "media/" + id + ".mp4");
            v.addProperty("coverPic", cover);
            v.addProperty("docTitle", s(a, "title"));
            v.addProperty("brief", s(a, "digest", ""));
            v.addProperty("content", plainText(a));
            m.add("videoDoc", v);
        }
        if (type == 8) {
            JsonObject live = a.getAsJsonObject("live");
            long start = now + (long) (d(live, "startH") * 3600_000L), end = now + (long) (d(live, "endH") * 3600_000L);
            JsonObject l = new JsonObject();
            l.addProperty("status", now < start ? 0 : now < end ? 1 : 2);
            l.addProperty("startTime", fmt(start));
            l.addProperty("endTime", fmt(end));
            l.addProperty("coverPic", cover);
            l.addProperty("livePlayUrl", s(live, "playUrl", base + "media/" + id + ".m3u8")); // "playUrl": a stream elsewhere (e.g. rtmp)
            l.addProperty("liveType", s(live, "liveType", "video"));
            l.addProperty("url", base + "media/" + id + ".mp4");
            l.addProperty("interviewId", id);
            m.add("liveDoc", l);
            m.addProperty("startTime", fmt(start));
            m.addProperty("endTime", fmt(end));
        }
        if (type == 6) {
            JsonObject tp = new JsonObject();
            tp.addProperty("docTitle", s(a, "title"));
            tp.addProperty("pic", cover);
            tp.addProperty("content", plainText(a));
            tp.addProperty("htmlContent", html(a));
            m.add("topicDoc", tp);
        }
        if (type == 3) {
            JsonObject sp = a.getAsJsonObject("special");
            JsonObject o = new JsonObject();
            o.addProperty("docTitle", s(a, "title"));
            o.addProperty("pic", cover);
            o.addProperty("isSpecialDoc", i(sp, "isSpecialDoc"));
            JsonArray groups = new JsonArray();
            int serial = 0;
            for (JsonElement g : sp.getAsJsonArray("groups")) {
                JsonObject go = new JsonObject();
                go.addProperty("name", s(g.getAsJsonObject(), "name"));
                go.addProperty("serial", ++serial);
                JsonArray list = new JsonArray();
                for (String did : strs(g.getAsJsonObject(), "docs")) if (articles.containsKey(did)) list.add(meta(articles.get(did)));
                go.add("docList", list);
                groups.add(go);
            }
            o.add("groups", groups);
            m.add("specialDoc", o);
        }
        return m;
    }

    /** An article as InfoBean; counts come from the server's per-user state. */
    JsonObject info(JsonObject a, boolean withContent, int[] counts) {
        String id = s(a, "id");
        String t = time(d(a, "agoH"));
        JsonObject o = new JsonObject();
        o.addProperty("crDate", t);
        o.addProperty("modDate", t);
        o.addProperty("siteId", site());
        o.addProperty("docId", id);
        o.addProperty("id", id);
        o.addProperty("chnlId", chnlId(a));
        o.addProperty("docStatus", 10);
        o.addProperty("docType", i(a, "type"));
        o.addProperty("listTitle", s(a, "title"));
        o.addProperty("title", s(a, "title"));
        o.addProperty("contentUrl", base + "content/" + id);
        o.addProperty("plainContentUrl", base + "content/" + id + "/plain");
        if (withContent) o.addProperty("content", plainText(a));
        o.addProperty("enableVoice", b(a, "voice"));
        o.addProperty("commentset", 0);
        o.addProperty("docPubTime", t);
        o.addProperty("docOrderPri", i(a, "pri"));
        o.addProperty("docOrder", Integer.parseInt(id));
        o.addProperty("operTime", t);
        o.add("metaInfo", meta(a));
        o.addProperty("readCount", counts[0]);
        o.addProperty("shareCount", counts[1]);
        o.addProperty("priseCount", counts[2]);
        o.addProperty("favoriteCount", counts[3]);
        o.addProperty("commentCount", counts[4]);
        o.addProperty("commentEnabled", true);
        o.addProperty("approvalEnabled", false);
        o.addProperty("timestamp", String.valueOf(millis(a)));
        return o;
    }

    /** HtmlBean behind contentUrl. */
    JsonObject htmlBean(JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("docTitle", s(a, "title"));
        o.add("contentPic", arr(thumbs(a)));
        o.addProperty("htmlContent", html(a));
        return o;
    }

    /** VoiceBean behind plainContentUrl. */
    JsonObject voiceBean(JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("content", plainText(a));
        o.add("contentPic", arr(thumbs(a)));
        o.addProperty("docTitle", s(a, "title"));
        o.addProperty("pic", thumbs(a).isEmpty() ? img("doc/" + s(a, "id") + "_cover.png") : thumbs(a).get(0));
        return o;
    }

    // ---- tags, persons ----
    JsonObject tag(JsonObject t, int subscribers) {
        String id = s(t, "id");
        String time = time(d(t, "agoH"));
        JsonObject cat = categories.get(s(t, "cat"));
        JsonObject o = new JsonObject();
        o.addProperty("crDate", time);
        o.addProperty("modDate", time);
        o.addProperty("siteId", site());
        o.addProperty("id", id);
        o.addProperty("name", s(t, "name"));
        o.addProperty("description", s(t, "desc", ""));
        o.addProperty("catetoryId", s(t, "cat"));
        o.addProperty("priority", i(t, "priority"));
        o.addProperty("subscribeCount", i(t, "subs") + subscribers);
        JsonObject props = new JsonObject();
        props.addProperty("avatar", img("tag/" + id + ".png"));
        props.addProperty("avatar2", img("tag/" + id + "_2.png"));
        props.addProperty("docStatus", "10");
        o.add("props", props);
        o.addProperty("isRecommend", i(t, "recommend"));
        o.addProperty("tagCategoryName", cat == null ? "" : s(cat, "name"));
        o.addProperty("title", s(t, "name"));
        o.addProperty("timestamp", String.valueOf(now - (long) (d(t, "agoH") * 3600_000L)));
        JsonObject m = new JsonObject();
        m.addProperty("id", Integer.parseInt(id));
        m.addProperty("labelsName", s(t, "name"));
        m.addProperty("labelsDesc", s(t, "desc", ""));
        m.addProperty("sysOrder", i(t, "priority"));
        m.addProperty("labelTypeId", Integer.parseInt(s(t, "cat")));
        m.addProperty("isRecommend", i(t, "recommend"));
        m.addProperty("labelsHead", img("tag/" + id + ".png"));
        m.addProperty("ExclusiveType", i(t, "exclusive"));
        m.addProperty("IsTop", i(t, "top"));
        m.addProperty("docStatus", 10);
        m.addProperty("labelDocId", id);
        m.addProperty("shareUrl", base + "h5/tag/" + id);
        o.add("metaInfo", m);
        return o;
    }

    JsonObject category(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(c, "id"));
        o.addProperty("name", s(c, "name"));
        o.addProperty("description", s(c, "name"));
        o.addProperty("siteId", site());
        o.addProperty("title", s(c, "name"));
        return o;
    }

    JsonObject tag2(JsonObject t, int order) {
        JsonObject cat = categories.get(s(t, "cat"));
        JsonObject o = new JsonObject();
        o.addProperty("id", s(t, "id"));
        o.addProperty("name", s(t, "name"));
        o.addProperty("tagCategoryName", cat == null ? "" : s(cat, "name"));
        o.addProperty("labelDocId", s(t, "id"));
        o.addProperty("orderId", order);
        o.addProperty("lableOrderId", i(t, "priority"));
        return o;
    }

    JsonObject person(JsonObject p, int subscribers, int articleCount, int commentCount) {
        String code = s(p, "code");
        JsonObject o = new JsonObject();
        o.addProperty("modDate", time(d(p, "agoH")));
        o.addProperty("personalCode", code);
        o.addProperty("name", s(p, "name"));
        o.addProperty("background", s(p, "bg", ""));
        o.addProperty("organization", s(p, "org", ""));
        o.addProperty("greatWords", s(p, "words", ""));
        o.addProperty("bigHeadImage", code + "_big.png");
        o.addProperty("smallHeadImage", code + ".png");
        o.addProperty("isPublished", b(p, "published"));
        o.addProperty("isRecommended", b(p, "recommended"));
        o.addProperty("subscribeCount", i(p, "subs") + subscribers);
        o.addProperty("commentCount", commentCount);
        o.addProperty("articleCount", articleCount);
        o.addProperty("id", "p" + code);
        return o;
    }

    /** PersonArticleBean: a person's link to an article. */
    JsonObject personArticle(String code, JsonObject a) {
        String id = s(a, "id"), t = time(d(a, "agoH"));
        JsonObject art = new JsonObject();
        art.addProperty("chnlId", chnlId(a));
        art.addProperty("docType", i(a, "type"));
        art.addProperty("listTitle", s(a, "title"));
        art.addProperty("operTime", t);
        art.addProperty("digest", s(a, "digest", ""));
        art.addProperty("docPubTime", t);
        art.addProperty("content", plainText(a));
        art.addProperty("title", s(a, "title"));
        art.addProperty("timestamp", String.valueOf(millis(a)));
        art.addProperty("shareUrl", base + "h5/share/" + id);
        art.add("thumbnails", arr(thumbs(a)));
        JsonObject o = new JsonObject();
        o.add("article", art);
        o.addProperty("crDate", t);
        o.addProperty("docId", id);
        o.addProperty("id", code + "-" + id);
        o.addProperty("modDate", t);
        o.addProperty("personalCode", code);
        o.addProperty("siteId", site());
        o.addProperty("timestamp", String.valueOf(millis(a)));
        o.addProperty("title", s(a, "title"));
        return o;
    }

    // ---- ads, versions ----
    JsonObject ad(JsonObject a) {
        JsonObject o = new JsonObject();
        JsonObject pos = new JsonObject();
        pos.addProperty("isLink", s(a, "clickLink") != null);
        pos.addProperty("materialSpec", "1080x1920");
        pos.addProperty("materialType", "image");
        pos.addProperty("name", s(a, "position"));
        o.add("adPosition", pos);
        o.addProperty("adPositionId", "pos-" + s(a, "position").hashCode());
        o.add("counters", new JsonObject());
        o.addProperty("crDate", time(48));
        o.add("differentiate", new JsonArray());
        o.addProperty("startTime", time(48));
        o.addProperty("endTime", time(-24 * 30));
        o.addProperty("id", s(a, "id"));
        JsonArray mat = new JsonArray();
        for (String name : strs(a, "images")) {
            JsonObject mb = new JsonObject();
            mb.addProperty("name", name);
            mb.addProperty("status", "done");
            mb.addProperty("type", "image/png");
            mb.addProperty("uid", "m-" + name);
            mat.add(new Gson().toJson(mb));
        }
        o.add("material", mat);
        o.addProperty("modDate", time(48));
        o.addProperty("name", s(a, "name"));
        o.addProperty("releaseStatus", 1);
        o.addProperty("siteId", site());
        o.addProperty("status", i(a, "status"));
        o.addProperty("timestamp", String.valueOf(now));
        o.addProperty("title", s(a, "title"));
        o.addProperty("shareLink", s(a, "shareLink"));
        o.addProperty("clickLink", s(a, "clickLink"));
        o.addProperty("adDigest", s(a, "digest", ""));
        return o;
    }

    JsonObject version(JsonObject v) {
        JsonObject o = copy(v);
        JsonElement tend = o.remove("tendInfo");
        o.addProperty("tendInfo", tend == null ? "" : tend.toString());
        o.add("versionNumber", new JsonPrimitive(s(v, "versionNumber")));
        return o;
    }
}
