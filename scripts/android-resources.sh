#!/usr/bin/env bash
# Puts the classes of the AAR libraries on the class path and makes R and the resource apk with aapt.
# Called by the build (generate-sources): android-resources.sh <build dir> <framework-res.apk>
set -euo pipefail
cd "$(dirname "$0")/.."
build=$1
framework=$2
main=src/main
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }

mkdir -p "$build/classes" "$build/test-classes" "$build/generated-sources/r"
res=(-S "$main/res")
packages=com.dy.mylibrary:com.sensetime.senseid.sdk.ocr
unpack() { # <aar> <classes dir>
    local dir="$build/aars/unpacked/$(basename "$1" .aar)"
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    # aapt v1 knows no <id name=".."/> tag (newer lifecycle and savedstate AARs use it)
    find "$dir" -path '*/res/values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' {} +
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
    fi
}
for aar in "$build"/aars/main/*.aar; do unpack "$aar" "$build/classes"; done
for aar in "$build"/aars/test/*.aar; do [ -f "$aar" ] && unpack "$aar" "$build/test-classes"; done

assets=()
[ -d "$main/assets" ] && assets=(-A "$main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
    -I "$framework" --extra-packages "$packages" -J "$build/generated-sources/r" -F "$build/resources.ap_"
