#!/bin/bash
# 构建前的准备 (maven 的 generate-sources 阶段调用, 工作目录为项目根目录):
# 1. 解包 target/aars 中的每个 AAR: classes.jar 与 libs/*.jar 的类放入 target/classes, res/ 交给 aapt
#    (只有测试用到的 AAR 放入 target/test-classes);
# 2. 用 Debian 的 aapt 生成代码引用的每个 R 类和 Robolectric 读取的资源包 target/resources.ap_;
# 3. 用 gcc 编译 stubs/native 中 msaoaidsec 的替身库;
# 4. 写出 Robolectric 的 test_config.properties.
set -e
ROOT=$(pwd)
T=$ROOT/target
mkdir -p "$T/classes" "$T/aar-unpacked" "$T/generated-sources/r" "$T/native" "$T/test-classes/com/android/tools"

RES_ARGS=()
PKGS=()
for aar in "$T"/aars/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$T/aar-unpacked/$name"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -q -o "$jar" -d "$T/classes"
        done
        touch "$dir"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        RES_ARGS+=(-S "$dir/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PKGS+=("$pkg")
done

# 只有测试用到的 AAR (Robolectric 的 androidx.test): 类放入 target/test-classes
for aar in "$T"/test-aars/*.aar; do
    [ -e "$aar" ] && [ ! -e "$T/aars/$(basename "$aar")" ] || continue
    dir="$T/aar-unpacked/test-$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -q -o "$aar" classes.jar -d "$dir"
        unzip -q -o "$dir/classes.jar" -d "$T/test-classes"
    fi
done

# 代码导入 R 的各个包
PKGS+=(com.lz.public_library com.lz.localgamesetfg com.lz.lzadutis)
for d in "$ROOT"/src/main/java/com/lz/lib/*/; do
    PKGS+=("com.lz.lib.$(basename "$d")")
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")

mkdir -p "$ROOT/src/main/assets"
aapt package -f -m --auto-add-overlay \
    -J "$T/generated-sources/r" \
    -M "$ROOT/src/main/AndroidManifest.xml" \
    -S "$ROOT/src/main/res" "${RES_ARGS[@]}" \
    -A "$ROOT/src/main/assets" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$EXTRA" \
    -F "$T/resources.ap_"

gcc -shared -fPIC -o "$T/native/libmsaoaidsec.so" "$ROOT/stubs/native/msaoaidsec.c"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_custom_package=com.lz.setfg
PROPS
