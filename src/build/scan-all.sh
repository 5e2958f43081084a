#!/bin/bash
# Whole-tree javac view: excludes only the Kotlin files that fail (and their Kotlin dependents), so kotlinc
# passes and javac reports what EVERY Java file still lacks. Log: target/scan-all-javac.txt (file:line error).
cd "$(git rev-parse --show-toplevel)" || exit 1
cp build-excludes.txt target/build-excludes.saved
grep -E '\.[0-9]+\.(java|kt)\b' build-excludes.txt | cut -f1 > target/scan-all-ex.txt  # split pieces stay out
for i in $(seq 20); do
  sed 's/$/\tscan/' target/scan-all-ex.txt > build-excludes.txt
  mvn -q -o compile > target/scan-all.log 2>&1
  sed 's/\x1b\[[0-9;]*m//g' target/scan-all.log | grep -E '^\[ERROR\] file://' | sed -E 's|.*filtered-src/||' | cut -d: -f1 | sort -u > target/scan-all-new.txt
  [ -s target/scan-all-new.txt ] || break
  sort -u target/scan-all-ex.txt target/scan-all-new.txt -o target/scan-all-ex.txt
done
cp target/build-excludes.saved build-excludes.txt
sed 's/\x1b\[[0-9;]*m//g' target/scan-all.log | grep -E '^\[ERROR\] /.*\.java:' | sed -E 's|^\[ERROR\] .*filtered-src/||' | sort -u > target/scan-all-javac.txt
echo "kotlin files left out: $(wc -l < target/scan-all-ex.txt); java errors: $(wc -l < target/scan-all-javac.txt) in $(cut -d: -f1 target/scan-all-javac.txt | sort -u | wc -l) files"
