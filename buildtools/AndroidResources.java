/*
 * The build's Android step, run by Maven (exec-maven-plugin) in generate-sources with Java's
 * single-file launcher. Maven puts no AAR on a class path and has no aapt step, so this:
 *  1. unzips each AAR that dependency:list wrote to target/aars.txt;
 *  2. puts the classes of compile-scope AARs into target/classes and those of test-scope AARs
 *     into target/aar-test-classes (given to surefire);
 *  3. runs Debian's aapt over src/main/res and every AAR's res, writing the R classes of the app,
 *     of every AAR and of the app's own library packages, and the resource apk that Robolectric reads.
 * Usage: java AndroidResources.java <basedir> <extra R package>...
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidResources {
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path target = base.resolve("target");
        Path aarDir = target.resolve("aars");
        Path classes = target.resolve("classes");
        Path testClasses = target.resolve("aar-test-classes");
        Path assets = target.resolve("merged-assets");
        List<String> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) resDirs.add(appRes.toString());
        copyTree(base.resolve("src/main/assets"), assets);

        for (String line : Files.readAllLines(target.resolve("aars.txt"))) {
            line = line.trim().replaceAll(" -- module .*$", "");
            String[] f = line.split(":", 6);
            if (f.length < 6 || !f[2].equals("aar")) continue;
            String scope = f[4];
            Path out = aarDir.resolve(f[0] + "_" + f[1] + "_" + f[3]);
            unzip(Paths.get(f[5]), out);
            Path into = scope.equals("test") ? testClasses : classes;
            List<Path> jars = new ArrayList<>();
            if (Files.exists(out.resolve("classes.jar"))) jars.add(out.resolve("classes.jar"));
            Path libs = out.resolve("libs");
            if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
                s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
            for (Path jar : jars) unzip(jar, into);
            if (scope.equals("test")) continue;
            Path res = out.resolve("res");
            if (Files.isDirectory(res)) resDirs.add(res.toString());
            copyTree(out.resolve("assets"), assets);
            Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                    .matcher(new String(Files.readAllBytes(out.resolve("AndroidManifest.xml")), "UTF-8"));
            if (m.find()) packages.add(m.group(1));
        }
        for (int i = 1; i < args.length; i++) packages.add(args[i]);
        Files.createDirectories(assets);

        Path rTmp = target.resolve("r-tmp");
        deleteTree(rTmp);
        Files.createDirectories(rTmp);
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk"));
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        cmd.addAll(Arrays.asList("-A", assets.toString(), "--extra-packages", String.join(":", packages),
                "-J", rTmp.toString(), "-F", target.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        copyIfChanged(rTmp, target.resolve("generated-sources/r"));
    }

    static void unzip(Path zip, Path into) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path to = into.resolve(e.getName()).normalize();
                if (!to.startsWith(into) || e.getName().startsWith("META-INF/")) continue;
                if (e.isDirectory()) { Files.createDirectories(to); continue; }
                Files.createDirectories(to.getParent());
                Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                Path dest = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(dest);
                else Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Writes each R.java only when its content changed, so javac does not rebuild everything. */
    static void copyIfChanged(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                Path dest = to.resolve(from.relativize(p).toString());
                byte[] data = Files.readAllBytes(p);
                if (Files.exists(dest) && Arrays.equals(data, Files.readAllBytes(dest))) continue;
                Files.createDirectories(dest.getParent());
                Files.write(dest, data);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
    }
}
