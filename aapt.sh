# Run by Maven: unpacks the AARs into target/classes, and has aapt build R and target/res.apk.
set -e
cd target
res=() pkgs=()
for aar in aar/*.aar; do
  d=${aar%.aar}
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
done
mkdir -p gen
aapt package -f -m -J gen -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -A ../src/main/assets -F res.apk
