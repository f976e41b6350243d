#!/usr/bin/env bash
# Android part of the Maven build (run by exec-maven-plugin at generate-sources):
# unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class path
# (target/classes, target/test-classes), compiles res/ with Debian's aapt together with the
# libraries' res into R.java for the app and each library, and writes the config that points
# Robolectric at the manifest and the resource package.
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
t=$top/target
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/aar-x" "$t/generated-sources/r"

unpack() { # $1 aar, $2 classes dir
  local name; name=$(basename "$1" .aar)
  local d=$t/aar-x/$name
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && unzip -q -o "$1")
    touch "$d/.done"
  fi
  # The classes go in once per classes folder (a marker there tells), also after that folder was cleaned.
  if [ ! -f "$2/.aar-$name" ]; then
    [ -f "$d/classes.jar" ] && (cd "$2" && unzip -q -o "$d/classes.jar")
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$2" && unzip -q -o "$j"); done
    touch "$2/.aar-$name"
  fi
}
for a in "$t"/aar/*.aar; do unpack "$a" "$t/classes"; done
for a in "$t"/aar-test/*.aar; do
  [ -f "$t/aar/$(basename "$a")" ] || unpack "$a" "$t/test-classes"
done

# A copy of each library's res, rewritten so that aapt 1 reads it (../shared/PLAN.md "Build").
python3 "$top/build/libres.py" "$t/aar" "$t/aar-x" "$t/aar-res" > "$t/aar-res.args"

stamp=$t/resources.stamp
if [ -f "$stamp" ] && [ -z "$(find "$top/src/main/res" "$top/src/main/AndroidManifest.xml" "$top/build" -newer "$stamp" 2>/dev/null | head -1)" ]; then
  exit 0
fi
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
assets=()
[ -d "$top/src/main/assets" ] && assets=(-A "$top/src/main/assets")
# shellcheck disable=SC2046
aapt package -f -m --auto-add-overlay --non-constant-id \
  -J "$t/generated-sources/r" -M "$top/src/main/AndroidManifest.xml" \
  -S "$top/src/main/res" $(cat "$t/aar-res.args") -I "$fw" "${assets[@]}" \
  -F "$t/resources.ap_"
# androidx.core's R lacks the android:lStar index that its code reads.
corer=$t/generated-sources/r/androidx/core/R.java
if [ -f "$corer" ] && ! grep -q 'ColorStateListItem_android_lStar' "$corer"; then
  sed -i -E 's/^(\s*)public static (final )?int ColorStateListItem_lStar\s*=\s*([0-9]+);/&\n\1public static int ColorStateListItem_android_lStar=\3;/' "$corer"
fi
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$top/src/main/assets
android_custom_package=com.antitheftalarm.donttouchmyphone.phonesecurity
PROPS
touch "$stamp"
