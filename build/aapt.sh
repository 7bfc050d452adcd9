#!/usr/bin/env bash
# Maven puts no AAR on a class path: unpack each AAR that Maven copied, put its classes.jar into
# target/classes (test AARs into target/test-classes), and make R with aapt from the project's
# res and every AAR's res. Arguments: project folder, target folder, framework-res.apk.
set -euo pipefail
base=$1; target=$2; framework=$3
aars=$target/aars
res=(); pkgs=()
unpack() { # aar, folder for its classes
    local dir=$aars/unpacked/$(basename "$1" .aar)
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$1" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$2" -x 'META-INF/*'; fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res+=(-S "$dir/res"); fi
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
}
for aar in "$aars"/main/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$aars"/test/*.aar; do [ -e "$aar" ] && unpack "$aar" "$target/test-classes"; done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -A "$base/src/main/assets" -S "$base/src/main/res" "${res[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
