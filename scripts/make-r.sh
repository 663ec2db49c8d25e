#!/usr/bin/env bash
# Unpacks the AndroidX AARs that Maven copied to target/, makes R for the app and for each AAR
# package with Debian's aapt, packs the resources and assets into target/app.ap_ for Robolectric,
# and puts the AARs' classes where the compilers and the tests find them.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
res=()
pkgs=()
for kind in aars test-aars; do
    out=$top/target/classes
    [ "$kind" = test-aars ] && out=$top/target/test-classes
    mkdir -p "$out"
    for aar in target/$kind/*.aar; do
        [ -e "$aar" ] || continue
        dir=$top/target/unpacked/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir"
        (cd "$dir" && jar xf "$top/$aar")
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && (cd "$out" && jar xf "$jar")
        done
        if [ "$kind" = aars ] && [ -d "$dir/res" ]; then
            # aapt v1 rejects <id name="x"/> in values files
            find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' {} +
            res+=(-S "$dir/res")
            pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F target/app.ap_
