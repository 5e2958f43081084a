#!/bin/bash
# Compile EVERY Kotlin file (excluded ones too, with every Java file visible) once, and list the Kotlin errors:
# what each not-yet-built .kt file still needs when ALL files are present (cycles show up here, not in iterate).
# Usage: bash src/build/scan-kt.sh [grep-regex-of-paths]   Full log: target/scan-kt.log (takes ~2-3 minutes)
cd "$(git rev-parse --show-toplevel)" || exit 1
cp build-excludes.txt target/build-excludes.saved
: > build-excludes.txt
mvn -q -o compile > target/scan-kt.log 2>&1
cp target/build-excludes.saved build-excludes.txt
F=${1:-.}
sed 's/\x1b\[[0-9;]*m//g' target/scan-kt.log | grep -E '^\[ERROR\] file://' | sed -E 's|.*filtered-src/||' > target/scan-kt-errors.txt
echo "kotlin errors: $(wc -l < target/scan-kt-errors.txt) in $(cut -d: -f1 target/scan-kt-errors.txt | sort -u | wc -l) files"
grep -E "$F" target/scan-kt-errors.txt | grep -oE "Unresolved reference '[^']+'" | sort | uniq -c | sort -rn | head -40
echo "per file (matching $F):"; grep -E "$F" target/scan-kt-errors.txt | cut -d: -f1 | sort | uniq -c | sort -rn | head -40
