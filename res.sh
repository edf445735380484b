#!/bin/bash
# Builds target/app.apk (compiled resources for Robolectric) from src/main/res plus every AAR's res/,
# puts every AAR's classes on the class path (target/classes) and compiles the libraries' R classes.
set -euo pipefail
FW=/usr/share/android-framework-res/framework-res.apk   # API 29; aapt2 cannot read android-all
PKG=com.lorleren.jyandroid
T=${T:-target}; A=$T/aar; F=$T/res-flat; G=$T/r-java
# up to date? (the APK is newer than everything it is made from)
[ -f $T/app.apk ] && [ -z "$(find pom.xml res.sh src/main/res src/main/assets src/main/AndroidManifest.xml src/main/java/${PKG//.//}/R.java -newer $T/app.apk | head -1)" ] && exit 0
rm -rf "$F" "$G"; mkdir -p "$F" "$G" "$T/classes"
libs=(); pkgs=()
for aar in "$A"/*.aar; do
  n=$(basename "$aar" .aar); d=$A/$n/
  rm -rf "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  if [ -d "$d"res ]; then
    rm -rf "$d"res/*-v3[1-9]*      # API 31+ folders reference framework resources that API 29 lacks
    if grep -qs '<macro ' "$d"res/values*/*.xml; then    # aapt2 10 has no <macro>: inline them
      cat "$d"res/values*/*.xml | sed -n 's|.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*|s#@macro/\1\\([<"]\\)#\2\\1#g|p' > $T/macro.sed
      grep -rl '@macro/' "$d"res | xargs sed -i -f $T/macro.sed
      sed -i '/<macro /d' "$d"res/values*/*.xml
    fi
    aapt2 compile --dir "$d"res -o "$F/$n.zip"
    libs+=(-R "$F/$n.zip")
  fi
  [ -s "$d"R.txt ] && pkgs+=("$(grep -o 'package="[^"]*"' "$d"AndroidManifest.xml | cut -d'"' -f2)")
done
aapt2 compile --dir src/main/res -o "$F/app.zip"
# the reading page's epubjs and jszip come from the npm registry, beside the page in the merged assets
[ -f $T/npm/node_modules/epubjs/dist/epub.min.js ] || (mkdir -p $T/npm && cd $T/npm && npm install -s --no-audit --no-fund epubjs@0.3.93 >/dev/null)
rm -rf $T/assets && cp -r src/main/assets $T/assets
cp $T/npm/node_modules/epubjs/dist/epub.min.js $T/npm/node_modules/jszip/dist/jszip.min.js $T/assets/epubWebViewer/
# androidx.core needs android:attr/lStar (API 31), absent from the API-29 framework-res: add it at its real id
mkdir -p $T/fw-stub/values
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > $T/fw-stub/values/lstar.xml
echo '<manifest package="android"/>' > $T/fw-stub.xml
aapt2 compile --dir $T/fw-stub -o $T/fw-stub.zip && aapt2 link -x -o $T/fw-stub.apk --manifest $T/fw-stub.xml $T/fw-stub.zip
# stable ids from the committed R.java (styleable skipped; style names: '_' -> '.')
awk -v P=$PKG '/ class [A-Za-z]+ *\{/{t=$0; sub(/.* class /,"",t); sub(/[ {].*/,"",t)}
  t!="styleable" && /static (final )?int [A-Za-z0-9_]+ *=/{n=$0; sub(/.* int /,"",n); sub(/ *=.*/,"",n)
  v=$0; sub(/.*= */,"",v); sub(/ *;.*/,"",v); if (v !~ /^0x/) v=sprintf("0x%08x",v); if (t=="style") gsub(/_/,".",n)
  print P ":" t "/" n " = " v}' src/main/java/${PKG//.//}/R.java > $T/stable-ids.txt
aapt2 link -o $T/app.apk -I $FW -I $T/fw-stub.apk --manifest src/main/AndroidManifest.xml -A $T/assets --auto-add-overlay \
  "${libs[@]}" -R "$F/app.zip" --stable-ids $T/stable-ids.txt \
  --java "$G" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" --non-final-ids
rm "$G/${PKG//.//}/R.java"                      # the committed R.java is used instead
javac -nowarn -encoding UTF-8 -d "$T/classes" $(find "$G" -name R.java)
