#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has
# copied every AAR dependency into AAR_DIR (repository layout).
#  1. unpacks each AAR next to itself, then extracts its classes.jar (and libs/*.jar) into
#     CLASSES_DIR (= target/classes), which javac and Surefire have on their class paths;
#  2. runs aapt (v1) once over the app's res/ plus every AAR's res/, which writes
#     - R.java for the app package and, via --extra-packages, for every AAR package with resources;
#     - the resource APK that Robolectric loads (test_config.properties: android_resource_apk),
#       with src/main/assets (the sounds) in it.
# usage: android-gen.sh AAR_DIR CLASSES_DIR R_JAVA_DIR RESOURCE_APK      (needs: bash, unzip, sed, aapt)
set -euo pipefail
AAR_DIR=$1 CLASSES_DIR=$2 R_DIR=$3 APK=$4
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install unzip" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

trap 'echo "android-gen.sh: failed at line $LINENO: $BASH_COMMAND" >&2' ERR
mkdir -p "$CLASSES_DIR" "$R_DIR" "$(dirname "$APK")"
AAR_DIR=$(cd "$AAR_DIR" && pwd) CLASSES_DIR=$(cd "$CLASSES_DIR" && pwd)

# 1. library classes
find "$AAR_DIR" -name '*.aar' -print | sort | while read -r aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  # AAPT2-only syntax that aapt v1 rejects: <id name="x"/> (lifecycle >= 2.3, savedstate, ...) and
  # a format on a reference to a framework attr, <attr format="float" name="android:alpha"/>
  # (constraintlayout 2.x: 'Attribute "android:alpha" has already been defined').
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$CLASSES_DIR"; fi
  done
done
rm -f "$CLASSES_DIR/META-INF/MANIFEST.MF"

# 2. resources: every AAR that ships at least one file under res/
res_args=() pkgs=()
while read -r manifest; do
  dir=$(dirname "$manifest")
  [ -n "$(find "$dir/res" -type f -print -quit 2>/dev/null)" ] || continue
  res_args+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)")
done < <(find "$AAR_DIR" -name AndroidManifest.xml | sort)
extra=$(IFS=:; echo "${pkgs[*]}")

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res_args[@]}" \
  -I "$FRAMEWORK_RES" --custom-package cn.pelbetro.car --extra-packages "$extra" \
  -J "$R_DIR" -F "$APK"
echo "aapt: R.java for the app and ${#pkgs[@]} library packages; resource APK $APK"
