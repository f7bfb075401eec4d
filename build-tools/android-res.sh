#!/usr/bin/env bash
# Unpacks the aars: classes onto the compile path (test-only aars onto the test path), resources fixed
# for API 29 and linked by Debian's aapt2 with the app's own into R classes for every package and a
# resources.ap_, and Robolectric's test_config.properties pointing at them.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; FW=/usr/share/android-framework-res/framework-res.apk
stamp=$T/aar/.done
if [ ! -f $stamp ] || [ pom.xml -nt $stamp ]; then
  rm -rf $T/aar; mkdir -p $T/aar $T/classes $T/test-classes
  for f in $T/aars-all/*.aar; do
    n=$(basename "$f" .aar); d=$T/aar/$n; mkdir -p $d; unzip -qo "$f" -d $d
    out=$T/classes; [ -f $T/aars/$n.aar ] || out=$T/test-classes
    [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $out -x "META-INF/MANIFEST.MF" 2>/dev/null || true
    for j in $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out -x "META-INF/MANIFEST.MF" 2>/dev/null; done 2>/dev/null || true
    if [ -d $d/res ] && [ -f $T/aars/$n.aar ]; then
      for q in $d/res/*; do case $(basename $q) in *-v3[0-9]*) rm -rf $q;; esac; done
      python3 build-tools/sanitize.py $d/res
    fi
  done
  touch $stamp
fi
rm -rf $T/flat $T/generated-sources/r; mkdir -p $T/flat $T/generated-sources/r $T/test-classes/com/android/tools
packages=(com.belretec.messenger com.belretec.messenger.common no.norsatix.tienda.core)
for d in $T/aar/*/; do
  n=$(basename $d)
  if [ -d $d/res ] && [ -f $T/aars/$n.aar ]; then
    aapt2 compile --dir $d/res -o $T/flat/$n.zip
    packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
  fi
done
aapt2 compile --dir src/main/res -o $T/flat/app.zip
links=(); for z in $T/flat/*.zip; do [ $(basename $z) = app.zip ] || links+=(-R $z); done
IFS=:; extra="${packages[*]}"; unset IFS
aapt2 link -I $FW --warn-manifest-validation --manifest src/main/AndroidManifest.xml "${links[@]}" -R $T/flat/app.zip --auto-add-overlay \
  --java $T/generated-sources/r --extra-packages "$extra" -o $T/resources.ap_ 2> >(grep -v '^warn' >&2)
python3 build-tools/r_fields.py $T/aar $T/generated-sources/r
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=no.norsatix.tienda
P
