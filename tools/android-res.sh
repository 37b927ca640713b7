#!/usr/bin/env bash
# Android resource step of the Maven build, run by exec-maven-plugin in generate-sources after
# maven-dependency-plugin copied every AAR to <target>/aar/<groupId>.<artifactId>-<version>.aar.
#  1. Unpack each AAR (classes.jar, libs/, res/, AndroidManifest.xml, R.txt) to <target>/aar/<name>/
#     and extract its classes into <target>/classes, so that kotlinc, javac and surefire see them
#     with no extra classpath configuration.
#  2. aapt (v1, Debian): R.java for the app package and for every AAR package (--extra-packages,
#     all in one id space), and the binary resource apk that Robolectric loads (-F).
# Usage: android-res.sh <basedir> <target> [framework-res.apk]
set -euo pipefail
base=$1 target=$2 framework=${3:-/usr/share/android-framework-res/framework-res.apk}
aars=$target/aar gen=$target/generated-sources/r apkdir=$target/android classes=$target/classes

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: apt-get install -y android-framework-res" >&2; exit 1; }

mkdir -p "$classes"
for aar in "$aars"/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar) dir=${aar%.aar}
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar" classes.jar libs res AndroidManifest.xml R.txt)
    # AARs built by newer AGP (aapt2) use value syntax that aapt 1 rejects; rewrite it:
    #  <id name="x"/>                               ->  <item type="id" name="x"/>
    #  <attr format=".." name="android:x"/> in a styleable  ->  <attr name="android:x"/>
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    fi
  fi
  stamp=$classes/.aar-$name
  if [ ! -e "$stamp" ] || [ "$aar" -nt "$stamp" ]; then
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && (cd "$classes" && jar xf "$jar" && rm -f META-INF/MANIFEST.MF)
    done
    touch "$stamp"
  fi
done

res=(-S "$base/src/main/res")   # first -S wins; the AARs' res are overlays (--auto-add-overlay)
pkgs=()
for dir in "$aars"/*/; do
  dir=${dir%/}
  [ -f "$dir/AndroidManifest.xml" ] || continue
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then   # the AAR's code references its own R class
    pkgs+=("$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')")
  fi
done

# aapt 1 rejects a layout's forward reference @id/x before its @+id/x (aapt 2 accepts it, and newer
# AARs rely on it): declare every id the AARs use (from their R.txt) in one extra values file.
ids=$target/aar-ids/res/values
mkdir -p "$ids"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  cat "$aars"/*/R.txt 2>/dev/null | awk '$2 == "id" { print "  <item type=\"id\" name=\"" $3 "\"/>" }' | sort -u
  echo '</resources>'; } > "$ids/aar-ids.xml"
res+=(-S "$target/aar-ids/res")

rm -rf "$gen" && mkdir -p "$gen" "$apkdir"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" "${res[@]}" -A "$base/src/main/assets" \
  ${extra:+--extra-packages "$extra"} \
  -J "$gen" -F "$apkdir/resources.ap_"

echo "android-res: R for ${#pkgs[@]} packages from $(( ${#res[@]} / 2 )) res dirs; $apkdir/resources.ap_"
