#!/usr/bin/env bash
# generate-sources: AAR classes -> target/classes (test AARs -> target/test-classes);
# aapt v1 -> target/generated-sources/r (R.java) + target/resources.ap_ (for Robolectric).
set -euo pipefail
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f $FW ] ||
  { echo "run: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }

unpack() { # $1 main|test (target/aar-files/$1, filled by maven-dependency-plugin), $2 class dir
  local list; list=$(ls "target/aar-files/$1" 2>/dev/null || true)
  [ "$list" = "$(cat "$2/.aars" 2>/dev/null)" ] && return 0   # same AARs as last time
  rm -rf "target/aar/$1" "$2" && mkdir -p "target/aar/$1" "$2"
  if [ "$1" = main ]; then rm -f target/resources.ap_; fi
  for aar in $list; do
    d="target/aar/$1/${aar%.aar}"
    unzip -q -o "target/aar-files/$1/$aar" -d "$d"
    # aapt v1 rejects <id name=".."/>, <attr name="android:x" format=".."/> (framework attr
    # re-declared) and @id/x used above the view that declares @+id/x: rewrite them
    find "$d" -path '*/res/values*' -name '*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' \
      -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$d" -path '*/res/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"; done
    # SmartRefreshLayout is built against the support library: give its classes the AndroidX names
    if [[ $aar == io.github.scwang90.* ]]; then
      unzip -Z1 "$d/classes.jar" '*.class' | sed "s#^#$2/#" | xargs python3 src/build/jetify.py
    fi
  done
  echo "$list" > "$2/.aars"
}
unpack main target/classes
unpack test target/test-classes

out=target/generated-sources/r
[ -f target/resources.ap_ ] && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml \
  -newer target/resources.ap_ 2>/dev/null | head -1)" ] && exit 0           # up to date

args=(-S src/main/res); [ -d src/main/assets ] && args+=(-A src/main/assets)
pkgs=()
for m in target/aar/main/*/AndroidManifest.xml; do
  d=$(dirname "$m"); pkg=$(grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2)
  [ -d "$d/res" ] && args+=(-S "$d/res"); [ -d "$d/assets" ] && args+=(-A "$d/assets")
  # an R class for every library whose classes use their own R
  [ -f "$d/classes.jar" ] && [ "$(unzip -p "$d/classes.jar" | grep -ac "${pkg//.//}/R\\\$")" != 0 ] && pkgs+=("$pkg")
done
rm -rf $out $out-kept && mkdir -p $out $out-kept
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${args[@]}" -I $FW \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $out -F target/resources.ap_
# a library R also kept by hand in src/main/java (excluded from javac): aapt's goes to r-kept
for pkg in "${pkgs[@]}"; do p=${pkg//.//}
  [ -f "src/main/java/$p/R.java" ] && mkdir -p "$out-kept/$p" && mv "$out/$p/R.java" "$out-kept/$p/"
done
true
