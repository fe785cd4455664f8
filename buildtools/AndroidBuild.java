// Build step of the Maven-only Android build (run by maven-antrun-plugin with `java AndroidBuild.java`):
//   aars  <aarDir> <classesDir> <resDir> [jetify...]  unpack each AAR's classes.jar and libs/*.jar into classesDir and its
//                                                     res/, package and R.txt into resDir/<aar>; AARs named after the
//                                                     options are built on the old support library and are jetified first
//   res   <manifest> <appRes> <assets> <resDir> <apk> <rDir> <srcDir>  aapt packages the app's resources with every AAR's,
//                                                     writes the app's R, and each library's R from its own R.txt names
//                                                     with the app's ids (as Android's own build does)
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AndroidBuild {

  /**
   * The first argument picks the mode. Any value other than "aars" runs res, which reads its paths
   * from positions 1 to 7 of the same array. In aars mode at least four arguments are needed, and
   * every argument after the fourth becomes a jetify pattern.
   */
  public static void main(String[] args) throws Exception {
    if (args[0].equals("aars")) {
      aars(Paths.get(args[1]), Paths.get(args[2]), Paths.get(args[3]), Arrays.asList(args).subList(4, args.length));
    } else {
      res(args);
    }
  }

  static void aars(Path aarDir, Path classes, Path resDir, List<String> jetify) throws Exception {
    // Without the AAR directory nothing is unpacked and the step still succeeds.
    if (!Files.isDirectory(aarDir)) return;
    List<Path> aars = new ArrayList<>();
    // Only *.aar files directly in aarDir are listed, so the jetified subdirectory is never read
    // back as input. Listing order is not defined, so when two AARs hold the same class path, the
    // file written last is the one kept.
    try (DirectoryStream<Path> ds = Files.newDirectoryStream(aarDir, "*.aar")) { ds.forEach(aars::add); }
    for (Path aar : aars) {
      // Only a trailing .aar is removed, so foo-1.0.aar becomes foo-1.0. That name is what the
      // jetify patterns are tested against and is also the subdirectory of resDir.
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      // Patterns match as substrings, so an option core selects every AAR whose name contains
      // core. From here on the jetified copy is read, but out still uses the original name.
      if (jetify.stream().anyMatch(name::contains)) aar = jetify(aar);
      Path out = resDir.resolve(name);
      try (ZipFile zip = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(zip.entries())) {
          String n = e.getName();
          if (e.isDirectory()) continue;
          // Jars from every AAR are flattened into one shared classes directory. Entries of any
          // other kind are dropped.
          if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
            unjar(zip.getInputStream(e), classes);
          } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
            Path p = out.resolve(n);
            Files.createDirectories(p.getParent());
            byte[] data = zip.getInputStream(e).readAllBytes();
            // XML under res/ is decoded and re-encoded as UTF-8 around fixForAapt. Other files are
            // copied byte for byte.
            if (n.startsWith("res/") && n.endsWith(".xml")) data = fixForAapt(n, new String(data, "UTF-8")).getBytes("UTF-8");
            if (!skipRes(n)) Files.write(p, data);
          }
        }
      }
    }
  }

  static Path jetify(Path aar) throws Exception {
    Path to = aar.resolveSibling("jetified").resolve(aar.getFileName());
    Files.createDirectories(to.getParent());
    // The Jetifier is reached only by reflection, so it must be on the classpath at run time;
    // otherwise Class.forName throws and the step fails.
    Class<?> parser = Class.forName("com.android.tools.build.jetifier.core.config.ConfigParser");
    Object config = parser.getMethod("loadDefaultConfig").invoke(parser.getField("INSTANCE").get(null));
    Class<?> processor = Class.forName("com.android.tools.build.jetifier.processor.Processor");
    Object companion = processor.getField("Companion").get(null);
    Class<?> configClass = Class.forName("com.android.tools.build.jetifier.core.config.Config");
    Object p = companion.getClass().getMethod("createProcessor3", configClass, boolean.class, boolean.class, boolean.class,
        boolean.class, boolean.class, String.class).invoke(companion, config, false, false, false, true, false, null);
    Class<?> mapping = Class.forName("com.android.tools.build.jetifier.processor.FileMapping");
    Object m = mapping.getConstructor(File.class, File.class).newInstance(aar.toFile(), to.toFile());
    // One mapping, from the original AAR to the copy under aarDir/jetified, is transformed. The
    // returned path is what aars reads afterwards.
    processor.getMethod("transform2", Set.class, boolean.class, boolean.class).invoke(p, Set.of(m), true, false);
    return to;
  }

  /**
   * The stream is not closed here. The ZipFile that aars opened with try-with-resources closes it.
   */
  static void unjar(InputStream in, Path classes) throws IOException {
    ZipInputStream zin = new ZipInputStream(in);
    for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
      String n = e.getName();
      // Only the jar manifest and signature files are dropped. Other META-INF entries are kept,
      // and an entry already written by an earlier jar is overwritten.
      if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/.*\\.(SF|RSA|DSA)")) continue;
      Path p = classes.resolve(n);
      Files.createDirectories(p.getParent());
      Files.write(p, zin.readAllBytes());
    }
  }

  // aapt 10 (API 29) can't read these resources of newer libraries.
  static boolean skipRes(String n) {
    // Versions v27 to v39 are skipped, except v29. For example, res/values-v31/values.xml and
    // res/values-night-v28/x.xml are skipped, while res/drawable-v29/a.xml and
    // res/values-v26/values.xml are kept.
    return n.matches("res/[a-z]+-(.*-)?v(3[0-9]|2[7-9])(-.*)?/.*") && !n.contains("-v29");
  }

  /**
   * The rewrites are regex replacements applied in order. For example, <id name="x"/> and <id
   * name="x">...</id> both become <item type="id" name="x"/>, and <attr format="color"
   * name="android:tint"/> loses its format whichever attribute comes first.
   */
  static String fixForAapt(String n, String xml) {
    xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
    xml = xml.replaceAll("<id name=\"([^\"]+)\">[^<]*</id>", "<item type=\"id\" name=\"$1\"/>");
    xml = xml.replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:");
    xml = xml.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
    // Only in layouts does every "@id/ reference become "@+id/, which declares the id where it is
    // used.
    if (n.startsWith("res/layout")) xml = xml.replace("\"@id/", "\"@+id/");
    xml = xml.replaceAll("<item name=\"android:lStar\"[^<]*</item>", "");
    xml = xml.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
    return xml;
  }

  static void res(String[] a) throws Exception {
    Path manifest = Paths.get(a[1]), appRes = Paths.get(a[2]), assets = Paths.get(a[3]), resDir = Paths.get(a[4]);
    Path apk = Paths.get(a[5]), rDir = Paths.get(a[6]), srcDir = Paths.get(a[7]);
    List<Path> libs = new ArrayList<>();
    if (Files.isDirectory(resDir)) try (DirectoryStream<Path> ds = Files.newDirectoryStream(resDir)) { ds.forEach(libs::add); }
    // Sorting by directory name fixes the -S order passed to aapt. It also fixes which library of
    // a shared package gets its R written, since only the first one does.
    Collections.sort(libs);
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
        "-M", manifest.toString(), "-S", appRes.toString()));
    for (Path lib : libs) if (Files.isDirectory(lib.resolve("res"))) { cmd.add("-S"); cmd.add(lib.resolve("res").toString()); }
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    Files.createDirectories(rDir);
    cmd.addAll(List.of("-I", "/usr/share/android-framework-res/framework-res.apk", "-J", rDir.toString(),
        "--output-text-symbols", apk.getParent().toString(), "-F", apk.toString()));
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    // A non-zero exit from aapt stops the step before any library R class is written.
    if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    Map<String, String> ids = new HashMap<>();
    // Each line holds type, class, name and value; int string title 0x7f0b0001 is stored as
    // "string title" -> 0x7f0b0001. The split limit of 4 keeps an int[] value such as {
    // 0x7f010001, 0x7f010002 } whole.
    for (String line : Files.readAllLines(apk.getParent().resolve("R.txt"))) {
      String[] f = line.split(" ", 4);
      ids.put(f[1] + " " + f[2], f[3]);
    }
    Set<String> done = new HashSet<>();
    for (Path lib : libs) {
      Path rtxt = lib.resolve("R.txt");
      // A library with a missing or empty R.txt gets no R class.
      if (!Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
      // A manifest with no package attribute makes group(1) throw IllegalStateException, which
      // ends the step.
      Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(lib.resolve("AndroidManifest.xml")));
      m.find();
      String pkg = m.group(1);
      Path target = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
      // No R is written for a package whose R.java already exists in srcDir, and none for a
      // package already handled.
      if (Files.exists(srcDir.resolve(pkg.replace('.', '/')).resolve("R.java")) || !done.add(pkg)) continue;
      // The TreeMap orders the nested classes by type name. Fields keep the order of the library's
      // R.txt.
      Map<String, StringBuilder> types = new TreeMap<>();
      for (String line : Files.readAllLines(rtxt)) {
        String[] f = line.split(" ", 4);
        String value = ids.get(f[1] + " " + f[2]);
        // Names the app's table lacks are dropped. Each field takes the id aapt gave it in this
        // APK, not the library's own value.
        if (value == null) continue;
        // An int[] value gets new int[] in front, so { 0x7f010001 } becomes new int[]{ 0x7f010001
        // }. Fields are static but not final.
        types.computeIfAbsent(f[1], k -> new StringBuilder()).append("    public static ").append(f[0].equals("int[]") ? "int[] " : "int ")
            .append(f[2]).append(" = ").append(f[0].equals("int[]") ? "new int[]" + value : value).append(";\n");
      }
      StringBuilder java = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
      types.forEach((type, body) -> java.append("  public static final class ").append(type).append(" {\n").append(body).append("  }\n"));
      Files.createDirectories(target.getParent());
      Files.writeString(target, java.append("}\n"));
    }
  }
}
