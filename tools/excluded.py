#!/usr/bin/env python3
"""Grows build-excluded.txt until the main sources compile: compiles (without kapt), adds every
source file that has an error to the list, and repeats.  The list names the files of src/main/java
still out of the build; an area that comes in takes its files off it.
usage: tools/excluded.py            (run from the project root)"""
import re, subprocess, sys

LIST = "build-excluded.txt"
ERR = re.compile(r"^(?:\x1b\[0m)*\[ERROR\] (?:file://)?/\S*/target/app-src/(\S+?\.(?:kt|java))[:\[]")
while True:
    log = subprocess.run(["mvn", "-B", "-o", "-q", "compile", "-Dkapt.phase=none"],
                         capture_output=True, text=True).stdout
    bad = {m.group(1) for m in map(ERR.match, log.splitlines()) if m}
    if not bad:
        if "BUILD FAILURE" in log or "[ERROR]" in log:
            sys.exit(log[-3000:])
        print("compiles")
        break
    old = [l for l in open(LIST).read().splitlines() if l]
    new = sorted(set(old) | bad)
    open(LIST, "w").write("\n".join(new) + "\n")
    print(f"{len(bad)} files with errors; {len(new)} out")
