#!/usr/bin/env bash
# Build step run by Maven: puts each unpacked AAR's classes on the class path (target/classes),
# makes R.java for the app and for every AAR package with resources, the resource apk that
# Robolectric reads, and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/../.."
T=target
gen=$T/generated-sources/r
mkdir -p "$gen" $T/classes $T/test-classes/com/android/tools src/main/assets
res=() pkgs=()
for a in $T/aars/*.aar; do
  d=${a%.aar}/
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qqo "$j" -d $T/classes -x 'META-INF/*' || true
  done
  if [ -d "$d"res ] && [ -n "$(ls -A "$d"res)" ]; then
    # aapt refuses <id name="x"/> in some AARs' values.xml
    find "$d"res -name '*.xml' -path '*values*' -exec sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d"res)
    pkgs+=("$(grep -o 'package="[^"]*"' "$d"AndroidManifest.xml | head -1 | cut -d'"' -f2)")
  fi
done
aapt package -f -m -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
  -A src/main/assets -F $T/app.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.dalmelor.news
PROPS
