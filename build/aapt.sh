#!/usr/bin/env bash
# Unpacks the library AARs' classes and compiles the resources with aapt into R.java and target/app.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
res=(); pkgs=(); mkdir -p target/classes target/test-classes
for aar in target/aar/*.aar; do
  d=${aar%.aar}; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  (cd target/classes && unzip -qo "../../$d/classes.jar")
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
mkdir -p target/test-classes
for aar in target/aar-test/*.aar; do unzip -qo "$aar" classes.jar -d "${aar%.aar}"; (cd target/test-classes && unzip -qo "../../${aar%.aar}/classes.jar"); done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -A src/main/assets --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F target/app.ap_
