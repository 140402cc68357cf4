import java.io.*;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step for an Android app built with plain Maven (no Gradle, no SDK):
 *  1. every AAR on the class path is unzipped under --work (jetified first when its classes still use
 *     the old android.support namespace and Jetifier is on this program's class path);
 *  2. its classes.jar and libs/*.jar are unpacked into --classes (main AARs) or --testClasses (test-only AARs);
 *  3. its res/ is patched for aapt v1 (ids declared as <id>, formats on android: attrs, forward @id refs);
 *  4. aapt v1 links the app's res with every library's res as overlays and writes R.java for the app and
 *     for each library package (--extra-packages) plus a resources .ap_ that Robolectric loads.
 * Run with the source launcher: java -cp <jetifier jars> tools/AndroidPrep.java --key=value ...
 */
public class AndroidPrep {
  static final Map<String, String> opts = new LinkedHashMap<>();
  static Object jetifier;

  public static void main(String[] args) throws Exception {
    for (String a : args) {
      int i = a.indexOf('=');
      if (!a.startsWith("--") || i < 0) throw new IllegalArgumentException("expected --key=value, got " + a);
      opts.put(a.substring(2, i), a.substring(i + 1));
    }
    long t0 = System.nanoTime();
    Path work = Paths.get(req("work"));
    Files.createDirectories(work);
    List<Path> mainAars = readList(req("mainAars"));
    List<Path> testAars = readList(opt("testAars", ""));
    testAars.removeAll(mainAars);

    pruneRemoved(work, mainAars, testAars);
    List<Lib> libs = new ArrayList<>();
    for (Path aar : mainAars) libs.add(prepare(aar, work, Paths.get(req("classes"))));
    for (Path aar : testAars) prepare(aar, work, Paths.get(req("testClasses")));
    aapt(libs, mainAars);
    System.out.printf("[android-prep] %d main AARs, %d test AARs, %.1fs%n",
        mainAars.size(), testAars.size(), (System.nanoTime() - t0) / 1e9);
  }

  static String req(String k) {
    String v = opts.get(k);
    if (v == null || v.isEmpty()) throw new IllegalArgumentException("missing --" + k);
    return v;
  }

  static String opt(String k, String d) { String v = opts.get(k); return v == null ? d : v; }

  /** A file written by dependency:build-classpath: paths joined by the path separator. */
  static List<Path> readList(String file) throws IOException {
    List<Path> out = new ArrayList<>();
    if (file.isEmpty() || !Files.exists(Paths.get(file))) return out;
    String s = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8).trim();
    if (s.isEmpty()) return out;
    for (String p : s.split(Pattern.quote(File.pathSeparator))) if (p.endsWith(".aar")) out.add(Paths.get(p));
    return out;
  }

  static final class Lib {
    Path dir; String pkg;
    Path res() { return dir.resolve("res"); }
    Path assets() { return dir.resolve("assets"); }
  }

  /**
   * An AAR unpacked by an earlier run but no longer on the class path (version changed, dependency
   * removed): delete its classes from both output folders and its unpacked copy.
   */
  static void pruneRemoved(Path work, List<Path> mainAars, List<Path> testAars) throws IOException {
    Set<String> current = new HashSet<>();
    for (Path aar : mainAars) current.add(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
    for (Path aar : testAars) current.add(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
    List<Path> stamps;
    try (Stream<Path> s = Files.list(work)) {
      stamps = s.filter(p -> p.toString().endsWith(".stamp")).collect(Collectors.toList());
    }
    for (Path stamp : stamps) {
      String name = stamp.getFileName().toString().replaceFirst("\\.stamp$", "");
      if (current.contains(name)) continue;
      Path dir = work.resolve(name);
      List<Path> jars = new ArrayList<>();
      if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
      if (Files.isDirectory(dir.resolve("libs")))
        try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
      for (String out : new String[] {req("classes"), req("testClasses")}) {
        Path classesDir = Paths.get(out);
        for (Path jar : jars)
          try (ZipFile z = new ZipFile(jar.toFile())) {
            for (ZipEntry e : Collections.list(z.entries()))
              if (!e.isDirectory()) Files.deleteIfExists(classesDir.resolve(e.getName()).normalize());
          }
        Files.deleteIfExists(classesDir.resolve("META-INF/aar/" + name));
      }
      deleteTree(dir);
      Files.deleteIfExists(work.resolve(name + "-jetified.aar"));
      Files.delete(stamp);
      System.out.println("[android-prep] removed " + name);
    }
  }

  static Lib prepare(Path aar, Path work, Path classesDir) throws Exception {
    String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
    Lib lib = new Lib();
    lib.dir = work.resolve(name);
    Path stamp = work.resolve(name + ".stamp");
    String key = aar.toAbsolutePath() + " " + Files.size(aar) + " " + Files.getLastModifiedTime(aar).toMillis();
    boolean fresh = Files.exists(stamp) && new String(Files.readAllBytes(stamp), StandardCharsets.UTF_8).equals(key);
    if (!fresh) {
      deleteTree(lib.dir);
      Path src = aar;
      if (needsJetifier(aar)) src = jetify(aar, work.resolve(name + "-jetified.aar"));
      unzip(src, lib.dir);
      patchResources(lib.res());
    }
    // classes.jar (and any libs/*.jar) go straight into the output folder, so javac, surefire and
    // Robolectric see them as ordinary classes.
    List<Path> jars = new ArrayList<>();
    if (Files.exists(lib.dir.resolve("classes.jar"))) jars.add(lib.dir.resolve("classes.jar"));
    if (Files.isDirectory(lib.dir.resolve("libs")))
      try (Stream<Path> s = Files.list(lib.dir.resolve("libs"))) {
        s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
      }
    Path marker = classesDir.resolve("META-INF/aar/" + name);
    if (!fresh || !Files.exists(marker)) {
      for (Path jar : jars) unzipClasses(jar, classesDir);
      Files.createDirectories(marker.getParent());
      Files.write(marker, key.getBytes(StandardCharsets.UTF_8));
    }
    Files.write(stamp, key.getBytes(StandardCharsets.UTF_8));
    Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"")
        .matcher(new String(Files.readAllBytes(lib.dir.resolve("AndroidManifest.xml")), StandardCharsets.UTF_8));
    lib.pkg = m.find() ? m.group(1) : null;
    // An AAR whose R.txt is empty has no resources and no code that reads its R class: no R.java for it.
    Path rTxt = lib.dir.resolve("R.txt");
    if (Files.exists(rTxt) && Files.size(rTxt) == 0) lib.pkg = null;
    return lib;
  }

  // ---------------------------------------------------------------- Jetifier

  /** Old support-library code (android/support/...) with no androidx reference at all. */
  static boolean needsJetifier(Path aar) throws IOException {
    if (opt("jetify", "true").equals("false")) return false;
    boolean support = false;
    try (ZipFile z = new ZipFile(aar.toFile())) {
      for (ZipEntry e : Collections.list(z.entries())) {
        String n = e.getName();
        if (n.endsWith(".jar")) {
          try (ZipInputStream in = new ZipInputStream(z.getInputStream(e))) {
            for (ZipEntry c; (c = in.getNextEntry()) != null; ) {
              if (!c.getName().endsWith(".class")) continue;
              String s = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
              if (s.contains("androidx/")) return false;
              if (s.contains("android/support/")) support = true;
            }
          }
        } else if (n.endsWith(".xml")) {
          String s = new String(z.getInputStream(e).readAllBytes(), StandardCharsets.ISO_8859_1);
          if (s.contains("androidx.")) return false;
          if (s.contains("android.support.")) support = true;
        }
      }
    }
    return support;
  }

  static Path jetify(Path in, Path out) throws Exception {
    Class<?> processor;
    try {
      processor = Class.forName("com.android.tools.build.jetifier.processor.Processor");
    } catch (ClassNotFoundException e) {
      System.out.println("[android-prep] WARNING: " + in.getFileName()
          + " uses android.support but Jetifier is not on the class path; left as is");
      return in;
    }
    if (jetifier == null) {
      Class<?> parserClass = Class.forName("com.android.tools.build.jetifier.core.config.ConfigParser");
      Class<?> configClass = Class.forName("com.android.tools.build.jetifier.core.config.Config");
      Object config = parserClass.getMethod("loadDefaultConfig").invoke(parserClass.getField("INSTANCE").get(null));
      Class<?> companion = Class.forName("com.android.tools.build.jetifier.processor.Processor$Companion");
      // Kotlin default arguments: mask 126 = every parameter but the config takes its default.
      Method create = companion.getMethod("createProcessor3$default", companion, configClass, boolean.class,
          boolean.class, boolean.class, boolean.class, boolean.class, String.class, int.class, Object.class);
      jetifier = create.invoke(null, processor.getField("Companion").get(null), config,
          false, false, false, false, false, null, 126, null);
    }
    Class<?> mappingClass = Class.forName("com.android.tools.build.jetifier.processor.FileMapping");
    Object mapping = mappingClass.getConstructor(File.class, File.class).newInstance(in.toFile(), out.toFile());
    Method transform = processor.getMethod("transform2$default", processor, Set.class, boolean.class,
        boolean.class, int.class, Object.class);
    transform.invoke(null, jetifier, Collections.singleton(mapping), false, false, 6, null);
    System.out.println("[android-prep] jetified " + in.getFileName());
    return out;
  }

  // ---------------------------------------------------------------- aapt v1 compatibility

  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
  static final Pattern ATTR_TAG = Pattern.compile("<attr\\b[^>]*>");
  static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");

  /** Rewrites what aapt2 accepts and aapt v1 rejects in library resources. */
  static void patchResources(Path res) throws IOException {
    if (!Files.isDirectory(res)) return;
    List<Path> files;
    try (Stream<Path> s = Files.walk(res)) {
      files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
    }
    for (Path f : files) {
      String s = new String(Files.readAllBytes(f), StandardCharsets.UTF_8), o = s;
      if (f.getParent().getFileName().toString().startsWith("values")) {
        // <id name="x"/> -> <item type="id" name="x"/>
        s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
        // <attr name="android:alpha" format="float"/> inside a declare-styleable redefines a framework attr
        Matcher m = ATTR_TAG.matcher(s);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
          String t = m.group();
          if (t.contains("name=\"android:")) t = FORMAT.matcher(t).replaceAll("");
          m.appendReplacement(sb, Matcher.quoteReplacement(t));
        }
        m.appendTail(sb);
        s = sb.toString();
      } else {
        // aapt v1 wants an id to exist before "@id/x" refers to it; "@+id/x" creates it when missing.
        s = s.replace("\"@id/", "\"@+id/");
      }
      if (!s.equals(o)) Files.write(f, s.getBytes(StandardCharsets.UTF_8));
    }
  }

  // ---------------------------------------------------------------- aapt

  static void aapt(List<Lib> libs, List<Path> aars) throws Exception {
    Path manifest = Paths.get(req("manifest"));
    Path res = Paths.get(req("res"));
    Path assets = Paths.get(opt("assets", "src/main/assets"));
    Path gen = Paths.get(req("gen"));
    Path apk = Paths.get(req("resourceApk"));
    List<String> cmd = new ArrayList<>(Arrays.asList(opt("aapt", "aapt"), "package", "-f", "-m",
        "--auto-add-overlay", "-M", manifest.toString(), "-I", req("framework")));
    // First -S wins; the rest are overlays in class path order (the app over its libraries).
    if (Files.isDirectory(res)) { cmd.add("-S"); cmd.add(res.toString()); }
    for (Lib l : libs) if (nonEmpty(l.res())) { cmd.add("-S"); cmd.add(l.res().toString()); }
    if (nonEmpty(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    for (Lib l : libs) if (nonEmpty(l.assets())) { cmd.add("-A"); cmd.add(l.assets().toString()); }
    String pkgs = libs.stream().map(l -> l.pkg).filter(Objects::nonNull).distinct().collect(Collectors.joining(":"));
    if (!pkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(pkgs); }
    cmd.addAll(Arrays.asList("-J", gen.toString(), "-F", apk.toString()));

    // Up to date when the same command already ran and no input is newer than the .ap_.
    Path stamp = apk.resolveSibling(apk.getFileName() + ".cmd");
    String line = String.join(" ", cmd) + "\n" + aars.stream().map(Path::toString).collect(Collectors.joining("\n"));
    if (Files.exists(apk) && Files.isDirectory(gen) && Files.exists(stamp)
        && new String(Files.readAllBytes(stamp), StandardCharsets.UTF_8).equals(line)) {
      long built = Files.getLastModifiedTime(apk).toMillis();
      List<Path> inputs = new ArrayList<>(aars);
      inputs.add(manifest);
      inputs.add(Paths.get(req("framework")));
      if (Files.isDirectory(res)) try (Stream<Path> s = Files.walk(res)) { s.forEach(inputs::add); }
      if (Files.isDirectory(assets)) try (Stream<Path> s = Files.walk(assets)) { s.forEach(inputs::add); }
      long newest = 0;
      for (Path p : inputs) newest = Math.max(newest, Files.getLastModifiedTime(p).toMillis());
      if (newest < built) { System.out.println("[android-prep] resources up to date"); return; }
    }
    deleteTree(gen);
    Files.createDirectories(gen);
    Files.createDirectories(apk.toAbsolutePath().getParent());
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (!out.isBlank()) System.out.print(out);
    if (rc != 0) {
      System.err.println("[android-prep] aapt failed (" + rc + "): " + String.join(" ", cmd));
      System.exit(rc);
    }
    Files.write(stamp, line.getBytes(StandardCharsets.UTF_8));
  }

  // ---------------------------------------------------------------- files

  static boolean nonEmpty(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) return false;
    try (Stream<Path> s = Files.list(dir)) { return s.findAny().isPresent(); }
  }

  static void unzip(Path zip, Path dest) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        Path t = dest.resolve(e.getName()).normalize();
        if (!t.startsWith(dest)) throw new IOException("bad entry " + e.getName());
        if (e.isDirectory()) { Files.createDirectories(t); continue; }
        Files.createDirectories(t.getParent());
        Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void unzipClasses(Path jar, Path dest) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        String n = e.getName();
        if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")
            || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
        Path t = dest.resolve(n).normalize();
        if (!t.startsWith(dest)) throw new IOException("bad entry " + n);
        Files.createDirectories(t.getParent());
        Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
    }
  }
}
