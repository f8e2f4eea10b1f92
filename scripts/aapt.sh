#!/usr/bin/env bash
# Links src/main/AndroidManifest.xml, src/main/res and src/main/assets with Debian's aapt against framework-res.apk:
# the R classes of the packages whose code reads R and has no R.java, and the resource package that
# Robolectric reads (named in com/android/tools/test_config.properties).
set -euo pipefail
fw=${1:-/usr/share/android-framework-res/framework-res.apk}
out=target/generated-sources/aapt
rm -rf "$out"; mkdir -p "$out" target/test-classes/com/android/tools
res=(); [ -d src/main/res ] && res=(-S src/main/res)
aapt package -f -m --auto-add-overlay -J "$out" -M src/main/AndroidManifest.xml "${res[@]}" -I "$fw" \
  -A src/main/assets -F target/resources.ap_ --extra-packages com.sunmi.paylib:com.dorvafen.spiralis.sdk
# The first commit's R.java files stay; their generated twins are dropped.
rm -f "$out/br/inf/bios/biosapp/R.java"
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=br.inf.bios.biosapp
PROPS
