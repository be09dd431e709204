#!/usr/bin/env python3
"""Builds the app's Android resources with Debian's aapt2 during the Maven build.

Maven copies the AARs to target/aars (initialize phase); this script, run in generate-sources:
  1. unpacks each AAR, puts its classes (classes.jar, libs/*.jar) into target/classes and
     compiles its res/ (without the -v3x folders, which need framework resources newer than
     Debian's framework-res.apk, and with each @macro inlined, which Debian's aapt2 lacks);
  2. pins every app resource to the id that the app's own R.java gives it (res/values/public.xml
     written into the build), links everything into target/android/app.ap_ for Robolectric and
     fails when a linked id differs from R.java;
  3. writes an R class for each library package, with the linked ids.
"""
import os
import re
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
WORK = os.path.join(TARGET, "android")
CLASSES = os.path.join(TARGET, "classes")
GENERATED = os.path.join(TARGET, "generated-sources", "r")
APP_RES = os.path.join(ROOT, "src", "main", "res")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
APP_R = os.path.join(ROOT, "src", "main", "java", "com", "gallelix", "annapurnaconsultancy", "R.java")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ANDROID_NS = 'xmlns:android="http://schemas.android.com/apk/res/android"'


def run(*args):
    result = subprocess.run(args, capture_output=True, text=True)
    if result.returncode != 0:
        sys.exit("aapt2 failed: " + " ".join(args) + "\n" + result.stdout + result.stderr)


def unpack_library(aar):
    name = os.path.basename(aar)[:-4]
    dest = os.path.join(WORK, "aar", name)
    if not os.path.isdir(dest):
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
        jars = [os.path.join(dest, "classes.jar")]
        libs = os.path.join(dest, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(CLASSES, [n for n in z.namelist() if not n.startswith("META-INF/")])
    manifest = open(os.path.join(dest, "AndroidManifest.xml"), encoding="utf-8").read()
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    flata = None
    res = os.path.join(dest, "res")
    if os.path.isdir(res) and os.listdir(res):
        flata = os.path.join(WORK, "flat", name + ".flata")
        if not os.path.exists(flata):
            prepare_library_res(res)
            run("aapt2", "compile", "--dir", res, "-o", flata)
    r_txt = os.path.join(dest, "R.txt")
    return package, flata, r_txt if os.path.exists(r_txt) else None


def prepare_library_res(res):
    macros = {}
    for folder in os.listdir(res):
        path = os.path.join(res, folder)
        if re.search(r"-v3\d", folder):
            for f in os.listdir(path):
                os.remove(os.path.join(path, f))
            os.rmdir(path)
            continue
        if folder.startswith("values"):
            for f in os.listdir(path):
                text = open(os.path.join(path, f), encoding="utf-8").read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2).strip()
    if not macros:
        return
    for folder in os.listdir(res):
        for f in os.listdir(os.path.join(res, folder)):
            path = os.path.join(res, folder, f)
            if not f.endswith(".xml"):
                continue
            text = open(path, encoding="utf-8").read()
            new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
            new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], new)
            if new != text:
                open(path, "w", encoding="utf-8").write(new)


def lstar_apk():
    """API 29's framework lacks android:attr/lStar (API 31), which androidx.core uses."""
    apk = os.path.join(WORK, "lstar.apk")
    if os.path.exists(apk):
        return apk
    base = os.path.join(WORK, "lstar")
    os.makedirs(os.path.join(base, "res", "values"), exist_ok=True)
    with open(os.path.join(base, "AndroidManifest.xml"), "w") as f:
        f.write('<manifest %s package="android"/>\n' % ANDROID_NS)
    with open(os.path.join(base, "res", "values", "public.xml"), "w") as f:
        f.write('<resources><attr name="lStar" format="float"/>'
                '<public type="attr" name="lStar" id="0x01010647"/></resources>\n')
    run("aapt2", "compile", "--dir", os.path.join(base, "res"), "-o", os.path.join(base, "res.flata"))
    run("aapt2", "link", "-o", apk, "--manifest", os.path.join(base, "AndroidManifest.xml"),
        os.path.join(base, "res.flata"))
    return apk


def app_r_ids():
    """(type, name) -> id from the app's own R.java."""
    ids, kind = {}, None
    for line in open(APP_R, encoding="utf-8"):
        m = re.match(r"\s*public static final class (\w+)", line)
        if m:
            kind = m.group(1)
        m = re.match(r"\s*public static int (\w+) = (\d+);", line)
        if m:
            ids[(kind, m.group(1))] = int(m.group(2))
    return ids


