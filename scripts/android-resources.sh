#!/usr/bin/env bash
# What the Android Gradle plugin would do, for Maven: unpacks the AARs onto the class path and has
# aapt make every R class and the resource apk that Robolectric loads.
set -euo pipefail
rm -rf target/classes target/aar-res target/generated-sources/r
mkdir -p target/classes target/aar-res target/generated-sources/r
res=() packages=com.brivenia.core
for aar in target/aar/*.aar; do
  dir=target/aar-res/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d target/classes
  done
  if [ -d "$dir/res" ] && [ -n "$(ls "$dir/res")" ]; then
    # aapt 1 knows neither <id> in values nor a format on an android: attr of a styleable.
    find "$dir/res" -name '*.xml' -exec sed -i -E 's/<id name=/<item type="id" name=/; s/(<attr name="android:[^"]*") format="[^"]*"/\1/' {} +
    res+=(-S "$dir/res")
    packages+=:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
  --extra-packages "$packages" -J target/generated-sources/r -F target/resources.ap_
