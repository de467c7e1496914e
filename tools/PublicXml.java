/*
 * Gives each resource in a res directory the id that a generated R.java assigns to it, by writing
 * an aapt public.xml. main first reads R.java into ids (type to field name to hex id), then walks
 * every subdirectory of the res directory and fills found through scanValues and add. It then
 * writes one public entry for each found resource whose type and field name also appear in R.java.
 * The static maps are filled in that order before any output is written.
 */
import java.io.File;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Writes values/public.xml so that aapt gives every resource in res/ the id that the committed
 * com/allen/jumai/R.java names. Run as: java PublicXml.java R.java res-dir out-file
 */
public class PublicXml {
    /** type -> (R name -> id) from R.java */
    static Map<String, Map<String, String>> ids = new LinkedHashMap<>();
    /** type -> (R name -> resource name) found in res/ */
    static Map<String, Map<String, String>> found = new TreeMap<>();

    public static void main(String[] args) throws Exception {
        String type = null;
        for (String line : Files.readAllLines(new File(args[0]).toPath(), StandardCharsets.UTF_8)) {
            // Each nested class line starts a new type, and later int fields go under it; int
            // lines before any class line are dropped by the null check below.
            Matcher c = Pattern.compile("public static final class (\\w+)").matcher(line);
            if (c.find()) {
                type = c.group(1);
                ids.put(type, new LinkedHashMap<String, String>());
                continue;
            }
            Matcher m = Pattern.compile("public static final int (\\w+)=(0x[0-9a-fA-F]{8});").matcher(line);
            if (m.find() && type != null) {
                ids.get(type).put(m.group(1), m.group(2));
            }
        }
        File[] dirs = new File(args[1]).listFiles();
        if (dirs != null) {
            for (File dir : dirs) {
                // Qualifiers are cut off, so "drawable-hdpi" and "drawable" both count as type
                // "drawable", and "values-zh" counts as "values".
                String dirType = dir.getName().split("-")[0];
                File[] files = dir.listFiles();
                if (files == null) {
                    continue;
                }
                for (File f : files) {
                    // Non-xml files such as images get empty text, so only their file name counts
                    // and no ids are scanned from them.
                    String text = f.getName().endsWith(".xml")
                            ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
                    if (dirType.equals("values")) {
                        scanValues(text);
                    } else {
                        // The name is cut at the first dot, so "icon.9.png" becomes "icon".
                        add(dirType, f.getName().substring(0, f.getName().indexOf('.')));
                    }
                    Matcher id = Pattern.compile("@\\+id/(\\w+)").matcher(text);
                    while (id.find()) {
                        add("id", id.group(1));
                    }
                }
            }
        }
        File out = new File(args[2]);
        out.getParentFile().mkdirs();
        PrintWriter w = new PrintWriter(out, "UTF-8");
        w.println("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        w.println("<resources>");
        for (Map.Entry<String, Map<String, String>> t : found.entrySet()) {
            for (Map.Entry<String, String> e : t.getValue().entrySet()) {
                // Resources that R.java does not name are skipped and get no line.
                String id = ids.containsKey(t.getKey()) ? ids.get(t.getKey()).get(e.getKey()) : null;
                if (id == null) {
                    continue;
                }
                // An id resource also needs an item declaration, so one is written before its
                // public line.
                if (t.getKey().equals("id")) {
                    w.println("  <item type=\"id\" name=\"" + e.getValue() + "\"/>");
                }
                w.println("  <public type=\"" + t.getKey() + "\" name=\"" + e.getValue() + "\" id=\"" + id + "\"/>");
            }
        }
        w.println("</resources>");
        w.close();
    }

    /**
     * Takes the name of each value element, skipping names that start with "android:" and
     * declare-styleable. An item uses its type attribute instead, so <item type="id" name="x">
     * adds id x. Both -array tags fall under array.
     */
    static void scanValues(String text) {
        Matcher m = Pattern.compile("<(string|color|dimen|style|attr|integer|bool|array|string-array|integer-array"
                + "|item|plurals|declare-styleable)\\b([^>]*)>").matcher(text);
        while (m.find()) {
            Matcher name = Pattern.compile("\\bname=\"([^\"]+)\"").matcher(m.group(2));
            if (!name.find() || name.group(1).startsWith("android:")) {
                continue;
            }
            String tag = m.group(1);
            if (tag.equals("declare-styleable")) {
                continue;
            }
            if (tag.equals("item")) {
                Matcher t = Pattern.compile("\\btype=\"(\\w+)\"").matcher(m.group(2));
                if (!t.find()) {
                    continue;
                }
                tag = t.group(1);
            }
            if (tag.endsWith("-array")) {
                tag = "array";
            }
            add(tag, name.group(1));
        }
    }

    /**
     * Keys by R field name, so "Theme.App" is stored as Theme_App -> Theme.App; a repeat
     * overwrites the same entry.
     */
    static void add(String type, String name) {
        if (!found.containsKey(type)) {
            found.put(type, new TreeMap<String, String>());
        }
        found.get(type).put(name.replace('.', '_'), name);
    }
}
