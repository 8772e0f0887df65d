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
# The androidx appcompat and core AARs define again, in another format, attributes that the
# support-library AARs define; their copies of those attributes are dropped, and they are linked
# after the support-library ones, whose layouts the support classes inflate.
LATE_RES="androidx.appcompat.appcompat-1*|androidx.core.core-1*"
late_args=()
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
  case "$name" in @(${LATE_RES})) late_args+=(-S "$T/aar-late/$name/res") ;; *)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi;; esac
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
python3 - "$T" <<'PY'
import glob, os, re, shutil, sys
t = sys.argv[1]
late = [d for d in glob.glob(t + '/aar-unpacked/*')
        if re.match(r'androidx\.(appcompat\.appcompat|core\.core)-1', os.path.basename(d))]
name = re.compile(r'\bname="([^"]+)"')
# an attribute definition: an <attr> tag with a format, or with enum/flag children
definition = re.compile(r'<attr\b([^>]*?)(/>|>(.*?)</attr>)', re.S)
support = set()
for d in glob.glob(t + '/aar-unpacked/*'):
    if d not in late:
        for f in glob.glob(d + '/res/values/*.xml'):
            support.update(name.search(m.group(1)).group(1) for m in definition.finditer(open(f).read()))
styleable = re.compile(r'(<declare-styleable\b.*?</declare-styleable>)', re.S)
def strip(text, inside):
    def one(m):
        n = name.search(m.group(1)).group(1)
        if n not in support or ('format=' not in m.group(1) and not m.group(3)):
            return m.group(0)
        # inside a styleable it stays as a reference; outside, the support definition serves
        return '<attr name="%s"/>' % n if inside else ''
    return definition.sub(one, text)
for d in late:
    out = t + '/aar-late/' + os.path.basename(d)
    shutil.rmtree(out, ignore_errors=True)
    shutil.copytree(d + '/res', out + '/res')
    for f in glob.glob(out + '/res/values/values.xml'):
        parts = styleable.split(open(f).read())
        open(f + '.tmp', 'w').write(''.join(strip(p, i % 2 == 1) for i, p in enumerate(parts)))
        os.replace(f + '.tmp', f)
PY
res_args+=("${late_args[@]}")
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
