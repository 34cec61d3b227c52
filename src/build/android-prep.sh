#!/usr/bin/env bash
# usage: android-prep.sh <basedir> <buildDir> <appPackage> <framework-res.apk>
# Unpacks the AARs onto the class path and runs aapt: R.java for the app and the AARs' packages,
# and the resources APK that Robolectric reads.
set -euo pipefail
base=$1; target=$2; pkg=$3; fw=$4
main_dir=$target/aar-files/main   # copy-dependencies includeScope=compile
all_dir=$target/aar-files/all     # copy-dependencies includeScope=test
ex=$target/aar
classes=$target/classes
testclasses=$target/test-classes
gen=$target/generated-sources/aapt
apk=$target/resources.ap_
mkdir -p "$ex" "$classes" "$testclasses" "$gen"

res_args=()
pkgs=()
shopt -s nullglob
for f in "$all_dir"/*.aar; do
  n=$(basename "$f" .aar)
  d=$ex/$n
  rm -rf "$d"; mkdir -p "$d"
  unzip -q -o "$f" -d "$d"
  if [ -f "$main_dir/$n.aar" ]; then out=$classes; else out=$testclasses; fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -d "$out"
  done
  [ "$out" = "$classes" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    case " ${pkgs[*]-} " in *" $p "*) ;; *) pkgs+=("$p");; esac
  fi
done

extra=$(IFS=:; echo "${pkgs[*]-}")
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" "${asset_args[@]}" \
  -I "$fw" \
  -J "$gen" \
  ${extra:+--extra-packages "$extra"} \
  -F "$apk"

mkdir -p "$testclasses/com/android/tools"
cat > "$testclasses/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$apk
android_custom_package=$pkg
PROPS
echo "android-prep: ${#pkgs[@]} extra R packages, $(( ${#res_args[@]} / 2 )) AAR res dirs, apk $(stat -c %s "$apk") bytes"
