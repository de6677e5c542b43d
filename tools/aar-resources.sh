#!/usr/bin/env bash
# Build step run by Maven (pom.xml, phase generate-sources): Maven puts no AAR on a class path and
# has no aapt. This unpacks each AAR that dependency:copy-dependencies left in target/aars, puts
# its classes on the main (or, for test-only AARs, the test) class path, runs Debian's aapt over
# the app's resources and the AARs' resources (R.java and a resources .ap_ with the assets), and
# writes the test_config.properties through which Robolectric finds the app.
set -euo pipefail
base=$1 out=$2 framework=$3
unpacked=$out/aar
rm -rf "$unpacked" "$out/generated-sources/r"
mkdir -p "$unpacked" "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"
res_args=() packages=()
for aar in "$out"/aars/all/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$unpacked/$name
  unzip -q -o "$aar" -d "$dir"
  if [ -f "$out/aars/main/$name.aar" ]; then classes=$out/classes; else classes=$out/test-classes; fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$classes"
  done
  [ -f "$out/aars/main/$name.aar" ] || continue
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt package -f --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" \
  -J "$out/generated-sources" \
  -F "$out/resources.ap_"
# This aapt writes R.java without package folders: each AAR package gets a copy of the app's R.
for package in com.garvator.pinkpromise "${packages[@]}"; do
  mkdir -p "$out/generated-sources/r/${package//.//}"
  sed "s/^package .*;/package $package;/" "$out/generated-sources/R.java" > "$out/generated-sources/r/${package//.//}/R.java"
done
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.garvator.pinkpromise
PROPS
