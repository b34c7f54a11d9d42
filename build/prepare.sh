#!/usr/bin/env bash
# Build step run by Maven (generate-sources): takes each aar that Maven fetched into target/aars apart,
# puts its classes into target/classes, and has Debian's aapt make R and the resources file (.ap_)
# from the app's res/ and every aar's res/; then tells Robolectric where that file is.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
ress=() pkgs=()
for aar in "$T"/aars/*.aar; do
  dir="${aar%.aar}"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    # Debian's aapt refuses <id name="x"/>; the same id as an item is accepted
    if [ -d "$dir/res" ]; then
      grep -rl '<id name=' "$dir/res" | xargs -r sed -i 's/<id name=\("[^"]*"\)[^/]*\/>/<item type="id" name=\1\/>/g' || true
      # nor android:lStar (API 31), which this framework-res lacks; R answers its index with core's own lStar
      grep -rl 'name="android:lStar"' "$dir/res" | xargs -r sed -i '/<attr name="android:lStar"\/>/d' || true
    fi
  fi
  if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$T/classes"; fi
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    ress+=(-S "$dir/res")
    # src/main/java holds this package's R itself
    if [ "$pkg" != androidx.lifecycle.viewmodel.savedstate ]; then pkgs+=("$pkg"); fi
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${ress[@]}" \
  -I "$FRAMEWORK" --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/app.ap_"
find "$T/generated-sources/r" -name R.java | xargs sed -i \
  's/^\( *\)public static \(final \)\?int ColorStateListItem_lStar\b.*$/&\n\1public static \2int ColorStateListItem_android_lStar = ColorStateListItem_lStar;/'
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.cyretro.activity\n' \
  "$(pwd)/$T/app.ap_" "$(pwd)/src/main/AndroidManifest.xml" \
  > "$T/test-classes/com/android/tools/test_config.properties"
