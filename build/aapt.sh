#!/bin/bash
# Unpacks the AARs into target/classes, makes R and resources.ap_ with aapt, Robolectric's config, target/jdk (Java 25).
set -e
cd "$(dirname "$0")/.."
T=$PWD/target
rm -rf "$T/aar"; mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
S=(); P=no.dravanor.loyaltyapp.components.notificationcenter:no.dravanor.loyaltyapp.components.identity
for a in "$T"/dependency/*.aar; do
  d=$T/aar/$(basename "$a" .aar); unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  P+=:$(grep -o ' package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -d "$d/res" ] || continue
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's#<id name=#<item type="id" name=#g; s#</id>#</item>#g' {} +
  S+=(-S "$d/res")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" --extra-packages "$P" -F "$T/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.islaazul.android\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
ln -sfn "$(ls -d /usr/lib/jvm/temurin-25-jdk-* | head -1)" "$T/jdk"
