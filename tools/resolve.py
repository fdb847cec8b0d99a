#!/usr/bin/env python3
"""Gradle-like resolver for AndroidX/KMP poms -> flat Maven dependency list.

Maven cannot resolve Gradle-published AndroidX poms transitively (exact ranges like
[1.7.6,1.7.6] that conflict, `-android` variants referenced with type jar that only exist
as .aar, nearest-wins picking stale versions).  This walks the poms (fetched by mvn into
~/.m2), picks the HIGHEST requested version per groupId:artifactId (as Gradle does, incl.
Gradle constraints published as <dependencyManagement>), takes the type from each
artifact's own <packaging>, and rewrites the block between the GENERATED markers in
pom.xml with one flat dependency per artifact, each with <exclusions>*:*</exclusions>.
"""
import os, re, subprocess, sys, xml.etree.ElementTree as ET
BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
REPO = os.path.expanduser("~/.m2/repository")
NS = "{http://maven.apache.org/POM/4.0.0}"

# roots: (group, artifact, version)
MAIN = [l.split(":") for l in """
androidx.activity:activity-compose:1.9.3
androidx.compose.runtime:runtime:1.7.6
androidx.compose.ui:ui:1.7.6
androidx.compose.foundation:foundation:1.7.6
androidx.compose.animation:animation:1.7.6
androidx.compose.material:material:1.7.6
androidx.compose.material:material-icons-extended:1.7.6
androidx.compose.material3:material3:1.3.1
androidx.navigation:navigation-compose:2.8.5
androidx.lifecycle:lifecycle-runtime-ktx:2.8.7
androidx.lifecycle:lifecycle-viewmodel-compose:2.8.7
androidx.lifecycle:lifecycle-runtime-compose:2.8.7
androidx.lifecycle:lifecycle-livedata-ktx:2.8.7
androidx.lifecycle:lifecycle-process:2.8.7
androidx.room:room-runtime:2.8.4
androidx.room:room-ktx:2.8.4
androidx.core:core-ktx:1.15.0
androidx.constraintlayout:constraintlayout-compose:1.1.1
org.jetbrains.kotlinx:kotlinx-coroutines-android:1.9.0
com.squareup.retrofit2:retrofit:2.11.0
com.squareup.retrofit2:converter-gson:2.11.0
com.google.code.gson:gson:2.11.0
com.android.volley:volley:1.2.1
io.coil-kt:coil-compose:2.7.0
io.coil-kt:coil-gif:2.7.0
com.github.bumptech.glide:compose:1.0.0-beta01
com.google.accompanist:accompanist-pager:0.36.0
com.google.accompanist:accompanist-permissions:0.36.0
com.google.android.gms:play-services-location:21.3.0
com.google.firebase:firebase-analytics:22.1.0
com.google.firebase:firebase-messaging:24.0.1
com.google.android.play:app-update:2.1.0
com.google.android.exoplayer:exoplayer-core:2.19.1
com.google.android.exoplayer:exoplayer-ui:2.19.1
org.jsoup:jsoup:1.18.3
io.insert-koin:koin-android:3.5.6
io.insert-koin:koin-core-jvm:3.5.6
com.google.dagger:hilt-android:2.56.2
""".split()]
# versions absent from the registry -> nearest served one (applied after the closure)
PINS = {("androidx.webkit", "webkit"): "1.15.0", ("com.google.android.gms", "play-services-appset"): "16.0.2",
        ("com.google.firebase", "firebase-installations"): "18.0.0"}
TEST = [l.split(":") for l in """
androidx.compose.ui:ui-test-junit4:1.7.6
androidx.compose.ui:ui-test-manifest:1.7.6
androidx.test:monitor:1.8.0
androidx.test:core:1.5.0
androidx.test.espresso:espresso-idling-resource:3.7.0
""".split()]
# BOMs applied like Gradle platform(): their versions act as constraints
BOMS = [("androidx.compose", "compose-bom", "2024.12.01")]
# never follow / emit these (JetBrains KMP metadata, lint-only artifacts)
SKIP = {("org.jetbrains.kotlin", "kotlin-stdlib-common"), ("org.jetbrains.kotlin", "kotlin-test-common"),
        ("org.jetbrains.kotlin", "kotlin-test-annotations-common"), ("com.google.dagger", "dagger-lint-aar")}
# groups managed elsewhere in the pom (kotlin-stdlib pinned to ${kotlin.version})
EXTERNAL_GROUPS = {"org.jetbrains.kotlin"}

def vkey(v):
    return [(1, int(p)) if p.isdigit() else (0, p) for p in re.split(r"[.\-]", v)]

def clean_version(v):
    v = v.strip()
    if v[:1] in "[(":
        lo = v[1:-1].split(",")[0].strip()
        return lo or None
    return v

def pom_path(g, a, v):
    return f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"

def fetch(gavs):
    gavs = [x for x in gavs if not os.path.exists(pom_path(*x))]
    if not gavs: return
    d = "\n".join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>"
                  f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>" for g, a, v in gavs)
    os.makedirs(f"{BASE}/target/resolve", exist_ok=True)
    open(f"{BASE}/target/resolve/pom.xml", "w").write(f"""<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>tmp</groupId><artifactId>tmp</artifactId><version>1</version><packaging>pom</packaging><dependencies>{d}</dependencies></project>""")
    subprocess.run(["mvn", "-q", "-B", "dependency:resolve", "-f", f"{BASE}/target/resolve/pom.xml"], stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)

