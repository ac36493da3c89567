#!/bin/bash
# Build step run by Maven (pom.xml, generate-sources): unpacks the AARs that Maven copied to
# target/aars, puts their classes on the class paths and links every resource with Debian's aapt,
# which writes R for welverel.ventapp and for each library package and the resources.ap_ that
# Robolectric loads.
set -e
target=$1
unpacked=$target/aars/unpacked
rm -rf "$unpacked" "$target/generated-sources/r"
mkdir -p "$unpacked" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

# Dependents before their dependencies, so a library's resources win over those it builds on.
order="material navigation-ui navigation-fragment navigation-runtime navigation-common appcompat
appcompat-resources viewpager2 recyclerview transition coordinatorlayout cardview constraintlayout
swiperefreshlayout drawerlayout fragment activity firebase-messaging play-services-base
play-services-basement core"

packages=()
for scope in main test; do
    classes=$target/classes
    [ $scope = test ] && classes=$target/test-classes
    for aar in "$target/aars/$scope"/*.aar; do
        dir=$unpacked/$(basename "$aar" .aar)
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
        done
        [ $scope = main ] && packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
    done
done

res=(-S src/main/res)
for name in $order; do
    for dir in "$unpacked/$name"-[0-9]*; do
        [ -d "$dir/res" ] && res+=(-S "$dir/res")
    done
done
for dir in "$unpacked"/*; do
    case " $(echo $order) " in *" $(basename "$dir" | sed 's/-[0-9].*//') "*) continue ;; esac
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
