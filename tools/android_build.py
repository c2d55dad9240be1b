#!/usr/bin/env python3
"""Android steps of the Maven build (Maven has no Android plugin here).

1. Unpacks each AAR that maven-dependency-plugin copied to target/aar, and puts its classes.jar
   into target/classes, so that every compile and test class path sees it.
2. Runs Debian's aapt once over src/main/res and every AAR's res/: it writes R.java for the app
   (manifest package), for the code's other R packages and for each library package, and the
   resource APK that Robolectric reads (target/resources.ap_).
3. Gives each library R the fields of its R.txt that aapt left out (aapt v1 drops a few newer ones).
Run from the project root; Maven calls it in generate-sources.
"""
import os, re, shutil, struct, subprocess, sys, zipfile

ROOT = os.getcwd()
TARGET = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(ROOT, "target")
AAR_DIR = os.path.join(TARGET, "aar")
UNPACKED = os.path.join(TARGET, "aar-unpacked")
CLASSES = os.path.join(TARGET, "classes")
R_SRC = os.path.join(TARGET, "generated-sources", "r")
APK = os.path.join(TARGET, "resources.ap_")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src", "main", "res")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
OWN_R_PACKAGES = ["com.taldaro.chinafundnews", "com.taldaro.common"]


# The io.github.scwang90 2.0.5 AARs (the served SmartRefreshLayout) are built against the old support library.
SUPPORT_LIBRARY_AARS = ("io.github.scwang90.",)
MAP = [  # most specific first
    (b"android/support/design/widget/AppBarLayout", b"com/google/android/material/appbar/AppBarLayout"),
    (b"android/support/design/widget/CoordinatorLayout", b"androidx/coordinatorlayout/widget/CoordinatorLayout"),
    (b"android/support/v4/view/ViewPager", b"androidx/viewpager/widget/ViewPager"),
    (b"android/support/v4/widget/NestedScrollView", b"androidx/core/widget/NestedScrollView"),
    (b"android/support/v4/content/ContextCompat", b"androidx/core/content/ContextCompat"),
    (b"android/support/v7/widget/RecyclerView", b"androidx/recyclerview/widget/RecyclerView"),
    (b"android/support/v4/view/", b"androidx/core/view/"),
    (b"android/support/v4/app/", b"androidx/fragment/app/"),
    (b"android/support/annotation/", b"androidx/annotation/"),
]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}

def jetify(data):
    """Support-library class names to AndroidX names in a class file's constant pool."""
    count = struct.unpack(">H", data[8:10])[0]
    out, pos, i = [data[:10]], 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            s = data[pos + 3:pos + 3 + n]
            for old, new in MAP:
                s = s.replace(old, new)
            out.append(bytes([1]) + struct.pack(">H", len(s)) + s)
            pos += 3 + n
        else:
            out.append(data[pos:pos + 1 + SIZES[tag]])
            pos += 1 + SIZES[tag]
        i += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    return b"".join(out)


def unpack_aars():
    libs = []
    for name in sorted(os.listdir(AAR_DIR)) if os.path.isdir(AAR_DIR) else []:
        if not name.endswith(".aar"):
            continue
        dest = os.path.join(UNPACKED, name[:-4])
        aar = os.path.join(AAR_DIR, name)
        stamp = os.path.join(dest, ".unpacked")
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
            shutil.rmtree(dest, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(dest)
            jar = os.path.join(dest, "classes.jar")
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for entry in z.namelist():
                        if entry.startswith("META-INF/") and not entry.endswith(".kotlin_module"):
                            continue
                        z.extract(entry, CLASSES)
                        if name.startswith(SUPPORT_LIBRARY_AARS) and entry.endswith(".class"):
                            path = os.path.join(CLASSES, entry)
                            with open(path, "rb") as f:
                                data = jetify(f.read())
                            with open(path, "wb") as f:
                                f.write(data)
            fix_resources(os.path.join(dest, "res"))
            open(stamp, "w").close()
        libs.append(dest)
    return libs


def package_of(lib):
    with open(os.path.join(lib, "AndroidManifest.xml"), encoding="utf-8") as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def has_r(lib):
    rtxt = os.path.join(lib, "R.txt")
    return os.path.exists(rtxt) and os.path.getsize(rtxt) > 0


def fix_resources(res):
    """Makes newer AAR resources readable by aapt v1 (see ../shared/BUILD-NOTES.md)."""
    if not os.path.isdir(res):
        return
    for folder in os.listdir(res):
        m = re.search(r"-v(\d+)", folder)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, folder))
    for folder in os.listdir(res):
        for name in os.listdir(os.path.join(res, folder)):
            if not name.endswith(".xml"):
                continue
            path = os.path.join(res, folder, name)
            with open(path, encoding="utf-8") as f:
                text = f.read()
            new = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
            new = re.sub(r"<macro [^>]*>.*?</macro>", "", new, flags=re.S)
            new = re.sub(r'<item name="android:lStar"[^<]*</item>', "", new)
            new = re.sub(r'\s+android:lStar="[^"]*"', "", new)
            new = re.sub(r'<attr name="android:lStar"\s*/>', "", new)
            new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
            if folder.startswith("layout"):
                new = re.sub(r'"@id/', '"@+id/', new)
            if new != text:
                with open(path, "w", encoding="utf-8") as f:
                    f.write(new)


