/*
 * Prepares an Android project's resources and library classes for a plain Java compile. main
 * unpacks every listed AAR and gathers the app's res folder first, then each main AAR's res folder
 * in list order. Merger folds those folders into one merged-res folder, where the first definition
 * of a resource wins. aapt builds R.java and resources.ap_ from merged-res, and its R.txt gives
 * each library package an R class holding the app's ids. Merger fills supportCopies only during
 * merge, so writeLibraryR reads it only after merge has returned.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * The project's build helper, run by Maven before compiling:
 * unpacks each AAR's classes into target/classes (test-only AARs into target/test-classes),
 * merges the AARs' res/ folders with src/main/res into one folder that aapt 1 accepts,
 * runs aapt (R.java, resources apk), writes each AAR package's R class from its R.txt with the
 * app's ids, and writes Robolectric's test_config.properties.
 * Usage: java build/AarTool.java PROJECT_DIR BUILD_DIR FRAMEWORK_RES_APK
 */
public class AarTool {
    /**
     * Absolute project and build directories, set first in main; every input and output path is
     * resolved against one of them, so the working directory does not matter.
     */
    static Path base, target;

    /**
     * Expects three arguments: the project dir, the build dir and the framework resource apk; with
     * fewer, args indexing throws before any file is read or written.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        String framework = args[2];
        // Both list files are optional; readList turns a missing one into an empty list.
        List<Path> mainAars = readList(target.resolve("aars-main.txt"));
        List<Path> testAars = readList(target.resolve("aars-test.txt"));
        // An AAR on both lists counts as main only, so its classes are not unpacked a second time
        // into test-classes.
        testAars.removeAll(mainAars);

        Path work = target.resolve("aar");
        Map<String, Path> libRes = new LinkedHashMap<>();   // package -> R.txt
        List<Path> resDirs = new ArrayList<>();
        // res folders of AARs whose path contains /com/android/support/; Merger records their
        // files so differing ones can be written again as _support copies.
        Set<Path> supportRes = new HashSet<>();
        Path appRes = base.resolve("src/main/res");
        // The app's res goes first, and Merger keeps the first definition of each resource, so the
        // app's resources win over every AAR's.
        if (Files.isDirectory(appRes)) resDirs.add(appRes);
        for (Path aar : mainAars) {
            Path dir = unpack(aar, work, target.resolve("classes"));
            if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
            if (aar.toString().contains("/com/android/support/")) supportRes.add(dir.resolve("res"));
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            // Only the first AAR declaring a package supplies its R.txt; an AAR with no manifest
            // package or no R.txt gets no R class here.
            if (pkg != null && Files.exists(dir.resolve("R.txt")) && !libRes.containsKey(pkg))
                libRes.put(pkg, dir.resolve("R.txt"));
        }
        // Test-only AARs give classes only: their res, manifest and R.txt are never read, so they
        // get no R class and no merged resources.
        for (Path aar : testAars) unpack(aar, work, target.resolve("test-classes"));

        Path merged = target.resolve("merged-res");
        // merged-res is rebuilt from nothing on each run, so a resource removed from an AAR or
        // from src/main/res does not linger; unpacked AARs, by contrast, are reused via their
        // .done stamp.
        deleteTree(merged);
        Merger merger = new Merger(supportRes);
        merger.merge(resDirs, merged);

        Path gen = target.resolve("generated-sources/r");
        // Cleared for the same reason: an R.java left from a package that is no longer listed
        // would otherwise still compile.
        deleteTree(gen);
        Files.createDirectories(gen);
        Path symbols = target.resolve("symbols");
        Files.createDirectories(symbols);
        Path apk = target.resolve("resources.ap_");
        // -m makes aapt create package folders under gen, --output-text-symbols writes
        // symbols/R.txt that is read just below, and --extra-packages has aapt also emit an R.java
        // for the named package with the same ids.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m",
                "-J", gen.toString(), "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", merged.toString(), "-I", framework, "-F", apk.toString(),
                "--output-text-symbols", symbols.toString(), "--auto-add-overlay", "--no-version-vectors",
                // the older version's chat library names its own R, of the one set of resources
                "--extra-packages", "chat.icloudsoft.userwebchatlib"));
        Path assets = base.resolve("src/main/assets");
        // Assets are packed into the apk only when the folder exists.
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // inheritIO shows aapt's errors in this process's output; a nonzero exit stops the run
        // before any library R class or test config is written.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Map<String, String> appSymbols = new HashMap<>();
        // Each line reads JAVATYPE TYPE NAME VALUE, e.g. "int string app_name 0x7f0b0001", stored
        // as key "string app_name" with value "int 0x7f0b0001"; the limit of 4 keeps a styleable
        // value like "{ 0x7f010001, 0x7f010002 }" whole despite its spaces.
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) appSymbols.put(f[1] + " " + f[2], f[0] + " " + f[3]);
        }
        String appPkg = manifestPackage(base.resolve("src/main/AndroidManifest.xml"));
        for (Map.Entry<String, Path> e : libRes.entrySet()) {
            // aapt has already written gen/APP_PACKAGE/R.java, and writeLibraryR would overwrite
            // that same file with a narrower class.
            if (e.getKey().equals(appPkg)) continue;
            // Only android.support.* packages resolve their names through the _support copies;
            // every other package gets an empty set and plain lookups.
            writeLibraryR(e.getKey(), e.getValue(), appSymbols, gen,
                    e.getKey().startsWith("android.support.") ? merger.supportCopies : Collections.<String>emptySet());
        }

        // Its place under test-classes puts the file on the test classpath as
        // com/android/tools/test_config.properties.
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.write(cfg, Arrays.asList(
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml"),
                "android_resource_apk=" + apk,
                "android_custom_package=" + appPkg));
    }

    /**
     * Reads paths joined by the platform path separator (':' on Unix, ';' on Windows); a missing
     * file gives an empty list, and blank entries are dropped, so an empty file also gives none.
     */
    static List<Path> readList(Path file) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.exists(file)) return out;
        for (String s : new String(Files.readAllBytes(file)).trim().split(File.pathSeparator))
            if (!s.trim().isEmpty()) out.add(Paths.get(s.trim()));
        return out;
    }

    /** Unzips the AAR into work/NAME and its classes.jar and libs/*.jar into classesDir. */
    static Path unpack(Path aar, Path work, Path classesDir) throws IOException {
        // named with the group's last part too: android.arch.core and android.arch.lifecycle both have runtime-1.1.1.aar
        Path dir = work.resolve(aar.getParent().getParent().getParent().getFileName() + "-" + aar.getFileName().toString().replace(".aar", ""));
        // .done is written only after the unzip completes, so a run cut short leaves no stamp, and
        // the next run deletes the partial folder and unpacks again.
        Path stamp = dir.resolve(".done");
        if (!Files.exists(stamp)) {
            deleteTree(dir);
            unzip(Files.newInputStream(aar), dir, n -> true);
            Files.write(stamp, new byte[0]);
        }
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs")))
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) { for (Path j : ds) jars.add(j); }
        // Jars are extracted on every run, even from a reused unpack, and replace existing files,
        // so when two AARs ship the same class the last one unpacked wins; META-INF is skipped so
        // jar manifests and signatures stay out of the classes folder.
        for (Path j : jars) unzip(Files.newInputStream(j), classesDir, n -> !n.startsWith("META-INF/"));
        return dir;
    }

    interface NameFilter { boolean ok(String name); }

    /**
     * Streams entries from in into folder to and closes in when done; Files.copy reads only up to
     * the end of the current entry, so each entry goes to its own file.
     */
    static void unzip(InputStream in, Path to, NameFilter filter) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.isDirectory() || !filter.ok(e.getName())) continue;
                Path out = to.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves to, such as "../x.class", is skipped
                // rather than written outside the target folder.
                if (!out.startsWith(to)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Returns the first package="..." found in the raw text by regex, or null when the file is
     * missing or has none.
     */
    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(new String(Files.readAllBytes(manifest), "UTF-8"));
        return m.find() ? m.group(1) : null;
    }

    /** supportCopies: "type name" of resources whose support-library side stands as name_support. */
    static void writeLibraryR(String pkg, Path rTxt, Map<String, String> app, Path gen, Set<String> supportCopies) throws IOException {
        // TreeMap orders the nested classes by type name (attr, drawable, id, …), so the generated
        // source is the same from run to run.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] f = line.split(" ", 4);
            if (f.length < 3) continue;
            // For a support package, "layout abc_x" found in supportCopies is looked up as "layout
            // abc_x_support", so the field keeps the name abc_x but takes the copy's id.
            String v = app.get(f[1] + " " + f[2] + (supportCopies.contains(f[1] + " " + f[2]) ? SUPPORT : ""));
            if (v == null) continue;
            // v is "JAVATYPE VALUE" and is split at its first space, so "int[] { 0x7f01, 0x7f02 }"
            // gives int[] and "{ 0x7f01, 0x7f02 }" with its inner spaces kept.
            String javaType = v.substring(0, v.indexOf(' ')), value = v.substring(v.indexOf(' ') + 1);
            types.computeIfAbsent(f[1], k -> new StringBuilder())
                    .append("    public static final ").append(javaType).append(' ').append(f[2])
                    .append(" = ").append(value).append(";\n");
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet())
            src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        src.append("}\n");
        // Written under gen beside aapt's own R files, so one source root compiles them all.
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.write(out, src.toString().getBytes("UTF-8"));
    }

    /**
     * Suffix of the renamed support-library copies: writeSupportCopies gives files this name and
     * writeLibraryR maps names onto it.
     */
    static final String SUPPORT = "_support";

    /**
     * Reverse order puts every path after its children, e.g. a/b/c before a/b before a, so each
     * directory is empty when deleted; a path that cannot be deleted is left without any error.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (java.util.stream.Stream<Path> s = Files.walk(p)) {
            s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete());
        }
    }

    /** Merges res folders; the first folder that defines a resource wins. */
    static class Merger {
        /**
         * Shared by mergeValues for parsing and by doc for new documents.
         */
        final DocumentBuilder db;
        final Map<String, Document> values = new TreeMap<>();          // qualifier folder -> merged doc
        /**
         * Keys look like "values-v21|style|Base.Theme"; values entries and ids added for @+id
         * share this map, and an entry already present blocks later ones.
         */
        final Map<String, Element> byKey = new HashMap<>();             // folder|type|name -> element
        /**
         * Attr names already given a format or child definition anywhere, in any folder, so a
         * later definition of the same name is reduced to a bare reference.
         */
        final Set<String> definedAttrs = new HashSet<>();
        final Set<String> fileKeys = new HashSet<>();                   // folder|name (no extension)
        /**
         * Ids declared inline with @+id/ in kept file resources; merge defines each in the default
         * values folder unless that folder already has it.
         */
        final Set<String> plusIds = new TreeSet<>();
        /**
         * xmlns declarations from every values file root, put on every written root so prefixes on
         * copied elements stay bound; a later file with the same prefix replaces the URI.
         */
        final Map<String, String> rootNs = new TreeMap<>();
        final Set<Path> supportDirs;
        final Map<String, Path> kept = new HashMap<>();                  // folder|name -> file that won
        /**
         * Filled for every support file, including ones that lost to an earlier folder, which are
         * exactly the ones that may need a copy.
         */
        final List<Path[]> supportFiles = new ArrayList<>();             // {file, folder} of the support library
        /** "type name" of file resources that the support library defines differently from androidx. */
        final Set<String> supportCopies = new TreeSet<>();

        Merger(Set<Path> supportDirs) throws Exception {
            this.supportDirs = supportDirs;
            db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        }

        /**
         * "drawable-hdpi-v4" gives "drawable"; a folder with no '-' is its own type.
         */
        static String typeOf(String folder) { int i = folder.indexOf('-'); return i < 0 ? folder : folder.substring(0, i); }

        /**
         * "btn.9.png" gives "btn" and "main.xml" gives "main", so a nine-patch and a plain image
         * of one name share a key; a name without an extension is unchanged.
         */
        static String nameOf(Path f) { return f.getFileName().toString().replaceAll("(\\.9)?\\.[^.]+$", ""); }

        /**
         * The support library and androidx share resource names with different content (e.g. a layout
         * naming the other side's class). Each such support-side resource, and every support-side one
         * that refers to it, is kept as a copy named NAME_support, for the support R classes.
         */
        void writeSupportCopies(Path out) throws IOException {
            // Marks a support file when the file kept for its folder|name is a different file with
            // different bytes; a support file that was itself kept compares equal to itself and is
            // not marked.
            for (Path[] sf : supportFiles) {
                Path have = kept.get(sf[1].getFileName() + "|" + nameOf(sf[0]));
                if (have != null && !Arrays.equals(Files.readAllBytes(have), Files.readAllBytes(sf[0])))
                    supportCopies.add(typeOf(sf[1].getFileName().toString()) + " " + nameOf(sf[0]));
            }
            // Repeats until a pass adds nothing, so marking spreads along chains: if layout a uses
            // @drawable/b" and b is marked, a is marked, and a file using @layout/a" is marked on
            // a later pass; non-xml files never spread it.
            for (boolean grew = true; grew; ) {
                grew = false;
                for (Path[] sf : supportFiles) {
                    String key = typeOf(sf[1].getFileName().toString()) + " " + nameOf(sf[0]);
                    if (supportCopies.contains(key) || !sf[0].toString().endsWith(".xml")) continue;
                    String text = new String(Files.readAllBytes(sf[0]), "UTF-8");
                    for (String c : supportCopies)
                        if (text.contains("@" + c.replace(' ', '/') + "\"")) { supportCopies.add(key); grew = true; break; }
                }
            }
            for (Path[] sf : supportFiles) {
                String folder = sf[1].getFileName().toString(), name = nameOf(sf[0]);
                if (!supportCopies.contains(typeOf(folder) + " " + name)) continue;
                String file = sf[0].getFileName().toString();
                // Keeps the original extension after the suffix, e.g. layout/abc_x.xml becomes
                // layout/abc_x_support.xml and drawable/n.9.png becomes drawable/n_support.9.png.
                Path o = out.resolve(folder).resolve(name + SUPPORT + file.substring(name.length()));
                // Several support folders can hold the same folder and name; the first one written
                // stays.
                if (Files.exists(o)) continue;
                Files.createDirectories(o.getParent());
                if (file.endsWith(".xml")) {
                    String text = new String(Files.readAllBytes(sf[0]), "UTF-8");
                    // Every reference to a marked resource is renamed, so the copies point at one
                    // another rather than at the kept originals.
                    for (String c : supportCopies) text = text.replace("@" + c.replace(' ', '/') + "\"", "@" + c.replace(' ', '/') + SUPPORT + "\"");
                    Files.write(o, text.getBytes("UTF-8"));
                } else {
                    Files.copy(sf[0], o);
                }
            }
        }

        /**
         * Walks dirs in the given order, and within each dir its folders and files sorted by name,
         * so the result does not depend on listing order; values folders go to mergeValues, and
         * other files are copied unless the same folder and name was copied already.
         */
        void merge(List<Path> dirs, Path out) throws Exception {
            for (Path dir : dirs) {
                List<Path> folders = new ArrayList<>();
                try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir)) { for (Path f : ds) if (Files.isDirectory(f)) folders.add(f); }
                Collections.sort(folders);
                for (Path folder : folders) {
                    String fname = folder.getFileName().toString();
                    List<Path> files = new ArrayList<>();
                    try (DirectoryStream<Path> ds = Files.newDirectoryStream(folder)) { for (Path f : ds) if (Files.isRegularFile(f)) files.add(f); }
                    Collections.sort(files);
                    for (Path f : files) {
                        // Only .xml files in values folders are merged; any other file there is
                        // dropped.
                        if (fname.equals("values") || fname.startsWith("values-")) {
                            if (f.toString().endsWith(".xml")) mergeValues(fname, f);
                        } else {
                            String n = f.getFileName().toString();
                            String key = fname + "|" + nameOf(f);
                            // Recorded before the duplicate check, so a support file that loses
                            // here can still become a _support copy.
                            if (supportDirs.contains(dir)) supportFiles.add(new Path[]{f, folder});
                            // add returns false for a folder|name copied earlier, e.g. the app's
                            // layout/main.xml keeps an AAR's layout/main.png or main.xml out.
                            if (!fileKeys.add(key)) continue;
                            kept.put(key, f);
                            Path o = out.resolve(fname).resolve(n);
                            Files.createDirectories(o.getParent());
                            if (n.endsWith(".xml")) {
                                String text = new String(Files.readAllBytes(f), "UTF-8");
                                // Only kept files are scanned, so an id that appears only in a
                                // losing file is not defined.
                                Matcher m = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)").matcher(text);
                                while (m.find()) plusIds.add(m.group(1));
                            }
                            Files.copy(f, o, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
            // Runs after every dir is walked, since it needs the complete kept map and
            // supportFiles list.
            writeSupportCopies(out);
            // Each @+id name not yet keyed in the default folder becomes <item type="id"
            // name="…"/> there; ids from qualified values folders do not count.
            Document def = doc("values");
            for (String id : plusIds) {
                String key = "values|id|" + id;
                if (byKey.containsKey(key)) continue;
                Element e = def.createElement("item");
                e.setAttribute("type", "id");
                e.setAttribute("name", id);
                def.getDocumentElement().appendChild(e);
                byKey.put(key, e);
            }
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.INDENT, "yes");
            for (Map.Entry<String, Document> e : values.entrySet()) {
                Element root = e.getValue().getDocumentElement();
                // Every document gets every declaration, since an element copied from one file may
                // use a prefix declared only on its own file's root.
                for (Map.Entry<String, String> ns : rootNs.entrySet()) root.setAttribute(ns.getKey(), ns.getValue());
                // Each qualifier folder gets a single values.xml; values files are never copied as
                // files, so nothing else there shares the name.
                Path o = out.resolve(e.getKey()).resolve("values.xml");
                Files.createDirectories(o.getParent());
                t.transform(new DOMSource(e.getValue()), new StreamResult(o.toFile()));
            }
        }

        /**
         * Returns the merged document for a qualifier folder, creating it with an empty
         * <resources> root the first time.
         */
        Document doc(String folder) {
            return values.computeIfAbsent(folder, k -> {
                Document d = db.newDocument();
                d.appendChild(d.createElement("resources"));
                return d;
            });
        }

        void mergeValues(String folder, Path file) throws Exception {
            Document src;
            // A file that fails to parse is reported on stderr and skipped whole, so the build
            // goes on without its entries.
            try { src = db.parse(file.toFile()); } catch (Exception ex) { System.err.println("skip " + file + ": " + ex); return; }
            Element root = src.getDocumentElement();
            NamedNodeMap ra = root.getAttributes();
            for (int i = 0; i < ra.getLength(); i++)
                if (ra.item(i).getNodeName().startsWith("xmlns:")) rootNs.put(ra.item(i).getNodeName(), ra.item(i).getNodeValue());
            Document d = doc(folder);
            for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (!(n instanceof Element)) continue;
                Element e = (Element) n;
                String tag = e.getTagName(), name = e.getAttribute("name");
                // Elements with these tags are never carried into the merged output.
                if (tag.equals("eat-comment") || tag.equals("skip") || tag.equals("java-symbol") || tag.equals("add-resource")
                        || tag.equals("macro") || tag.equals("overlayable") || tag.equals("staging-public-group")) continue;
                // e.g. <item type="dimen"> keys as dimen, <id> as id, <string-array> and
                // <integer-array> both as array, and <public type="attr"> as public|attr, so a
                // public entry never collides with the resource it names.
                String type = tag;
                if (tag.equals("item") && e.hasAttribute("type")) type = e.getAttribute("type");
                if (tag.equals("id")) type = "id";
                if (tag.endsWith("-array") || tag.equals("array")) type = "array";
                if (tag.equals("public")) type = "public|" + e.getAttribute("type");
                String key = folder + "|" + type + "|" + name;
                // Styleables are combined across files instead of first-wins: the first one of a
                // name is copied without children, then each file adds the attrs it lists that are
                // not in it yet.
                if (tag.equals("declare-styleable")) {
                    Element have = byKey.get(key);
                    if (have == null) {
                        have = (Element) d.importNode(e, false);
                        d.getDocumentElement().appendChild(have);
                        byKey.put(key, have);
                    }
                    Set<String> present = new HashSet<>();
                    for (Node c = have.getFirstChild(); c != null; c = c.getNextSibling())
                        if (c instanceof Element) present.add(((Element) c).getAttribute("name"));
                    for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
                        if (!(c instanceof Element) || !((Element) c).getTagName().equals("attr")) continue;
                        String an = ((Element) c).getAttribute("name");
                        if (!present.add(an)) continue;
                        Element a = (Element) d.importNode(c, true);
                        // An android: attr is kept as a bare reference, with its format and child
                        // values removed.
                        if (an.startsWith("android:")) stripFormat(a);
                        else if (isDefinition(a) && !definedAttrs.add(an)) stripFormat(a);
                        have.appendChild(a);
                    }
                    continue;
                }
                if (tag.equals("attr")) {
                    // A top-level attr is skipped when its name is already defined anywhere, even
                    // inside a styleable, or its key is present; otherwise the name is claimed
                    // before the copy below.
                    if (definedAttrs.contains(name) || byKey.containsKey(key)) continue;
                    definedAttrs.add(name);
                }
                // The first definition of folder|type|name wins; later ones from other files or
                // dirs are dropped.
                if (byKey.containsKey(key)) continue;
                Element copy = (Element) d.importNode(e, true);
                // <id name="x"> is rewritten as <item type="id" name="x"/>, dropping any content,
                // the same form used for @+id names.
                if (tag.equals("id")) {
                    copy = d.createElement("item");
                    copy.setAttribute("type", "id");
                    copy.setAttribute("name", name);
                }
                d.getDocumentElement().appendChild(copy);
                byKey.put(key, copy);
            }
        }

        /**
         * True when the attr has a format or any child element such as enum or flag values; a bare
         * <attr name="…"/> only refers to a definition.
         */
        static boolean isDefinition(Element a) {
            if (a.hasAttribute("format")) return true;
            for (Node c = a.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) return true;
            return false;
        }

        /**
         * Removes format and every child, text nodes included, leaving just the name.
         */
        static void stripFormat(Element a) {
            a.removeAttribute("format");
            while (a.getFirstChild() != null) a.removeChild(a.getFirstChild());
        }
    }
}
