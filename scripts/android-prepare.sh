#!/bin/bash
# Unpacks the AAR dependencies (classes onto the class path, res into aapt) and runs Debian's aapt once:
# R for the app and for every library package, and target/resources.ap_ that Robolectric reads.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aar
RES_ARGS=()
PKGS=()
unpack() { # $1 aar, $2 classes dir
  local name; name=$(basename "$1" .aar)
  local dir=$T/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$1" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$2"; fi
    for j in "$dir"/libs/*.jar; do if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi; done
  fi
}
for aar in $T/aars/main/*.aar; do
  [ -f "$aar" ] || continue
  unpack "$aar" $T/classes
  dir=$T/aar/$(basename "$aar" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES_ARGS+=(-S "$dir/res"); fi
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -n "$pkg" ]; then PKGS+=("$pkg"); fi
done
for aar in $T/aars/test/*.aar; do
  [ -f "$aar" ] || continue
  if [ -f "$T/aars/main/$(basename "$aar")" ]; then continue; fi
  unpack "$aar" $T/test-classes
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -v '^com.syvilio.tabscan$' | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r --extra-packages "$EXTRA" -F $T/resources.ap_
