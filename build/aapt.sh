#!/usr/bin/env bash
# Unpacks each AAR's classes onto the main class path and has aapt make R (with the library
# packages' R classes) and the resource apk that Robolectric reads.
set -euo pipefail
extra="$1"
cd target
rm -rf aar-x && mkdir -p aar-x classes generated-sources/r
res=()
for f in aars/*.aar; do
  n=$(basename "$f" .aar)
  mkdir -p "aar-x/$n" && unzip -qo "$f" -d "aar-x/$n"
  for j in "aar-x/$n/classes.jar" "aar-x/$n"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qqo "$j" -x 'META-INF/*' -d classes || [ $? = 11 ]; fi
  done
  if [ -d "aar-x/$n/res" ]; then res+=(-S "aar-x/$n/res"); fi
done
assets=()
if [ -d ../src/main/assets ]; then assets=(-A ../src/main/assets); fi
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S ../src/main/res "${res[@]}" "${assets[@]}" \
  --extra-packages "$extra" -J generated-sources/r -F resources.ap_
