#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs, links the resources with Debian's aapt
# (R classes and the resource APK) and writes the config through which Robolectric finds them; generates the
# stand-in server's key pair and self-signed certificate for the API host.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
t=${1:-$base/target}
framework=/usr/share/android-framework-res/framework-res.apk

# classes extracted by the last run leave first, so nothing stale stays
if [ -f "$t/aar-extracted.txt" ]; then
  (cd "$t/classes" && xargs -r rm -f < "$t/aar-extracted.txt")
fi
rm -rf "$t/aar" "$t/aar-test-classes" "$t/generated-sources/aapt" "$t/test-config" "$t/aar-extracted.txt" "$t/stub-api.p12"
mkdir -p "$t/aar" "$t/classes" "$t/aar-test-classes" "$t/generated-sources/aapt" "$t/test-config/com/android/tools"

# the stand-in serves the API over TLS with this (StubServer.KEYSTORE, trusted by the tests through TestSupport)
keytool -genkeypair -keystore "$t/stub-api.p12" -storetype PKCS12 -storepass stubpass -alias api -keyalg RSA \
  -dname CN=api.fishapp.example -ext SAN=dns:api.fishapp.example -validity 3650

res_args=()
packages=()
unpack() { # $1 class path file (AARs joined by :), $2 folder for the classes
  while read -r aar || [ -n "$aar" ]; do
    [ -n "$aar" ] || continue
    dir="$t/aar/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qo "$jar" -d "$2"
      if [ "$2" = "$t/classes" ]; then unzip -Z1 "$jar" | grep -v '/$' >> "$t/aar-extracted.txt"; fi
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      # aapt v1 reads no <id name="x"/> items in values files
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      res_args+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done < <(tr ':' '\n' < "$1")
}
unpack "$t/aar-main.txt" "$t/classes"
unpack "$t/aar-test.txt" "$t/aar-test-classes"
rm -rf "$t/classes/META-INF" "$t/aar-test-classes/META-INF"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res_args[@]}" ${extra:+--extra-packages "$extra"} \
  -J "$t/generated-sources/aapt" -F "$t/app-resources.ap_"

cat > "$t/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/app-resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.ixvera.fishpeer
PROPS
