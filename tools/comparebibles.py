#!/usr/bin/env python3
"""Build the Bibles that the local backend serves for download (stubs/backend/data/bibles/*.zip).

Each zip holds bible.db, the form the app reads from a downloaded Bible (view/versecompare):
book(book_num, title, short_title, chapter_count) and verse(book_num, chapter_num, verse_num,
content), numbers 0-based. A few chapters each: the World English Bible from Debian's
sword-text-web (through diatheke) and the King James Version from bible-kjv (the `bible` command).
Usage: apt-get install diatheke sword-text-web bible-kjv; python3 tools/comparebibles.py
"""
import os
import re
import sqlite3
import subprocess
import tempfile
import zipfile

# (book number 0-based, name, chapter count, chapters taken)
WEB = [(0, "Genesis", 50, [1]), (18, "Psalms", 150, [23]), (42, "John", 21, [3])]
KJV = [(0, "Genesis", 50, [1]), (42, "John", 21, [3])]


def run(*args):
    return subprocess.run(args, capture_output=True, text=True, check=True).stdout


def web(name, chapter):
    verses, v = [], 1
    while True:
        out = run("diatheke", "-b", "engWEB2015eb", "-f", "plain", "-o", "f", "-k", "%s %d:%d" % (name, chapter, v))
        m = re.search(r"%s %d:%d: (.*)\(engWEB2015eb\)" % (name, chapter, v), out, re.S)
        if not m:
            return verses
        verses.append(re.sub(r"\s+", " ", re.sub(r"\s*\[\d+:\d+ [^\]]*\]\s*", " ", m.group(1))).strip())
        v += 1


def kjv(name, chapter):
    out = run("bible", "-f", "%s%d:1-%d:200" % (name, chapter, chapter))
    return [line.split(" ", 1)[1] for line in out.splitlines() if re.match(r"^\w+%d:\d+ " % chapter, line)]


def build(zip_path, books, read):
    with tempfile.TemporaryDirectory() as tmp:
        db_path = os.path.join(tmp, "bible.db")
        db = sqlite3.connect(db_path)
        db.execute("create table book (book_num integer, title text, short_title integer, chapter_count integer)")
        db.execute("create table verse (book_num integer, chapter_num integer, verse_num integer, content text)")
        for book, name, count, chapters in books:
            db.execute("insert into book values (?, ?, 0, ?)", (book, name, count))
            for chapter in chapters:
                db.executemany("insert into verse values (?, ?, ?, ?)",
                               [(book, chapter - 1, i, text) for i, text in enumerate(read(name, chapter))])
        db.commit()
        db.close()
        with zipfile.ZipFile(zip_path, "w", zipfile.ZIP_DEFLATED) as z:
            z.write(db_path, "bible.db")
    print(zip_path, os.path.getsize(zip_path))


root = os.path.join(os.path.dirname(os.path.dirname(os.path.abspath(__file__))), "stubs/backend/data/bibles")
build(os.path.join(root, "worldenglishbible.zip"), WEB, web)
build(os.path.join(root, "kingjamesversion.zip"), KJV, kjv)
