#!/usr/bin/env bash
# Takes the files named in FILE (one path a line; optional) off not-building.txt, then compiles,
# putting every file that fails back on the list, until the build passes.
# Usage: bash build/settle.sh [FILE]
set -uo pipefail
cd "$(dirname "$0")/.."
if [ -n "${1:-}" ]; then
  sort -u not-building.txt | comm -23 - <(sort -u "$1") > target/nb.tmp && mv target/nb.tmp not-building.txt
fi
for i in $(seq 1 30); do
  if mvn -q compile > target/settle.log 2>&1; then echo "compiles; $(wc -l < not-building.txt) files on the list"; exit 0; fi
  grep -oE "target/build-src/[^:]+\.(kt|java)" target/settle.log | sed 's#target/build-src/##' | sort -u > target/failing.txt
  if [ ! -s target/failing.txt ]; then echo "build fails outside the sources: see target/settle.log"; exit 1; fi
  echo "round $i: $(wc -l < target/failing.txt) files back on the list"
  sort -u not-building.txt target/failing.txt > target/nb.tmp && mv target/nb.tmp not-building.txt
done
exit 1
