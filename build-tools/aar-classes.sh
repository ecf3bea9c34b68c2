#!/usr/bin/env bash
# Unpacks every *.aar in AAR_DIR into AAR_DIR/<name>/ and extracts its classes.jar (and libs/*.jar)
# into CLASSES_DIR. Sourced by android-resources.sh; run alone for the test-scope AARs.
# Usage: aar-classes.sh AAR_DIR CLASSES_DIR
set -euo pipefail
shopt -s nullglob
aar_classes() { # AAR_DIR CLASSES_DIR
  local aar_file dir jar
  mkdir -p "$2"
  for aar_file in "$1"/*.aar; do
    dir=${aar_file%.aar}
    rm -rf "$dir"
    unzip -qo "$aar_file" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
  done
}
if [ "${BASH_SOURCE[0]}" = "$0" ]; then
  aar_classes "$1" "$2"
fi
