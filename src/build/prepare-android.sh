#!/bin/bash
# Runs in generate-sources (from exec-maven-plugin), cwd = ${project.basedir}.
# Input : target/aar-files/*.aar (copied by maven-dependency-plugin:copy-dependencies)
# Output: target/aar/<name>/...            unpacked AARs (res patched for aapt v1)
#         target/classes/**.class          classes of all AARs (classes.jar + libs/*.jar)
#         target/generated-sources/r/**/R.java   R for the app + every AAR package
#         target/photoeditor.ap_                   compiled resources (resources.arsc + binary XML) for Robolectric
#         target/native/libNativeImageProcessor.so
set -euo pipefail
T=target
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

rm -rf $T/aar $T/generated-sources/r && mkdir -p $T/aar $T/classes $T/generated-sources/r $T/native

S_ARGS=() ; PKGS=()
for f in $T/aar-files/*.aar; do
  n=$(basename "$f" .aar); d=$T/aar/$n
  unzip -qo "$f" -d "$d"
  # classes -> target/classes (that is on both the compile and the test class path)
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $T/classes
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 does not know the aapt2 shorthand <id name="x"/>
    { grep -rlZ '<id name=' "$d/res" || true; } | xargs -0 -r sed -i 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g'
    # androidx.core >= 1.7 declares android:lStar (API 31), unknown to Debian's framework-res (API 29): drop it
    { grep -rlZ 'name="android:lStar"' "$d/res" || true; } | xargs -0 -r sed -i '/<attr name="android:lStar"[[:space:]]*\/>/d'
    S_ARGS+=(-S "$d/res")
  fi
  # an R class for every AAR whose code refers to resources
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

EXTRA=$(IFS=:; echo "${PKGS[*]}")
set -x
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${S_ARGS[@]}" \
  -I "$FW" \
  -J $T/generated-sources/r \
  --extra-packages "$EXTRA" \
  -F $T/photoeditor.ap_

# ... and core's code reads R.styleable.ColorStateListItem_android_lStar: alias it to the app-namespace lStar index
{ grep -rlZ 'ColorStateListItem_lStar' $T/generated-sources/r || true; } | xargs -0 -r sed -i -E \
  's/^( *)public static final int ColorStateListItem_lStar *= *([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/'

# stub for System.loadLibrary("NativeImageProcessor")
gcc -shared -fPIC -o $T/native/libNativeImageProcessor.so stubs/native/NativeImageProcessor.c
