#!/bin/bash
# Unpacks the support AARs into target/classes and has aapt write R and target/resources.ap_.
# Runs from the project root in generate-sources; $1 is the framework-res.apk to compile against.
set -e
res=() packages=()
for aar in target/aar/*.aar; do
    dir=target/aar/$(basename "$aar" .aar)
    mkdir -p "$dir" target/classes
    (cd "$dir" && jar xf ../"$(basename "$aar")")
    [ -f "$dir/classes.jar" ] && (cd target/classes && jar xf ../../"$dir/classes.jar")
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
mkdir -p target/generated-sources/r
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml \
    -S src/main/res "${res[@]}" --extra-packages "$extra" -A src/main/assets -I "$1" -F target/resources.ap_
