#!/usr/bin/env bash
# Prepares what javac/kotlinc and Robolectric need before compiling:
# the sources of the build (src/main/java less left-out.txt), the AAR classes, R, the
# compiled resource package, and the kotlinx.android.synthetic accessors.
# Usage: android-main.sh <app package> <framework-res.apk>
set -euo pipefail
pkg="$1"; framework="$2"
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/android $T/generated-sources/r $T/generated-sources/synthetic

python3 build/sync-sources.py src/main/java build/left-out.txt $T/generated-sources/main

# classes unpacked last time go first, so a version change leaves nothing stale
if [ -f $T/aar-classes.txt ]; then
  (cd $T/classes && xargs -r rm -f < ../aar-classes.txt)
fi
: > $T/aar-classes.txt
res_args=(); r_args=()
for aar in $T/aars/main/*.aar; do
  name=$(basename "$aar" .aar); dir=$T/aars/main/$name
  rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -Z1 "$jar" | grep -v '/$' >> $T/aar-classes.txt || true
    unzip -qo "$jar" -d $T/classes -x META-INF/MANIFEST.MF 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' \
      module-info.class 'META-INF/versions/*' 2>/dev/null || true
  done
  if [ -d "$dir/res" ]; then
    # aapt2 syntax that aapt1 does not read
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    lib=$(python3 -c 'import re,sys;print(re.search(r"package=\"([^\"]+)\"",open(sys.argv[1]).read()).group(1))' "$dir/AndroidManifest.xml")
    r_args+=("$lib=$dir/R.txt")
  fi
done

assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -J $T/generated-sources/r --output-text-symbols $T/android \
  -F $T/android/resources.ap_
# the code's own namespace reads the whole app R as well
python3 build/gen-r.py $T/android/R.txt $T/generated-sources/r "${r_args[@]}" "com.zalvolia.health=$T/android/R.txt"
python3 build/gen-synthetic.py "$pkg" $T/generated-sources/synthetic src/main/res src/main/java $T/generated-sources/main
cp src/main/AndroidManifest.xml $T/android/AndroidManifest.xml
