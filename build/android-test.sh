#!/usr/bin/env bash
# Unpacks the test-scope AARs into target/test-classes and points Robolectric at the
# manifest and the resource package that android-main.sh made.
set -euo pipefail
pkg="$1"
cd "$(dirname "$0")/.."
T=$(pwd)/target
mkdir -p "$T/test-classes/com/android/tools"
for aar in "$T"/aars/test/*.aar; do
  [ -f "$aar" ] || continue
  tmp=$(mktemp -d); unzip -qo "$aar" -d "$tmp"
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$T/test-classes" -x 'META-INF/*' module-info.class || true
  done
  rm -rf "$tmp"
done
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$T/android/AndroidManifest.xml
android_resource_apk=$T/android/resources.ap_
android_merged_assets=$(pwd)/src/main/assets
android_custom_package=$pkg
PROPS
