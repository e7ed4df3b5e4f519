#!/usr/bin/env bash
# Turns the project's AAR dependencies into something Maven/javac/kotlinc/Robolectric can use:
#  - classes.jar (+ libs/*.jar) of each AAR -> target/classes (compile/runtime AARs) or target/test-classes (test-only AARs)
#  - res/ of each AAR (filtered for aapt 1 / API 29) + src/main/res -> aapt package -> target/android/resources.ap_
#  - R.java for the app package and every AAR package (same ids) -> target/generated-sources/aapt
#  - target/test-classes/com/android/tools/test_config.properties for Robolectric (binary resources)
# Usage: android-res.sh <basedir> <local-repo>   (run by exec-maven-plugin in generate-sources)
set -euo pipefail
BASE=$(cd "$1" && pwd); REPO=$2
T=$BASE/target; A=$T/android; FW=/usr/share/android-framework-res/framework-res.apk
APP_PKG=com.sytavia.rwanda

# 0. Debian tools (aapt 1 from Android 10, framework-res.apk = API 29)
if ! command -v aapt >/dev/null || [ ! -f "$FW" ] || ! command -v unzip >/dev/null; then
  echo "[android-res] installing Debian packages aapt android-framework-res unzip"
  SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
  $SUDO apt-get install -y -q aapt android-framework-res unzip >/dev/null 2>&1 || { $SUDO apt-get update -q >/dev/null; $SUDO apt-get install -y -q aapt android-framework-res unzip >/dev/null; }
fi

rm -rf "$A" "$T/generated-sources/aapt"; mkdir -p "$A/aar" "$A/res" "$A/assets" "$T/classes" "$T/test-classes" "$T/generated-sources/aapt"

# 1. AARs in dependency-tree order (preorder: dependents before their dependencies), with scope
RES_DIRS=(); PKGS=()
while read -r g a v s; do
  f="$REPO/${g//.//}/$a/$v/$a-$v.aar"; d="$A/aar/$g-$a"
  [ -f "$f" ] || { echo "missing $f" >&2; exit 1; }
  unzip -qq -o "$f" -d "$d"
  dest=$T/classes; [ "$s" = test ] && dest=$T/test-classes
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d "$dest"; done
  [ "$s" = test ] && continue
  # library assets (e.g. pdfbox-android's fonts/AFM/glyph lists) are merged, as AGP does; the app's own assets are copied last and win
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$A/assets/"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    r="$A/res/$g-$a"; cp -r "$d/res" "$r"; RES_DIRS+=("$r")
  fi
  [ -s "$d/R.txt" ] && [ "$pkg" != "$APP_PKG" ] && PKGS+=("$pkg=$d/R.txt")
done < <(sed -n 's/^[-+|\\ ]*\([^: ]*\):\([^: ]*\):aar:\([^: ]*\):\([a-z]*\).*/\1 \2 \3 \4/p' "$T/aar/tree.txt" | awk '!seen[$1":"$2]++')

# 2. filter library resources that aapt 1 linked against API 29 cannot take
aapt dump resources "$FW" | grep 'spec resource .*flags=0x4' | sed -n 's/.* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u > "$A/fw-attrs.txt"
java "$BASE/build/AarResFilter.java" "$A/fw-attrs.txt" "$A/gen-res" "$BASE/src/main/res" "${RES_DIRS[@]}"

# 3. aapt package: app res first (wins), then libraries
S_ARGS=(); for r in "${RES_DIRS[@]}"; do S_ARGS+=(-S "$r"); done
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$A/assets/"
ASSETS=(-A "$A/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" \
  -S "$BASE/src/main/res" -S "$A/gen-res" "${S_ARGS[@]}" "${ASSETS[@]}" \
  -J "$T/generated-sources/aapt"\
  --output-text-symbols "$A" -F "$A/resources.ap_"
# R classes of the libraries: their R.txt symbols, with the app table's values
java "$BASE/build/RGen.java" "$A/R.txt" "$T/generated-sources/aapt" "${PKGS[@]}"

# 4. Robolectric config (binary resources)
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$A/assets
android_resource_apk=$A/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "[android-res] ${#PKGS[@]} AARs with R.txt, ${#RES_DIRS[@]} library res dirs"

# 5. the sources in the build (build/sources.txt, paths under src/main/java) -> target/included (symlinks)
rm -rf "$T/included"; mkdir -p "$T/included"
grep -v '^\s*\(#\|$\)' "$BASE/build/sources.txt" | while read -r f; do
  [ -f "$BASE/src/main/java/$f" ] || { echo "build/sources.txt: no such file src/main/java/$f" >&2; exit 1; }
  mkdir -p "$T/included/$(dirname "$f")"; ln -s "$BASE/src/main/java/$f" "$T/included/$f"
done
echo "[android-res] $(grep -vc '^\s*\(#\|$\)' "$BASE/build/sources.txt") sources in the build"