def app_defined():
    """(type, R name) of each resource that src/main/res defines, ids aside."""
    defined = set()
    value_types = {"string": "string", "color": "color", "string-array": "array", "array": "array",
                   "integer-array": "array", "style": "style", "dimen": "dimen", "bool": "bool",
                   "integer": "integer", "plurals": "plurals"}
    for folder in os.listdir(APP_RES):
        kind = folder.split("-")[0]
        for f in os.listdir(os.path.join(APP_RES, folder)):
            if kind != "values":
                defined.add((kind, f.split(".")[0]))
                continue
            text = open(os.path.join(APP_RES, folder, f), encoding="utf-8").read()
            for m in re.finditer(r'<([\w-]+) name="([^"]+)"', text):
                if m.group(1) in value_types:
                    defined.add((value_types[m.group(1)], m.group(2).replace(".", "_")))
    return defined


def write_public_xml(ids, defined):
    styles = {}
    for folder in os.listdir(APP_RES):
        if folder.startswith("values"):
            for f in os.listdir(os.path.join(APP_RES, folder)):
                text = open(os.path.join(APP_RES, folder, f), encoding="utf-8").read()
                for m in re.finditer(r'<style name="([^"]+)"', text):
                    styles[m.group(1).replace(".", "_")] = m.group(1)
    lines = []
    for (kind, name), value in sorted(ids.items()):
        if kind != "id" and (kind, name) not in defined:
            continue
        res_name = styles.get(name, name) if kind == "style" else name
        lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (kind, res_name, value))
    folder = os.path.join(WORK, "public", "values")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "public.xml"), "w", encoding="utf-8") as f:
        f.write("<resources>\n" + "\n".join(lines) + "\n</resources>\n")
    return os.path.dirname(folder)


def read_r_txt(path):
    values = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            values[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return values


def write_library_r(package, entries):
    classes = {}
    for (kind, name), (java_type, value) in sorted(entries.items()):
        if java_type == "int[]":
            value = "{ " + value.strip("{} ") + " }"
        classes.setdefault(kind, []).append(
            "        public static final %s %s = %s;" % (java_type, name, value))
    body = "".join("    public static final class %s {\n%s\n    }\n" % (k, "\n".join(v))
                   for k, v in sorted(classes.items()))
    folder = os.path.join(GENERATED, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w", encoding="utf-8") as f:
        f.write("package %s;\n\npublic final class R {\n%s}\n" % (package, body))


def main():
    os.makedirs(os.path.join(WORK, "flat"), exist_ok=True)
    aars = os.path.join(TARGET, "aars")
    libraries = [unpack_library(os.path.join(aars, a)) for a in sorted(os.listdir(aars)) if a.endswith(".aar")]

    ids = app_r_ids()
    public_res = write_public_xml(ids, app_defined())
    app_flata = os.path.join(WORK, "app.flata")
    public_flata = os.path.join(WORK, "public.flata")
    run("aapt2", "compile", "--dir", APP_RES, "-o", app_flata)
    run("aapt2", "compile", "--dir", public_res, "-o", public_flata)

    r_txt = os.path.join(WORK, "R.txt")
    command = ["aapt2", "link", "-o", os.path.join(WORK, "app.ap_"), "-I", FRAMEWORK, "-I", lstar_apk(),
               "--manifest", MANIFEST, "--auto-add-overlay", "--output-text-symbols", r_txt]
    for _, flata, _ in libraries:
        if flata:
            command += ["-R", flata]
    command += ["-R", app_flata, "-R", public_flata]
    run(*command)

    linked = read_r_txt(r_txt)
    wrong = ["R.%s.%s: R.java %d, linked %s" % (k, n, v, linked[(k, n)][1])
             for (k, n), v in sorted(ids.items()) if (k, n) in linked and int(linked[(k, n)][1], 16) != v]
    if wrong:
        sys.exit("Resource ids differ from R.java:\n" + "\n".join(wrong))

    by_package = {}
    for package, _, lib_r_txt in libraries:
        if lib_r_txt:
            entries = by_package.setdefault(package, {})
            for key, own in read_r_txt(lib_r_txt).items():
                entries[key] = linked.get(key, own)
    for package, entries in by_package.items():
        write_library_r(package, entries)


if __name__ == "__main__":
    main()
