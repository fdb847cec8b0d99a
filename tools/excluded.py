#!/usr/bin/env python3
"""Keeps build-excluded.txt: the files of src/main/java that the build leaves out.
Lines above the marker stay out for good (the README says why); lines below it are files not yet
in.  The script compiles (without kapt), adds every file that has an error below the marker, and
repeats until the main sources compile.
usage (from the project root):
  tools/excluded.py           grow the list until the build compiles
  tools/excluded.py --retry   first take every file below the marker back in, then grow the list
With --retry, a file that was in before never goes out: only files taken back are added again (a
file taken back that redeclares something of a file already in fails with it)."""
import re, subprocess, sys

LIST, MARK = "build-excluded.txt", "# --- not yet in ---"
ERR = re.compile(r"^(?:\x1b\[0m)*\[ERROR\] (?:file://)?/\S*/target/app-src/(\S+?\.(?:kt|java))[:\[]")
text = open(LIST).read().splitlines()
kept, pending = text[:text.index(MARK)], [l for l in text[text.index(MARK) + 1:] if l]
retried = set(pending) if "--retry" in sys.argv else None
if retried is not None:
    pending = []
while True:
    open(LIST, "w").write("\n".join(kept + [MARK] + sorted(set(pending))) + "\n")
    log = subprocess.run(["mvn", "-B", "-o", "-q", "compile", "-Dkapt.phase=none"],
                         capture_output=True, text=True).stdout
    bad = {m.group(1) for m in map(ERR.match, log.splitlines()) if m} - set(kept)
    if retried is not None:
        bad &= retried
    if not bad:
        if "[ERROR]" in log:
            sys.exit(log[-3000:])
        print(f"compiles; {len(set(pending))} files not yet in")
        break
    pending += bad
    print(f"{len(bad)} files with errors; {len(set(pending))} not yet in")
