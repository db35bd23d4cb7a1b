#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin), after maven-dependency-plugin:list wrote the AAR list.
#  1. unpacks every AAR dependency into target/unpacked-libs/<g-initials>_<artifactId>_<version>/, the folder
#     where android-maven-plugin's lifecycle participant already put a dummy classes.jar on the class path;
#  2. runs Debian's aapt over the app res + every AAR's res: R.java for the app package and for every
#     library package (--extra-packages), plus a resource APK (resources.ap_) for Robolectric.
# usage: android-resources.sh <basedir> <builddir> <aar-list-file> <framework-apk>
set -euo pipefail
BASE=$1; OUT=$2; LIST=$3; FRAMEWORK=$4
UNPACKED=$OUT/unpacked-libs
GEN=$OUT/generated-sources/r
mkdir -p "$UNPACKED" "$GEN"

res_dirs=(); pkgs=()
# lines look like:   androidx.core:core:aar:1.13.1:compile:/root/.m2/repository/.../core-1.13.1.aar
while IFS= read -r line; do
  [[ $line =~ ^[[:space:]]*([^:[:space:]]+):([^:]+):aar:([^:]+):([^:]+):(/[^[:space:]]+\.aar) ]] || continue
  g=${BASH_REMATCH[1]}; a=${BASH_REMATCH[2]}; v=${BASH_REMATCH[3]}; aar=${BASH_REMATCH[5]}
  short=$(echo "$g" | awk -F. '{s=""; for(i=1;i<=NF;i++) s=s substr($i,1,1); print s}')
  dir=$UNPACKED/${short}_${a}_${v}
  stamp=$dir/.unpacked
  if [[ ! -f $stamp || $aar -nt $stamp ]]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    # aapt (v1) does not know aapt2's <id name="x"/> shorthand
    if [[ -d $dir/res ]]; then
      (grep -rlZE '<id name=|<attr format="[^"]*" name="android:' "$dir/res" --include='*.xml' || true) | xargs -0 -r perl -pi -e 's#<id\s+name="([^"]+)"\s*/>#<item name="$1" type="id"/>#g; s#<id\s+name="([^"]+)"\s*>\s*</id>#<item name="$1" type="id"/>#g; s#<attr format="[^"]*" name="(android:[^"]+)"\s*/>#<attr name="$1"/>#g'
      # aapt (v1) wants forward references in layouts as @+id
      find "$dir/res" -path '*/layout*/*.xml' -print0 | xargs -0 -r perl -pi -e 's#"\@id/#"\@+id/#g'
    fi
    touch "$stamp"
  fi
  if [[ -d $dir/res ]] && [[ -n $(ls -A "$dir/res") ]]; then res_dirs+=("$dir/res"); fi
  if [[ -s $dir/R.txt ]]; then
    p=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [[ -n $p ]] && pkgs+=("$p")
  fi
done < "$LIST"

# framework attributes newer than Debian's API-29 framework-res.apk (android:lStar) come from a tiny
# supplementary 'android' package built here with their real public ids
SUP=$(dirname "$0")/framework-sup
aapt package -f -x -M "$SUP/AndroidManifest.xml" -S "$SUP/res" -F "$OUT/framework-sup.apk"

# aapt (v1) has no "navigation" resource type: a copy of the app's res serves the graphs as xml resources
APPRES=$OUT/app-res
rm -rf "$APPRES"; cp -r "$BASE/src/main/res" "$APPRES"
if [[ -d $APPRES/navigation ]]; then
  mkdir -p "$APPRES/xml"; cp -r "$APPRES/navigation/." "$APPRES/xml/"; rm -rf "$APPRES/navigation"
fi
{ grep -rlZ '@navigation/' "$APPRES" --include='*.xml' || true; } | xargs -0 -r perl -pi -e 's#\@navigation/#\@xml/#g'
# and, as for the libraries, forward id references as @+id
find "$APPRES" \( -path '*/layout*/*.xml' -o -path '*/xml/*.xml' \) -print0 | xargs -0 -r perl -pi -e 's#"\@id/#"\@+id/#g'

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
args=(package -f -m --auto-add-overlay --no-version-vectors -J "$GEN" -M "$BASE/src/main/AndroidManifest.xml"
      -S "$APPRES")
for d in "${res_dirs[@]}"; do args+=(-S "$d"); done
[[ -d $BASE/src/main/assets ]] && args+=(-A "$BASE/src/main/assets")
args+=(-I "$FRAMEWORK" -I "$OUT/framework-sup.apk" -F "$OUT/resources.ap_")
[[ -n $extra ]] && args+=(--extra-packages "$extra")
echo "aapt: ${#res_dirs[@]} library res dirs, extra packages: $extra"
# drop the harmless warnings caused by the supplementary framework package
aapt "${args[@]}" 2>&1 | { grep -vE '0x01010647|entry count inconsistent|#01010647' || true; }
