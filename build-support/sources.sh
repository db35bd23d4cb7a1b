#!/usr/bin/env bash
# Copies src/main/java to <out>, less every path (or glob) listed in build-support/excluded.txt: the files that do not
# compile yet. Lines starting with # are comments. usage: sources.sh <basedir> <out>
set -euo pipefail
BASE=$1; OUT=$2
rm -rf "$OUT"; mkdir -p "$OUT"
cp -r "$BASE/src/main/java/." "$OUT/"
shopt -s nullglob globstar
while IFS= read -r line; do
  line=${line%%#*}; line=${line//[[:space:]]/}
  [[ -z $line ]] && continue
  rm -rf "$OUT"/$line
done < "$BASE/build-support/excluded.txt"
