#!/usr/bin/env bash
# Compile app + AAR resources with aapt (v1) into a resource apk for Robolectric and
# generate the AAR R classes (the app's own R.java stays hand-written).
# Usage: aapt.sh <project.basedir> <project.build.directory>
set -euo pipefail
P=$1; T=$2
FW=/usr/share/android-framework-res/framework-res.apk   # aapt cannot read android-all
OUT=$T/aapt; GEN=$T/generated-sources/aapt-r
rm -rf "$OUT" "$GEN"; mkdir -p "$OUT/res" "$OUT/r" "$OUT/assets" "$GEN"

S=(); PKGS=()
n=0
for m in $(find "$T/aar/main" -name AndroidManifest.xml | sort); do
  d=$(dirname "$m")
  pkg=$(tr '\n' ' ' < "$m" | sed -n 's/.*package="\([^"]*\)".*/\1/p')
  [ -n "$pkg" ] && PKGS+=("$pkg")
  [ -d "$d/res" ] || continue
  n=$((n+1)); dst=$OUT/res/$n-${pkg:-nopkg}; mkdir -p "$dst"
  for q in "$d"/res/*/; do
    q=$(basename "$q")
    # FILTER 1: folders for API > 29 (framework-res.apk is Android 10 / API 29)
    if [[ $q =~ -v([0-9]+)($|-) ]] && (( BASH_REMATCH[1] > 29 )); then echo "aapt.sh: skip $pkg res/$q" >&2; continue; fi
    cp -r "$d/res/$q" "$dst/"
  done
  # FILTER 2: aapt2-only short form <id name="x"/> -> <item type="id" name="x"/>
  find "$dst" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
  S+=(-S "$dst")
done
# FILTER 3: drop <attr>/<item> lines naming framework attrs that API-29 framework-res lacks (android:lStar ...)
aapt dump resources "$FW" | sed -nE 's/.*spec resource 0x[0-9a-f]+ android:attr\/([A-Za-z_]+).*/\1/p' | sort -u > "$OUT/fw-attrs.txt"
grep -rhoE '<(attr|item) name="android:[A-Za-z_]+"' "$OUT/res" | sed -E 's/.*android:([A-Za-z_]+)"/\1/' | sort -u \
  | comm -23 - "$OUT/fw-attrs.txt" > "$OUT/dropped-attrs.txt"
while read -r a; do
  echo "aapt.sh: drop android:$a" >&2
  grep -rlE "name=\"android:$a\"" "$OUT/res" | xargs sed -i -E "/<(attr|item) name=\"android:$a\"/d"
done < "$OUT/dropped-attrs.txt"

PKG_LIST=$(printf '%s\n' "${PKGS[@]}" | grep -vx com.velrovan.thaiholybible | sort -u | paste -sd: -)

A=(); [ -d "$P/src/main/assets" ] && A=(-A "$P/src/main/assets")   # assets go into the apk: Robolectric reads them there
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$P/src/main/AndroidManifest.xml" -I "$FW" "${A[@]}" \
  -S "$P/src/main/res" "${S[@]}" \
  --extra-packages "$PKG_LIST" \
  -J "$OUT/r" -F "$OUT/resources.ap_"

rm "$OUT/r/com/velrovan/thaiholybible/R.java"      # discard aapt's app R; keep the hand-written one
cp -r "$OUT/r/." "$GEN/"
echo "aapt.sh: $(find "$GEN" -name R.java | wc -l) library R classes, ${#S[@]} -S args" >&2
