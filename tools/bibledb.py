#!/usr/bin/env python3
"""Build src/main/assets/database/bible.db, the database that bibleDatabase copies on first open.

Every table and index comes from the schema Room exports at build time
(target/schemas/<database>/<version>.json, kapt arg room.schemaLocation), so the asset matches
the entities; the database's user_version is the schema's version. The tables tableBook (Book)
and verse are then filled with the King James Version from Debian's bible-kjv (the `bible`
command, package bible-kjv with bible-kjv-text). Book, chapter and verse numbers are stored
0-based, as the app's queries use them.

Usage (from the project root, after a build that ran kapt, e.g. `mvn -B -o compile`):
    python3 tools/bibledb.py [schema.json] [out.db]
"""
import glob
import json
import os
import re
import sqlite3
import subprocess
import sys

BOOKS = [
    "Genesis", "Exodus", "Leviticus", "Numbers", "Deuteronomy", "Joshua", "Judges", "Ruth",
    "1 Samuel", "2 Samuel", "1 Kings", "2 Kings", "1 Chronicles", "2 Chronicles", "Ezra",
    "Nehemiah", "Esther", "Job", "Psalms", "Proverbs", "Ecclesiastes", "Song of Solomon",
    "Isaiah", "Jeremiah", "Lamentations", "Ezekiel", "Daniel", "Hosea", "Joel", "Amos",
    "Obadiah", "Jonah", "Micah", "Nahum", "Habakkuk", "Zephaniah", "Haggai", "Zechariah",
    "Malachi", "Matthew", "Mark", "Luke", "John", "Acts", "Romans", "1 Corinthians",
    "2 Corinthians", "Galatians", "Ephesians", "Philippians", "Colossians", "1 Thessalonians",
    "2 Thessalonians", "1 Timothy", "2 Timothy", "Titus", "Philemon", "Hebrews", "James",
    "1 Peter", "2 Peter", "1 John", "2 John", "3 John", "Jude", "Revelation",
]


def kjv_verses():
    """(book, chapter, verse, text), all numbers 0-based, in Bible order."""
    out = subprocess.run(["bible", "-f", "Gen1:1-Rev22:21"], capture_output=True, text=True,
                         check=True).stdout
    book, last = -1, None
    for line in out.splitlines():
        m = re.match(r"^([1-3]?[A-Za-z]+)(\d+):(\d+) (.*)$", line)
        if m.group(1) != last:
            book, last = book + 1, m.group(1)
        yield book, int(m.group(2)) - 1, int(m.group(3)) - 1, m.group(4)


def main():
    root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
    schema = sys.argv[1] if len(sys.argv) > 1 else max(
        glob.glob(os.path.join(root, "target/schemas/*bibleDatabase/*.json")),
        key=lambda p: int(os.path.basename(p)[:-5]))
    out = sys.argv[2] if len(sys.argv) > 2 else os.path.join(root, "src/main/assets/database/bible.db")
    db_schema = json.load(open(schema))["database"]

    os.makedirs(os.path.dirname(out), exist_ok=True)
    if os.path.exists(out):
        os.remove(out)
    db = sqlite3.connect(out)
    for entity in db_schema["entities"]:
        table = entity["tableName"]
        db.execute(entity["createSql"].replace("${TABLE_NAME}", table))
        for index in entity.get("indices", []):
            db.execute(index["createSql"].replace("${TABLE_NAME}", table))

    verses = list(kjv_verses())
    assert len({v[0] for v in verses}) == len(BOOKS)
    db.executemany("insert into verse (id, book_num, chapter_num, verse_num, content) values (?, ?, ?, ?, ?)",
                   [(i + 1,) + v for i, v in enumerate(verses)])
    chapters = {}
    for book, chapter, _, _ in verses:
        chapters[book] = chapter + 1
    db.executemany("insert into tableBook (booknumber, longname, short_title, counts) values (?, ?, 0, ?)",
                   [(b, name, chapters[b]) for b, name in enumerate(BOOKS)])
    db.execute("pragma user_version = %d" % db_schema["version"])
    db.commit()
    db.execute("vacuum")
    db.close()
    print("%s: %d books, %d verses, version %d" % (out, len(BOOKS), len(verses), db_schema["version"]))


if __name__ == "__main__":
    main()
