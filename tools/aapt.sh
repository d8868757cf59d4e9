#!/bin/bash
# The resource step: unpacks the AARs onto the class path, links src/main/res with each AAR's res through Debian's aapt,
# writes R for the app and one small R per library package, copies the sources that are in the build (all of
# src/main/java less tools/not-built.txt) to target/built-sources, and writes Robolectric's test_config.properties.
set -euo pipefail
T="$1"; B="$(cd "$(dirname "$0")/.." && pwd)"; FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
rm -rf "$T/aars" "$T/aar-res" "$T/generated-sources/r" "$T/built-sources" "$T/classes" "$T/test-classes"   # no stale classes of sources taken out
mkdir -p "$T/aars" "$T/aar-res" "$T/generated-sources/r" "$T/classes" "$T/test-classes" "$T/built-sources"
(cd "$B/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' \
  | { grep -vxFf <(grep -v '^#' "$B/tools/not-built.txt") || true; } | xargs -r cp --parents -t "$T/built-sources" --)
for scope in main test; do
  dest="$T/classes"; [ $scope = test ] && dest="$T/test-classes"
  for a in "$T"/aar-files/$scope/*.aar; do
    [ -f "$a" ] || continue
    n=$(basename "$a" .aar); unzip -q -o "$a" 'classes.jar' 'libs/*' 'res/*' 'R.txt' 'AndroidManifest.xml' 'assets/*' -d "$T/aars/$n" 2>/dev/null || true
    for j in "$T/aars/$n/classes.jar" "$T"/aars/"$n"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/versions/*' -d "$dest" 2>&1 | grep -v '^caution: excluded' || true
    done
  done
done
RES=(-S "$B/src/main/res"); PKGS=()
for d in "$T"/aars/*/; do
  n=$(basename "$d")
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  [ -n "$pkg" ] && [ -s "$d/R.txt" ] && PKGS+=("$pkg=$d/R.txt")
  if [ -d "$d/res" ]; then
    cp -r "$d/res" "$T/aar-res/$n"
    find "$T/aar-res/$n" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
    perl "$B/tools/fixres.pl" "$T/aar-res/$n"
    RES+=(-S "$T/aar-res/$n")
  fi
done
mkdir -p "$T/test-classes/com/android/tools" "$T/assets"
[ -d "$B/src/main/assets" ] && cp -r "$B/src/main/assets/." "$T/assets/"
aapt package -f -m -A "$T/assets" --auto-add-overlay --no-version-vectors --extra-packages tv.every.check.sdk:resources:res:jp.lorbeza.shopping.designsystem -M "$B/src/main/AndroidManifest.xml" "${RES[@]}" -I "$FW" \
  -J "$T/generated-sources/r" --output-text-symbols "$T" -F "$T/resources.ap_"
perl "$B/tools/genr.pl" "$T/R.txt" "$T/generated-sources/r" "${PKGS[@]}"
printf 'android_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_resource_apk=%s\nandroid_custom_package=jp.lorbeza.app\n' \
  "$B/src/main/AndroidManifest.xml" "$T/assets" "$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
