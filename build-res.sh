#!/bin/bash
# Run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied to
# <builddir>/aar, puts their classes.jar contents into <builddir>/classes, compiles the
# app's + the AARs' resources with Debian's aapt into <builddir>/app-res.apk and R.java
# under <builddir>/generated-sources/r, and makes the portal stand-in's localhost keystore
# (<builddir>/server.p12) and the trust store the tests use (<builddir>/trust.p12).
# Usage: bash build-res.sh <basedir> <builddir>
set -euo pipefail
base=$1; out=$2
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f "$fw" ] ||
  { echo "need: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
res_args=(-S "$base/src/main/res")   # first -S wins over later ones
pkgs=()
mkdir -p "$out/classes" "$out/generated-sources/r"
for aar in "$out"/aar/*.aar; do
  [ -f "$aar" ] || continue
  d=${aar%.aar}
  rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out/classes" -x 'META-INF/*'
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=()
[ ${#pkgs[@]} -gt 0 ] && extra=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$base/src/main/assets" \
  -I "$fw" -J "$out/generated-sources/r" "${extra[@]}" -F "$out/app-res.apk"
if [ ! -f "$out/trust.p12" ]; then
  rm -f "$out/server.p12"
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
    -ext SAN=dns:localhost,ip:127.0.0.1 -keystore "$out/server.p12" -storetype PKCS12 \
    -storepass changeit -keypass changeit
  keytool -exportcert -rfc -alias server -keystore "$out/server.p12" -storepass changeit > "$out/server.pem"
  keytool -importcert -noprompt -alias server -file "$out/server.pem" -keystore "$out/trust.p12" \
    -storetype PKCS12 -storepass changeit
fi
