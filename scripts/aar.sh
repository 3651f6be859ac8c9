#!/usr/bin/env bash
# Maven puts no AAR on a class path: this unpacks the AARs that copy-dependencies left in
# target/aar, puts their classes into target/classes (test-only ones into target/test-classes),
# links the app's resources with theirs through aapt into R classes, and tells Robolectric
# where the merged manifest, resources and assets are.
set -euo pipefail
target=$1
base=$(cd "$target/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
gen=$target/generated-sources/r
work=$target/aar/unpacked
rm -rf "$work" "$gen"
mkdir -p "$work" "$gen" "$target/classes" "$target/test-classes" "$target/assets"
res_args=(-S "$base/src/main/res")
packages=()
for scope in main test; do
    [ "$scope" = main ] && out=$target/classes || out=$target/test-classes
    for aar in "$target"/aar/$scope/*.aar; do
        [ -e "$aar" ] || continue
        # copy-dependencies puts the runtime AARs among the test ones too.
        [ "$scope" = test ] && [ -e "$target/aar/main/$(basename "$aar")" ] && continue
        dir=$work/$(basename "$aar" .aar)
        unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out" -x 'META-INF/*'
        for jar in "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*'
        done
        [ "$scope" = main ] || continue
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        has_r=no
        if [ -f "$dir/classes.jar" ] && unzip -l "$dir/classes.jar" | grep -q "${package//.//}/R\\$"; then has_r=yes; fi
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            # aapt v1 does not read aapt2's short form of an id.
            { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g'
            res_args+=(-S "$dir/res")
            has_r=yes
        fi
        if [ "$has_r" = yes ] && [ "$package" != androidx.cardview ]; then packages+=("$package"); fi
        [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$target/assets/"
    done
done
java -cp "$target/jetify/*" "$base/scripts/Jetify.java" "$target/classes"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
    -A "$target/assets" -I "$framework" --extra-packages "$extra" -J "$gen" -F "$target/resources.ap_"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$target/assets
android_custom_package=com.talvebex.album
PROPS
