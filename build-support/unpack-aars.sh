#!/usr/bin/env bash
# Unpacks every AAR that maven-dependency-plugin copied into $1/aars:
#  - classes.jar and libs/*.jar go into $1/classes (the android-deps module's output);
#  - res/ stays in $1/aars-exploded/<name>/res, rewritten for Debian's aapt 1 (see README);
#  - each AAR's manifest package is written to $1/aar-packages.txt for aapt --extra-packages.
set -euo pipefail
target="$1"
out="$target/aars-exploded"
rm -rf "$out" "$target/aar-packages.txt"
mkdir -p "$out" "$target/classes"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$target/classes" -x "META-INF/*.SF" "META-INF/*.RSA" "META-INF/*.DSA" "module-info.class" >/dev/null 2>&1 || true
  done
  if [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ -d "$dir/res" ] && echo "$pkg $dir/res" >> "$target/aar-packages.txt"
  fi
  if [ -d "$dir/res" ]; then
    # aapt 1 wants <item type="id">, no format on redeclared android: attrs, and @+id forward refs.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
      's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g; s/<attr format="[^"]*" name="(android:[^"]*)"\s*\/>/<attr name="$1"\/>/g; s/<attr name="(android:[^"]*)" format="[^"]*"\s*\/>/<attr name="$1"\/>/g' {} +
    find "$dir/res" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
  fi
done
rm -f "$target"/classes/R.class "$target"/classes/*/R.class
find "$target/classes" -name 'R.class' -o -name 'R$*.class' | xargs -r rm -f
