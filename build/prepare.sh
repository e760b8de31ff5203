#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml), from the project's root:
# 1. links every source of src/main/java and stubs/ that is not on not-building.txt into target/build-src;
# 2. unpacks the AARs that Maven copied to target/aars: classes onto the class path (target/classes, laid anew),
#    res/ rewritten for Debian's aapt;
# 3. links src/main/res with the AARs' res (aapt2) into R classes and the resource apk that Robolectric loads.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. sources
rm -rf "$T/build-src"
mkdir -p "$T/build-src"
{ grep -v '^\s*\(#\|$\)' not-building.txt || true; } | sed 's/\s*$//' | sort -u > "$T/not-building.sorted"
find src/main/java $(ls -d stubs 2>/dev/null) -type f \( -name '*.kt' -o -name '*.java' \) | sort \
  | comm -23 - "$T/not-building.sorted" > "$T/building.txt"
while read -r f; do
  mkdir -p "$T/build-src/$(dirname "$f")"
  ln "$f" "$T/build-src/$f" 2>/dev/null || cp "$f" "$T/build-src/$f"
done < "$T/building.txt"

# 2. AARs
# the libraries' classes are kept apart and laid into a fresh target/classes at every build, so that
# no class of an earlier build can stand in for a source that no longer compiles
[ -d "$T/aar-classes" ] || rm -rf "$T/aar"
mkdir -p "$T/aar" "$T/aar-classes"
packages=(com.garlano.ituner app)
res_dirs=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$T/aar-classes" -x 'META-INF/*'
      # Kotlin finds top-level functions (extensions like bundleOf, viewModels) through these
      [ -f "$jar" ] && unzip -qo "$jar" 'META-INF/*.kotlin_module' -d "$T/aar-classes" 2>/dev/null || true
    done
    if [ -d "$dir/res" ]; then
      # aapt 1 can't read some newer syntax: <id name=".."/>, android:lStar, an attr twice in one styleable
      find "$dir/res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e '/<attr name="android:lStar"\s*\/>/d'
      find "$dir/res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r perl -0pi -e \
        's{(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)}{my ($o,$b,$c)=($1,$2,$3); my %s; $b =~ s/^(\s*<attr name="([^"]+)"\s*\/>\n)/$s{$2}++ ? "" : $1/gme; "$o$b$c"}gse'
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_dirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

rm -rf "$T/classes"
cp -a "$T/aar-classes" "$T/classes"

# 3. resources. aapt2 (from the same Debian package), because aapt 1 insists on attr as type 0x01,
#    and the code uses 0x7f01.... as anim ids (src/main/res/values/public.xml fixes them). Each res
#    folder is compiled alone; the app's goes last, so its values win over the AARs'.
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
overlays=()
for s in "${res_dirs[@]}" src/main/res; do
  [ "$s" = -S ] && continue
  flat="$(dirname "$s")/res.flat.zip"
  [ "$s" = src/main/res ] && flat="$T/app-res.flat.zip"
  [ -f "$flat" ] && [ "$s" != src/main/res ] || aapt2 compile --dir "$s" -o "$flat"
  overlays+=(-R "$flat")
done
aapt2 link --auto-add-overlay --no-version-vectors --manifest src/main/AndroidManifest.xml \
  -I "$FRAMEWORK" "${overlays[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  $([ -d src/main/assets ] && echo -A src/main/assets) \
  --java "$T/generated-sources/r" -o "$T/resources.ap_"
# core's code reads ColorStateListItem_android_lStar, whose attr was dropped above
find "$T/generated-sources/r" -name R.java -print0 | xargs -0 sed -i -E \
  's#^(\s*)public static (final )?int ColorStateListItem_lStar\s*=\s*([0-9]+);#&\n\1public static \2int ColorStateListItem_android_lStar=\3;#'

# Robolectric reads the manifest and the resource apk through this file
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.tordato.countryradios
PROPS
