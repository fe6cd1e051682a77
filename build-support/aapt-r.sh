#!/usr/bin/env bash
# Runs Debian's aapt over the app's resources (processed copy first, so it wins) and every AAR's res,
# writing R.java for the app, for each AAR package, and for the packages whose R the code names
# with the app's own ids; then the resource package and the config Robolectric reads.
# Args: <project top> <app target> <android-deps target>
set -euo pipefail
top="$1"; target="$2"; deps="$3"
rdir="$target/generated-sources/r"
rm -rf "$rdir"; mkdir -p "$rdir" "$target/test-classes/com/android/tools"
sargs=(-S "$target/res-processed")
pkgs="com.elsavel.wedding:coil.base:com.xgr.easypay:com.ph.tostart"
while read -r pkg res; do
  sargs+=(-S "$res")
  pkgs="$pkgs:$pkg"
done < <(sort "$deps/aar-packages.txt")
assets=()
[ -d "$top/src/main/assets" ] && assets=(-A "$top/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$top/src/main/AndroidManifest.xml" "${sargs[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$pkgs" -J "$rdir" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$top/src/main/assets
android_custom_package=com.elsavel.Weddingg
PROPS
