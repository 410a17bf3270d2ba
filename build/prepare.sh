#!/usr/bin/env bash
# Runs at generate-sources: takes the AARs apart (classes onto the class path, res/ for aapt),
# gathers the sources that the build compiles (src/main/java and stubs/, less excluded-sources.txt),
# makes R with Debian's aapt and packs the resources apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
EXCLUDED=${2:-excluded-sources.txt}
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar-classes $T/test-classes/com/android/tools $T/aar-res

# AARs: classes.jar (and libs/*.jar) into the class path, res/ kept for aapt.
packages=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-res/$name
  if [ ! -f "$T/aar-classes/.$name.done" ] || [ "$aar" -nt "$T/aar-classes/.$name.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" 'res/*' AndroidManifest.xml 'libs/*.jar' classes.jar -d "$dir" 2>/dev/null || true
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/aar-classes
    for j in "$dir"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d $T/aar-classes; fi; done
    # aapt 1 knows no <id name=".."/> in values: the same resource as an <item>.
    if [ -d "$dir/res" ]; then
      grep -rl '<id name=' "$dir/res" | xargs -r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' || true
      # nor an @id/ that its layout defines further down.
      grep -rl '"@id/' "$dir/res" | xargs -r sed -i 's#"@id/#"@+id/#g' || true
      # nor a format given again to a framework attribute.
      grep -rl '<attr format="[^"]*" name="android:' "$dir/res" | xargs -r sed -i -E 's#<attr format="[^"]*" name="android:#<attr name="android:#g' || true
    fi
    touch "$T/aar-classes/.$name.done"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -d "$dir/res" ] && [ -n "$pkg" ]; then packages+=("$pkg"); echo "$dir/res" >> $T/aar-res/.list.tmp; fi
done
# A fresh output folder a build, so that no class of a file left out since stays behind.
rm -rf $T/classes $T/kotlin-classes
cp -r $T/aar-classes $T/classes
for aar in $T/aar-test/*.aar; do
  if [ -f "$aar" ]; then
    unzip -p "$aar" classes.jar > $T/aar-test.jar && unzip -qo $T/aar-test.jar -d $T/test-classes
  fi
done

# Sources: a fresh copy, so that a file put back on the list leaves the build.
rm -rf $T/build-src; mkdir -p $T/build-src
if head -1 "$EXCLUDED" | grep -q '^#include-only'; then
  # A list that begins so names the only files to compile (paths under src/main/java, or stubs/...).
  grep -v '^\s*\(#\|$\)' "$EXCLUDED" | grep -v '^stubs/' > $T/included.lst || true
  grep '^stubs/' "$EXCLUDED" | sed 's#^stubs/##' > $T/included-stubs.lst || true
  inc=$(realpath $T/included.lst); incs=$(realpath $T/included-stubs.lst)
  (cd src/main/java && tar -cf - -T "$inc") | tar -C $T/build-src -xf -
  if [ -s "$incs" ]; then (cd stubs && tar -cf - -T "$incs") | tar -C $T/build-src -xf -; fi
else
  grep -v '^\s*\(#\|$\)' "$EXCLUDED" | grep -v '^stubs/' | sed 's#^#./#' > $T/excluded.lst || true
  grep '^stubs/' "$EXCLUDED" | sed 's#^stubs/#./#' > $T/excluded-stubs.lst || true
  excl=$(realpath $T/excluded.lst); excls=$(realpath $T/excluded-stubs.lst)
  (cd src/main/java && tar -cf - --exclude-from="$excl" .) | tar -C $T/build-src -xf -
  if [ -d stubs ]; then (cd stubs && tar -cf - --exclude='*.md' --exclude=server-data --exclude-from="$excls" .) | tar -C $T/build-src -xf -; fi
fi

# R for the app and for each library, and the resources apk.
resdirs=(-S src/main/res)
if [ -f $T/aar-res/.list.tmp ]; then
  while read -r d; do resdirs+=(-S "$d"); done < $T/aar-res/.list.tmp
  rm -f $T/aar-res/.list.tmp
fi
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^com.talmedor.app.student$' | paste -sd: -)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${resdirs[@]}" "${assets[@]}" \
  -I $FW -J $T/build-src ${extra:+--extra-packages "$extra"} -F $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$(realpath src)/main/AndroidManifest.xml
android_resource_apk=$(realpath $T)/resources.ap_
android_merged_assets=$(realpath src)/main/assets
android_custom_package=com.talmedor.app.student
PROPS