def run_aapt(libs):
    os.makedirs(R_SRC, exist_ok=True)
    packages = list(OWN_R_PACKAGES)
    res_dirs = [APP_RES] if os.path.isdir(APP_RES) else []
    for lib in libs:
        if os.path.isdir(os.path.join(lib, "res")):
            res_dirs.append(os.path.join(lib, "res"))
        if has_r(lib):
            pkg = package_of(lib)
            if pkg not in packages:
                packages.append(pkg)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", MANIFEST, "-I", FRAMEWORK, "-J", R_SRC, "-F", APK,
           "--extra-packages", ":".join(packages)]
    for d in res_dirs:
        cmd += ["-S", d]
    if os.path.isdir(os.path.join(ROOT, "src", "main", "assets")):
        cmd += ["-A", os.path.join(ROOT, "src", "main", "assets")]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit(result.returncode)


def add_missing_r_fields(libs):
    """aapt v1 leaves out some fields that library classes read: take them from R.txt."""
    for lib in libs:
        if not has_r(lib):
            continue
        path = os.path.join(R_SRC, *package_of(lib).split("."), "R.java")
        if not os.path.exists(path):
            continue
        with open(path, encoding="utf-8") as f:
            java = f.read()
        declared, cls_now = set(), None
        for m in re.finditer(r"public static final class (\w+)|public static final int(?:\[\])? (\w+)\s*=", java):
            if m.group(1):
                cls_now = m.group(1)
            else:
                declared.add((cls_now, m.group(2)))
        missing = {}
        for line in open(os.path.join(lib, "R.txt"), encoding="utf-8"):
            parts = line.split(None, 3)
            if len(parts) == 4 and (parts[1], parts[2]) not in declared:
                missing.setdefault(parts[1], []).append(parts)
        if not missing:
            continue
        for cls, fields in missing.items():
            decl = "".join("        public static final %s %s = %s;\n" % (kind, name, value.strip())
                           for kind, _, name, value in fields)
            m = re.search(r"public static final class %s \{\n" % cls, java)
            if m:
                java = java[:m.end()] + decl + java[m.end():]
            else:
                java = java.rstrip()[:-1] + "    public static final class %s {\n%s    }\n}\n" % (cls, decl)
        with open(path, "w", encoding="utf-8") as f:
            f.write(java)


def newest_mtime(paths):
    newest = 0
    for p in paths:
        for dirpath, _, files in os.walk(p):
            for f in files:
                newest = max(newest, os.path.getmtime(os.path.join(dirpath, f)))
    return newest


if __name__ == "__main__":
    os.makedirs(CLASSES, exist_ok=True)
    libraries = unpack_aars()
    inputs = [APP_RES, os.path.join(ROOT, "src", "main", "assets"), AAR_DIR]
    if not os.path.exists(APK) or os.path.getmtime(APK) < max(newest_mtime(inputs), os.path.getmtime(MANIFEST)):
        run_aapt(libraries)
        add_missing_r_fields(libraries)
