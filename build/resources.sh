#!/usr/bin/env bash
# Android's resource step for Maven: the AARs' classes go on the class path (androidx.test's on the
# test one only), their res/ and ours go through Debian's aapt, which writes R.java for the app and
# each library package and the resources apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=(-S src/main/res)
packages=()
for a in $t/aars/*.aar; do
  d=${a%.aar}
  rm -rf "$d" && unzip -qo "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then
    case "$d" in
      */monitor-*|*/espresso-*) unzip -qo "$d/classes.jar" -d $t/test-classes ;;
      *) unzip -qo "$d/classes.jar" -d $t/classes ;;
    esac
  fi
  [ -d "$d/res" ] || continue
  # Debian's aapt is older than these files: it knows <item type="id"/>, not <id/>.
  find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
  res+=(-S "$d/res")
  packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.apk
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.apk
android_custom_package=com.telrirex
PROPS
