#!/usr/bin/env bash
# Build step run by Maven in generate-sources: unpacks the AARs that Maven resolved (their classes
# into target/classes, or target/test-classes for test-scope ones), then links the app's resources
# with theirs through Debian's aapt. aapt writes R for the app, for `common` and for each library,
# and the resource package that Robolectric loads (named in test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
target=$PWD/target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/aars" "$target/generated-sources/r"
mkdir -p "$target/aars" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

res_dirs=()
packages=common
unpack() { # $1: file listing AAR paths, $2: folder their classes go to
    local aar dir
    for aar in $(tr ':' ' ' < "$1"); do
        dir=$target/aars/$(basename "$aar" .aar)
        [ -d "$dir" ] && continue
        unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2"
        if [ -s "$dir/R.txt" ] && [ -d "$dir/res" ]; then
            # aapt v1 takes ids only in the <item type="id"> form.
            { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g'
            res_dirs+=(-S "$dir/res")
            packages+=:$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        fi
    done
}
unpack "$target/aars-main.txt" "$target/classes"
unpack "$target/aars-test.txt" "$target/test-classes"

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" \
    -A src/main/assets -I "$framework" -J "$target/generated-sources/r" \
    --extra-packages "$packages" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.dorvinia.ultimatephotoeditor
EOF