_cache = {}
def parse(g, a, v):
    key = (g, a, v)
    if key in _cache: return _cache[key]
    p = pom_path(g, a, v)
    if not os.path.exists(p): fetch([key])
    if not os.path.exists(p):
        print(f"warning: no pom for {g}:{a}:{v} (not on this mirror?)", file=sys.stderr)
        return {"packaging": "missing", "deps": [], "cons": {}, "props": {}, "mgmt": {}}
    root = ET.parse(p).getroot()
    t = lambda e, n: (e.findtext(NS + n) or "").strip()
    props, mgmt = {}, {}
    par = root.find(NS + "parent")
    if par is not None:
        pp = parse(t(par, "groupId"), t(par, "artifactId"), t(par, "version"))
        props.update(pp["props"]); mgmt.update(pp["mgmt"])
    pr = root.find(NS + "properties")
    if pr is not None:
        for e in pr: props[e.tag.replace(NS, "")] = (e.text or "").strip()
    props.update({"project.version": v, "version": v, "project.groupId": g})
    def interp(s):
        for _ in range(5): s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
        return s
    dm = root.find(f"{NS}dependencyManagement/{NS}dependencies")
    cons, imports = {}, []
    if dm is not None:
        for d in dm:
            if t(d, "scope") == "import":  # a BOM: Gradle treats it as a platform (aligns e.g. kotlinx-coroutines-*)
                imports.append((interp(t(d, "groupId")), interp(t(d, "artifactId")), interp(t(d, "version")))); continue
            dv = clean_version(interp(t(d, "version")))
            if dv: mgmt[(interp(t(d, "groupId")), interp(t(d, "artifactId")))] = dv; cons[(interp(t(d, "groupId")), interp(t(d, "artifactId")))] = dv
    deps = []
    ds = root.find(f"{NS}dependencies")
    if ds is not None:
        for d in ds:
            scope = t(d, "scope") or "compile"
            if scope not in ("compile", "runtime") or t(d, "optional") == "true": continue
            dg, da = interp(t(d, "groupId")), interp(t(d, "artifactId"))
            dv = clean_version(interp(t(d, "version"))) if t(d, "version") else mgmt.get((dg, da))
            if not dv or (dg, da) in SKIP: continue
            deps.append((dg, da, dv))
    if par is None:
        for b in imports:
            for k, cv in parse(*b)["mgmt"].items():
                if k not in cons or vkey(cv) > vkey(cons[k]): cons[k] = cv
    r = {"packaging": t(root, "packaging") or "jar", "deps": deps, "cons": cons if par is None else {}, "props": props, "mgmt": mgmt}
    _cache[key] = r
    return r

def closure(roots):
    sel = {}
    while True:
        ver = dict(sel); want = dict(sel)
        for g, a, v in roots:
            if (g, a) not in want or vkey(v) > vkey(want[(g, a)]): want[(g, a)] = v
            ver.setdefault((g, a), v)
        seen = set(); todo = [(g, a) for g, a, v in roots]
        while todo:
            ga = todo.pop()
            if ga in seen or ga[0] in EXTERNAL_GROUPS: continue
            seen.add(ga)
            info = parse(ga[0], ga[1], ver[ga])
            for dg, da, dv in info["deps"]:
                k = (dg, da)
                if k not in want or vkey(dv) > vkey(want[k]): want[k] = dv
                ver.setdefault(k, dv)
                todo.append(k)
        for ga in list(seen):  # Gradle constraints (<dependencyManagement> of Gradle poms)
            for (cg, ca), cv in parse(ga[0], ga[1], ver[ga])["cons"].items():
                for k in ((cg, ca), (cg, ca + "-android"), (cg, ca + "-jvm")):  # KMP root constraint covers its variants
                    if k in want and vkey(cv) > vkey(want[k]): want[k] = cv
        for b in BOMS:
            for k, cv in parse(*b)["mgmt"].items():
                if k in want and vkey(cv) > vkey(want[k]): want[k] = cv
        for k, cv in PINS.items():
            if k in want: want[k] = cv
        stale = [k for k in seen if want[k] != ver[k]]
        if not stale:
            return {k: want[k] for k in want if k in seen or k[0] in EXTERNAL_GROUPS}
        fetch([(g, a, want[(g, a)]) for g, a in stale])
        sel = want

main = closure(MAIN)
for (g, a), v in sorted(closure(MAIN + TEST).items()):
    if g in EXTERNAL_GROUPS: print(f"external (pin in pom): {g}:{a} max requested {v}", file=sys.stderr)
allv = closure(MAIN + TEST)
lines = []
for (g, a), v in sorted(allv.items()):
    if g in EXTERNAL_GROUPS: continue
    pk = parse(g, a, v)["packaging"]
    if pk == "missing": raise SystemExit(f"selected version has no pom: {g}:{a}:{v}")
    typ = "aar" if pk == "aar" else "jar"
    scope = "" if (g, a) in main else "<scope>test</scope>"
    typ_s = "<type>aar</type>" if typ == "aar" else ""
    lines.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ_s}{scope}"
                 f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    if (g, a) in main and main[(g, a)] != v: print(f"note: test raises {g}:{a} {main[(g,a)]} -> {v}", file=sys.stderr)
# served only from 1.11.0 on: taken alone, without its dependencies
lines.append("    <dependency><groupId>androidx.compose.runtime</groupId><artifactId>runtime-livedata</artifactId><version>1.11.0</version><type>aar</type>"
             "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
pom = open(f"{BASE}/pom.xml").read()
pom = re.sub(r"(<!-- BEGIN GENERATED by tools/resolve.py -->\n).*?(\s*<!-- END GENERATED -->)",
             lambda m: m.group(1) + "\n".join(lines) + m.group(2), pom, flags=re.S)
open(f"{BASE}/pom.xml", "w").write(pom)
print(f"{len(lines)} dependencies ({sum(1 for l in lines if 'test</scope>' not in l)} main)")
