// Build helper (JDK only), run by exec-maven-plugin in generate-sources: unzips the AARs that copy-dependencies gathered,
// puts their classes on the class path, rewrites their res/ into what Debian's aapt (aapt1) accepts, links the app's and the
// libraries' resources against the framework apk, writes each library's R from its R.txt, and writes Robolectric's config.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidRes {
    /**
     * Each key=value argument from main lands here. The value is everything after the first '=',
     * so a value may itself contain '='. main, ordered and writeLibraryR read these keys.
     */
    static Map<String, String> arg = new HashMap<>();
    /**
     * readFramework fills this before any fixRes call. fixRes and dropUnknownFrameworkRefs test
     * attribute and reference names against it, so the order of those calls matters.
     */
    static Set<String> framework = new HashSet<>(); // "attr/name", "style/Name", ... known to the framework apk

    public static void main(String[] args) throws Exception {
        // A repeated key keeps its last value. An argument without '=' makes indexOf return -1,
        // and substring then throws.
        for (String a : args) arg.put(a.substring(0, a.indexOf('=')), a.substring(a.indexOf('=') + 1));
        Path work = Paths.get(arg.get("work"));
        Path classes = Paths.get(arg.get("classes")), testClasses = Paths.get(arg.get("testClasses"));
        // With the default of 29, fixRes skips a folder such as values-v31 but keeps values-v29
        // and any folder without a version qualifier.
        int filterAbove = Integer.parseInt(arg.getOrDefault("filterAbove", "29"));
        readFramework();
        List<Path> aars = ordered(Paths.get(arg.get("aars")));
        List<String[]> libs = new ArrayList<>(); // {package, R.txt path}
        List<String> resDirs = new ArrayList<>();
        // The AARs come in the order given by ordered, and resDirs keeps that order. The -S
        // priority it sets therefore carries into aapt.
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = work.resolve("aar").resolve(name);
            unzip(aar, dir);
            copyClasses(dir, classes);
            Path res = dir.resolve("res");
            if (Files.isDirectory(res) && hasFiles(res)) {
                Path out = work.resolve("res").resolve(name).resolve("res");
                fixRes(res, out, filterAbove);
                resDirs.add(out.toString());
            }
            Path rtxt = dir.resolve("R.txt");
            // A library gets an R only when its R.txt is non-empty. Its package may be null if the
            // manifest has no package attribute, and writeLibraryR then skips it.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) libs.add(new String[]{manifestPackage(dir.resolve("AndroidManifest.xml")), rtxt.toString()});
        }
        Path testAars = Paths.get(arg.get("testAars"));
        // Test AARs only add classes to the test class path. Their resources are neither rewritten
        // nor linked.
        if (Files.isDirectory(testAars)) for (Path aar : ordered(testAars)) {
            Path dir = work.resolve("aar").resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
            unzip(aar, dir);
            copyClasses(dir, testClasses);
        }
        Path gen = Paths.get(arg.get("gen"));
        // Clearing gen first means no R file survives from a library that is no longer among the
        // AARs.
        deleteTree(gen);
        Files.createDirectories(gen);
        Path apk = work.resolve("resources.ap_");
        // -m puts R.java under package folders in -J, --auto-add-overlay lets a later -S folder
        // add resources the earlier ones lack, and -F writes the linked resource apk that
        // Robolectric is later pointed at.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "--custom-package", arg.get("package"), "-M", arg.get("manifest"), "-I", arg.get("framework"),
                "-J", gen.toString(), "-F", apk.toString()));
        // The app's own res is added before every library folder, so its definitions take
        // priority.
        if (Files.isDirectory(Paths.get(arg.get("res")))) cmd.addAll(List.of("-S", arg.get("res")));
        if (Files.isDirectory(Paths.get(arg.get("assets")))) cmd.addAll(List.of("-A", arg.get("assets")));
        for (String r : resDirs) cmd.addAll(List.of("-S", r));
        // The command is written out so that the failure message can name a file holding the exact
        // invocation.
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new RuntimeException("aapt failed: " + work.resolve("aapt-command.txt"));
        // This needs the app R.java that aapt has just generated, so it runs only after aapt exits
        // with 0.
        writeLibraryR(gen, libs);
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // The properties file sits on the test class path and points at the manifest, the linked
        // apk and the app package.
        Files.writeString(cfg, "android_merged_manifest=" + arg.get("manifest") + "\nandroid_resource_apk=" + apk
                + "\nandroid_custom_package=" + arg.get("package") + "\n");
    }

    static void readFramework() throws Exception {
        // Stderr is merged into stdout so one reader drains both, and the child cannot stall on a
        // full pipe.
        Process p = new ProcessBuilder("aapt", "dump", "resources", arg.get("framework")).redirectErrorStream(true).start();
        // A line such as "spec resource 0x... android:style/Theme.Light:" yields
        // "style/Theme.Light"; dots are allowed in the name.
        Pattern spec = Pattern.compile("spec resource 0x\\w+ android:(\\w+/[\\w.]+):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String l; (l = r.readLine()) != null; ) {
                Matcher m = spec.matcher(l);
                if (m.find()) framework.add(m.group(1));
            }
        }
        p.waitFor();
    }

    /** The AARs in the pom's order (consumers first), so that the first -S wins as it should. */
    static List<Path> ordered(Path dir) throws IOException {
        // A missing folder yields an empty list, so the loop in main simply does nothing.
        if (!Files.isDirectory(dir)) return List.of();
        String pom = Files.readString(Paths.get(arg.get("pom")));
        // Group, artifact, version and type must be adjacent with no whitespace between the tags.
        // A declaration written in another layout gets no order index.
        Matcher m = Pattern.compile("<groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId><version>[^<]+</version><type>aar</type>").matcher(pom);
        List<String> order = new ArrayList<>();
        while (m.find()) order.add(m.group(1) + "." + m.group(2) + "-");
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(f -> f.toString().endsWith(".aar")).sorted(Comparator.comparingInt((Path f) -> {
                String n = f.getFileName().toString();
                // The rest after the prefix must be a version and then .aar with no further '-'.
                // So "androidx.core.core-1.9.0.aar" matches the prefix "androidx.core.core-", but
                // "androidx.core.core-ktx-1.9.0.aar" does not. Files with no match sort after all
                // known ones, and ties are broken by full path.
                for (int i = 0; i < order.size(); i++) if (n.startsWith(order.get(i)) && n.substring(order.get(i).length()).matches("[\\d.]+[^-]*\\.aar")) return i;
                return order.size();
            }).thenComparing(Path::toString)).collect(Collectors.toList());
        }
    }

    static void unzip(Path zip, Path dir) throws IOException {
        // The target is wiped first so that no file from an earlier extraction survives.
        deleteTree(dir);
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = dir.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves dir, such as "../x", is skipped. Directory
                // entries are skipped too, since parents are created from file paths.
                if (!out.startsWith(dir) || e.isDirectory()) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void copyClasses(Path aarDir, Path classes) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
        Path libs = aarDir.resolve("libs");
        if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) { s.filter(f -> f.toString().endsWith(".jar")).forEach(jars::add); }
        for (Path jar : jars) try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // META-INF content is dropped except .kotlin_module files, and module-info.class
                // is dropped at any path.
                if (e.isDirectory() || (n.startsWith("META-INF/") && !n.endsWith(".kotlin_module")) || n.endsWith("module-info.class")) continue;
                Path out = classes.resolve(n);
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static boolean hasFiles(Path dir) throws IOException {
        // Returns true only if some regular file exists below dir. A res tree holding only empty
        // folders is therefore not linked.
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    /**
     * aapt1 has no macro element. fixRes collects these and inlines their values; a value
     * containing '<' does not match.
     */
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
    /**
     * Matches -vN only as the last qualifier or before another '-': "values-night-v31" gives 31,
     * while "values-vi" gives nothing.
     */
    static final Pattern VERSION = Pattern.compile("-v(\\d+)(?=$|-)");
    static final Pattern FW_REF = Pattern.compile("@android:(\\w+)/([\\w.]+)");
    /**
     * Group 2, the attributes after the name, is not used in the replacements in fixRes, so those
     * attributes and any format are dropped.
     */
    static final Pattern STYLEABLE_ATTR = Pattern.compile("<attr (?:format=\"[^\"]*\" )?name=\"android:(\\w+)\"([^>]*?)(/>|>)");
    /**
     * (?s) lets an item's value span lines, and the leading whitespace is taken too, so removing
     * an item leaves no blank line.
     */
    static final Pattern ITEM = Pattern.compile("(?s)\\s*<item name=\"android:(\\w+)\"[^>]*?(/>|>.*?</item>)");
    static final Pattern XML_ATTR = Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\"");

    /** Rewrites one library's res/ into aapt1 syntax; with filterAbove, drops what the framework apk does not know. */
    static void fixRes(Path in, Path out, int filterAbove) throws IOException {
        deleteTree(out);
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(in)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        // Macros are gathered from every values folder, including ones the version filter later
        // skips. A name defined twice keeps the value from the file walked last.
        for (Path f : files) if (f.toString().endsWith(".xml") && f.getParent().getFileName().toString().startsWith("values")) {
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2));
        }
        Set<String> renamed = new TreeSet<>();
        for (Path f : files) {
            String folder = f.getParent().getFileName().toString();
            Matcher v = VERSION.matcher(folder);
            if (v.find() && Integer.parseInt(v.group(1)) > filterAbove) continue;
            Path target = out.resolve(in.relativize(f).toString());
            Files.createDirectories(target.getParent());
            if (!f.toString().endsWith(".xml")) { Files.copy(f, target); continue; }
            String x = Files.readString(f, StandardCharsets.UTF_8);
            x = MACRO.matcher(x).replaceAll("");
            // For example, a macro header_size with value @dimen/x turns "@macro/header_size" into
            // "@dimen/x".
            for (Map.Entry<String, String> e : macros.entrySet()) x = x.replace("@macro/" + e.getKey(), e.getValue());
            if (folder.startsWith("values")) {
                // The short id form and a dimen whose value ends in '%' are rewritten into the
                // generic item form.
                x = x.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                x = x.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
                // An attr the framework knows keeps its android: name. Otherwise, for example,
                // <attr name="android:lStar"/> becomes <attr name="android_lStar"/>, and lStar is
                // recorded for the definitions file.
                x = replace(x, STYLEABLE_ATTR, m -> {
                    if (framework.contains("attr/" + m.group(1))) return "<attr name=\"android:" + m.group(1) + "\"" + m.group(3);
                    renamed.add(m.group(1));
                    return "<attr name=\"android_" + m.group(1) + "\"" + m.group(3);
                });
                // A style item that sets an attribute unknown to the framework is removed whole.
                x = replace(x, ITEM, m -> framework.contains("attr/" + m.group(1)) ? m.group() : "");
            } else {
                // Outside values folders, "@id/" becomes "@+id/", so each id is declared where it
                // is used.
                x = x.replace("\"@id/", "\"@+id/");
                x = replace(x, XML_ATTR, m -> framework.contains("attr/" + m.group(1)) ? m.group() : "");
            }
            // Runs for every XML file, in both the values and the non-values branch.
            x = dropUnknownFrameworkRefs(x, folder);
            Files.writeString(target, x, StandardCharsets.UTF_8);
        }
        if (!renamed.isEmpty()) {
            StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            // Each renamed attribute gets one declaration whose broad format union accepts
            // whatever value the library gave it.
            for (String r : renamed) b.append("  <attr name=\"android_").append(r).append("\" format=\"float|integer|reference|color|dimension|boolean|string|enum|flags|fraction\"/>\n");
            Path defs = out.resolve("values/android-renamed-attrs.xml");
            Files.createDirectories(defs.getParent());
            Files.writeString(defs, b.append("</resources>\n").toString());
        }
    }

    /** An item or attribute whose value names a framework resource that the apk lacks is dropped. */
    static String dropUnknownFrameworkRefs(String x, String folder) {
        Matcher m = FW_REF.matcher(x);
        List<String> unknown = new ArrayList<>();
        while (m.find()) if (!framework.contains(m.group(1) + "/" + m.group(2))) unknown.add(m.group());
        for (String ref : unknown) {
            String q = Pattern.quote(ref);
            // This removes a style item whose whole value is the reference. The next line removes
            // an XML attribute whose whole value is the reference, such as textColor set to a
            // missing @android:color. Pattern.quote makes the dots match literally.
            x = x.replaceAll("(?s)\\s*<item name=\"[^\"]+\">\\s*" + q + "\\s*</item>", "");
            x = x.replaceAll("\\s+[\\w:]+=\"" + q + "\"", "");
        }
        return x;
    }

    interface Fn { String apply(Matcher m); }

    static String replace(String s, Pattern p, Fn fn) {
        Matcher m = p.matcher(s);
        StringBuilder b = new StringBuilder();
        while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(fn.apply(m)));
        return m.appendTail(b).toString();
    }

    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        // Takes the first package="..." in the file, or null when there is none.
        return m.find() ? m.group(1) : null;
    }

    /** Each library's R holds the symbols of its R.txt, with the values of the app's R (what AGP does). */
    static void writeLibraryR(Path gen, List<String[]> libs) throws IOException {
        String appPkg = arg.get("package");
        Path appR = gen.resolve(appPkg.replace('.', '/')).resolve("R.java");
        Map<String, String> values = new HashMap<>(); // "type name" -> declaration line
        String type = null;
        Pattern cls = Pattern.compile("public static final class (\\w+) \\{");
        // Matches int and int[] fields, final or not. Group 3 is the field name.
        Pattern field = Pattern.compile("public static (final )?int(\\[\\])? (\\w+)\\s*=");
        List<String> lines = Files.readAllLines(appR);
        for (int i = 0; i < lines.size(); i++) {
            String l = lines.get(i);
            Matcher c = cls.matcher(l);
            if (c.find()) { type = c.group(1); continue; }
            Matcher f = field.matcher(l);
            if (f.find() && type != null) {
                StringBuilder decl = new StringBuilder(l.trim());
                while (!decl.toString().trim().endsWith(";")) decl.append("\n").append(lines.get(++i));
                values.put(type + " " + f.group(3), decl.toString());
            }
        }
        // Seeding with the app package stops a library that shares it from overwriting the app R.
        // Among libraries, the first with a given package wins.
        Set<String> done = new HashSet<>(Set.of(appPkg));
        for (String[] lib : libs) {
            if (lib[0] == null || !done.add(lib[0])) continue;
            Map<String, List<String>> byType = new TreeMap<>();
            for (String l : Files.readAllLines(Paths.get(lib[1]))) {
                // An R.txt line like "int string app_name 0x..." splits into kind, class, name and
                // value. Only class and name are used, and the value comes from the app R.
                String[] t = l.split(" ", 4);
                if (t.length < 3) continue;
                String decl = values.get(t[1] + " " + t[2]);
                // A symbol absent from the app R is left out. The TreeMap orders the inner classes
                // by name.
                if (decl != null) byType.computeIfAbsent(t[1], k -> new ArrayList<>()).add(decl);
            }
            StringBuilder b = new StringBuilder("package " + lib[0] + ";\n\npublic final class R {\n");
            for (Map.Entry<String, List<String>> e : byType.entrySet()) {
                b.append("  public static final class ").append(e.getKey()).append(" {\n");
                // Removing final means the library's fields are not compile-time constants.
                for (String d : e.getValue()) b.append("    ").append(d.replace("public static final", "public static")).append("\n");
                b.append("  }\n");
            }
            Path out = gen.resolve(lib[0].replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, b.append("}\n").toString());
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse path order puts children before their parents, so each directory is empty
            // when it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
