#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar (their classes go on the class path through
# target/classes), then links the app's resources with theirs through Debian's aapt: R for the app
# and each library package, and the resource apk and test_config.properties that Robolectric reads.
set -euo pipefail
shopt -s extglob
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar-unpacked $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
# These androidx resources stand again, in another format, in the support-library AARs that most
# of the app uses; R for their packages is still written, from the support-library copies.
SKIP_RES="androidx.appcompat.appcompat-1*|androidx.core.core-1*"
res_args=()
packages=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-unpacked/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -qq -o "$jar" -d $T/classes -x 'META-INF/*' 'module-info.class' 2>/dev/null || [ $? -eq 11 ]; }
    done
  fi
  case "$name" in @(${SKIP_RES})) ;; *)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi;; esac
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
rm -rf $T/r-new && mkdir -p $T/r-new
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I $FRAMEWORK -J $T/r-new -F $T/resources.ap_ \
  --extra-packages "$extra"
rm -rf $T/generated-sources/r && mv $T/r-new $T/generated-sources/r
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$T/resources.ap_
android_custom_package=com.pelbetra.base
PROPS
