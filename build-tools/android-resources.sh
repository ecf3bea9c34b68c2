#!/usr/bin/env bash
# Android resources with Debian's aapt for the Maven build: unpacks the AARs (classes into
# CLASSES_DIR), makes R.java for the app, the AARs with resources and EXTRA_PACKAGES, and the
# resource apk (with the assets) that Robolectric loads.
# Usage: android-resources.sh MANIFEST APP_RES AAR_DIR EXTRA_PACKAGES GEN_DIR OUT_DIR CLASSES_DIR [ASSETS_DIR]
set -euo pipefail
shopt -s nullglob
manifest=$1 app_res=$2 aar_dir=$3 extra_packages=$4 gen_dir=$5 out_dir=$6 classes_dir=$7 assets_dir=${8:-}
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "android-resources.sh: needs aapt and $FRAMEWORK_RES: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi
source "$(dirname "${BASH_SOURCE[0]}")/aar-classes.sh"
aar_classes "$aar_dir" "$classes_dir"

res_args=(-S "$app_res")
packages=("$extra_packages")
for aar_file in "$aar_dir"/*.aar; do
  dir=${aar_file%.aar}
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)")
  fi
done
asset_args=()
if [ -n "$assets_dir" ] && [ -d "$assets_dir" ]; then asset_args=(-A "$assets_dir"); fi
rm -rf "$gen_dir"
mkdir -p "$gen_dir" "$out_dir"
aapt package -f -m -M "$manifest" -I "$FRAMEWORK_RES" "${res_args[@]}" ${asset_args[@]+"${asset_args[@]}"} \
  --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$gen_dir" -F "$out_dir/resources.ap_"
