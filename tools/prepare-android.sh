#!/bin/bash
# Puts the AARs' classes on the class path (target/classes) and makes R and the resources package
# (target/app.ap_) with Debian's aapt from src/main/res and every AAR's res/.
set -e
cd "$(dirname "$0")/.."
out=target; gen=$out/gen
mkdir -p $out/classes $gen/r $out/assets
res=(); pkgs=()
for a in $out/aars/*.aar; do
  d=${a%.aar}/
  [ -d "$d" ] && [ "$d" -nt "$a" ] || { rm -rf "$d"; unzip -qo "$a" -d "$d"
    # This aapt knows ids declared as <item type="id">, not as <id>.
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +; }
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -x 'META-INF/MANIFEST.MF' -d $out/classes
  for j in "$d"libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/MANIFEST.MF' -d $out/classes; done
  [ -d "$d/assets" ] && cp -r "$d/assets/." $out/assets/
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A $out/assets -I /usr/share/android-framework-res/framework-res.apk -J $gen/r \
  --extra-packages "$extra" -F $out/app.ap_
