#!/bin/bash
# Android build steps Maven lacks: unpacks the AARs copied to target/aars (classes into
# target/classes, resources for aapt), then compiles the resources with Debian's aapt into
# target/android/resources.apk and the R classes into target/generated-sources/r.
set -e
cd "$(dirname "$0")"
T=target; X=$T/aar; IDS=$T/aar-ids/values
rm -rf $X $T/aar-ids $T/generated-sources/r && mkdir -p $X $IDS $T/classes $T/generated-sources/r $T/android
RES=(); PKGS=()
for aar in $T/aars/*.aar; do
  d=$X/$(basename "$aar" .aar); unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes -x 'META-INF/*'; done
  if [ -d "$d/res" ]; then
    rm -rf "$d"/res/*-v[3-9][0-9]*
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" name="\1">\2</item>#g' {} +
    RES+=(-S "$d/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -s "$d/R.txt" ] && [ "$pkg" != androidx.cardview ] && PKGS+=("$pkg")
done
{ echo '<resources>'; cat $X/*/R.txt 2>/dev/null | awk '$2=="id"{print $3}' | sort -u | sed 's#.*#<item type="id" name="&"/>#'; echo '</resources>'; } > $IDS/ids.xml
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res -S $T/aar-ids "${RES[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -F $T/android/resources.apk
