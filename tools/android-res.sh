#!/usr/bin/env bash
# Build step (run by Maven at generate-sources): unpacks each AAR that Maven copied to target/aars,
# puts its classes on the class path (target/classes, or target/test-classes for test-only AARs),
# and runs Debian's aapt over the app's res and the AARs' res into R.java and the resource apk
# that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar $T/aar-classes $T/classes $T/test-classes $T/generated-sources/r
res_args=(); pkgs=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    case "$name" in androidx.test.*) outs="$T/test-classes" ;; *) outs="$T/classes $T/aar-classes" ;; esac
    if [ -f "$dir/classes.jar" ]; then for out in $outs; do unzip -qo "$dir/classes.jar" -d "$out"; done; fi
    touch "$dir/.done"
  fi
  case "$name" in androidx.test.*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# Packages whose R the project's own code (stubs included) reads
pkgs+=(com.obrilor.sdk.account)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -J $T/generated-sources/r \
  -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res_args[@]}" --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.quadalio.xiaoyustory
PROPS
