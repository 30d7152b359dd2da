#!/usr/bin/env bash
# Run by the build (pom.xml, generate-sources): puts each unpacked AAR's classes into the class
# output, builds R for the app and every AAR package with Debian's aapt, writes BuildConfig and the
# resource apk plus test_config.properties that Robolectric loads.
set -euo pipefail
T=${1:?target directory}
B=$(cd "$(dirname "$0")/.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
GEN="$T/generated-sources/r"
mkdir -p "$T/classes" "$GEN" "$T/test-classes/com/android/tools"

for f in "$T"/aar-files/*.aar; do
  d="$T/aars/$(basename "$f" .aar)"
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"; fi
done

resdirs=()
packages="com.pribetia.askquestions:com.pribetia.livecenter:com.pribetia.resourcecenter:com.pribetia.study"
for aar in "$T"/aars/*/; do
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$T/classes"
  for lib in "$aar"/libs/*.jar; do [ -f "$lib" ] && unzip -qo "$lib" -d "$T/classes"; done
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    resdirs+=(-S "$aar/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    packages="$packages:$pkg"
  fi
done

rm -rf "$GEN/com" "$GEN/android"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${resdirs[@]}" -A "$B/src/main/assets" \
  -I "$FRAMEWORK" -J "$GEN" --extra-packages "$packages" -F "$T/resources.ap_"
# ButterKnife's R2 of the library parts: the same ids as their R
for p in askquestions livecenter resourcecenter study; do
  sed 's/^public final class R {/public final class R2 {/' "$GEN/com/pribetia/$p/R.java" > "$GEN/com/pribetia/$p/R2.java"
done
echo "aapt: R generated for com.pribetia.xtyk:$packages"

mkdir -p "$GEN/com/pribetia/xtyk"
cat > "$GEN/com/pribetia/xtyk/BuildConfig.java" <<JAVA
package com.pribetia.xtyk;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.pribetia.xtyk";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final boolean IGNORE_MAINTAINING = false;
  public static final boolean IS_GREEN = false;
  public static final boolean IS_UAT = false;
}
JAVA

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$B/src/main/assets
android_custom_package=com.pribetia.xtyk
PROPS
