#!/usr/bin/env bash
# Android's part of the Maven build (generate-sources): unpacks the AARs that Maven lists in
# target/aars.txt into target/classes, compiles the app's and the libraries' res with Debian's aapt
# into target/dream.ap_ (Robolectric loads it), and writes each library's R class with the final ids.
# The app's own R stays src/main/java/com/telsaria/dream/R.java (ids pinned in res/values/public.xml).
set -euo pipefail
cd "$(dirname "$0")/.."
FRAMEWORK_RES=${1:-/usr/share/android-framework-res/framework-res.apk}
T=target
mkdir -p "$T/aar" "$T/classes" "$T/aapt-r" "$T/aar-ids/values"
IFS=: read -r -a AARS < "$T/aars.txt" || true

RES_DIRS=()
for aar in "${AARS[@]}"; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"
    done
    if [ -d "$dir/res" ]; then
      # aapt1 knows no <id> element, and refuses a format on a re-declared android: attr.
      find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i \
        -e 's#<id name=#<item type="id" name=#g' -e 's#</id>#</item>#g' \
        -e 's#\(<attr name="android:[^"]*"\) format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    fi
    touch "$dir/.done"
  fi
  [ -d "$dir/res" ] && RES_DIRS+=(-S "$dir/res")
done

# Library ids that a library uses before it declares them.
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  cat "$T"/aar/*/R.txt 2>/dev/null | awk '$1 == "int" && $2 == "id" { print $3 }' | sort -u |
    sed 's#.*#    <item type="id" name="&"/>#'
  echo '</resources>'
} > "$T/aar-ids/values/ids.xml"

aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res \
  "${RES_DIRS[@]}" -S "$T/aar-ids" -A src/main/assets -I "$FRAMEWORK_RES" \
  -F "$T/dream.ap_" -m -J "$T/aapt-r" --output-text-symbols "$T"

# One R class per library package, with the ids aapt gave its symbols.
OUT="$T/generated-sources/library-r"
rm -rf "$OUT" "$T/library-symbols" && mkdir -p "$OUT" "$T/library-symbols"
for dir in "$T"/aar/*/; do
  [ -s "$dir/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && cat "$dir/R.txt" >> "$T/library-symbols/$pkg"
done
for symbols in "$T"/library-symbols/*; do
  pkg=$(basename "$symbols")
  mkdir -p "$OUT/${pkg//.//}"
  awk -v pkg="$pkg" '
    FNR == NR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); final[$2 " " $3] = v; next }
    !(($2 " " $3) in final) || seen[$2 " " $3]++ { next }
    { types[$2] = types[$2] sprintf("        public static %s %s = %s;\n", $1, $3, final[$2 " " $3]) }
    END {
      printf "package %s;\n\npublic final class R {\n", pkg
      for (t in types) printf "    public static final class %s {\n%s    }\n", t, types[t]
      print "}"
    }' "$T/R.txt" "$symbols" > "$OUT/${pkg//.//}/R.java"
done
