#!/usr/bin/env bash
# Resource step of the Maven build (run by maven-antrun-plugin at generate-sources, after the AARs
# were copied to target/aar): unpacks each AAR's classes onto the class path, compiles its resources
# and the app's with Debian's aapt2, and links them into target/resources.ap_ with R.java for the app
# and every library package. Robolectric finds the apk and manifest through test_config.properties.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/flat" "$T/aar-x"
libs=() packages=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar-x/$name"
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qq -o "$aar" -d "$dir"
  dest="$T/classes"
  case "$name" in androidx.test*) dest="$T/test-classes";; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$dest" -x 'META-INF/*' >/dev/null
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    flat="$T/flat/$name.zip"
    [ "$flat" -nt "$aar" ] || aapt2 compile --dir "$dir/res" -o "$flat"
    libs+=(-R "$flat")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
rm -f "$T/flat/app.zip"
aapt2 compile --dir src/main/res -o "$T/flat/app.zip"
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
aapt2 link -o "$T/resources.ap_" -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml \
  -A src/main/assets --auto-add-overlay "${libs[@]}" -R "$T/flat/app.zip" \
  --java "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.challenge.fivesecondsrule
EOF
